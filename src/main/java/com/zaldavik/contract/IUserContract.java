/*
 * Declares an MVP contract for login, registration, enterprise profile, passwords, integral info
 * and WeChat sign-in. Presenter calls take loose strings or request objects, while IUserModel
 * mostly takes request objects or tokens, so the presenter implementation has to assemble them.
 * Most model calls return RxJava Observables of Response, but the two WeChat calls return
 * WXAccessTokenEntity and WXUserInfo observables without that wrapper.
 */
package com.zaldavik.contract;

import com.zaldavik.activity.business._model.entity.WXAccessTokenEntity;
import com.zaldavik.activity.business._model.entity.WXUserInfo;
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
import com.zaldavik.network.response.Response;

import io.reactivex.Observable;

import retrofit2.http.Body;

/**
 * Function: 用户模块接口
 */
public interface IUserContract {
    interface Presenter{
        /**
         * username and password must be combined into a LoginRequest; quickLoginIn builds the same
         * request type from phone and code, and both yield a LoginUserModel.
         */
        void login(String username, String password);
        void quickLoginIn(String phone, String code);
        /**
         * Takes nothing, yet the model's loginOut needs a token string, so the presenter has to
         * supply the token itself; findEnterpriseByToken works the same way.
         */
        void loginOut();
        /**
         * The eight strings must be combined into one RegisterRequest.
         */
        void register(String userType, String branchType, String firmName, String contacts, String account
                , String password, String captcha, String manager);
        /**
         * The argument is named id here but phone on the model; it passes as a String in both
         * places, and unsubscribe likewise pairs id with userName.
         */
        void signUp(String id);
        void unsubscribe(String id);
        void getValidateCode(String phone, String type);
        void findEnterpriseByToken();
        /**
         * Has no model method of the same name, but its CertificationUpdateRequest is the type the
         * model's qualificationCertification takes.
         */
        void saveEnterpriseInfo(CertificationUpdateRequest requestModel);
        /**
         * The four strings must become an UpdateEnterpriseInfoRequest for the model.
         */
        void updateEnterpriseInfo(String entId, String firmName, String locationName
                , String photo);
        /**
         * Phone, validation code and the new password must be combined into an
         * UpdatePasswordRequest.
         */
        void forgetPassword(String phone, String validateCode, String password);
        void qualificationCertification(CertificationUpdateRequest requestModel);
        /**
         * Corresponds to the model's geIntegralInfo, whose name differs by one letter.
         */
        void getIntegralInfo(IntegralRequest requestModel);
        /**
         * Has no model counterpart in this contract.
         */
        void getLocalContacts();
        /**
         * name, page and pageSize must be combined into a CustomerManagerListRequest.
         */
        void findSysUserByList(String name, int page, int pageSize);
        /**
         * The same four strings appear on the model call, which returns the token entity directly
         * rather than inside Response.
         */
        void getWeChatAccessToken(String appid, String secret, String code, String grantType);
        void getWeChatUserInfo(String token, String openId);
    }

    interface IUserModel{
        Observable<Response<LoginUserModel>> login(LoginRequest request);
        Observable<Response<LoginUserModel>> quickLoginIn(LoginRequest request);
        Observable<Response<Object>> loginOut(String token);
        Observable<Response<Object>> register(RegisterRequest request);
        Observable<Response<Object>> signUp(String phone);
        Observable<Response<Object>> unsubscribe(String userName);
        Observable<Response<Object>> getValidateCode(String phone, String type);
        Observable<Response<EntInfoModel>> findEnterpriseByToken(String token);
        Observable<Response<Object>> updateEnterpriseInfo(UpdateEnterpriseInfoRequest requestModel);
        Observable<Response<Object>> forgetPassword(@Body UpdatePasswordRequest requestModel);
        Observable<Response<Object>> qualificationCertification(CertificationUpdateRequest requestModel);
        Observable<Response<IntegralModel>> geIntegralInfo(IntegralRequest request);
        Observable<Response<CustomerManagerModel>> findSysUserByList(CustomerManagerListRequest requestModel);
        Observable<WXAccessTokenEntity> getWeChatAccessToken(String appid, String secret, String code, String grantType);
        Observable<WXUserInfo> getWeChatUserInfo(String token, String openId);
    }

    interface View{
        void onSuccess(String Tag, Object result);
        void onFail(String Tag, String result);
    }
}
