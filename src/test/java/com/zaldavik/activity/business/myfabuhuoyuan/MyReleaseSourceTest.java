/*
 * Shared helpers create supplies and bids through the app's SupplyPresent instead of the screens,
 * and the tests cover the shipper's released-goods list, its detail, taking goods off shelf, and
 * accepting a carrier's bid. Each helper waits with idle() and then asserts that Quiet recorded no
 * failure, so a presenter error fails the calling test. Ids are read back from the last "supply"
 * or "supplybidding" record, which assumes nothing else is stored in between. Other test classes
 * reuse publishSupply, quote and Quiet.
 */
package com.zaldavik.activity.business.myfabuhuoyuan;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.MyReleaseGoodsModel;
import com.zaldavik.activity.business._model.entity.MyReleaseOrOfferGoodsDetailModel;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;
import com.zaldavik.activity.business.weituodan.CommissionOrderTest;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.requestModel.PublicGoodsRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.presenter.TransportPrensent;
import com.zaldavik.presenter.UserPresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My released goods (我的发布), their detail, off-shelf, and accepting a bid (报价). */
public class MyReleaseSourceTest extends AppTest {

    /** Quietly takes what a supply presenter hands back. */
    public static class Quiet implements ISupplyContract.View {
        /**
         * Holds the message of the latest onFail; null means no failure was reported.
         */
        public String failure;

        /**
         * Results are ignored; callers read what was stored from the server records instead.
         */
        @Override
        public void onSuccess(String tag, Object result) {
        }

        @Override
        public void onFail(String tag, String msg) {
            failure = msg;
        }
    }

    /**
     * The logged-in shipper publishes 30 t of 甲醇 (南京 to 上海, 5 to 8 March, 180 per ton or, with settlType "2", per truck) for bidding
     * through the app's presenter (as 发布货源 does). A status other than 0 is what the platform later sets. Returns the supply id.
     */
    public static String publishSupply(int status, String... settlType) {
        PublicGoodsRequest request = new PublicGoodsRequest();
        request.goods = new PublicGoodsRequest.GoodsBean();
        request.goods.mediName = "甲醇";
        request.goods.amount = "30";
        request.goods.price = "180";
        request.goods.biddingType = 1;
        // Only the first settlType argument is used; with none, "1" is sent, which
        // MyOfferSourceTest shows as per ton (元/吨).
        request.goods.settlType = settlType.length > 0 ? settlType[0] : "1";
        request.loadAddress = new PublicGoodsRequest.AddressBean();
        request.loadAddress.cityName = "南京";
        request.loadAddress.time = "2024-03-05";
        request.unloadAddress = new PublicGoodsRequest.AddressBean();
        request.unloadAddress.cityName = "上海";
        request.unloadAddress.time = "2024-03-08";
        Quiet quiet = new Quiet();
        new SupplyPresent(quiet).saveSupply(request);
        // idle() lets the save complete before the failure field and the stored record are read.
        idle();
        assertNull(quiet.failure);
        Map<String, Object> stored = last("supply");
        // A nonzero status is applied by seeding a map that carries only the same id and that
        // status; publishSupply(2) gives goods whose detail hides 下架 in
        // soldGoodsCannotBeTakenOffShelf.
        if (status != 0) server.seed("supply", new Gson().fromJson("{id:'" + stored.get("id") + "',status:" + status + "}", Map.class));
        return String.valueOf(stored.get("id"));
    }

    /** The logged-in carrier quotes on a supply through the app's presenter (as 我要报价 does), 30 t unless a weight is given. Returns the bid id. */
    public static String quote(String supplyId, String price, String... tons) {
        Quiet quiet = new Quiet();
        // The weight defaults to "30", the whole supply; the remark text and the null last
        // argument are always the same.
        new SupplyPresent(quiet).saveOffer(supplyId, price, tons.length > 0 ? tons[0] : "30", "三日内到", null);
        idle();
        assertNull(quiet.failure);
        List<Map<String, Object>> bids = server.records("supplybidding");
        // Returns the id of the last supplybidding record, taken to be the bid just saved.
        return String.valueOf(bids.get(bids.size() - 1).get("id"));
    }

    /**
     * Finds the row whose item id equals the given id; DispatchOrderTest.row fails if none
     * matches.
     */
    static View row(MyReleaseSourceActivity list, String id) {
        return DispatchOrderTest.row(list.findViewById(R.id.list), (MyReleaseGoodsModel.ListEntity g) -> id.equals(g.getId()));
    }

