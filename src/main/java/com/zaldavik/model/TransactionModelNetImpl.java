/*
 * Forwards each trade and order operation of ITransactionContract.ITransactionModel to the
 * same-named method on the object from NetWorkManager.getRequest(), returning that method's
 * Observable as is. The class holds no state and looks the request object up on every call.
 * findTradeByStatus is the only method that edits its argument, fixing the page size first.
 * Several order actions share TransactionDataRequest as their input, so one request object naming
 * an order can drive reading, remarks, receipt confirmation, cancelling and deleting.
 */
package com.zaldavik.model;

import com.zaldavik.activity.business._model.entity.CooperationCompanyNewModel;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransactionContract;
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
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

import java.util.List;

public class TransactionModelNetImpl implements ITransactionContract.ITransactionModel {

    @Override
    public Observable<Response<TransactionNumModel>> findTradeNum() {
        return NetWorkManager.getRequest().findTradeNum();
    }

    @Override
    public Observable<Response<TransactionListModel>> findTradeByStatus(TransactionListRequest request) {
        // Overwrites the caller's page size with Constants.DEFAULT_PAGE_SIZE on the caller's own
        // request object, so every status query asks for pages of the same size, whatever was set
        // earlier.
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        return NetWorkManager.getRequest().findTradeByStatus(request);
    }

    @Override
    public Observable<Response<Object>> confirmBidding(TransactionConfirmRequest request) {
        // Confirms a bid. Like the other write calls here it replies with Response<Object>, so the
        // caller can rely only on the envelope and not on a typed body.
        return NetWorkManager.getRequest().confirmBidding(request);
    }

    @Override
    public Observable<Response<Object>> tradeStatusUpdate(TransactionModifyRequest request) {
        return NetWorkManager.getRequest().tradeStatusUpdate(request);
    }

    @Override
    public Observable<ResponseArray<TransactionTrackModel>> tradeTrack(TransactionTrackRequest request) {
        // Track points come back as a ResponseArray rather than a single wrapped model.
        return NetWorkManager.getRequest().tradeTrack(request);
    }

    @Override
    public Observable<Response<TransactionDataModel>> getTradeData(TransactionDataRequest request) {
        return NetWorkManager.getRequest().getTradeData(request);
    }

    @Override
    public Observable<Response<TransactionDealRecordModel>> getTradeFinishedRecord(TransactionDealRecordRequest request) {
        return NetWorkManager.getRequest().getTradeFinishedRecord(request);
    }

    @Override
    public Observable<Response<TranscationOrderRemarkModel>> findOrderRemark(TransactionDataRequest request) {
        // Reads the remark with TransactionDataRequest, while saveOrderRemark writes it with its
        // own TranscationOrderRemarkRequest type.
        return NetWorkManager.getRequest().findOrderRemark(request);
    }

    @Override
    public Observable<Response<Object>> saveOrderRemark(TranscationOrderRemarkRequest request) {
        return NetWorkManager.getRequest().saveOrderRemark(request);
    }

    @Override
    public Observable<Response<Object>> tradeConfirmReceipt(TransactionDataRequest request) {
        return NetWorkManager.getRequest().tradeConfirmReceipt(request);
    }

    @Override
    public Observable<Response<Object>> orderCancel(TransactionDataRequest request) {
        return NetWorkManager.getRequest().orderCancel(request);
    }

    @Override
    public Observable<Response<Object>> deleteOrder(TransactionDataRequest request) {
        return NetWorkManager.getRequest().deleteOrder(request);
    }

    @Override
    public Observable<Response<CooperationCompanyNewModel>> findContactsListByPage(CooperationCompanyRequest request) {
        // findContactsListByPage and getCooperativeOwnerList take the same
        // CooperationCompanyRequest and return the same CooperationCompanyNewModel; they differ
        // only in the endpoint called.
        return NetWorkManager.getRequest().findContactsListByPage(request);
    }

    @Override
    public Observable<Response<Object>> saveTradeCompany(List<AppointTradeRequest> list) {
        // The list is forwarded as given. An empty list is passed on rather than short-circuited,
        // and no element is checked here.
        return NetWorkManager.getRequest().saveTradeCompany(list);
    }

    @Override
    public Observable<Response<TradeCustomerModel>> findCustomerList(CustomerListRequest request) {
        return NetWorkManager.getRequest().findCustomerList(request);
    }

    @Override
    public Observable<Response<PublishGoodsSuccessModel>> saveTransportOrder(AddTransportOrderRequest request) {
        // Replies with PublishGoodsSuccessModel, the same result type as saveSupply in the supply
        // model.
        return NetWorkManager.getRequest().saveTransportOrder(request);
    }

    @Override
    public Observable<Response<Object>> delTradeCustomer(String relId) {
        // Only the relation id is passed; no customer record is needed here.
        return NetWorkManager.getRequest().delTradeCustomer(relId);
    }

    @Override
    public Observable<Response<CooperationCompanyNewModel>> getCooperativeOwnerList(CooperationCompanyRequest request) {
        return NetWorkManager.getRequest().getCooperativeOwnerList(request);
    }

    @Override
    public Observable<Response<Object>> acceptTask(String taskId) {
        // acceptTask and dispatchCar both take just a task id and forward it unchanged.
        return NetWorkManager.getRequest().acceptTask(taskId);
    }

    @Override
    public Observable<Response<Object>> dispatchCar(String taskId) {
        return NetWorkManager.getRequest().dispatchCar(taskId);
    }
}
