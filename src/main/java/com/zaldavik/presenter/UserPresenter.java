/*
 * Presenter for the account screens. Each public call builds a request, runs it through userModel
 * as an RxJava chain, and answers the view with onSuccess and a string tag, or with onFail and a
 * code and message. The two login paths copy the returned user into static Constants fields and
 * into SharedPreferencesCache, then post a login event on RxBus. Logout clears the token and part
 * of that cache. Every subscription goes into one CompositeDisposable, which is registered with
 * BasePresenter.clearOnDestroy when the presenter is built.
 */
package com.zaldavik.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zaldavik.BaseApplication;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.model.UserModelNetImpl;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.event.UserEvent;
import com.zaldavik.model.reponseModel.LoginUserModel;
import com.zaldavik.model.reponseModel.SortModel;
import com.zaldavik.model.requestModel.CertificationUpdateRequest;
import com.zaldavik.model.requestModel.CustomerManagerListRequest;
import com.zaldavik.model.requestModel.IntegralRequest;
import com.zaldavik.model.requestModel.LoginRequest;
import com.zaldavik.model.requestModel.RegisterRequest;
import com.zaldavik.model.requestModel.UpdateEnterpriseInfoRequest;
import com.zaldavik.model.requestModel.UpdatePasswordRequest;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.GeTuiUtils;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.RxBus;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.utils.cache.SharedPreferencesCache;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Built with the view it reports to. Each network method follows the same pattern: request,
 * handleResult, applySchedulers, subscribe. The error lambda casts the throwable to ApiException
 * to read its code and display message.
 */
public class UserPresenter implements IUserContract.Presenter {

    /**
     * The only receiver of results. Callers tell outcomes apart by the tag string passed to
     * onSuccess.
     */
    private IUserContract.View iMvpView;
    /**
     * Inside saveUserInfo, a local variable with the same name hides this field.
     */
    private UserModelNetImpl userModel;
    private CompositeDisposable mDisposable;
    /**
     * Reassigned with a new instance by saveUserInfo, saveEnterpriseInfo and moveUserInfo. It
     * holds whichever store was opened last: the default store, or the per-user attestation store.
     */
    private SharedPreferencesCache preferCache;
    public UserPresenter(IUserContract.View iMvpView) {
        this.iMvpView = iMvpView;
        userModel = new UserModelNetImpl();
        mDisposable = new CompositeDisposable();
        // The composite is created first and then handed over, so every disposable added later by
        // any method falls under whatever clearOnDestroy does with it.
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
    }

