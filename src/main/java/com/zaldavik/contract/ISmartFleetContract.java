/*
 * Declares the three parts of an MVP split for fleet vehicle tracking, events and video: a
 * Presenter that takes screen-level arguments, a SmartFleetModel whose calls each return an RxJava
 * Observable of a Response or ResponseArray wrapper, and a View that receives results. Several
 * presenter calls take a plain String where the matching model call needs a request object, so the
 * presenter implementation has to build that object before it calls the model. Results reach the
 * View through one success and one failure callback, told apart only by a string tag.
 */
package com.zaldavik.contract;

import com.zaldavik.model.DispatchOrderDetailModel2;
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

/**
 * Function: 智慧车队模块接口
 */
public interface ISmartFleetContract {
    /**
     * Every method here returns void, so a caller learns the outcome only through the View
     * callbacks and never from the call itself.
     */
    interface Presenter{
        /**
         * The model side has only one listPage, which returns a Response holding a single
         * TruckEventModel2, so both presenter overloads have to share that one call.
         */
        void listPage(CarListPageRequest request);
        /**
         * Overload of listPage whose flag picks the result tag: 1 reports under
         * flag_truck_event_stop, any other value under flag_truck_event_seal.
         */
        void listPage(CarListPageRequest request, int flag);
        void listCarOnMap(CarOnMapRequest request);
        void queryGPSAndMonitorInfo(GetGPSInfoRequest request);
        /**
         * Takes the same GetHistoryPositionRequest as listCarGpsHis, but the model answers here
         * with HistoryPositionModel items rather than HistoryPositionModelNew.
         */
        void queryHistoryPosition(GetHistoryPositionRequest request);
        /**
         * Takes the car number as a bare String, while the model's getCarGpsOne needs a
         * GetCarGpsOneRequest, so the string has to be wrapped first.
         */
        void getCarGpsOne(String carNum);
        /**
         * carVideoPlaybackList and getPlaybackList take the same GetPlaybackListRequest, and on
         * the model both yield a ResponseArray of PlaybackListModel.
         */
        void carVideoPlaybackList(GetPlaybackListRequest request);
        /**
         * carVideoPlayback and carVideoPlayback2 differ only in request type, PlayBackRequest
         * versus PlayBackListRequest, and both resolve on the model to a ResponseArray of
         * PlayVideoModel.
         */
        void carVideoPlayback(PlayBackRequest request);
        void carVideoPlayback2(PlayBackListRequest request);
        /**
         * The task id string must be turned into a GetDateTimeIntervalInTaskRequest for the model
         * call, which returns one DateTimeIntervalInTaskModel.
         */
        void getDateTimeIntervalInTask(String taskId);
        /**
         * The flag picks the result tag: 1 reports under flag_list_car_gps_page, any other value
         * under flag_list_car_gps_page_item.
         */
        void listCarGpsPage(ListCarGpsPageRequest request, int flag);
        void listCarGpsHis(GetHistoryPositionRequest request);
        /**
         * Uses the same PlayBackRequest as carVideoPlayback, but the model answers with a single
         * PlayVideoModel inside a Response instead of an array.
         */
        void playback(PlayBackRequest request);
        /**
         * The flag exists only on the presenter: the model's truckEvent takes just the request, so
         * the flag can only affect how the result is handled or reported.
         */
        void truckEvent(TruckEventRequest request, int flag);
        void querySafeEvent(GetQuerySafeEventRequest request);
        /**
         * The car number string has to be wrapped into a TruckLocationRequest, and the model
         * returns one KSmartFleetTruckLocationModel.
         */
        void truckLocation(String carNum);
        void findVehicleByList(FindVehicleByListRequest request);
        /**
         * findGpsList and findHistoricalTraces take the same FindGPSListRequest, and both model
         * calls return HistoryPositionModelNew items.
         */
        void findGpsList(FindGPSListRequest request);
        void listTruckSignCode(GetlistTruckSignCodeRequest request);
        /**
         * Passes its request straight to the model, which returns one ListTrucksByDimensionModel
         * rather than a list.
         */
        void listTrucksByDimension(GetListTrucksByDimensionRequest request);
        /**
         * The string code and the page number have to be turned into a TrucksMonitorSystemRequest
         * before listTrucksMonitorSystem on the model can run.
         */
        void listTrucksMonitorSystem(String code, int pageNum);
        /**
         * The content string has to become a ListTrucksMonitorRequest, and the model returns
         * CarGpsModel items, the same type getCarGpsOne yields singly.
         */
        void listTrucksMonitor(String content);
        /**
         * Unlike most presenter calls, no request object is needed here: the model's
         * carVideoLiveVideo also takes the raw car number string.
         */
        void carVideoLiveVideo(String carNum);
        /**
         * Yields the same LiveVideoModel array as carVideoLiveVideo, but from a
         * GetLiveVideoRequest instead of a car number.
         */
        void liveVideo(GetLiveVideoRequest request);
        void getPlaybackList(GetPlaybackListRequest request);
        /**
         * The parameter is called code here and carNum on the model, which takes the string
         * directly without a request object.
         */
        void findMonitorInfo(String code);
        /**
         * Takes the same kind of String input as findMonitorInfo, yet the model returns a
         * DispatchOrderDetailModel2 rather than a CarMonitorInfoModel, so the View gets a
         * different result type from each.
         */
        void findMonitorInfoByCarNum(String code);
        void findHistoricalTraces(FindGPSListRequest request);
        void antankerElsSwitchcover(GetQuerySealEventRequest request);
        /**
         * Takes no arguments, matching the model call, which returns one OwnerCarModel in a
         * Response.
         */
        void findVehicleByEnterprise();
    }

