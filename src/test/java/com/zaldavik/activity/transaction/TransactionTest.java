/*
 * Robolectric tests that drive the transaction screens against the fake server the base class
 * provides: each test logs in through registerAndLogin, seeds or builds records, starts an
 * activity with intent extras, and then acts on it with click, type, tap and the helpers below.
 * Results are checked three ways: on screen text, on toasts and started intents, and on the
 * server's stored records. Trades that need several parties come from TransactionNewTest, whose
 * returned arrays index the users, the source and the order. The helpers here are public static so
 * other screen tests can reuse them. idle() runs after each action so that posted callbacks land
 * before anything is asserted.
 */
package com.zaldavik.activity.transaction;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business.myfabuhuoyuan.MyReleaseSourceTest;
import com.zaldavik.activity.main.source.OfferDealSuccessActivity;
import com.zaldavik.activity.manage._fleetAndDriver.FleetCarDriverTest;
import com.zaldavik.activity.manage.car.CarAddActivity;
import com.zaldavik.activity.transaction.certificates.TransactionCarDriverActivity;
import com.zaldavik.activity.transaction.monitor.KTransactionCarTrackActivity;
import com.zaldavik.activity.transaction.monitor.TransactionCarTrackActivity;
import com.zaldavik.activity.transaction_new.TransactionNewTest;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.reponseModel.DispatchCarListModel;
import com.zaldavik.model.reponseModel.OfferListModel;
import com.zaldavik.presenter.SupplyPresent;

import net.renvonia.common.play.Monitor;
import net.renvonia.common.play.RecPlay;
import net.renvonia.common.play.VideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Per-task car monitoring and the old trade flow (detail, progress, assigning cars). */
public class TransactionTest extends AppTest {