    @Override
    public void login(final String account,final String pwd) {
        // The request carries SystemUtil.md5 of the password, not the typed text. The plain pwd is
        // still captured for the saveUserInfo call below.
        LoginRequest loginRequest = new LoginRequest(account,SystemUtil.md5(pwd));
        // The two-argument constructor takes only the account and the hashed password, so the
        // client id is set afterwards.
        loginRequest.setClientId(GeTuiUtils.getGeTuiClentId());
        Disposable disposable = userModel.login(loginRequest)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {

                    // Static Constants fields act as the session state read elsewhere. Both login
                    // paths set the same eight fields. MOBILE comes from the typed account, not
                    // from the response.
                    Constants.token = data.token;
                    Constants.USER_TYPE = data.result.userType;
                    Constants.USERNAME = data.result.account;
                    Constants.IS_APPR = data.result.approval;
                    Constants.ENTERPRISE_ID = data.result.entId;
                    Constants.FIRM_NAME = data.result.firmName;
                    Constants.NICK_NAME = data.result.name;
                    Constants.MOBILE = account;

                    // Order matters: globals first, then the cache, then the RxBus event, then the
                    // view. Event subscribers and the view therefore already see the updated
                    // Constants and stored token.
                    saveUserInfo(account,pwd,data);
                    RxBus.getInstance().post(new MsgEvent<>(1, Constants.FLAG_LOGIN_SUCCESS, "success"));
                    // The tag differs from quickLoginIn's "login_sms", so a view can tell the two
                    // login paths apart. Both pass data.result, not the whole response.
                    iMvpView.onSuccess("flag_login_success", data.result);
                }, throwable -> iMvpView.onFail(((ApiException)throwable).getCode(), ((ApiException)throwable)
                        .getDisplayMessage()));
        mDisposable.add(disposable);

    }

    @Override
    public void register(String userType, String branchType, String firmName, String contacts,
                         String account, String pwd, String captcha, String manager) {
        // The password is hashed here exactly as in login. The captcha and manager values go
        // through unchanged.
        RegisterRequest registerRequest = new RegisterRequest(userType, branchType, firmName, contacts,
                account, SystemUtil.md5(pwd), captcha, manager);

        Disposable disposable = userModel.register(registerRequest)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> iMvpView.onSuccess("register", data),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(),
                                ((ApiException) throwable).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void getValidateCode(String phone, String useType) {
        Disposable disposable = userModel.getValidateCode(phone, useType)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    // Logs the returned data with a fixed prefix, then forwards it under
                    // "validate_code".
                    LogUtils.e("11111111验证码" + data);
                    iMvpView.onSuccess("validate_code", data);
                }, throwable -> iMvpView.onFail(((ApiException)throwable).getCode(),
                        ((ApiException)throwable).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void quickLoginIn(final String account, String vaildateCode) {
        // The builder is used because this path has no password, only the SMS code and the client
        // id.
        LoginRequest loginRequest = new LoginRequest.Builder()
                .setAccount(account)
                .setSmsCode(vaildateCode)
                .setClientId(GeTuiUtils.getGeTuiClentId()).build();

        // Uses quickLoginIn on the model instead of login. The success handling below mirrors
        // login.
        Disposable disposable = userModel.quickLoginIn(loginRequest)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    Constants.token = data.token;
                    Constants.USER_TYPE = data.result.userType;
                    Constants.USERNAME = data.result.account;
                    Constants.IS_APPR = data.result.approval;
                    Constants.ENTERPRISE_ID = data.result.entId;
                    Constants.FIRM_NAME = data.result.firmName;
                    Constants.NICK_NAME = data.result.name;
                    Constants.MOBILE = account;
                    // Passes an empty password. saveUserInfo writes no password either way and
                    // removes the remembered password key.
                    saveUserInfo(account, "", data);
                    RxBus.getInstance().post(new MsgEvent<>(1, Constants.FLAG_LOGIN_SUCCESS, "success"));
                    iMvpView.onSuccess("login_sms", data.result);
                }, throwable ->{
                    iMvpView.onFail(((ApiException)throwable).getCode(),
                            ((ApiException)throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void forgetPassword(final String phone, String validateCode, String pwd) {
        UpdatePasswordRequest passwordRequest = new UpdatePasswordRequest(phone,
                validateCode, SystemUtil.md5(pwd));

        // The request holds the hashed new password.
        Disposable disposable = userModel.forgetPassword(passwordRequest)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    // The UserEvent carries the phone and the plain new pwd to RxBus subscribers,
                    // not the hash sent to the server.
                    RxBus.getInstance().post(new MsgEvent<>(new UserEvent(phone, pwd)));
                    iMvpView.onSuccess("get_new_pwd", data);
                }, throwable -> iMvpView.onFail(((ApiException)throwable).getCode(),
                        ((ApiException)throwable).getDisplayMessage()));
        mDisposable.add(disposable);

    }

    @Override
    public void loginOut() {
        // Sends the current Constants.token. Local state changes only on success, so on failure
        // the token and the cached keys stay as they were.
        Disposable disposable = userModel.loginOut(Constants.token)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    // The token is cleared and the cache trimmed before FLAG_GO_LOGIN is posted,
                    // so listeners that react to it see a logged-out state.
                    Constants.token = "";
                    moveUserInfo();
                    RxBus.getInstance().post(new MsgEvent<>(1, Constants.FLAG_GO_LOGIN, ""));
                    iMvpView.onSuccess("login_out", data);
                }, throwable -> iMvpView.onFail(((ApiException)throwable).getCode(),
                        ((ApiException)throwable).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void signUp(String phone) {
        Disposable disposable = userModel.signUp(phone)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> iMvpView.onSuccess("sign_up", data),
                        throwable -> iMvpView.onFail(((ApiException)throwable).getCode(),
                                ((ApiException)throwable).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void findEnterpriseByToken() {
        // The enterprise id comes from AccountUtil.getEntId(), not from Constants.ENTERPRISE_ID.
        Disposable disposable = userModel.findEnterpriseByToken(AccountUtil.getEntId())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    // The null check guards only the AccountUtil writes. onSuccess still fires
                    // with null data, so the view must handle that case.
                    if(data != null) {
                        AccountUtil.setAuth(data.approval);
                        AccountUtil.setCityName(data.cityName);
                        AccountUtil.setCreateTime(data.regTime);
                    }
                    iMvpView.onSuccess("flag_enterprise_info", data);
                }, throwable -> iMvpView.onFail(((ApiException)throwable).getCode(),
                        ((ApiException)throwable).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void updateEnterpriseInfo(String entId, String firmName, String locationName, String photo) {
        // photo is not a constructor argument, so it is assigned directly on the public field
        // before sending.
        UpdateEnterpriseInfoRequest request = new UpdateEnterpriseInfoRequest(entId, firmName, locationName);
        request.photo=photo;
        Disposable disposable = userModel.updateEnterpriseInfo(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    // Logging is the only extra step. The response goes to the view under its tag
                    // either way.
                    if(data != null) {
                        LogUtils.e("updateEnterpriseInfo"+data);
                    }
                    iMvpView.onSuccess("flag_update_enterprise_info", data);
                }, throwable -> iMvpView.onFail(((ApiException)throwable).getCode(),
                        ((ApiException)throwable).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void qualificationCertification(CertificationUpdateRequest request) {
        // Logs the request's business value before the call.
        LogUtils.e(request.getBusiness());
        Disposable disposable = userModel.qualificationCertification(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    if(data != null) {
                        LogUtils.e("qualificationCertification"+data);
                    }
                    // Uses the same tag as updateEnterpriseInfo. A view that issues both calls
                    // gets identical tags for each result.
                    iMvpView.onSuccess("flag_update_enterprise_info", data);
                }, throwable -> iMvpView.onFail(((ApiException)throwable).getCode(),
                        ((ApiException)throwable).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void findSysUserByList(String keywords, int page, int pagesize) {
        // The constructor takes page, pagesize, keywords, which is a different order from this
        // method's parameters. For example, keywords "li", page 1, pagesize 20 becomes (1, 20,
        // "li").
        CustomerManagerListRequest request = new CustomerManagerListRequest(page,pagesize,keywords);
        Disposable disposable = userModel.findSysUserByList(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    if(data != null) {
                        LogUtils.e("findSysUserByList"+data);
                    }
                    iMvpView.onSuccess("flag_find_account_manager", data);
                }, throwable -> iMvpView.onFail(((ApiException)throwable).getCode(),
                        ((ApiException)throwable).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void getIntegralInfo(IntegralRequest request) {
        // Calls the model method geIntegralInfo, as it is named there, and reports under
        // "flag_integral_info".
        Disposable disposable = userModel.geIntegralInfo(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    if(data != null) {
                        LogUtils.e("geIntegralInfo"+data);
                    }
                    iMvpView.onSuccess("flag_integral_info", data);
                }, throwable -> iMvpView.onFail(((ApiException)throwable).getCode(),
                        ((ApiException)throwable).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void unsubscribe(String userId) {
        // The userId is passed through unchanged. Success and failure are reported like the other
        // simple calls.
        Disposable disposable = userModel.unsubscribe(userId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> iMvpView.onSuccess("flag_unsubscribe", data),
                        throwable -> iMvpView.onFail(((ApiException)throwable).getCode(),
                                ((ApiException)throwable).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    /**
     * Called by both login success handlers. Writes the phone plus nine fields of the response
     * into the default store, one key each, and removes the remembered password key instead of
     * writing it.
     */
    public void saveUserInfo(String mPhone, String mPwd, LoginUserModel data) {
        // This local hides the userModel field, so every userModel.x below reads the response's
        // user object.
        LoginUserModel.UserModel userModel = data.result;
        // Opens the default store on the application instance and keeps it in preferCache,
        // replacing whichever store was held before.
        preferCache = new SharedPreferencesCache(BaseApplication.getInstance());

        preferCache.save("android_wph_remember_phone", mPhone);
        // Removed on every login, so a password remembered earlier never survives a new login.
        preferCache.remove("android_wph_remember_password");
        preferCache.save("android_wph_remember_token", data.token);
        preferCache.save("android_wph_remember_user_type", userModel.userType);
        preferCache.save("android_wph_remember_branch_type", userModel.branchType);
        preferCache.save("android_wph_remember_ent_id", userModel.entId);
        preferCache.save("android_wph_remember_firm_name", userModel.firmName);
        preferCache.save("android_wph_remember_username", userModel.name);
        preferCache.save("android_wph_remember_photo", userModel.photo);
        preferCache.save("android_wph_remember_auth", userModel.approval);
        preferCache.save("android_wph_remember_user_id", userModel.id);
    }

    //编辑需要实名认证的用户信息
    @Override
    public void saveEnterpriseInfo(CertificationUpdateRequest request) {
        // The store name depends on Constants.USERNAME being set by a login. For example, USERNAME
        // "alice" gives "alice_attestation". A null USERNAME concatenates to "null_attestation".
        preferCache = new SharedPreferencesCache(BaseApplication.getInstance(), Constants.USERNAME +
                "_attestation");
        // Clears 25 keys before writing. "license" is not in this list; it is simply overwritten
        // by the save further down.
        preferCache.remove("firmName");
        preferCache.remove("locationName");
        preferCache.remove("locationCode");
        preferCache.remove("detailAddress");
        preferCache.remove("orgCode");
        preferCache.remove("transportValidTime");
        preferCache.remove("legalPersonName");
        preferCache.remove("card");
        preferCache.remove("cardValidTime");
        preferCache.remove("business");
        preferCache.remove("transport");
        preferCache.remove("cardMain");
        preferCache.remove("cardRevolt");
        preferCache.remove("certificate");
        preferCache.remove("securityValidTime");
        preferCache.remove("security");
        preferCache.remove("nickName");
        preferCache.remove("priTel");
        preferCache.remove("securityCode");
        preferCache.remove("licenseCode");
        preferCache.remove("transportCode");
        preferCache.remove("ele_certificate_name");
        preferCache.remove("ele_certificate");
        preferCache.remove("cityCode");
        preferCache.remove("cityName");

        // Writes 26 keys: the 25 cleared above plus "license". Most values come from getters.
        preferCache.save("firmName", request.getFirmName());
        preferCache.save("locationName", request.getLocationName());
        preferCache.save("locationCode", request.getLocationCode());
        preferCache.save("detailAddress", request.getDetailAddress());
        preferCache.save("orgCode", request.getOrgCode());
        preferCache.save("transportValidTime", request.getTransportValidTime());
        preferCache.save("legalPersonName", request.getLegalPersonName());
        preferCache.save("card", request.getCard());
        preferCache.save("cardValidTime", request.getCardValidTime());
        preferCache.save("business", request.getBusiness());
        preferCache.save("transport", request.getTransport());
        preferCache.save("license", request.getLicense());
        preferCache.save("cardMain", request.getCardMain());
        preferCache.save("cardRevolt", request.getCardRevolt());
        preferCache.save("certificate", request.getCertificate());
        // These four values are read from public fields of the request, not from getters.
        preferCache.save("ele_certificate_name",request.signatureName);
        preferCache.save("ele_certificate",request.signatureCertificate);
        preferCache.save("cityCode",request.cityCode);
        preferCache.save("cityName",request.cityName);
        preferCache.save("securityValidTime", request.getSecurityValidTime());
        preferCache.save("security", request.getSecurity());
        preferCache.save("nickName", request.getNickName());
        preferCache.save("priTel", request.getPriTel());
        preferCache.save("securityCode", request.getSecurityCode());
        preferCache.save("licenseCode", request.getLicenseCode());
        preferCache.save("transportCode", request.getTransportCode());
    }

    /**
     * Called from loginOut after the token is cleared. Removes five of the keys saveUserInfo
     * writes. The ent_id, firm_name, username, photo, auth and user_id keys stay in the default
     * store.
     */
    public void moveUserInfo() {
        preferCache = new SharedPreferencesCache(BaseApplication.getInstance());
        preferCache.remove("android_wph_remember_phone");
        preferCache.remove("android_wph_remember_password");
        preferCache.remove("android_wph_remember_token");
        preferCache.remove("android_wph_remember_user_type");
        preferCache.remove("android_wph_remember_branch_type");
    }

    @Override
    public void getLocalContacts() {
        // Created per call and captured by the lambda, so each call emits its own list.
        final List<SortModel> mDateList = new ArrayList<>();
        // Emits the collected list once through onNext. The query runs inside the lambda, so it
        // only starts when subscribed.
        Disposable disposable = Observable.create((ObservableOnSubscribe<List<SortModel>>) emitter -> {
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            // Queries phone data rows with all columns, no filter and no sort order. A contact
            // with two numbers therefore yields two SortModel entries.
            Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, null, null, null);
            // A null cursor skips the loop, so the view still receives an empty list.
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        // Columns are looked up by name on every row. In ContactsContract, "data1"
                        // holds the number for phone rows.
                        String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                        String number = cursor.getString(cursor.getColumnIndex("data1"));
                        mDateList.add(new SortModel(displayName, number));
                    }
                } finally {
                    // The finally block closes the cursor even if a read throws midway.
                    cursor.close();
                }
            }
            // Called once after the cursor is closed, so the view receives the list only once it
            // is fully built.
            emitter.onNext(mDateList);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object -> iMvpView.onSuccess("add_contact", object),
                        throwable -> LogUtils.e("getLocalContacts" + throwable));
        mDisposable.add(disposable);
    }

    @Override
    public void getWeChatAccessToken(String appID, String appSecret, String code, String grantType) {
        // No handleResult step here, so the view receives the model's raw response. The error
        // lambda still casts to ApiException.
        Disposable disposable = userModel.getWeChatAccessToken(appID, appSecret, code, grantType)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> iMvpView.onSuccess("flag_we_chat_access_token", data),
                        throwable -> iMvpView.onFail(((ApiException)throwable).getCode(),
                                ((ApiException)throwable).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void getWeChatUserInfo(String accessToken, String openId) {
        // Follows the same chain as getWeChatAccessToken: schedulers only, no handleResult,
        // reported under "flag_we_chat_user_info".
        Disposable disposable = userModel.getWeChatUserInfo(accessToken, openId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> iMvpView.onSuccess("flag_we_chat_user_info", data),
                        throwable -> iMvpView.onFail(((ApiException)throwable).getCode(),
                                ((ApiException)throwable).getDisplayMessage()));
        mDisposable.add(disposable);
    }

}
