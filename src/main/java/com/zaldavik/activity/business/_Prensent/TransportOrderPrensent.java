/*
 * Fetches transport orders for the view: a paged list, one order's details, its load or unload
 * address, its goods, its commission plan and its dispatch plan. Each method makes one call on
 * TransportOrderNetImpl and chains ResponseTransformer.handleResult with the shared schedulers.
 * The view gets onSuccess tagged with the method name, or onFail with the ApiException's code and
 * display message. Every subscription joins mDisposable, which the constructor registers with
 * BasePresenter.clearOnDestroy alongside the view.
 */
package com.zaldavik.activity.business._Prensent;

import com.zaldavik.activity.business._contract.ITransportOrderContract;
import com.zaldavik.activity.business._model.netimpl.TransportOrderNetImpl;
import com.zaldavik.activity.business._model.request.TransportOrderRequest;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 2. 运单
 * -----------------------------------------------------------------------------
 */

public class TransportOrderPrensent implements ITransportOrderContract.Presenter {

    private ITransportOrderContract.View iMvpView;
    private CompositeDisposable mDisposable;
    /**
     * One network instance per presenter, shared by all six request methods.
     */
    private TransportOrderNetImpl transportOrderNet;

    public TransportOrderPrensent(ITransportOrderContract.View iMvpView) {
        this.iMvpView = iMvpView;

        // Has to be built before clearOnDestroy, which receives this exact composite.
        mDisposable = new CompositeDisposable();
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
        transportOrderNet = new TransportOrderNetImpl();
    }

    @Override
    public void getTransportOrderList(TransportOrderRequest request, int pageNum) {
        // Only the page number is written onto the caller's request; the page size stays whatever
        // the caller set, unlike the list calls in the other presenters here.
        request.setPageNum(pageNum);
        Disposable disposable = transportOrderNet.getTransportOrderList(request)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("getTransportOrderList", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void getTransportOrderInfo(TransportOrderRequest request) {
        // The request goes out unchanged, with no paging applied.
        Disposable disposable = transportOrderNet.getTransportOrderInfo(request)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("getTransportOrderInfo", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void getLoadOrUnloadAddress(String id) {
        // Takes an id instead of a request object; the result is tagged "getLoadOrUnloadAddress".
        Disposable disposable = transportOrderNet.getLoadOrUnloadAddress(id)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("getLoadOrUnloadAddress", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void getOrderGoodsInfo(String id) {
        // Another lookup by id, reported under its own tag so the view can tell it from the
        // address result.
        Disposable disposable = transportOrderNet.getOrderGoodsInfo(id)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("getOrderGoodsInfo", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void getOrderCommissionPlan(TransportOrderRequest request) {
        // Always asks for page 1 and discards any pageNum the caller set, so repeated calls fetch
        // the same first page; the page size is left as the caller set it.
        request.setPageNum(1);
        Disposable disposable = transportOrderNet.getOrderCommissionPlan(request)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("getOrderCommissionPlan", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void getOrderDispatchPlan(String id) {
        // Looks up the dispatch plan by id, separately from the commission plan, which uses a
        // request object.
        Disposable disposable = transportOrderNet.getOrderDispatchPlan(id)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("getOrderDispatchPlan", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        // Keeps the subscription in the composite tied to the view's destruction.
        mDisposable.add(disposable);
    }
}
