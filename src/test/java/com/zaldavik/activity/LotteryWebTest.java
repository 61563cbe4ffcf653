/*
 * Checks the lottery page for a user of type "1". Three activity rules are seeded, and the page
 * must load its URL with the token and platform appended. The task sheet, opened through the
 * page's JavaScript bridge, must list exactly one rule, and tapping that row must open
 * SourcePublishActivity.
 */
package com.zaldavik.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.main.source.SourcePublishActivity;
import com.zaldavik.utils.AccountUtil;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The activity page with its task sheet, filtered by the user's role. */
public class LotteryWebTest extends AppTest {

    private static void seedRule(String name, String type) {
        Map<String, Object> rule = new HashMap<>();
        // Every rule belongs to the activity id that the page URL carries.
        rule.put("activityId", "100011");
        rule.put("status", 0);
        rule.put("name", name);
        rule.put("type", type);
        rule.put("typeName", "去完成");
        server.seed("activityrules", rule);
    }

    @Test
    public void shipperSeesOnlyItsTasksAndOpensPublish() throws Exception {
        // Registers with user type "1"; of the three seeded rules, only one must pass the sheet's
        // role filter.
        registerAndLogin("1");
        seedRule("注册账号", "register");
        seedRule("添加车辆", "add_car");
        seedRule("发布货源", "publish");
        String url = "https://act.example/luck/luck?id=100011";
        LotteryWebActivity page = start(LotteryWebActivity.class, new Intent().putExtra("data", url));
        WebView web = page.findViewById(R.id.wv_webview);
        assertEquals(url + "&token=" + AccountUtil.getToken() + "&type=android", Shadows.shadowOf(web).getLastLoadedUrl());

        // the page's script calls webView.showTaskDialog()
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("webView");
        Method show = bridge.getClass().getDeclaredMethod("showTaskDialog");
        show.setAccessible(true);
        show.invoke(bridge);
        idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rules = sheet.findViewById(R.id.rv_rules);
        assertEquals(1, rules.getAdapter().getItemCount());
        // Laying out at a fixed 480 by 800 makes the RecyclerView bind its row, so getChildAt(0)
        // exists.
        rules.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rules.layout(0, 0, 480, 800);
        rules.getChildAt(0).performClick();
        idle();
        assertEquals(SourcePublishActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }
}
