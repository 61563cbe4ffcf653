/*
 * Fetches member-center data through MemberCenterNetImpl and reports each outcome to the view.
 * Each call composes one of ResponseTransformer's handleResult, handleResultArray or
 * handleResultOtherOne, then the shared SchedulerProvider's applySchedulers, and subscribes. On
 * success it logs the result when it is not null and then passes it to onSuccess with a flag
 * naming the call; on failure it passes the ApiException's code and display message to onFail.
 * Every subscription is added to a composite that the constructor registers with
 * BasePresenter.clearOnDestroy, so calls may be made any time after construction.
 */
package com.zaldavik.presenter;

import com.zaldavik.contract.IMemberCenterContract;
import com.zaldavik.model.MemberCenterNetImpl;
import com.zaldavik.model.requestModel.ExperienceGetRequest;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MemberCenterPresenter implements IMemberCenterContract.Presenter {

    /**
     * Stored once and used by every success and failure lambda below.
     */
    private IMemberCenterContract.View iMvpView;
    private MemberCenterNetImpl memberModel;

    /**
     * Collects subscriptions; cleared when the view is destroyed.
     */
    private CompositeDisposable mDisposable;

    /**
     * The composite is created and registered before any method runs, so each later add is covered
     * by the same clearOnDestroy registration.
     */
    public MemberCenterPresenter(IMemberCenterContract.View iMvpView) {
        this.iMvpView = iMvpView;
        memberModel = new MemberCenterNetImpl();
        mDisposable = new CompositeDisposable();
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
    }


    @Override
    public void enterprise(String enterpriseId) {
        // The enterprise id is passed straight to the model, with no request object; success is
        // reported as flag_member_enterprise.
        Disposable disposable = memberModel.enterprise(enterpriseId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> {
                            // The null guard only keeps the log line from calling toString on
                            // null; the view is notified on the next line either way.
                            if (object != null)
                                LogUtils.e("enterprise" + object.toString());
                            iMvpView.onSuccess("flag_member_enterprise", object);
                        },
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void getExperience(String ruleNum, String enterpriseId, String source) {
        // The three strings are passed in the order rule number, enterprise id, source, which must
        // match the ExperienceGetRequest constructor.
        ExperienceGetRequest experienceGetRequest = new ExperienceGetRequest(ruleNum, enterpriseId, source);
        Disposable disposable = memberModel.getExperience(experienceGetRequest)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> {
                            if (object != null)
                                LogUtils.e("getExperience" + object.toString());
                            iMvpView.onSuccess("flag_member_experience", object);
                        },
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void experienceCount() {
        // Takes no arguments and uses handleResultArray, unlike the single-object calls above;
        // success is reported as flag_vip_enterprise.
        Disposable disposable = memberModel.experienceCount()
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> {
                            if (object != null)
                                LogUtils.e("experienceCount" + object.toString());
                            iMvpView.onSuccess("flag_vip_enterprise", object);
                        },
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void myExperienceInfo(int pageIndex, String reviewStatus, String status, int pageSize) {
        // The paging and filter arguments go to the model unchanged; this is the only call here
        // that composes handleResultOtherOne, and its success is reported as flag_home_news.
        Disposable disposable = memberModel.myExperienceInfo(pageIndex, reviewStatus, status, pageSize)
                .compose(ResponseTransformer.handleResultOtherOne())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> {
                            if (object != null)
                                LogUtils.e("myExperienceInfo" + object.toString());
                            iMvpView.onSuccess("flag_home_news", object);
                        },
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        // Without this add, the request would not be disposed with the rest when the composite is
        // cleared.
        mDisposable.add(disposable);
    }
}
