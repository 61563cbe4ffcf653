/*
 * Prints what the app shows after a fresh login. It registers and logs in a user of type "2",
 * grants two permissions, then starts and prints SplashActivity, accepting its AlertDialog if one
 * shows. It then starts MainActivity from the intent the splash started and prints the content
 * after tapping each of the four tab labels. Output is the text screenText collects, under a
 * "====" title per screen.
 */
package com.zaldavik;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.main.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import androidx.appcompat.app.AlertDialog;

/**
 * The start command (README): the backend stand-in and the launcher under Robolectric. A user registers and logs
 * in through the app's calls, then SplashActivity and MainActivity's four tabs are printed as the screen shows them.
 * Left out of the test run; run it with `bash build.sh -Dtest=StartApp`.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("[start] backend stand-in at " + server.baseUrl());
        String phone = registerAndLogin("2");
        System.out.println("[start] registered and logged in as " + phone);
        // The permissions are granted before the splash starts, so any permission checks it makes
        // during startup find them granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = start(SplashActivity.class);
        print("SplashActivity", splash.getWindow().getDecorView());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("SplashActivity dialog", dialog.getWindow().getDecorView());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
        // nextStarted returns null when the splash started nothing; MainActivity then starts
        // without an intent.
        MainActivity main = start(MainActivity.class, nextStarted(splash));
        for (String tab : new String[]{"首页", "业务", "在途", "我的"}) {
            View label = find(main.getWindow().getDecorView(), tab);
            ((View) label.getParent()).performClick();
            idle();
            print("MainActivity, tab " + tab, main.findViewById(android.R.id.content));
        }
    }

    private static void print(String title, View view) {
        System.out.println("==== " + title + " ====");
        System.out.print(screenText(laidOut(view)));
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
