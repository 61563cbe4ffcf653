package com.zaldavik.fragment;

import android.view.View;
import android.widget.TextView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.business.weituodan.CommissionOrderActivity;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.transaction.TransactionTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 33: the business tab of MainActivity, its rows per user type and its counts. */
public class HomeBusinessFragmentTest extends AppTest {

    /** Opens MainActivity and taps the 业务 tab, as the user does. */
    static MainActivity openBusinessTab() {
        MainActivity main = start(MainActivity.class);
        tab(main.getWindow().getDecorView(), "我的").performClick();   // the Mine tab loads the account (regTime)
        idle();
        tab(main.getWindow().getDecorView(), "业务").performClick();
        idle();
        return main;
    }

    private static View tab(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = tab(((android.view.ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void carrierSeesEveryRowAndOpensCommissionOrders() {
        registerAndLogin("2");
        for (int status : new int[]{1, 1, 2}) server.seed("entrustorder", TransactionTest.record("status", status));
        for (int status : new int[]{1, 2, 6}) server.seed("transportorder", TransactionTest.record("status", status));
        MainActivity main = openBusinessTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.sv_content).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_shangyoulaidan).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_baojia_huoyuan).getVisibility());
        // the badges count the pending orders: 待接单 commission orders, 待委托 transport orders; no dispatch order exists
        assertEquals("2", text(main, R.id.tv_weituo_count));
        assertEquals("2", text(main, R.id.tv_yunshu_count));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_paiche_count).getVisibility());
        click(main, R.id.ll_weituodan);
        assertEquals(CommissionOrderActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void shipperHasNoUpstreamOrQuoteRows() {
        registerAndLogin("1");
        MainActivity main = openBusinessTab();
        assertEquals(View.GONE, main.findViewById(R.id.ll_shangyoulaidan).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_baojia_huoyuan).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_fabu_yunli).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fabu_huoyuan).getVisibility());
    }

    @Test
    public void individualKeepsOnlyWaybillSupplyAndCapacity() {
        registerAndLogin("3");
        MainActivity main = openBusinessTab();
        assertEquals(View.GONE, main.findViewById(R.id.ll_weituodan).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_paichedan).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_dinaziyundan).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fabu_yunli).getVisibility());
    }

    @Test
    public void loggedOutShowsLoginPanel() {
        MainActivity main = openBusinessTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.include_no_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sv_content).getVisibility());
        click(main, R.id.btn_immediately_login);
        String opened = "";
        for (android.content.Intent i; (i = nextStarted(main)) != null; ) opened += i.getComponent().getClassName() + " ";
        org.junit.Assert.assertTrue(opened, opened.contains(LoginNormalActivity.class.getName()));
    }
}
