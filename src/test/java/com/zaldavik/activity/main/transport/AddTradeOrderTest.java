/*
 * Tests the 建单托运 form. Each picker is simulated by answering the intent its button starts, the
 * date fields are set through their DatePickerDialog, and fillAndConfirm fills every field in
 * order and confirms the dialog. The tests read the newest transportorder record and check the
 * stored fields or that nothing was stored.
 */
package com.zaldavik.activity.main.transport;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.main.source.PublishSuccessActivity;
import com.zaldavik.activity.main.source.SourceChoicePlaceActivity;
import com.zaldavik.model.BiddingModel;
import com.zaldavik.model.requestModel.CustomerRequest;
import com.zaldavik.model.requestModel.PublicGoodsRequest;
import com.zaldavik.model.requestModel.SourcePlaceAddRequest;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import androidx.appcompat.app.AlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Create a transport order (建单托运). */
public class AddTradeOrderTest extends AppTest {

    /** What the picker screen started for a result hands back. */
    public static void pick(Activity screen, int button, String key, Serializable value) {
        // The next started intent is taken as the request being answered, so no other screen may
        // start between the click and this call.
        click(screen, button);
        Intent asked = nextStarted(screen);
        Shadows.shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(key, value));
        idle();
    }

    /**
     * A full place with name, detail address, GPS, contact and phone. The name is also the text
     * shown on the form after it is picked.
     */
    public static SourcePlaceAddRequest place(String name, String gps) {
        SourcePlaceAddRequest p = new SourcePlaceAddRequest();
        p.name = name;
        p.detailAddress = name + "化工园区1号";
        p.detailGps = gps;
        p.contacts = "李四";
        p.telephone = "13900000001";
        return p;
    }

    public static void chooseDate(Activity screen, int field, int day) {
        click(screen, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based. The stored load time therefore shows this month as one
        // higher, with the time set to the end of that day.
        picker.updateDate(2024, 2, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static AddTradeOrderActivity fillAndConfirm() {
        // Defaults to 30 tonnes of goods.
        return fillAndConfirm("30");
    }

    /** Fills the whole form as the user does, with this many tonnes of goods, and confirms; returns the screen. */
    public static AddTradeOrderActivity fillAndConfirm(String amount) {
        AddTradeOrderActivity screen = start(AddTradeOrderActivity.class);
        pick(screen, R.id.tv_choice_start_address, "address", place("南京", "118.7,32.0"));
        pick(screen, R.id.tv_choice_end_address, "address", place("上海", "121.4,31.2"));
        CustomerRequest customer = new CustomerRequest();
        customer.custId = "c1";
        customer.name = "扬子石化";
        // The picked customer's name is what the order stores as custName.
        pick(screen, R.id.tv_customer, "flag_customer_add", customer);
        PublicGoodsRequest.GoodsBean goods = new PublicGoodsRequest.GoodsBean();
        goods.mediName = "甲醇";
        goods.amount = amount;
        pick(screen, R.id.tv_goods_name, "flag_goods_sel", goods);
        chooseDate(screen, R.id.tv_start_date, 5);
        chooseDate(screen, R.id.tv_end_date, 8);
        BiddingModel bid = new BiddingModel();
        bid.price = "200";
        // The BiddingModel's price is stored on the order's first goods entry.
        pick(screen, R.id.tv_trade_info, "bidding_info", bid);
        type(screen, R.id.et_infomation, "夜间卸货");
        click(screen, R.id.btn_publish_goods);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return screen;
    }

    @Test
    public void createsOrderAndOpensPublishSuccess() {
        registerAndLogin("1");
        AddTradeOrderActivity screen = fillAndConfirm();
        Intent next = nextStarted(screen);
        assertEquals(PublishSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The newest transportorder record is the one just created.
        Map<String, Object> order = server.records("transportorder").get(server.records("transportorder").size() - 1);
        assertEquals("扬子石化", order.get("custName"));
        assertEquals("2024-3-5 23:59:59", order.get("loadTime"));
        assertEquals("夜间卸货", order.get("remark"));
        assertEquals("200", ((Map<?, ?>) ((List<?>) order.get("goodsList")).get(0)).get("price"));
    }

    @Test
    public void refusesOrderWithoutUnloadPlace() {
        registerAndLogin("1");
        AddTradeOrderActivity screen = start(AddTradeOrderActivity.class);
        pick(screen, R.id.tv_choice_start_address, "address", place("南京", "118.7,32.0"));
        // Tapping the picked place reopens SourceChoicePlaceActivity. It is not answered, so only
        // the load place is set.
        tap(screen.getWindow().getDecorView(), "南京");   // the chosen place is tapped to choose it again
        assertEquals(SourceChoicePlaceActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // Taken before publishing, so the equal count afterwards shows no order was stored.
        int before = server.records("transportorder").size();
        click(screen, R.id.btn_publish_goods);
        assertEquals("请填写卸货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.records("transportorder").size());
    }
}
