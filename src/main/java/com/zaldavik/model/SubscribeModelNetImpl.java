/*
 * Implements the subscription model contract by passing each call to the service from getRequest()
 * and returning its Observable unchanged. The two subscribed-line detail lookups are the
 * exception: before sending, they overwrite the request's page size with
 * Constants.DEFAULT_PAGE_SIZE, which changes the caller's request object as a side effect.
 */
package com.zaldavik.model;

import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISubscribeContract;
import com.zaldavik.model.reponseModel.SourceListModel;
import com.zaldavik.model.reponseModel.SubscriptModel;
import com.zaldavik.model.reponseModel.TransportListModel;
import com.zaldavik.model.requestModel.SubscriptAddRequest;
import com.zaldavik.model.requestModel.SubscriptDetailRequest;
import com.zaldavik.model.requestModel.SubscriptRemindRequest;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

import static com.zaldavik.network.NetWorkManager.getRequest;

public class SubscribeModelNetImpl implements ISubscribeContract.ISubscribeModel {

    @Override
    public Observable<ResponseArray<SubscriptModel>> getMySubscribe(String queryType) {
        return getRequest().getMySubscribe(queryType);
    }

    @Override
    public Observable<Response<Object>> changeMessageReminding(SubscriptRemindRequest request) {
        return getRequest().changeMessageReminding(request);
    }

    @Override
    public Observable<Response<Object>> saveSubscribeLine(SubscriptAddRequest request) {
        return getRequest().saveSubscribeLine(request);
    }

    @Override
    public Observable<Response<SourceListModel>> findSubscribeLineById(SubscriptDetailRequest request) {
        // Any page size the caller set is replaced, so a request asking for a larger page still
        // goes out with the default. A null request fails here with NullPointerException before
        // the service is reached.
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        return getRequest().findSubscribeLineById(request);
    }

    @Override
    public Observable<Response<TransportListModel>> findSubscribeLineByIdCar(SubscriptDetailRequest request) {
        // Same page-size override as findSubscribeLineById, but the result is a TransportListModel
        // instead of a SourceListModel.
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        return getRequest().findSubscribeLineByIdCar(request);
    }

    /**
     * Deletes by a bare id string rather than a request object, so no page size or other field
     * travels with it.
     */
    @Override
    public Observable<Response<Object>> deleteSubscribeLine(String id) {
        return getRequest().deleteSubscribeLine(id);
    }
}
