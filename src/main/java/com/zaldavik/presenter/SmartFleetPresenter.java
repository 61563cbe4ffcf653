/*
 * Presents fleet-tracking data by turning each view request into one network call and reporting
 * the outcome back to a single view. Every public method follows the same path: optionally build a
 * request object from plain arguments, call the matching method on SmartFleetModelNetImpl, pass
 * the stream through a ResponseTransformer helper and then the SchedulerProvider singleton's
 * transformer, and subscribe. A success reaches the view's onSuccess with a string flag naming the
 * kind of result. A failure is cast to ApiException and forwarded to onFail with its code and
 * display message. Every subscription is kept in one CompositeDisposable that the constructor
 * registers with BasePresenter.clearOnDestroy. Calls are independent and nothing cancels an
 * earlier call when a new one starts, so results can arrive in any order and the view has to tell
 * them apart by flag.
 */
package com.zaldavik.presenter;

import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.model.SmartFleetModelNetImpl;
import com.zaldavik.model.requestModel.CarListPageRequest;
import com.zaldavik.model.requestModel.CarOnMapRequest;
import com.zaldavik.model.requestModel.FindGPSListRequest;
import com.zaldavik.model.requestModel.FindVehicleByListRequest;
import com.zaldavik.model.requestModel.GetCarGpsOneRequest;
import com.zaldavik.model.requestModel.GetDateTimeIntervalInTaskRequest;
import com.zaldavik.model.requestModel.GetGPSInfoRequest;
import com.zaldavik.model.requestModel.GetHistoryPositionRequest;
import com.zaldavik.model.requestModel.GetListTrucksByDimensionRequest;
import com.zaldavik.model.requestModel.GetLiveVideoRequest;
import com.zaldavik.model.requestModel.GetPlaybackListRequest;
import com.zaldavik.model.requestModel.GetQuerySafeEventRequest;
import com.zaldavik.model.requestModel.GetQuerySealEventRequest;
import com.zaldavik.model.requestModel.GetlistTruckSignCodeRequest;
import com.zaldavik.model.requestModel.ListCarGpsPageRequest;
import com.zaldavik.model.requestModel.ListTrucksMonitorRequest;
import com.zaldavik.model.requestModel.PlayBackListRequest;
import com.zaldavik.model.requestModel.PlayBackRequest;
import com.zaldavik.model.requestModel.TruckEventRequest;
import com.zaldavik.model.requestModel.TruckLocationRequest;
import com.zaldavik.model.requestModel.TrucksMonitorSystemRequest;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps no per-request state between calls; the only shared state is the view, the model and the
 * disposable container, all assigned in the constructor and never reassigned in this class.
 */
public class SmartFleetPresenter implements ISmartFleetContract.Presenter {
    /**
     * The single receiver of every onSuccess and onFail callback issued by the methods below.
     */
    private ISmartFleetContract.View iMvpView;
    /**
     * Created by the presenter itself, so each presenter has its own model instance, and every
     * network call here goes through it.
     */
    private SmartFleetModelNetImpl smartFleetModel;
    /**
     * Collects the Disposable of each subscription so that they can all be cancelled together. In
     * RxJava, adding to a CompositeDisposable that is already disposed disposes the new item at
     * once, so a call started after teardown delivers nothing.
     */
    private CompositeDisposable mDisposable;


    /**
     * The view is stored but not checked; a null view would fail only later, inside a callback,
     * when onSuccess or onFail is invoked on it.
     */
    public SmartFleetPresenter(ISmartFleetContract.View iMvpView) {
        this.iMvpView = iMvpView;
        smartFleetModel = new SmartFleetModelNetImpl();
        mDisposable = new CompositeDisposable();
        // Registered once, before any subscription exists; later methods add to this same
        // composite, so whatever clearOnDestroy does with it also covers every call made
        // afterwards.
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
    }


