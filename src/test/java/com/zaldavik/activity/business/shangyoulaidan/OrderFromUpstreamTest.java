package com.zaldavik.activity.business.shangyoulaidan;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business.weituodan.CommissionOrderTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 36: orders from upstream (上游来单): accept one. */
public class OrderFromUpstreamTest extends AppTest {

    @Test
    public void carrierAcceptsUpstreamOrder() {
        registerAndLogin("2");
        CommissionOrderTest.createCommission();
        OrderFromUpstreamActivity screen = start(OrderFromUpstreamActivity.class);
        assertTrue(screenText(screen.getWindow().getDecorView()).contains("WT0001"));
        RecyclerView rows = screen.findViewById(R.id.list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.tv_agree).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("已接单", ShadowToast.getTextOfLatestToast());
    }
}