    /**
     * Each call returns an RxJava Observable, so no result reaches the caller until it subscribes;
     * single-object results come wrapped in Response and list results in ResponseArray.
     */
    interface SmartFleetModel{
        Observable<Response<TruckEventModel2>> listPage(CarListPageRequest request);
        Observable<Response<CarOnMapModel>> listCarOnMap(CarOnMapRequest request);
        Observable<Response<GPSAndMonitorInfoModel>> queryGPSAndMonitorInfo(GetGPSInfoRequest request);
        Observable<ResponseArray<HistoryPositionModel>> queryHistoryPosition(GetHistoryPositionRequest request);
        Observable<Response<CarGpsModel>> getCarGpsOne(GetCarGpsOneRequest request);
        Observable<ResponseArray<PlaybackListModel>> carVideoPlaybackList(GetPlaybackListRequest request);
        Observable<ResponseArray<PlayVideoModel>> carVideoPlayback(PlayBackRequest request);
        Observable<ResponseArray<PlayVideoModel>> carVideoPlayback2(PlayBackListRequest request);
        Observable<Response<DateTimeIntervalInTaskModel>> getDateTimeIntervalInTask(GetDateTimeIntervalInTaskRequest request);
        /**
         * Returns CarOnMapModel, the same type as listCarOnMap, even though it takes a
         * ListCarGpsPageRequest.
         */
        Observable<Response<CarOnMapModel>> listCarGpsPage(ListCarGpsPageRequest request);
        Observable<ResponseArray<HistoryPositionModelNew>> listCarGpsHis(GetHistoryPositionRequest request);
        Observable<Response<PlayVideoModel>> playback(PlayBackRequest request);
        Observable<ResponseArray<TruckEventModel>> truckEvent(TruckEventRequest request);
        Observable<ResponseArray<SafeEventModel>> querySafeEvent(GetQuerySafeEventRequest request);
        Observable<Response<KSmartFleetTruckLocationModel>> truckLocation(TruckLocationRequest request);
        Observable<ResponseArray<KSmartFleetVehicleModel>> findVehicleByList(FindVehicleByListRequest request);
        Observable<ResponseArray<HistoryPositionModelNew>> findGpsList(FindGPSListRequest request);
        Observable<ResponseArray<SmartCarListModel>> listTruckSignCode(GetlistTruckSignCodeRequest request);
        Observable<Response<ListTrucksByDimensionModel>> listTrucksByDimension(GetListTrucksByDimensionRequest request);
        Observable<Response<ListTrucksMonitorSystemModel>> listTrucksMonitorSystem(TrucksMonitorSystemRequest request);
        Observable<ResponseArray<CarGpsModel>> listTrucksMonitor(ListTrucksMonitorRequest request);
        Observable<ResponseArray<LiveVideoModel>> carVideoLiveVideo(String carNum);
        Observable<ResponseArray<LiveVideoModel>> liveVideo(GetLiveVideoRequest request);
        Observable<ResponseArray<PlaybackListModel>> getPlaybackList(GetPlaybackListRequest request);
        Observable<Response<CarMonitorInfoModel>> findMonitorInfo(String carNum);
        Observable<Response<DispatchOrderDetailModel2>> findMonitorInfoByCarNum(String carNum);
        Observable<ResponseArray<HistoryPositionModelNew>> findHistoricalTraces(FindGPSListRequest requestModel);
        Observable<ResponseArray<AntankerElsSwitchcoverModel>> antankerElsSwitchcover(GetQuerySealEventRequest request);
        Observable<Response<OwnerCarModel>> findVehicleByEnterprise();
    }

    /**
     * Tag tells the receiver which request finished; because a success result is typed Object, the
     * receiver has to cast it to the model type that request yields, while a failure carries only
     * a String.
     */
    interface View{
        void onSuccess(String Tag, Object result);
        void onFail(String Tag, String result);
    }
}
