/*
 * Forwards capacity queries, capacity saving, nearby-car lookups and instant orders from
 * ITransportContract.ITransportModel to the same-named methods on the object from
 * NetWorkManager.getRequest(). findCapacity and saveCapacity first write into their request
 * argument, and the rest pass their arguments through untouched.
 */
package com.zaldavik.model;

import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.reponseModel.NearbyCarModel;
import com.zaldavik.model.reponseModel.RecommendTransModel;
import com.zaldavik.model.reponseModel.TransportListModel;
import com.zaldavik.model.reponseModel.TransportModel;
import com.zaldavik.model.requestModel.CapacitySaveRequest;
import com.zaldavik.model.requestModel.TransportListRequest;
import com.zaldavik.model.requestModel.car.NearbyCarRequest;
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;

import io.reactivex.Observable;

/**
 * 运力查询--数据接口
 */
public class TransportModelNetImpl implements ITransportContract.ITransportModel {

    @Override
    public Observable<Response<TransportListModel>> findCapacity(TransportListRequest request) {
        // Forces Constants.DEFAULT_PAGE_SIZE onto the caller's request, replacing any size it
        // carried.
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        return NetWorkManager.getRequest().findCapacity(request);
    }

    @Override
    public Observable<Response<TransportModel>> findCapacityDetail(String id) {
        return NetWorkManager.getRequest().findCapacityDetail(id);
    }

    @Override
    public Observable<Response<Object>> saveCapacity(CapacitySaveRequest request) {
        // Stamps the static Constants.token as it reads at the moment of this call, so a token
        // assigned later is not picked up by this request.
        request.setToken(Constants.token);
        return NetWorkManager.getRequest().saveCapacity(request);
    }

    @Override
    public Observable<Response<NearbyCarModel>> getNearbyCar(NearbyCarRequest request) {
        return NetWorkManager.getRequest().getNearbyCar(request);
    }

    @Override
    public Observable<Response<Object>> orderImmediately(String nearbyCos, double money, String carOwnerId) {
        // The arguments keep their order: nearbyCos, then money, then carOwnerId.
        return NetWorkManager.getRequest().orderImmediately(nearbyCos,money,carOwnerId);
    }

    @Override
    public Observable<Response<RecommendTransModel>> getRecommendTrans(NearbyCarRequest request) {
        // Takes the same NearbyCarRequest as getNearbyCar but returns RecommendTransModel.
        return NetWorkManager.getRequest().getRecommendTrans(request);
    }
}
