package com.zaldavik.activity.manage.address;

import android.content.Intent;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.main.source.SourceChoicePlaceActivity;
import com.zaldavik.activity.manage._fleetAndDriver.FleetCarDriverTest;
import com.zaldavik.utils.map.LocationInfo;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 81: frequent addresses from the Mine tab. */
public class PlaceManagementTest extends AppTest {

    @Test
    public void addFrequentAddressPickedOnTheMap() {
        registerAndLogin("1");
        PlaceManagementNewActivity places = FleetCarDriverTest.openFromMine(R.id.ll_conetnt6, PlaceManagementNewActivity.class);
        assertEquals("常用地址", text(places, R.id.tv_title_name));
        click(places, R.id.tv_add_address);
        SourceChoicePlaceActivity add = FleetCarDriverTest.follow(places, SourceChoicePlaceActivity.class);
        type(add, R.id.et_address_name, "南京仓库");
        click(add, R.id.btn_update);
        assertEquals("请选择详细地址", ShadowToast.getTextOfLatestToast());
        click(add, R.id.tv_detail_address);
        LocationInfo spot = new LocationInfo(32.05, 118.78);
        spot.cityName = "南京市";
        spot.cityCode = "320100";
        spot.detailAddress = "化工园区1号";
        Shadows.shadowOf(add).receiveResult(nextStarted(add), 102, new Intent().putExtra("flag_address_add", spot));
        idle();
        type(add, R.id.et_contract, "李四");
        type(add, R.id.et_tel, "13900000001");
        click(add, R.id.btn_update);
        assertTrue(add.isFinishing());
        Map<String, Object> saved = FleetCarDriverTest.last("address");
        assertEquals("南京仓库", saved.get("name"));
        assertEquals("南京市化工园区1号", saved.get("detailAddress"));
        assertEquals("118.78,32.05", saved.get("detailGps"));
        PlaceManagementNewActivity again = start(PlaceManagementNewActivity.class, new Intent().putExtra("flag_add_history_local", "3"));
        assertTrue(screenText(again.findViewById(R.id.rv_content)).contains("南京仓库"));
    }
}
