/*
 * Defines the dispatch-task contract between a model, a presenter and a view. The model returns
 * RxJava Observables wrapping either a single Response or a ResponseArray, which leaves
 * subscription and threading to the caller. Most presenter methods take plain String ids where the
 * model needs request objects, so those values must be wrapped into the model's request types; the
 * video, revoke and scrap calls take the model's request types directly. Every presenter method
 * returns void, so results have to come back through a callback such as the view's tagged
 * onSuccess and onFail.
 */
package com.zaldavik.contract;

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
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

public interface IDispatchCarContract {

    interface ITransactionModel {
        /**
         * Returns a ResponseArray of tasks, while getDispatchAmount takes the same
         * GetDispatchAmountRequest type and returns a single DispatchAmountModel.
         */
        Observable<ResponseArray<DispatchCarListModel>> findTaskByList(GetDispatchAmountRequest request);

        /**
         * findTaskById and findTaskInfo both take GetDispatchTaskRequest and both yield a
         * DispatchCarDetailModel; only the call made differs.
         */
        Observable<Response<DispatchCarDetailModel>> findTaskById(GetDispatchTaskRequest request);

        Observable<Response<DispatchAmountModel>> getDispatchAmount(GetDispatchAmountRequest request);

        Observable<Response<Object>> dispatchIn(DispatchInRequest request);

        Observable<Response<DispatchCarDetailModel>> findTaskInfo(GetDispatchTaskRequest request);

        /**
         * findDriveInfo, findMonitorInfo, findSafeEventList and findHistoryPosition also reuse
         * GetDispatchTaskRequest, and their presenter counterparts each take just a task id.
         */
        Observable<Response<KDriveInfoModel>> findDriveInfo(GetDispatchTaskRequest request);

        Observable<Response<ElectronicSealModel>> findMonitorInfo(GetDispatchTaskRequest request);

        Observable<ResponseArray<SafeInfoModel>> findSafeEventList(GetDispatchTaskRequest request);

        /**
         * Returns a single VideoListModel, whereas playbackList and videoRealtime return arrays of
         * the same model.
         */
        Observable<Response<VideoListModel>> videoPlayback(VideoPlayBackObjectRequest request);

        Observable<Response<Object>> ignoreSurplus(IgnoreSurplusRequest request);

        Observable<ResponseArray<HistoryPositionModel>> findHistoryPosition(GetDispatchTaskRequest request);

        /**
         * revokeDispatch and scrapDispatch share RevokeDispatchRequest and an untyped
         * Response<Object>, so only the call made distinguishes the two operations.
         */
        Observable<Response<Object>> revokeDispatch(RevokeDispatchRequest request);

        Observable<ResponseArray<VideoListModel>> playbackList(VideoPlayBackRequest request);

        Observable<Response<Object>> scrapDispatch(RevokeDispatchRequest request);

        Observable<ResponseArray<VideoListModel>> videoRealtime(VideoRealTimeRequest request);

        Observable<Response<Object>> deleteTaskById(DeleteTaskRequest request);

        /**
         * Unlike the other model methods, takes the department id as a raw String rather than a
         * request object.
         */
        Observable<Response<CountCarInfoModel>> countCarInfo(String depId);
    }


    interface Presenter {
        /**
         * The order id is passed as a String; the presenter wraps it in a GetDispatchAmountRequest.
         */
        void findTaskByList(String orderId);

        /**
         * Takes a raw id, while the model's findTaskById expects a GetDispatchTaskRequest;
         * ignoreSurplus and deleteTaskById have the same gap with IgnoreSurplusRequest and
         * DeleteTaskRequest.
         */
        void findTaskById(String id);

        void getDispatchAmount(String orderId);

        /**
         * Both the order id and the car id are passed as Strings; the presenter wraps them in a
         * DispatchInRequest.
         */
        void dispatchIn(String orderId, String carId);

        void findTaskInfo(String id);

        void findDriveInfo(String taskId);

        void findMonitorInfo(String taskId);

        void findSafeEventList(String taskId);

        void videoPlayback(VideoPlayBackObjectRequest request);

        void ignoreSurplus(String id);

        void findHistoryPosition(String taskId);

        void revokeDispatch(RevokeDispatchRequest request);

        void playbackList(VideoPlayBackRequest request);

        void scrapDispatch(RevokeDispatchRequest request);

        void videoRealtime(VideoRealTimeRequest request);

        void deleteTaskById(String taskId);

        void countCarInfo(String depId);
    }


    interface View {
        /**
         * With seventeen presenter calls sharing one untyped success callback, the tag is what
         * lets the view tell results apart and know what to cast the Object to.
         */
        void onSuccess(String tag, Object object);

        void onFail(String tag, String msg);
    }

}
