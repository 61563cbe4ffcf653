/*
 * Runs the supply, offer, address and contact operations for one view and reports each result back
 * to it. Most methods build or fill a request object, call the matching method on
 * SupplyModelNetImpl, unwrap the reply with ResponseTransformer.handleResult for single objects or
 * handleResultArray for lists, apply the shared schedulers, and subscribe. On success the view
 * receives a string flag naming the operation plus the payload; on error it receives the
 * ApiException code and display message. Every subscription goes into one CompositeDisposable that
 * the constructor hands to BasePresenter.clearOnDestroy together with the view. The two
 * user-operation methods skip the network and read or write a per-user SharedPreferencesCache.
 */
package com.zaldavik.presenter;

import com.zaldavik.BaseApplication;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.SupplyModelNetImpl;
import com.zaldavik.model.requestModel.OfferDeleteRequest;
import com.zaldavik.model.requestModel.OfferInRequest;
import com.zaldavik.model.requestModel.OfferInvitationRequest;
import com.zaldavik.model.requestModel.OfferListRequest;
import com.zaldavik.model.requestModel.PublicGoodsRequest;
import com.zaldavik.model.requestModel.SourceContactAddRequest;
import com.zaldavik.model.requestModel.SourceDeleteRequest;
import com.zaldavik.model.requestModel.SourceHistoryPlaceOrContactRequest;
import com.zaldavik.model.requestModel.SourceInvitationRequest;
import com.zaldavik.model.requestModel.SourceListRequest;
import com.zaldavik.model.requestModel.SourcePlaceAddRequest;
import com.zaldavik.model.requestModel.SourcePublishNewRequest;
import com.zaldavik.model.requestModel.SupplyInfoRequest;
import com.zaldavik.model.requestModel.UserOpearationRequest;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.cache.SharedPreferencesCache;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Implements the supply contract's presenter, so each public method answers a call from the view
 * and replies through onSuccess or onFail.
 */
public class SupplyPresent implements ISupplyContract.Presenter {

    /**
     * Network model; every remote call in this class goes through this one instance, created in
     * the constructor.
     */
    private SupplyModelNetImpl supplyModel;
    /**
     * Receiver of every onSuccess and onFail callback; the flag string passed with onSuccess is
     * how the view tells which request a result belongs to.
     */
    private ISupplyContract.View iMvpView;
    /**
     * Collects each subscription made below, so all in-flight requests can be disposed together
     * with the view.
     */
    private CompositeDisposable mDisposable;
    //本地缓存用户操作信息
    private SharedPreferencesCache preferCache;

    /**
     * Creates the model and the disposable container before registering the container, so that
     * container exists for every subscription made later.
     */
    public SupplyPresent(ISupplyContract.View iMvpView) {
        this.iMvpView = iMvpView;
        this.supplyModel = new SupplyModelNetImpl();
        mDisposable = new CompositeDisposable();
        // Passes the view and the container together to BasePresenter.clearOnDestroy; the add
        // calls in the methods below rely on this container being the registered one.
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
    }

    @Override
    public void countSupply() {
        // Fetches a supply count object and delivers it under "flag_supply_count".
        Disposable countSupplyDisposable = supplyModel.countSupply()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(supplyCountModel -> {
                    // The null check only guards the log line; onSuccess below is still called
                    // with whatever value arrived, including null.
                    if (supplyCountModel != null) {
                        LogUtils.e("countSupply" + supplyCountModel);
                    }
                    iMvpView.onSuccess("flag_supply_count", supplyCountModel);
                }, throwable -> {
                    // The failure handler casts the throwable to ApiException to read its code and
                    // user-facing message; the same pattern repeats in every network method here.
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        // Adding the subscription here lets it be disposed with the view instead of outliving it.
        mDisposable.add(countSupplyDisposable);
    }

    @Override
    public void getTypeSupply(String type) {
        // Uses handleResultArray because the result is a list, as the size() log below shows; the
        // flag sent to the view depends on the requested type.
        Disposable typeSupplyDisposable = supplyModel.getTypeSupply(type).compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers()).subscribe(result -> {
                    if (result != null) {
                        LogUtils.e("getTypeSupply" + result.size());
                    }
                    // Four known type names are echoed back as their own flag; any other value,
                    // for example "goods", falls through to "flag_supply_type", so a view asking
                    // for "car_type" gets the flag "car_type".
                    if ("payment_type".equals(type)) {
                        iMvpView.onSuccess("payment_type", result);
                    } else if ("car_type".equals(type)){
                        //供应列表车型
                        iMvpView.onSuccess("car_type",result);
                    }else if ("car_num_color".equals(type)){
                        iMvpView.onSuccess("car_num_color",result);
                    }else if ("danger_supply_type".equals(type)){
                        iMvpView.onSuccess("danger_supply_type",result);
                    }
                    else {
                        // Catch-all branch for every type not matched above, including null, since
                        // each comparison calls equals on the constant.
                        iMvpView.onSuccess("flag_supply_type",result);
                    }
                }, throwable ->
                        iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage())
                );
        mDisposable.add(typeSupplyDisposable);
    }

