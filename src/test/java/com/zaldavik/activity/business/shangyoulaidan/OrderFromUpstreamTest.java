/*
 * Drives the upstream-order screen as a carrier who has been assigned two commission orders by one
 * shipper. The first is accepted through its row's button and a confirming dialog, and must then
 * show as 待派车 in the commission-order list; the second is refused. The screen's total counts only
 * orders still waiting, so on the same screen, not reopened, it falls from 2 to 0.
 */
package com.zaldavik.activity.business.shangyoulaidan;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.OrderFromUpStreamModel;
import com.zaldavik.activity.business.paiche.DispatchOrderTest;
import com.zaldavik.activity.business.weituodan.CommissionOrderTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Orders from upstream (上游来单): accept one, refuse another; only the pending stay listed. */
public class OrderFromUpstreamTest extends AppTest {

    @Test
    public void carrierAcceptsUpstreamOrder() {
        String carrier = registerAndLogin("2");
        // Passing the same phone twice gives this carrier two 30 t shares and so two ids, and
        // entrust ends logged in as the carrier.
        List<String> ids = CommissionOrderTest.entrust(carrier, carrier);
        String id = ids.get(0);
        OrderFromUpstreamActivity screen = start(OrderFromUpstreamActivity.class);
        assertEquals("合计：2", text(screen, R.id.tv_total_num));
        View row = DispatchOrderTest.row(screen.findViewById(R.id.list), (OrderFromUpStreamModel m) -> id.equals(m.getId()));
        // The row is tied to the server's record by the order number it shows.
        assertTrue(screenText(row).contains(String.valueOf(DispatchOrderTest.record("entrustorder", id).get("entrNum"))));
        row.findViewById(R.id.tv_agree).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("已接单", ShadowToast.getTextOfLatestToast());
        assertEquals("待派车", CommissionOrderTest.state(CommissionOrderTest.tab(1).findViewById(R.id.list), id));
        // The second share is refused from its own row, and DispatchOrderTest.confirm answers the
        // dialog that follows.
        DispatchOrderTest.row(screen.findViewById(R.id.list), (OrderFromUpStreamModel m) -> ids.get(1).equals(m.getId())).findViewById(R.id.tv_refuse).performClick();
        DispatchOrderTest.confirm();
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals("合计：0", text(screen, R.id.tv_total_num));
    }
}
