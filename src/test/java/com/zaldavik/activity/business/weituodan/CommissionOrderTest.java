/*
 * Tests commission orders end to end. Helpers create them through the app's presenters against the
 * test server: a shipper registers, builds a transport order and assigns shares to carriers, who
 * accept. Tests then open the list, detail, online-dispatch and map screens and check what they
 * show and what the server records. Login state is shared through AccountUtil, so helper order
 * matters: entrust and createCommission leave the last carrier logged in, and makeCar must run
 * before pickCar or addCar look a plate up. The map is a shadow whose markers and load callback
 * the tests drive by hand.
 */
package com.zaldavik.activity.business.weituodan;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._Prensent.OrderFromUpStreamPrensent;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._contract.IOrderFromUpStreamContract;
import com.zaldavik.activity.business._model.entity.CommissionOrderModel;
import com.zaldavik.activity.business._model.entity.DispatchCarInfoModel;
import com.zaldavik.activity.business._model.entity.DriverModel1;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.activity.main.transport.AddTradeOrderTest;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;
import com.zaldavik.activity.business.myfabuhuoyuan.MyReleaseSourceTest;
import com.zaldavik.activity.smart_fleet.OrderTicketFilterOnMap3Activity;
import com.zaldavik.activity.smart_fleet.SmartFleetTest.ShadowMap;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.fragment.CarOnMapFragmentTest;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.reponseModel.CarGpsModel;
import com.zaldavik.model.reponseModel.CooperationCompanyModel;
import com.zaldavik.model.requestModel.AppointTradeRequest;
import com.zaldavik.model.requestModel.EntrustOrdersRequest;
import com.zaldavik.presenter.TransactionPresent;
import com.zaldavik.presenter.TransportPrensent;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.AccountUtil;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Commission orders (委托单): list, detail, void; dispatch cars online; the order's cars on a map. */
@Config(shadows = ShadowMap.class, instrumentedPackages = "com.amap.api.maps")
public class CommissionOrderTest extends AppTest {

    /** Quietly takes what a presenter hands back. */
    public static class Quiet implements ITransactionContract.View, ITransportContract.View, ICommissonAndDispatchOrderContract.View, IOrderFromUpStreamContract.View {
        /**
         * Each onFail overwrites the previous message; successes leave no trace.
         */
        public String failure;

        @Override
        public void onSuccess(String tag, Object result) {
        }

        @Override
        public void onFail(String tag, String msg) {
            failure = msg;
        }
    }

    public static void logIn(String phone) {
        // Uses abc12345, the password register() gives every user.
        new UserPresenter(new Answers()).login(phone, "abc12345");
        idle();
    }

    static String entId(String phone) {
        // String.valueOf turns a record without entId into the text null; a phone with no user
        // returns null itself.
        for (Map<String, Object> u : server.records("user")) if (phone.equals(u.get("account"))) return String.valueOf(u.get("entId"));
        return null;
    }

