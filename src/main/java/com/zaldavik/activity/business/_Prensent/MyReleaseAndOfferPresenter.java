/*
 * Drives the screen for the user's published goods, offered goods and published capacity, and
 * sends its delist, edit and deal actions. Each public method starts one request on
 * MyReleaseAndOfferNetImpl, passes it through ResponseTransformer.handleResult and the shared
 * schedulers, then reports to the view. A result goes to onSuccess, tagged with the method's name
 * as a string. An error goes to onFail with the ApiException's code and display message. Every
 * subscription is added to mDisposable, which the constructor hands to
 * BasePresenter.clearOnDestroy together with the view.
 */
package com.zaldavik.activity.business._Prensent;

import com.zaldavik.activity.business._contract.IMyReleaseAndOfferContract;
import com.zaldavik.activity.business._model.netimpl.MyReleaseAndOfferNetImpl;
import com.zaldavik.activity.business._model.request.MyReleaseAndOfferRequest;
import com.zaldavik.constants.Constants;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 1. 我的发布和我的报盘 (p层)
 * -----------------------------------------------------------------------------
 */

public class MyReleaseAndOfferPresenter implements IMyReleaseAndOfferContract.Presenter {

    /**
     * Holds every subscription this presenter starts; it is cleared when the view is destroyed.
     */
    private CompositeDisposable mDisposable;
    /**
     * Receives every result and error; because several calls can be in flight at once, the tag
     * string given to onSuccess is how it tells them apart.
     */
    private IMyReleaseAndOfferContract.View iMvpView;
    /**
     * Created once per presenter and shared by every request method below.
     */
    private MyReleaseAndOfferNetImpl myReleaseAndOfferNet;

    public MyReleaseAndOfferPresenter(IMyReleaseAndOfferContract.View iMvpView) {
        this.iMvpView = iMvpView;

        // Must exist before clearOnDestroy runs, since that call is given this same instance.
        mDisposable = new CompositeDisposable();
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
        myReleaseAndOfferNet = new MyReleaseAndOfferNetImpl();
    }

    @Override
    public void getMyReleaseGoodsList(MyReleaseAndOfferRequest request, int pageNum) {
        // Paging is written onto the caller's request object, so that object is changed in place.
        // For example, pageNum 3 sends page 3 with Constants.DEFAULT_PAGE_SIZE items, replacing
        // whatever page values the request held before.
        request.setPageNum(pageNum);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        Disposable disposable = myReleaseAndOfferNet.getMyReleaseGoodsList(request)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("getMyReleaseGoodsList", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        // Keeps the subscription in the set that was registered with clearOnDestroy.
        mDisposable.add(disposable);
    }

    @Override
    public void getMyOfferGoodsList(MyReleaseAndOfferRequest request, int pageNum) {
        // Uses the same paging rule as the release list: the page number comes from the argument
        // and the size is fixed to the default.
        request.setPageNum(pageNum);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        Disposable disposable = myReleaseAndOfferNet.getMyOfferGoodsList(request)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("getMyOfferGoodsList", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void getMyReleaseOrOfferGoodsList(String sourceId) {
        // Looks up by a single source id with no page settings, and reports under its own tag.
        Disposable disposable = myReleaseAndOfferNet.getMyReleaseOrOfferGoodsList(sourceId)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("getMyReleaseOrOfferGoodsList", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void offShelfSource(String id) {
        // Acts on one source id; the view learns of success through the "offShelfSource" tag.
        Disposable disposable = myReleaseAndOfferNet.offShelfSource(id)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("offShelfSource", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void dealWithTa(MyReleaseAndOfferRequest request) {
        // Unlike the list calls, the request is sent as the caller built it, with no page fields
        // set here.
        Disposable disposable = myReleaseAndOfferNet.dealWithTa(request)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("dealWithTa", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void getMyPublishedCapacity(MyReleaseAndOfferRequest request, int pageNum) {
        // The capacity list pages the same way as the goods lists, overwriting the request's page
        // number and size.
        request.setPageNum(pageNum);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        Disposable disposable = myReleaseAndOfferNet.getMyPublishedCapacity(request)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("getMyPublishedCapacity", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void editCapacity(MyReleaseAndOfferRequest request) {
        // Sends the caller's request unchanged.
        Disposable disposable = myReleaseAndOfferNet.editCapacity(request)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("editCapacity", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void getMyPublishedCapacityDetail(String id) {
        // Fetches one capacity record by id; the result arrives under the
        // "getMyPublishedCapacityDetail" tag.
        Disposable disposable = myReleaseAndOfferNet.getMyPublishedCapacityDetail(id)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("getMyPublishedCapacityDetail", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void offShelfCapacity(String id) {
        // Capacity delisting takes an id and reports under its own tag, separate from the goods
        // delisting above.
        Disposable disposable = myReleaseAndOfferNet.offShelfCapacity(id)
                .compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("offShelfCapacity", model),
                        e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }
}
