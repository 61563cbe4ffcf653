/*
 * Assigns a carrier to part of a newly created transport order and checks the commission order the
 * server stores for it. openAppointWithCarrier creates two orders, opens the assign screen from
 * the first one's success page and delivers a picked carrier as an activity result; the amount and
 * price dialog then appears. The tests either confirm a valid share and submit it, or feed the
 * dialog amounts it must refuse.
 */
package com.zaldavik.activity.main.source;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.main.transport.AddTradeOrderTest;
import com.zaldavik.model.reponseModel.CooperationCompanyModel;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Assign a carrier to a new transport order (指派承运商). */
public class AppointTradeCompanyTest extends AppTest {

    /** Creates two orders through 建单托运 and opens 指派承运商 from the first one's PublishSuccess, with the carrier picked. */
    static AppointTradeCompanyActivity openAppointWithCarrier() {
        // The success intent of the first order is kept before the second order is created, so the
        // assign screen is opened for the first order and not for the latest one.
        Intent success = nextStarted(AddTradeOrderTest.fillAndConfirm("30"));
        AddTradeOrderTest.fillAndConfirm("45");
        PublishSuccessActivity done = start(PublishSuccessActivity.class, success);
        click(done, R.id.btn_trade_company);
        AppointTradeCompanyActivity appoint = start(AppointTradeCompanyActivity.class, nextStarted(done));
        // Choosing a company must open SelectCarrierActivity, whose result is then delivered by
        // hand with the carrier in the data extra.
        click(appoint, R.id.btn_choice_company);
        assertEquals(SelectCarrierActivity.class.getName(), nextStarted(appoint).getComponent().getClassName());
        CooperationCompanyModel carrier = new CooperationCompanyModel();
        carrier.firmName = "安达危运";
        carrier.enterpriseId = "e9";
        Shadows.shadowOf(appoint).receiveResult(new Intent(appoint, SelectCarrierActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("data", carrier));
        // Idling lets the result be handled, which shows the amount and price dialog read by the
        // callers.
        idle();
        return appoint;
    }

    @Test
    public void assignsCarrierWithAmountAndPrice() {
        registerAndLogin("1");
        AppointTradeCompanyActivity screen = openAppointWithCarrier();
        assertEquals("30.0吨/0.0吨", text(screen, R.id.tv_amount));   // the first order's goods, not the second's
        // The latest dialog is the amount and price dialog that appeared after the carrier was
        // picked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_goods_amount)).setText("20");
        ((TextView) dialog.findViewById(R.id.et_prince)).setText("180");
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
        // One confirmed share makes the trade count 1.
        assertEquals("1", text(screen, R.id.tv_trade_num));
        click(screen, R.id.btn_zhipai);
        assertEquals("委派成功,等待承运商接单！", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> entrusts = server.records("entrustorder");
        List<Map<String, Object>> orders = server.records("transportorder");
        Map<?, ?> first = entrusts.get(entrusts.size() - 1); // the share, a commission order of its own
        // The second-to-last transport order is the first one created, so the share must point at
        // that order and not at the 45-ton one.
        assertEquals(orders.get(orders.size() - 2).get("id"), first.get("tranId"));
        assertEquals("安达危运", first.get("carrierName"));
        // The amount is stored as the string typed into the dialog.
        assertEquals("20", first.get("amount"));
    }

    @Test
    public void refusesAmountOverOrderTotal() {
        registerAndLogin("1");
        openAppointWithCarrier();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_goods_amount)).setText("31");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("指派量不能超过总量30.0吨", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_goods_amount)).setText(".");   // a lone decimal point is no amount, nor price
        dialog.findViewById(R.id.btn_confirm).performClick();
        // A lone decimal point counts as a missing amount, checked before the price.
        assertEquals("请输入委托量", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_goods_amount)).setText("20");
        ((TextView) dialog.findViewById(R.id.et_prince)).setText(".");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // With a valid amount, a lone decimal point as the price gives the missing-price message
        // instead.
        assertEquals("请输入委托价格", ShadowToast.getTextOfLatestToast());
    }
}
