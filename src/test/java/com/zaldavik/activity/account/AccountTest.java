/*
 * Drives the account screens under Robolectric against the test server. Users are registered
 * through UserPresenter; then each test types into the login, SMS, register or forgot-password
 * screen and clicks. It then checks the toast, the next started activity, the AccountUtil login
 * state and the server's user records. The helpers register, confirmDialog, className and userOf
 * are static so other tests can reuse them. register() always gives the password abc12345, which
 * the forgot-password test replaces.
 */
package com.zaldavik.activity.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.zaldavik.AppTest;
import com.zaldavik.BaseApplication;
import com.zaldavik.R;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.cache.SharedPreferencesCache;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Password login, SMS login, register with a role, forgot password, the agreement. */
public class AccountTest extends AppTest {

    /** Registers a user through the app's calls without logging in; returns the phone. */
    public static String register(String userType) {
        return register(userType, null);
    }

    /** The same, for a firm of the given name (null: named after the phone). */
    public static String register(String userType, String firm) {
        // Builds an 11-digit number from 15 and nine zero-padded random digits. For example, a
        // random 0.0123 gives 12300000, padded to 012300000, so the phone is 15012300000. Fresh
        // numbers keep tests from sharing one account.
        String phone = "15" + String.format("%09d", (long) (Math.random() * 1e9));
        Answers answers = new Answers();
        UserPresenter users = new UserPresenter(answers);
        // The code is requested first so the server holds an SMS code for this phone when
        // server.smsCode reads it in the registration below.
        users.getValidateCode(phone, "1");
        idle();
        // A null firm becomes 危运公司 plus the phone, the name other tests rebuild when they refer to
        // this company.
        users.register(userType, "1", firm == null ? "危运公司" + phone : firm, "李四", phone, "abc12345", server.smsCode(phone), "");
        idle();
        // A failure reported to the view fails the helper at once, before any screen is touched.
        assertNull(answers.failure);
        return phone;
    }

