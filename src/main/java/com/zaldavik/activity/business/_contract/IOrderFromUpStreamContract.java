/*
 * MVP contract for orders handed down from an upstream party. The presenter loads pages of them
 * and lets the user refuse or agree to each one by id. It reports every outcome through
 * View.onSuccess or View.onFail with a string tag.
 */
package com.zaldavik.activity.business._contract;

import com.zaldavik.activity.business._model.entity.OrderFromUpStreamList;
import com.zaldavik.activity.business._model.request.OrderFromUpStreamRequest;
import com.zaldavik.network.response.Response;

import io.reactivex.Observable;

/**
 * 来自上游的待处理订单
 */
public interface IOrderFromUpStreamContract {

    interface IOrderFromUpStreamModel {
        Observable<Response<OrderFromUpStreamList>> getOrderFromUpStreamList(OrderFromUpStreamRequest request);

        /**
         * Both the refuse and agree calls take a single order id and return Response<Object>. Each
         * reports only whether the server accepted the decision.
         */
        Observable<Response<Object>> refuseOrderFromUpStreamByEntrId(String entryrsId);

        Observable<Response<Object>> agreeOrderFromUpStreamByEntryID(String entryID);
    }

    interface Presenter {
        void getOrderFromUpStreamList(OrderFromUpStreamRequest request, int pageNum);

        void refuseOrderFromUpStreamByEntrId(String id);

        void agreeOrderFromUpStreamByEntryID(String id);
    }

    interface View {
        /**
         * Callers tell refusal, agreement and list results apart only by tag.
         */
        void onSuccess(String tag, Object object);

        void onFail(String tag, String msg);
    }
}
