/*
 * Tests the management screens. A trade customer is added and then edited through the detail
 * screen's toggle button. The integral centre shows a balance and a seeded record. The statistics
 * web page carries the login token and user type, and the dispatch centre closes. Screens are
 * opened from the Mine tab through FleetCarDriverTest.openFromMine, and saved records are checked
 * with FleetCarDriverTest.last.
 */
package com.zaldavik.activity.manage;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.main.transport.AddTradeCustomerActivity;
import com.zaldavik.activity.manage._fleetAndDriver.FleetCarDriverTest;
import com.zaldavik.constants.Constants;
import com.zaldavik.fragment.HomeFragmentTest;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Trade customers, integral, and statistics and dispatch centre. */
public class ManageScreensTest extends AppTest {

    @Test
    public void addTradeCustomerThenListShowsIt() {
        registerAndLogin("1");
        MyTradeCustomerListActivity customers = FleetCarDriverTest.openFromMine(R.id.ll_conetnt4, MyTradeCustomerListActivity.class);
        click(customers, R.id.tv_add_customer);
        Intent asked = nextStarted(customers);
        AddTradeCustomerActivity add = start(AddTradeCustomerActivity.class, asked);
        type(add, R.id.et_customer_firm_name, "扬子石化");
        type(add, R.id.et_customer_name, "赵经理");
        type(add, R.id.et_customer_tel, "13900000009");
        click(add, R.id.btn_confirm);
        // The add screen finishes once the customer is saved. The list is then refreshed by
        // returning RESULT_OK for the request it made.
        assertTrue(add.isFinishing());
        assertEquals("扬子石化", FleetCarDriverTest.last("customer").get("name"));
        Shadows.shadowOf(customers).receiveResult(asked, Activity.RESULT_OK, null);
        idle();
        assertTrue(screenText(customers.findViewById(R.id.rv_list)).contains("扬子石化"));
        // the contact is shortened and saved, then edited again: the cursor goes to the end of the shorter name
        clickRow(customers.findViewById(R.id.rv_list), 0);
        MyTradeCustomerDetailActivity detail = FleetCarDriverTest.follow(customers, MyTradeCustomerDetailActivity.class);
        // iv_right_word toggles the detail between view and edit. The first click enables editing,
        // and the second saves the shortened contact.
        click(detail, R.id.iv_right_word);
        type(detail, R.id.et_customer_name, "赵");
        click(detail, R.id.iv_right_word);
        assertEquals("赵", FleetCarDriverTest.last("customer").get("contacts"));
        click(detail, R.id.iv_right_word);
        assertEquals("完成", text(detail, R.id.iv_right_word));
        // After the third click editing is on again, and the cursor sits after the one remaining
        // character.
        assertEquals(1, ((EditText) detail.findViewById(R.id.et_customer_name)).getSelectionEnd());
    }

    @Test
    public void integralCentreShowsBalanceAndRecords() {
        String phone = registerAndLogin("2");
        // The balance of 35 is set on the user record, and one record is seeded so the list has a
        // row with its type name.
        HomeFragmentTest.setOnUser(phone, "integral", 35);
        Map<String, Object> record = new HashMap<>();
        record.put("integral", "5");
        record.put("integralTypeName", "每日签到");
        record.put("createTime", "2024-03-05 09:00");
        server.seed("integralrecord", record);
        IntegralCenterActivity integral = FleetCarDriverTest.openFromMine(R.id.ll_my_point, IntegralCenterActivity.class);
        String shown = screenText(integral.findViewById(R.id.rv_content));
        assertTrue(shown, shown.contains("35") && shown.contains("每日签到"));
        click(integral, R.id.iv_right_word);
        assertEquals(IntegralExplainActivity.class.getName(), nextStarted(integral).getComponent().getClassName());
    }

    @Test
    public void statisticsPageCarriesTheLoginTokenAndDispatchCentreOpens() {
        registerAndLogin("2");
        WebViewStatisticsActivity stats = start(WebViewStatisticsActivity.class);
        WebView web = findWebView(stats.getWindow().getDecorView());
        // The page URL must carry the current Constants.token and userType=2, the type this test
        // registered with.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("?token=" + Constants.token + "&userType=2"));
        DispatchCenterActivity dispatch = start(DispatchCenterActivity.class);
        click(dispatch, R.id.iv_back);
        assertTrue(dispatch.isFinishing());
        StatisticsFormActivity form = start(StatisticsFormActivity.class);
        assertTrue(screenText(form.getWindow().getDecorView()).length() > 0);
    }

    /**
     * A depth-first search that returns the first WebView found under the given view, or null when
     * there is none.
     */
    static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
