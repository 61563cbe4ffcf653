/*
 * Implements the fleet model contract by forwarding each call to the service returned from
 * getRequest(). The calls cover truck lists, GPS and historical positions, live and recorded
 * video, safety and seal events, and map views. The class holds no state; each method returns the
 * service Observable without adding threading or error handling. Only findHistoricalTraces
 * reshapes its input, unpacking a FindGPSListRequest into three values, while findGpsList sends
 * that request type whole. Several endpoints come in pairs that share a request type but return
 * different models or wrappers, so calling the wrong one compiles but yields the other shape.
 */
package com.zaldavik.model;

import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.model.reponseModel.AntankerElsSwitchcoverModel;
import com.zaldavik.model.reponseModel.CarGpsModel;
import com.zaldavik.model.reponseModel.CarMonitorInfoModel;
import com.zaldavik.model.reponseModel.CarOnMapModel;
import com.zaldavik.model.reponseModel.DateTimeIntervalInTaskModel;
import com.zaldavik.model.reponseModel.GPSAndMonitorInfoModel;
import com.zaldavik.model.reponseModel.HistoryPositionModel;
import com.zaldavik.model.reponseModel.HistoryPositionModelNew;
import com.zaldavik.model.reponseModel.KSmartFleetTruckLocationModel;
import com.zaldavik.model.reponseModel.KSmartFleetVehicleModel;
import com.zaldavik.model.reponseModel.ListTrucksByDimensionModel;
import com.zaldavik.model.reponseModel.ListTrucksMonitorSystemModel;
import com.zaldavik.model.reponseModel.LiveVideoModel;
import com.zaldavik.model.reponseModel.OwnerCarModel;
import com.zaldavik.model.reponseModel.PlayVideoModel;
import com.zaldavik.model.reponseModel.PlaybackListModel;
import com.zaldavik.model.reponseModel.SafeEventModel;
import com.zaldavik.model.reponseModel.SmartCarListModel;
import com.zaldavik.model.reponseModel.TruckEventModel;
import com.zaldavik.model.reponseModel.TruckEventModel2;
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
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

import static com.zaldavik.network.NetWorkManager.getRequest;

public class SmartFleetModelNetImpl implements ISmartFleetContract.SmartFleetModel {

    /**
     * Any filtering depends entirely on the request's fields; the trucks come back as a
     * SmartCarListModel list.
     */
    @Override
    public Observable<ResponseArray<SmartCarListModel>> listTruckSignCode(GetlistTruckSignCodeRequest request) {
        return getRequest().listTruckSignCode(request);
    }

    @Override
    public Observable<Response<ListTrucksByDimensionModel>> listTrucksByDimension(GetListTrucksByDimensionRequest request) {
        return getRequest().listTrucksByDimension(request);
    }

    /**
     * Request-object form of the live video lookup; carVideoLiveVideo gets the same LiveVideoModel
     * list from a plain car number string.
     */
    @Override
    public Observable<ResponseArray<LiveVideoModel>> liveVideo(GetLiveVideoRequest request) {
        return getRequest().liveVideo(request);
    }

    @Override
    public Observable<ResponseArray<SafeEventModel>> querySafeEvent(GetQuerySafeEventRequest request) {
        return getRequest().querySafeEvent(request);
    }

    /**
     * Uses GetQuerySealEventRequest, while querySafeEvent uses GetQuerySafeEventRequest; each
     * event query has its own request and result types.
     */
    @Override
    public Observable<ResponseArray<AntankerElsSwitchcoverModel>> antankerElsSwitchcover(GetQuerySealEventRequest request) {
        return getRequest().antankerElsSwitchcover(request);
    }

    /**
     * Shares GetPlaybackListRequest and the PlaybackListModel result with carVideoPlaybackList, so
     * one built request can go to either endpoint.
     */
    @Override
    public Observable<ResponseArray<PlaybackListModel>> getPlaybackList(GetPlaybackListRequest request) {
        return getRequest().getPlaybackList(request);
    }

    @Override
    public Observable<Response<GPSAndMonitorInfoModel>> queryGPSAndMonitorInfo(GetGPSInfoRequest request) {
        return getRequest().queryGPSAndMonitorInfo(request);
    }

    /**
     * Takes the same GetHistoryPositionRequest as listCarGpsHis, but its items are
     * HistoryPositionModel, not HistoryPositionModelNew.
     */
    @Override
    public Observable<ResponseArray<HistoryPositionModel>> queryHistoryPosition(GetHistoryPositionRequest request) {
        return getRequest().queryHistoryPosition(request);
    }

    /**
     * Returns one PlayVideoModel in Response, while carVideoPlayback sends the same
     * PlayBackRequest and gets a ResponseArray of them.
     */
    @Override
    public Observable<Response<PlayVideoModel>> playback(PlayBackRequest request) {
        return getRequest().playback(request);
    }

