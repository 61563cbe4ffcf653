/*
 * Data access for evaluations that forwards save, fetch and update requests to the network request
 * interface and returns its Observables unchanged. save and update take the same EvaluateRequest
 * type; only the remote call differs.
 */
package com.zaldavik.model;

import com.zaldavik.contract.EvaluateContract;
import com.zaldavik.model.reponseModel.EvaluationModel;
import com.zaldavik.model.requestModel.EvaluateListRequest;
import com.zaldavik.model.requestModel.EvaluateRequest;
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;

import io.reactivex.Observable;

public class EvaluateModelNetImpl implements EvaluateContract.IEvaluateModel {

    @Override
    public Observable<Response<Object>> save(EvaluateRequest request) {
        return NetWorkManager.getRequest().evaluateSave(request);
    }

    @Override
    public Observable<Response<EvaluationModel>> getEvaluate(EvaluateListRequest request) {
        return NetWorkManager.getRequest().getEvaluate(request);
    }

    /**
     * The result body is an untyped Object, so the updated evaluation does not come back as an
     * EvaluationModel here.
     */
    @Override
    public Observable<Response<Object>> update(EvaluateRequest request) {
        return NetWorkManager.getRequest().updateEvaluate(request);
    }
}
