/*
 * Declares an MVP contract for trade orders, covering lookup, confirmation, cancellation,
 * tracking, dispatch and remarks, plus trade customers and partner companies. Presenter calls take
 * ids, strings or request objects, and many ITransactionModel counterparts need a
 * TransactionDataRequest or another request type instead, so the presenter implementation builds
 * it before calling the model. Model calls return RxJava Observables of Response or ResponseArray,
 * and results go back to the View under a string tag.
 */
package com.zaldavik.contract;

import com.zaldavik.activity.business._model.entity.CooperationCompanyNewModel;
import com.zaldavik.model.reponseModel.PublishGoodsSuccessModel;
import com.zaldavik.model.reponseModel.TradeCustomerModel;
import com.zaldavik.model.reponseModel.TransactionDataModel;
import com.zaldavik.model.reponseModel.TransactionDealRecordModel;
import com.zaldavik.model.reponseModel.TransactionListModel;
import com.zaldavik.model.reponseModel.TransactionNumModel;
import com.zaldavik.model.reponseModel.TransactionTrackModel;
import com.zaldavik.model.reponseModel.TranscationOrderRemarkModel;
import com.zaldavik.model.requestModel.AddTransportOrderRequest;
import com.zaldavik.model.requestModel.AppointTradeRequest;
import com.zaldavik.model.requestModel.CooperationCompanyRequest;
import com.zaldavik.model.requestModel.CustomerListRequest;
import com.zaldavik.model.requestModel.TransactionConfirmRequest;
import com.zaldavik.model.requestModel.TransactionDataRequest;
import com.zaldavik.model.requestModel.TransactionDealRecordRequest;
import com.zaldavik.model.requestModel.TransactionListRequest;
import com.zaldavik.model.requestModel.TransactionModifyRequest;
import com.zaldavik.model.requestModel.TransactionTrackRequest;
import com.zaldavik.model.requestModel.TranscationOrderRemarkRequest;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

import java.util.List;

/**
 * Function: 交易模块接口
 */
public interface ITransactionContract {
    interface Presenter{
        /**
         * The id string must become a TransactionDataRequest, the same request type that
         * deleteOrder and orderCancel take on the model.
         */
        void getTradeData(String id);
        void getTradeFinishedRecord(TransactionDealRecordRequest request);
        void tradeConfirmReceipt(TransactionDataRequest request);
        /**
         * The code string must become a TransactionTrackRequest, and the model returns a list of
         * TransactionTrackModel.
         */
        void tradeTrack(String code);
        void tradeStatusUpdate(TransactionModifyRequest requestModel);
        /**
         * status and pageNum must be combined into a TransactionListRequest for the model.
         */
        void findTradeByStatus(String status, int pageNum);
        void findTradeNum();
        /**
         * deleteOrder and orderCancel both take only an id here, but each model call needs it
         * wrapped in a TransactionDataRequest.
         */
        void deleteOrder(String id);
        void orderCancel(String id);
        /**
         * id and weight must be combined into a TransactionConfirmRequest.
         */
        void confirmBidding(String id, String weight);
        /**
         * dispatchCar and acceptTask pass the id string straight to the model without a request
         * wrapper.
         */
        void dispatchCar(String id);
        void acceptTask(String id);
        void saveTransportOrder(AddTransportOrderRequest request);
        void saveOrderRemark(TranscationOrderRemarkRequest request);
        /**
         * Passes its request through unwrapped, and the model returns one TradeCustomerModel.
         */
        void findCustomerList(CustomerListRequest request);
        /**
         * The four loose arguments must be combined into a CooperationCompanyRequest, the type
         * getCooperativeOwnerList takes whole; both model calls yield CooperationCompanyNewModel.
         */
        void findContactsListByPage(String entId, int pageSize, int pageNum, String keywords);
        void getCooperativeOwnerList(CooperationCompanyRequest requestModel);
        /**
         * The model takes the same List type, so the whole batch goes in one call and comes back
         * as a single Response of Object.
         */
        void saveTradeCompany(List<AppointTradeRequest> requestModel);
        void delTradeCustomer(String id);
        /**
         * Takes the TransactionDataRequest directly, unlike the id-only calls above that have to
         * build one.
         */
        void findOrderRemark(TransactionDataRequest requestModel);
    }

    /**
     * Write-style calls here return Response of Object and carry no typed payload, while lookups
     * return a specific model type.
     */
    interface ITransactionModel{
        Observable<Response<TransactionDataModel>> getTradeData(TransactionDataRequest request);
        Observable<Response<TransactionDealRecordModel>> getTradeFinishedRecord(TransactionDealRecordRequest request);
        Observable<Response<Object>> tradeConfirmReceipt(TransactionDataRequest request);
        Observable<ResponseArray<TransactionTrackModel>> tradeTrack(TransactionTrackRequest request);
        Observable<Response<Object>> tradeStatusUpdate(TransactionModifyRequest request);
        Observable<Response<TransactionListModel>> findTradeByStatus(TransactionListRequest request);
        Observable<Response<TransactionNumModel>> findTradeNum();
        Observable<Response<Object>> deleteOrder(TransactionDataRequest request);
        Observable<Response<Object>> orderCancel(TransactionDataRequest request);
        Observable<Response<Object>> confirmBidding(TransactionConfirmRequest request);
        Observable<Response<Object>> dispatchCar(String id);
        Observable<Response<Object>> acceptTask(String id);
        Observable<Response<PublishGoodsSuccessModel>> saveTransportOrder(AddTransportOrderRequest request);
        Observable<Response<Object>> saveOrderRemark(TranscationOrderRemarkRequest request);
        Observable<Response<TradeCustomerModel>> findCustomerList(CustomerListRequest request);
        Observable<Response<CooperationCompanyNewModel>> findContactsListByPage(CooperationCompanyRequest request);
        Observable<Response<CooperationCompanyNewModel>> getCooperativeOwnerList(CooperationCompanyRequest request);
        Observable<Response<Object>> saveTradeCompany(List<AppointTradeRequest> request);
        Observable<Response<Object>> delTradeCustomer(String id);
        Observable<Response<TranscationOrderRemarkModel>> findOrderRemark(TransactionDataRequest requestModel);
    }

    /**
     * result on success is an Object that has to be cast according to Tag, and a failure passes
     * only a String.
     */
    interface View{
        void onSuccess(String Tag, Object result);
        void onFail(String Tag, String result);
    }
}
