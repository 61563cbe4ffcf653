/*
 * Robolectric tests that drive the goods-publishing form, the goods-type screens, the success
 * screen, the goods market and the invitation screens against a test server, then read back what
 * the server last stored in each collection. The helpers dict, choose and place feed the form's
 * pickers. publishGoods fills the whole form and returns the intent for the success screen, which
 * later tests start to reach the nearby-car list. Tests share server state: registerAndLogin and
 * UserPresenter.login switch the current user, so the order of logins decides who owns each
 * record. server.seed stands in for records the platform would produce, and the paging test
 * withdraws its tagged supplies when it ends.
 */
package com.zaldavik.activity.main.source;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.AppTest;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.R;
import com.zaldavik.activity.business.myfabuhuoyuan.MyReleaseSourceTest;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;
import com.zaldavik.activity.main.transport.TransportMarketDetailActivity2;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.fragment.HomeFragmentTest;
import com.zaldavik.model.requestModel.CapacitySaveRequest;
import com.zaldavik.presenter.TransportPrensent;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.model.reponseModel.GoodsModel;
import com.zaldavik.model.reponseModel.SourceModel;
import com.zaldavik.model.requestModel.SourcePlaceAddRequest;
import com.zaldavik.model.SourceListPageModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Publish goods for quotes, goods types, after publishing (nearby cars), the goods market and quoting. */
public class SourcePublishTest extends AppTest {

    /**
     * Seeds one dictionary entry. The label is the text the pickers list and the value is what the
     * form sends. For example, supply_type 易燃液体 maps to "3", which publishesGoodsForQuotes reads
     * back as goodsType "3".
     */
    static void dict(String type, String label, String value) {
        Map<String, Object> d = new HashMap<>();
        d.put("type", type);
        d.put("label", label);
        d.put("value", value);
        server.seed("dict", d);
    }

    /** Picks the row with the given label in the single-choice dialog on top. */
    static void choose(String label) {
        // Always works on the most recent dialog, so it must be called straight after the tap that
        // opens it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(String.valueOf(items.getItem(i)))) {
                // The row position is passed as both position and id. idle() lets the selection's
                // posted work finish before the caller reads the form.
                dialog.getListView().performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // If no row's string form equals the label, the test fails here rather than going on with
        // nothing picked.
        throw new AssertionError("no " + label);
    }

    /**
     * Only city, detail address and GPS are set. The city name is the text that later shows on the
     * form and is tapped to reopen the picker.
     */
    static SourcePlaceAddRequest place(String city, String address) {
        SourcePlaceAddRequest p = new SourcePlaceAddRequest();
        p.cityName = city;
        p.detailAddress = address;
        p.detailGps = "118.78,32.04";
        return p;
    }

