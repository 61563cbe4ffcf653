/*
 * Activity that receives the WeChat login callback and chains three presenter calls: onResp
 * exchanges the auth code for a token, onSuccess turns the token into user info, then turns the
 * user info into a bind check. Each presenter reports back through onSuccess with a tag naming the
 * step, or through onFail. weixinModel, filled at the user info step, tells onFail which stage
 * failed. Every ending path finishes the activity.
 */
package com.zaldavik.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldavik.activity.account.WeixinBindPhoneActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.WXAccessTokenEntity;
import com.zaldavik.activity.business._model.entity.WXUserInfo;
import com.zaldavik.activity.business._model.entity.WeixinModel;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.ToastUtil;

/**
 * 微信登录回调：code 换 access_token，取用户信息，查是否已绑定；已绑定进首页，未绑定去绑定手机
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, IUserContract.View, ICommissonAndDispatchOrderContract.View {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private IWXAPI api;
    private IUserContract.Presenter userPresenter;
    private ICommissonAndDispatchOrderContract.Presenter bindPresenter;
    private WeixinModel weixinModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userPresenter = new UserPresenter(this);
        bindPresenter = new CommissionAndDispatchOrderPresenter(this);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // An intent the WeChat SDK does not handle closes the activity at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful authorisation continues; a cancel, a denial or any other response type
        // closes the activity.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            userPresenter.getWeChatAccessToken(APP_ID, APP_SECRET, ((SendAuth.Resp) resp).code, "authorization_code");
        } else {
            finish();
        }
    }

    @Override
    public void onSuccess(String tag, Object result) {
        switch (tag) {
            case "flag_we_chat_access_token":
                WXAccessTokenEntity token = (WXAccessTokenEntity) result;
                // The token's openid goes with the access token to fetch the user's profile.
                userPresenter.getWeChatUserInfo(token.getAccess_token(), token.getOpenid());
                break;
            case "flag_we_chat_user_info":
                WXUserInfo userInfo = (WXUserInfo) result;
                weixinModel = new WeixinModel();
                weixinModel.setOpenId(userInfo.getOpenid());
                weixinModel.setUnionId(userInfo.getUnionid());
                weixinModel.setNickName(userInfo.getNickname());
                weixinModel.setHeadImgUrl(userInfo.getHeadimgurl());
                // Kept in a field so onFail can pass it on to the bind page.
                bindPresenter.bindCheck(weixinModel);
                break;
            case "bindCheck":
                // A successful check means the account is bound, so the user goes to the main
                // screen.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onFail(String tag, String msg) {
        // Null means the token or user info step failed, so only a message is shown; once the
        // field is set, any failure, including the bind check's, opens the phone binding page.
        if (weixinModel != null) {
            // 该微信未绑定账号：去绑定手机号
            Intent intent = new Intent(this, WeixinBindPhoneActivity.class);
            intent.putExtra("model", weixinModel);
            startActivity(intent);
        } else {
            ToastUtil.show(msg);
        }
        finish();
    }
}
