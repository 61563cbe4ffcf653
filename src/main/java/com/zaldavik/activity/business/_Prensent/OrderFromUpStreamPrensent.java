/*
 * Loads pending orders sent from upstream one page at a time, and lets the user agree to or refuse
 * one by id. Each method issues one call on OrderFromUpStreamNetImpl, unwraps it with
 * ResponseTransformer.handleResult and applies the shared schedulers. The view then gets onSuccess
 * with a string tag, or onFail with the ApiException's code and message. Subscriptions collect in
 * mDisposable, which the constructor ties to the view through BasePresenter.clearOnDestroy.
 */
package com.zaldavik.activity.business._Prensent;

import com.zaldavik.activity.business._contract.IOrderFromUpStreamContract;
import com.zaldavik.activity.business._model.netimpl.OrderFromUpStreamNetImpl;
import com.zaldavik.activity.business._model.request.OrderFromUpStreamRequest;
import com.zaldavik.constants.Constants;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 4. 来自上游待处理订单 (p层)
 * -----------------------------------------------------------------------------
 */

public class OrderFromUpStreamPrensent implements IOrderFromUpStreamContract.Presenter {

    private IOrderFromUpStreamContract.View iMvpView;
    private CompositeDisposable mDisposable;
    private OrderFromUpStreamNetImpl orderFromUpStreamModel;

    public OrderFromUpStreamPrensent(IOrderFromUpStreamContract.View iMvpView) {
        this.iMvpView = iMvpView;

        mDisposable = new CompositeDisposable();
        // The composite is created first so the same instance is what gets registered.
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
        orderFromUpStreamModel = new OrderFromUpStreamNetImpl();
    }

    @Override
    public void getOrderFromUpStreamList(OrderFromUpStreamRequest request, int pageNum) {
        // Overwrites paging on the caller's request object. For example, pageNum 1 asks for the
        // first Constants.DEFAULT_PAGE_SIZE orders.
        request.setPageNum(pageNum);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        Disposable disposable = orderFromUpStreamModel.getOrderFromUpStreamList(request)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("getOrderFromUpStreamList", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void refuseOrderFromUpStreamByEntrId(String id) {
        // Refuse and agree each act on one order id and report under separate tags.
        Disposable disposable = orderFromUpStreamModel.refuseOrderFromUpStreamByEntrId(id)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("refuseOrderFromUpStreamByEntrId", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void agreeOrderFromUpStreamByEntryID(String id) {
        Disposable disposable = orderFromUpStreamModel.agreeOrderFromUpStreamByEntryID(id)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("agreeOrderFromUpStreamByEntrId", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        // Keeps the subscription in the set handed to clearOnDestroy.
        mDisposable.add(disposable);
    }
}
