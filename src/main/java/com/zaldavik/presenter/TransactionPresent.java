/*
 * Turns view requests about trades, orders, customers and partner companies into network calls and
 * hands each outcome back to one view. Every public method follows the same path: it builds or
 * takes a request object, asks the network model for an observable, passes it through the response
 * transformer and the scheduler provider, and subscribes with two callbacks. A success reaches the
 * view's onSuccess with a string flag naming the call. A failure reaches onFail with the
 * ApiException's code and display message. All subscriptions go into one shared
 * CompositeDisposable, which the constructor ties to the view's destruction, so the constructor
 * must run before any call.
 */
package com.zaldavik.presenter;

import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.model.TransactionModelNetImpl;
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
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TransactionPresent implements ITransactionContract.Presenter {

    /**
     * The single view that receives every callback; since all methods share its onSuccess, the
     * string flag passed with each result is the only way the view can tell which request
     * answered.
     */
    private ITransactionContract.View iMvpView;
    /**
     * Created once in the constructor and used by every method; each model call returns the
     * observable that the method then transforms and subscribes to.
     */
    private TransactionModelNetImpl transactionModel;
    /**
     * Holds every subscription made by this presenter; it is cleared when the view is destroyed.
     */
    private CompositeDisposable mDisposable;

    /**
     * Registers the disposable container with the view before any request can be made, so
     * subscriptions that any method adds later are covered when the view goes away.
     */
    public TransactionPresent(ITransactionContract.View view) {
        this.iMvpView = view;
        this.transactionModel = new TransactionModelNetImpl();
        mDisposable = new CompositeDisposable();
        BasePresenter.clearOnDestroy(view, mDisposable);
    }

    @Override
    public void findTradeNum() {
        // Subscribing starts the call and returns a Disposable at once; the outcome arrives later
        // through one of the two callbacks, never as a return value of this method.
        Disposable disposable = transactionModel.findTradeNum()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    // The view tells this result apart only by the flag string, so renaming it
                    // needs the same change wherever the view compares flags.
                    iMvpView.onSuccess("flag_transaction_num", model);
                }, throwable -> {
                    // The throwable is cast to ApiException to read its code and display message;
                    // every method below uses this same handler shape.
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });

        // Adding the Disposable to the shared container is what lets it be cleared together with
        // the others when the view is destroyed.
        mDisposable.add(disposable);

    }

    @Override
    public void findTradeByStatus(String status, int pageNum) {
        // The status goes into the constructor and the page number is set afterwards, so one
        // status can be fetched page by page by calling again with the next pageNum.
        TransactionListRequest request = new TransactionListRequest(status);
        request.setPageNum(pageNum);
        Disposable disposable = transactionModel.findTradeByStatus(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    // Only the list taken from the paged result is forwarded, not the result
                    // object itself.
                    iMvpView.onSuccess("flag_transaction_list", result.getList());
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });


        mDisposable.add(disposable);

    }

    @Override
    public void confirmBidding(String offerId, String weight) {
        // Both offerId and weight are passed as the strings given, with no parsing or check here.
        TransactionConfirmRequest request = new TransactionConfirmRequest(offerId, weight);
        Disposable disposable = transactionModel.confirmBidding(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_transaction_deal", result);
                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });
        mDisposable.add(disposable);
    }

    @Override
    public void tradeStatusUpdate(TransactionModifyRequest request) {

        // Unlike the id-based methods, the caller builds the whole modify request, so what is
        // changed is decided entirely by the view.
        Disposable disposable = transactionModel.tradeStatusUpdate(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_transaction_update", result);
                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });
        mDisposable.add(disposable);
    }

    @Override
    public void tradeTrack(String targetId) {
        TransactionTrackRequest request = new TransactionTrackRequest(targetId);
        // This call composes handleResultArray instead of handleResult, the only method in this
        // class that does, so its response goes through the array variant.
        Disposable disposable = transactionModel.tradeTrack(request)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {

                    // A null result ends the callback silently: the view gets neither onSuccess
                    // nor onFail, so it must not wait for a reply in that case.
                    if (result == null) return;

                    iMvpView.onSuccess("flag_transaction_track", result);
                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });
        mDisposable.add(disposable);

    }

    @Override
    public void getTradeData(String orderId) {
        TransactionDataRequest request = new TransactionDataRequest(orderId);
        Disposable disposable = transactionModel.getTradeData(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    // As in tradeTrack, a null result is dropped without any callback to the view.
                    if (result == null) return;

                    iMvpView.onSuccess("flag_transaction_data", result);
                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);
    }

    @Override
    public void getTradeFinishedRecord(TransactionDealRecordRequest request) {
        Disposable disposable = transactionModel.getTradeFinishedRecord(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_transaction_deal_record", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);

    }

    @Override
    public void findOrderRemark(TransactionDataRequest request) {
        // findOrderRemark and tradeConfirmReceipt take the same TransactionDataRequest type that
        // getTradeData, orderCancel and deleteOrder build from a single id, so one request shape
        // serves reading, remarking, confirming, cancelling and deleting an order.
        Disposable disposable = transactionModel.findOrderRemark(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_transaction_bill_remark", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);

    }

    @Override
    public void saveOrderRemark(TranscationOrderRemarkRequest request) {
        // Saving a remark reports under its own flag, separate from the one used when reading
        // remarks, so the view can tell a save from a read.
        Disposable disposable = transactionModel.saveOrderRemark(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_transaction_bill_remark_save", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);

    }

    @Override
    public void tradeConfirmReceipt(TransactionDataRequest request) {
        Disposable disposable = transactionModel.tradeConfirmReceipt(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_transaction_comfirm", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);
    }

    @Override
    public void orderCancel(String id) {
        // The order id is wrapped in a TransactionDataRequest, the same type getTradeData builds
        // from an order id, rather than sent as a plain string.
        TransactionDataRequest request = new TransactionDataRequest(id);
        Disposable disposable = transactionModel.orderCancel(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_transaction_cancel", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);
    }

    @Override
    public void deleteOrder(String id) {
        // Wraps its id exactly as orderCancel does; only the model call and the flag differ.
        TransactionDataRequest request = new TransactionDataRequest(id);
        Disposable disposable = transactionModel.deleteOrder(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_transaction_delete", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);
    }

    @Override
    public void findContactsListByPage(String entId, int pageSize, int pageNum, String keywords) {

        // Keywords go into the constructor with the enterprise id, and paging is set after;
        // pageSize and pageNum are forwarded as given, with no bounds check, so zero or negative
        // values reach the request unchanged.
        CooperationCompanyRequest request = new CooperationCompanyRequest(entId, keywords);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        Disposable disposable = transactionModel.findContactsListByPage(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_find_contacts", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);

    }

    @Override
    public void saveTradeCompany(List<AppointTradeRequest> request) {
        // The whole list of appointments goes out in one call and yields one result; an empty list
        // is passed through as it is.
        Disposable disposable = transactionModel.saveTradeCompany(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_appoint_company", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);

    }

    @Override
    public void findCustomerList(CustomerListRequest request) {
        Disposable disposable = transactionModel.findCustomerList(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_trade_customer_list", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);

    }

    @Override
    public void saveTransportOrder(AddTransportOrderRequest request) {
        Disposable disposable = transactionModel.saveTransportOrder(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_add_order", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);
    }

    @Override
    public void delTradeCustomer(String id) {
        // Unlike deleteOrder, which wraps its id in a request object, this passes the raw id
        // string straight to the model.
        Disposable disposable = transactionModel.delTradeCustomer(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_del_trade_customer", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });
        mDisposable.add(disposable);
    }

    @Override
    public void getCooperativeOwnerList(CooperationCompanyRequest request) {
        // Takes a caller-built CooperationCompanyRequest, the same type findContactsListByPage
        // assembles itself from an enterprise id, keywords and paging.
        Disposable disposable = transactionModel.getCooperativeOwnerList(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_find_hu_zhu", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });
        mDisposable.add(disposable);

    }

    @Override
    public void acceptTask(String orderId) {
        // acceptTask and dispatchCar both send the raw order id and differ only in the model call
        // and the flag they report.
        Disposable disposable = transactionModel.acceptTask(orderId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_accept_task", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);

    }

    @Override
    public void dispatchCar(String orderId) {
        Disposable disposable = transactionModel.dispatchCar(orderId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_dispatch_car", result);

                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);

    }


}
