/*
 * Robolectric tests for the capacity publishing form, the transport hall that lists published
 * capacity, and a carrier's own capacity list, detail, edit and off-shelf. publishCapacity first
 * seeds dictionary entries so the form's tag groups have choices. It then fills every field and
 * hands the form a validity result as though YunLiTimeActivity had returned it, before submitting.
 * The tests check the latest toast and the records stored under "carsource". Every test logs an
 * account in before it opens a screen, and tests that publish use a carrier ("2") account.
 */
package com.zaldavik.activity.business.fabuyunli;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business.myyunli.MyReleaseCapacityActivity;
import com.zaldavik.activity.business.myyunli.MyReleaseCapacityDetailActivity;
import com.zaldavik.activity.main.transport.TransportMarketActivity;
import com.zaldavik.fragment.HomeFragmentTest;
import com.zaldavik.model.reponseModel.TransportModel;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publish capacity (PublicYunLiActivity), the capacity hall, and managing my published capacity. */
public class PublicYunLiTest extends AppTest {

    /**
     * Seeds one "dict" record whose type names the tag group, whose label is the text a tag shows,
     * and whose value is what gets stored; the "3" seeded for 易燃液体 comes back as goodsType "3" in
     * carrierPublishesCapacity.
     */
    static void category(String category, String label, String value) {
        Map<String, Object> d = new HashMap<>();
        d.put("type", category);
        d.put("label", label);
        d.put("value", value);
        server.seed("dict", d);
    }

    /**
     * Clicks the first child whose trimmed screen text equals the label and stops there. If no
     * child matches, it fails with an AssertionError, so a dictionary entry that never reached the
     * form shows up here rather than as a wrong submission.
     */
    static void tapTag(ViewGroup tags, String label) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (screenText(tags.getChildAt(i)).trim().equals(label)) {
                tags.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tag " + label);
    }

    /**
     * The default price "150" is what managesMyPublishedCapacity later expects the detail to show
     * as 150.0元/吨.
     */
    static PublicYunLiActivity publishCapacity() {
        return publishCapacity("150");
    }

