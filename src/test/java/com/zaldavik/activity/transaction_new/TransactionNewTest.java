/*
 * End-to-end Robolectric tests of the trading screens against the in-memory `server`, with helpers
 * that build on one another. `place` feeds `publish`; `publish` and `quote` feed `twoQuotes`;
 * `twoQuotes`, `deal`, `archiveCar` and `dispatch` feed `dispatched`; `unloaded` moves a
 * dispatched order on to settlement. Other test classes call these helpers too. State passes only
 * through server records and the current login, so each `login` decides who the next screens act
 * for, and helper order matters. After a tap or presenter call, `idle()` lets the queued work
 * finish before anything is asserted.
 */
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
import com.zaldavik.activity.manage.carrier.MyCarrierSearchActivity;
import com.zaldavik.activity.transaction.TransactionAssignCarActivity;
import com.zaldavik.activity.transaction.certificates.TransactionElectronicCertificateNewActivity;
import com.zaldavik.activity.business._model.entity.DriverModel1;
import com.zaldavik.activity.business._model.entity.FleetModel;
import com.zaldavik.activity.business.weituodan.AddDriverOrFleetActivity;
import com.zaldavik.activity.business.weituodan.AddVehicleActivity;
import com.zaldavik.activity.business.weituodan.MatchDriverActivity;
import com.zaldavik.activity.manage._fleetAndDriver.AddDriverActivity;
import com.zaldavik.activity.manage._fleetAndDriver.CarManageActivity;
import com.zaldavik.activity.manage._fleetAndDriver.DriverManageActivity;
import com.zaldavik.activity.manage._fleetAndDriver.FleetCarDriverTest;
import com.zaldavik.activity.manage._fleetAndDriver.FleetManageActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.OfferListModel;
import com.zaldavik.model.requestModel.adress.AddressUpdateRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.presenter.UserPresenter;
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

/** The transaction_new screens (trade list, demand detail, deal, carriers, order, dispatch slip, address book). */
public class TransactionNewTest extends AppTest {