    /** Presses the positive button of the dialog shown last (app AlertDialogs and the WphDialog). */
    public static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The androidx AlertDialog is not a subclass of the framework one, so both are checked
        // before falling back to a custom layout's btnPositive view.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            dialog.findViewById(R.id.btnPositive).performClick();
        }
        idle();
    }

    static String className(Intent intent) {
        // A null intent, as when no activity was started, yields null, so assertEquals reports a
        // mismatch instead of throwing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void passwordLoginOpensMain() {
        String phone = register("1");
        LoginNormalActivity login = start(LoginNormalActivity.class);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), className(nextStarted(login)));
        assertTrue(AccountUtil.isLogin());
        assertEquals("1", AccountUtil.getUserType());
        assertEquals("", new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_password", ""));   // the password is not kept on the device
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        String phone = register("1");
        LoginNormalActivity login = start(LoginNormalActivity.class);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_pwd, "wrong999");
        click(login, R.id.btn_login);
        // The toast carries the server's own error text, so this fails if the app shows a
        // different message.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(login));
        assertFalse(AccountUtil.isLogin());
    }

    @Test
    public void loginRefusesMalformedPhoneWithoutRequest() {
        LoginNormalActivity login = start(LoginNormalActivity.class);
        // Five digits fail the app's phone check, so the toast comes from the login screen itself.
        type(login, R.id.et_account, "12345");
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(login));
    }

    @Test
    public void smsCodeLogin() {
        String phone = register("2");
        LoginNormalActivity login = start(LoginNormalActivity.class);
        click(login, R.id.tv_message_login);
        // The SMS login screen is started by hand from the intent the login screen fired, as
        // Robolectric does not launch it.
        LoginMessageActivity sms = start(LoginMessageActivity.class, nextStarted(login));
        type(sms, R.id.et_user_phone, phone);
        click(sms, R.id.tv_get_mail_code);
        type(sms, R.id.et_code, server.smsCode(phone));
        click(sms, R.id.btn_login);
        assertTrue(sms.isFinishing());
        assertTrue(AccountUtil.isLogin());
        assertEquals("2", AccountUtil.getUserType());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        String phone = register("2");
        LoginMessageActivity sms = start(LoginMessageActivity.class);
        type(sms, R.id.et_user_phone, phone);
        click(sms, R.id.tv_get_mail_code);
        // Picks a code sure to differ from the real one: if the server sent 000000 the test types
        // 111111, otherwise 000000.
        String wrong = server.smsCode(phone).equals("000000") ? "111111" : "000000";
        type(sms, R.id.et_code, wrong);
        click(sms, R.id.btn_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(sms.isFinishing());
        assertFalse(AccountUtil.isLogin());
    }

    @Test
    public void registerLogisticsCompanyThenLogin() {
        LoginNormalActivity login = start(LoginNormalActivity.class);
        click(login, R.id.tv_register_account);
        RegisterRoleSelectActivity roles = start(RegisterRoleSelectActivity.class, nextStarted(login));
        tap(roles.getWindow().getDecorView(), "物流企业");
        RegisterAccountActivity form = start(RegisterAccountActivity.class, nextStarted(roles));
        // Prefix 17 keeps this number apart from the 15-prefixed phones made by register().
        String phone = "17" + String.format("%09d", (long) (Math.random() * 1e9));
        type(form, R.id.et_company_name, "安达物流");
        type(form, R.id.et_user_name, "王五");
        type(form, R.id.et_user_phone, phone);
        click(form, R.id.tv_get_mail_code);
        type(form, R.id.et_code, server.smsCode(phone));
        type(form, R.id.et_pwd, "abc12345");
        click(form, R.id.cb_agree);
        click(form, R.id.btn_register);
        // Registration does not log in: it shows a toast and sends the user back to the login
        // screen.
        assertEquals("注册成功，请登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginNormalActivity.class.getName(), className(nextStarted(form)));
        Map<String, Object> user = userOf(phone);
        assertEquals("2", user.get("userType"));
        // Choosing 物流企业 must store user type 2 with branch type 1 on the server.
        assertEquals("1", user.get("branchType"));
        assertEquals("安达物流", user.get("firmName"));
    }

    @Test
    public void registerNeedsTheAgreementTicked() {
        // Role 3 is passed straight in the intent, skipping the role screen.
        Intent intent = new Intent().putExtra("flag_carrier_or_shipper", 3);
        RegisterAccountActivity form = start(RegisterAccountActivity.class, intent);
        String phone = "17" + String.format("%09d", (long) (Math.random() * 1e9));
        type(form, R.id.et_user_name, "赵六");
        type(form, R.id.et_user_phone, phone);
        click(form, R.id.tv_get_mail_code);
        type(form, R.id.et_code, server.smsCode(phone));
        type(form, R.id.et_pwd, "abc12345");
        // cb_agree is never clicked, so the register button must refuse and no user may be stored.
        click(form, R.id.btn_register);
        assertEquals("请先阅读隐私政策和危品汇用户协议，然后勾选同意！", ShadowToast.getTextOfLatestToast());
        assertNull(userOf(phone));
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        String phone = register("1");
        LoginNormalActivity login = start(LoginNormalActivity.class);
        click(login, R.id.tv_forget_pwd);
        Intent next = nextStarted(login);
        // The login screen marks the forgot-password flow with the extra forget_password set to 1.
        assertEquals("1", next.getStringExtra("forget_password"));
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, next);
        type(forget, R.id.et_user_phone, phone);
        click(forget, R.id.tv_get_mail_code);
        type(forget, R.id.et_code, server.smsCode(phone));
        type(forget, R.id.et_pwd, "new12345");
        click(forget, R.id.btn_sure);
        assertTrue(forget.isFinishing());
        Answers answers = new Answers();
        // Logging in with the new password through the presenter proves the server replaced the
        // old one.
        new UserPresenter(answers).login(phone, "new12345");
        idle();
        assertNull(answers.failure);
        assertTrue(answers.success.containsKey("flag_login_success"));
    }

    @Test
    public void agreementOpensFromRegisterAndLoadsThePolicyPage() {
        RegisterAccountActivity form = start(RegisterAccountActivity.class, new Intent().putExtra("flag_carrier_or_shipper", 1));
        tap(form.getWindow().getDecorView(), "隐私政策和危品汇用户协议");
        UserProtocolActivity protocol = start(UserProtocolActivity.class, nextStarted(form));
        WebView web = protocol.findViewById(R.id.wv_content);
        // The loaded address is read from the WebView's Robolectric shadow, which records the last
        // URL passed to it.
        assertEquals("https://www.agreement-host.example/userAgreement", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    static Map<String, Object> userOf(String phone) {
        // Scans every user record on the test server and returns the first whose account equals
        // the phone, or null when there is none.
        for (Map<String, Object> user : server.records("user")) {
            if (phone.equals(user.get("account"))) return user;
        }
        return null;
    }
}
