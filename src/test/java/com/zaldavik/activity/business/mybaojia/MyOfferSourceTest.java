package com.zaldavik.activity.business.mybaojia;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.MyOfferGoodsModel;
import com.zaldavik.activity.business.myfabuhuoyuan.MyReleaseSourceTest;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;
import com.zaldavik.activity.main.source.SourceMarketDetailActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Job 45: my quotes (我的报价). */
public class MyOfferSourceTest extends AppTest {

    @Test
    public void quoteIsListedAndOpensSourceDetail() {
        registerAndLogin("1");
        String other = MyReleaseSourceTest.publishSupply(0);
        String supplyId = MyReleaseSourceTest.publishSupply(0);
        Map<String, Object> truck = DispatchOrderTest.record("supply", other);
        truck.put("settlType", 2);   // priced per truck (按车次)
        server.seed("supply", truck);
        registerAndLogin("2");
        MyReleaseSourceTest.quote(other, "165");
        String bid = MyReleaseSourceTest.quote(supplyId, "175");
        // the platform shows the quote's bidding state
        Map<String, Object> row = DispatchOrderTest.record("supplybidding", bid);
        row.put("biddingStatusName", "待成交");
        server.seed("supplybidding", row);
        MyOfferSourceActivity list = start(MyOfferSourceActivity.class);
        // a row is the quoted goods, with the quote's state
        View quote = DispatchOrderTest.row(list.findViewById(R.id.list), (MyOfferGoodsModel.ListEntity q) -> supplyId.equals(q.getId()));
        assertEquals("待成交", ((TextView) quote.findViewById(R.id.tv_company_type)).getText().toString());
        assertEquals("180.0元/吨", ((TextView) quote.findViewById(R.id.tv_prince)).getText().toString());
        quote.performClick();
        Intent next = nextStarted(list);
        assertEquals(SourceMarketDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(supplyId, next.getStringExtra("flag_source_id"));
        SourceMarketDetailActivity detail = start(SourceMarketDetailActivity.class, next);
        assertEquals("货物：甲醇", text(detail, R.id.tv_goods_name));
        assertEquals("期望运价：180.0元/吨", text(detail, R.id.tv_price));
        DispatchOrderTest.row(list.findViewById(R.id.list), (MyOfferGoodsModel.ListEntity q) -> other.equals(q.getId())).performClick();
        assertEquals("期望运价：180.0元/车", text(start(SourceMarketDetailActivity.class, nextStarted(list)), R.id.tv_price));
    }
}
