/*
 * Data access for dispatch tasks. Each method forwards its argument unchanged to the matching call
 * on the request interface from NetWorkManager.getRequest() and returns that Observable as is. No
 * mapping, scheduling, caching or error handling is added here, so subscribers choose threads and
 * handle failures. The class has no fields, so calls share no state and may run in any order.
 * Single results come wrapped in Response, lists in ResponseArray, and calls that only report an
 * outcome use Response<Object>. One GetDispatchTaskRequest type feeds six of the task queries.
 */
package com.zaldavik.model;

import com.zaldavik.contract.IDispatchCarContract;
import com.zaldavik.model.reponseModel.CountCarInfoModel;
import com.zaldavik.model.reponseModel.DispatchAmountModel;
import com.zaldavik.model.reponseModel.DispatchCarDetailModel;
import com.zaldavik.model.reponseModel.DispatchCarListModel;
import com.zaldavik.model.reponseModel.ElectronicSealModel;
import com.zaldavik.model.reponseModel.HistoryPositionModel;
import com.zaldavik.model.reponseModel.KDriveInfoModel;
import com.zaldavik.model.reponseModel.SafeInfoModel;
import com.zaldavik.model.reponseModel.VideoListModel;
import com.zaldavik.model.requestModel.dispatchCar.DeleteTaskRequest;
import com.zaldavik.model.requestModel.dispatchCar.DispatchInRequest;
import com.zaldavik.model.requestModel.dispatchCar.GetDispatchAmountRequest;
import com.zaldavik.model.requestModel.dispatchCar.GetDispatchTaskRequest;
import com.zaldavik.model.requestModel.dispatchCar.IgnoreSurplusRequest;
import com.zaldavik.model.requestModel.dispatchCar.RevokeDispatchRequest;
import com.zaldavik.model.requestModel.dispatchCar.VideoPlayBackObjectRequest;
import com.zaldavik.model.requestModel.dispatchCar.VideoPlayBackRequest;
import com.zaldavik.model.requestModel.dispatchCar.VideoRealTimeRequest;
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

/**
 * @Describe class describe 配车相关
 */

public class DispatchCarModelNetImpl implements IDispatchCarContract.ITransactionModel {

    /**
     * Response<Object> gives the caller only the status wrapper; any body is untyped and is not
     * read in this class.
     */
    @Override
    public Observable<Response<Object>> dispatchIn(DispatchInRequest request) {
        return NetWorkManager.getRequest().dispatchIn(request);
    }

    @Override
    public Observable<Response<Object>> ignoreSurplus(IgnoreSurplusRequest request) {
        return NetWorkManager.getRequest().ignoreSurplus(request);
    }

    @Override
    public Observable<Response<Object>> revokeDispatch(RevokeDispatchRequest request) {
        return NetWorkManager.getRequest().revokeDispatch(request);
    }

    @Override
    public Observable<Response<Object>> deleteTaskById(DeleteTaskRequest request) {
        return NetWorkManager.getRequest().deleteTaskById(request);
    }

    @Override
    public Observable<Response<DispatchAmountModel>> getDispatchAmount(GetDispatchAmountRequest request) {
        return NetWorkManager.getRequest().getDispatchAmount(request);
    }

    /**
     * Takes the same RevokeDispatchRequest type as revokeDispatch, so one request object can feed
     * either call; only the remote call it delegates to differs.
     */
    @Override
    public Observable<Response<Object>> scrapDispatch(RevokeDispatchRequest request) {
        return NetWorkManager.getRequest().scrapDispatch(request);
    }

    @Override
    public Observable<Response<DispatchCarDetailModel>> findTaskById(GetDispatchTaskRequest request) {
        return NetWorkManager.getRequest().findTaskById(request);
    }

    /**
     * Takes the same GetDispatchAmountRequest as getDispatchAmount but expects a ResponseArray of
     * list rows instead of one amount model.
     */
    @Override
    public Observable<ResponseArray<DispatchCarListModel>> findTaskByList(GetDispatchAmountRequest request) {
        return NetWorkManager.getRequest().findTaskByList(request);
    }

    /**
     * Only method here that takes a bare id string instead of a request object; the id passes
     * through unchanged, with no null or empty check.
     */
    @Override
    public Observable<Response<CountCarInfoModel>> countCarInfo(String carId) {
        return NetWorkManager.getRequest().countCarInfo(carId);
    }

    @Override
    public Observable<ResponseArray<VideoListModel>> videoRealtime(VideoRealTimeRequest request) {
        return NetWorkManager.getRequest().videoRealtime(request);
    }

    /**
     * Returns a list of VideoListModel entries. videoPlayback below returns a single
     * VideoListModel and takes its own VideoPlayBackObjectRequest type.
     */
    @Override
    public Observable<ResponseArray<VideoListModel>> playbackList(VideoPlayBackRequest request) {
        return NetWorkManager.getRequest().playbackList(request);
    }

    @Override
    public Observable<Response<VideoListModel>> videoPlayback(VideoPlayBackObjectRequest request) {
        return NetWorkManager.getRequest().videoPlayback(request);
    }

    /**
     * Shares both GetDispatchTaskRequest and the DispatchCarDetailModel result type with
     * findTaskById; the two differ only in the remote call they delegate to.
     */
    @Override
    public Observable<Response<DispatchCarDetailModel>> findTaskInfo(GetDispatchTaskRequest request) {
        return NetWorkManager.getRequest().findTaskInfo(request);
    }

    @Override
    public Observable<Response<ElectronicSealModel>> findMonitorInfo(GetDispatchTaskRequest request) {
        return NetWorkManager.getRequest().findMonitorInfo(request);
    }

    @Override
    public Observable<ResponseArray<SafeInfoModel>> findSafeEventList(GetDispatchTaskRequest request) {
        return NetWorkManager.getRequest().findSafeEventList(request);
    }

    @Override
    public Observable<ResponseArray<HistoryPositionModel>> findHistoryPosition(GetDispatchTaskRequest request) {
        return NetWorkManager.getRequest().findHistoryPosition(request);
    }

    @Override
    public Observable<Response<KDriveInfoModel>> findDriveInfo(GetDispatchTaskRequest request) {
        return NetWorkManager.getRequest().findDriveInfo(request);
    }
}