    /**
     * Builds a seeded record from alternating key/value arguments, so the count must be even and
     * every even slot must be a String; a repeated key keeps its later value. For example,
     * record("id", "T1", "status", 1) gives {id=T1, status=1}.
     */
    public static Map<String, Object> record(Object... keyValues) {
        Map<String, Object> r = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) r.put((String) keyValues[i], keyValues[i + 1]);
        return r;
    }

    /** Lays the list out and returns the view of the row at the position. */
    public static View row(RecyclerView list, int position) {
        // Without this layout pass findViewHolderForAdapterPosition returns null for rows never
        // bound, so the position must be one the laid-out list actually shows.
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses the confirm button of the WphDialog (or AlertDialog) shown last. */
    public static void confirmDialog() {
        // A dialog must already be showing. AlertDialogs are confirmed through their positive
        // button, and the app's own dialogs through the view with id btnPositive.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        } else {
            dialog.findViewById(R.id.btnPositive).performClick();
        }
        idle();
    }

    /** A new carrier quotes 30 t on a source through the app's presenter, as the quote screens do; returns its phone. */
    public static String quote(String supplyId, String price) {
        // The quoting carrier is a fresh login, so the caller's session is replaced by it when
        // this returns.
        String carrier = registerAndLogin("2");
        new SupplyPresent(new ISupplyContract.View() {
            public void onSuccess(String tag, Object result) { }

            // A refused quote fails the calling test at once instead of leaving the source without
            // an offer.
            public void onFail(String tag, String msg) { throw new AssertionError(msg); }
        }).saveOffer(supplyId, price, "30", "随时可装", "");
        // Lets the presenter's request and callback finish, so the quote is stored before the
        // phone is returned.
        idle();
        return carrier;
    }

    @Test
    public void taskMonitoringShowsTheDispatchAndOpensItsDrivers() {
        registerAndLogin("1");
        // The record id matches the taskId extra, so the screen loads this slip from the server.
        server.seed("dispatchcar", record("id", "T56001", "plateNumber", "苏A56001", "code", "PC56001", "status", 1,
                "beginPlace", "南京化工园", "endPlace", "上海港"));
        // The model passed as car_monitor is empty, so the plate and code asserted below can only
        // come from the seeded record.
        DispatchCarListModel car = new DispatchCarListModel();
        Intent intent = new Intent().putExtra("taskId", "T56001").putExtra("car_monitor", car);
        TransactionCarTrackActivity track = start(TransactionCarTrackActivity.class, intent);
        String shown = screenText(track.getWindow().getDecorView());
        assertTrue(shown, shown.contains("苏A56001") && shown.contains("PC56001"));
        click(track, R.id.cl_car_driver);
        Intent drivers = nextStarted(track);
        assertEquals(TransactionCarDriverActivity.class.getName(), drivers.getComponent().getClassName());
        click(track, R.id.cl_play_back); // the slip names no car source (G7)
        assertEquals("该车辆暂不支持历史视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shipperClosesTheDealWithAQuote() {
        // From twoQuotes, t[1] is the carrier whose firm wins and t[3] is the source the detail
        // screen opens.
        String[] t = TransactionNewTest.twoQuotes();
        Intent intent = new Intent().putExtra("flag_trade_status", 1).putExtra("flag_source_id", t[3])
                .putExtra("flag_source_price", "500").putExtra("flag_order_status_name", "已匹配");
        TransactionDetailActivity detail = start(TransactionDetailActivity.class, intent);
        RecyclerView offers = detail.findViewById(R.id.rv_content);
        // One row appears per quote; row 0 is the 480 quote, as the winner check below shows.
        assertEquals(2, offers.getAdapter().getItemCount());
        row(offers, 0).findViewById(R.id.tv_deal).performClick();
        confirmDialog();
        Intent success = nextStarted(detail);
        assertEquals(OfferDealSuccessActivity.class.getName(), success.getComponent().getClassName());
        OfferListModel.OfferListBean won = (OfferListModel.OfferListBean) success.getSerializableExtra("flag_offer");
        assertEquals("480 " + TransactionNewTest.firm(t[1]), won.price + " " + won.firmName);
        Map<String, Object> order = last("order"); // the quote's carrier gets the order for all it quoted
        assertEquals(TransactionNewTest.firm(t[1]) + " 30 480", order.get("carSourceEnterpriseName") + " " + order.get("weight") + " " + order.get("dealPrice"));
        // Each pair is an order status name and the text the top-right menu must show for it. new
        // Intent(intent) copies the original extras so that only the status name changes.
        for (String[] menu : new String[][]{{"竞价中", "删除货源\n联系\n"}, {"已成交", "取消交易\n联系\n"}}) {
            TransactionDetailActivity trade = start(TransactionDetailActivity.class, new Intent(intent).putExtra("flag_order_status_name", menu[0]));
            click(trade, R.id.iv_top_right_img);
            assertEquals(menu[1], screenText(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()));
        }
        // once dispatched, the detail counts the trade's dispatched cars, those with safety events, and the events
        String[] d = TransactionNewTest.dispatched();
        // Finds the dispatch slip belonging to the dispatched order, so the safety events are
        // attached to that trade.
        String slip = (String) server.records("dispatchcar").stream().filter(c -> d[3].equals(c.get("orderId"))).findFirst().get().get("id");
        for (int i = 0; i < 2; i++) server.seed("safeevent", record("taskId", slip));
        TransactionNewTest.login(d[0]);
        TransactionDetailActivity dealt = start(TransactionDetailActivity.class, new Intent().putExtra("flag_trade_status", 5)
                .putExtra("flag_source_id", d[2]).putExtra("flag_order_id", d[3]));
        // The trade has two dispatched cars, one of them with events, and two events in all, which
        // gives "2 1 2".
        assertEquals("2 1 2", text(dealt, R.id.tv_coupon) + " " + text(dealt, R.id.tv_integral) + " " + text(dealt, R.id.tv_balance));
    }

    @Test
    public void tradeProgressAwaitingSettlementLetsTheShipperConfirmReceipt() {
        String[] d = TransactionNewTest.dispatched();
        String slip = (String) server.records("dispatchcar").stream().filter(c -> d[3].equals(c.get("orderId"))).findFirst().get().get("id");
        // The load weight of 15.2 on this ticket is what the progress step later reports as the
        // total loaded amount.
        server.seed("ticket", record("taskId", slip, "loadWeight", 15.2, "unloadWeight", 15, "deficit", 0.2)); // the weighbridge's tickets
        TransactionNewTest.unloaded(d[3]);
        TransactionNewTest.login(d[0]);
        Intent intent = new Intent().putExtra("flag_order_id", d[3]).putExtra("flag_source_id", d[2]);
        TransactionDynamicActivity progress = start(TransactionDynamicActivity.class, intent);
        String steps = rows(progress.findViewById(R.id.rv_content));
        // Steps are listed newest first, so each later status must come before the earlier one in
        // the text.
        assertTrue(steps, steps.indexOf("待结算") < steps.indexOf("已装货") && steps.indexOf("已装货") < steps.indexOf("已派车")
                && steps.indexOf("已派车") < steps.indexOf("已确认成交") && steps.indexOf("已确认成交") < steps.indexOf("待承运商确认"));
        assertTrue(steps, steps.contains("总装货量：15.2吨") && steps.contains("成交单价：480元/吨"));
        // Only the awaiting-settlement state offers this confirm button.
        assertEquals("确认完成", text(progress, R.id.tv_transaction_status));
        click(progress, R.id.tv_transaction_status);
        // The expected value is a Long because assertEquals compares boxed objects, so the stored
        // status must be a long for this to match.
        assertEquals(307L, server.records("order").stream().filter(o -> d[3].equals(o.get("id"))).findFirst().get().get("status"));
        // 成交记录: the won quote and the unchosen one
        TransactionDynamicActivity done = start(TransactionDynamicActivity.class, intent);
        tap(laidOut(done.findViewById(R.id.rv_content)), "成交记录");
        // The row only fires an intent; the test starts the target activity itself from
        // nextStarted.
        TransactionDealRecordActivity record = start(TransactionDealRecordActivity.class, nextStarted(done));
        // The deal record names the winning carrier's firm and counts the one quote that was not
        // chosen.
        assertEquals(TransactionNewTest.firm(d[1]) + " 未选择的报价（1）", text(record, R.id.et_transport) + " " + text(record, R.id.tv_offer_cancel_num));
        // the finished trade's 账单备注 keeps the actual freight typed there
        tap(laidOut(done.findViewById(R.id.rv_content)), "账单备注");
        TransactionBillRemarkActivity remark = start(TransactionBillRemarkActivity.class, nextStarted(done));
        // The remark may open in view mode, where the right word reads 编辑, so it is pressed first
        // to make the field editable.
        if ("编辑".equals(text(remark, R.id.iv_right_word))) click(remark, R.id.iv_right_word);
        type(remark, R.id.et_true_transport_price, "14400元"); // not a number: refused, nothing sent
        click(remark, R.id.iv_right_word);
        assertEquals("请输入正确的实际运价！", ShadowToast.getTextOfLatestToast());
        assertFalse(remark.isFinishing());
        click(remark, R.id.iv_right_word); // 编辑
        type(remark, R.id.et_true_transport_price, "14400");
        click(remark, R.id.iv_right_word);
        // Reopening the screen shows the stored price, and 14400 comes back as 14400.0, so it was
        // saved as a decimal number.
        assertEquals("14400.0", text(start(TransactionBillRemarkActivity.class, new Intent().putExtra("flag_order_id", d[3])), R.id.et_true_transport_price));
    }

    @Test
    public void assigningCarsNeedsAChoiceThenDispatchesTheTickedCar() {
        registerAndLogin("2");
        // Source amount 60 with 0.0 already dispatched leaves 60 tonnes to cover.
        Intent intent = new Intent().putExtra("flag_order_id", "O59001").putExtra("flag_source_amount", "60")
                .putExtra("flag_dispatch_amount", 0.0);
        TransactionAssignCarActivity assign = start(TransactionAssignCarActivity.class, intent);
        // Submitting with no car ticked must only warn.
        click(assign, R.id.tv_my_offer);
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        // Each car is added through the add screen opened from the right-hand button, and the new
        // cars then appear in the assign list.
        for (String plate : new String[]{"苏A59001", "苏A59002"}) { // cars added here are listed
            click(assign, R.id.iv_right_word);
            CarAddActivity add = FleetCarDriverTest.follow(assign, CarAddActivity.class);
            type(add, R.id.et_car_num, plate);
            type(add, R.id.et_car_extra_num, plate + "挂");
            type(add, R.id.et_car_driver_one, "王师傅");
            type(add, R.id.et_car_driver_one_phone, "13900000059");
            type(add, R.id.et_car_driver_one_card_id, "320102198001015959");
            type(add, R.id.et_car_weight, "30");
            click(add, R.id.iv_right_word);
        }
        RecyclerView cars = assign.findViewById(R.id.rv_content);
        assertTrue(rows(cars).contains("苏A59001") && rows(cars).contains("苏A59002"));
        row(cars, 0).findViewById(R.id.iv_update_weight).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_weight)).setText(".");
        confirmDialog();
        assertEquals("请输入新修改数", ShadowToast.getTextOfLatestToast());
        assertEquals("[30, 30]", server.records("car").stream().filter(c -> String.valueOf(c.get("plateNumber")).startsWith("苏A5900"))
                .map(c -> c.get("standardLoad")).collect(Collectors.toList()).toString()); // nothing sent
        row(cars, 0).findViewById(R.id.iv_update_weight).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_weight)).setText("20");
        confirmDialog();
        // Ticking the row whose load was changed to 20 takes it off the remaining amount: 60 − 20
        // = 40.0.
        row(cars, 0).performClick();
        idle();
        assertEquals("剩余：40.0吨", text(assign, R.id.tv_carrier_no_offer));
        click(assign, R.id.tv_my_offer);
        confirmDialog();
        // Confirming the dispatch closes the assign screen.
        assertTrue(assign.isFinishing());
        // The screen is reopened so that the car states come fresh from the server after the
        // dispatch.
        cars = start(TransactionAssignCarActivity.class, intent).findViewById(R.id.rv_content);
        assertEquals(R.mipmap.iv_right_way, carStatusIcon(row(cars, 0))); // the dispatched car is on its way
        assertEquals(R.mipmap.iv_right_free, carStatusIcon(row(cars, 1)));
        TransactionDetailActivity dealt = start(TransactionDetailActivity.class, new Intent().putExtra("flag_trade_status", 5)
                .putExtra("flag_source_id", "S59001").putExtra("flag_order_id", "O59001"));
        String slips = rows(dealt.findViewById(R.id.rv_content)); // the trade lists the dispatched car only
        // tv_coupon reads 1 because only the ticked car was dispatched.
        assertTrue(slips, "1".equals(text(dealt, R.id.tv_coupon)) && slips.contains("苏A59001") && !slips.contains("苏A59002"));
    }

    static int carStatusIcon(View row) {
        // Reads which mipmap the status image was created from, so tests can compare it with
        // R.mipmap ids.
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.iv_car_status)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void oldTaskTrackShowsTheDriverAndRevokesTheDispatch() {
        registerAndLogin("2");
        server.seed("dispatchcar", record("id", "T56002", "plateNumber", "苏A56002", "code", "PC56002", "status", 1,
                "beginPlace", "南京化工园", "endPlace", "上海港", "mainDriverName", "李师傅", "currentPosition", "无锡市"));
        // Only taskId is passed; every other detail shown comes from the seeded record.
        KTransactionCarTrackActivity track = start(KTransactionCarTrackActivity.class, new Intent().putExtra("taskId", "T56002"));
        // The expected label ends with a space because the screen appends one after the slip code.
        assertEquals("派车单：PC56002 ", text(track, R.id.tv_dispatch_num));
        assertEquals("无锡市", text(track, R.id.et_now_local));
        click(track, R.id.tv_recycle_car);
        // Revoking asks for confirmation first, and the success screen receives the same taskId.
        confirmDialog();
        Intent done = nextStarted(track);
        assertEquals(TransactionRecycleCarSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("T56002", done.getStringExtra("taskId"));
    }

    @Test
    public void waybillOfAMatchedTradeShowsTheDealPrice() {
        registerAndLogin("1");
        String id = MyReleaseSourceTest.publishSupply(3);
        // The record is seeded under the published id, so the waybill shows these number, weight
        // and price values.
        server.seed("supply", record("id", id, "supplyNum", "YD57002", "mediumName", "甲醇", "weight", "30", "orderPrice", "175"));
        TransactionWaybillActivity waybill = start(TransactionWaybillActivity.class, new Intent().putExtra("flag_source_id", id));
        assertEquals("YD57002", text(waybill, R.id.et_transaction_num));
        assertEquals("30吨", text(waybill, R.id.et_good_weight));
        assertEquals("成交单价", text(waybill, R.id.tv_done_price_txt));
        assertEquals("175元/吨", text(waybill, R.id.et_expect_price));
    }

    /** The device video library (NetClient) cannot open anything here: playback and listening report that and stay stopped. */
    @Test
    public void recordingAndListeningStayStoppedWhenTheDeviceCannotOpen() {
        RecPlay play = new RecPlay(RuntimeEnvironment.getApplication(), "/sdcard/T56002.rec");
        play.setVideoView(new VideoView(RuntimeEnvironment.getApplication()));
        // StartPlay returns false, and isViewing then confirms that no playback state was left
        // running.
        assertFalse(play.StartPlay());
        assertFalse(play.isViewing());
        Monitor monitor = new Monitor();
        // startMonitor returns false here, and isMonitor must stay false afterwards.
        assertFalse(monitor.startMonitor("127.0.0.1", 6000));
        assertFalse(monitor.isMonitor());
    }
}
