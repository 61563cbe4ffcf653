/*
 * Publishes a car source through CarPublishActivity by driving its city picker dialogs, its
 * calendar popup and its goods-type popup. It then checks the last record stored in the server's
 * carsource list. pickCity and days find controls in those pickers by tag and by layout, since the
 * tests locate them without ids. A second test submits the untouched form and checks that nothing
 * is stored and the form stays open.
 */
package com.zaldavik.activity.manage.carrier;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.fragment.HomeFragmentTest;
import com.zaldavik.model.reponseModel.GoodsTypeModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Publish a car source in the Kotlin flow (CarPublishActivity). */
public class CarPublishTest extends AppTest {

    /** Turns the city wheel of the city picker on top to the given row and confirms. */
    static void pickCity(int city) {
        // Takes the most recent dialog as the city picker; its wheel and confirm button are found
        // by the tags city and submit.
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("city")).setValue(city);
        root.findViewWithTag("submit").performClick();
        idle();
    }

    /**
     * Collects, in depth-first child order, enabled non-empty TextViews whose parent is a
     * GridLayout. Blank and disabled cells are skipped, so index 0 is the first selectable day.
     */
    static void days(View v, List<View> out) {
        if (v instanceof TextView && v.getParent() instanceof GridLayout && v.isEnabled() && ((TextView) v).length() > 0) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) days(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void carrierPublishesCarSource() {
        registerAndLogin("2");
        Map<String, Object> d = new HashMap<>();
        d.put("type", "supply_type");
        d.put("label", "腐蚀品");
        // The entry's value "8" is what the saved record carries as goodsType, with the label as
        // goodsTypeName.
        d.put("value", "8");
        server.seed("dict", d);
        CarPublishActivity form = start(CarPublishActivity.class);
        click(form, R.id.cl_city_start);
        pickCity(1);
        click(form, R.id.cl_city_end);
        pickCity(1);
        click(form, R.id.cl_empty_time);
        View calendar = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<View> free = new ArrayList<>();
        days(calendar, free);
        // Clicking the first and third selectable days picks a range; the check below needs the
        // begin time before the end time.
        free.get(0).performClick();
        free.get(2).performClick();
        calendar.findViewWithTag("submit").performClick();
        click(form, R.id.cl_good_type);
        View types = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = types.findViewById(R.id.rv_list_content_goods_type);
        // Its returned text is unused; it is called on the goods-type list before the adapter's
        // rows are read and clicked.
        HomeFragmentTest.rows(list);
        int row = 0;
        while (!"腐蚀品".equals(((GoodsTypeModel) ((BaseQuickAdapter) list.getAdapter()).getData().get(row)).label)) row++;
        HomeFragmentTest.clickRow(list, row);
        types.findViewById(R.id.tv_sure).performClick();
        click(form, R.id.btn_update);
        // Publishing waits on a confirmation dialog before the record is stored.
        AccountTest.confirmDialog();
        assertEquals("发布车源成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> all = server.records("carsource");
        Map<String, Object> saved = all.get(all.size() - 1);
        assertEquals("8", saved.get("goodsType"));
        assertEquals("腐蚀品", saved.get("goodsTypeName"));
        assertEquals("110100", saved.get("beginArea"));   // first province's first city (row 0 is 不限)
        assertEquals("110100", saved.get("endArea"));
        // Begin and end times are compared as strings, and the record itself is the failure
        // message.
        assertTrue(saved.toString(), String.valueOf(saved.get("beginTime")).compareTo(String.valueOf(saved.get("endTime"))) < 0);
        assertTrue(form.isFinishing());
    }

    @Test
    public void publishRefusesCarSourceWithoutCities() {
        registerAndLogin("2");
        CarPublishActivity form = start(CarPublishActivity.class);
        // Record count before submitting an empty form; it must be the same afterwards.
        int before = server.records("carsource").size();
        click(form, R.id.btn_update);
        AccountTest.confirmDialog();
        assertEquals("请填写完必填基础信息！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.records("carsource").size());
        // A refused submit leaves the form open.
        assertTrue(!form.isFinishing());
    }
}
