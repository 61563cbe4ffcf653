package com.zaldavik.activity.manage.myCarrier_new;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;
import com.zaldavik.activity.business.weituodan.CommissionOrderTest;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.manage.ProfileTest;
import com.zaldavik.activity.manage._fleetAndDriver.FleetCarDriverTest;
import com.zaldavik.activity.manage.contact.AddCooperationTransportActivity;
import com.zaldavik.activity.manage.contact.SearchCooperationTransportActivity;
import com.zaldavik.activity.transaction.TransactionTest;
import com.zaldavik.model.reponseModel.CooperationCompanyModel;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 79 (my carriers) and 80 (my shippers). */
public class CarrierShipperTest extends AppTest {


    @Test
    public void addCooperatingCarrierFoundBySearch() {
        String otherPhone = registerAndLogin("2");
        String carrierPhone = registerAndLogin("2");
        registerAndLogin("1");
        MyCarrierActivity carriers = FleetCarDriverTest.openFromMine(R.id.ll_conetnt5, MyCarrierActivity.class);
        assertEquals("新增承运商", text(carriers, R.id.tv_add_address));
        for (String phone : new String[]{otherPhone, carrierPhone}) {
            click(carriers, R.id.tv_add_address);
            AddCooperationTransportActivity add = FleetCarDriverTest.follow(carriers, AddCooperationTransportActivity.class);
            click(add, R.id.tv_sel_company);
            Intent asked = nextStarted(add);
            SearchCooperationTransportActivity search = start(SearchCooperationTransportActivity.class, asked);
            type(search, R.id.et_search, "危运公司" + phone);
            click(search, R.id.btn_confirm);
            laidOut(search.<RecyclerView>findViewById(R.id.rv_search)).findViewHolderForAdapterPosition(0).itemView.performClick();
            Shadows.shadowOf(add).receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(search).getResultIntent());
            idle();
            assertEquals("危运公司" + phone, text(add, R.id.tv_sel_company));
            click(add, R.id.btn_add);
            assertTrue(add.isFinishing());
            Shadows.shadowOf(carriers).receiveResult(new Intent(carriers, AddCooperationTransportActivity.class),
                    Activity.RESULT_OK, Shadows.shadowOf(add).getResultIntent());
            idle();
        }
        Map<String, Object> saved = FleetCarDriverTest.last("carrier");
        assertEquals("2", saved.get("userType"));
        String carrierId = null;
        for (Map<String, Object> u : server.records("user")) if (carrierPhone.equals(u.get("account"))) carrierId = String.valueOf(u.get("id"));
        assertEquals(carrierId, saved.get("enterpriseId"));
        // each row shows its enterprise's name, contact person and phone
        RecyclerView list = carriers.findViewById(R.id.rv_content);
        String row = screenText(TransactionTest.row(list, 1));
        assertTrue(row, row.contains("企业名称：危运公司" + carrierPhone) && row.contains("联系方式：张三 " + carrierPhone));
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) list.getAdapter();
        type(carriers, R.id.et_search_driver_name, "危运公司" + carrierPhone);   // the 企业名称 a row shows finds that carrier alone
        click(carriers, R.id.et_txt_search);
        assertEquals(1, shown.getData().size());
        assertEquals(carrierId, ((CooperationCompanyModel) shown.getItem(0)).enterpriseId);
        type(carriers, R.id.et_search_driver_name, "");
        click(carriers, R.id.et_txt_search);
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AccountTest.confirmDialog();
        assertEquals(1, server.records("carrier").size());
        assertEquals(carrierId, ((CooperationCompanyModel) shown.getItem(0)).enterpriseId);
    }

    @Test
    public void shipperListOpensCooperationOrders() {
        CommissionOrderTest.entrust(registerAndLogin("2")); // another shipper's order to another carrier
        registerAndLogin("2");
        String id = CommissionOrderTest.createCommission();
        Map<String, Object> order = DispatchOrderTest.record("entrustorder", id);
        MainActivity main = ProfileTest.openMineTab();
        click(main, R.id.ll_my_huo_zhu);
        MyHuoZhuActivity shippers = FleetCarDriverTest.follow(main, MyHuoZhuActivity.class);
        RecyclerView list = laidOut(shippers.<RecyclerView>findViewById(R.id.rv_content));
        String shown = screenText(list);
        assertTrue(shown, shown.contains("企业名称：" + DispatchOrderTest.record("user", (String) order.get("entId")).get("firmName"))
                && shown.contains("已承运订单数：1笔") && list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cooperation_order).performClick();
        idle();
        Intent next = nextStarted(shippers);
        assertEquals(MyCooperationOrderActivity.class.getName(), next.getComponent().getClassName());
        String orders = rows(start(MyCooperationOrderActivity.class, next).findViewById(R.id.rv_order_list));
        assertEquals(order.get("tranNum") + "-甲醇\n待派车\n装货地址：南京\n装货时间：" + order.get("loadTime") + "\n收货地址：上海\n卸货时间：--\n", orders);
    }
}
