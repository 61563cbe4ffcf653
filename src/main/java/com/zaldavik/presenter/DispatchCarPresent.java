/*
 * Turns each dispatch-related view request into a network call through DispatchCarModelNetImpl and
 * reports the outcome back to the same view. Every method follows one shape: build or take a
 * request, get the model's Observable, compose ResponseTransformer.handleResult for single results
 * or handleResultArray for lists, compose the shared SchedulerProvider's applySchedulers, then
 * subscribe. Success goes to the view's single onSuccess callback with a string flag naming the
 * call, so the view tells responses apart by that flag. Failure goes to onFail with the code and
 * display message read from an ApiException. Each subscription is added to the composite that the
 * constructor registers with BasePresenter.clearOnDestroy.
 */
package com.zaldavik.presenter;

import com.zaldavik.contract.IDispatchCarContract;
import com.zaldavik.model.DispatchCarModelNetImpl;
import com.zaldavik.model.requestModel.dispatchCar.DeleteTaskRequest;
import com.zaldavik.model.requestModel.dispatchCar.DispatchInRequest;
import com.zaldavik.model.requestModel.dispatchCar.GetDispatchAmountRequest;
import com.zaldavik.model.requestModel.dispatchCar.GetDispatchTaskRequest;
import com.zaldavik.model.requestModel.dispatchCar.IgnoreSurplusRequest;
import com.zaldavik.model.requestModel.dispatchCar.RevokeDispatchRequest;
import com.zaldavik.model.requestModel.dispatchCar.VideoPlayBackObjectRequest;
import com.zaldavik.model.requestModel.dispatchCar.VideoPlayBackRequest;
import com.zaldavik.model.requestModel.dispatchCar.VideoRealTimeRequest;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 调车模块
 */
public class DispatchCarPresent implements IDispatchCarContract.Presenter {
    /**
     * Receives every result and failure; it is set once in the constructor and called from each
     * subscription's lambdas.
     */
    private IDispatchCarContract.View iMvpView;
    /**
     * Created here per presenter; every method sends its request through this one model instance.
     */
    private DispatchCarModelNetImpl dispatchCarModel;

    /**
     * Every subscription is added here; it is cleared when the view is destroyed.
     */
    private CompositeDisposable mDisposable;

    /**
     * The view must be supplied at construction, because it is stored for callbacks and also
     * handed with the composite to BasePresenter.clearOnDestroy.
     */
    public DispatchCarPresent(IDispatchCarContract.View iMvpView) {
        this.iMvpView = iMvpView;
        dispatchCarModel = new DispatchCarModelNetImpl();
        mDisposable = new CompositeDisposable();
        // Registered once, before any call, so subscriptions that later methods add to the same
        // composite are covered too.
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
    }

