/*
 * Turns requests from the order, dispatch, vehicle, driver, fleet, message, account and
 * WeChat-binding screens into calls on CommissionAndDispatchOrderNetImpl, and reports each outcome
 * to one view. Every request method follows the same path: adjust the request if needed, get the
 * network observable, pass it through a ResponseTransformer and the SchedulerProvider setup, then
 * subscribe. The success handler calls onSuccess with a fixed tag string, and the failure handler
 * calls onFail with a code and a message. Each subscription goes into one CompositeDisposable,
 * which the constructor creates and passes to BasePresenter.clearOnDestroy together with the view.
 * The two WeChat binding calls also copy login data into static fields of Constants and into
 * SharedPreferencesCache through saveUserInfo.
 */
package com.zaldavik.activity.business._Prensent;

import com.zaldavik.BaseApplication;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.WeixinModel;
import com.zaldavik.activity.business._model.netimpl.CommissionAndDispatchOrderNetImpl;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.reponseModel.LoginUserModel;
import com.zaldavik.model.requestModel.CooperationOrderRequest;
import com.zaldavik.model.requestModel.OrderCarOnMapRequest;
import com.zaldavik.model.requestModel.SendCarsRequestModel;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.netutil.NetUtils;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.utils.cache.SharedPreferencesCache;
import com.zaldavik.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no per-request state apart from the subscriptions, so several requests can be in flight at
 * once and finish in any order. Each result is identified to the view only by the tag string
 * passed to onSuccess, because that callback receives just the tag and the response.
 */
public class CommissionAndDispatchOrderPresenter implements ICommissonAndDispatchOrderContract.Presenter {
    /**
     * Receives every onSuccess and onFail from every request method; set once in the constructor
     * and never replaced.
     */
    private ICommissonAndDispatchOrderContract.View iMvpView;
    /**
     * Shared by all request methods: each subscription is added here so it can be disposed of
     * together with the others instead of being tracked one by one.
     */
    private CompositeDisposable mDisposable;
    /**
     * The single source of network observables; every request method calls it and passes its
     * arguments through unchanged, except where a method sets paging or builds multipart parts
     * first.
     */
    private CommissionAndDispatchOrderNetImpl commissionAndDispatchOrderNet;
    /**
     * The constructor does not set this field; it stays null until saveUserInfo first runs, and
     * each later call to saveUserInfo replaces it with a new cache.
     */
    private SharedPreferencesCache preferCache;

    /**
     * Must run before any request method, because every request method uses the view, the
     * composite and the network object set up here.
     */
    public CommissionAndDispatchOrderPresenter(ICommissonAndDispatchOrderContract.View view) {
        this.iMvpView = view;
        // Created before the clearOnDestroy call on the next line so that the same instance
        // registered there is the one every request method later adds to.
        mDisposable = new CompositeDisposable();
        // Links the view with the composite that every later subscription joins; any subscription
        // that is not added to mDisposable falls outside this link.
        BasePresenter.clearOnDestroy(view, mDisposable);
        // One network object for the presenter's whole life; it is not rebuilt per request.
        commissionAndDispatchOrderNet = new CommissionAndDispatchOrderNetImpl();
    }

