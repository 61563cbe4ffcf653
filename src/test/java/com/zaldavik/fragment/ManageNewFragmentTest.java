/*
 * Checks the Mine tab, opened through ProfileTest.openMineTab. It covers the profile header and
 * the rows each user type sees, the settings and about screens, and the customer-service call,
 * online chat and freight-settlement pages. Each test registers a user, opens the tab, clicks a
 * row by id and reads the next started intent. When the target's own screen must be checked, the
 * test also starts the activity from that intent.
 */
package com.zaldavik.fragment;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.activity.business.dianziyundan.CarCostWebView;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.manage.AdViewActivity;
import com.zaldavik.activity.manage.ProfileTest;
import com.zaldavik.activity.manage.setup.SetAboutActivity;
import com.zaldavik.activity.manage.setup.SetMainActivity;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.SystemUtil;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Mine overview, settings and about, and customer service, share and freight settlement. */
public class ManageNewFragmentTest extends AppTest {

    /**
     * Returns the class name of the next started activity, or null when none started.
     */
    static String started(MainActivity main) {
        Intent next = nextStarted(main);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void carrierOverviewShowsProfileAndFleetRows() {
        String phone = registerAndLogin("2");
        // The backend's integral is set before the tab opens, so the tab must show the 120 it
        // fetches.
        HomeFragmentTest.setOnUser(phone, "integral", 120);
        MainActivity main = ProfileTest.openMineTab();
        // The expected name is a fixed prefix followed by the registered phone, and the smaller
        // title must end with that phone.
        assertEquals("危运公司" + phone, text(main, R.id.tv_user_name));
        assertTrue(text(main, R.id.tv_litter_title).endsWith(phone));
        assertEquals("120", text(main, R.id.tv_integral));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_conetnt1).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_my_huo_zhu).getVisibility());
    }

    @Test
    public void shipperHasNoFleetCarDriverOrShipperRows() {
        registerAndLogin("1");
        MainActivity main = ProfileTest.openMineTab();
        // A type "1" shipper has the fleet, car and driver rows and the my-shipper row all GONE.
        assertEquals(View.GONE, main.findViewById(R.id.ll_conetnt1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_conetnt2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_conetnt3).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_my_huo_zhu).getVisibility());
    }

    @Test
    public void settingsShowVersionAndAboutOpens() {
        registerAndLogin("1");
        MainActivity main = ProfileTest.openMineTab();
        click(main, R.id.ll_conetnt14);
        Intent intent = nextStarted(main);
        assertEquals(SetMainActivity.class.getName(), intent.getComponent().getClassName());
        SetMainActivity settings = start(SetMainActivity.class, intent);
        // The settings screen shows the version name that SystemUtil reports.
        assertEquals(SystemUtil.getVersionName(), text(settings, R.id.tv_about_app));
        // The about row is clicked on the main activity, not on the settings activity, and main is
        // expected to start SetAboutActivity.
        click(main, R.id.ll_conetnt12);
        assertEquals(SetAboutActivity.class.getName(), started(main));
    }

    @Test
    public void customerServiceCallChatAndFreightSettlement() {
        registerAndLogin("1");
        MainActivity main = ProfileTest.openMineTab();
        click(main, R.id.ll_conetnt11);
        // The call row asks for confirmation first, and the dial intent starts only after
        // confirmDialog.
        AccountTest.confirmDialog();
        Intent call = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        click(main, R.id.ll_online_customer_service);
        Intent chat = nextStarted(main);
        assertEquals(AdViewActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("data").startsWith("https://kefu.cckefuyun.com/"));
        click(main, R.id.ll_conetnt13);
        // The freight intent must be the next one started after both clicks. So clicking
        // ll_conetnt13 is expected to start no activity of its own.
        click(main, R.id.ll_yunfei);
        Intent cost = nextStarted(main);
        assertEquals(CarCostWebView.class.getName(), cost.getComponent().getClassName());
        CarCostWebView web = start(CarCostWebView.class, cost);
        assertEquals("运费结算", text(web, R.id.tv_title_name));
        WebView view = web.findViewById(R.id.wv_webview);
        // The page must load the settlement path with the current token appended as its token
        // parameter.
        assertEquals("http://tms.example:4001/yunfei?token=" + AccountUtil.getToken(), Shadows.shadowOf(view).getLastLoadedUrl());
    }
}
