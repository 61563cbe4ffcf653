/*
 * Tests the my-carriers and my-shippers screens. The first test gives a shipper one 28 t appointed
 * order to a carrier, then adds two carriers found by name search. It checks a row's text, name
 * search, long-press removal and the cooperation-orders button. A second test registers two
 * carrier firms under one name and expects both in the search results. The last test has a shipper
 * entrust an order and order twice from goods sources, has the carrier agree to one, refuse one
 * and dispatch cars, then checks, as the carrier, the shipper row's totals and the cooperation
 * order list and detail figures.
 */
package com.zaldavik.activity.manage.myCarrier_new;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.activity.business._Prensent.OrderFromUpStreamPrensent;
import com.zaldavik.activity.business.myfabuhuoyuan.MyReleaseSourceTest;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;
import com.zaldavik.activity.business.weituodan.CommissionOrderTest;
import com.zaldavik.activity.business.weituodan.DispatchCarOnlineActivity;
import com.zaldavik.activity.business.yunshu.MyTransportDetailActivity;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.main.transport.AddTradeOrderTest;
import com.zaldavik.activity.manage.ProfileTest;
import com.zaldavik.activity.manage._fleetAndDriver.FleetCarDriverTest;
import com.zaldavik.activity.manage.contact.AddCooperationTransportActivity;
import com.zaldavik.activity.manage.contact.SearchCooperationTransportActivity;
import com.zaldavik.activity.transaction.TransactionTest;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.reponseModel.CooperationCompanyModel;
import com.zaldavik.model.requestModel.AppointTradeRequest;
import com.zaldavik.model.requestModel.EntrustOrdersRequest;
import com.zaldavik.presenter.TransactionPresent;
import com.zaldavik.presenter.TransportPrensent;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My carriers and my shippers. */
public class CarrierShipperTest extends AppTest {