    /** The adapter position of the row whose field has the value (lists show every stored record). */
    static int position(RecyclerView list, java.util.function.Predicate<Object> wanted) {
        // Walks the adapter's data models, not its views, and returns the index of the first
        // match. Rows off screen are still found.
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (wanted.test(data.get(i))) return i;
        }
        // Fails the test with a message instead of returning an index that `row` would misuse.
        throw new AssertionError("row not listed");
    }

    /**
     * The first record of the resource with that id; `get()` throws when none exists.
     */
    static Map<String, Object> stored(String resource, String id) {
        return server.records(resource).stream().filter(r -> id.equals(r.get("id"))).findFirst().get();
    }

    /**
     * The latest popup the application shadow recorded, so call it straight after the tap that
     * opens the menu.
     */
    static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Logs in again as a user registered before. */
    public static void login(String phone) {
        // Uses the same fixed password that `register` is given in
        // `carriersOfOneNameCheckedTogetherAreAddedTogether`; `idle` lets the login request finish
        // before the next screen starts.
        new UserPresenter(new Answers()).login(phone, "abc12345");
        idle();
    }

    public static String firm(String phone) {
        // The firm name that test registers a second carrier under with `firm(first)`; the quotes
        // and searches here match rows by it.
        return "危运公司" + phone;
    }

    /** A place of the caller's address book, saved as the address form saves it; returns its id. */
    static String place(String city, int code, String detail, int type) {
        AddressUpdateRequest a = new AddressUpdateRequest();
        a.abbreviation = detail;
        a.cityName = city;
        a.cityCode = code;
        a.detailAddress = detail;
        // The form stores the type as text; 1 and 2 are passed for the load and unload places in
        // `publish`.
        a.type = String.valueOf(type);
        // `onFail` throws, so a refused save fails the test at once; the new id is then read from
        // the newest `address` record.
        new PublicPresent(new IPublicContract.View() {
            public void onSuccess(String tag, Object data) { }

            public void onFail(String tag, String msg) { throw new AssertionError(msg); }
        }).saveOrUpdateAddress(a);
        idle();
        return (String) last("address").get("id");
    }

    /** The logged-in shipper publishes a demand from 南京 to 上海; returns its id. */
    public static String publish(String weight, String price) {
        // Two fresh places per call, so each published demand has its own load and unload
        // addresses.
        String from = place("南京市", 320100, "江北化工园1号", 1), to = place("上海市", 310100, "金山化工区2号", 2);
        TransportationDemandPublishActivity form = TransportationDemandPublishTest.fill(2);
        TransportationDemandPublishTest.pickPlace(form, R.id.tv_right_load, from, "江北化工园1号", 1);
        TransportationDemandPublishTest.pickPlace(form, R.id.tv_right_unload, to, "金山化工区2号", 2);
        type(form, R.id.et_good_weight, weight);
        type(form, R.id.et_expect_price, price);
        click(form, R.id.btn_update);
        confirmDialog();
        // The id of the newest `supply` record, which is taken to be the demand just published.
        return (String) last("supply").get("id");
    }

    /** A shipper publishes two demands (40 t, 18 t), two carriers quote 30 t on the first, and the shipper logs in again: shipper, carriers, demands. */
    public static String[] twoQuotes() {
        // The dictionary entry is seeded so the publish form finds its goods type.
        String shipper = registerAndLogin("1");
        TransportationDemandPublishTest.dict("supply_type", "易燃液体", "3");
        // The first demand is 40 t at 500 and the second 18 t at 260. Both quotes go on the first.
        String first = publish("40", "500"), second = publish("18", "260");
        String a = com.zaldavik.activity.transaction.TransactionTest.quote(first, "480");
        String b = com.zaldavik.activity.transaction.TransactionTest.quote(first, "470");
        // The shipper logs in again so later steps act as the shipper.
        login(shipper);
        // Indices: 0 shipper, 1 and 2 the quoting carriers, 3 the quoted demand, 4 the unquoted
        // one.
        return new String[]{shipper, a, b, first, second};
    }

    /** The shipper closes the deal (成交) with a carrier firm's quote for a weight; returns the offer list. */
    public static TransactionOfferListActivity deal(String supplyId, String firm, String weight) {
        TransactionOfferListActivity offers = start(TransactionOfferListActivity.class, new Intent().putExtra("flag_source_id", supplyId).putExtra("flag_source_price", "500"));
        RecyclerView list = offers.findViewById(R.id.rv_list_content);
        // Finds the quote row by firm name and taps its deal button. The dialog's weight field is
        // then set and confirmed.
        row(list, position(list, o -> firm.equals(((OfferListModel.OfferListBean) o).firmName))).findViewById(R.id.tv_deal).performClick();
        idle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_offer_weight)).setText(weight);
        confirmDialog();
        return offers;
    }

    /** The logged-in carrier files a car in 车辆档案 with a new fleet, driver and escort. */
    public static void archiveCar(String plate, String load) {
        // The fleet is created first, because the car form picks the fleet, driver and escort by
        // the names made here.
        FleetManageActivity fleets = start(FleetManageActivity.class);
        click(fleets, R.id.tv_add_driver);
        AddDriverOrFleetActivity fleet = FleetCarDriverTest.follow(fleets, AddDriverOrFleetActivity.class);
        type(fleet, R.id.edt_name, plate + "车队");
        type(fleet, R.id.edt_captain, "王队长");
        type(fleet, R.id.edt_telephone, "13900000002");
        click(fleet, R.id.btn_sure);
        // The same form is filled twice: once with `tv_role1` for the "司机" person and once with
        // `tv_role2` for the "押运" person. Both share a phone and ID number.
        for (int role : new int[]{R.id.tv_role1, R.id.tv_role2}) {
            DriverManageActivity drivers = start(DriverManageActivity.class);
            click(drivers, R.id.tv_add_driver);
            AddDriverActivity driver = FleetCarDriverTest.follow(drivers, AddDriverActivity.class);
            type(driver, R.id.edt_name, (role == R.id.tv_role1 ? "司机" : "押运") + plate);
            type(driver, R.id.edt_telephone, "13900000003");
            type(driver, R.id.edt_ID, "320102198001011234");
            click(driver, role);
            click(driver, R.id.btn_sure);
        }
        CarManageActivity cars = start(CarManageActivity.class);
        click(cars, R.id.tv_add_driver);
        AddVehicleActivity car = FleetCarDriverTest.follow(cars, AddVehicleActivity.class);
        type(car, R.id.input_view_car_num, plate);
        type(car, R.id.edt_car_loadbearing, load);
        type(car, R.id.et_road_transport_permit, "320100001234");
        pick(car, R.id.tv_fleet, plate + "车队");
        pick(car, R.id.tv_driver, "司机" + plate);
        pick(car, R.id.tv_supercargo, "押运" + plate);
        click(car, R.id.tv_add);
        // The success toast confirms the car was saved before anything dispatches it.
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }

    /** Picks a fleet or crew member by name from the list the car form opens. */
    static void pick(android.app.Activity form, int field, String name) {
        click(form, field);
        // Keeps the launched intent, because the picked result must be handed back against that
        // same request.
        Intent asked = nextStarted(form);
        MatchDriverActivity match = start(MatchDriverActivity.class, asked);
        RecyclerView list = match.findViewById(R.id.list);
        // Rows are fleets or people depending on the field; anything that is not a fleet is cast
        // as a driver entry.
        clickRow(list, position(list, m -> name.equals(m instanceof FleetModel.ListEntity ? ((FleetModel.ListEntity) m).getName() : ((DriverModel1.ListEntity) m).getName())));
        // Feeds the match screen's result back to the form as `RESULT_OK`, the way a return from
        // that screen delivers it.
        Shadows.shadowOf(form).receiveResult(asked, android.app.Activity.RESULT_OK, Shadows.shadowOf(match).getResultIntent());
        idle();
    }

    /** The logged-in carrier ticks its cars on 指派车辆 of its order and dispatches them. */
    public static TransactionAssignCarActivity dispatch(String orderId, String... plates) {
        // The order's bottom button opens 指派车辆. Each plate's row is ticked by its car model before
        // `tv_my_offer` submits the batch.
        OrderDetailActivity order = start(OrderDetailActivity.class, new Intent().putExtra("order_id", orderId));
        click(order, R.id.fl_bottom_offer);
        TransactionAssignCarActivity assign = start(TransactionAssignCarActivity.class, nextStarted(order));
        RecyclerView cars = assign.findViewById(R.id.rv_content);
        for (String plate : plates) clickRow(cars, position(cars, c -> plate.equals(((com.zaldavik.model.reponseModel.CarModel) c).getPlateNumber())));
        click(assign, R.id.tv_my_offer);
        confirmDialog();
        return assign;
    }

    /** A dealt (30 t at 480) and accepted order of carrier A, with its two cars of 车辆档案 (15 t, 10 t) dispatched on it: shipper, carrier, demand, order. */
    public static String[] dispatched() {
        // Carrier A's quote is dealt for 30 t. The new order is the last record, and carrier A
        // accepts it through `tv_order_sure`.
        String[] t = twoQuotes();
        deal(t[3], firm(t[1]), "30");
        String order = (String) last("order").get("id");
        login(t[1]);
        click(start(OrderDetailActivity.class, new Intent().putExtra("order_id", order)), R.id.tv_order_sure);
        confirmDialog();
        // Seeds the danger class and plate colour dictionaries the car form reads before the two
        // cars are filed.
        TransportationDemandPublishTest.dict("danger_supply_type", "第3类易燃液体", "3");
        TransportationDemandPublishTest.dict("car_num_color", "黄色", "1");
        archiveCar("苏A58001", "15");
        archiveCar("苏A58002", "10");
        // 15 t + 10 t are dispatched on the 30 t order, which leaves 5 t;
        // `dispatchSlipIsVoidedWithAReason` asserts that remainder.
        dispatch(order, "苏A58001", "苏A58002");
        // Layout differs from `twoQuotes`: here index 2 is the demand and 3 the order.
        return new String[]{t[0], t[1], t[3], order};
    }

    /** The carrier taps 装货完成 on the certificates of the order's first slip, then again once unloaded: the order awaits settlement. */
    public static void unloaded(String orderId) {
        String slip = (String) server.records("dispatchcar").stream().filter(c -> orderId.equals(c.get("orderId"))).findFirst().get().get("id");
        // Each round opens the slip and its certificates anew, because the certificates screen
        // finishes after a confirmed tap. The first tap marks loading and the second unloading.
        for (int i = 0; i < 2; i++) {
            DispatchCarDetailActivity task = start(DispatchCarDetailActivity.class, new Intent().putExtra("task_id", slip));
            click(task, R.id.tv_look_offer);
            click(start(TransactionElectronicCertificateNewActivity.class, nextStarted(task)), R.id.tv_bottom_right);
            confirmDialog();
        }
    }

    @Test
    public void tradeListByStatusOpensTheDemand() {
        String[] t = twoQuotes();
        // Carrier A is dealt 20 t of the first demand, leaving its second demand untouched.
        deal(t[3], firm(t[1]), "20");
        String orderId = (String) last("order").get("id");
        String num = (String) stored("supply", t[3]).get("supplyNum");
        Intent intent = new Intent().putExtra("transaction_type", "1").putExtra("transaction_type_name", "竞价中");
        TransactionListNewActivity trades = start(TransactionListNewActivity.class, intent);
        RecyclerView list = trades.findViewById(R.id.rv_list_content);
        String shown = rows(list); // the shipper's two demands
        // Both of the shipper's demands must be listed; the first shows its two quotes.
        assertTrue(shown, shown.contains(num) && shown.contains((String) stored("supply", t[4]).get("supplyNum")) && shown.contains("生成订单") && shown.contains("报价数： 2") && shown.contains("成交数： 0吨"));
        // The row is found by demand number, and the intent it starts must name that demand.
        clickRow(list, position(list, r -> num.equals(((com.zaldavik.model.reponseModel.TradeModel) r).supplyNum)));
        assertEquals(t[3], nextStarted(trades).getStringExtra("flag_source_id"));
        login(t[1]); // the carrier whose quote was taken sees its order, and opens it
        trades = start(TransactionListNewActivity.class, intent);
        list = trades.findViewById(R.id.rv_list_content);
        // The dealt carrier sees the 20 t it may take.
        assertTrue(rows(list), rows(list).contains(num) && rows(list).contains("可接单量： 20吨"));
        // Row 0 is opened on the expectation that this carrier's order leads its list.
        clickRow(list, 0);
        Intent detail = nextStarted(trades);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailActivity order = start(OrderDetailActivity.class, detail);
        assertEquals(orderId, detail.getStringExtra("order_id"));
        assertEquals("承运商：" + firm(t[1]) + " 南京市-上海市 480元/吨", text(order, R.id.tv_carrier_name) + " " + text(order, R.id.tv_begin_area) + "-" + text(order, R.id.tv_end_area) + " " + text(order, R.id.tv_order_price));
        assertTrue(screenText(order.getWindow().getDecorView()).contains("20吨"));
        // `t[2]`, whose quote was not dealt, must not see the demand in its trades.
        login(t[2]); // the other carrier has no trade
        assertTrue(!rows(start(TransactionListNewActivity.class, intent).findViewById(R.id.rv_list_content)).contains(num));
    }

    static TransportationDemandDetailActivity demandDetail(String id) {
        return start(TransportationDemandDetailActivity.class, new Intent().putExtra("flag_source_id", id));
    }

    @Test
    public void demandDetailShowsItsQuotesAndAssignsCarriers() throws Exception {
        String[] t = twoQuotes();
        String id = t[3];
        TransportationDemandDetailActivity detail = demandDetail(id);
        assertEquals(stored("supply", id).get("supplyNum"), text(detail, R.id.tv_transaction_demand_id));
        assertTrue(text(detail, R.id.tv_publish_time).endsWith("生成运需单"));
        assertEquals("南京市 上海市 40吨", text(detail, R.id.tv_begin_area) + " " + text(detail, R.id.tv_end_area) + " " + text(detail, R.id.tv_good_weight));
        // Nothing is dealt yet, so weight and firm counts are zero.
        assertEquals("0吨 0家", text(detail, R.id.tv_pay_weight) + " " + text(detail, R.id.tv_pay_company)); // no deal yet
        assertEquals("查看报价(2)", text(detail, R.id.tv_look_offer));
        click(detail, R.id.tv_look_offer);
        assertEquals(TransactionOfferListActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        assertEquals("指派承运商", text(detail, R.id.tv_offer_cancel));
        click(detail, R.id.tv_offer_cancel);
        Intent assign = nextStarted(detail);
        assertEquals(DispatchCarrierActivity.class.getName(), assign.getComponent().getClassName());
        // With nothing dealt the remainder passed on is the full 40 t.
        assertEquals("40", assign.getStringExtra("flag_remainder"));
        click(detail, R.id.tv_offer_update);
        confirmDialog();
        // The same `detail` instance shows the new state, so it refreshed itself after confirming.
        assertTrue(text(detail, R.id.tv_publish_time).endsWith("成交结束")); // the detail reloads after each action
        TransportationDemandDetailActivity other = demandDetail(t[4]);
        click(other, R.id.iv_right);
        // Voids the second demand from its menu.
        popup().getContentView().findViewById(R.id.tv_delete_source).performClick();
        confirmDialog();
        assertTrue(text(other, R.id.tv_publish_time).endsWith("已作废"));
        assertEquals("重新编辑", text(other, R.id.tv_offer_cancel));   // re-edited, the voided demand is saved in its own place
        click(other, R.id.tv_offer_cancel);
        TransportationDemandPublishActivity edit = start(TransportationDemandPublishActivity.class, nextStarted(other));
        String places = stored("supply", t[4]).get("beginAddressId") + " " + stored("supply", t[4]).get("endAddressId");
        type(edit, R.id.et_expect_price, "270");   // its places kept as they were
        // The record count is taken before saving, so an unchanged count proves the edit updated
        // the voided demand rather than adding one.
        int demands = server.records("supply").size();
        click(edit, R.id.btn_update);
        confirmDialog();
        assertEquals(demands, server.records("supply").size());
        assertEquals("270", stored("supply", t[4]).get("price"));
        // The address ids are compared as a joined pair, so both places must be kept.
        assertEquals(places, stored("supply", t[4]).get("beginAddressId") + " " + stored("supply", t[4]).get("endAddressId"));
        // 分享 hands the share sheet a short link that the platform serves, naming this demand
        click(detail, R.id.iv_right);
        popup().getContentView().findViewById(R.id.tv_share).performClick();
        idle();
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("OnekeyShare");
        // Takes the `url=` token of the last share log message. If the message does not match,
        // `replaceAll` returns it unchanged and the request below fails.
        String url = shared.get(shared.size() - 1).msg.replaceAll(".* url=(\\S+) .*", "$1");
        // Fetches the short link and checks that the body it serves names this demand's id.
        String link = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(link, link.contains("\"resourceId\":\"" + id + "\""));
    }

    @Test
    public void dealClosedWithAQuoteShowsTheSuccessPage() {
        String[] t = twoQuotes();
        String offered = rows(start(TransactionOfferListActivity.class, new Intent().putExtra("flag_source_id", t[3])).findViewById(R.id.rv_list_content));
        // Both carriers quoted 30 t, and each row shows firm and weight on consecutive lines.
        assertTrue(offered, offered.contains(firm(t[1]) + "\n30吨") && offered.contains(firm(t[2]) + "\n30吨"));
        // 20 t of the 40 t demand is dealt to carrier A at its 480 quote.
        TransactionOfferListActivity offers = deal(t[3], firm(t[1]), "20");
        Intent success = nextStarted(offers);
        assertEquals(OfferDealSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(firm(t[1]), ((OfferListModel.OfferListBean) success.getSerializableExtra("flag_offer")).firmName);
        Map<String, Object> order = last("order");
        // The order keeps the firm, the dealt 20 t and carrier A's price of 480.
        assertEquals(firm(t[1]) + " 20 480", order.get("firmName") + " " + order.get("weight") + " " + order.get("dealPrice"));
        TransportationDemandDetailActivity dealt = demandDetail(t[3]);
        assertTrue(text(dealt, R.id.tv_publish_time).endsWith("生成订单"));
        assertEquals("20吨 20.00吨 1家", text(dealt, R.id.tv_pay_weight) + " " + text(dealt, R.id.tv_wait_pay_weight) + " " + text(dealt, R.id.tv_pay_company));
        String orders = rows(dealt.findViewById(R.id.rv_list_content)); // 我的订单
        assertTrue(orders, orders.contains(firm(t[1]) + "\n20吨\n480元/吨\n待承运商确认"));
        assertTrue(rows(start(TransactionOfferListActivity.class, new Intent().putExtra("flag_source_id", t[3])).findViewById(R.id.rv_list_content)).contains("竞价成功"));
        // Two new quotes on the second demand. The shipper then logs back in to deal all 18 t to
        // carrier `c`.
        String c = com.zaldavik.activity.transaction.TransactionTest.quote(t[4], "250"), d = com.zaldavik.activity.transaction.TransactionTest.quote(t[4], "255");
        login(t[0]);
        deal(t[4], firm(c), "18"); // the other demand, dealt in full to one of two carriers
        // The losing carrier `d` sees only its own quote, marked lost.
        login(d); // the other's 我的报价: its own quote only, lost
        String mine = rows(demandDetail(t[4]).findViewById(R.id.rv_list_content));
        assertTrue(mine, mine.contains(firm(d)) && !mine.contains(firm(c)) && mine.contains("竞价失败"));
    }

    @Test
    public void carriersAreAssignedWithinTheRemainder() {
        // The carrier registers first; registering the shipper afterwards leaves the shipper
        // logged in.
        String carrier = registerAndLogin("4"); // a carrier of user type 4, which the app counts as transport role too
        registerAndLogin("1");
        TransportationDemandPublishTest.dict("supply_type", "易燃液体", "3");
        String id = publish("30", "500"), other = publish("18", "260");
        Intent intent = new Intent().putExtra("flag_source_id", id).putExtra("flag_remainder", "30").putExtra("flag_source_price", "500");
        DispatchCarrierActivity dispatch = start(DispatchCarrierActivity.class, intent);
        click(dispatch, R.id.cl_pot_type);
        MyCarrierListActivity carriers = start(MyCarrierListActivity.class, nextStarted(dispatch));
        // Trimmed because the counter text may be padded.
        assertEquals("共 0 家 承运商", text(carriers, R.id.tv_cancel).trim());
        click(carriers, R.id.tv_enterprise_add); // 新增: the carrier registered in the app, found by its full firm name, is added
        MyCarrierSearchActivity search = start(MyCarrierSearchActivity.class, nextStarted(carriers));
        type(search, R.id.et_search, firm(carrier));
        click(search, R.id.tv_search);
        assertTrue(rows(search.findViewById(R.id.rv_list_content)).contains(firm(carrier) + "\n张三  " + carrier));
        click(search, R.id.iv_right_word);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("共 1 家 承运商", text(carriers, R.id.tv_cancel).trim());
        RecyclerView list = carriers.findViewById(R.id.rv_list_content);
        rows(list);
        row(list, position(list, c -> firm(carrier).equals(((com.zaldavik.model.reponseModel.EnterpriseNewModel) c).firmName))).performClick();
        idle();
        assertEquals(firm(carrier), text(dispatch, R.id.et_carrier_name));
        // 40 t exceeds the 30 t remainder and is refused with a toast.
        type(dispatch, R.id.et_dispatch_num, "40");
        click(dispatch, R.id.tv_add_carrier);
        assertEquals("指派量不能大于剩余量", ShadowToast.getTextOfLatestToast());
        type(dispatch, R.id.et_dispatch_num, "20");
        click(dispatch, R.id.tv_add_carrier);
        // After assigning 20 t of 30 t, 10.00 t is left to assign.
        assertEquals("10.00吨", text(dispatch, R.id.tv_expect_price));
        click(dispatch, R.id.tv_dispatch_car);
        confirmDialog();
        Intent success = nextStarted(dispatch);
        assertEquals(DispatchCarrierSuccessActivity.class.getName(), success.getComponent().getClassName());
        // One carrier was assigned, so one order is reported.
        assertEquals(1, success.getIntExtra("flag_order_num", 0));
        TransportationDemandDetailActivity assigned = demandDetail(id);
        assertTrue(text(assigned, R.id.tv_publish_time).endsWith("生成订单"));
        String orders = rows(assigned.findViewById(R.id.rv_list_content)); // 我的订单: the carrier's order for its share
        assertTrue(orders, orders.contains(firm(carrier)) && orders.contains("20.00吨") && orders.contains("待承运商确认"));
        // The other demand was not touched and is still only published.
        assertTrue(text(demandDetail(other), R.id.tv_publish_time).endsWith("生成运需单"));
        login(carrier); // the order reaches the carrier added
        Intent trades = new Intent().putExtra("transaction_type", "1").putExtra("transaction_type_name", "竞价中");
        assertTrue(rows(start(TransactionListNewActivity.class, trades).findViewById(R.id.rv_list_content)).contains((String) stored("supply", id).get("supplyNum")));
    }

    @Test
    public void carriersOfOneNameCheckedTogetherAreAddedTogether() {
        // A second carrier is registered by hand under the first carrier's firm name. Its SMS code
        // is read back from the server.
        String first = registerAndLogin("2"), second = "13900000079";   // a second carrier under the same full firm name
        UserPresenter users = new UserPresenter(new Answers());
        users.getValidateCode(second, "1");
        idle();
        users.register("2", "1", firm(first), "李四", second, "abc12345", server.smsCode(second), "");
        idle();
        registerAndLogin("1");
        MyCarrierListActivity carriers = start(MyCarrierListActivity.class);
        click(carriers, R.id.tv_enterprise_add);
        MyCarrierSearchActivity search = start(MyCarrierSearchActivity.class, nextStarted(carriers));
        type(search, R.id.et_search, firm(first));
        click(search, R.id.tv_search);
        // Row 1 is tapped because the first result starts checked; confirming then adds both.
        clickRow(search.findViewById(R.id.rv_list_content), 1);   // the first result is checked already
        click(search, R.id.iv_right_word);
        assertEquals("共 2 家 承运商", text(carriers, R.id.tv_cancel).trim());
        String listed = rows(carriers.findViewById(R.id.rv_list_content));
        assertTrue(listed, listed.contains(first) && listed.contains(second));
    }

    /** The order detail's state after an action: its time line ends with the status name. */
    static String shownState(String id) {
        // Starts a new detail each time, so the text reflects the stored state after the last
        // action.
        return text(start(OrderDetailActivity.class, new Intent().putExtra("order_id", id)), R.id.tv_publish_time);
    }

    @Test
    public void carrierAcceptsOrRefusesShipperVoidsOrConfirmsReceipt() {
        String[] t = twoQuotes();
        // Two orders on the first demand: 20 t to carrier A, who accepts, and 10 t to carrier B,
        // who refuses.
        deal(t[3], firm(t[1]), "20");
        String accepted = (String) last("order").get("id");
        deal(t[3], firm(t[2]), "10");
        String refused = (String) last("order").get("id");
        login(t[1]);
        click(start(OrderDetailActivity.class, new Intent().putExtra("order_id", accepted)), R.id.tv_order_sure);
        confirmDialog();
        login(t[2]);
        click(start(OrderDetailActivity.class, new Intent().putExtra("order_id", refused)), R.id.tv_order_refuse);
        confirmDialog();
        assertTrue(shownState(accepted).endsWith("已确认成交"));
        assertTrue(shownState(refused).endsWith("已拒绝"));
        login(t[1]); // the dealt order offers its first dispatch, of its whole weight
        OrderDetailActivity first = start(OrderDetailActivity.class, new Intent().putExtra("order_id", accepted));
        assertEquals("指派车辆", text(first, R.id.tv_offer));
        click(first, R.id.fl_bottom_offer);
        // Opened from the bottom button, the assign screen shows the order's full 20 t with
        // nothing dispatched yet.
        assertEquals("总量：20.0吨  已派0.0吨", text(start(TransactionAssignCarActivity.class, nextStarted(first)), R.id.tv_assign_weight));
        login(t[0]);
        OrderDetailActivity voided = start(OrderDetailActivity.class, new Intent().putExtra("order_id", accepted));
        click(voided, R.id.iv_right);
        // The shipper voids the accepted order through the menu's break entry and the reason
        // screen's cancel button.
        popup().getContentView().findViewById(R.id.tv_break).performClick();
        click(start(OrderReasonActivity.class, nextStarted(voided)), R.id.tv_offer_cancel);
        confirmDialog();
        assertTrue(shownState(accepted).endsWith("作废"));
        // Builds a separate order through the full flow, then loads and unloads it so it awaits
        // the shipper's settlement.
        String[] d = dispatched(); // an order awaiting settlement: the shipper confirms receipt with the actual freight
        unloaded(d[3]);
        login(d[0]);
        String id = d[3];
        OrderDetailActivity order = start(OrderDetailActivity.class, new Intent().putExtra("order_id", id));
        assertEquals(stored("order", id).get("orderNum"), text(order, R.id.tv_transaction_demand_id));
        clickRow(order.findViewById(R.id.rv_list_content), 0); // its slip was loaded, then unloaded
        String steps = rows(start(DispatchCarDetailActivity.class, nextStarted(order)).findViewById(R.id.rv_list_content));
        // `(?s)` lets `.` span the row breaks; the newest step is listed first.
        assertTrue(steps, steps.matches("(?s).*已卸货.*已装货.*已派车.*"));
        click(order, R.id.tv_look_offer);
        PopupWindow charge = popup();
        charge.getContentView().findViewById(R.id.tv_pop_submit).performClick();
        // An empty freight field is refused with a toast; after typing 2900 the stored price is
        // the text "2900".
        assertEquals("请输入实付运费！", ShadowToast.getTextOfLatestToast());
        ((TextView) charge.getContentView().findViewById(R.id.et_pw_carrier_price)).setText("2900");
        charge.getContentView().findViewById(R.id.tv_pop_submit).performClick();
        idle();
        assertEquals("2900", stored("order", id).get("price"));
        click(order, R.id.iv_right);
        // A settled order's menu offers only contact and QR code. A confirmed order, checked
        // below, adds 中止 and 作废.
        assertEquals("联系\n二维码\n", screenText(popup().getContentView()));
        // Back to the first shipper, who deals 5 t of its demand to carrier B.
        login(t[0]); // the demand's own shipper deals on its quotes
        deal(t[3], firm(t[2]), "5");
        String open = (String) last("order").get("id");
        login(t[2]);
        click(start(OrderDetailActivity.class, new Intent().putExtra("order_id", open)), R.id.tv_order_sure);
        confirmDialog();
        login(t[0]);
        OrderDetailActivity other = start(OrderDetailActivity.class, new Intent().putExtra("order_id", open));
        click(other, R.id.iv_right);
        assertEquals("中止\n作废\n联系\n二维码\n", screenText(popup().getContentView()));
        popup().getContentView().findViewById(R.id.tv_break).performClick();
        OrderReasonActivity reason = start(OrderReasonActivity.class, nextStarted(other));
        type(reason, R.id.et_reason, "货主取消");
        click(reason, R.id.tv_offer_cancel);
        confirmDialog();
        // After voiding with a typed reason, the stored order `type` becomes "2" and the success
        // toast is shown.
        assertEquals("2", stored("order", open).get("type"));
        assertEquals("该订单作废成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dispatchSlipIsVoidedWithAReason() {
        String[] d = dispatched();
        String first = (String) server.records("dispatchcar").stream().filter(c -> d[3].equals(c.get("orderId"))).findFirst().get().get("id");
        // Seeded figures: 15.2 t loaded and 15 t unloaded with a 0.2 t deficit on the first slip.
        // The second slip has no ticket.
        server.seed("ticket", record("taskId", first, "loadWeight", 15.2, "unloadWeight", 15, "deficit", 0.2)); // the weighbridge's ticket of the first slip
        OrderDetailActivity order = start(OrderDetailActivity.class, new Intent().putExtra("order_id", d[3]));
        assertTrue(text(order, R.id.tv_publish_time).endsWith("已派车"));
        // Two cars carry 25 t of the 30 t order, so 5 t remains.
        assertEquals("2辆 剩余: 5吨", text(order, R.id.tv_dispatched_vehicles) + " " + text(order, R.id.tv_surplus_weight));
        RecyclerView slips = order.findViewById(R.id.rv_list_content);
        assertTrue(rows(slips), rows(slips).contains("苏A58001\n") && rows(slips).contains("苏A58002\n") && rows(slips).contains("司机苏A58002\n押运苏A58002"));
        // The seeded slip shows its weights, and the slip without a ticket shows zeros.
        assertTrue(rows(slips), rows(slips).contains("装货量：15.2 吨\n卸货量：15.0 吨") && rows(slips).contains("装货量：0 吨\n卸货量：0.0 吨"));
        click(order, R.id.tv_dispatch_car_continue); // 指派车辆 lists the carrier's cars of 车辆档案 with their crew
        String cars = rows(start(TransactionAssignCarActivity.class, nextStarted(order)).findViewById(R.id.rv_content));
        // Each car row shows its dispatch weight from 车辆档案 and its crew.
        assertTrue(cars, cars.contains("苏A58001\n派单量15 吨\n司机苏A58001\n押运苏A58001") && cars.contains("苏A58002\n派单量10 吨"));
        clickRow(slips, 0);
        Intent opened = nextStarted(order);
        String taskId = opened.getStringExtra("task_id");
        DispatchCarDetailActivity slip = start(DispatchCarDetailActivity.class, opened);
        // The three texts are joined without separators, so the spaces in the expected string come
        // from the views' own texts.
        assertEquals(" 15.2吨 15吨 0.2吨", text(slip, R.id.tv_good_type) + text(slip, R.id.tv_expect_price) + text(slip, R.id.tv_good_weight));
        assertTrue(rows(slip.findViewById(R.id.rv_list_content)).contains("已派车"));   // its progress begins with the dispatch
        click(slip, R.id.iv_right);
        popup().getContentView().findViewById(R.id.tv_break).performClick();
        idle();
        Intent reasonIntent = nextStarted(slip);
        // The reason screen is given the same task id the slip was opened with.
        assertEquals(taskId, reasonIntent.getStringExtra("task_id"));
        DispatchCarReasonActivity reason = start(DispatchCarReasonActivity.class, reasonIntent);
        type(reason, R.id.et_reason, "车辆故障");
        click(reason, R.id.tv_offer_cancel);
        confirmDialog();
        // The typed reason is stored on the slip as its remark.
        assertEquals("车辆故障", stored("dispatchcar", taskId).get("remark"));
        assertTrue(reason.isFinishing());
        // With one slip voided, the order counts one car.
        assertEquals("1辆", text(start(OrderDetailActivity.class, new Intent().putExtra("order_id", d[3])), R.id.tv_dispatched_vehicles));
    }

    @Test
    public void addressBookEditsAnAddress() {
        registerAndLogin("1");
        // The only address type, so item 0 of the type dialog selects it.
        server.seed("dict", record("type", "address_type", "label", "装货地址", "value", "1"));
        AddressBookActivity book = start(AddressBookActivity.class, new Intent().putExtra("title", "地址簿").putExtra("flag_place_type", 1));
        for (int i = 1; i <= 2; i++) { // region, map pick, name and type, as a user fills a new address
            click(book, R.id.btn_add);
            AddressBookAddActivity add = start(AddressBookAddActivity.class, nextStarted(book));
            click(add, R.id.cl_province_city);
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // Wheel values: province 2, then city and district `i`, so the two passes give
            // different regions.
            int[] region = {2, i, i}; // 江苏省, then 南京市 玄武区 or 苏州市 吴中区
            for (int w = 0; w < 3; w++) {
                NumberPicker wheel = picker.findViewWithTag("options" + (w + 1));
                wheel.setValue(region[w]);
                // The change listener is fired by hand on the first two wheels so the next wheel
                // reloads its options. The third wheel feeds nothing, so it is skipped.
                if (w < 2) Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, region[w]);
            }
            picker.findViewWithTag("submit").performClick();
            click(add, R.id.iv_right_address);
            Intent map = nextStarted(add);
            start(SearchAddressOnMapActivity.class, map); // the map search opens; AMap finds nothing here, so its pick is handed back
            LocationInfo spot = new LocationInfo(32.05, 118.78);
            spot.detailAddress = "化工园路" + i + "号";
            // The map pick is delivered straight to the form as the map screen's result code with
            // a location and street.
            Shadows.shadowOf(add).receiveResult(map, Constants.RESULT_CODE_ADDRESS_MAP, new Intent().putExtra("flag_address_add", spot));
            idle();
            type(add, R.id.et_address_name, i == 1 ? "化工园仓库66" : "港区罐区66");
            click(add, R.id.cl_address_type);
            // Picks the first entry of the type dialog, the seeded 装货地址.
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
        // Addresses saved from the address book must not appear in this picker.
        assertTrue(((BaseQuickAdapter<?, ?>) places.getAdapter()).getData().isEmpty());   // 地址管理's picker lists none of these addresses
        for (String name : new String[]{"化工园仓库66", "港区罐区66"}) { // each is edited in place, showing and keeping its type
            String id = (String) server.records("address").stream().filter(a -> name.equals(a.get("abbreviation"))).findFirst().get().get("id");
            // The row is found by the stored id, so each edit opens the right address wherever it
            // is listed.
            row(list, position(list, a -> id.equals(((com.zaldavik.model.reponseModel.PlaceModel) a).id))).findViewById(R.id.tv_edit).performClick();
            AddressBookAddActivity form = start(AddressBookAddActivity.class, nextStarted(book));
            // The edit form has its own title and shows the stored type.
            assertEquals("编辑地址 装货地址", text(form, R.id.tv_title_name) + " " + text(form, R.id.et_address_type));
            type(form, R.id.et_address_name, name + "改");
            click(form, R.id.btn_update);
            confirmDialog();
            // Renaming keeps the same id, so the address is edited in place.
            assertEquals(name + "改", stored("address", id).get("abbreviation"));
            assertTrue(form.isFinishing());
        }
    }
}
