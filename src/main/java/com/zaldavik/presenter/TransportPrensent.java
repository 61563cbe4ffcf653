/*
 * Forwards transport-capacity and vehicle queries from one view to the network model and returns
 * their results to that view. Each method asks the model for an observable, passes it through the
 * response transformer and scheduler provider, and subscribes with callbacks. On success the
 * callback calls onSuccess with a string flag; on failure it calls onFail with the ApiException's
 * code and display message. Every subscription joins one CompositeDisposable that the constructor
 * registers with the view's destruction, so no request can be made before construction finishes.
 */
package com.zaldavik.presenter;

import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.TransportModelNetImpl;
import com.zaldavik.model.requestModel.CapacitySaveRequest;
import com.zaldavik.model.requestModel.TransportListRequest;
import com.zaldavik.model.requestModel.car.NearbyCarRequest;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class TransportPrensent implements ITransportContract.Presenter {

    /**
     * All results reach this one view and are told apart only by their flag strings.
     */
    private ITransportContract.View iMvpView;
    private TransportModelNetImpl transportModel;
    /**
     * Subscriptions collect here and are cleared when the view is destroyed.
     */
    private CompositeDisposable mDisposable;

    /**
     * A new model is created for each presenter, so each view that builds one of these gets its
     * own model instance.
     */
    public TransportPrensent(ITransportContract.View iMvpView) {
        this.iMvpView = iMvpView;
        this.transportModel = new TransportModelNetImpl();
        mDisposable = new CompositeDisposable();
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
    }

    @Override
    public void findCapacity(TransportListRequest request, int pageNum) {
        // The page number is written into the caller's own request object, so after this returns
        // that object keeps the last page asked for and can be reused for the next page.
        request.setPageNum(pageNum);

        Disposable disposable = transportModel.findCapacity(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_transport_list", result);
                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);
    }

    @Override
    public void findCapacityDetail(String id) {
        // Only this method and orderImmediately take plain values instead of a request object; the
        // id is handed to the model unchanged.
        Disposable disposable = transportModel.findCapacityDetail(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_transport_detail", result);
                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);
    }

    @Override
    public void saveCapacity(CapacitySaveRequest request) {
        Disposable disposable = transportModel.saveCapacity(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_transport_save", result);
                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);

    }

    @Override
    public void getNearbyCar(NearbyCarRequest request) {
        // getNearbyCar and getRecommendTrans take the same NearbyCarRequest but call different
        // model methods and report under different flags, so one request can drive both lists.
        Disposable disposable = transportModel.getNearbyCar(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("flag_nearby_car", result);
                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);
    }

    @Override
    public void orderImmediately(String supplyId, double price, String carOwnerId) {
        // The price goes to the model as the double given, with no rounding or range check here.
        Disposable disposable = transportModel.orderImmediately(supplyId, price, carOwnerId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    // This flag and the one in getRecommendTrans lack the flag_ prefix the other
                    // methods use, so the view must match these strings exactly as written.
                    iMvpView.onSuccess("order_Immediately", result);
                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);

    }

    @Override
    public void getRecommendTrans(NearbyCarRequest request) {
        Disposable disposable = transportModel.getRecommendTrans(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    iMvpView.onSuccess("get_recommend_trans", result);
                }, throwable -> {

                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());

                });

        mDisposable.add(disposable);

    }
}