    @Test
    public void addCooperatingCarrierFoundBySearch() {
        // Two type-2 users are registered first so the carrier list can be given two entries; the
        // type-1 user registered last is the shipper for the rest of the test.
        String otherPhone = registerAndLogin("2");
        String carrierPhone = registerAndLogin("2");
        registerAndLogin("1");
        String carrierId = null;
        // Finds the carrier's user id by matching its account to the phone returned at
        // registration; carrierId stays null if no user matches.
        for (Map<String, Object> u : server.records("user")) if (carrierPhone.equals(u.get("account"))) carrierId = String.valueOf(u.get("id"));
        AddTradeOrderTest.fillAndConfirm("28"); // the shipper gives the carrier a 28 t order (建单托运, 指派), which its row counts
        // Calls the presenter directly with a quiet view to appoint the latest transport order to
        // the carrier with "28" and "180". The carrier model's name is "危运公司" plus the phone,
        // which is the text the searches below type.
        new TransactionPresent(new CommissionOrderTest.Quiet()).saveTradeCompany(Collections.singletonList(new AppointTradeRequest(String.valueOf(last("transportorder").get("id")),
                Collections.singletonList(new EntrustOrdersRequest(new CooperationCompanyModel("危运公司" + carrierPhone, carrierId, "张三", carrierPhone), "28", "180")))));
        idle();
        MyCarrierActivity carriers = FleetCarDriverTest.openFromMine(R.id.ll_conetnt5, MyCarrierActivity.class);
        assertEquals("新增承运商", text(carriers, R.id.tv_add_address));
        // Adds otherPhone's firm first and carrierPhone's second, so the carrier holding the order
        // is the second and latest add.
        for (String phone : new String[]{otherPhone, carrierPhone}) {
            click(carriers, R.id.tv_add_address);
            AddCooperationTransportActivity add = FleetCarDriverTest.follow(carriers, AddCooperationTransportActivity.class);
            click(add, R.id.tv_sel_company);
            // The search screen is started from the intent the add screen sent. Its result goes
            // back to the add screen through receiveResult with that same intent, because results
            // are not passed between screens unless the test delivers them.
            Intent asked = nextStarted(add);
            SearchCooperationTransportActivity search = start(SearchCooperationTransportActivity.class, asked);
            type(search, R.id.et_search, "危运公司" + phone);
            click(search, R.id.btn_confirm);
            // Row 0 is read after laidOut, because findViewHolderForAdapterPosition finds no
            // holder in a list that has not been laid out.
            laidOut(search.<RecyclerView>findViewById(R.id.rv_search)).findViewHolderForAdapterPosition(0).itemView.performClick();
            Shadows.shadowOf(add).receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(search).getResultIntent());
            idle();
            assertEquals("危运公司" + phone, text(add, R.id.tv_sel_company));
            click(add, R.id.btn_add);
            assertTrue(add.isFinishing());
            // The carriers screen gets the add screen's result through receiveResult; a new intent
            // to AddCooperationTransportActivity serves as the request.
            Shadows.shadowOf(carriers).receiveResult(new Intent(carriers, AddCooperationTransportActivity.class),
                    Activity.RESULT_OK, Shadows.shadowOf(add).getResultIntent());
            idle();
        }
        // The last carrier record comes from the second add, so it must hold userType "2" and the
        // carrier's user id as enterpriseId.
        Map<String, Object> saved = FleetCarDriverTest.last("carrier");
        assertEquals("2", saved.get("userType"));
        assertEquals(carrierId, saved.get("enterpriseId"));
        // each row shows its enterprise's name, contact person and phone
        RecyclerView list = carriers.findViewById(R.id.rv_content);
        // The checked row must show the firm name, the contact and phone, and one carried order of
        // 28.0 t, the amount appointed at the start.
        String row = screenText(TransactionTest.row(list, 1));
        assertTrue(row, row.contains("企业名称：危运公司" + carrierPhone) && row.contains("联系方式：张三 " + carrierPhone) && row.contains("已承运订单数：1笔\n已承运吨数：28.0吨"));
        // The same adapter instance is kept across searches, so the checks below read whatever
        // data it currently holds.
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) list.getAdapter();
        type(carriers, R.id.et_search_driver_name, "危运公司" + carrierPhone);   // the 企业名称 a row shows finds that carrier alone
        click(carriers, R.id.et_txt_search);
        // The full firm name leaves one row, the carrier's; the empty search that follows restores
        // the full list before the removal.
        assertEquals(1, shown.getData().size());
        assertEquals(carrierId, ((CooperationCompanyModel) shown.getItem(0)).enterpriseId);
        type(carriers, R.id.et_search_driver_name, "");
        click(carriers, R.id.et_txt_search);
        // Long-pressing row 0 and confirming removes one carrier. One record then remains and row
        // 0 is the carrier with the order, which shows the removed entry was otherPhone's.
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AccountTest.confirmDialog();
        assertEquals(1, server.records("carrier").size());
        assertEquals(carrierId, ((CooperationCompanyModel) shown.getItem(0)).enterpriseId);
        // the carrier list's 合作订单 button opens the orders of that carrier
        MyCarrierListNewActivity listed = start(MyCarrierListNewActivity.class);
        // The list is laid out before row 0's tv_cooperation_order button is reached.
        laidOut(listed.<RecyclerView>findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cooperation_order).performClick();
        idle();
        Intent orders = nextStarted(listed);
        assertEquals(MyCooperationOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The started intent carries the chosen carrier's model as the serializable extra "data".
        assertEquals(carrierId, ((CooperationCompanyModel) orders.getSerializableExtra("data")).enterpriseId);
    }

    @Test
    public void searchListsEveryCarrierOfTheName() {
        AccountTest.register("2", "同名危运公司");   // two carrier firms of one name
        AccountTest.register("2", "同名危运公司");
        registerAndLogin("1");
        SearchCooperationTransportActivity search = start(SearchCooperationTransportActivity.class);
        type(search, R.id.et_search, "同名危运公司");
        click(search, R.id.btn_confirm);
        // Expects two rows, one for each registered firm, so firms with equal names must not merge
        // into one row.
        assertEquals(2, laidOut(search.<RecyclerView>findViewById(R.id.rv_search)).getAdapter().getItemCount());
    }

    @Test
    public void shipperListOpensCooperationOrders() {
        CommissionOrderTest.entrust(registerAndLogin("2")); // another shipper's order to another carrier
        // The carrier is registered next. createCommission then makes the commission order whose
        // entId, carrierId, tranId and numbers the later steps read.
        String carrier = registerAndLogin("2");
        String id = CommissionOrderTest.createCommission();
        Map<String, Object> order = DispatchOrderTest.record("entrustorder", id);
        CommissionOrderTest.logIn((String) DispatchOrderTest.record("user", (String) order.get("entId")).get("account")); // the same shipper orders the carrier's nearby car for a goods source (下单)
        // The view fails the test on any onFail, so a rejected order request shows up at once.
        TransportPrensent ordering = new TransportPrensent(new ITransportContract.View() {
            public void onSuccess(String tag, Object result) { }

            public void onFail(String tag, String msg) { throw new AssertionError(msg); }
        });
        // Each orderImmediately call publishes a new supply and orders it with 300 for the order's
        // carrier. Reading last("entrustorder") after idle() gives the commission order that call
        // made.
        ordering.orderImmediately(MyReleaseSourceTest.publishSupply(0), 300, (String) order.get("carrierId"));
        idle();
        Map<String, Object> sourced = last("entrustorder");
        ordering.orderImmediately(MyReleaseSourceTest.publishSupply(0), 300, (String) order.get("carrierId")); // and another, which the carrier refuses (上游来单): not counted
        idle();
        Map<String, Object> refused = last("entrustorder");
        CommissionOrderTest.logIn(carrier);
        // As the carrier, one sourced order is refused and the other is agreed to. The refused
        // order must still be listed later with "已拒绝", but it is not counted in the totals.
        new OrderFromUpStreamPrensent(new CommissionOrderTest.Quiet()).refuseOrderFromUpStreamByEntrId((String) refused.get("id"));
        new OrderFromUpStreamPrensent(new CommissionOrderTest.Quiet()).agreeOrderFromUpStreamByEntryID((String) sourced.get("id"));
        idle();
        CommissionOrderTest.makeCar("苏A12345", "14");   // two cars go out on the shipper's orders: 10 t on the transport order's, 18 t on the source's
        CommissionOrderTest.makeCar("苏A54321", "18");
        // The commission gets one 10 t car. The sourced order gets 10 t plus 8 t on the second
        // car, 18 t in all.
        click(CommissionOrderTest.pickCar(id, "10"), R.id.btn_paiche);
        DispatchCarOnlineActivity online = CommissionOrderTest.pickCar((String) sourced.get("id"), "10");
        CommissionOrderTest.addCar(online, "苏A54321", "8");
        click(online, R.id.btn_paiche);
        MainActivity main = ProfileTest.openMineTab();
        click(main, R.id.ll_my_huo_zhu);
        MyHuoZhuActivity shippers = FleetCarDriverTest.follow(main, MyHuoZhuActivity.class);
        RecyclerView list = laidOut(shippers.<RecyclerView>findViewById(R.id.rv_content));
        String shown = screenText(list);
        // Expected totals are 2 orders, the commission and the agreed sourced order, and 60.0 t,
        // which is 30.0 t each as the detail figures below show. The row must also show 2 cars,
        // and there must be a single shipper row even though another shipper has orders.
        assertTrue(shown, shown.contains("企业名称：" + DispatchOrderTest.record("user", (String) order.get("entId")).get("firmName"))
                && shown.contains("已承运订单数：2笔\n已承运吨数：60.0吨") && shown.contains("车辆数：2辆") && list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cooperation_order).performClick();
        idle();
        Intent next = nextStarted(shippers);
        assertEquals(MyCooperationOrderActivity.class.getName(), next.getComponent().getClassName());
        MyCooperationOrderActivity cooperation = start(MyCooperationOrderActivity.class, next);
        String orders = rows(cooperation.findViewById(R.id.rv_order_list));
        String unload = (String) DispatchOrderTest.record("transportorder", (String) order.get("tranId")).get("unloadTime"); // each row: its number, the unload time of its transport order or source
        // Rows come in creation order: the commission first, then the agreed and the refused
        // sourced orders. The sourced rows show the published supply's own load and unload times.
        assertEquals(order.get("tranNum") + "-甲醇\n待派车\n装货地址：南京\n装货时间：" + order.get("loadTime") + "\n收货地址：上海\n卸货时间：" + unload + "\n"
                + sourced.get("entrNum") + "-甲醇\n待派车\n装货地址：南京\n装货时间：2024-03-05\n收货地址：上海\n卸货时间：2024-03-08\n"
                + refused.get("entrNum") + "-甲醇\n已拒绝\n装货地址：南京\n装货时间：2024-03-05\n收货地址：上海\n卸货时间：2024-03-08\n", orders);
        laidOut(cooperation.<RecyclerView>findViewById(R.id.rv_order_list)).findViewHolderForAdapterPosition(1).itemView.performClick(); // the order made from a goods source opens with its own values
        MyTransportDetailActivity detail = start(MyTransportDetailActivity.class, nextStarted(cooperation));
        assertEquals("甲醇 30吨 300.0元/吨 " + sourced.get("entrNum") + " " + sourced.get("custName") + " 装货时间：2024-03-05 收货时间：2024-03-08", text(detail, R.id.tv_goods_name) + " " + text(detail, R.id.tv_amount)
                + " " + text(detail, R.id.tv_price) + " " + text(detail, R.id.tv_order) + " " + text(detail, R.id.tv_customer_order) + " " + text(detail, R.id.tv_load_time) + " " + text(detail, R.id.tv_unload_time));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_dispatch_car_online).getVisibility()); // no transport order's amount to assign
        assertEquals("1委托单/30.0吨 2派车单/18.0吨", text(detail, R.id.tv_commission_info) + " " + text(detail, R.id.tv_dispatch_info)); // itself, and its two cars
        laidOut(cooperation.<RecyclerView>findViewById(R.id.rv_order_list)).findViewHolderForAdapterPosition(0).itemView.performClick(); // the transport order counts what went out on its commission orders
        detail = start(MyTransportDetailActivity.class, nextStarted(cooperation));
        // For the commission order only the 10 t car counts; the 18 t sent on the sourced order is
        // not included.
        assertEquals("1委托单/30.0吨 1派车单/10.0吨", text(detail, R.id.tv_commission_info) + " " + text(detail, R.id.tv_dispatch_info));
    }
}