    @Override
    public void getCommissionOrderList(CommissionAndDispatchOrderRquest request, int number) {
        // Changes the caller's request object itself, so after the call the same object still
        // carries this page number and the default page size; calling again with number 3 simply
        // overwrites the page number with 3.
        request.setPageNum(number);
        // The page size always comes from Constants.DEFAULT_PAGE_SIZE, so the view chooses only
        // which page it wants, not how many rows are on it.
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        // The chain first applies ResponseTransformer.handleResult() and then the shared scheduler
        // setup, so the scheduler setup wraps a stream that has already been through the result
        // handling.
        Disposable disposable = commissionAndDispatchOrderNet.getCommissionOrderList(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    // The tag is the only thing that tells the view which call finished, so
                    // changing this string changes which branch of the view's onSuccess handles
                    // the list.
                    iMvpView.onSuccess("getCommissionOrderList", response);
                }, (Throwable t) -> {
                    // Failures are forwarded as the code and display message read from the
                    // throwable cast to ApiException; the view gets nothing from the raw
                    // throwable.
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        // Adds the subscription to the shared composite right after subscribing, so it can be
        // disposed of with the rest.
        mDisposable.add(disposable);
    }

    @Override
    public void getOrderCarOnMapList(OrderCarOnMapRequest request, int number) {
        // Uses the same paging rule as the commission list: page number from the caller, size from
        // Constants.DEFAULT_PAGE_SIZE, both written into the caller's OrderCarOnMapRequest.
        request.setPageNum(number);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        // Sends an OrderCarOnMapRequest rather than a CommissionAndDispatchOrderRquest; otherwise
        // the chain is the same as the commission list's.
        Disposable disposable = commissionAndDispatchOrderNet.getOrderCarOnMapList(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("getCommissionOrderList", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getCommissionOrderInfo(String id) {
        // Takes only an id, so unlike the list methods it sets no paging.
        Disposable disposable = commissionAndDispatchOrderNet.getCommissionOrderInfo(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("getCommissionOrderInfo", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getCommissionOrderDispatchPlan(String id) {
        // Fetches the dispatch plan for one commission order id; the result reaches the view under
        // its own tag, separate from the order info.
        Disposable disposable = commissionAndDispatchOrderNet.getCommissionOrderDispatchPlan(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("getCommissionOrderDispatchPlan", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getVehicleReportList(CommissionAndDispatchOrderRquest request) {
        // Sends the caller's request as it is; unlike the paged lists it sets neither page number
        // nor page size.
        Disposable disposable = commissionAndDispatchOrderNet.getVehicleReportList(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("getVehicleReportList", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void batchDispatchApi(SendCarsRequestModel request) {
        // The success tag is "batchDispatch", not the method name, so code in the view that checks
        // tags must match this exact string.
        Disposable disposable = commissionAndDispatchOrderNet.batchDispatchApi(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("batchDispatch", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getDispatchOrderList(CommissionAndDispatchOrderRquest request, int number) {
        request.setPageNum(number);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        // Uses the same paging rule as the other list methods, and also changes the caller's
        // request before sending it.
        Disposable disposable = commissionAndDispatchOrderNet.getDispatchOrderList(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("getDispatchOrderList", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getDispatchOrderDetail(String id) {
        // Looks up a single dispatch order by id; it reports under "getDispatchOrderDetail",
        // distinct from the list tag above.
        Disposable disposable = commissionAndDispatchOrderNet.getDispatchOrderDetail(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("getDispatchOrderDetail", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getBussinessOrderCount() {
        // Takes no arguments; the network call alone decides what counts are returned.
        Disposable disposable = commissionAndDispatchOrderNet.getBussinessOrderCount()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("getBussinessOrderCount", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void addCar(CommissionAndDispatchOrderRquest request) {
        // Passes the whole request to the network call; any fields the server needs for a new
        // vehicle must already be set on it by the caller.
        Disposable disposable = commissionAndDispatchOrderNet.addCar(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("addCar", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void checkRoadTransportPermit(String plateNo, String permitType, String permitNo) {
        // Forwards plate number, permit type and permit number in that order; swapping arguments
        // would send each value as a different field.
        Disposable disposable = commissionAndDispatchOrderNet.checkRoadTransportPermit(plateNo, permitType, permitNo)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("checkRoadTransportPermit", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void deleteCar(String id) {
        // Deletes by id and reports under "deleteCar"; the view must refresh any list itself,
        // since this method does not reload one.
        Disposable disposable = commissionAndDispatchOrderNet.deleteCar(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("deleteCar", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void carReportList(CommissionAndDispatchOrderRquest request) {
        // Sends the request as it is, with no paging set.
        Disposable disposable = commissionAndDispatchOrderNet.carReportList(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("carReportList", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getDriverList(CommissionAndDispatchOrderRquest request, int number) {
        // Sets paging on the caller's request the same way as the order lists before fetching
        // drivers.
        request.setPageNum(number);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        Disposable disposable = commissionAndDispatchOrderNet.getDriverList(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("getDriverList", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void addDriver(CommissionAndDispatchOrderRquest request) {
        // Adding and editing a driver use separate network calls and separate tags, though both
        // take the same request type.
        Disposable disposable = commissionAndDispatchOrderNet.addDriver(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("addDriver", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void editDriver(CommissionAndDispatchOrderRquest request) {
        Disposable disposable = commissionAndDispatchOrderNet.editDriver(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("editDriver", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void deleteDriver(String id) {
        // Deletes a driver by id, with the same failure path as every other method.
        Disposable disposable = commissionAndDispatchOrderNet.deleteDriver(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("deleteDriver", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getFleetList(CommissionAndDispatchOrderRquest request, int number) {
        // Sets paging on the caller's request for the fleet list, as for drivers and orders.
        request.setPageNum(number);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        Disposable disposable = commissionAndDispatchOrderNet.getFleetList(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("getFleetList", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void addFleet(CommissionAndDispatchOrderRquest request) {
        // Creates a fleet from the caller's request; the result is reported under "addFleet".
        Disposable disposable = commissionAndDispatchOrderNet.addFleet(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("addFleet", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void editFleet(CommissionAndDispatchOrderRquest request) {
        Disposable disposable = commissionAndDispatchOrderNet.editFleet(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("editFleet", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void deleteFleet(String id) {
        // Deletes a fleet by id; the success tag is "deleteFleet".
        Disposable disposable = commissionAndDispatchOrderNet.deleteFleet(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("deleteFleet", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void uploadFile(CommissionAndDispatchOrderRquest request) {
        // Builds a multipart part map by hand instead of passing the request object, because the
        // files and the type have to be sent as separate request bodies.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // The type is turned into text by appending an empty string, so the part holds the string
        // form of whatever getType returns.
        requestBodyMap.put("type", NetUtils.toRequestBody(request.getType() + ""));
        // If the file list is empty, only the "type" part is sent.
        for (int i = 0; i < request.getFiles().size(); i++) {
            // The key embeds quotes so that, when it is written into the part's
            // Content-Disposition header, it closes name="file and adds a filename attribute; keys
            // are unique per file name, so two files both named a.jpg produce one entry, and the
            // second overwrites the first.
            requestBodyMap.put("file\"; filename=\"" + request.getFiles().get(i).getName(), NetUtils.toRequestImgBody(request.getFiles().get(i)));
        }

        // Uses handleResultArray() instead of handleResult(), the only method here that uses that
        // transformer.
        Disposable disposable = commissionAndDispatchOrderNet.uploadFile(requestBodyMap)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    // The tag is "uploadImg", not "uploadFile", so the view has to check for that
                    // string.
                    iMvpView.onSuccess("uploadImg", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void deleteCarrier(String id) {
        // Deletes a carrier by id and reports under "deleteCarrier".
        Disposable disposable = commissionAndDispatchOrderNet.deleteCarrier(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("deleteCarrier", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void deleteAddress(String id) {
        // Deletes an address by id; the network call receives only the id.
        Disposable disposable = commissionAndDispatchOrderNet.deleteAddress(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("deleteAddress", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void invalidateTransportOrder(String id) {
        // Marks a transport order invalid by id; the result goes to the view under
        // "invalidateTransportOrder".
        Disposable disposable = commissionAndDispatchOrderNet.invalidateTransportOrder(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("invalidateTransportOrder", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void invalidateEntrustOrder(String orderId, String taskId) {
        // Both the order id and the task id are forwarded, in that order, to the network call.
        Disposable disposable = commissionAndDispatchOrderNet.invalidateEntrustOrder(orderId,taskId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("invalidateEntrustOrder", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void withdrawEntrustOrder(String orderId, String taskId) {
        // Takes the same two ids as invalidateEntrustOrder but calls a separate network method and
        // reports a different tag.
        Disposable disposable = commissionAndDispatchOrderNet.withdrawEntrustOrder(orderId, taskId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("withdrawEntrustOrder", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void abortTaskOrder(String id) {
        // Aborting and invalidating a task order each take one id but are separate network calls
        // with separate tags.
        Disposable disposable = commissionAndDispatchOrderNet.abortTaskOrder(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("abortTaskOrder", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void invalidateTaskOrder(String id) {
        Disposable disposable = commissionAndDispatchOrderNet.invalidateTaskOrder(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("invalidateTaskOrder", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void changeDriver(CommissionAndDispatchOrderRquest request) {
        // Sends the driver change as a full request object; the caller fills in which order and
        // which driver.
        Disposable disposable = commissionAndDispatchOrderNet.changeDriver(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("changeDriver", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void changeTaskCar(CommissionAndDispatchOrderRquest request) {
        // Same shape as changeDriver, but for the vehicle, reported under "changeTaskCar".
        Disposable disposable = commissionAndDispatchOrderNet.changeTaskCar(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("changeTaskCar", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void bindClientId(String clientId) {
        // Forwards the client id given by the caller as it is; this presenter does not store it.
        Disposable disposable = commissionAndDispatchOrderNet.bindClientId(clientId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("bindClientId", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void deleteMessage(String id, String userId) {
        // Deletes one message for the given user; both ids are passed through unchanged.
        Disposable disposable = commissionAndDispatchOrderNet.deleteMessage(id, userId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("deleteMessage", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void readMessage(String id, String userId) {
        // Marks a message read with the same two-id form as deleteMessage.
        Disposable disposable = commissionAndDispatchOrderNet.readMessage(id, userId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("readMessage", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getMessageList(CommissionAndDispatchOrderRquest request) {
        // Sends the request without setting paging, unlike the other list methods.
        Disposable disposable = commissionAndDispatchOrderNet.getMessageList(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("getMessageList", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void logout() {
        // Only sends the logout call and reports the result; it does not touch Constants or the
        // preferences cache.
        Disposable disposable = commissionAndDispatchOrderNet.logout()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("logout", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void smsCaptcha(String mobile) {
        // Requests an SMS code for the given mobile number; the result goes to the view under
        // "smsCaptcha".
        Disposable disposable = commissionAndDispatchOrderNet.smsCaptcha(mobile)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("smsCaptcha", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void bindCheck(WeixinModel model) {
        // Unlike the other methods, the success handler changes global state before it notifies
        // the view.
        Disposable disposable = commissionAndDispatchOrderNet.bindCheck(model)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    // The static Constants fields are filled before onSuccess runs, so the view
                    // already sees the new token and user data when its callback fires.
                    Constants.token = response.token;
                    Constants.USER_TYPE = response.result.userType;
                    // USERNAME and MOBILE below are both set from response.result.account, so they
                    // hold the same value after this call.
                    Constants.USERNAME = response.result.account;
                    Constants.IS_APPR = response.result.approval;
                    Constants.ENTERPRISE_ID = response.result.entId;
                    Constants.FIRM_NAME = response.result.firmName;
                    Constants.NICK_NAME = response.result.name;
                    Constants.MOBILE = response.result.account;
                    // Writes the same login data to SharedPreferencesCache; this happens before
                    // onSuccess, so if it throws, the view is not sent the success result.
                    saveUserInfo(response.result.account,response.result.password,response);
                    // Called last, after the static fields and the preferences have both been
                    // updated.
                    iMvpView.onSuccess("bindCheck", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void userWechatBind(WeixinModel model) {
        // Uses the same response handling as bindCheck, but calls a different network endpoint and
        // reports under "userWechatBind".
        Disposable disposable = commissionAndDispatchOrderNet.userWechatBind(model)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    // Fills Constants in the same order as bindCheck, so code that reads these
                    // fields behaves the same whichever of the two calls logged the user in.
                    Constants.token = response.token;
                    Constants.USER_TYPE = response.result.userType;
                    Constants.USERNAME = response.result.account;
                    Constants.IS_APPR = response.result.approval;
                    Constants.ENTERPRISE_ID = response.result.entId;
                    Constants.FIRM_NAME = response.result.firmName;
                    Constants.NICK_NAME = response.result.name;
                    Constants.MOBILE = response.result.account;
                    // The stored login data is written here too, again before the view is
                    // notified.
                    saveUserInfo(response.result.account,response.result.password,response);
                    iMvpView.onSuccess("userWechatBind", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getCooperationOrder(CooperationOrderRequest request) {
        // Takes a CooperationOrderRequest and sends it as it is, with no paging set.
        Disposable disposable = commissionAndDispatchOrderNet.getCooperationOrder(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    iMvpView.onSuccess("getCooperationOrder", response);
                }, (Throwable t) -> {
                    iMvpView.onFail(((ApiException) t).getCode(), ((ApiException) t).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    /**
     * Copies login data into persistent preferences: the phone goes under the remember-phone key,
     * while any stored password is removed instead of being saved.
     */
    public void saveUserInfo(String phone, String password, LoginUserModel userModel){
        // Reads user fields from the nested result object; a response without a result would fail
        // here before anything is written.
        LoginUserModel.UserModel model= userModel.result;
        // Builds a new cache on the application instance each time and keeps it in the field, so
        // the field always refers to the cache from the latest call.
        preferCache = new SharedPreferencesCache(BaseApplication.getInstance());
        // The phone value comes from the caller; both binding calls pass the account here.
        preferCache.save("android_wph_remember_phone",phone);
        // Removing the password key means no password stays under that key after any WeChat
        // binding login.
        preferCache.remove("android_wph_remember_password");
        // The token is stored alongside the copy in Constants.token, so both places hold the same
        // value after a binding login.
        preferCache.save("android_wph_remember_token",userModel.token);
        // The user type, branch type and enterprise id below are stored one key each, written in
        // the order shown.
        preferCache.save("android_wph_remember_user_type",model.userType);
        preferCache.save("android_wph_remember_branch_type",model.branchType);
        preferCache.save("android_wph_remember_ent_id",model.entId);
        preferCache.save("android_wph_remember_firm_name",model.firmName);
        // The name is stored under the username key, while Constants.USERNAME takes the account
        // instead, so the two hold different fields.
        preferCache.save("android_wph_remember_username",model.name);
        preferCache.save("android_wph_remember_photo",model.photo);
        // The approval value goes under the auth key and matches what Constants.IS_APPR receives.
        preferCache.save("android_wph_remember_auth",model.approval);
        // The user id is written last; it goes only to the cache, since no Constants field
        // receives it.
        preferCache.save("android_wph_remember_user_id",model.id);
    }
}
