/*
 * Model-View-Presenter contract for commission orders, dispatch orders, vehicles, drivers, fleets,
 * messages and account actions. A Presenter method takes the user's input and calls the matching
 * ICommsionOrderModel method, which returns an RxJava Observable wrapping the server reply. The
 * presenter then reports back only through View.onSuccess or View.onFail, using the same string
 * tag in both. The paged presenter methods take a separate int page number. Their model
 * counterparts take only the request, so any paging the presenter applies has to travel inside
 * that request object. Many calls return Response<Object>, so for those only success or failure
 * carries meaning.
 */
package com.zaldavik.activity.business._contract;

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
import com.zaldavik.model.reponseModel.BoundVoucherUploadModel;
import com.zaldavik.model.reponseModel.CarOrderModel;
import com.zaldavik.model.reponseModel.CooperationOrderModel;
import com.zaldavik.model.reponseModel.LoginUserModel;
import com.zaldavik.model.requestModel.CooperationOrderRequest;
import com.zaldavik.model.requestModel.OrderCarOnMapRequest;
import com.zaldavik.model.requestModel.SendCarsRequestModel;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * 委托单、派车单，以及车辆/司机/车队、消息、账号等业务接口
 */
public interface ICommissonAndDispatchOrderContract {

    /**
     * Network-facing side. Each method returns an Observable of the wrapped reply: Response for
     * single values, and ResponseArray only for uploadFile. Nothing is fetched until the presenter
     * subscribes.
     */
    interface ICommsionOrderModel {
        /**
         * Returns the same CommissionOrderList type as getCommissionOrderList, so the map screen
         * and the list screen share one result shape. Only the request type differs.
         */
        Observable<Response<CommissionOrderList>> getOrderCarOnMapList(OrderCarOnMapRequest request);

        Observable<Response<CommissionOrderList>> getCommissionOrderList(CommissionAndDispatchOrderRquest rquest);

        Observable<Response<CommissionOrderInfoModel>> getCommissionOrderInfo(String entrustTransportPlanId);

        /**
         * The dispatch plan comes back as a bare List inside Response, not as a paged wrapper like
         * DisPatchOrderList.
         */
        Observable<Response<List<DisPatchOrderModel>>> getCommissionOrderDispatchPlan(String taskId);

        Observable<Response<DispatchCarInfoModel>> getVehicleReportList(CommissionAndDispatchOrderRquest rquest);

        /**
         * Takes its own SendCarsRequestModel instead of the shared
         * CommissionAndDispatchOrderRquest used by most other calls.
         */
        Observable<Response<Object>> batchDispatchApi(SendCarsRequestModel model);

        Observable<Response<DisPatchOrderList>> getDispatchOrderList(CommissionAndDispatchOrderRquest rquest);

        Observable<Response<CarOrderModel>> getDispatchOrderDetail(String orderId);

        Observable<Response<BusinessOrderCountModel>> getBussinessOrderCount();

        Observable<Response<Object>> addCar(CommissionAndDispatchOrderRquest request);

        Observable<Response<Object>> deleteCar(String carId);

        /**
         * Returns CarModel1, which carries total, busy and free counts alongside the vehicles.
         */
        Observable<Response<CarModel1>> carReportList(CommissionAndDispatchOrderRquest rquest);

        /**
         * Returns DriverModel1. Unlike the presenter's getDriverList, this takes no page number.
         */
        Observable<Response<DriverModel1>> getDriverList(CommissionAndDispatchOrderRquest rquest);

        Observable<Response<Object>> addDriver(CommissionAndDispatchOrderRquest request);

        Observable<Response<Object>> editDriver(CommissionAndDispatchOrderRquest request);

        Observable<Response<Object>> deleteDriver(String id);

        Observable<Response<FleetModel>> getFleetList(CommissionAndDispatchOrderRquest rquest);

        Observable<Response<Object>> addFleet(CommissionAndDispatchOrderRquest request);

        Observable<Response<Object>> editFleet(CommissionAndDispatchOrderRquest request);

        Observable<Response<Object>> deleteFleet(String id);

        /**
         * The presenter's uploadFile takes a CommissionAndDispatchOrderRquest, so the presenter
         * has to turn that request into this map of RequestBody parts before calling here.
         */
        Observable<ResponseArray<BoundVoucherUploadModel>> uploadFile(Map<String, RequestBody> files);

        Observable<Response<Object>> deleteCarrier(String carrierId);

        Observable<Response<Object>> deleteAddress(String addrIds);

        Observable<Response<Object>> invalidateTransportOrder(String transportOrderId);

