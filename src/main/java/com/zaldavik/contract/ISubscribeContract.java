/*
 * Declares an MVP contract for subscribed lines: the Presenter accepts ids or request objects,
 * ISubscribeModel returns RxJava Observables wrapping Response or ResponseArray results, and the
 * View gets each outcome through a tagged success or failure callback.
 */
package com.zaldavik.contract;

import com.zaldavik.model.reponseModel.SourceListModel;
import com.zaldavik.model.reponseModel.SubscriptModel;
import com.zaldavik.model.reponseModel.TransportListModel;
import com.zaldavik.model.requestModel.SubscriptAddRequest;
import com.zaldavik.model.requestModel.SubscriptDetailRequest;
import com.zaldavik.model.requestModel.SubscriptRemindRequest;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

/**
 * Function: 订阅模块接口
 */
public interface ISubscribeContract {
    interface Presenter{
        void getMySubscribe(String uid);
        void saveSubscribeLine(SubscriptAddRequest requestModel);
        void deleteSubscribeLine(String id);
        void findSubscribeLineById(String id);
        /**
         * The page argument exists only on the presenter; the model call takes the request alone.
         */
        void findSubscribeLineById(SubscriptDetailRequest requestModel, int page);
        void findSubscribeLineByIdCar(SubscriptDetailRequest requestModel, int page);
        /**
         * The id string must be wrapped into a SubscriptRemindRequest for the model.
         */
        void changeMessageReminding(String id);
    }

    interface ISubscribeModel{
        Observable<ResponseArray<SubscriptModel>> getMySubscribe(String id);
        Observable<Response<Object>> saveSubscribeLine(SubscriptAddRequest requestModel);
        Observable<Response<Object>> deleteSubscribeLine(String id);
        Observable<Response<SourceListModel>> findSubscribeLineById(SubscriptDetailRequest requestModel);
        Observable<Response<TransportListModel>> findSubscribeLineByIdCar(SubscriptDetailRequest requestModel);
        Observable<Response<Object>> changeMessageReminding(SubscriptRemindRequest request);
    }

    interface View{
        void onSuccess(String Tag, Object result);
        void onFail(String Tag, String result);
    }
}
