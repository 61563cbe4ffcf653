package com.zaldavik.activity.transaction_new;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.SearchAddressOnMapActivity;
import com.zaldavik.activity.main.source.OfferDealSuccessActivity;
import com.zaldavik.activity.manage.address.PlaceManagementNewActivity;
import com.zaldavik.activity.manage.carrier.DispatchCarrierActivity;
import com.zaldavik.activity.manage.carrier.DispatchCarrierSuccessActivity;
import com.zaldavik.activity.manage.carrier.MyCarrierListActivity;
import com.zaldavik.activity.transaction.TransactionAssignCarActivity;
import com.zaldavik.utils.map.LocationInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.zaldavik.activity.transaction.TransactionTest.confirmDialog;
import static com.zaldavik.activity.transaction.TransactionTest.record;
import static com.zaldavik.activity.transaction.TransactionTest.row;
import static com.zaldavik.activity.transaction.TransactionTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 60-66: the transaction_new screens (trade list, demand detail, deal, carriers, order, dispatch slip, address book). */
public class TransactionNewTest extends AppTest {

    /** The adapter position of the row whose field has the value (lists show every stored record). */
    static int position(RecyclerView list, java.util.function.Predicate<Object> wanted) {
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (wanted.test(data.get(i))) return i;
        }
        throw new AssertionError("row not listed");
    }

    static Map<String, Object> stored(String resource, String id) {
        return server.records(resource).stream().filter(r -> id.equals(r.get("id"))).findFirst().get();
    }

    static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void tradeListByStatusOpensTheDemand() {
        registerAndLogin("1");
        String id = (String) server.seed("trade", record("type", "T60", "supplyNum", "GY60001", "beginAreaName", "南京",
                "endAreaName", "上海", "statusName", "待成交", "goodsTypeName", "醇类", "goodsName", "甲醇")).get("id");
        Intent intent = new Intent().putExtra("transaction_type", "T60").putExtra("transaction_type_name", "待成交");
        TransactionListNewActivity trades = start(TransactionListNewActivity.class, intent);
        RecyclerView list = trades.findViewById(R.id.rv_list_content);
        assertTrue(rows(list).contains("GY60001"));
        int at = position(list, t -> "GY60001".equals(((com.zaldavik.model.reponseModel.TradeModel) t).supplyNum));
        row(list, at).performClick();
        Intent detail = nextStarted(trades);
        assertEquals(TransportationDemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("flag_source_id"));
    }

    /** A demand of 30 t published by the user, as the platform stores it (运需单 generated). */
    static String demand(String id) {
        return (String) server.seed("supply", record("id", id, "supplyNum", "GY" + id.substring(1), "own", true, "weight", "30", "remainder", "30",
                "price", "500", "biddingCount", 1, "supplyGenre", 2, "supplyType", 1, "status", 1,
                "beginAreaName", "南京", "endAreaName", "上海", "createTime", "2026-01-03 09:00:00")).get("id");
    }

    static TransportationDemandDetailActivity demandDetail(String id) {
        return start(TransportationDemandDetailActivity.class, new Intent().putExtra("flag_source_id", id));
    }

    @Test
    public void demandDetailShowsItsQuotesAndAssignsCarriers() throws Exception {
        registerAndLogin("1");
        String id = demand("S61001");
        TransportationDemandDetailActivity detail = demandDetail(id);
        assertEquals("GY61001", text(detail, R.id.tv_transaction_demand_id));
        assertEquals("查看报价(1)", text(detail, R.id.tv_look_offer));
        click(detail, R.id.tv_look_offer);
        assertEquals(TransactionOfferListActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        assertEquals("指派承运商", text(detail, R.id.tv_offer_cancel));
        click(detail, R.id.tv_offer_cancel);
        Intent assign = nextStarted(detail);
        assertEquals(DispatchCarrierActivity.class.getName(), assign.getComponent().getClassName());
        assertEquals("30", assign.getStringExtra("flag_remainder"));
        click(detail, R.id.tv_offer_update);
        confirmDialog();
        assertTrue(text(detail, R.id.tv_publish_time).endsWith("成交结束")); // the detail reloads after each action
        TransportationDemandDetailActivity other = demandDetail(demand("S61002"));
        click(other, R.id.iv_right);
        popup().getContentView().findViewById(R.id.tv_delete_source).performClick();
        confirmDialog();
        assertTrue(text(other, R.id.tv_publish_time).endsWith("已作废"));
        // 分享 hands the share sheet a short link that the platform serves, naming this demand
        click(detail, R.id.iv_right);
        popup().getContentView().findViewById(R.id.tv_share).performClick();
        idle();
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("OnekeyShare");
        String url = shared.get(shared.size() - 1).msg.replaceAll(".* url=(\\S+) .*", "$1");
        String link = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(link, link.contains("\"resourceId\":\"" + id + "\""));
    }

    @Test
    public void dealClosedWithAQuoteShowsTheSuccessPage() {
        com.zaldavik.activity.transaction.TransactionTest.quote("S62001", "480");
        registerAndLogin("1");
        Intent intent = new Intent().putExtra("flag_source_id", "S62001").putExtra("flag_source_price", "500");
        TransactionOfferListActivity offers = start(TransactionOfferListActivity.class, intent);
        RecyclerView list = offers.findViewById(R.id.rv_list_content);
        row(list, 0).findViewById(R.id.tv_deal).performClick();
        idle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_offer_weight)).setText("20");
        confirmDialog();
        Intent success = nextStarted(offers);
        assertEquals(OfferDealSuccessActivity.class.getName(), success.getComponent().getClassName());
    }

    @Test
    public void carriersAreAssignedWithinTheRemainder() {
        registerAndLogin("1");
        demand("S63001");
        demand("S63002");
        server.seed("enterprisemanagement", record("firmName", "鑫运物流63", "enterpriseId", "E63001", "nickName", "赵六", "priTel", "13900000063"));
        Intent intent = new Intent().putExtra("flag_source_id", "S63001").putExtra("flag_remainder", "30").putExtra("flag_source_price", "500");
        DispatchCarrierActivity dispatch = start(DispatchCarrierActivity.class, intent);
        click(dispatch, R.id.cl_pot_type);
        MyCarrierListActivity carriers = start(MyCarrierListActivity.class, nextStarted(dispatch));
        RecyclerView list = carriers.findViewById(R.id.rv_list_content);
        rows(list);
        row(list, position(list, c -> "鑫运物流63".equals(((com.zaldavik.model.reponseModel.EnterpriseNewModel) c).firmName))).performClick();
        idle();
        assertEquals("鑫运物流63", text(dispatch, R.id.et_carrier_name));
        type(dispatch, R.id.et_dispatch_num, "40");
        click(dispatch, R.id.tv_add_carrier);
        assertEquals("指派量不能大于剩余量", ShadowToast.getTextOfLatestToast());
        type(dispatch, R.id.et_dispatch_num, "20");
        click(dispatch, R.id.tv_add_carrier);
        assertEquals("10.00吨", text(dispatch, R.id.tv_expect_price));
        click(dispatch, R.id.tv_dispatch_car);
        confirmDialog();
        Intent success = nextStarted(dispatch);
        assertEquals(DispatchCarrierSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(1, success.getIntExtra("flag_order_num", 0));
        TransportationDemandDetailActivity assigned = demandDetail("S63001");
        assertTrue(text(assigned, R.id.tv_publish_time).endsWith("生成订单"));
        String orders = rows(assigned.findViewById(R.id.rv_list_content)); // 我的订单: the carrier's order for its share
        assertTrue(orders, orders.contains("鑫运物流63") && orders.contains("20.00吨") && orders.contains("待承运商确认"));
        assertTrue(text(demandDetail("S63002"), R.id.tv_publish_time).endsWith("生成运需单"));
    }

    static String order(String num, int status) {
        return (String) server.seed("order", record("orderNum", num, "status", status, "actualPrice", status > 300 ? "3000" : null, "dealPrice", "100",
                "firmName", "鑫运物流", "supplyInfo", record("beginAreaName", "南京", "endAreaName", "上海", "supplyType", 1))).get("id");
    }

    /** The order detail's state after an action: its time line ends with the status name. */
    static String shownState(String id) {
        return text(start(OrderDetailActivity.class, new Intent().putExtra("order_id", id)), R.id.tv_publish_time);
    }

    @Test
    public void carrierAcceptsOrRefusesShipperVoidsOrConfirmsReceipt() {
        registerAndLogin("2");
        String accepted = order("DD64002", 100), refused = order("DD64003", 100);
        click(start(OrderDetailActivity.class, new Intent().putExtra("order_id", accepted)), R.id.tv_order_sure);
        confirmDialog();
        click(start(OrderDetailActivity.class, new Intent().putExtra("order_id", refused)), R.id.tv_order_refuse);
        confirmDialog();
        assertTrue(shownState(accepted).endsWith("已确认成交"));
        assertTrue(shownState(refused).endsWith("已拒绝"));
        // a dealt order offers its first dispatch; one being dispatched shows what its running slips leave of its weight
        String dealt = order("DD64004", 101), sending = order("DD64005", 200);
        for (String o : new String[]{dealt, sending}) server.seed("order", record("id", o, "weight", "30"));
        for (Object[] slip : new Object[][]{{"10", 1}, {"5", 3}, {"12.5", 6}}) server.seed("dispatchcar", record("orderId", sending, "entrustWeight", slip[0], "status", slip[1]));
        OrderDetailActivity first = start(OrderDetailActivity.class, new Intent().putExtra("order_id", dealt));
        OrderDetailActivity more = start(OrderDetailActivity.class, new Intent().putExtra("order_id", sending));
        assertEquals("指派车辆 剩余: 15吨", text(first, R.id.tv_offer) + " " + text(more, R.id.tv_surplus_weight));
        click(first, R.id.fl_bottom_offer);
        assertEquals("总量：30.0吨  已派0.0吨", text(start(TransactionAssignCarActivity.class, nextStarted(first)), R.id.tv_assign_weight));
        click(more, R.id.tv_dispatch_car_continue);
        assertEquals("总量：30.0吨  已派15.0吨", text(start(TransactionAssignCarActivity.class, nextStarted(more)), R.id.tv_assign_weight));
        registerAndLogin("1");
        OrderDetailActivity voided = start(OrderDetailActivity.class, new Intent().putExtra("order_id", accepted));
        click(voided, R.id.iv_right);
        popup().getContentView().findViewById(R.id.tv_break).performClick();
        click(start(OrderReasonActivity.class, nextStarted(voided)), R.id.tv_offer_cancel);
        confirmDialog();
        assertTrue(shownState(accepted).endsWith("作废"));
        String id = order("DD64001", 306);
        OrderDetailActivity order = start(OrderDetailActivity.class, new Intent().putExtra("order_id", id));
        assertEquals("DD64001", text(order, R.id.tv_transaction_demand_id));
        click(order, R.id.tv_look_offer);
        PopupWindow charge = popup();
        charge.getContentView().findViewById(R.id.tv_pop_submit).performClick();
        assertEquals("请输入实付运费！", ShadowToast.getTextOfLatestToast());
        ((TextView) charge.getContentView().findViewById(R.id.et_pw_carrier_price)).setText("2900");
        charge.getContentView().findViewById(R.id.tv_pop_submit).performClick();
        idle();
        assertEquals("2900", stored("order", id).get("price"));
        click(order, R.id.iv_right);
        assertEquals("联系\n二维码\n", screenText(popup().getContentView()));
        String open = (String) server.seed("order", record("orderNum", "DD64002", "status", 101, "supplyInfo", record("supplyType", 1))).get("id");
        OrderDetailActivity other = start(OrderDetailActivity.class, new Intent().putExtra("order_id", open));
        click(other, R.id.iv_right);
        assertEquals("中止\n作废\n联系\n二维码\n", screenText(popup().getContentView()));
        popup().getContentView().findViewById(R.id.tv_break).performClick();
        OrderReasonActivity reason = start(OrderReasonActivity.class, nextStarted(other));
        type(reason, R.id.et_reason, "货主取消");
        click(reason, R.id.tv_offer_cancel);
        confirmDialog();
        assertEquals("2", stored("order", open).get("type"));
        assertEquals("该订单作废成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dispatchSlipIsVoidedWithAReason() {
        registerAndLogin("1");
        String orderId = order("DD65001", 201);
        for (String id : new String[]{"T65001", "T65002", "T65003"}) server.seed("dispatchcar", record("id", id, "code", "PC" + id.substring(1), "plateNumber", "苏A65001", "taskStatus", 1,
                "orderId", orderId, "mainDriverName", "王五", "trackList", Arrays.asList(record("statusName", "已派车", "content", Arrays.asList("调度派车")))));
        DispatchCarDetailActivity slip = start(DispatchCarDetailActivity.class, new Intent().putExtra("task_id", "T65001"));
        assertEquals("PC65001", text(slip, R.id.tv_publish_time));
        click(slip, R.id.iv_right);
        popup().getContentView().findViewById(R.id.tv_break).performClick();
        idle();
        Intent reasonIntent = nextStarted(slip);
        assertEquals("T65001", reasonIntent.getStringExtra("task_id"));
        DispatchCarReasonActivity reason = start(DispatchCarReasonActivity.class, reasonIntent);
        type(reason, R.id.et_reason, "车辆故障");
        click(reason, R.id.tv_offer_cancel);
        confirmDialog();
        assertEquals("车辆故障", stored("dispatchcar", "T65001").get("remark"));
        assertTrue(reason.isFinishing());
        DispatchCarDetailActivity stopped = start(DispatchCarDetailActivity.class, new Intent().putExtra("task_id", "T65002"));
        click(stopped, R.id.iv_right);
        popup().getContentView().findViewById(R.id.tv_stop).performClick();
        confirmDialog();
        OrderDetailActivity order = start(OrderDetailActivity.class, new Intent().putExtra("order_id", orderId));
        assertEquals("1辆", text(order, R.id.tv_dispatched_vehicles)); // T65003 alone still runs
    }

    @Test
    public void addressBookEditsAnAddress() {
        registerAndLogin("1");
        server.seed("dict", record("type", "address_type", "label", "装货地址", "value", "1"));
        AddressBookActivity book = start(AddressBookActivity.class, new Intent().putExtra("title", "地址簿").putExtra("flag_place_type", 1));
        for (int i = 1; i <= 2; i++) { // region, map pick, name and type, as a user fills a new address
            click(book, R.id.btn_add);
            AddressBookAddActivity add = start(AddressBookAddActivity.class, nextStarted(book));
            click(add, R.id.cl_province_city);
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            int[] region = {2, i, i}; // 江苏省, then 南京市 玄武区 or 苏州市 吴中区
            for (int w = 0; w < 3; w++) {
                NumberPicker wheel = picker.findViewWithTag("options" + (w + 1));
                wheel.setValue(region[w]);
                if (w < 2) Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, region[w]);
            }
            picker.findViewWithTag("submit").performClick();
            click(add, R.id.iv_right_address);
            Intent map = nextStarted(add);
            start(SearchAddressOnMapActivity.class, map); // the map search opens; AMap finds nothing here, so its pick is handed back
            LocationInfo spot = new LocationInfo(32.05, 118.78);
            spot.detailAddress = "化工园路" + i + "号";
            Shadows.shadowOf(add).receiveResult(map, 102, new Intent().putExtra("flag_address_add", spot));
            idle();
            type(add, R.id.et_address_name, i == 1 ? "化工园仓库66" : "港区罐区66");
            click(add, R.id.cl_address_type);
            Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
            idle();
            click(add, R.id.btn_update);
            confirmDialog();
            assertTrue(add.isFinishing());
        }
        RecyclerView list = book.findViewById(R.id.rv_list_content);
        String shown = rows(list);
        assertTrue(shown, shown.contains("化工园仓库66\n江苏省 南京市 玄武区\n化工园路1号") && shown.contains("港区罐区66\n江苏省 苏州市 吴中区\n化工园路2号"));
        RecyclerView places = start(PlaceManagementNewActivity.class, new Intent().putExtra("flag_add_history_local", "1")).findViewById(R.id.rv_content);
        assertTrue(((BaseQuickAdapter<?, ?>) places.getAdapter()).getData().isEmpty());   // 地址管理's picker lists none of these addresses
        for (String name : new String[]{"化工园仓库66", "港区罐区66"}) { // each is edited in place, showing and keeping its type
            String id = (String) server.records("address").stream().filter(a -> name.equals(a.get("abbreviation"))).findFirst().get().get("id");
            row(list, position(list, a -> id.equals(((com.zaldavik.model.reponseModel.PlaceModel) a).id))).findViewById(R.id.tv_edit).performClick();
            AddressBookAddActivity form = start(AddressBookAddActivity.class, nextStarted(book));
            assertEquals("编辑地址 装货地址", text(form, R.id.tv_title_name) + " " + text(form, R.id.et_address_type));
            type(form, R.id.et_address_name, name + "改");
            click(form, R.id.btn_update);
            confirmDialog();
            assertEquals(name + "改", stored("address", id).get("abbreviation"));
            assertTrue(form.isFinishing());
        }
    }
}
