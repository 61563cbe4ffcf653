/*
 * Forwards the upstream order calls to NetWorkManager.getRequest(): fetching the paged list, and
 * refusing or agreeing to an order by its entry id. The class has no fields or checks of its own.
 */
package com.zaldavik.activity.business._model.netimpl;

import com.zaldavik.activity.business._contract.IOrderFromUpStreamContract;
import com.zaldavik.activity.business._model.entity.OrderFromUpStreamList;
import com.zaldavik.activity.business._model.request.OrderFromUpStreamRequest;
import com.zaldavik.constants.Constants;
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;

import io.reactivex.Observable;

public class OrderFromUpStreamNetImpl implements IOrderFromUpStreamContract.IOrderFromUpStreamModel {

    @Override
    public Observable<Response<OrderFromUpStreamList>> getOrderFromUpStreamList(OrderFromUpStreamRequest request) {
        // Overwrites the caller's page size with DEFAULT_PAGE_SIZE in place, so a caller cannot
        // choose its own paging through this method.
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        return NetWorkManager.getRequest().getOrderFromUpStreamList(request);
    }

    @Override
    public Observable<Response<Object>> refuseOrderFromUpStreamByEntrId(String entryrsId) {
        // The id goes out as given; null or empty values are not checked here, and the untyped
        // Object body carries no payload for the caller.
        return NetWorkManager.getRequest().refuseOrderFromUpStreamByEntrId(entryrsId);
    }

    @Override
    public Observable<Response<Object>> agreeOrderFromUpStreamByEntryID(String entryID) {
        return NetWorkManager.getRequest().agreeOrderFromUpStreamByEntryID(entryID);
    }
}