        /**
         * Arguments pass by position: the transport order id first, then the plan id. The
         * presenter forwards its (orderId, taskId) pair in that order, and withdrawEntrustOrder
         * uses the same pairing.
         */
        Observable<Response<Object>> invalidateEntrustOrder(String transportOrderId, String entrustTransportPlanId);

        Observable<Response<Object>> withdrawEntrustOrder(String transportOrderId, String entrustTransportPlanId);

        Observable<Response<Object>> abortTaskOrder(String taskId);

        Observable<Response<Object>> invalidateTaskOrder(String taskId);

        Observable<Response<Object>> changeDriver(CommissionAndDispatchOrderRquest rquest);

        Observable<Response<Object>> changeTaskCar(CommissionAndDispatchOrderRquest rquest);

        Observable<Response<Object>> bindClientId(String clientId);

        /**
         * Takes two ids by position: the message id first, then the second id. readMessage follows
         * the same order, matching the presenter's (id, userId).
         */
        Observable<Response<Object>> deleteMessage(String msgId, String errandId);

        Observable<Response<Object>> readMessage(String msgId, String errandId);

        Observable<Response<MessageModel>> getMessageList(CommissionAndDispatchOrderRquest rquest);

        Observable<Response<Object>> logout();

        Observable<Response<Object>> smsCaptcha(String mobile);

        /**
         * bindCheck and userWechatBind both send a WeixinModel and receive a LoginUserModel, so
         * either one can deliver the logged-in user.
         */
        Observable<Response<LoginUserModel>> bindCheck(WeixinModel model);

        Observable<Response<LoginUserModel>> userWechatBind(WeixinModel model);

        /**
         * Sends three strings in order. The presenter's version names them plateNo, permitType and
         * permitNo and must forward them in this order.
         */
        Observable<Response<Object>> checkRoadTransportPermit(String vhclNo, String owner, String permitNo);

        Observable<Response<CooperationOrderModel>> getCooperationOrder(CooperationOrderRequest request);
    }

    /**
     * Every method returns void. A screen never gets a value back directly and learns the outcome
     * only through the View callbacks.
     */
    interface Presenter {
        void getCommissionOrderList(CommissionAndDispatchOrderRquest request, int number);

        void getOrderCarOnMapList(OrderCarOnMapRequest request, int number);

        void getCommissionOrderInfo(String id);

        void getCommissionOrderDispatchPlan(String id);

        void getVehicleReportList(CommissionAndDispatchOrderRquest request);

        void batchDispatchApi(SendCarsRequestModel request);

        void getDispatchOrderList(CommissionAndDispatchOrderRquest request, int number);

        void getDispatchOrderDetail(String id);

        void getBussinessOrderCount();

        void addCar(CommissionAndDispatchOrderRquest request);

        void checkRoadTransportPermit(String plateNo, String permitType, String permitNo);

        void deleteCar(String id);

        void carReportList(CommissionAndDispatchOrderRquest request);

        void getDriverList(CommissionAndDispatchOrderRquest request, int number);

        void addDriver(CommissionAndDispatchOrderRquest request);

        void editDriver(CommissionAndDispatchOrderRquest request);

        void deleteDriver(String id);

        void getFleetList(CommissionAndDispatchOrderRquest request, int number);

        void addFleet(CommissionAndDispatchOrderRquest request);

        void editFleet(CommissionAndDispatchOrderRquest request);

        void deleteFleet(String id);

        void uploadFile(CommissionAndDispatchOrderRquest request);

        void deleteCarrier(String id);

        void deleteAddress(String id);

        void invalidateTransportOrder(String id);

        void invalidateEntrustOrder(String orderId, String taskId);

        void withdrawEntrustOrder(String orderId, String taskId);

        void abortTaskOrder(String id);

        void invalidateTaskOrder(String id);

        void changeDriver(CommissionAndDispatchOrderRquest request);

        void changeTaskCar(CommissionAndDispatchOrderRquest request);

        void bindClientId(String clientId);

        void deleteMessage(String id, String userId);

        void readMessage(String id, String userId);

        void getMessageList(CommissionAndDispatchOrderRquest request);

        void logout();

        void smsCaptcha(String mobile);

        void bindCheck(WeixinModel model);

        void userWechatBind(WeixinModel model);

        void getCooperationOrder(CooperationOrderRequest request);
    }

    /**
     * One pair of callbacks serves every presenter call. An implementation therefore branches on
     * tag and casts object to the type inside that call's Response; for example, getDriverList
     * delivers a DriverModel1.
     */
    interface View {
        /**
         * tag 为调用的方法名，object 为解包后的结果
         */
        void onSuccess(String tag, Object object);

        /**
         * Carries the same tag as onSuccess, so a screen can tell which request failed and restore
         * only that part of its state.
         */
        void onFail(String tag, String msg);
    }
}
