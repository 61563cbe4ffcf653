/*
 * Implements the release-and-offer model contract by handing each call to the same-named method on
 * NetWorkManager.getRequest() and returning that Observable unchanged. It covers listing released
 * goods, offers and published capacity, viewing their details, taking sources and capacity off the
 * shelf, editing capacity, and the dealWithTa action. The class has no fields, so nothing is
 * shared between calls and no call order is required.
 */
package com.zaldavik.activity.business._model.netimpl;

import com.zaldavik.activity.business._contract.IMyReleaseAndOfferContract;
import com.zaldavik.activity.business._model.entity.MyOfferGoodsModel;
import com.zaldavik.activity.business._model.entity.MyReleaseCapacityDetailModel;
import com.zaldavik.activity.business._model.entity.MyReleaseCapacityModel;
import com.zaldavik.activity.business._model.entity.MyReleaseGoodsModel;
import com.zaldavik.activity.business._model.entity.MyReleaseOrOfferGoodsDetailModel;
import com.zaldavik.activity.business._model.request.MyReleaseAndOfferRequest;
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;

import io.reactivex.Observable;

/**
 * @describe 发布报盘
 */
public class MyReleaseAndOfferNetImpl implements IMyReleaseAndOfferContract.ITransportOrderModel {

    @Override
    public Observable<Response<MyReleaseGoodsModel>> getMyReleaseGoodsList(MyReleaseAndOfferRequest request) {
        // No list request in this class gets a page size set, unlike the order list
        // implementations in this package; the caller's request is sent exactly as built.
        return NetWorkManager.getRequest().getMyReleaseGoodsList(request);
    }

    @Override
    public Observable<Response<MyOfferGoodsModel>> getMyOfferGoodsList(MyReleaseAndOfferRequest request) {
        return NetWorkManager.getRequest().getMyOfferGoodsList(request);
    }

    @Override
    public Observable<Response<MyReleaseOrOfferGoodsDetailModel>> getMyReleaseOrOfferGoodsList(String id) {
        // Takes a single id and returns one detail model rather than a paged list.
        return NetWorkManager.getRequest().getMyReleaseOrOfferGoodsList(id);
    }

    @Override
    public Observable<Response<Object>> offShelfSource(String id) {
        // Goods sources are taken off the shelf by id, while offShelfCapacity below is keyed by
        // usageId.
        return NetWorkManager.getRequest().offShelfSource(id);
    }

    @Override
    public Observable<Response<Object>> dealWithTa(MyReleaseAndOfferRequest request) {
        return NetWorkManager.getRequest().dealWithTa(request);
    }

    @Override
    public Observable<Response<MyReleaseCapacityModel>> getMyPublishedCapacity(MyReleaseAndOfferRequest request) {
        return NetWorkManager.getRequest().getMyPublishedCapacity(request);
    }

    @Override
    public Observable<Response<MyReleaseCapacityDetailModel>> getMyPublishedCapacityDetail(String usageId) {
        return NetWorkManager.getRequest().getMyPublishedCapacityDetail(usageId);
    }

    @Override
    public Observable<Response<Object>> editCapacity(MyReleaseAndOfferRequest request) {
        // The whole edited request object is sent as built; nothing here checks or fills in its
        // fields.
        return NetWorkManager.getRequest().editCapacity(request);
    }

    @Override
    public Observable<Response<Object>> offShelfCapacity(String usageId) {
        return NetWorkManager.getRequest().offShelfCapacity(usageId);
    }
}
