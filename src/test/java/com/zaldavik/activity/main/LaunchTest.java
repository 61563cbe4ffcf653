/*
 * Checks the launch path from the splash screen to the main tabs, with and without the storage and
 * phone-state permissions granted. The splash screen shows a privacy dialog, and only after it is
 * accepted does the splash screen start MainActivity and finish itself. The second test drains
 * every intent the splash started, to prove that the version check starts no screen besides
 * MainActivity. The last test logs in over an already started main screen and checks that the
 * account's session data was stored.
 */
package com.zaldavik.activity.main;

import android.Manifest;
import android.content.Intent;

import com.zaldavik.AppTest;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.utils.AccountUtil;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Launch, privacy consent, update check, the main tabs. */
public class LaunchTest extends AppTest {

    @Test
    public void firstRunAsksForPrivacyConsentThenOpensMain() {
        // Granting both permissions up front means no permission dialog comes before the privacy
        // dialog, so the latest alert dialog is the privacy one.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = start(SplashActivity.class);
        AlertDialog privacy = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(privacy);
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the queued work that follows the consent before any started intent is read.
        idle();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = start(MainActivity.class, next);
        // The tab labels are read from the whole window's text, so they must be present once
        // MainActivity is started.
        String shown = screenText(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("首页") && shown.contains("我的"));
    }

    @Test
    public void withoutPermissionsAsksThemThenChecksTheVersionOnce() {
        SplashActivity splash = start(SplashActivity.class);
        AccountTest.confirmDialog();   // 知道了 asks for storage and phone state; neither is granted
        // Exactly one AlertDialog is expected among all the dialogs shown, which proves the
        // privacy dialog is not shown twice.
        Object[] privacy = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).toArray();
        assertEquals(1, privacy.length);
        ((AlertDialog) privacy[0]).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        java.util.List<String> screens = new java.util.ArrayList<>();   // besides the system's permission request
        // Drains the started intents until none is left, skipping those without a component, such
        // as the system permission request, so only screens of the app are counted.
        for (Intent next; (next = nextStarted(splash)) != null; ) if (next.getComponent() != null) screens.add(next.getComponent().getClassName());
        assertEquals(java.util.Collections.singletonList(MainActivity.class.getName()), screens);
    }

    @Test
    public void loggingInFromTheHomeTabLoadsTheEnterprise() {
        start(MainActivity.class);
        registerAndLogin("2");
        // Login must store a non-empty creation time and leave the session not yet timed out.
        assertFalse(AccountUtil.getCreateTime().isEmpty());
        assertFalse(AccountUtil.isTimeout());
    }
}