    @Override
    public void findSupply(SourceListRequest supplyRequest, int pageNum) {
        // Writes the page number into the caller's request object, so one request can be reused
        // across pages: calling with pageNum 1 and then 2 sends the same filters with only the
        // page changed.
        supplyRequest.setPageNum(pageNum);
        Disposable findSupplyDisposable = supplyModel.findSupply(supplyRequest).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(supplyListModel -> {
                    if (supplyListModel != null) {
                        LogUtils.e("findSupply" + supplyListModel);
                    }
                    // List results are always reported under "flag_supply_list", whatever page was
                    // requested, so the view must keep track of which page it asked for.
                    iMvpView.onSuccess("flag_supply_list", supplyListModel);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(findSupplyDisposable);
    }

    @Override
    public void findSupplyDetail(String supplyId) {
        // Loads one supply by id and reports it under "flag_supply_detail".
        Disposable findSupplyDetailDisposable = supplyModel.findSupplyDetail(supplyId).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(supplyDetailModel -> {
                    if (supplyDetailModel != null) {
                        LogUtils.e("findSupplyDetail" + supplyDetailModel);
                    }
                    iMvpView.onSuccess("flag_supply_detail", supplyDetailModel);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(findSupplyDetailDisposable);
    }

    @Override
    public void cancelOffer(String offerId) {
        // Sends only the offer id; the reply is passed to the view untouched under
        // "flag_supply_cancel_offer".
        Disposable cancelOfferDisposable = supplyModel.cancelOffer(offerId).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    if (result != null) {
                        LogUtils.e("cancelOffer" + result);
                    }
                    iMvpView.onSuccess("flag_supply_cancel_offer", result);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(cancelOfferDisposable);
    }

    @Override
    public void saveOffer(String supplyId, String carryPrice, String loadCapacity, String offerRemark, String carType) {
        // The five loose arguments are packed into one OfferInRequest in constructor order: supply
        // id, price, load capacity, remark, car type.
        OfferInRequest offerInRequest = new OfferInRequest(supplyId, carryPrice, loadCapacity, offerRemark, carType);
        Disposable saveOfferDisposable = supplyModel.saveOffer(offerInRequest).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    if (result != null) {
                        LogUtils.e("saveOffer" + result);
                    }
                    iMvpView.onSuccess("flag_supply_submit_offer", result);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(saveOfferDisposable);
    }

    @Override
    public void invitationOffer(OfferInvitationRequest request) {
        // Stamps the current value of Constants.token onto the caller's request just before
        // sending, overwriting any token already set on it.
        request.setToken(Constants.token);
        Disposable invitationOfferDisposable = supplyModel.invitationOffer(request).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    if (result != null) {
                        LogUtils.e("invitationOffer" + result);
                    }
                    iMvpView.onSuccess("flag_supply_invitation_offer", result);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(invitationOfferDisposable);
    }

    @Override
    public void deleteOffer(String id) {
        // Builds the delete request from the id and attaches Constants.token as read at the moment
        // of the call.
        OfferDeleteRequest deleteRequest = new OfferDeleteRequest(id);
        deleteRequest.setToken(Constants.token);
        Disposable deleteOfferDisposable = supplyModel.deleteOffer(deleteRequest).compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    if (result != null) {
                        LogUtils.e("deleteOffer" + result);
                    }
                    iMvpView.onSuccess("flag_supply_delete_offer", result);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(deleteOfferDisposable);
    }

    @Override
    public void saveSupply(PublicGoodsRequest request) {
        // Publishes a supply from a PublicGoodsRequest; its result is reported under
        // "flag_supply_publish".
        Disposable saveGoodsDisposable = supplyModel.saveSupply(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    if (result != null) {
                        LogUtils.e("saveSupply" + result);
                    }
                    iMvpView.onSuccess("flag_supply_publish", result);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(saveGoodsDisposable);

    }

    @Override
    public void saveOrUpdateSupplyNew(SourcePublishNewRequest request) {
        // Uses the same "flag_supply_publish" flag and the same "saveSupply" log prefix as
        // saveSupply, so the view cannot tell the two publish paths apart by flag.
        Disposable saveGoodsDisposable = supplyModel.saveOrUpdateSupplyNew(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    if (result != null) {
                        LogUtils.e("saveSupply" + result);
                    }
                    iMvpView.onSuccess("flag_supply_publish", result);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(saveGoodsDisposable);

    }

    @Override
    public void addHistoryLocation(SourcePlaceAddRequest request) {

        // A null request returns without any view callback, so the caller gets neither success nor
        // failure in that case.
        if (request == null) {
            return;
        }

        // Sends the place request as given; the result flag "addHistoryLocation" matches the
        // method name rather than following the flag_ prefix style.
        Disposable addHistoryLocationDisposable = supplyModel.addHistoryLocation(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    if (result != null) {
                        LogUtils.e("addHistoryLocation" + result);
                    }
                    iMvpView.onSuccess("addHistoryLocation", result);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(addHistoryLocationDisposable);
    }

    @Override
    public void updateAddress(SourcePlaceAddRequest request) {
        // Same silent early return as addHistoryLocation: with a null request no network call is
        // made and the view is not notified.
        if (request == null) {
            return;
        }

        // Uses the same SourcePlaceAddRequest type as addHistoryLocation but the model's
        // updateAddress call, and reports under "updateAddress".
        Disposable updateAddressDisposble = supplyModel.updateAddress(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    if (result != null) {
                        LogUtils.e("updateAddress" + result);
                    }
                    iMvpView.onSuccess("updateAddress", result);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(updateAddressDisposble);

    }

    @Override
    public void findHistoryLocation(String pageNum, String pageSize, String keywords) {
        // The page number, page size and keywords are sent in a single request object.
        SourceHistoryPlaceOrContactRequest placeOrContactRequest = new SourceHistoryPlaceOrContactRequest(pageNum, pageSize, keywords);
        // Page number and page size travel as strings here, unlike findSupply where the page is an
        // int set on the request.
        Disposable findHistoryLocationDisposable = supplyModel.findHistoryLocation(placeOrContactRequest)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(historyLocationModel -> {
                    if (historyLocationModel != null) {
                        LogUtils.e("findHistoryLocation" + historyLocationModel);
                    }
                    iMvpView.onSuccess("findHistoryLocation", historyLocationModel);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(findHistoryLocationDisposable);
    }

    @Override
    public void addContact(String address, String name, String phone) {
        // Wraps address, name and phone into one request in that order before sending.
        SourceContactAddRequest source = new SourceContactAddRequest(address, name, phone);
        Disposable addDisposable = supplyModel.addContact(source)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    if (result != null) {
                        LogUtils.e("addContact" + result);
                    }
                    iMvpView.onSuccess("add_contact", result);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(addDisposable);
    }

    @Override
    public void findContact(String hiscontact) {
        // Calls the model with null as the request argument and expects a list back, reported
        // under "find_contact".
        Disposable findContactDisposable = supplyModel.findContact(null)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(findList -> {
                    if (findList != null) {
                        LogUtils.e("findContact" + findList);
                    }
                    iMvpView.onSuccess("find_contact", findList);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(findContactDisposable);

    }

    @Override
    public void deleteSupply(String supplyId) {
        // Wraps the supply id in a delete request; the reply is reported under
        // "flag_supply_delete".
        SourceDeleteRequest delete = new SourceDeleteRequest(supplyId);
        Disposable deleteSourceDisposable = supplyModel.deleteSupply(delete)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    if (result != null) {
                        LogUtils.e("deleteSupply" + result);
                    }
                    iMvpView.onSuccess("flag_supply_delete", result);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(deleteSourceDisposable);
    }

    @Override
    public void findInvitationSupply(String capacityId) {
        // Looks up the supplies tied to a capacity id; a list comes back, hence handleResultArray.
        SourceInvitationRequest invitationRequest = new SourceInvitationRequest(capacityId);
        Disposable findInvitationSupplyDisposable = supplyModel.findInvitationSupply(invitationRequest)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    if (data != null) {
                        LogUtils.e("findInvitationSupply" + data);
                    }
                    iMvpView.onSuccess("flag_supply_invitation", data);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(findInvitationSupplyDisposable);
    }

    @Override
    public void myOfferList(String userId) {
        // Builds the list request from the user id alone and reports the list under
        // "flag_offer_list".
        OfferListRequest request = new OfferListRequest(userId);
        Disposable myOfferListDisposable = supplyModel.myOfferList(request)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    if (data != null) {
                        LogUtils.e("myOfferList" + data);
                    }
                    // offerList below reports under this same flag, so a view calling both
                    // receives both lists through one flag.
                    iMvpView.onSuccess("flag_offer_list", data);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(myOfferListDisposable);
    }

    @Override
    public void saveUserOperationInfo(UserOpearationRequest info) {
        // Opens a cache whose name is Constants.USERNAME plus "_operation", so the stored prompt
        // flag is kept per user name; the field is replaced on each call.
        preferCache = new SharedPreferencesCache(BaseApplication.getInstance(),
                Constants.USERNAME + "_operation");
        // Removes the old value before saving the new one; save then writes
        // info.getIsPromptPublish() under the key "isPromptPublish".
        preferCache.remove("isPromptPublish");
        preferCache.save("isPromptPublish", info.getIsPromptPublish());
    }

    @Override
    public UserOpearationRequest getUserOperationInfo() {
        //用户操作提示信息
        UserOpearationRequest opearationInfo = new UserOpearationRequest();
        // Opens the same per-user cache name as saveUserOperationInfo, so a value saved there is
        // read back here for the same user name.
        preferCache = new SharedPreferencesCache(BaseApplication.getInstance(), Constants.USERNAME + "_operation");
        String isPromptPublish = preferCache.getString("isPromptPublish", "");
        // Reads the key again and sets it on the result; when nothing has been saved yet the
        // returned object carries the empty-string default.
        opearationInfo.setIsPromptPublish(preferCache.getString("isPromptPublish", ""));
        return opearationInfo;
    }

    @Override
    public void findSupplyInfoById(SupplyInfoRequest info) {
        // Sends the caller's SupplyInfoRequest unchanged and reports the single result under
        // "flag_supply_info_by_id".
        Disposable disposable = supplyModel.findSupplyInfoById(info)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    if (data != null) {
                        LogUtils.e("findSupplyInfoById" + data);
                    }
                    iMvpView.onSuccess("flag_supply_info_by_id", data);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    @Override
    public void offerList(String userId) {
        OfferListRequest request = new OfferListRequest(userId);
        // Calls the model's offerList rather than myOfferList, yet reuses the same request type
        // and the "flag_offer_list" flag.
        Disposable myOfferListDisposable = supplyModel.offerList(request)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    if (data != null) {
                        // The log prefix is spelled "oferList", which matters when searching logs
                        // for this call.
                        LogUtils.e("oferList" + data);
                    }
                    iMvpView.onSuccess("flag_offer_list", data);
                }, throwable -> {
                    iMvpView.onFail(((ApiException) throwable).getCode(), ((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(myOfferListDisposable);
    }
}
