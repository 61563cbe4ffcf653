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
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.requestModel.PublicGoodsRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.presenter.UserPresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 44: my released goods (我的发布), their detail, off-shelf, and accepting a bid (报价). */
public class MyReleaseSourceTest extends AppTest {

    /** Quietly takes what a supply presenter hands back. */
    public static class Quiet implements ISupplyContract.View {
        public String failure;

        @Override
        public void onSuccess(String tag, Object result) {
        }

        @Override
        public void onFail(String tag, String msg) {
            failure = msg;
        }
    }

    /**
     * The logged-in shipper publishes 30 t of 甲醇 for bidding through the app's presenter (as 发布货源 does); the
     * platform then gives it its number, status and totals. Returns the supply id.
     */
    @SuppressWarnings("unchecked")
    public static String publishSupply(int status) {
        PublicGoodsRequest request = new PublicGoodsRequest();
        request.goods = new PublicGoodsRequest.GoodsBean();
        request.goods.mediName = "甲醇";
        request.goods.amount = "30";
        request.goods.price = "180";
        request.goods.biddingType = 1;
        request.loadAddress = new PublicGoodsRequest.AddressBean();
        request.loadAddress.cityName = "南京";
        request.unloadAddress = new PublicGoodsRequest.AddressBean();
        request.unloadAddress.cityName = "上海";
        Quiet quiet = new Quiet();
        new SupplyPresent(quiet).saveSupply(request);
        idle();
        assertNull(quiet.failure);
        List<Map<String, Object>> all = server.records("supply");
        Map<String, Object> composed = new Gson().fromJson("{tranNum:'YD0001',statusName:'竞价中',biddingType:'1',"
                + "mediName:'甲醇',amount:30,totalAmount:30,remaining:30,price:180,loadCityName:'南京',unloadCityName:'上海',"
                + "loadTime:'2024-03-05',biddingList:[],orderList:[],taskList:[]}", Map.class);
        composed.put("id", all.get(all.size() - 1).get("id"));
        composed.put("status", status);
        server.seed("supply", composed);
        return String.valueOf(composed.get("id"));
    }

    /** The logged-in carrier quotes on a supply through the app's presenter (as 我要报价 does). Returns the bid id. */
    public static String quote(String supplyId, String price) {
        Quiet quiet = new Quiet();
        new SupplyPresent(quiet).saveOffer(supplyId, price, "30", "三日内到", null);
        idle();
        assertNull(quiet.failure);
        List<Map<String, Object>> bids = server.records("supplybidding");
        return String.valueOf(bids.get(bids.size() - 1).get("id"));
    }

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
        assertEquals("1", next.getStringExtra("biddingType"));
        MyReleaseDetailActivity detail = start(MyReleaseDetailActivity.class, next);
        assertEquals("甲醇", text(detail, R.id.tv_goods_name));
        assertEquals("竞价", text(detail, R.id.tv_method_text));
        click(detail, R.id.tv_xiajia);
        assertEquals("下架成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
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
    @SuppressWarnings("unchecked")
    public void shipperAcceptsCarrierBid() {
        String shipper = registerAndLogin("1");
        String id = publishSupply(0);
        registerAndLogin("2");
        String bid = quote(id, "175");
        // the platform lists the bid on the supply
        Map<String, Object> supply = DispatchOrderTest.record("supply", id);
        supply.put("biddingList", new Gson().fromJson("[{id:'" + bid + "',entName:'安达危运',contacts:'钱八',"
                + "telephone:'13900000005',amount:30,price:175,status:1}]", List.class));
        server.seed("supply", supply);
        new UserPresenter(new Answers()).login(shipper, "abc12345");
        idle();
        MyReleaseSourceActivity list = start(MyReleaseSourceActivity.class);
        row(list, id).findViewById(R.id.tv_make_bargain).performClick();
        BaoJiaActivity bids = start(BaoJiaActivity.class, nextStarted(list));
        DispatchOrderTest.row(bids.findViewById(R.id.rv_bao_jia),
                (MyReleaseOrOfferGoodsDetailModel.BiddingListEntity b) -> bid.equals(b.getId())).findViewById(R.id.tv_sel).performClick();
        DispatchOrderTest.confirm();
        assertEquals("成交成功，等待承运商接单，请到委托单列表查看接单进度！", ShadowToast.getTextOfLatestToast());
    }
}
