/*
 * MVP contract for a user's released goods, offered goods and published capacity. Presenter
 * methods call the nested model, which returns Observables of wrapped server replies. Results
 * reach the screen only through View.onSuccess or View.onFail, keyed by a string tag. The paged
 * presenter methods take a pageNum that the model signatures lack, so paging must travel in
 * MyReleaseAndOfferRequest.
 */
package com.zaldavik.activity.business._contract;

import com.zaldavik.activity.business._model.entity.MyOfferGoodsModel;
import com.zaldavik.activity.business._model.entity.MyReleaseCapacityDetailModel;
import com.zaldavik.activity.business._model.entity.MyReleaseCapacityModel;
import com.zaldavik.activity.business._model.entity.MyReleaseGoodsModel;
import com.zaldavik.activity.business._model.entity.MyReleaseOrOfferGoodsDetailModel;
import com.zaldavik.activity.business._model.request.MyReleaseAndOfferRequest;
import com.zaldavik.network.response.Response;

import io.reactivex.Observable;

/**
 * 我的发布和我的报盘、我的运力
 */
public interface IMyReleaseAndOfferContract {

    /**
     * Named the same as the model in ITransportOrderContract. The two only differ by their
     * enclosing interface, so imports must name the outer type.
     */
    interface ITransportOrderModel {
        Observable<Response<MyReleaseGoodsModel>> getMyReleaseGoodsList(MyReleaseAndOfferRequest request);

        Observable<Response<MyOfferGoodsModel>> getMyOfferGoodsList(MyReleaseAndOfferRequest request);

        /**
         * Returns one MyReleaseOrOfferGoodsDetailModel for a single id. The same detail type
         * serves both released and offered goods.
         */
        Observable<Response<MyReleaseOrOfferGoodsDetailModel>> getMyReleaseOrOfferGoodsList(String id);

        Observable<Response<Object>> offShelfSource(String id);

        /**
         * Only success or failure matters here, since the reply body is Response<Object>.
         */
        Observable<Response<Object>> dealWithTa(MyReleaseAndOfferRequest request);

        Observable<Response<MyReleaseCapacityModel>> getMyPublishedCapacity(MyReleaseAndOfferRequest request);

        /**
         * Its reply type, MyReleaseCapacityDetailModel, is Serializable, so the result can be
         * passed on to an editing screen.
         */
        Observable<Response<MyReleaseCapacityDetailModel>> getMyPublishedCapacityDetail(String usageId);

        /**
         * editCapacity and offShelfCapacity both return Response<Object>. A screen typically
         * reloads the list itself after onSuccess for either tag.
         */
        Observable<Response<Object>> editCapacity(MyReleaseAndOfferRequest request);

        Observable<Response<Object>> offShelfCapacity(String usageId);
    }

    interface Presenter {
        void getMyReleaseGoodsList(MyReleaseAndOfferRequest request, int pageNum);

        void getMyOfferGoodsList(MyReleaseAndOfferRequest request, int pageNum);

        void getMyReleaseOrOfferGoodsList(String sourceId);

        void offShelfSource(String id);

        void dealWithTa(MyReleaseAndOfferRequest request);

        void getMyPublishedCapacity(MyReleaseAndOfferRequest request, int pageNum);

        void editCapacity(MyReleaseAndOfferRequest request);

        void getMyPublishedCapacityDetail(String id);

        void offShelfCapacity(String id);
    }

    /**
     * Same tag-and-object callback scheme as the other contracts, so the cast in onSuccess depends
     * on which call the tag names.
     */
    interface View {
        void onSuccess(String tag, Object object);

        void onFail(String tag, String msg);
    }
}
