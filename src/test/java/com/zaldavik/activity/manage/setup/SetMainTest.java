/*
 * Opens Settings from the Mine tab and checks two ways out of a session. Logging out clears the
 * login and starts the login screen marked as coming from home. Changing the password goes through
 * the forgot-password screen in its change mode and also ends on the login screen. openSettings
 * asserts that the started intent targets SetMainActivity before starting it by hand, so both
 * tests fail early if the Mine entry leads elsewhere.
 */
package com.zaldavik.activity.manage.setup;

import android.content.Intent;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.activity.account.ForgetPasswordActivity;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.manage.ProfileTest;
import com.zaldavik.utils.AccountUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging out from Settings, and changing the password from Settings (修改密码 sends the user back to login). */
public class SetMainTest extends AppTest {

    private static SetMainActivity openSettings() {
        MainActivity main = ProfileTest.openMineTab();
        // ll_conetnt14 is the Mine-tab entry that leads to Settings.
        click(main, R.id.ll_conetnt14);
        Intent intent = nextStarted(main);
        assertEquals(SetMainActivity.class.getName(), intent.getComponent().getClassName());
        return start(SetMainActivity.class, intent);
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        registerAndLogin("2");
        SetMainActivity settings = openSettings();
        click(settings, R.id.tv_exit);
        // Logging out asks for confirmation; the session check comes only after the dialog is
        // accepted.
        AccountTest.confirmDialog();
        assertFalse(AccountUtil.isLogin());
        Intent next = nextStarted(settings);
        assertEquals(LoginNormalActivity.class.getName(), next.getComponent().getClassName());
        // The flag_login_from extra tells the login screen it was opened from the home side.
        assertEquals("flag_login_from_home", next.getStringExtra("flag_login_from"));
    }

    @Test
    public void changePasswordReturnsToLogin() {
        String phone = registerAndLogin("1");
        SetMainActivity settings = openSettings();
        tap(settings.getWindow().getDecorView(), "修改密码");
        Intent intent = nextStarted(settings);
        // The 修改密码 entry reuses ForgetPasswordActivity with forget_password set to "2", and the
        // screen then titles itself 修改密码.
        assertEquals("2", intent.getStringExtra("forget_password"));
        ForgetPasswordActivity change = start(ForgetPasswordActivity.class, intent);
        assertEquals("修改密码", text(change, R.id.tv_title_name));
        type(change, R.id.et_user_phone, phone);
        click(change, R.id.tv_get_mail_code);
        // After the code request above, the code the test server issued for this phone is read
        // back from it and typed in.
        type(change, R.id.et_code, server.smsCode(phone));
        type(change, R.id.et_pwd, "new12345");
        click(change, R.id.btn_sure);
        // A successful change starts the login screen and finishes the change screen.
        assertEquals(LoginNormalActivity.class.getName(), nextStarted(change).getComponent().getClassName());
        assertTrue(change.isFinishing());
    }
}