    @Test
    public void listOpensDetailWhichTakesGoodsOffShelf() {
        registerAndLogin("1");
        String other = publishSupply(0);
        String id = publishSupply(0);
        MyReleaseSourceActivity list = start(MyReleaseSourceActivity.class);
        row(list, id).performClick();
        Intent next = nextStarted(list);
        assertEquals(id, next.getStringExtra("id"));
        // The detail is told the bidding type "1" that publishSupply sent, and it shows this as
        // 竞价.
        assertEquals("1", next.getStringExtra("biddingType"));
        MyReleaseDetailActivity detail = start(MyReleaseDetailActivity.class, next);
        assertEquals("甲醇", text(detail, R.id.tv_goods_name));
        assertEquals("竞价", text(detail, R.id.tv_method_text));
        click(detail, R.id.tv_xiajia);
        assertEquals("下架成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // A new list is started so it reloads after the off-shelf.
        RecyclerView shelf = start(MyReleaseSourceActivity.class).findViewById(R.id.list); // the first tab: on the shelf
        List<String> onShelf = new ArrayList<>();
        for (Object g : ((BaseQuickAdapter<?, ?>) shelf.getAdapter()).getData()) onShelf.add(((MyReleaseGoodsModel.ListEntity) g).getId());
        assertTrue(onShelf + "", onShelf.contains(other) && !onShelf.contains(id));
    }

    @Test
    public void soldGoodsCannotBeTakenOffShelf() {
        registerAndLogin("1");
        String id = publishSupply(2);
        MyReleaseDetailActivity detail = start(MyReleaseDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("biddingType", "1"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_xiajia).getVisibility());
    }

    @Test
    public void shipperAcceptsCarrierBid() {
        // The shipper's account is kept so the test can log back in with it later; the carrier's
        // account is kept in the same way.
        String shipper = registerAndLogin("1");
        String id = publishSupply(0);
        registerAndLogin("2");
        // Three carriers bid: 190 for 30 t, 185 for 10 t and 175 for 22 t; these weights add up to
        // the 62 t that the detail reports later.
        String lost = quote(id, "190");
        registerAndLogin("2");
        String rest = quote(id, "185", "10");
        String carrier = registerAndLogin("2");
        String bid = quote(id, "175", "22");
        // Logging in through the presenter switches back to the same shipper instead of
        // registering a new one.
        new UserPresenter(new Answers()).login(shipper, "abc12345");
        idle();
        MyReleaseSourceActivity list = start(MyReleaseSourceActivity.class);
        row(list, id).findViewById(R.id.tv_make_bargain).performClick();
        BaoJiaActivity bids = start(BaoJiaActivity.class, nextStarted(list));
        RecyclerView rows = bids.findViewById(R.id.rv_bao_jia);
        String shown = rows(rows);   // both carriers' quotes, each with its firm and price
        assertTrue(shown, shown.contains("危运公司" + carrier) && shown.contains("175.0元/吨") && shown.contains("190.0元/吨"));
        // The 175 bid is chosen by id, and the confirmation dialog is accepted next.
        DispatchOrderTest.row(rows, (MyReleaseOrOfferGoodsDetailModel.BiddingListEntity b) -> bid.equals(b.getId())).findViewById(R.id.tv_sel).performClick();
        DispatchOrderTest.confirm();
        assertEquals("成交成功，等待承运商接单，请到委托单列表查看接单进度！", ShadowToast.getTextOfLatestToast());
        // The accepted bid keeps its quoted price, stored as the string "175".
        assertEquals("175", DispatchOrderTest.record("supplybidding", bid).get("price"));
        Object dealt = last("entrustorder").get("id");
        View choose = DispatchOrderTest.row(rows, (MyReleaseOrOfferGoodsDetailModel.BiddingListEntity b) -> rest.equals(b.getId())).findViewById(R.id.tv_sel);
        assertEquals(View.VISIBLE, choose.getVisibility());   // 22 of 30 t dealt: the other quotes stay open, and a nearby car the shipper orders gets the 8 t left
        // Orders directly from the enterprise behind the 190 bid at price 180, for the 8 t still
        // open after the 22 t deal; after this the 190 bid reads 未成交.
        new TransportPrensent(new CommissionOrderTest.Quiet()).orderImmediately(id, 180, (String) DispatchOrderTest.record("supplybidding", lost).get("entId"));
        idle();
        assertEquals("未成交", DispatchOrderTest.record("supplybidding", lost).get("biddingStatusName"));
        list = start(MyReleaseSourceActivity.class);   // all 30 t dealt: none left and no 议价; the detail totals the quotes and the orders
        // 30 t minus 22 t dealt minus 8 t ordered leaves 0.0 t.
        assertEquals("/0.0吨", ((android.widget.TextView) row(list, id).findViewById(R.id.tv_release)).getText().toString());
        assertEquals(View.GONE, row(list, id).findViewById(R.id.tv_make_bargain).getVisibility());
        MyReleaseDetailActivity detail = start(MyReleaseDetailActivity.class, new Intent().putExtra("id", id).putExtra("biddingType", "1"));
        // Three bids of 30, 10 and 22 t total 62.0 t.
        assertEquals("3报价/62.0吨", text(detail, R.id.tv_offer_info));
        // The dealt bid's 22 t and the direct order's 8 t make two commission orders totalling
        // 30.0 t.
        assertEquals("2委托单/30.0吨", text(detail, R.id.tv_commission_info));
        // The winning carrier logs in to see the commission order made from its 22 t bid.
        new UserPresenter(new Answers()).login(carrier, "abc12345");
        idle();
        shown = screenText(start(com.zaldavik.activity.business.weituodan.CommissionOrderActivity.class).findViewById(R.id.list));
        assertTrue(shown, shown.contains("甲醇") && shown.contains("南京") && shown.contains("22.0吨"));
        assertEquals("装货时间：2024-03-05", text(start(com.zaldavik.activity.business.weituodan.CommissionOrderDetailActivity.class,
                new Intent().putExtra("entrId", String.valueOf(dealt))), R.id.tv_load_time)); // a dealt order's detail: the source's places
        View mine = DispatchOrderTest.row(start(com.zaldavik.activity.business.mybaojia.MyOfferSourceActivity.class).findViewById(R.id.list),
                (com.zaldavik.activity.business._model.entity.MyOfferGoodsModel.ListEntity q) -> id.equals(q.getId()));
        // In the carrier's own quote list, the supply is marked 已成交.
        assertEquals("已成交", ((android.widget.TextView) mine.findViewById(R.id.tv_company_type)).getText().toString());
    }
}
