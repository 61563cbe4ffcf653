/*
 * Declares the evaluation contract between model, presenter and view: the model fetches, saves and
 * updates evaluations as RxJava Observables of server responses. The presenter's matching methods
 * return nothing, so results have to come back through the view's tagged callbacks.
 */
package com.zaldavik.contract;

import com.zaldavik.model.reponseModel.EvaluationModel;
import com.zaldavik.model.requestModel.EvaluateListRequest;
import com.zaldavik.model.requestModel.EvaluateRequest;
import com.zaldavik.network.response.Response;

import io.reactivex.Observable;

public interface EvaluateContract {

    interface IEvaluateModel {
        Observable<Response<EvaluationModel>> getEvaluate(EvaluateListRequest request);

        Observable<Response<Object>> save(EvaluateRequest request);

        Observable<Response<Object>> update(EvaluateRequest request);
    }

    interface Presenter {
        void getEvaluate(EvaluateListRequest request);

        void save(EvaluateRequest request);

        void update(EvaluateRequest request);
    }

    interface View {
        /**
         * One callback is shared by all three presenter calls, so the tag is what tells the view
         * which result the Object holds.
         */
        void onSuccess(String tag, Object object);

        void onFail(String tag, String msg);
    }

}
