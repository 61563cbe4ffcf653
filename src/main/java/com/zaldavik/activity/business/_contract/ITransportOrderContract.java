/*
 * MVP contract for transport orders: a paged list, the detail of one order, and data tied to an
 * order. That data covers its load and unload addresses, goods, commission plan and dispatch plan.
 * Each Presenter method calls the matching model method, which yields an Observable of a wrapped
 * reply. Results come back only through the View's tagged onSuccess and onFail.
 */
package com.zaldavik.activity.business._contract;

import com.zaldavik.activity.business._model.entity.AddressFromAndToList;
import com.zaldavik.activity.business._model.entity.CommissionPlanList;
import com.zaldavik.activity.business._model.entity.DisPatchOrderModel;
import com.zaldavik.activity.business._model.entity.GoodsDetailModel;
import com.zaldavik.activity.business._model.entity.OrderDetailModel;
import com.zaldavik.activity.business._model.entity.TransportOrderList;
import com.zaldavik.activity.business._model.request.TransportOrderRequest;
import com.zaldavik.network.response.Response;

import java.util.List;

import io.reactivex.Observable;

/**
 * 运单
 */
public interface ITransportOrderContract {

    interface ITransportOrderModel {
        Observable<Response<TransportOrderList>> getTransportOrderList(TransportOrderRequest request);

        /**
         * Takes a whole TransportOrderRequest rather than an id. The order's identity must be set
         * inside the request before calling.
         */
        Observable<Response<OrderDetailModel>> getTransportOrderInfo(TransportOrderRequest request);

        /**
         * The addresses come back grouped in one AddressFromAndToList for the given id.
         */
        Observable<Response<AddressFromAndToList>> getLoadOrUnloadAddress(String id);

        Observable<Response<GoodsDetailModel>> getOrderGoodsInfo(String goodsId);

        /**
         * The commission plan is also requested with a TransportOrderRequest, unlike the id-only
         * dispatch plan below.
         */
        Observable<Response<CommissionPlanList>> getOrderCommissionPlan(TransportOrderRequest request);

        /**
         * Like the commission contract's getCommissionOrderDispatchPlan, this returns a bare List
         * of DisPatchOrderModel inside Response.
         */
        Observable<Response<List<DisPatchOrderModel>>> getOrderDispatchPlan(String orderId);
    }

    interface Presenter {
        void getTransportOrderList(TransportOrderRequest request, int pageNum);

        void getTransportOrderInfo(TransportOrderRequest request);

        void getLoadOrUnloadAddress(String id);

        void getOrderGoodsInfo(String id);

        void getOrderCommissionPlan(TransportOrderRequest request);

        void getOrderDispatchPlan(String id);
    }

    interface View {
        void onSuccess(String tag, Object object);

        void onFail(String tag, String msg);
    }
}