    @Override
    public void liveVideo(GetLiveVideoRequest liveVideoRequest) {
        // The caller's request object is passed to the model unchanged, and the result is reported
        // under "flag_liveVideo", which carVideoLiveVideo does not share.
        Disposable disposable = smartFleetModel.liveVideo(liveVideoRequest)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(parts -> {
                    // The null check only guards the log line; the view gets onSuccess either way,
                    // with whatever value the transformer emitted.
                    if (parts != null) {
                        LogUtils.e("liveVideo" + parts);
                    }
                    iMvpView.onSuccess("flag_liveVideo", parts);
                }, throwable -> {
                    // The error path used by every method in this class: the throwable is cast to
                    // ApiException and only its code and display message are passed on. onFail
                    // carries no flag, so the view cannot tell from the callback which request
                    // failed.
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        // Keeping the handle lets the shared composite cancel the call while it is still running.
        // Adding a subscription that has already finished is harmless.
        mDisposable.add(disposable);
    }

    @Override
    public void findMonitorInfoByCarNum(String carNum) {
        // Takes the car number as a plain string and sends it straight to the model, with no
        // request object. The result is reported as "flag_list_car_gps_details", a different flag
        // from findMonitorInfo's.
        Disposable disposable = smartFleetModel.findMonitorInfoByCarNum(carNum)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(responseModel -> {
                    if (responseModel != null) {
                        LogUtils.e("success" + responseModel);
                    }
                    iMvpView.onSuccess("flag_list_car_gps_details", responseModel);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void listTruckSignCode(GetlistTruckSignCodeRequest getlistTruckSignCodeRequest) {

        // Reports under "flag_truck_list". findVehicleByList uses "flag_TRUCK_LIST", and the two
        // differ only in letter case, so a view that compares flags with equals keeps them apart,
        // but a case-insensitive match would merge them.
        Disposable disposable = smartFleetModel.listTruckSignCode(getlistTruckSignCodeRequest)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(signCodeModel -> {
                    if (signCodeModel != null) {
                        LogUtils.e("listTruckSignCode" + signCodeModel);
                    }
                    iMvpView.onSuccess("flag_truck_list", signCodeModel);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());

                });
        mDisposable.add(disposable);

    }

    @Override
    public void listTrucksByDimension(GetListTrucksByDimensionRequest request) {

        // Uses handleResult rather than handleResultArray, so the view receives whatever single
        // value that transformer emits, under "flag_listTrucksByDimension".
        Disposable disposable = smartFleetModel.listTrucksByDimension(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("listTrucksByDimension" + model);
                    }
                    iMvpView.onSuccess("flag_listTrucksByDimension", model);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void querySafeEvent(GetQuerySafeEventRequest querySafeEventRequest) {
        // The only success handler besides findHistoricalTraces that skips the log step; the
        // emitted value goes straight to the view as "flag_querySafeEvent".
        Disposable disposable = smartFleetModel.querySafeEvent(querySafeEventRequest)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(parts -> iMvpView.onSuccess("flag_querySafeEvent", parts), throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void antankerElsSwitchcover(GetQuerySealEventRequest requestModel) {
        // The method name and the request type differ, but only the model method and the flag
        // "flag_antankerElsSwitchcover" decide what the view gets.
        Disposable disposable = smartFleetModel.antankerElsSwitchcover(requestModel)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    if (list != null) {
                        LogUtils.e("antankerElsSwitchcover" + list);
                    }
                    iMvpView.onSuccess("flag_antankerElsSwitchcover", list);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getPlaybackList(GetPlaybackListRequest getPlaybackListRequest) {
        // carVideoPlaybackList takes the same GetPlaybackListRequest type but calls a different
        // model method and reports under its own flag, so the two results never collide in the
        // view.
        Disposable disposable = smartFleetModel.getPlaybackList(getPlaybackListRequest)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(parts -> {
                    if (parts != null) {
                        LogUtils.e("getPlaybackList" + parts);
                    }
                    iMvpView.onSuccess("flag_getPlaybackList", parts);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void queryGPSAndMonitorInfo(GetGPSInfoRequest request) {
        // A single-value query that uses handleResult; its result is reported as
        // "flag_gps_and_monitor".
        Disposable disposable = smartFleetModel.queryGPSAndMonitorInfo(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    // This log line runs on every success, including a null model, while the log
                    // inside the check below runs only for a non-null one, so a non-null result is
                    // logged twice.
                    LogUtils.e("1111111111 queryGPSAndMonitorInfo" + model);
                    if (model != null) {
                        LogUtils.e("queryGPSAndMonitorInfo" + model);
                    }
                    iMvpView.onSuccess("flag_gps_and_monitor", model);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void queryHistoryPosition(GetHistoryPositionRequest requestModel) {
        // listCarGpsHis takes the same GetHistoryPositionRequest type but reports under
        // "flag_list_car_gps_his", whereas this method uses "flag_history_list".
        Disposable disposable = smartFleetModel.queryHistoryPosition(requestModel)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(parts -> {
                    if (parts != null) {
                        LogUtils.e("queryHistoryPosition" + parts);
                    }
                    iMvpView.onSuccess("flag_history_list", parts);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void playback(PlayBackRequest requestModel) {
        // Takes the same PlayBackRequest type as carVideoPlayback but goes through handleResult
        // instead of handleResultArray and reports under "flag_PLAY_BACK", so the view receives a
        // differently shaped value for each.
        Disposable disposable = smartFleetModel.playback(requestModel)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("playback" + model);
                    }
                    iMvpView.onSuccess("flag_PLAY_BACK", model);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);

    }

    @Override
    public void findVehicleByList(FindVehicleByListRequest findVehicleByListRequest) {
        // Reports under "flag_TRUCK_LIST", whose letter case sets it apart from
        // listTruckSignCode's "flag_truck_list".
        Disposable disposable = smartFleetModel.findVehicleByList(findVehicleByListRequest)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("success" + model);
                    }
                    iMvpView.onSuccess("flag_TRUCK_LIST", model);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);

    }

    @Override
    public void truckLocation(String signCode) {
        // The sign code is the only input; it is wrapped in a new TruckLocationRequest for each
        // call.
        TruckLocationRequest requestModel = new TruckLocationRequest(signCode);

        Disposable disposable = smartFleetModel.truckLocation(requestModel)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("success" + model);
                    }
                    iMvpView.onSuccess("flag_TRUCK_LOCATION", model);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);

    }

    @Override
    public void findHistoricalTraces(FindGPSListRequest findGPSListRequest) {
        // findGpsList takes the same FindGPSListRequest type but calls another model method and
        // reports under "flag_list_gps" instead of "flag_Historical_Traces".
        Disposable disposable = smartFleetModel.findHistoricalTraces(findGPSListRequest)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(parts -> iMvpView.onSuccess("flag_Historical_Traces", parts), throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void truckEvent(TruckEventRequest requestModel, final int flag) {
        // The flag parameter does not reach the request; it only chooses which flag the success is
        // reported under.
        Disposable disposable = smartFleetModel.truckEvent(requestModel)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(parts -> {
                    if (parts != null) {
                        LogUtils.e("success" + parts);
                    }
                    // Only the value 1 selects "flag_truck_event_stop"; any other value, such as
                    // 0, 2 or -1, falls to "flag_truck_event_seal". For example, truckEvent(req,
                    // 2) reports as seal. listPage with a flag reuses both strings, so the view
                    // cannot tell from the flag alone which method produced the result.
                    if (flag == 1) {
                        iMvpView.onSuccess("flag_truck_event_stop", parts);
                    } else {
                        iMvpView.onSuccess("flag_truck_event_seal", parts);
                    }

                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void findGpsList(FindGPSListRequest findGPSListRequest) {
        // A list query like findHistoricalTraces, but it logs a non-null result before it notifies
        // the view.
        Disposable disposable = smartFleetModel.findGpsList(findGPSListRequest)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("success" + model);
                    }
                    iMvpView.onSuccess("flag_list_gps", model);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void listCarGpsPage(ListCarGpsPageRequest listCarGpsPageRequest, final int flag) {
        // As in truckEvent, flag only chooses the success flag, and this choice is made after the
        // response arrives.
        Disposable disposable = smartFleetModel.listCarGpsPage(listCarGpsPageRequest)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("success" + model);
                    }
                    // A flag of 1 reports "flag_list_car_gps_page", the same flag that
                    // listCarOnMap uses; any other value reports "flag_list_car_gps_page_item",
                    // the same flag that getCarGpsOne uses. A view handling either flag has to
                    // accept results from both sources.
                    if (flag == 1) {
                        iMvpView.onSuccess("flag_list_car_gps_page", model);
                    } else {
                        iMvpView.onSuccess("flag_list_car_gps_page_item", model);
                    }
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void listCarOnMap(CarOnMapRequest carOnMapRequest) {

        Disposable disposable = smartFleetModel.listCarOnMap(carOnMapRequest)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("success" + model);
                    }
                    // Shares "flag_list_car_gps_page" with listCarGpsPage(…, 1), so a map request
                    // and a page request both update the same view state.
                    iMvpView.onSuccess("flag_list_car_gps_page", model);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void listTrucksMonitor(String carNum) {
        // A fresh request is built from the car number on each call; nothing else is set on it in
        // this class.
        ListTrucksMonitorRequest listTrucksMonitorRequest = new ListTrucksMonitorRequest(carNum);
        Disposable disposable = smartFleetModel.listTrucksMonitor(listTrucksMonitorRequest)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("success" + model);
                    }
                    // The "_work" suffix keeps this result apart from the other
                    // "flag_list_car_gps_page" flags even though the prefix is the same.
                    iMvpView.onSuccess("flag_list_car_gps_page_work", model);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getCarGpsOne(String carNum) {
        // Builds a request from the car number alone and reports under
        // "flag_list_car_gps_page_item", the same flag that listCarGpsPage uses when its flag is
        // not 1.
        GetCarGpsOneRequest getCarGpsOneRequest = new GetCarGpsOneRequest(carNum);
        Disposable disposable = smartFleetModel.getCarGpsOne(getCarGpsOneRequest)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("getCarGpsOne" + model);
                    }
                    iMvpView.onSuccess("flag_list_car_gps_page_item", model);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);

    }

    @Override
    public void listPage(CarListPageRequest carListPageRequest) {
        // This one-argument overload always reports "flag_list_car_gps_seal"; the two-argument
        // overload below calls the same model method but reports under the truck-event flags
        // instead.
        Disposable disposable = smartFleetModel.listPage(carListPageRequest)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("listPage" + model);
                    }
                    iMvpView.onSuccess("flag_list_car_gps_seal", model);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void listPage(CarListPageRequest carListPageRequest, final int flag) {
        // The same model call as the overload above; only the value of flag, checked once the
        // response arrives, decides the flag reported.
        Disposable disposable = smartFleetModel.listPage(carListPageRequest)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("success" + model);
                    }
                    // 1 maps to "flag_truck_event_stop" and every other value to
                    // "flag_truck_event_seal", the same pair that truckEvent produces for a
                    // different model call.
                    if (flag == 1) {
                        iMvpView.onSuccess("flag_truck_event_stop", model);
                    } else {
                        iMvpView.onSuccess("flag_truck_event_seal", model);
                    }

                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void carVideoLiveVideo(String deviceCode) {
        GetLiveVideoRequest liveVideoRequest=new GetLiveVideoRequest();
        liveVideoRequest.setCarNo(deviceCode);
        // The model method takes the device code string directly. Its result is reported as
        // "flag_car_video_live_video", a separate flag from liveVideo's.
        Disposable disposable = smartFleetModel.carVideoLiveVideo(deviceCode)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(parts -> {
                    if (parts != null) {
                        LogUtils.e("carVideoLiveVideo" + parts);
                    }
                    iMvpView.onSuccess("flag_car_video_live_video", parts);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void carVideoPlaybackList(GetPlaybackListRequest getPlaybackListRequest) {
        // Passes the request to a model method other than the one getPlaybackList uses and reports
        // under "flag_car_video_play_back_list".
        Disposable disposable = smartFleetModel.carVideoPlaybackList(getPlaybackListRequest)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(parts -> {
                    if (parts != null) {
                        LogUtils.e("carVideoPlaybackList" + parts);
                    }
                    iMvpView.onSuccess("flag_car_video_play_back_list", parts);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void listCarGpsHis(GetHistoryPositionRequest requestModel) {
        // The list counterpart of queryHistoryPosition: same request type, separate model method,
        // separate flag.
        Disposable disposable = smartFleetModel.listCarGpsHis(requestModel)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(parts -> {
                    if (parts != null) {
                        LogUtils.e("listCarGpsHis" + parts);
                    }
                    iMvpView.onSuccess("flag_list_car_gps_his", parts);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void findMonitorInfo(String carNo) {

        // Takes a plain car number, like findMonitorInfoByCarNum, but calls another model method
        // and reports under "flag_monitor_info".
        Disposable disposable = smartFleetModel.findMonitorInfo(carNo)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if(model!=null){
                        LogUtils.e("findMonitorInfo"+model);
                    }
                    iMvpView.onSuccess("flag_monitor_info",model);
                },throwable -> {
                    ApiException apiException=(ApiException)throwable;
                    iMvpView.onFail(apiException.getCode(),apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void carVideoPlayback(PlayBackRequest requestModel) {
        // carVideoPlayback2 also reports "flag_car_video_play_back", so the view gets both results
        // under one flag even though their request types differ (PlayBackRequest here,
        // PlayBackListRequest there).
        Disposable disposable = smartFleetModel.carVideoPlayback(requestModel)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(parts -> {
                    if (parts != null) {
                        LogUtils.e("carVideoPlayback" + parts);
                    }
                    iMvpView.onSuccess("flag_car_video_play_back", parts);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void carVideoPlayback2(PlayBackListRequest requestModel) {
        // Its log text is the same as carVideoPlayback's, so the log alone does not show which of
        // the two methods produced an entry.
        Disposable disposable = smartFleetModel.carVideoPlayback2(requestModel)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(parts -> {
                    if (parts != null) {
                        LogUtils.e("carVideoPlayback" + parts);
                    }
                    iMvpView.onSuccess("flag_car_video_play_back", parts);
                }, throwable -> {
                    ApiException apiException = (ApiException) throwable;
                    iMvpView.onFail(apiException.getCode(), apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getDateTimeIntervalInTask(String taskId) {
        // The request is built only from the task id passed in. Nothing else is set on it in this
        // class.
        GetDateTimeIntervalInTaskRequest request=new GetDateTimeIntervalInTaskRequest(taskId);
        // A single-value result that goes through handleResult and reaches the view as
        // "flag_get_date_time_interval_in_task".
        Disposable disposable = smartFleetModel.getDateTimeIntervalInTask(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if(model!=null){
                        LogUtils.e("getDateTimeIntervalInTask"+model);
                    }
                    iMvpView.onSuccess("flag_get_date_time_interval_in_task",model);
                },throwable -> {
                    ApiException apiException=(ApiException)throwable;
                    iMvpView.onFail(apiException.getCode(),apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void listTrucksMonitorSystem(String enterpriseId, int pageNum) {
        // A new request is built on each call; only the page number and the page size are set on
        // it here.
        TrucksMonitorSystemRequest trucksMonitorSystemRequest=new TrucksMonitorSystemRequest();
        // pageNum is passed through unchanged, so whether numbering starts at 0 or 1 depends on
        // the server, not on this class.
        trucksMonitorSystemRequest.setPageNum(pageNum);
        // The page size is always Constants.DEFAULT_PAGE_MAX_SIZE; callers can only choose which
        // page to fetch.
        trucksMonitorSystemRequest.setPageSize(Constants.DEFAULT_PAGE_MAX_SIZE);
        Disposable disposable = smartFleetModel.listTrucksMonitorSystem(trucksMonitorSystemRequest)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if(model!=null){
                        LogUtils.e("listTrucksMonitorSystem"+model);
                    }
                    // The flag string is spelled exactly "flag_list_truck_smonitor_system", and
                    // the view has to match that exact spelling to receive the result.
                    iMvpView.onSuccess("flag_list_truck_smonitor_system",model);
                },throwable -> {
                    ApiException apiException=(ApiException)throwable;
                    iMvpView.onFail(apiException.getCode(),apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void findVehicleByEnterprise() {
        // Takes no arguments and gives the model none. Like every other method, it reports failure
        // through the shared ApiException path with no flag.
        Disposable disposable = smartFleetModel.findVehicleByEnterprise()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if(model!=null){
                        LogUtils.e("findVehicleByEnterprise"+model);
                    }
                    iMvpView.onSuccess("flag_find_vehicle_by_enterprise",model);
                },throwable -> {
                    ApiException apiException=(ApiException)throwable;
                    iMvpView.onFail(apiException.getCode(),apiException.getDisplayMessage());
                });
        mDisposable.add(disposable);
    }
}