    @Override
    public Observable<ResponseArray<KSmartFleetVehicleModel>> findVehicleByList(FindVehicleByListRequest request) {
        return getRequest().findVehicleByList(request);
    }

    @Override
    public Observable<Response<KSmartFleetTruckLocationModel>> truckLocation(TruckLocationRequest request) {
        return getRequest().truckLocation(request);
    }

    /**
     * A null request throws NullPointerException here, before any service call.
     */
    @Override
    public Observable<ResponseArray<HistoryPositionModelNew>> findHistoricalTraces(FindGPSListRequest request) {
        // Only carNum, startTm and endTm are read, and they are read now. Any other field set on
        // the request is dropped, and later changes to the request object do not reach this call.
        return getRequest().findHistoricalTraces(request.getCarNum(), request.getStartTm(), request.getEndTm());
    }

    @Override
    public Observable<ResponseArray<TruckEventModel>> truckEvent(TruckEventRequest request) {
        return getRequest().truckEvent(request);
    }

    /**
     * listCarGpsPage and listCarOnMap both yield a CarOnMapModel from different request types, so
     * one piece of code can handle either result.
     */
    @Override
    public Observable<Response<CarOnMapModel>> listCarGpsPage(ListCarGpsPageRequest request) {
        return getRequest().listCarGpsPage(request);
    }

    @Override
    public Observable<Response<CarOnMapModel>> listCarOnMap(CarOnMapRequest request) {
        return getRequest().listCarOnMap(request);
    }

    /**
     * Sends the whole FindGPSListRequest, unlike findHistoricalTraces, yet returns the same
     * HistoryPositionModelNew list.
     */
    @Override
    public Observable<ResponseArray<HistoryPositionModelNew>> findGpsList(FindGPSListRequest request) {
        return getRequest().findGpsList(request);
    }

    /**
     * Both this method and findMonitorInfoByCarNum take a bare car number string, but they return
     * different models.
     */
    @Override
    public Observable<Response<CarMonitorInfoModel>> findMonitorInfo(String carNum) {
        return getRequest().findMonitorInfo(carNum);
    }

    @Override
    public Observable<ResponseArray<CarGpsModel>> listTrucksMonitor(ListTrucksMonitorRequest request) {
        return getRequest().listTrucksMonitor(request);
    }

    /**
     * Single-truck counterpart of listTrucksMonitor: the same CarGpsModel, wrapped in Response
     * instead of ResponseArray.
     */
    @Override
    public Observable<Response<CarGpsModel>> getCarGpsOne(GetCarGpsOneRequest request) {
        return getRequest().getCarGpsOne(request);
    }

    /**
     * Returns TruckEventModel2, which is a different type from the TruckEventModel items that
     * truckEvent returns.
     */
    @Override
    public Observable<Response<TruckEventModel2>> listPage(CarListPageRequest request) {
        return getRequest().listPage(request);
    }

    @Override
    public Observable<ResponseArray<LiveVideoModel>> carVideoLiveVideo(String carNum) {
        return getRequest().carVideoLiveVideo(carNum);
    }

    @Override
    public Observable<ResponseArray<PlaybackListModel>> carVideoPlaybackList(GetPlaybackListRequest request) {
        return getRequest().carVideoPlaybackList(request);
    }

    @Override
    public Observable<ResponseArray<HistoryPositionModelNew>> listCarGpsHis(GetHistoryPositionRequest request) {
        return getRequest().listCarGpsHis(request);
    }

    @Override
    public Observable<ResponseArray<PlayVideoModel>> carVideoPlayback(PlayBackRequest request) {
        return getRequest().carVideoPlayback(request);
    }

    /**
     * Same result as carVideoPlayback, but built from a PlayBackListRequest instead of a
     * PlayBackRequest.
     */
    @Override
    public Observable<ResponseArray<PlayVideoModel>> carVideoPlayback2(PlayBackListRequest request) {
        return getRequest().carVideoPlayback2(request);
    }

    @Override
    public Observable<Response<DateTimeIntervalInTaskModel>> getDateTimeIntervalInTask(GetDateTimeIntervalInTaskRequest request) {
        return getRequest().getDateTimeIntervalInTask(request);
    }

    @Override
    public Observable<Response<ListTrucksMonitorSystemModel>> listTrucksMonitorSystem(TrucksMonitorSystemRequest request) {
        return getRequest().listTrucksMonitorSystem(request);
    }

    /**
     * Takes no argument, so nothing in this call chooses which enterprise's vehicles are returned.
     */
    @Override
    public Observable<Response<OwnerCarModel>> findVehicleByEnterprise() {
        return getRequest().findVehicleByEnterprise();
    }

    @Override
    public Observable<Response<DispatchOrderDetailModel2>> findMonitorInfoByCarNum(String carNum) {
        return getRequest().findMonitorInfoByCarNum(carNum);
    }
}
