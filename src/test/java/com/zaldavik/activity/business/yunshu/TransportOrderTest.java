/*
 * Creates a 32 t transport order as a shipper, finds it in the shipper's order list and opens its
 * detail from the row. Voiding it there through a confirming dialog closes the detail, and the
 * list then shows it as 作废 instead of 待委托. A newly registered carrier's list must not show the
 * order at all.
 */
package com.zaldavik.activity.business.yunshu;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.main.transport.AddTradeOrderTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My transport orders (运输订单): list, detail, void. */
public class TransportOrderTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void listOpensDetailWhichVoidsOrder() {
        registerAndLogin("1");
        AddTradeOrderTest.fillAndConfirm("32");
        Map<String, Object> computed = last("transportorder");
        ShippingOrderActivity list = start(ShippingOrderActivity.class);
        RecyclerView rows = list.findViewById(R.id.list);
        String made = rows(rows);
        assertTrue(made, made.contains(computed.get("tranNum") + "\n") && made.contains("南京\n上海\n待委托\n甲醇\n"));
        // The list is given a 1000 by 4000 layout so its rows exist as child views, and the last
        // one is clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent detailIntent = nextStarted(list);
        // The intent's orderId shows that the clicked row is the order just made.
        assertEquals(computed.get("id"), detailIntent.getStringExtra("orderId"));
        MyTransportDetailActivity detail = start(MyTransportDetailActivity.class, detailIntent);
        assertEquals("甲醇 32吨 200.0元/吨", text(detail, R.id.tv_goods_name) + " " + text(detail, R.id.tv_amount) + " " + text(detail, R.id.tv_price));
        assertEquals("南京 上海", text(detail, R.id.tv_start_area) + " " + text(detail, R.id.tv_end_area));
        click(detail, R.id.tv_cancle);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the dialog's positive button confirms the void, idle lets the server's answer
        // arrive before the toast is read.
        idle();
        assertEquals("作废成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // The list is started afresh, so it reflects the voided state from the server.
        String shown = rows(start(ShippingOrderActivity.class).findViewById(R.id.list));
        assertTrue(shown, shown.contains(computed.get("tranNum") + "\n") && shown.contains("作废") && !shown.contains("待委托"));
        registerAndLogin("2"); // a carrier's 运输订单 lists none of the shipper's orders, the voided one neither
        String carriers = rows(start(ShippingOrderActivity.class).findViewById(R.id.list));
        assertTrue(carriers, !carriers.contains(String.valueOf(computed.get("tranNum"))));
    }
}