    @Override
    public void dispatchIn(String orderId, String carId) {
        // Wraps the order id and car id into the request body; a success reaches the view tagged
        // flag_dispatch_in.
        DispatchInRequest request = new DispatchInRequest(orderId, carId);
        // The failure lambda casts the throwable to ApiException to read getCode and
        // getDisplayMessage, so errors reaching here are expected in that type.
        Disposable disposable = dispatchCarModel.dispatchIn(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> iMvpView.onSuccess("flag_dispatch_in", object),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        // Each call adds its own disposable and nothing is deduplicated, so calling twice leaves
        // two requests in flight and both are tracked until the composite is cleared.
        mDisposable.add(disposable);
    }

    @Override
    public void ignoreSurplus(String instructId) {
        // Only the instruct id goes into the request; success is reported as
        // flag_dispatch_surplus.
        IgnoreSurplusRequest request = new IgnoreSurplusRequest(instructId);
        Disposable disposable = dispatchCarModel.ignoreSurplus(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> iMvpView.onSuccess("flag_dispatch_surplus", object),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void revokeDispatch(RevokeDispatchRequest request) {
        // Takes a caller-built request instead of an id; scrapDispatch below accepts the same
        // request type but calls a different model method and reports flag_dispatch_scrap.
        Disposable disposable = dispatchCarModel.revokeDispatch(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> iMvpView.onSuccess("flag_dispatch_revoke", object),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void deleteTaskById(String instructId) {
        DeleteTaskRequest deleteTaskRequest = new DeleteTaskRequest(instructId);
        Disposable disposable = dispatchCarModel.deleteTaskById(deleteTaskRequest)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> iMvpView.onSuccess("flag_dispatch_delete", object),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }


    @Override
    public void getDispatchAmount(String orderId) {
        // A single-object query, so handleResult is composed and the view gets the unwrapped model
        // under flag_dispatch_amount.
        GetDispatchAmountRequest request = new GetDispatchAmountRequest(orderId);
        Disposable disposable = dispatchCarModel.getDispatchAmount(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        model -> iMvpView.onSuccess("flag_dispatch_amount", model),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void scrapDispatch(RevokeDispatchRequest request) {
        Disposable disposable = dispatchCarModel.scrapDispatch(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> iMvpView.onSuccess("flag_dispatch_scrap", object),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void findTaskById(String instructId) {
        // The instruct id goes into GetDispatchTaskRequest, the same request type used later by
        // findTaskInfo, findMonitorInfo, findSafeEventList, findHistoryPosition and findDriveInfo.
        GetDispatchTaskRequest request = new GetDispatchTaskRequest(instructId);
        Disposable disposable = dispatchCarModel.findTaskById(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        model -> iMvpView.onSuccess("flag_dispatch_task", model),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void findTaskByList(String orderId) {
        // The list query reuses GetDispatchAmountRequest for the order id.
        GetDispatchAmountRequest request = new GetDispatchAmountRequest(orderId);
        // handleResultArray rather than handleResult is composed here, as in the other list-style
        // queries videoRealtime, playbackList, findSafeEventList and findHistoryPosition.
        Disposable disposable = dispatchCarModel.findTaskByList(request)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        list -> iMvpView.onSuccess("flag_dispatch_task_list", list),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void countCarInfo(String instructId) {
        GetDispatchAmountRequest request = new GetDispatchAmountRequest(instructId);
        // The model is called with the raw instruct id string, not a request object; the unwrapped
        // result is reported as flag_dispatch_count_car.
        Disposable disposable = dispatchCarModel.countCarInfo(instructId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        model -> iMvpView.onSuccess("flag_dispatch_count_car", model),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void videoRealtime(VideoRealTimeRequest request) {
        // The caller builds the request; results pass through the array transformer and reach the
        // view under flag_realtime_video.
        Disposable disposable = dispatchCarModel.videoRealtime(request)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        models -> iMvpView.onSuccess("flag_realtime_video", models),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void playbackList(VideoPlayBackRequest request) {
        // Same array path as videoRealtime, but reported as flag_playback_list; videoPlayback
        // below unwraps a single object instead.
        Disposable disposable = dispatchCarModel.playbackList(request)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        models -> iMvpView.onSuccess("flag_playback_list", models),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void videoPlayback(VideoPlayBackObjectRequest request) {
        Disposable disposable = dispatchCarModel.videoPlayback(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        model -> iMvpView.onSuccess("flag_playback_video", model),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void findTaskInfo(String instructId) {
        // The request is built inline; these lookup methods differ only in model method,
        // transformer and flag.
        Disposable disposable = dispatchCarModel.findTaskInfo(new GetDispatchTaskRequest(instructId))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> iMvpView.onSuccess("flag_task_info", object),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void findMonitorInfo(String instructId) {
        // Single-object lookup, reported as flag_monitor_info.
        Disposable disposable = dispatchCarModel.findMonitorInfo(new GetDispatchTaskRequest(instructId))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> iMvpView.onSuccess("flag_monitor_info", object),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void findSafeEventList(String instructId) {
        Disposable disposable = dispatchCarModel.findSafeEventList(new GetDispatchTaskRequest(instructId))
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> iMvpView.onSuccess("flag_task_info", object),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void findHistoryPosition(String instructId) {
        // History positions come back through the array transformer and are reported as
        // flag_history_info.
        Disposable disposable = dispatchCarModel.findHistoryPosition(new GetDispatchTaskRequest(instructId))
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> iMvpView.onSuccess("flag_history_info", object),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }

    @Override
    public void findDriveInfo(String instructId) {
        // Single-object lookup through handleResult, reported as flag_driver_info.
        Disposable disposable = dispatchCarModel.findDriveInfo(new GetDispatchTaskRequest(instructId))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        object -> iMvpView.onSuccess("flag_driver_info", object),
                        throwable -> iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(disposable);
    }
}
