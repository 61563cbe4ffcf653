/*
 * Declares three argument-free fetches of published sources and transport records: the model
 * returns RxJava Observables, one wrapping a single PublishSourceModel and two wrapping arrays.
 * The matching void presenter methods leave results to the view's tagged callbacks.
 */
package com.zaldavik.contract;

import com.zaldavik.model.reponseModel.PublishSourceModel;
import com.zaldavik.model.reponseModel.SourceNewModel;
import com.zaldavik.model.reponseModel.TransportModel;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

public interface IPublishContract {

    interface IPublishModel {
        Observable<Response<PublishSourceModel>> getMyPublishSource();

        Observable<ResponseArray<SourceNewModel>> getMyPublishSourcePerson();

        Observable<ResponseArray<TransportModel>> getMyPublishTransport();
    }

    interface Presenter {
        void getMyPublishSource();

        void getMyPublishSourcePerson();

        void getMyPublishTransport();
    }

    interface View {
        void onSuccess(String tag, Object object);

        void onFail(String tag, String msg);
    }

}
