/*
 * Declares the member-center contract: the model exposes an enterprise lookup, experience counts,
 * paged experience records and a getExperience call as RxJava Observables. The presenter mirrors
 * these with void methods, so results have to come back through the view's tagged callbacks.
 */
package com.zaldavik.contract;

import com.zaldavik.model.reponseModel.EnterpriseModel;
import com.zaldavik.model.reponseModel.ExperienceModel;
import com.zaldavik.model.reponseModel.VipCenterInfoModel;
import com.zaldavik.model.requestModel.ExperienceGetRequest;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;
import com.zaldavik.network.response.ResponseOtherOne;

import io.reactivex.Observable;

import retrofit2.http.Body;

public interface IMemberCenterContract {

    interface IUserModel {

        Observable<Response<EnterpriseModel>> enterprise(String id);

        Observable<ResponseArray<VipCenterInfoModel>> experienceCount();

        /**
         * Uses ResponseOtherOne rather than Response, so its payload is unwrapped differently from
         * the other calls; paging is passed as separate pageIndex and pageSize values.
         */
        Observable<ResponseOtherOne<ExperienceModel>> myExperienceInfo(int pageIndex, String reviewStatus,
                                                                       String status, int pageSize);

        Observable<Response<Object>> getExperience(@Body ExperienceGetRequest request);

    }

    interface Presenter {

        void enterprise(String id);

        void experienceCount();

        void myExperienceInfo(int pageIndex, String reviewStatus,
                              String status, int pageSize);

        /**
         * Takes three Strings where the model wants one ExperienceGetRequest, so they have to be
         * packed into that request before the model call.
         */
        void getExperience(String ruleNum, String enterpriseId, String source);

    }

    interface View {
        void onSuccess(String tag, Object data);

        void onFail(String tag, String msg);
    }
}
