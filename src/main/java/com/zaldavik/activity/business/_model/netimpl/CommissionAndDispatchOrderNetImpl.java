/*
 * Implements the commission-and-dispatch model contract by forwarding each call straight to the
 * API object returned by NetWorkManager.getRequest(). It covers commission and dispatch orders,
 * cars, drivers, fleets, messages, account binding, permits and file upload. The class has no
 * fields, so instances share no state and calls can come in any order. The service object is
 * fetched again on every call. No subscription, threading, retry or error mapping happens here:
 * the Observable from the network layer goes back to the caller unchanged, and the only extra work
 * is forcing the page size on some paged list requests.
 */
package com.zaldavik.activity.business._model.netimpl;

import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.BusinessOrderCountModel;
import com.zaldavik.activity.business._model.entity.CarModel1;
import com.zaldavik.activity.business._model.entity.CommissionOrderInfoModel;
import com.zaldavik.activity.business._model.entity.CommissionOrderList;
import com.zaldavik.activity.business._model.entity.DisPatchOrderList;
import com.zaldavik.activity.business._model.entity.DisPatchOrderModel;
import com.zaldavik.activity.business._model.entity.DispatchCarInfoModel;
import com.zaldavik.activity.business._model.entity.DriverModel1;
import com.zaldavik.activity.business._model.entity.FleetModel;
import com.zaldavik.activity.business._model.entity.MessageModel;
import com.zaldavik.activity.business._model.entity.WeixinModel;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.reponseModel.BoundVoucherUploadModel;
import com.zaldavik.model.reponseModel.CarOrderModel;
import com.zaldavik.model.reponseModel.CooperationOrderModel;
import com.zaldavik.model.reponseModel.LoginUserModel;
import com.zaldavik.model.requestModel.CooperationOrderRequest;
import com.zaldavik.model.requestModel.OrderCarOnMapRequest;
import com.zaldavik.model.requestModel.SendCarsRequestModel;
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Each method forwards its arguments, in the order received, to the network method of the same
 * name. The one exception is the permit check, which adds an argument of its own.
 */
public class CommissionAndDispatchOrderNetImpl implements ICommissonAndDispatchOrderContract.ICommsionOrderModel {

    @Override
    public Observable<Response<CommissionOrderList>> getOrderCarOnMapList(OrderCarOnMapRequest request) {
        // Overwrites the page size on the caller's own request object before sending, so any size
        // the caller set is discarded. The object also keeps the default afterwards: a request
        // built with page size 50 goes out with DEFAULT_PAGE_SIZE, and reusing it for the next
        // page sends that default again.
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        return NetWorkManager.getRequest().getOrderCarOnMapList(request);
    }

    @Override
    public Observable<Response<CommissionOrderList>> getCommissionOrderList(CommissionAndDispatchOrderRquest rquest) {
        // Same forced page size as the map list; only the paging value changes, and every other
        // field goes out as the caller built it.
        rquest.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        return NetWorkManager.getRequest().getCommissionOrderList(rquest);
    }

    @Override
    public Observable<Response<CommissionOrderInfoModel>> getCommissionOrderInfo(String entrustTransportPlanId) {
        return NetWorkManager.getRequest().getCommissionOrderInfo(entrustTransportPlanId);
    }

    @Override
    public Observable<Response<List<DisPatchOrderModel>>> getCommissionOrderDispatchPlan(String taskId) {
        // The reply wraps a List of dispatch plans keyed by task id, not a paged list object, so
        // no page size applies to this call.
        return NetWorkManager.getRequest().getCommissionOrderDispatchPlan(taskId);
    }

    @Override
    public Observable<Response<DispatchCarInfoModel>> getVehicleReportList(CommissionAndDispatchOrderRquest rquest) {
        // Unlike the commission and dispatch order lists, this request goes out with whatever page
        // size the caller set, because nothing here fills it in.
        return NetWorkManager.getRequest().getVehicleReportList(rquest);
    }

    @Override
    public Observable<Response<Object>> batchDispatchApi(SendCarsRequestModel model) {
        // The body is typed as Object, so the caller gets no typed payload, only the outcome
        // carried by the Response wrapper. The other add, edit, delete and state-change calls
        // below work the same way.
        return NetWorkManager.getRequest().batchDispatchApi(model);
    }

    @Override
    public Observable<Response<DisPatchOrderList>> getDispatchOrderList(CommissionAndDispatchOrderRquest rquest) {
        // Forces the default page size on the dispatch list request, changing the caller's object
        // in place, exactly as the commission list does.
        rquest.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        return NetWorkManager.getRequest().getDispatchOrderList(rquest);
    }

    @Override
    public Observable<Response<CarOrderModel>> getDispatchOrderDetail(String orderId) {
        return NetWorkManager.getRequest().getDispatchOrderDetail(orderId);
    }

    @Override
    public Observable<Response<BusinessOrderCountModel>> getBussinessOrderCount() {
        return NetWorkManager.getRequest().getBussinessOrderCount();
    }

    @Override
    public Observable<Response<Object>> addCar(CommissionAndDispatchOrderRquest request) {
        return NetWorkManager.getRequest().addCar(request);
    }

    @Override
    public Observable<Response<Object>> deleteCar(String carId) {
        return NetWorkManager.getRequest().deleteCar(carId);
    }

    @Override
    public Observable<Response<CarModel1>> carReportList(CommissionAndDispatchOrderRquest rquest) {
        // The car, driver, fleet and message lists in this class all pass the request through
        // without touching its page size, so callers must set paging themselves.
        return NetWorkManager.getRequest().carReportList(rquest);
    }

    @Override
    public Observable<Response<DriverModel1>> getDriverList(CommissionAndDispatchOrderRquest rquest) {
        return NetWorkManager.getRequest().getDriverList(rquest);
    }

