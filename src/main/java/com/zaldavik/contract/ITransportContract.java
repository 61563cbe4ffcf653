package com.zaldavik.contract;

import com.zaldavik.model.reponseModel.NearbyCarModel;
import com.zaldavik.model.reponseModel.RecommendTransModel;
import com.zaldavik.model.reponseModel.TransportListModel;
import com.zaldavik.model.reponseModel.TransportModel;
import com.zaldavik.model.requestModel.CapacitySaveRequest;
import com.zaldavik.model.requestModel.TransportListRequest;
import com.zaldavik.model.requestModel.car.NearbyCarRequest;
import com.zaldavik.network.response.Response;

import io.reactivex.Observable;

/**
 * Function: 运力模块接口
 */
public interface ITransportContract {
    /**
     * Presenter side of the capacity module, with results reported through View by tag.
     */
    interface Presenter{
        /**
         * The page number is applied on the presenter side. The model's findCapacity receives
         * only the request.
         */
        void findCapacity(TransportListRequest request, int pageNum);
        void findCapacityDetail(String id);
        void saveCapacity(CapacitySaveRequest request);
        /**
         * The amount is a double while the carrier id stays a string. Both pass unchanged to the
         * model.
         */
        void orderImmediately(String id, double amount, String carOwnerId);
        void getNearbyCar(NearbyCarRequest request);
        void getRecommendTrans(NearbyCarRequest request);
    }

    /**
     * Data source for the capacity presenter. getNearbyCar and getRecommendTrans share
     * NearbyCarRequest but return different models.
     */
    interface ITransportModel{
        Observable<Response<TransportListModel>> findCapacity(TransportListRequest request);
        Observable<Response<TransportModel>> findCapacityDetail(String id);
        Observable<Response<Object>> saveCapacity(CapacitySaveRequest request);
        Observable<Response<Object>> orderImmediately(String id, double amount, String carOwnerId);
        Observable<Response<NearbyCarModel>> getNearbyCar(NearbyCarRequest request);
        Observable<Response<RecommendTransModel>> getRecommendTrans(NearbyCarRequest request);
    }

    interface View{
        void onSuccess(String Tag, Object result);
        void onFail(String Tag, String result);
    }
}
