/*
 * Walks the freight settlement screen, opened with no extras. Choosing online reveals
 * cl_pay_union, and picking it sets the button to 立即支付. Switching to offline changes the button to
 * 确认结算完成 and shows the remark field; confirming then hides both payment choices.
 */
package com.zaldavik.activity.payment;

import android.view.View;

import com.zaldavik.AppTest;
import com.zaldavik.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Settle freight, online or offline (UI only, nothing starts it). */
public class SettleFreightTest extends AppTest {

    @Test
    public void chooseOnlineThenOfflineAndConfirm() {
        TransactionWaitBalanceDetailActivity pay = start(TransactionWaitBalanceDetailActivity.class);
        click(pay, R.id.cl_on_line);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.cl_pay_union).getVisibility());
        click(pay, R.id.cl_pay_union);
        assertEquals("立即支付", text(pay, R.id.tv_sure));
        click(pay, R.id.cl_off_line);
        assertEquals("确认结算完成", text(pay, R.id.tv_sure));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.cl_remark).getVisibility());
        click(pay, R.id.tv_sure);
        assertEquals(View.GONE, pay.findViewById(R.id.cl_on_line).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.cl_off_line).getVisibility());
    }
}
