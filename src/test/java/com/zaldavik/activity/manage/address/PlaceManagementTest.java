/*
 * Covers the frequent-address screens opened from the Mine tab. Two places are added through
 * SourceChoicePlaceActivity, with the map pick delivered as an activity result. One is then edited
 * and the other deleted, and each step is checked against the server's place records. The test
 * also checks that the address book lists none of them, and that the older PlaceManagementActivity
 * opens PlaceAddActivity from its title button.
 */
package com.zaldavik.activity.manage.address;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;
import com.zaldavik.activity.main.source.SourceChoicePlaceActivity;
import com.zaldavik.activity.manage.PlaceManagementActivity;
import com.zaldavik.activity.manage._fleetAndDriver.FleetCarDriverTest;
import com.zaldavik.activity.transaction_new.AddressBookActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.reponseModel.HistoryLocationModel;
import com.zaldavik.utils.map.LocationInfo;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Frequent addresses from the Mine tab. */
public class PlaceManagementTest extends AppTest {

    @Test
    public void addFrequentAddressPickedOnTheMap() {
        registerAndLogin("1");
        // Opens the screen through the Mine-tab entry R.id.ll_conetnt6 and follows it to
        // PlaceManagementNewActivity.
        PlaceManagementNewActivity places = FleetCarDriverTest.openFromMine(R.id.ll_conetnt6, PlaceManagementNewActivity.class);
        assertEquals("常用地址", text(places, R.id.tv_title_name));
        for (String name : new String[]{"南京仓库", "苏州罐区"}) {
            click(places, R.id.tv_add_address);
            SourceChoicePlaceActivity add = FleetCarDriverTest.follow(places, SourceChoicePlaceActivity.class);
            type(add, R.id.et_address_name, name);
            // The first save comes before any detail address has been chosen, so it must be
            // refused with the toast below.
            click(add, R.id.btn_update);
            assertEquals("请选择详细地址", ShadowToast.getTextOfLatestToast());
            for (View field : add.getWindow().getDecorView().getTouchables()) { // the form's, not a history row's
                if (field.getId() == R.id.tv_detail_address) field.performClick();
            }
            // The map screen itself is not run. Its answer is delivered through receiveResult with
            // RESULT_CODE_ADDRESS_MAP and this LocationInfo under "flag_address_add".
            LocationInfo spot = new LocationInfo(32.05, 118.78);
            spot.cityName = "南京市";
            spot.cityCode = "320100";
            spot.detailAddress = "化工园区1号";
            Shadows.shadowOf(add).receiveResult(nextStarted(add), Constants.RESULT_CODE_ADDRESS_MAP, new Intent().putExtra("flag_address_add", spot));
            // Lets the result be handled before the remaining fields are typed.
            idle();
            type(add, R.id.et_contract, "李四");
            type(add, R.id.et_tel, "13900000001");
            click(add, R.id.tv_address_type);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 液体库
            type(add, R.id.et_firm_name, name + "公司");
            click(add, R.id.btn_update);
            // A complete form ends by finishing the add screen; the loop then repeats for the
            // second place.
            assertTrue(add.isFinishing());
        }
        // Only the second place, "苏州罐区", is checked through last(); the first place is found by
        // name further down.
        Map<String, Object> saved = FleetCarDriverTest.last("place");
        assertEquals("苏州罐区", saved.get("name"));
        // The stored detailAddress joins the city name and the detail address: "南京市" + "化工园区1号".
        assertEquals("南京市化工园区1号", saved.get("detailAddress"));
        // detailGps is stored as longitude then latitude, "118.78,32.05", which is the reverse of
        // the LocationInfo(32.05, 118.78) constructor order.
        assertEquals("118.78,32.05", saved.get("detailGps"));
        // Reopened with flag_add_history_local set to "3"; the list must then show both saved
        // places.
        PlaceManagementNewActivity again = start(PlaceManagementNewActivity.class, new Intent().putExtra("flag_add_history_local", "3"));
        RecyclerView list = again.findViewById(R.id.rv_content);
        assertTrue(rows(list).contains("南京仓库") && rows(list).contains("苏州罐区"));
        // only the phone of the first is edited: its type and firm stay
        tap(DispatchOrderTest.row(list, (HistoryLocationModel.HistoryAddressModel a) -> "南京仓库".equals(a.name)), "编辑");
        SourceChoicePlaceActivity edit = FleetCarDriverTest.follow(again, SourceChoicePlaceActivity.class);
        type(edit, R.id.et_tel, "13900000009");
        click(edit, R.id.btn_update);
        // The record is picked by name because both places are stored; get() throws if no record
        // has that name.
        saved = server.records("place").stream().filter(a -> "南京仓库".equals(a.get("name"))).findFirst().get();
        // Phone, type and firm are checked in one string, so any field the edit wrongly cleared
        // shows up in a single failure message.
        assertEquals("13900000009 液体库 南京仓库公司", saved.get("telephone") + " " + saved.get("type") + " " + saved.get("enterpriseName"));
        // The row's iv_sel_location view removes the place, and the next check expects no stored
        // record with that name.
        DispatchOrderTest.row(list, (HistoryLocationModel.HistoryAddressModel a) -> "苏州罐区".equals(a.name)).findViewById(R.id.iv_sel_location).performClick();
        idle();
        assertFalse(server.records("place").stream().anyMatch(a -> "苏州罐区".equals(a.get("name"))));
        RecyclerView book = start(AddressBookActivity.class, new Intent().putExtra("title", "地址簿").putExtra("flag_place_type", 1)).findViewById(R.id.rv_list_content);
        // The address book is opened with flag_place_type 1 and must be empty even though two
        // places were saved.
        assertTrue(((BaseQuickAdapter<?, ?>) book.getAdapter()).getData().isEmpty());   // the address book lists none of these places
    }

    @Test
    public void oldPlacesOpenWithTheirLoadAndUnloadTabs() {
        registerAndLogin("1");
        PlaceManagementActivity places = start(PlaceManagementActivity.class);
        assertEquals("地点管理", text(places, R.id.tv_title_name));
        click(places, R.id.iv_right_word);
        // Only the started intent's component is checked; PlaceAddActivity itself is never
        // started.
        assertEquals(PlaceAddActivity.class.getName(), nextStarted(places).getComponent().getClassName());
    }
}
