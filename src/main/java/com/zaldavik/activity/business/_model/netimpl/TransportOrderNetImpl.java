/*
 * Forwards transport order queries to NetWorkManager.getRequest(): the paged order list, order
 * details, load and unload addresses, goods details, commission plans and dispatch plans. Each
 * result comes back as the Observable from the network layer, with nothing added. The class has no
 * fields, so the calls are independent and can run in any order.
 */
package com.zaldavik.activity.business._model.netimpl;

import com.zaldavik.activity.business._contract.ITransportOrderContract;
import com.zaldavik.activity.business._model.entity.AddressFromAndToList;
import com.zaldavik.activity.business._model.entity.CommissionPlanList;
import com.zaldavik.activity.business._model.entity.DisPatchOrderModel;
import com.zaldavik.activity.business._model.entity.GoodsDetailModel;
import com.zaldavik.activity.business._model.entity.OrderDetailModel;
import com.zaldavik.activity.business._model.entity.TransportOrderList;
import com.zaldavik.activity.business._model.request.TransportOrderRequest;
import com.zaldavik.constants.Constants;
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;

import io.reactivex.Observable;

import java.util.List;

public class TransportOrderNetImpl implements ITransportOrderContract.ITransportOrderModel {

    @Override
    public Observable<Response<TransportOrderList>> getTransportOrderList(TransportOrderRequest request) {
        // Changes the caller's request in place, forcing DEFAULT_PAGE_SIZE whatever size it held
        // before.
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        return NetWorkManager.getRequest().getTransportOrderList(request);
    }

    @Override
    public Observable<Response<OrderDetailModel>> getTransportOrderInfo(TransportOrderRequest request) {
        // The detail and commission plan calls take the full request object, not just an id, and
        // neither one sets a page size.
        return NetWorkManager.getRequest().getTransportOrderInfo(request);
    }

    @Override
    public Observable<Response<AddressFromAndToList>> getLoadOrUnloadAddress(String id) {
        return NetWorkManager.getRequest().getLoadOrUnloadAddress(id);
    }

    @Override
    public Observable<Response<GoodsDetailModel>> getOrderGoodsInfo(String goodsId) {
        return NetWorkManager.getRequest().getOrderGoodsInfo(goodsId);
    }

    @Override
    public Observable<Response<CommissionPlanList>> getOrderCommissionPlan(TransportOrderRequest request) {
        return NetWorkManager.getRequest().getOrderCommissionPlan(request);
    }

    @Override
    public Observable<Response<List<DisPatchOrderModel>>> getOrderDispatchPlan(String orderId) {
        // Returns the same List of DisPatchOrderModel type as the commission dispatch plan call,
        // but keyed by order id instead of task id.
        return NetWorkManager.getRequest().getOrderDispatchPlan(orderId);
    }
}
