/*
 * Checks WeChat login through WXEntryActivity. weChatAnswers builds the SendAuth.Resp that WeChat
 * would return and writes it into a Bundle. It sends the bundle to the app's own package with the
 * OpenSDK's MMessageActV2 and returns the intent that was started, from which the test starts
 * WXEntryActivity. A first login with a code that no phone is bound to goes through phone binding
 * to the main screen. A second login with the same code goes straight to main, and a cancelled
 * authorisation finishes the callback without logging in.
 */
package com.zaldavik.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.account.WeixinBindPhoneActivity;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.utils.AccountUtil;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WeChat login; an unbound WeChat account binds a phone, a bound one goes straight to the main screen. */
public class WXEntryTest extends AppTest {

    /** WeChat answers the SendAuth.Req with a code: the served OpenSDK's own channel starts the app's callback. */
    private static Intent weChatAnswers(Activity app, String code) {
        // Defaults the result code to ERR_OK, a successful authorisation.
        return weChatAnswers(app, code, BaseResp.ErrCode.ERR_OK);
    }

    private static Intent weChatAnswers(Activity app, String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // targetPkgName is the app's own package, so send starts this app's callback activity,
        // which nextStarted then reads back.
        MMessageActV2.send(app, args);
        return nextStarted(app);
    }

    @Test
    public void unboundWeChatBindsAPhoneThenLogsInDirectly() {
        String phone = AccountTest.register("1");
        String code = "wxcode" + phone;
        Map<String, Object> weChatUser = new HashMap<>();
        // The code is built from the phone, and the seeded WeChat user's openid is built from the
        // code. This ties that backend WeChat user to this code.
        weChatUser.put("openid", "openid-" + code);
        weChatUser.put("nickname", "微信用户");
        server.seed("wechatuser", weChatUser);

        LoginNormalActivity login = start(LoginNormalActivity.class);
        tap(login.getWindow().getDecorView(), "微信登录");
        WXEntryActivity callback = start(WXEntryActivity.class, weChatAnswers(login, code));
        Intent bind = nextStarted(callback);
        assertEquals(WeixinBindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        WeixinBindPhoneActivity bindPhone = start(WeixinBindPhoneActivity.class, bind);
        type(bindPhone, R.id.et_user_phone, phone);
        click(bindPhone, R.id.tv_get_mail_code);
        // The bind form needs the SMS code that the backend issued for this phone when
        // tv_get_mail_code asked for it.
        type(bindPhone, R.id.et_code, server.smsCode(phone));
        click(bindPhone, R.id.btn_sure);
        assertEquals(MainActivity.class.getName(), nextStarted(bindPhone).getComponent().getClassName());
        // Binding both logs the user in and opens MainActivity.
        assertTrue(AccountUtil.isLogin());

        // the next WeChat login of the same account needs no binding
        LoginNormalActivity again = start(LoginNormalActivity.class);
        tap(again.getWindow().getDecorView(), "微信登录");
        // The same code maps to the same openid, which is now bound, so the callback skips the
        // bind screen.
        WXEntryActivity second = start(WXEntryActivity.class, weChatAnswers(again, code));
        assertEquals(MainActivity.class.getName(), nextStarted(second).getComponent().getClassName());
    }

    @Test
    public void cancelledWeChatAuthorisationClosesTheCallback() {
        LoginNormalActivity login = start(LoginNormalActivity.class);
        tap(login.getWindow().getDecorView(), "微信登录");
        // A cancelled response carries no code. The callback must finish, start nothing and leave
        // the user logged out.
        WXEntryActivity callback = start(WXEntryActivity.class, weChatAnswers(login, null, BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(callback.isFinishing());
        assertNull(nextStarted(callback));
        assertFalse(AccountUtil.isLogin());
    }
}
