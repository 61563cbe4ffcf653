/*
 * Tests a carrier's list of its own quotes: supplies and quotes are created through
 * MyReleaseSourceTest's presenter helpers, then the rows, their price text and the navigation into
 * the supply's market detail are checked. One supply is priced per truck (settlType "2") and one
 * per ton, so the detail's price suffix can be checked both ways.
 */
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

import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My quotes (我的报价). */
public class MyOfferSourceTest extends AppTest {

    @Test
    public void quoteIsListedAndOpensSourceDetail() {
        registerAndLogin("1");
        // This supply is priced per truck, so its detail later reads 元/车, while the per-ton supply
        // reads 元/吨.
        String other = MyReleaseSourceTest.publishSupply(0, "2");   // priced per truck (按车次)
        String supplyId = MyReleaseSourceTest.publishSupply(0);
        // The first carrier quotes 170; the second registerAndLogin switches to another carrier,
        // who quotes both supplies, so only that carrier's two quotes should be listed.
        registerAndLogin("2");
        MyReleaseSourceTest.quote(supplyId, "170");
        registerAndLogin("2");
        MyReleaseSourceTest.quote(other, "165");
        MyReleaseSourceTest.quote(supplyId, "175");
        MyOfferSourceActivity list = start(MyOfferSourceActivity.class);
        // a row is the quoted goods and route, at the quote's own price; the other carrier's quote is not listed
        View quote = DispatchOrderTest.row(list.findViewById(R.id.list), (MyOfferGoodsModel.ListEntity q) -> supplyId.equals(q.getId()));
        String shown = screenText(quote);
        assertTrue(shown, shown.contains("南京") && shown.contains("上海") && shown.contains("2024-03-05装货"));
        // The row shows the carrier's own quote of 175, not the supply's asked 180, which appears
        // only in the detail.
        assertEquals("175.0元/吨", ((TextView) quote.findViewById(R.id.tv_prince)).getText().toString());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.list)).getAdapter()).getData().size());
        quote.performClick();
        Intent next = nextStarted(list);
        assertEquals(SourceMarketDetailActivity.class.getName(), next.getComponent().getClassName());
        // The supply id travels under "flag_source_id", not "id".
        assertEquals(supplyId, next.getStringExtra("flag_source_id"));
        SourceMarketDetailActivity detail = start(SourceMarketDetailActivity.class, next);
        assertEquals("货物：甲醇", text(detail, R.id.tv_goods_name));
        assertEquals("期望运价：180.0元/吨", text(detail, R.id.tv_price));
        // This row is clicked after the first detail was started, so nextStarted(list) now yields
        // the intent for the per-truck supply.
        DispatchOrderTest.row(list.findViewById(R.id.list), (MyOfferGoodsModel.ListEntity q) -> other.equals(q.getId())).performClick();
        assertEquals("期望运价：180.0元/车", text(start(SourceMarketDetailActivity.class, nextStarted(list)), R.id.tv_price));
    }
}
