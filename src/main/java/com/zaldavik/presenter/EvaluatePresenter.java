/*
 * Sends evaluation saves, updates and list queries through EvaluateModelNetImpl and reports each
 * outcome to the view. Every call composes ResponseTransformer.handleResult and then the shared
 * SchedulerProvider's applySchedulers, subscribes, and passes success to onSuccess with a flag
 * naming the call, or failure to onFail with the code and display message of an ApiException. Each
 * subscription goes into a composite registered in the constructor with
 * BasePresenter.clearOnDestroy.
 */
package com.zaldavik.presenter;

import com.zaldavik.contract.EvaluateContract;
import com.zaldavik.model.EvaluateModelNetImpl;
import com.zaldavik.model.requestModel.EvaluateListRequest;
import com.zaldavik.model.requestModel.EvaluateRequest;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class EvaluatePresenter implements EvaluateContract.Presenter {
    /**
     * Set once in the constructor; all callbacks from the three calls go to this view.
     */
    private EvaluateContract.View iMvpView;
    private EvaluateModelNetImpl mEvaluateModelNet;
    /**
     * Holds each call's subscription; it is cleared when the view is destroyed.
     */
    private CompositeDisposable mDisposable;

    /**
     * Passes the view and the new composite to BasePresenter.clearOnDestroy before any call can
     * add subscriptions.
     */
    public EvaluatePresenter(EvaluateContract.View iMvpView) {
        this.iMvpView = iMvpView;
        mEvaluateModelNet = new EvaluateModelNetImpl();
        mDisposable = new CompositeDisposable();
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
    }


    @Override
    public void save(EvaluateRequest request) {
        // Save and update take the same EvaluateRequest type but call different model methods, so
        // the flag (flag_evaluate_save or flag_evaluate_update) tells the view which one finished.
        Disposable disposable = mEvaluateModelNet.save(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> iMvpView.onSuccess("flag_evaluate_save", object),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void getEvaluate(EvaluateListRequest request) {
        // Even though this fetches a list, handleResult is composed, not handleResultArray; the
        // unwrapped object arrives as flag_evaluate_list.
        Disposable disposable = mEvaluateModelNet.getEvaluate(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> iMvpView.onSuccess("flag_evaluate_list", object),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void update(EvaluateRequest request) {
        Disposable disposable = mEvaluateModelNet.update(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> iMvpView.onSuccess("flag_evaluate_update", object),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }
}
