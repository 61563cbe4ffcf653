/*
 * Walks the app on a 360 by 740 dp configuration using real touch events. It grants permissions,
 * registers an account, accepts the splash consent dialog, touches each tab, signs in through the
 * login screen, then opens every listed entry of each tab. touch() scrolls a view into place and
 * dispatches a DOWN and UP pair at its centre through the window root, so the tap reaches whatever
 * lies there. fits() walks a window's tree and uses onScreen() to require a non-empty rectangle
 * inside the display for each text or identified clickable view. visit() tells a new dialog, popup
 * or activity apart by comparing the latest dialog and popup before and after the touch, then
 * closes whichever appeared.
 */
package com.zaldavik;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.main.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The ways in from the launcher on a phone of 360 by 740 dp, by touches at the controls' places on the screen: the
 * privacy consent, the four tabs, signing in, and the screens, dialogs and popups one touch from each tab. On each,
 * every control and every piece of text has a size and, scrolled to as a finger would, lies on the screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest extends AppTest {

    /**
     * The order must match the rows of waysIn: TABS[i] is touched before the entries in waysIn[i].
     */
    private static final String[] TABS = {"首页", "业务", "在途", "我的"};

    @Test
    public void everyControlWithinThreeTouchesOfTheStartFitsAPhone() throws ClassNotFoundException {
        // Granted up front, so screens that check these permissions find them already granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        String phone = AccountTest.register("2");
        SplashActivity splash = start(SplashActivity.class);
        fits(splash.getWindow().getDecorView());
        // The latest dialog after the splash starts is taken as the consent; if the splash shows
        // none, this throws.
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        fits(consent);
        touch(consent, "同意");
        MainActivity main = start(MainActivity.class, nextStarted(splash));
        // Before sign-in, every tab is touched, and touch(Activity, …) checks that the screen fits
        // after each touch.
        for (String tab : TABS) {
            touch(main, tab);
        }
        Activity login = open(main, "登录/注册");
        type(login, R.id.et_account, phone);
        type(login, R.id.et_pwd, "abc12345");
        touch(login.findViewById(R.id.btn_login));
        // A successful login starts a new MainActivity, and all later visits use that instance.
        main = start(MainActivity.class, nextStarted(login));
        String[][] waysIn = {
                {"货源市场", "运力大厅", "发货下单", "电子运单", "保险服务", "电子合同", "查化学品", "新闻更多",
                        "订阅更多"},
                {"发货订单", "上游来单", "运输订单", "委托单", "派车单", "我的发布", "我的报价", "我的运力"},
                {"G7"},
                {"消息中心", "电子合同", "运费结算", "我的交易客户", "我的承运商", "我的货主", "地址管理", "车队档案", "车辆档案",
                        "司机档案", "我的评价", "我的积分", "在线客服", "联系客服", "关于", "设置"}};
        for (int i = 0; i < TABS.length; i++) {
            touch(main, TABS[i]);
            for (String wayIn : waysIn[i]) {
                visit(main, wayIn);
            }
        }
    }

    /** Touches what shows the label and starts the screen that the touch asks for, as laid out on the phone. */
    private static Activity open(Activity from, String label) throws ClassNotFoundException {
        touch(from, label);
        return opened(from, label);
    }

    private static Activity opened(Activity from, String label) throws ClassNotFoundException {
        Intent next = nextStarted(from);
        assertNotNull("touching " + label + " opens nothing", next);
        // Only explicit intents work here: an intent without a component gives null and throws,
        // and an unknown class throws ClassNotFoundException.
        Activity screen = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        fits(screen.getWindow().getDecorView());
        return screen;
    }

    /** Opens the screen, dialog or popup that the label leads to, sees that it fits, and goes back. */
    private static void visit(Activity from, String label) throws ClassNotFoundException {
        Dialog before = ShadowDialog.getLatestDialog();
        PopupWindow popupBefore = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        touch(from, label);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Identity comparison, so only a dialog created by this touch counts. If no dialog has
        // ever been shown, both values are null and the check falls through.
        if (dialog != before && dialog.isShowing()) {
            fits(dialog.getWindow().getDecorView());
            dialog.dismiss();
            return;
        }
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != popupBefore && popup.isShowing()) {
            fits(popup.getContentView().getRootView());
            popup.dismiss();
            return;
        }
        // Finishing the opened screen lets the next entry be touched on the same tab of from.
        opened(from, label).finish();
    }

    private static void touch(Activity screen, String label) {
        touch(screen.getWindow().getDecorView(), label);
        // Checked after the touch, so any layout change the touch caused is covered too.
        fits(screen.getWindow().getDecorView());
    }

    private static void touch(View root, String label) {
        View view = shown(root, label);
        assertNotNull("no " + label + " in\n" + screenText(root), view);
        touch(view);
    }

    /** A finger's tap at the middle of the view, scrolled to first; the touch goes to whatever lies there. */
    private static void touch(View view) {
        onScreen(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // These are window coordinates, which match the root's coordinates. For example, a 200×100
        // view at (40, 1200) is tapped at (140, 1250).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Both events share the same down time. UP comes 50 ms after DOWN, well under the
        // long-press timeout, so the view sees a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Every control and every piece of text of the window can be seen and touched. */
    private static void fits(View view) {
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews count only when clickable. Other clickable views count only with an id,
        // so layouts that are clickable but have no id are skipped.
        boolean text = view instanceof TextView && (((TextView) view).length() > 0 || view.isClickable());
        if (text || view.isClickable() && view.getId() != View.NO_ID) {
            onScreen(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            fits(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void onScreen(View view) {
        // With immediate set, scrolling parents jump without animation. idle() then runs any
        // posted scroll work before the position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect screen = new Rect(0, 0, view.getResources().getDisplayMetrics().widthPixels,
                view.getResources().getDisplayMetrics().heightPixels);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        // isEmpty rejects zero width or height, and contains requires all four edges inside the
        // display.
        assertTrue(name(view) + " at " + place + " is 0 px or off the screen",
                !place.isEmpty() && screen.contains(place));
    }

    private static String name(View view) {
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + " " + id
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
