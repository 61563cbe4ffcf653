package com.zaldavik.activity.transaction_new;

import android.content.Intent;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.activity.main.source.SourceTypeChooseActivity;
import com.zaldavik.activity.manage.carrier.DemandCreateSuccessActivity;
import com.zaldavik.model.event.PlaceEvents;
import com.zaldavik.model.event.SourceTypeEvent;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Job 27: publish a transport demand in the new flow (TransportationDemandPublishActivity). */
public class TransportationDemandPublishTest extends AppTest {

    static void pickPlace(TransportationDemandPublishActivity form, int button, String id, String address, int placeType) {
        click(form, button);
        Shadows.shadowOf(form).receiveResult(new Intent(form, AddressBookActivity.class), 200,
                new Intent().putExtra("flag_place", new PlaceEvents(id, address, "320100", "王五", "13800000003", placeType)));
        idle();
    }

    @Test
    public void carrierPublishesTransportDemand() {
        registerAndLogin("2");
        TransportationDemandPublishActivity form = start(TransportationDemandPublishActivity.class,
                new Intent().putExtra("flag_publish_or_demand", 2));
        pickPlace(form, R.id.tv_right_load, "p1", "江北化工园1号", 1);
        pickPlace(form, R.id.tv_right_unload, "p2", "金山化工区2号", 2);
        click(form, R.id.cl_car_num);
        Shadows.shadowOf(form).receiveResult(new Intent(form, SourceTypeChooseActivity.class), 3021,
                new Intent().putExtra("flag_place_type", new SourceTypeEvent(Collections.singletonList("3"),
                        Collections.singletonList("丙酮"), Collections.singletonList("易燃液体"))));
        type(form, R.id.et_good_weight, "20");
        type(form, R.id.et_expect_price, "300");
        click(form, R.id.btn_update);
        AccountTest.confirmDialog();
        List<Map<String, Object>> all = server.records("supply");
        Map<String, Object> saved = all.get(all.size() - 1);
        assertEquals("p1", saved.get("beginAddressId"));
        assertEquals("p2", saved.get("endAddressId"));
        assertEquals("丙酮", saved.get("mediumName"));
        assertEquals("3", saved.get("mediumTypeCode"));
        assertEquals("2", saved.get("supplyGenre"));
        assertEquals("300", saved.get("price"));
        Intent next = nextStarted(form);
        assertEquals(DemandCreateSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.get("id"), next.getStringExtra("flag_source_id"));
    }

    @Test
    public void publishRefusesDemandWithoutUnloadAddress() {
        registerAndLogin("2");
        TransportationDemandPublishActivity form = start(TransportationDemandPublishActivity.class,
                new Intent().putExtra("flag_publish_or_demand", 2));
        pickPlace(form, R.id.tv_right_load, "p1", "江北化工园1号", 1);
        type(form, R.id.et_good_weight, "20");
        type(form, R.id.et_expect_price, "300");
        int before = server.records("supply").size();
        click(form, R.id.btn_update);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.records("supply").size());
    }
}