    /**
     * A new shipper makes a transport order (建单托运) and assigns (指派) 30 t of it at 180 to each carrier (by phone)
     * through the app's presenter, as 指派承运商 does; the last carrier logs in again. Returns the commission orders' ids.
     */
    public static List<String> entrust(String... carriers) {
        // The shipper is registered and logged in here, so any carrier passed in must already be
        // registered or entId finds no user.
        registerAndLogin("1");
        // The order's total matches the shares: two carriers give 60, split as 30 each below.
        AddTradeOrderTest.fillAndConfirm(String.valueOf(30 * carriers.length));
        List<EntrustOrdersRequest> shares = new ArrayList<>();
        // The company name is rebuilt as 危运公司 plus the phone, the default that register gives a
        // firm.
        for (String phone : carriers) shares.add(new EntrustOrdersRequest(new CooperationCompanyModel("危运公司" + phone, entId(phone), "张三", phone), "30", "180"));
        // Counting commission orders first lets the new ones be taken as the records added after
        // this index. For example, 5 before and 7 after gives the two at indexes 5 and 6.
        int before = server.records("entrustorder").size();
        new TransactionPresent(new Quiet()).saveTradeCompany(Collections.singletonList(new AppointTradeRequest(String.valueOf(last("transportorder").get("id")), shares)));
        idle();
        // Logs back in as the last carrier, leaving the session on that carrier for the caller.
        logIn(carriers[carriers.length - 1]);
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> o : server.records("entrustorder").subList(before, server.records("entrustorder").size())) ids.add(String.valueOf(o.get("id")));
        return ids;
    }

    /** A commission order assigned to the carrier logged in, who accepted it (上游来单 接单): 待派车. */
    public static String createCommission() {
        // The logged-in phone is read before entrust swaps the session to a new shipper and back,
        // so the carrier of the new order is the current user.
        String id = entrust(AccountUtil.getPhone()).get(0);
        // Accepting moves the order from 待接单 to 待派车.
        new OrderFromUpStreamPrensent(new Quiet()).agreeOrderFromUpStreamByEntryID(id);
        idle();
        return id;
    }

    @Test
    public void assignedSharesListOpenDetailAndVoidWithPresetReason() {
        String carrier = registerAndLogin("2");
        // The other carrier is registered inline; carrier comes last, so it ends logged in and its
        // share is ids.get(1).
        List<String> ids = entrust(registerAndLogin("2"), carrier); // one transport order, two carriers
        String id = ids.get(1);
        CommissionOrderActivity list = tab(0); // 待接单
        // Finds the list row bound to this order id, not a row at a fixed position.
        View row = DispatchOrderTest.row(list.findViewById(R.id.list), (CommissionOrderModel m) -> id.equals(m.getId()));
        String shown = screenText(row);
        assertTrue(shown, shown.contains("待接单") && shown.contains("南京") && shown.contains("上海") && shown.contains("甲醇"));
        row.performClick();
        Intent detailIntent = nextStarted(list);
        assertEquals(id, detailIntent.getStringExtra("entrId"));
        CommissionOrderDetailActivity detail = start(CommissionOrderDetailActivity.class, detailIntent);
        assertEquals("甲醇 南京 上海 危运公司" + carrier, text(detail, R.id.tv_goods_name) + " " + text(detail, R.id.tv_start_area)
                + " " + text(detail, R.id.tv_end_area) + " " + text(detail, R.id.tv_Carrier_text));
        // createCommission runs as carrier, which is still logged in after entrust.
        String other = createCommission(); // accepted: 待派车
        CommissionOrderActivity tabs = tab(1);
        // The adapter's whole data list is serialized to JSON so the check below can search it for
        // order ids without laying out rows.
        String listed = new Gson().toJson(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) tabs.findViewById(R.id.list)).getAdapter()).getData());
        assertTrue(listed, listed.contains("\"id\":\"" + other + "\"") && !listed.contains("\"id\":\"" + id + "\""));
        click(detail, R.id.tv_cancle);
        View pop = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_sure).performClick(); // not yet accepted: withdrawn only
        idle();
        // The toast wording follows the order's state: 撤销 here, 作废 for the accepted order below.
        assertEquals("撤销操作成功！", ShadowToast.getTextOfLatestToast());
        click(start(CommissionOrderDetailActivity.class, new Intent().putExtra("entrId", other)), R.id.tv_cancle);
        pop = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("作废操作成功！", ShadowToast.getTextOfLatestToast());
        androidx.recyclerview.widget.RecyclerView all = tab(3).findViewById(R.id.list); // 全部
        // Tab 3 lists both orders, so each keeps the state its cancel produced.
        assertEquals("撤销", state(all, id));
        assertEquals("作废", state(all, other));
    }

    public static CommissionOrderActivity tab(int position) {
        // A fresh list screen is started on every call; the tab is then selected and idle() run
        // before its list is read.
        CommissionOrderActivity list = start(CommissionOrderActivity.class);
        ((com.google.android.material.tabs.TabLayout) list.findViewById(R.id.staurs_tab)).getTabAt(position).select();
        idle();
        return list;
    }

    public static String state(androidx.recyclerview.widget.RecyclerView list, String id) {
        // Reads the state label of the row bound to the given id; the row must exist in the list.
        return ((TextView) DispatchOrderTest.row(list, (CommissionOrderModel m) -> id.equals(m.getId())).findViewById(R.id.tv_statu)).getText().toString();
    }

    @Test
    public void otherReasonMustBeWritten() {
        registerAndLogin("2");
        String id = createCommission();
        CommissionOrderDetailActivity detail = start(CommissionOrderDetailActivity.class, new Intent().putExtra("entrId", id));
        click(detail, R.id.tv_cancle);
        PopupWindow pop = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_other chooses a free-text reason; leaving it empty must make tv_sure refuse.
        pop.getContentView().findViewById(R.id.tv_other).performClick();
        pop.getContentView().findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("请填写作废或撤销原因！", ShadowToast.getTextOfLatestToast());
    }

    /** A car made in 车辆档案 through the app's calls, with its fleet, its driver 王五 and its escort 赵六. */
    public static void makeCar(String plate, String load) {
        CommissionAndDispatchOrderPresenter app = new CommissionAndDispatchOrderPresenter(new Quiet());
        // One request object is reused for the fleet and both crew members, each field set before
        // its add call.
        CommissionAndDispatchOrderRquest car = new CommissionAndDispatchOrderRquest();
        car.setName("一车队");
        car.setContacts("王队长");
        app.addFleet(car);
        DriverModel1.ListEntity[] crew = new DriverModel1.ListEntity[2];
        for (int i = 0; i < 2; i++) {
            // Index 0 is the driver 王五 with type 1 and phone 13900000002; index 1 is the escort 赵六
            // with type 2 and phone 13900000003.
            car.setName(i == 0 ? "王五" : "赵六");
            car.setTelephone("1390000000" + (i + 2));
            car.setType(String.valueOf(i + 1));
            app.addDriver(car);
            crew[i] = new DriverModel1.ListEntity();
            // The id of the person just added is taken from the latest driver record.
            crew[i].setId(String.valueOf(last("driver").get("id")));
        }
        car = new CommissionAndDispatchOrderRquest();
        car.setCarNum(plate);
        car.setLoad(load);
        // The car joins the fleet made above, the latest fleet record.
        car.setFleetId(String.valueOf(last("fleet").get("id")));
        car.setDriver(crew[0]);
        car.setEscort(crew[1]);
        app.addCar(car);
        idle();
    }

    /** Opens 在线派车 from the detail, picks a car and gives its load in the dialog. */
    public static DispatchCarOnlineActivity pickCar(String id, String load) {
        CommissionOrderDetailActivity detail = start(CommissionOrderDetailActivity.class, new Intent().putExtra("entrId", id));
        tap(detail.getWindow().getDecorView(), "派车上线");
        DispatchCarOnlineActivity online = start(DispatchCarOnlineActivity.class, nextStarted(detail));
        // Always adds the car 苏A12345, so makeCar with that plate must have run first.
        addCar(online, "苏A12345", load);
        return online;
    }

    public static void addCar(DispatchCarOnlineActivity online, String plate, String load) {
        click(online, R.id.btn_select);
        Intent select = nextStarted(online);
        assertEquals(SelectCarActivity.class.getName(), select.getComponent().getClassName());
        SelectCarActivity cars = start(SelectCarActivity.class, select);
        // Clicks the row whose car has the given plate, not a fixed position.
        DispatchOrderTest.row(cars.findViewById(R.id.rcmy_charter_list), (DispatchCarInfoModel.ListEntity c) -> plate.equals(c.getCarNum())).performClick();
        // Robolectric does not return activity results by itself, so the picker's result intent is
        // fed back with -1, the value of Activity.RESULT_OK.
        Shadows.shadowOf(online).receiveResult(select, -1, Shadows.shadowOf(cars).getResultIntent());
        idle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_count)).setText(load);
        // The chosen car brings up a load dialog; the load is typed into it just above and
        // confirmed here.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    @Test
    public void dispatchesCarOnlineAndShowsSuccess() {
        String carrier = registerAndLogin("2");
        String shipper = registerAndLogin("1"); // orders the carrier's nearby car for a goods source (下单), which the carrier accepts: 待派车
        // The shipper places an order on a published goods source with 180 and the carrier's
        // enterprise id, creating the commission order read next.
        new TransportPrensent(new Quiet()).orderImmediately(MyReleaseSourceTest.publishSupply(0), 180, entId(carrier));
        idle();
        String id = String.valueOf(last("entrustorder").get("id"));
        // The carrier logs back in to accept the order addressed to its enterprise.
        logIn(carrier);
        new OrderFromUpStreamPrensent(new Quiet()).agreeOrderFromUpStreamByEntryID(id);
        idle();
        CommissionOrderDetailActivity detail = start(CommissionOrderDetailActivity.class, new Intent().putExtra("entrId", id)); // the source's places and times, the order's number and customer
        assertEquals("南京 装货时间：2024-03-05 上海 收货时间：2024-03-08 " + last("entrustorder").get("entrNum") + " 危运公司" + shipper, text(detail, R.id.tv_start_area) + " "
                + text(detail, R.id.tv_load_time) + " " + text(detail, R.id.tv_end_area) + " " + text(detail, R.id.tv_unload_time) + " " + text(detail, R.id.tv_commission_order_text)
                + " " + text(detail, R.id.tv_customer_text));
        makeCar("苏A12345", "14");
        makeCar("苏A54321", "6");
        DispatchCarOnlineActivity online = pickCar(id, "10");
        addCar(online, "苏A54321", "10");
        // Both cars are listed at load 10; deleting the first row leaves only 苏A54321 for
        // dispatch.
        tap(laidOut((View) online.findViewById(R.id.rv_list_paiche)).findViewById(R.id.tv_delete), "删除"); // the first car's row
        click(online, R.id.btn_paiche);
        assertEquals(DispatchCarSuccessActivity.class.getName(), nextStarted(online).getComponent().getClassName());
        List<Map<String, Object>> tasks = server.records("taskorder");
        String sent = new Gson().toJson(tasks.get(tasks.size() - 1));
        // The latest task order must name the remaining car and this commission order, and must
        // not contain the deleted car.
        assertTrue(sent, sent.contains("苏A54321") && !sent.contains("苏A12345") && sent.contains(id));
        DispatchOrderTest.depart(String.valueOf(tasks.get(tasks.size() - 1).get("id"))); // 出车
        // After the car departs, the order shows 运输中 in the 全部 tab.
        assertEquals("运输中", state(tab(3).findViewById(R.id.list), id));
    }

    @Test
    public void refusesLoadBeyondOrderAmount() {
        registerAndLogin("2");
        String id = createCommission();
        makeCar("苏A12345", "14");
        // createCommission assigns 30, so a load of 31 exceeds what is left to dispatch.
        DispatchCarOnlineActivity online = pickCar(id, "31");
        assertEquals("派车量已超出剩余可派数量咯！", ShadowToast.getTextOfLatestToast());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_count)).setText(".");   // a lone decimal point is no load
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填写派车量！", ShadowToast.getTextOfLatestToast());
        click(online, R.id.btn_paiche);
        // No car was accepted into the list, so the dispatch button refuses.
        assertEquals("请选择要派车的车辆！点击选择车辆按钮进行添加车辆。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsOrderCarsOnMap() {
        registerAndLogin("2");
        String id = createCommission();
        Map<String, Object> cars = new Gson().fromJson("{total:'2',onLineMove:'1',onLineStop:'0',offLine:'1',noData:'0',data:[{no:'苏A40001',"
                + "lat:'32.04',lng:'118.78',carStatus:'onLineMove'},{no:'苏A40002',lat:'31.23',lng:'121.47',carStatus:'offLine'}]}", Map.class);
        cars.put("entrId", id);   // the GPS system's answer for this order's cars
        // A bare transport order record is seeded only to get an id for the filtered answer.
        String tranId = (String) server.seed("transportorder", new HashMap<>()).get("id");
        Map<String, Object> ordered = new Gson().fromJson("{total:'1',data:[{no:'苏A40003',lat:'32.04',lng:'118.78',carStatus:'onLineMove'}]}", Map.class);
        ordered.put("entrId", id);   // and for its cars on one transport order
        ordered.put("tranId", tranId);
        // The filtered answer, with tranId, is seeded before the unfiltered one for the same
        // order.
        server.seed("position", ordered);
        server.seed("position", cars);
        ShadowMap.reset();
        CommissionOrderDetailActivity detail = start(CommissionOrderDetailActivity.class, new Intent().putExtra("entrId", id));
        tap(detail.getWindow().getDecorView(), "监控上线");
        Intent map = nextStarted(detail);
        assertEquals(CarOnMapActivity.class.getName(), map.getComponent().getClassName());
        CarOnMapActivity screen = start(CarOnMapActivity.class, map);
        // The map's load callback, captured by the shadow, is fired by hand.
        ShadowMap.loaded.onMapLoaded();
        idle();
        // The status tabs show the counts from the unfiltered answer, one per line.
        assertEquals("全部2\n行驶1\n停驶0\n离线1\n无数据0\n", screenText(screen.findViewById(R.id.tab)));
        assertEquals("苏A40001 苏A40002 ", plates());
        // Filtering by a transport order switches the markers to the answer carrying tranId,
        // leaving only 苏A40003.
        CarOnMapFragmentTest.filterBy(screen, R.id.iv_order_ticket_ding, OrderTicketFilterOnMap3Activity.class, "运输订单", 0);
        assertEquals("苏A40003 ", plates());
    }

    private static String plates() {
        String plates = "";
        for (com.amap.api.maps.model.Marker m : ShadowMap.markers) {
            // Only markers that carry a CarGpsModel and are not removed count. Each plate is
            // followed by a space, so two cars give 苏A40001 苏A40002 with a trailing space.
            if (m.getObject() instanceof CarGpsModel && !m.isRemoved()) plates += ((CarGpsModel) m.getObject()).no + " ";
        }
        return plates;
    }
}