    /**
     * Fills the 发货询价 form (addresses and goods come back from their pickers) and confirms; returns the next intent.
     * Terms, if given, are picked as 发布方式 and 交易范围; otherwise these stay as the form starts. A lone "面议" is
     * ticked instead of giving a price.
     */
    static Intent publishGoods(String... terms) {
        // Seeded before the form is started, on every call. choose stops at the first row whose
        // label matches, so repeated seeds with the same label and value give the same pick.
        dict("supply_type", "易燃液体", "3");
        dict("car_type", "罐车", "1");
        dict("settl_type", "月结", "2");
        SourcePublishActivity form = start(SourcePublishActivity.class);
        click(form, R.id.tv_choice_start_address);
        // Hands the form an address as if the InputAddressActivity opened by the click above had
        // returned it under the "address" key.
        Shadows.shadowOf(form).receiveResult(new Intent(form, InputAddressActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("address", place("南京市", "江北化工园1号")));
        click(form, R.id.tv_choice_end_address);
        Shadows.shadowOf(form).receiveResult(new Intent(form, InputAddressActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("address", place("上海市", "金山化工区2号")));
        View root = form.getWindow().getDecorView();
        // After both addresses come back, each city shows on the form. Tapping the load city must
        // start a screen with flag_add_history_local "1", and tapping the unload city one with
        // "2".
        for (String[] picked : new String[][]{{"南京市", "1"}, {"上海市", "2"}}) {   // a picked address is the row that changes it
            tap(root, picked[0]);
            assertEquals(picked[1], nextStarted(form).getStringExtra("flag_add_history_local"));
        }
        GoodsModel.GoodsBean goods = new GoodsModel.GoodsBean();
        goods.mediName = "丙酮";
        goods.inteCode = "UN1090";
        // The goods picker answers with a GoodsBean under flag_goods_sel. Its mediName is what the
        // stored supply's goods carry.
        tap(root, "货物信息");
        Shadows.shadowOf(form).receiveResult(new Intent(form, GoodsTypeActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("flag_goods_sel", goods));
        tap(root, "货物类别");
        choose("易燃液体");
        tap(root, "所需车型");
        choose("罐车");
        tap(root, "结算方式");
        choose("月结");
        // Two terms set publish type and trade range through their dialogs. One term is tapped as
        // on-screen text after the price is typed. With no terms both steps are skipped and the
        // form's starting choices are kept.
        if (terms.length > 1) {
            click(form, R.id.tv_publish_type);
            choose(terms[0]);
            click(form, R.id.tv_trade_range);
            choose(terms[1]);
            // Cleared so that the reminder toast does not trip the no-toast check made after
            // publishing.
            ShadowToast.reset();   // 限合作承运商 only reminds the user
        }
        type(form, R.id.et_goods_amount, "20");
        type(form, R.id.et_prince, "300");
        // Runs after the price is typed. With "面议" the stored goods price is then "0", as the
        // negotiable-price test checks.
        if (terms.length == 1) tap(root, terms[0]);
        type(form, R.id.et_contract, "张三");
        click(form, R.id.btn_publish_goods);
        // No toast means every validation passed. A message such as "请填写装货地址" would fail the test
        // here, before the confirm dialog is reached.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent next;
        // Skips any other screens started after confirming until PublishSuccessActivity comes up.
        // If none does, null is returned.
        do next = nextStarted(form); while (next != null && !next.getComponent().getClassName().equals(PublishSuccessActivity.class.getName()));
        return next;
    }


    @Test
    public void publishesGoodsForQuotes() {
        // Registers a user of type "1", the shipper side, so the publish form can be used.
        registerAndLogin("1");
        Intent next = publishGoods();
        assertEquals(PublishSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("publish_goods", next.getStringExtra("from"));
        // The newest supply record. Numbers come back as Long and form text as String, hence 1L
        // beside "300".
        Map<String, ?> goods = (Map<String, ?>) last("supply").get("goods");
        assertEquals("丙酮", goods.get("mediName"));
        assertEquals("300", goods.get("price"));
        assertEquals("1", goods.get("carType"));
        assertEquals("2", goods.get("settlType"));
        assertEquals("3", goods.get("goodsType"));
        // With no terms passed, the form's starting choices are stored as 1. Picking 定价抢单 and
        // 限合作承运商 below turns both fields into 2.
        assertEquals(1L, goods.get("biddingType"));
        assertEquals(1L, last("supply").get("quotationAuthority"));
        assertEquals("", ((Map<String, ?>) last("supply").get("unloadAddress")).get("time"));   // no unload date picked

        // This is a second publish in the same test, so last("supply") now refers to this newer
        // record.
        publishGoods("定价抢单", "限合作承运商");
        assertEquals(2L, ((Map<String, ?>) last("supply").get("goods")).get("biddingType"));
        assertEquals(2L, last("supply").get("quotationAuthority"));
    }

    @Test
    public void publishRefusesMissingLoadAddress() {
        registerAndLogin("1");
        SourcePublishActivity form = start(SourcePublishActivity.class);
        // Nothing has been filled in, and the load address is the first thing checked.
        click(form, R.id.btn_publish_goods);
        assertEquals("请填写装货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsGoodsTypeAndPicksIt() {
        registerAndLogin("1");
        // Seeded with label II类 and value 2. The picked GoodsBean later carries the label, not the
        // value, in sortPack.
        dict("pack_type", "II类", "2");
        GoodsTypeActivity types = start(GoodsTypeActivity.class);
        click(types, R.id.iv_right_word);
        // AddGoodsActivity is started with the intent the list actually fired, so any extras it
        // set carry over.
        AddGoodsActivity add = start(AddGoodsActivity.class, nextStarted(types));
        type(add, R.id.et_goods_name, "甲苯");
        type(add, R.id.et_un_code, "UN1294");
        click(add, R.id.tv_goods_pack_type);
        choose("II类");
        click(add, R.id.btn_confirm);
        // A finishing screen shows the save went through. The stored goods record is then checked
        // by its UN code.
        assertTrue(add.isFinishing());
        assertEquals("UN1294", last("goods").get("inteCode"));
        // Delivers RESULT_OK with no data, after which the list must show the new goods.
        Shadows.shadowOf(types).receiveResult(new Intent(types, AddGoodsActivity.class), Activity.RESULT_OK, null);
        idle();
        RecyclerView list = types.findViewById(R.id.rv_user_address);
        String shown = HomeFragmentTest.rows(list);
        assertTrue(shown, shown.contains("甲苯"));
        // Walks the adapter data to the row whose mediName is the new goods. The contains check
        // above ensures that such a row exists.
        int row = 0;
        while (!"甲苯".equals(((GoodsModel.GoodsBean) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().get(row)).mediName)) row++;
        HomeFragmentTest.clickRow(list, row);
        // Clicking a row sets the goods-type screen's result rather than starting a screen, so the
        // pick is read from the result intent.
        GoodsModel.GoodsBean picked = (GoodsModel.GoodsBean) Shadows.shadowOf(types).getResultIntent().getSerializableExtra("flag_goods_sel");
        assertEquals("II类", picked.sortPack);
    }

    @Test
    public void ordersNearbyCarAfterPublishing() {
        // The carrier registers first so its entId can be read from the newest user record before
        // the shipper logs in.
        String carrier = registerAndLogin("2");
        Object carrierEnt = last("user").get("entId");
        registerAndLogin("1");
        Intent success = publishGoods();
        Object supplyId = last("supply").get("id");
        // Links the new supply to the carrier's firm. PublishSuccessActivity lists these under
        // rv_suggest.
        Map<String, Object> car = new HashMap<>();   // cars near the load place, as the platform finds them by GPS
        car.put("supplyId", supplyId);
        car.put("entId", carrierEnt);
        car.put("carNum", "苏A12345");
        car.put("telephone", "13800000001");
        server.seed("wphtowner", car);
        PublishSuccessActivity done = start(PublishSuccessActivity.class, success);
        RecyclerView cars = done.findViewById(R.id.rv_suggest);
        // Called for its side effect of laying out the list, so that the view holder at position 0
        // exists for the click below.
        HomeFragmentTest.rows(cars);
        cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_deal).performClick();
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("下单成功"));
        // The 300 typed on the form is stored as a number, so its string form is "300.0".
        assertEquals("300.0", String.valueOf(last("entrustorder").get("price")));
        String row = screenText(DispatchOrderTest.row(start(SourceMarketActivity.class).findViewById(R.id.rv_content), (SourceModel s) -> supplyId.equals(s.id)));
        assertTrue(row, row.contains("20.0吨/20.0吨") && row.contains("个人用户"));   // the market shows the weight dealt, and a publisher not yet approved
        // Logs back in as the first carrier with the password registerAndLogin used.
        new UserPresenter(new Answers()).login(carrier, "abc12345");   // the 委托单 awaits the ordered carrier
        idle();
        String shown = screenText(start(com.zaldavik.activity.business.weituodan.CommissionOrderActivity.class).findViewById(R.id.list));
        assertTrue(shown, shown.contains("丙酮") && shown.contains("南京市") && shown.contains("20.0吨"));
        // A new carrier account, which was not ordered, must not see the same 委托单.
        registerAndLogin("2");
        shown = screenText(start(com.zaldavik.activity.business.weituodan.CommissionOrderActivity.class).findViewById(R.id.list));
        assertTrue(shown, !shown.contains("丙酮"));
    }

    @Test
    public void orderAtANegotiablePriceRefusesAPriceThatIsNoNumber() {
        registerAndLogin("2");
        Object carrierEnt = last("user").get("entId");
        registerAndLogin("1");
        // A single term takes the negotiable path, so no price is sent.
        Intent success = publishGoods("面议");
        assertEquals("0", ((Map<String, ?>) last("supply").get("goods")).get("price"));
        Map<String, Object> car = new HashMap<>();   // a car near the load place, as the platform finds it by GPS
        car.put("supplyId", last("supply").get("id"));
        car.put("entId", carrierEnt);
        car.put("carNum", "苏A12345");
        server.seed("wphtowner", car);
        PublishSuccessActivity done = start(PublishSuccessActivity.class, success);
        RecyclerView cars = done.findViewById(R.id.rv_suggest);
        // Taken before the click, so that the count check at the end shows no order was stored.
        int orders = server.records("entrustorder").size();
        laidOut(cars).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_deal).performClick();
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();   // 请输入运价, as no price was given
        ((TextView) ((android.view.ViewGroup) ask.findViewById(R.id.custom)).getChildAt(0)).setText(".");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("请输入运价！", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.records("entrustorder").size());
    }

    @Test
    public void carrierQuotesOnSourceFromMarket() {
        // This shipper's firm is certified, so its source shows 企业认证 in the market.
        String shipper = HomeFragmentTest.certified("1");
        SourceMarketActivity before = start(SourceMarketActivity.class);
        // The market's daily totals are read before publishing, so the checks below depend only on
        // the three supplies added here.
        long count = Long.parseLong(text(before, R.id.tv_new_add));
        double tons = Double.parseDouble(text(before, R.id.tv_amount));
        publishGoods();
        Object supplyId = last("supply").get("id");
        String perTon = MyReleaseSourceTest.publishSupply(0);
        registerAndLogin("1");   // a shipper not yet approved
        // perTruck belongs to an unapproved shipper, so it is the personal source in the filter
        // checks.
        String perTruck = MyReleaseSourceTest.publishSupply(0, "2");   // priced per truck (按车次)
        registerAndLogin("2");
        SourceMarketActivity market = start(SourceMarketActivity.class);
        // Three supplies were published. publishGoods adds 20 t, so the two MyReleaseSourceTest
        // supplies make up the other 60 of the 80.
        assertEquals(count + 3, Long.parseLong(text(market, R.id.tv_new_add)));   // 当日新增 and 今日吨 follow what was published today
        assertEquals(tons + 80, Double.parseDouble(text(market, R.id.tv_amount)), 0.001);
        RecyclerView list = market.findViewById(R.id.rv_content);
        HomeFragmentTest.rows(list);
        String shown = screenText(DispatchOrderTest.row(list, (SourceModel s) -> supplyId.equals(s.id)));
        assertTrue(shown, shown.contains("丙酮") && shown.contains("南京市") && shown.contains("上海市") && shown.contains("0.0吨/20.0吨") && shown.contains("企业认证"));
        // Both checkboxes are read after each tap rather than assumed. The certified source is
        // hidden only when person alone is ticked. The personal source is hidden only when auth
        // alone is ticked. Tapping each filter twice therefore checks it on and then off.
        for (String filter : new String[]{"个人发布", "个人发布", "认证企业", "认证企业"}) {   // a certified firm's source is listed under 认证企业 alone, a person's under 个人发布
            tap(market.getWindow().getDecorView(), filter);
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) market.findViewById(R.id.refresh_layout)).autoRefresh();
            idle();
            List<String> ids = ((com.chad.library.adapter.base.BaseQuickAdapter<SourceModel, ?>) list.getAdapter()).getData().stream().map(s -> s.id).collect(java.util.stream.Collectors.toList());
            boolean auth = ((android.widget.CheckBox) market.findViewById(R.id.cb_auth)).isChecked(), person = ((android.widget.CheckBox) market.findViewById(R.id.cb_person)).isChecked();
            assertEquals(filter + ids, !person || auth, ids.contains(supplyId));
            assertEquals(filter + ids, !auth || person, ids.contains(perTruck));
        }
        // perTon is priced per ton and perTruck per truck. Both the row and the detail screen must
        // show the matching unit.
        for (String[] source : new String[][]{{perTon, "180.0元/吨"}, {perTruck, "180.0元/车"}}) {   // the detail prices a source in its row's unit
            View row = DispatchOrderTest.row(list, (SourceModel s) -> source[0].equals(s.id));
            assertEquals(source[1], ((TextView) row.findViewById(R.id.tv_prince)).getText().toString());
            row.performClick();
            assertEquals("期望运价：" + source[1], text(start(SourceMarketDetailActivity.class, nextStarted(market)), R.id.tv_price));
        }
        // Walks the adapter data to the certified source's row.
        int row = 0;
        while (!supplyId.equals(((com.zaldavik.model.reponseModel.SourceModel) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().get(row)).id)) row++;
        HomeFragmentTest.clickRow(list, row);
        Intent next = nextStarted(market);
        // The market passes the source id to the detail screen under flag_source_id.
        assertEquals(supplyId, next.getStringExtra("flag_source_id"));
        SourceMarketDetailActivity detail = start(SourceMarketDetailActivity.class, next);
        assertEquals("结算方式：月结", text(detail, R.id.tv_settl_type));
        click(detail, R.id.tv_offer);
        // The quote form is a PopupWindow, not a dialog, so it is fetched from the application's
        // shadow.
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) pop.findViewById(R.id.et_pw_carrier_price)).setText("280");
        ((TextView) pop.findViewById(R.id.et_weight)).setText("20");
        pop.findViewById(R.id.tv_pop_submit).performClick();
        idle();
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> offer = last("supplybidding");
        assertEquals(supplyId, offer.get("supplyId"));
        // The price is stored as the text typed into the popup, "280".
        assertEquals("280", offer.get("price"));
        // The certified shipper logs back in. The first row of its offer list must open the quoted
        // source.
        new UserPresenter(new Answers()).login(shipper, "abc12345");   // the owner's 报价通知 list holds the quote
        idle();
        com.zaldavik.activity.message.MessageShipperOfferListActivity offers = start(com.zaldavik.activity.message.MessageShipperOfferListActivity.class);
        clickRow(offers.findViewById(R.id.fqz_recycler_view), 0);
        assertEquals(supplyId, nextStarted(offers).getStringExtra("flag_source_id"));
    }

    @Test
    public void marketKeepsItsPublisherFilterOnLaterPages() throws Exception {
        List<Object> personal = new java.util.ArrayList<>();
        // Seeds 23 supplies: 20 tagged "1" and three tagged "2" whose ids are kept. The later
        // pages therefore hold both kinds.
        for (int i = 0; i < 23; i++) {   // from certified firms (tag 1), the last three from persons (tag 2)
            Object id = server.seed("supply", com.zaldavik.activity.transaction.TransactionTest.record("tag", i < 20 ? "1" : "2")).get("id");
            if (i >= 20) personal.add(id);
        }
        SourceMarketActivity market = start(SourceMarketActivity.class);
        // With 认证企业 ticked, no source tagged "2" may appear on any page.
        tap(market.getWindow().getDecorView(), "认证企业");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) market.findViewById(R.id.refresh_layout)).autoRefresh();
        idle();
        // Three calls load pages 2, 3 and 4. If the filter were dropped after the first page, a
        // personal source would be listed.
        for (int page = 2; page <= 4; page++) {   // scrolled to the end
            market.onLoadMoreRequested();
            idle();
        }
        List<SourceModel> shown = ((com.chad.library.adapter.base.BaseQuickAdapter) ((RecyclerView) market.findViewById(R.id.rv_content)).getAdapter()).getData();
        // At least the 20 certified seeds must be listed, and none of the personal ones.
        assertTrue(shown.size() >= 20 && shown.stream().noneMatch(s -> personal.contains(s.id)));
        for (Map<String, Object> s : server.records("supply")) {   // the other market tests find their sources on the first page
            // Withdraws every seeded supply, since each carries a tag key.
            if (s.containsKey("tag")) com.zaldavik.activity.main.UpdateAndAdvertTest.withdraw("wph-platform/base/supply", s);
        }
    }

    @Test
    public void marketSearchesTheStartAreaPickedLast() {
        SourceMarketActivity market = start(SourceMarketActivity.class);
        // Two picks in a row. The search must use the second one, not the one kept from the first
        // round.
        for (int province : new int[]{2, 3}) {   // 江苏省, then 山东省 after coming back from the list
            click(market, R.id.tv_start_province);
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The province wheel is found by its tag options1.
            NumberPicker wheel = picker.findViewWithTag("options1");
            wheel.setValue(province);
            // NumberPicker.setValue does not notify the listener, so the change is reported by
            // hand, as a user scroll would do.
            Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, province);
            picker.findViewWithTag("submit").performClick();
            click(market, R.id.btn_look_for_good);
            Intent list = nextStarted(market);
            // The first two characters of the searched load area code differ between the two
            // provinces picked, so they show which pick was used.
            assertEquals(province == 2 ? "32" : "37", ((SourceListPageModel) list.getSerializableExtra("flag_source_search")).loadAddressCode.substring(0, 2));
            // Finishing the list screen brings the market back to the front for the next round.
            start(SourceMarketListActivity.class, list).finish();
        }
    }

    @Test
    public void invitesCarrierToQuoteOnMySources() {
        String shipper = registerAndLogin("1");
        publishGoods();
        Object other = last("supply").get("id");   // invited on too
        // A second supply by the same shipper. supplyId refers to this one.
        publishGoods();
        Object supplyId = last("supply").get("id");
        String carrier = registerAndLogin("2");
        CapacitySaveRequest capacity = new CapacitySaveRequest();
        capacity.loadCityName = "南京市";
        capacity.unloadCityName = "上海市";
        capacity.telephone = "13900000029";
        // A capacity record for the carrier, from 南京市 to 上海市. onFail throws so a failed save stops
        // the test at once instead of at last("carsource").
        new TransportPrensent(new ITransportContract.View() {
            public void onSuccess(String tag, Object result) { }

            public void onFail(String tag, String msg) { throw new AssertionError(msg); }
        }).saveCapacity(capacity);
        idle();
        Map<String, Object> car = last("carsource");
        // The shipper logs back in to view the carrier's capacity and invite it.
        new UserPresenter(new Answers()).login(shipper, "abc12345");
        idle();
        TransportMarketDetailActivity2 detail = start(TransportMarketDetailActivity2.class,
                new Intent().putExtra("flag_source_id", (String) car.get("id")));
        tap(detail.getWindow().getDecorView(), "拨打电话");
        // The call only starts after its prompt is confirmed. The dialed number is the telephone
        // saved with the capacity.
        AccountTest.confirmDialog();
        assertEquals("tel:13900000029", nextStarted(detail).getDataString());
        click(detail, R.id.tv_weituo);
        OfferInvitationActivity2 invite = start(OfferInvitationActivity2.class, nextStarted(detail));
        RecyclerView list = invite.findViewById(R.id.rv_content);
        HomeFragmentTest.rows(list);
        // Rows are laid out before the assertion. Each unquoted source shows 0.0 of its 20.0 tons
        // dealt.
        assertTrue(HomeFragmentTest.rows(list), HomeFragmentTest.rows(list).contains("0.0吨/20.0吨"));
        // Ticks both supplies by walking the adapter data to each id.
        for (Object ticked : new Object[]{supplyId, other}) {
            int row = 0;
            while (!ticked.equals(((com.zaldavik.model.reponseModel.SourceModel) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().get(row)).id)) row++;
            HomeFragmentTest.clickRow(list, row);
        }
        click(invite, R.id.tv_publish_source);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> invitation = last("invitationoffer");
        // supplyId is one comma-joined string. Only membership is checked, so the order of the ids
        // is free.
        assertTrue(java.util.Arrays.asList(((String) invitation.get("supplyId")).split(",")).containsAll(java.util.Arrays.asList(supplyId, other)));
        assertEquals(car.get("id"), invitation.get("carSourceId"));
        assertTrue(car.get("entId") != null && car.get("entId").equals(invitation.get("carrierEntId")));
        new UserPresenter(new Answers()).login(carrier, "abc12345");   // the invited carrier's 消息中心 holds the invitation
        idle();
        com.zaldavik.activity.message.MessageListActivity messages = start(com.zaldavik.activity.message.MessageListActivity.class);
        RecyclerView centre = messages.findViewById(R.id.rv_content);
        // Each ticked source gives its own message in the carrier's message centre.
        assertEquals(2, centre.getAdapter().getItemCount());   // a notice for each source, titled and naming the goods
        for (int i = 0; i < 2; i++) assertTrue(screenText(laidOut(centre).findViewHolderForAdapterPosition(i).itemView).startsWith("邀请报价\n危运公司" + shipper + "邀请报价：丙酮\n"));
        clickRow(centre, 0);
        assertEquals("INVITATION_BIDDING", nextStarted(messages).getStringExtra("mtype"));
        com.zaldavik.activity.message.MessageInvitationListActivity invited = start(com.zaldavik.activity.message.MessageInvitationListActivity.class);   // and its 邀请报价 list
        String shown = screenText(invited.findViewById(R.id.rv_content));
        assertTrue(shown, shown.contains("南京市") && shown.contains("上海市") && shown.contains("丙酮") && shown.contains("20吨"));
        List<Object> opened = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {   // each opens its source's detail: its weight, what is left, no deal yet, open
            clickRow(invited.findViewById(R.id.rv_content), i);
            Intent next = nextStarted(invited);
            opened.add(next.getStringExtra("flag_source_id"));
            com.zaldavik.activity.transaction_new.TransportationDemandDetailActivity source = start(com.zaldavik.activity.transaction_new.TransportationDemandDetailActivity.class, next);
            // Joins three fields: the source's weight, what is left (still the full 20 吨) and the
            // count of firms dealt (0家).
            assertEquals("20吨20吨0家", text(source, R.id.tv_good_weight) + text(source, R.id.tv_wait_pay_weight) + text(source, R.id.tv_pay_company));
            assertTrue(text(source, R.id.tv_publish_time).endsWith("生成运需单"));
        }
        assertTrue(opened.containsAll(java.util.Arrays.asList(supplyId, other)));
    }
}
