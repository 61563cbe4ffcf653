/*
 * Sends login, registration, validation-code, password, enterprise, certification, integral and
 * account requests from IUserContract.IUserModel to the same-named methods on the object from
 * NetWorkManager.getRequest(), returning each Observable as it comes. Nothing is stored and no
 * argument is altered. Most methods reply wrapped in Response, but the two WeChat calls return
 * their entity types directly.
 */
package com.zaldavik.model;

import com.zaldavik.activity.business._model.entity.WXAccessTokenEntity;
import com.zaldavik.activity.business._model.entity.WXUserInfo;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.model.reponseModel.CustomerManagerModel;
import com.zaldavik.model.reponseModel.EntInfoModel;
import com.zaldavik.model.reponseModel.IntegralModel;
import com.zaldavik.model.reponseModel.LoginUserModel;
import com.zaldavik.model.requestModel.CertificationUpdateRequest;
import com.zaldavik.model.requestModel.CustomerManagerListRequest;
import com.zaldavik.model.requestModel.IntegralRequest;
import com.zaldavik.model.requestModel.LoginRequest;
import com.zaldavik.model.requestModel.RegisterRequest;
import com.zaldavik.model.requestModel.UpdateEnterpriseInfoRequest;
import com.zaldavik.model.requestModel.UpdatePasswordRequest;
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;

import io.reactivex.Observable;

public class UserModelNetImpl implements IUserContract.IUserModel {

    @Override
    public Observable<Response<LoginUserModel>> login(LoginRequest request) {
        // login and quickLoginIn take the same LoginRequest and both yield LoginUserModel; only
        // the endpoint differs.
        return NetWorkManager.getRequest().login(request);
    }

    @Override
    public Observable<Response<Object>> register(RegisterRequest request) {
        return NetWorkManager.getRequest().register(request);
    }

    @Override
    public Observable<Response<Object>> getValidateCode(String phone,String isLogin) {
        return NetWorkManager.getRequest().getValidateCode(phone);
    }

    @Override
    public Observable<Response<LoginUserModel>> quickLoginIn(LoginRequest request) {
        return NetWorkManager.getRequest().quickLoginIn(request);
    }

    @Override
    public Observable<Response<Object>> forgetPassword(UpdatePasswordRequest request) {
        return NetWorkManager.getRequest().forgetPassword(request);
    }

    @Override
    public Observable<Response<Object>> loginOut(String token) {
        // The token is passed in explicitly rather than read from Constants.token, so the caller
        // chooses which token is sent.
        return NetWorkManager.getRequest().loginOut(token);
    }

    @Override
    public Observable<Response<Object>> signUp(String id) {
        return NetWorkManager.getRequest().signUp(id);
    }

    @Override
    public Observable<Response<EntInfoModel>> findEnterpriseByToken(String token) {
        // Looks the enterprise up by the token argument alone; no id is supplied.
        return NetWorkManager.getRequest().findEnterpriseByToken(token);
    }

    @Override
    public Observable<Response<Object>> updateEnterpriseInfo(UpdateEnterpriseInfoRequest request) {
        // Enterprise updates reply with Response<Object>, so only the envelope carries the
        // outcome.
        return NetWorkManager.getRequest().updateEnterpriseInfo(request);
    }

    @Override
    public Observable<Response<Object>> qualificationCertification(CertificationUpdateRequest request) {
        return NetWorkManager.getRequest().qualificationCertification(request);
    }

    @Override
    public Observable<WXAccessTokenEntity> getWeChatAccessToken(String appid, String secret, String code, String grant_type) {
        // Returns WXAccessTokenEntity itself, not a Response wrapper, so callers cannot check the
        // Response envelope used elsewhere and must read the entity's own fields. All four values
        // go through in the order given.
        return NetWorkManager.getRequest().getWeChatAccessToken(appid, secret, code, grant_type);
    }

    @Override
    public Observable<WXUserInfo> getWeChatUserInfo(String access_token, String openid) {
        // Also returns its entity unwrapped, with access_token first and openid second.
        return NetWorkManager.getRequest().getWeChatUserInfo(access_token, openid);
    }

    @Override
    public Observable<Response<CustomerManagerModel>> findSysUserByList(CustomerManagerListRequest request) {
        return NetWorkManager.getRequest().findSysUserByList(request);
    }

    @Override
    public Observable<Response<IntegralModel>> geIntegralInfo(IntegralRequest request) {
        return NetWorkManager.getRequest().geIntegralInfo(request);
    }

    @Override
    public Observable<Response<Object>> unsubscribe(String id) {
        // signUp and unsubscribe both forward a bare id string unchanged.
        return NetWorkManager.getRequest().unsubscribe(id);
    }
}
