/*
 * Checks the business tab of the main screen: which rows each registered user type sees, what the
 * count badges show once real orders exist, and where a row leads. openBusinessTab drives the tab
 * bar like a user would, finding each tab by its label text and clicking the label's parent. It
 * taps the Mine tab first and then the business tab, calling idle() after each tap. The carrier
 * test builds its data through presenters and helpers of other tests in a fixed sequence before it
 * opens the tab, so every expected badge number follows from that sequence: two users, two
 * supplies, two orders, one quote, two trade orders.
 */
package com.zaldavik.fragment;

import android.view.View;
import android.widget.TextView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.business.weituodan.CommissionOrderActivity;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.main.transport.AddTradeOrderTest;
import com.zaldavik.activity.business.myfabuhuoyuan.MyReleaseSourceTest;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.presenter.TransportPrensent;
import com.zaldavik.presenter.UserPresenter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The business tab of MainActivity, its rows per user type and its counts. */
public class HomeBusinessFragmentTest extends AppTest {

    /** Opens MainActivity and taps the 业务 tab, as the user does. */
    static MainActivity openBusinessTab() {
        MainActivity main = start(MainActivity.class);
        // Mine is tapped before 业务 because, as the call's note says, it loads the account. The
        // business tab therefore renders with that account already stored.
        tab(main.getWindow().getDecorView(), "我的").performClick();   // the Mine tab loads the account (regTime)
        idle();
        tab(main.getWindow().getDecorView(), "业务").performClick();
        idle();
        return main;
    }

    /**
     * Does a depth-first search of the view tree for the first TextView whose text equals label
     * and returns that TextView's parent, the clickable tab container. It returns null when no
     * view in the tree matches.
     */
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
        // User type "2" is the carrier. Its enterprise id is read from the last user record on the
        // backend, which at this point is the carrier's because it registered last.
        String carrier = registerAndLogin("2");
        String carrierEnt = String.valueOf(last("user").get("entId"));
        // Registering as type "1" switches the session to a shipper, who publishes the two
        // supplies below.
        registerAndLogin("1");
        String supply = MyReleaseSourceTest.publishSupply(0);
        MyReleaseSourceTest.publishSupply(0);
        // onFail throws, so a rejected order stops the test at once instead of leaving the badge
        // counts silently short.
        for (int i = 0; i < 2; i++) new TransportPrensent(new ITransportContract.View() {   // 下单 to the carrier's nearby car, twice
            public void onSuccess(String tag, Object result) { }

            public void onFail(String tag, String msg) { throw new AssertionError(msg); }
        }).orderImmediately(supply, 300, carrierEnt);
        idle();
        // Logs back in as the carrier with the same password the other tests use. The quote and
        // both trade orders below are then made under the carrier's account.
        new UserPresenter(new Answers()).login(carrier, "abc12345");
        idle();
        // The single quote is what the 报价货源 badge later counts as 1. The two fillAndConfirm calls
        // create the transport orders that tv_yunshu_count shows as 2.
        MyReleaseSourceTest.quote(supply, "175");
        AddTradeOrderTest.fillAndConfirm();
        AddTradeOrderTest.fillAndConfirm();
        MainActivity main = openBusinessTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.sv_content).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_shangyoulaidan).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_baojia_huoyuan).getVisibility());
        // the badges count the pending orders: 待接单 commission orders, 待委托 transport orders; no dispatch order exists
        assertEquals("2", text(main, R.id.tv_weituo_count));
        assertEquals("2", text(main, R.id.tv_shangyou_count));   // the same two wait in 上游来单
        assertEquals("2", text(main, R.id.tv_yunshu_count));
        // No dispatch order was ever made, so the dispatch badge is expected to be INVISIBLE
        // rather than visible.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_paiche_count).getVisibility());
        assertEquals("1", text(main, R.id.tv_baojiahuoyuan_count));   // my quote; the shipper's two sources are not mine
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_fabuhuoyuan_count).getVisibility());
        click(main, R.id.ll_weituodan);
        // nextStarted returns the intent the click launched, and only its target class is
        // compared.
        assertEquals(CommissionOrderActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void shipperHasNoUpstreamOrQuoteRows() {
        registerAndLogin("1");
        MainActivity main = openBusinessTab();
        // A shipper has the upstream, quote and capacity rows GONE but keeps the publish-supply
        // row.
        assertEquals(View.GONE, main.findViewById(R.id.ll_shangyoulaidan).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_baojia_huoyuan).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_fabu_yunli).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fabu_huoyuan).getVisibility());
    }

    @Test
    public void individualKeepsOnlyWaybillSupplyAndCapacity() {
        // Type "3" is the individual. It loses the commission and dispatch rows and keeps the
        // e-waybill and capacity rows.
        registerAndLogin("3");
        MainActivity main = openBusinessTab();
        assertEquals(View.GONE, main.findViewById(R.id.ll_weituodan).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_paichedan).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_dinaziyundan).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_fabu_yunli).getVisibility());
    }

    @Test
    public void loggedOutShowsLoginPanel() {
        // Nobody logs in here, so the tab opens logged out and the no-login panel replaces the
        // content scroll view.
        MainActivity main = openBusinessTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.include_no_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sv_content).getVisibility());
        click(main, R.id.btn_immediately_login);
        String opened = "";
        // Drains every started intent into one string, because the login button may start more
        // than one activity. The assertion only needs LoginNormalActivity to be among them, and
        // the same string serves as the failure message.
        for (android.content.Intent i; (i = nextStarted(main)) != null; ) opened += i.getComponent().getClassName() + " ";
        org.junit.Assert.assertTrue(opened, opened.contains(LoginNormalActivity.class.getName()));
    }
}