    @Override
    public Observable<Response<Object>> addDriver(CommissionAndDispatchOrderRquest request) {
        return NetWorkManager.getRequest().addDriver(request);
    }

    @Override
    public Observable<Response<Object>> editDriver(CommissionAndDispatchOrderRquest request) {
        return NetWorkManager.getRequest().editDriver(request);
    }

    @Override
    public Observable<Response<Object>> deleteDriver(String id) {
        return NetWorkManager.getRequest().deleteDriver(id);
    }

    @Override
    public Observable<Response<FleetModel>> getFleetList(CommissionAndDispatchOrderRquest rquest) {
        return NetWorkManager.getRequest().getFleetList(rquest);
    }

    @Override
    public Observable<Response<Object>> addFleet(CommissionAndDispatchOrderRquest request) {
        return NetWorkManager.getRequest().addFleet(request);
    }

    @Override
    public Observable<Response<Object>> editFleet(CommissionAndDispatchOrderRquest request) {
        return NetWorkManager.getRequest().editFleet(request);
    }

    @Override
    public Observable<Response<Object>> deleteFleet(String id) {
        return NetWorkManager.getRequest().deleteFleet(id);
    }

    @Override
    public Observable<ResponseArray<BoundVoucherUploadModel>> uploadFile(Map<String, RequestBody> files) {
        // The parts map is handed over as given. The reply type is ResponseArray of
        // BoundVoucherUploadModel, unlike the Response wrapper used by every other method in this
        // class.
        return NetWorkManager.getRequest().uploadFile(files);
    }

    @Override
    public Observable<Response<Object>> deleteCarrier(String carrierId) {
        return NetWorkManager.getRequest().deleteCarrier(carrierId);
    }

    @Override
    public Observable<Response<Object>> deleteAddress(String addrIds) {
        return NetWorkManager.getRequest().deleteAddress(addrIds);
    }

    @Override
    public Observable<Response<Object>> invalidateTransportOrder(String transportOrderId) {
        return NetWorkManager.getRequest().invalidateTransportOrder(transportOrderId);
    }

    @Override
    public Observable<Response<Object>> invalidateEntrustOrder(String transportOrderId, String entrustTransportPlanId) {
        // Both ids are plain Strings passed in the order received, so swapping them at the call
        // site is not caught here. The withdraw call below takes the same pair in the same order.
        return NetWorkManager.getRequest().invalidateEntrustOrder(transportOrderId, entrustTransportPlanId);
    }

    @Override
    public Observable<Response<Object>> withdrawEntrustOrder(String transportOrderId, String entrustTransportPlanId) {
        return NetWorkManager.getRequest().withdrawEntrustOrder(transportOrderId, entrustTransportPlanId);
    }

    @Override
    public Observable<Response<Object>> abortTaskOrder(String taskId) {
        return NetWorkManager.getRequest().abortTaskOrder(taskId);
    }

    @Override
    public Observable<Response<Object>> invalidateTaskOrder(String taskId) {
        return NetWorkManager.getRequest().invalidateTaskOrder(taskId);
    }

    @Override
    public Observable<Response<Object>> changeDriver(CommissionAndDispatchOrderRquest rquest) {
        return NetWorkManager.getRequest().changeDriver(rquest);
    }

    @Override
    public Observable<Response<Object>> changeTaskCar(CommissionAndDispatchOrderRquest rquest) {
        return NetWorkManager.getRequest().changeTaskCar(rquest);
    }

    @Override
    public Observable<Response<Object>> bindClientId(String clientId) {
        return NetWorkManager.getRequest().bindClientId(clientId);
    }

    @Override
    public Observable<Response<Object>> deleteMessage(String msgId, String errandId) {
        // The message id comes first and the errand id second, the same order readMessage uses.
        return NetWorkManager.getRequest().deleteMessage(msgId, errandId);
    }

    @Override
    public Observable<Response<Object>> readMessage(String msgId, String errandId) {
        return NetWorkManager.getRequest().readMessage(msgId, errandId);
    }

    @Override
    public Observable<Response<MessageModel>> getMessageList(CommissionAndDispatchOrderRquest rquest) {
        return NetWorkManager.getRequest().getMessageList(rquest);
    }

    @Override
    public Observable<Response<Object>> logout() {
        // Only the logout request is sent. No local login or session data is touched in this
        // method.
        return NetWorkManager.getRequest().logout();
    }

    @Override
    public Observable<Response<Object>> smsCaptcha(String mobile) {
        return NetWorkManager.getRequest().smsCaptcha(mobile);
    }

    @Override
    public Observable<Response<LoginUserModel>> bindCheck(WeixinModel model) {
        // Both WeChat calls send the same WeixinModel and return a LoginUserModel; any handling of
        // that user is left to the subscriber.
        return NetWorkManager.getRequest().bindCheck(model);
    }

    @Override
    public Observable<Response<LoginUserModel>> userWechatBind(WeixinModel model) {
        return NetWorkManager.getRequest().userWechatBind(model);
    }

    @Override
    public Observable<Response<Object>> checkRoadTransportPermit(String vhclNo, String owner, String permitNo) {
        // A fixed empty string is added as the fourth argument, so callers cannot supply that
        // value through this contract method.
        return NetWorkManager.getRequest().checkRoadTransportPermit(vhclNo, owner, permitNo, "");
    }

    @Override
    public Observable<Response<CooperationOrderModel>> getCooperationOrder(CooperationOrderRequest request) {
        // The cooperation order request is sent as built; no page size is forced here, unlike the
        // order lists above.
        return NetWorkManager.getRequest().getCooperationOrder(request);
    }
}