    /** Fills 发布运力 as a carrier does (the city pickers write the chosen city into their fields) and submits. */
    static PublicYunLiActivity publishCapacity(String price) {
        // Seeding happens before start so the entries exist when the form opens; every publish
        // seeds them again, and tapTag then takes the first matching tag.
        category("danger_supply_type", "易燃液体", "3");
        category("car_type", "罐车", "1");
        PublicYunLiActivity form = start(PublicYunLiActivity.class);
        ((TextView) form.findViewById(R.id.fabu_yunli_startadr)).setText("南京市");
        ((TextView) form.findViewById(R.id.fabu_yunli_endadr)).setText("上海市");
        // The click would open the validity picker; instead, the result it would return is
        // delivered straight away: "data_aty5" with "1" as its third element, which is stored as
        // longTermEffective 1 and shown as 长期.
        click(form, R.id.fabu_yunli_validitytime);
        Shadows.shadowOf(form).receiveResult(new Intent(form, YunLiTimeActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("data_aty5", new String[]{"", "", "1"}));
        type(form, R.id.fabu_yunli_price, price);
        type(form, R.id.fabu_yunli_cls, "3");
        type(form, R.id.fabu_yunli_lxr, "李四");
        type(form, R.id.fabu_yunli_lxdh, "13800000002");
        tapTag(form.findViewById(R.id.fabu_yunli_cyzl), "易燃液体");
        tapTag(form.findViewById(R.id.fabu_yunli_cllxrv), "罐车");
        click(form, R.id.fabu_yunli_submmit);
        return form;
    }


    @Test
    public void carrierPublishesCapacity() {
        HomeFragmentTest.certified("2");
        TransportMarketActivity hall = start(TransportMarketActivity.class);
        assertEquals("发布运力", text(hall, R.id.tv_right));
        click(hall, R.id.tv_right);
        // Only the intent fired by 发布运力 is checked; the form used below is started afresh by
        // publishCapacity, not from that intent.
        assertEquals(PublicYunLiActivity.class.getName(), nextStarted(hall).getComponent().getClassName());
        PublicYunLiActivity form = publishCapacity();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Joining both groups' text shows that each group holds only its own seeded label: the
        // danger-goods label in one group and the car type in the other.
        assertEquals("易燃液体\n罐车\n", screenText(form.findViewById(R.id.fabu_yunli_cyzl)) + screenText(form.findViewById(R.id.fabu_yunli_cllxrv)));
        assertTrue(form.isFinishing());
        Map<String, Object> saved = last("carsource");
        assertEquals("南京市", saved.get("loadCityName"));
        assertEquals("罐车", saved.get("carTypeName"));
        assertEquals("3", saved.get("goodsType"));
        // The stored flag may come back as any Number type, so it is compared through longValue.
        assertEquals(1L, ((Number) saved.get("longTermEffective")).longValue());
    }

    @Test
    public void publishRefusesMissingValidity() {
        registerAndLogin("2");
        PublicYunLiActivity form = start(PublicYunLiActivity.class);
        ((TextView) form.findViewById(R.id.fabu_yunli_startadr)).setText("南京市");
        ((TextView) form.findViewById(R.id.fabu_yunli_endadr)).setText("上海市");
        click(form, R.id.fabu_yunli_submmit);
        assertEquals("请选择有效期!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishRefusesPriceThatIsNoNumber() {
        registerAndLogin("2");
        // The count is taken first, so the later equality proves the refused submit added no
        // record, whatever earlier tests stored.
        int before = server.records("carsource").size();
        // "." types fine but is not a number; the form must answer 请填写运价！, store nothing and stay
        // open.
        PublicYunLiActivity form = publishCapacity(".");
        assertEquals("请填写运价！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.records("carsource").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void capacityHallListsPublishedCapacity() {
        registerAndLogin("2");
        publishCapacity();
        publishCapacity();
        // A second, shipper account opens the hall, so the listing does not depend on being the
        // publisher.
        registerAndLogin("1");
        TransportMarketActivity hall = start(TransportMarketActivity.class);
        String shown = screenText(hall.getWindow().getDecorView());
        // Row text inside RecyclerViews is read through HomeFragmentTest.rows and appended to the
        // plain screen text before the cities are searched for.
        for (RecyclerView list : lists(hall.getWindow().getDecorView())) shown += HomeFragmentTest.rows(list);
        assertTrue(shown, shown.contains("南京市") && shown.contains("上海市"));
        // The counter must equal every carsource record on the server, not only the two published
        // here.
        assertEquals(String.valueOf(server.records("carsource").size()), text(hall, R.id.tv_carsource_num));
    }

    @Test
    public void managesMyPublishedCapacity() {
        registerAndLogin("2");
        publishCapacity();
        // The first publication's id is kept so that, after the second one is taken off shelf, the
        // hall can be shown to still list it.
        Object other = last("carsource").get("id");
        publishCapacity();
        Object id = last("carsource").get("id");
        MyReleaseCapacityActivity mine = start(MyReleaseCapacityActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_content);
        String shown = HomeFragmentTest.rows(list);
        assertTrue(shown + server.records("carsource"), shown.contains("南京市"));
        // The last row is clicked, and the next assertion expects it to carry the newer id, so the
        // list must put the latest publication last.
        HomeFragmentTest.clickRow(list, list.getAdapter().getItemCount() - 1);
        Intent next = nextStarted(mine);
        assertEquals(id, next.getStringExtra("id"));
        MyReleaseCapacityDetailActivity detail = start(MyReleaseCapacityDetailActivity.class, next);
        assertEquals("150.0元/吨", text(detail, R.id.tv_price));
        assertEquals("长期", text(detail, R.id.tv_youxiaoqi));
        click(detail, R.id.tv_edit);
        PublicYunLiEditActivity edit = start(PublicYunLiEditActivity.class, nextStarted(detail));
        // The edit form's car-type group must hold car_type tags only, not the danger-goods
        // labels.
        assertFalse(screenText(edit.findViewById(R.id.fabu_yunli_cllxrv)).contains("易燃液体"));   // car types only
        type(edit, R.id.fabu_yunli_price, "abc");
        click(edit, R.id.fabu_yunli_submmit);
        assertEquals("请填写运价！", ShadowToast.getTextOfLatestToast());
        // After the refused edit, the stored price is still the original 150.0.
        assertEquals(150.0, ((Number) last("carsource").get("price")).doubleValue(), 0);
        type(edit, R.id.fabu_yunli_price, "160");
        click(edit, R.id.fabu_yunli_submmit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(160.0, ((Number) last("carsource").get("price")).doubleValue(), 0);
        // The detail stays open under the edit screen, so off-shelf is pressed on that same
        // detail.
        click(detail, R.id.tv_xiajia);
        assertEquals("下架成功！", ShadowToast.getTextOfLatestToast());
        RecyclerView hall = start(TransportMarketActivity.class).findViewById(R.id.rv_list_content);
        List<Object> listed = new java.util.ArrayList<>();
        // Ids are read from the adapter data because both publications show the same cities and
        // could not be told apart by their text.
        for (Object t : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) hall.getAdapter()).getData()) listed.add(((TransportModel) t).id);
        assertTrue(listed + "", listed.contains(other) && !listed.contains(id));
    }

    /**
     * Depth-first walk that collects every RecyclerView under a view; it does not descend into a
     * RecyclerView it has found, so lists nested inside rows are skipped.
     */
    static java.util.List<RecyclerView> lists(View v) {
        java.util.List<RecyclerView> out = new java.util.ArrayList<>();
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(lists(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
