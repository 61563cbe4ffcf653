/*
 * Turns each view action into one network call on PublicModelNetImpl and reports the outcome back
 * to the view, either as onSuccess with a string flag and the decoded value, or as onFail with an
 * error code and display message. Every method follows the same chain: build or adjust the
 * request, call the model, compose ResponseTransformer.handleResult or handleResultArray, compose
 * SchedulerProvider's applySchedulers, subscribe with a success consumer and an error consumer,
 * then add the returned Disposable to the shared CompositeDisposable. The view, the model and the
 * container are set once in the constructor and shared by all calls. The flag string is the only
 * thing that tells the view which request a result belongs to, so several calls can be in flight
 * at once and still be told apart. Driver and car saves build their request differently: they
 * assemble multipart parts by hand, including optional image files read from local paths.
 */
package com.zaldavik.presenter;

import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.PublicModelNetImpl;
import com.zaldavik.model.reponseModel.ActivityRulesModel;
import com.zaldavik.model.reponseModel.AddressListModel;
import com.zaldavik.model.reponseModel.AnpeiStatusModel;
import com.zaldavik.model.reponseModel.CarListModel;
import com.zaldavik.model.reponseModel.CarModel;
import com.zaldavik.model.reponseModel.CarStatisticsModel;
import com.zaldavik.model.reponseModel.ContactListModel;
import com.zaldavik.model.reponseModel.ContactModel;
import com.zaldavik.model.reponseModel.ContractDetailModel;
import com.zaldavik.model.reponseModel.ContractModel;
import com.zaldavik.model.reponseModel.DriverListModel;
import com.zaldavik.model.reponseModel.DriverModel;
import com.zaldavik.model.reponseModel.DriverStatisticsModel;
import com.zaldavik.model.reponseModel.FindEntInfoModel;
import com.zaldavik.model.reponseModel.FirmEleContractInfoModel;
import com.zaldavik.model.reponseModel.GoodsModel;
import com.zaldavik.model.reponseModel.PlaceModel;
import com.zaldavik.model.reponseModel.SourceTypeModel;
import com.zaldavik.model.reponseModel.UnDataModel;
import com.zaldavik.model.reponseModel.VersionInfoModel;
import com.zaldavik.model.requestModel.ActivityRulesRequest;
import com.zaldavik.model.requestModel.AddGoodsRequest;
import com.zaldavik.model.requestModel.ApplyJtapAcountRequest;
import com.zaldavik.model.requestModel.ChangeCustomerRequest;
import com.zaldavik.model.requestModel.CompanyEleContractRequest;
import com.zaldavik.model.requestModel.ContractRequest;
import com.zaldavik.model.requestModel.CustomerRequest;
import com.zaldavik.model.requestModel.EleContractShortLinkRequest;
import com.zaldavik.model.requestModel.EntListRequest;
import com.zaldavik.model.requestModel.GoodsRequest;
import com.zaldavik.model.requestModel.PersonEleContractRequest;
import com.zaldavik.model.requestModel.SaveTransportCompanyModel;
import com.zaldavik.model.requestModel.SealQueryRequest;
import com.zaldavik.model.requestModel.SignContractModel;
import com.zaldavik.model.requestModel.SourceTypeListRequest;
import com.zaldavik.model.requestModel.UnRequest;
import com.zaldavik.model.requestModel.VerificationCodeContractRequest;
import com.zaldavik.model.requestModel.adress.AddressDeleteRequest;
import com.zaldavik.model.requestModel.adress.AddressListRequest;
import com.zaldavik.model.requestModel.adress.AddressUpdateRequest;
import com.zaldavik.model.requestModel.car.CarDeleteRequest;
import com.zaldavik.model.requestModel.car.CarDispatchListRequest;
import com.zaldavik.model.requestModel.car.CarListRequest;
import com.zaldavik.model.requestModel.car.CarStandardLoadRequest;
import com.zaldavik.model.requestModel.car.CarUpdateRequest;
import com.zaldavik.model.requestModel.contacts.ContactsDeleteRequest;
import com.zaldavik.model.requestModel.contacts.ContactsListRequest;
import com.zaldavik.model.requestModel.contacts.ContactsUpdateRequest;
import com.zaldavik.model.requestModel.driver.DriverDeleteRequest;
import com.zaldavik.model.requestModel.driver.DriverListRequest;
import com.zaldavik.model.requestModel.driver.DriverUpdateRequest;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.netutil.NetUtils;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.StringUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter side of IPublicContract for contacts, addresses, drivers, cars,
 * customers, goods, dictionaries, electronic contracts and version lookups. It keeps no result
 * state of its own; each outcome goes straight to the view. Calling the same method twice starts
 * two independent requests, and both report under the same flag.
 */
public class PublicPresent implements IPublicContract.Presenter {
    /**
     * Receiver of every onSuccess and onFail callback in this class. It is set only in the
     * constructor and never replaced, so all requests started from one presenter report to the
     * same view.
     */
    private IPublicContract.View iMvpView;
    /**
     * One model instance per presenter, created in the constructor; each public method here calls
     * exactly one of its request methods and does nothing else with it.
     */
    private PublicModelNetImpl publicModel;
    /**
     * Holds the Disposable of every subscription started here so they can be disposed together;
     * nothing in this class removes entries, so it gains one per request until it is cleared or
     * disposed, and disposing it stops delivery to the view for any call still pending.
     */
    private CompositeDisposable mDisposable;

    /**
     * The view can only be supplied here, as there is no setter. The model and container are
     * created fresh for each presenter, so two presenters never share pending requests. The
     * container is handed to BasePresenter.clearOnDestroy together with the view before any
     * request exists, so every Disposable added later lands in the same container that call
     * received.
     */
    public PublicPresent(IPublicContract.View mvpView) {
        this.iMvpView = mvpView;
        this.publicModel = new PublicModelNetImpl();
        this.mDisposable = new CompositeDisposable();
        BasePresenter.clearOnDestroy(mvpView, mDisposable);
    }

    /**
     * Sends the contact request exactly as the caller built it, without adding page or default
     * fields. The reply is decoded as an untyped Object by handleResult and passed to the view
     * unchanged under flag_contacts_update, so the view decides what to do with it.
     */
    @Override
    public void saveOrUpdateContacts(ContactsUpdateRequest contactsUpdateRequest) {
        Disposable subscribe = publicModel.saveOrUpdateContacts(contactsUpdateRequest)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        // The null check only guards the log line; the onSuccess call below runs
                        // either way.
                        if (value != null) {
                            LogUtils.e("saveOrUpdateContacts" + value);
                        }
                        // The flag string is the only link between this result and the call that
                        // produced it, so renaming it breaks any view code that switches on the
                        // old value.
                        iMvpView.onSuccess("flag_contacts_update", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        // The cast requires every error reaching this consumer to be an
                        // ApiException; only its code and display message are forwarded, so the
                        // view never sees the original throwable or its stack.
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        // Added after subscribe has returned, so the call is already under way when it is tracked;
        // each method in this class ends with this same step.
        mDisposable.add(subscribe);
    }

    /**
     * Wraps the bare id in a ContactsDeleteRequest so callers need to know only the id.
     * findContactsById takes the same request type but expects the caller to build it. The untyped
     * result is reported under flag_contacts_delete.
     */
    @Override
    public void deleteContacts(String id) {
        ContactsDeleteRequest contactsDeleteRequest = new ContactsDeleteRequest(id);
        Disposable subscribe = publicModel.deleteContacts(contactsDeleteRequest)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("deleteContacts" + value);
                        }
                        iMvpView.onSuccess("flag_contacts_delete", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Unlike deleteContacts, the caller builds the id request here; the response is decoded as a
     * single ContactModel and handed to the view under flag_contacts_find_id.
     */
    @Override
    public void findContactsById(ContactsDeleteRequest contactsDeleteRequest) {
        Disposable subscribe = publicModel.findContactsById(contactsDeleteRequest)
                .compose(ResponseTransformer.<ContactModel>handleResult())
                .compose(SchedulerProvider.getInstance().<ContactModel>applySchedulers())
                .subscribe(new Consumer<ContactModel>() {
                    @Override
                    public void accept(ContactModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findContactsById" + value);
                        }
                        iMvpView.onSuccess("flag_contacts_find_id", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Writes pageNum and pageSize into the caller's request object, so that object keeps these
     * values after the call returns. The page size is always Constants.DEFAULT_PAGE_SIZE, whatever
     * the caller had set. For example, one request object reused for page 1 and then page 2 goes
     * out the second time with pageNum 2 and the same page size.
     */
    @Override
    public void findContactsByList(ContactsListRequest contactsListRequest, int pageNum) {
        contactsListRequest.setPageNum(pageNum);
        contactsListRequest.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        Disposable subscribe = publicModel.findContactsByList(contactsListRequest)
                .compose(ResponseTransformer.<ContactListModel>handleResult())
                .compose(SchedulerProvider.getInstance().<ContactListModel>applySchedulers())
                .subscribe(new Consumer<ContactListModel>() {
                    @Override
                    public void accept(ContactListModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findContactsByList" + value);
                        }
                        // Only the list inside ContactListModel reaches the view; any other fields
                        // of the model are dropped here. findAddressByList differs and passes its
                        // whole model on.
                        iMvpView.onSuccess("flag_contacts_list", value.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Mirrors saveOrUpdateContacts for addresses: the AddressUpdateRequest is sent as given and
     * the untyped result goes to the view under flag_address_update.
     */
    @Override
    public void saveOrUpdateAddress(AddressUpdateRequest addressUpdateRequest) {
        Disposable subscribe = publicModel.saveOrUpdateAddress(addressUpdateRequest)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("saveOrUpdateAddress" + value);
                        }
                        iMvpView.onSuccess("flag_address_update", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Builds an AddressDeleteRequest from the id alone; findAddressById uses the same request
     * type, built by the caller. The result is reported as flag_address_delete.
     */
    @Override
    public void deleteAddress(String id) {
        AddressDeleteRequest addressDeleteRequest = new AddressDeleteRequest(id);
        Disposable subscribe = publicModel.deleteAddress(addressDeleteRequest)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("deleteAddress" + value);
                        }
                        iMvpView.onSuccess("flag_address_delete", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Looks an address up with the id-only request and decodes the reply as a PlaceModel, passed
     * on under flag_address_find_id.
     */
    @Override
    public void findAddressById(AddressDeleteRequest addressDeleteRequest) {
        Disposable subscribe = publicModel.findAddressById(addressDeleteRequest)
                .compose(ResponseTransformer.<PlaceModel>handleResult())
                .compose(SchedulerProvider.getInstance().<PlaceModel>applySchedulers())
                .subscribe(new Consumer<PlaceModel>() {
                    @Override
                    public void accept(PlaceModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findAddressById" + value);
                        }
                        iMvpView.onSuccess("flag_address_find_id", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Stamps the page number and DEFAULT_PAGE_SIZE into the caller's request in place, as
     * findContactsByList does, so a caller paging forward only has to pass the new page number.
     */
    @Override
    public void findAddressByList(AddressListRequest addressListRequest, int pageNum) {
        addressListRequest.setPageNum(pageNum);
        addressListRequest.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        Disposable subscribe = publicModel.findAddressByList(addressListRequest)
                .compose(ResponseTransformer.<AddressListModel>handleResult())
                .compose(SchedulerProvider.getInstance().<AddressListModel>applySchedulers())
                .subscribe(new Consumer<AddressListModel>() {
                    @Override
                    public void accept(AddressListModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findAddressByList" + value);
                        }
                        // Here the whole AddressListModel is passed, not its inner list, so a
                        // handler for flag_address_list receives the model and must read the
                        // entries from it itself.
                        iMvpView.onSuccess("flag_address_list", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Sends the driver as a map of named request bodies instead of the request object, so text
     * fields and image files travel in one call. Text parts come from NetUtils.toRequestBody and
     * image parts from NetUtils.toRequestImgBody applied to a File built from each local path in
     * the request.
     */
    @Override
    public void saveOrUpdateDriver(DriverUpdateRequest driverUpdateRequest) {
        // A raw Map, because it holds bodies from both helpers under string keys; the map is
        // passed to the model as built.
        Map params = new HashMap<>();
        // The id part exists only when the request carries an id, so a request without one omits
        // the part entirely; the name, card and phone parts below are added every time, whatever
        // their values.
        if (driverUpdateRequest.getId() != null)
            params.put("id", NetUtils.toRequestBody(driverUpdateRequest.getId()));
        params.put("driverName", NetUtils.toRequestBody(driverUpdateRequest.getDriverName()));
        params.put("card", NetUtils.toRequestBody(driverUpdateRequest.getCard()));
        params.put("driverTel", NetUtils.toRequestBody(driverUpdateRequest.getDriverTel()));
        // Each image part is added only when its path is non-null; a null path leaves that part
        // out of the map rather than sending an empty file.
        if (driverUpdateRequest.getDriverIcon() != null) {
            // The map key works only if it is placed inside a multipart Content-Disposition
            // name="..." header: the embedded quote closes the name and adds a filename, so the
            // part goes out as name="driverIcon"; filename="userHeader.png".
            params.put("driverIcon\"; filename=\"userHeader.png",
                    NetUtils.toRequestImgBody(new File(driverUpdateRequest.getDriverIcon())));
        }
        // Same key form as driverIcon: the part is named qualificationCertificate and always
        // carries the fixed file name qualificationCertificate.png, whatever the local file is
        // called; the path is used only to open the file.
        if (driverUpdateRequest.getQualificationCertificate() != null) {
            params.put("qualificationCertificate\"; filename=\"qualificationCertificate.png",
                    NetUtils.toRequestImgBody(new File(driverUpdateRequest.getQualificationCertificate())));
        }
        // The licence image follows the same pattern with the fixed file name driverLicense.png;
        // only whether the path is null decides if the part is sent.
        if (driverUpdateRequest.getDriverLicense() != null) {
            params.put("driverLicense\"; filename=\"driverLicense.png",
                    NetUtils.toRequestImgBody(new File(driverUpdateRequest.getDriverLicense())));
        }
        // Front and back identity card images are separate optional parts, each with its own fixed
        // file name, so one can be sent without the other.
        if (driverUpdateRequest.getCardPositive() != null) {
            params.put("cardPositive\"; filename=\"cardPositive.png",
                    NetUtils.toRequestImgBody(new File(driverUpdateRequest.getCardPositive())));
        }
        // Back side of the card, with the fixed file name cardNegative.png, added only when its
        // path is non-null.
        if (driverUpdateRequest.getCardNegative() != null) {
            params.put("cardNegative\"; filename=\"cardNegative.png",
                    NetUtils.toRequestImgBody(new File(driverUpdateRequest.getCardNegative())));
        }

        // With an id and all five image paths set, the map holds nine parts; with no images it
        // holds three, or four with an id. The untyped result is reported under
        // flag_driver_update.
        Disposable subscribe = publicModel.saveOrUpdateDriver(params)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("saveOrUpdateDriver" + value);
                        }
                        iMvpView.onSuccess("flag_driver_update", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Sends a DriverDeleteRequest built from the id and reports the untyped result under
     * flag_driver_delete.
     */
    @Override
    public void deleteDriver(String id) {
        DriverDeleteRequest driverDeleteRequest = new DriverDeleteRequest(id);
        Disposable subscribe = publicModel.deleteDriver(driverDeleteRequest)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("deleteDriver" + value);
                        }
                        iMvpView.onSuccess("flag_driver_delete", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Reuses DriverDeleteRequest as the id-only request for a lookup, so delete and find share one
     * request shape; the reply is decoded as a DriverModel under flag_driver_find_id.
     */
    @Override
    public void findDriverById(String id) {
        DriverDeleteRequest driverDeleteRequest = new DriverDeleteRequest(id);
        Disposable subscribe = publicModel.findDriverById(driverDeleteRequest)
                .compose(ResponseTransformer.<DriverModel>handleResult())
                .compose(SchedulerProvider.getInstance().<DriverModel>applySchedulers())
                .subscribe(new Consumer<DriverModel>() {
                    @Override
                    public void accept(DriverModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findDriverById" + value);
                        }
                        iMvpView.onSuccess("flag_driver_find_id", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Writes the page number and DEFAULT_PAGE_SIZE into the caller's request, then passes only the
     * list inside DriverListModel to the view under flag_driver_list, as the contact list does.
     */
    @Override
    public void findDriverByList(DriverListRequest driverListRequest, int pageNum) {
        driverListRequest.setPageNum(pageNum);
        driverListRequest.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        Disposable subscribe = publicModel.findDriverByList(driverListRequest)
                .compose(ResponseTransformer.<DriverListModel>handleResult())
                .compose(SchedulerProvider.getInstance().<DriverListModel>applySchedulers())
                .subscribe(new Consumer<DriverListModel>() {
                    @Override
                    public void accept(DriverListModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findDriverByList" + value);
                        }
                        iMvpView.onSuccess("flag_driver_list", value.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Takes no input; the DriverStatisticsModel decoded from the reply goes to the view under
     * flag_driver_statistics.
     */
    @Override
    public void statisticsDriver() {
        Disposable subscribe = publicModel.statisticsDriver()
                .compose(ResponseTransformer.<DriverStatisticsModel>handleResult())
                .compose(SchedulerProvider.getInstance().<DriverStatisticsModel>applySchedulers())
                .subscribe(new Consumer<DriverStatisticsModel>() {
                    @Override
                    public void accept(DriverStatisticsModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("statisticsDriver" + value);
                        }
                        iMvpView.onSuccess("flag_driver_statistics", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Builds a multipart map as saveOrUpdateDriver does, but each driver slot is sent either as a
     * reference to an existing driver by id or as a new driver's name, phone and card. Worked
     * case: mainDriverId blank, subDriverId blank, subDriverName set gives mainDriverName,
     * mainDriverTel, mainDriverCard, subDriverName, subDriverTel and subDriverCard. With
     * subDriverName blank as well, no sub driver part is sent at all.
     */
    @Override
    public void saveOrUpdateCar(CarUpdateRequest carUpdateRequest) {
        Map params = new HashMap<>();
        if (carUpdateRequest.getId() != null)
            params.put("id", NetUtils.toRequestBody(carUpdateRequest.getId()));
        // The plate and trailer plate parts are always added, as is standardLoad further down,
        // whatever their values.
        params.put("plateNumber", NetUtils.toRequestBody(carUpdateRequest.getPlateNumber()));
        params.put("trailerPlateNumber", NetUtils.toRequestBody(carUpdateRequest.getTrailerPlateNumber()));
        // The main driver always gets some part: only the id when it passes isNotBlank, otherwise
        // all three detail fields whatever their values, so the two forms are never sent together.
        if (StringUtils.isNotBlank(carUpdateRequest.getMainDriverId())) {//如果选中了
            params.put("mainDriverId", NetUtils.toRequestBody(carUpdateRequest.getMainDriverId()));
            // These log lines only record which driver branch was taken, with the id where there
            // is one.
            LogUtils.e("111111111执行到这里了mainDriverId" + carUpdateRequest.getMainDriverId());
        } else {
            LogUtils.e("111111111执行到这里了mainDriverName");
            params.put("mainDriverName", NetUtils.toRequestBody(carUpdateRequest.getMainDriverName()));
            params.put("mainDriverTel", NetUtils.toRequestBody(carUpdateRequest.getMainDriverTel()));
            params.put("mainDriverCard", NetUtils.toRequestBody(carUpdateRequest.getMainDriverCard()));

        }
        // The sub driver is optional: the id wins when present, then the details only when a name
        // is given, otherwise nothing is sent for this slot.
        if (StringUtils.isNotBlank(carUpdateRequest.getSubDriverId())) {
            LogUtils.e("111111111执行到这里了getSubDriverId" + carUpdateRequest.getSubDriverId());
            params.put("subDriverId", NetUtils.toRequestBody(carUpdateRequest.getSubDriverId()));
        } else {
            // The name alone gates the sub driver details; phone and card go out with it without a
            // check of their own.
            if (StringUtils.isNotBlank(carUpdateRequest.getSubDriverName())) {
                LogUtils.e("111111111执行到这里了subDriverName");
                params.put("subDriverName", NetUtils.toRequestBody(carUpdateRequest.getSubDriverName()));
                params.put("subDriverTel", NetUtils.toRequestBody(carUpdateRequest.getSubDriverTel()));
                params.put("subDriverCard", NetUtils.toRequestBody(carUpdateRequest.getSubDriverCard()));
            }
        }

        params.put("standardLoad", NetUtils.toRequestBody(carUpdateRequest.getStandardLoad()));
        // Image parts use the same name-plus-filename key form as in saveOrUpdateDriver, but here
        // the file names do not repeat the field names: travelLicense goes out as driver.png and
        // passLicense as current.png.
        if (carUpdateRequest.getOperationLicense() != null) {
            params.put("operationLicense\"; filename=\"operate.png",
                    NetUtils.toRequestImgBody(new File(carUpdateRequest.getOperationLicense())));
        }
        if (carUpdateRequest.getTravelLicense() != null) {
            params.put("travelLicense\"; filename=\"driver.png",
                    NetUtils.toRequestImgBody(new File(carUpdateRequest.getTravelLicense())));
        }
        if (carUpdateRequest.getPotCheckLicense() != null) {
            params.put("potCheckLicense\"; filename=\"pot.png",
                    NetUtils.toRequestImgBody(new File(carUpdateRequest.getPotCheckLicense())));
        }
        if (carUpdateRequest.getPassLicense() != null) {
            params.put("passLicense\"; filename=\"current.png",
                    NetUtils.toRequestImgBody(new File(carUpdateRequest.getPassLicense())));
        }

        // Up to four image parts go out with the text parts in the one call; the untyped result is
        // reported under flag_car_update.
        Disposable subscribe = publicModel.saveOrUpdateCar(params)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("车辆保存完成" + value);
                        }
                        iMvpView.onSuccess("flag_car_update", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);

    }

    /**
     * Builds a CarDeleteRequest from the id and reports the untyped result under flag_car_delete;
     * findCarById reuses the same request type for its lookup.
     */
    @Override
    public void deleteCar(String id) {
        CarDeleteRequest carDeleteRequest = new CarDeleteRequest(id);
        Disposable subscribe = publicModel.deleteCar(carDeleteRequest)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("deleteCar" + value);
                        }
                        iMvpView.onSuccess("flag_car_delete", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Looks the car up with the id-only request and decodes the reply as a CarModel, passed on
     * under flag_car_find_id.
     */
    @Override
    public void findCarById(String id) {
        CarDeleteRequest carDeleteRequest = new CarDeleteRequest(id);
        Disposable subscribe = publicModel.findCarById(carDeleteRequest)
                .compose(ResponseTransformer.<CarModel>handleResult())
                .compose(SchedulerProvider.getInstance().<CarModel>applySchedulers())
                .subscribe(new Consumer<CarModel>() {
                    @Override
                    public void accept(CarModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findCarById" + value);
                        }
                        iMvpView.onSuccess("flag_car_find_id", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Unlike the contact, address and driver lists, the page size here is
     * Constants.DEFAULT_PAGE_MAX_SIZE, so a car page can differ in length from those lists. Page
     * number and size are again written into the caller's request object.
     */
    @Override
    public void findCarByList(CarListRequest carListRequest, int pageNum) {
        carListRequest.setPageNum(pageNum);
        carListRequest.setPageSize(Constants.DEFAULT_PAGE_MAX_SIZE);
        Disposable subscribe = publicModel.findCarByList(carListRequest)
                .compose(ResponseTransformer.<CarListModel>handleResult())
                .compose(SchedulerProvider.getInstance().<CarListModel>applySchedulers())
                .subscribe(new Consumer<CarListModel>() {
                    @Override
                    public void accept(CarListModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findCarByList" + value.getList());
                        }
                        // The inner list is passed, not the CarListModel, matching the shape
                        // findDispatchCarList sends under the same flag.
                        iMvpView.onSuccess("flag_car_list", value.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Takes no input; reports the CarStatisticsModel under flag_car_statistics, the car
     * counterpart of statisticsDriver.
     */
    @Override
    public void statisticsCar() {
        Disposable subscribe = publicModel.statisticsCar()
                .compose(ResponseTransformer.<CarStatisticsModel>handleResult())
                .compose(SchedulerProvider.getInstance().<CarStatisticsModel>applySchedulers())
                .subscribe(new Consumer<CarStatisticsModel>() {
                    @Override
                    public void accept(CarStatisticsModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("statisticsCar" + value);
                        }
                        iMvpView.onSuccess("flag_car_statistics", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Sends the CarStandardLoadRequest as given and reports under flag_car_update_load, a flag
     * separate from the full save's flag_car_update, so the view can tell the two apart.
     */
    @Override
    public void updateStandardLoad(CarStandardLoadRequest carStandardLoadRequest) {
        Disposable subscribe = publicModel.updateStandardLoad(carStandardLoadRequest)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("updateStandardLoad" + value);
                        }
                        iMvpView.onSuccess("flag_car_update_load", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Uses handleResultArray, so the reply is emitted as a List of SourceTypeModel and the
     * scheduler step is typed for a list rather than a single model; the list goes out under
     * flag_source_type.
     */
    @Override
    public void findMediumByList2(SourceTypeListRequest sourceTypeListRequest) {
        Disposable subscribe = publicModel.findMediumByList2(sourceTypeListRequest)
                .compose(ResponseTransformer.<SourceTypeModel>handleResultArray())
                .compose(SchedulerProvider.getInstance().<List<SourceTypeModel>>applySchedulers())
                .subscribe(new Consumer<List<SourceTypeModel>>() {
                    @Override
                    public void accept(List<SourceTypeModel> value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findMediumByList2" + value);
                        }
                        iMvpView.onSuccess("flag_source_type", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Passes moduleType and osType straight to the model and decodes a List of VersionInfoModel
     * through handleResultArray.
     */
    @Override
    public void findVersionInfo(String moduleType, String osType) {
        Disposable subscribe = publicModel.findVersionInfo(moduleType,osType)
                .compose(ResponseTransformer.<VersionInfoModel>handleResultArray())
                .compose(SchedulerProvider.getInstance().<List<VersionInfoModel>>applySchedulers())
                .subscribe(new Consumer<List<VersionInfoModel>>() {
                    @Override
                    public void accept(List<VersionInfoModel> value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findVersionInfo" + value);
                        }
                        // This reports under its own flag, so the view can tell the version list
                        // apart from the source types of findMediumByList2.
                        iMvpView.onSuccess("flag_version_info", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);

    }

    /**
     * Combines plate number and order id into a CarDispatchListRequest; the reply is a plain List
     * of CarModel rather than a paged model. It is reported under flag_car_list, the flag
     * findCarByList also uses, so a view calling both receives lists from each under one flag.
     */
    @Override
    public void findDispatchCarList(String plateNumber, String orderId) {
        CarDispatchListRequest carDispatchListRequest = new CarDispatchListRequest(plateNumber, orderId);
        Disposable subscribe = publicModel.findDispatchCarList(carDispatchListRequest)
                .compose(ResponseTransformer.<CarModel>handleResultArray())
                .compose(SchedulerProvider.getInstance().<List<CarModel>>applySchedulers())
                .subscribe(new Consumer<List<CarModel>>() {
                    @Override
                    public void accept(List<CarModel> value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findDispatchCarList" + value);
                        }
                        iMvpView.onSuccess("flag_car_list", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Takes no arguments and decodes a single VersionInfoModel with handleResult, unlike
     * findVersionInfo, which asks by module and OS type and gets a list; the result arrives under
     * flag_update_app.
     */
    @Override
    public void getVersionInfo() {
        Disposable subscribe = publicModel.getVersionInfo()
                .compose(ResponseTransformer.<VersionInfoModel>handleResult())
                .compose(SchedulerProvider.getInstance().<VersionInfoModel>applySchedulers())
                .subscribe(new Consumer<VersionInfoModel>() {
                    @Override
                    public void accept(VersionInfoModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("getVersionInfo" + value);
                        }
                        iMvpView.onSuccess("flag_update_app", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Calls the model with the fixed arguments 0 and 2, which nothing in this class varies. The
     * transformer and scheduler calls carry no type witness, so the consumer sees the decoded list
     * as Object and the view gets it uncast under flag_ad_mobile.
     */
    @Override
    public void findAdInfoInMobile() {
        Disposable subscribe = publicModel.findAdInfoInMobile(0, 2)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findAdInfoInMobile" + value);
                        }
                        iMvpView.onSuccess("flag_ad_mobile", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * The presenter method and the model method have different names: this one calls
     * saveCustomerData. The untyped result is reported under flag_add_customer.
     */
    @Override
    public void saveCustomer(CustomerRequest customerRequest) {
        Disposable subscribe = publicModel.saveCustomerData(customerRequest)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("saveCustomer" + value);
                        }
                        iMvpView.onSuccess("flag_add_customer", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Takes a ChangeCustomerRequest rather than a CustomerRequest and reports under
     * flag_update_customer, so the view can tell an edit apart from an add.
     */
    @Override
    public void updateCustomer(ChangeCustomerRequest changeCustomerRequest) {
        Disposable subscribe = publicModel.updateCustomer(changeCustomerRequest)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("updateCustomer" + value);
                        }
                        iMvpView.onSuccess("flag_update_customer", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Page number and size arrive as strings and go into a new GoodsRequest together with the
     * keywords; unlike the other list calls, no default page size is imposed, and the whole
     * GoodsModel is passed on under flag_goods_list.
     */
    @Override
    public void findGoodsPage(String pageNum, String pageSize, String keywords) {
        GoodsRequest goodsRequest = new GoodsRequest(pageNum, pageSize, keywords);
        Disposable subscribe = publicModel.findGoodsPage(goodsRequest)
                .compose(ResponseTransformer.<GoodsModel>handleResult())
                .compose(SchedulerProvider.getInstance().<GoodsModel>applySchedulers())
                .subscribe(new Consumer<GoodsModel>() {
                    @Override
                    public void accept(GoodsModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findGoodsPage" + value);
                        }
                        iMvpView.onSuccess("flag_goods_list", value);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Asks by dictionary name and decodes an array; as in findAdInfoInMobile the chain is untyped,
     * so the view receives the list as Object under flag_dicts.
     */
    @Override
    public void findDict(String dictName) {
        Disposable subscribe = publicModel.findDict(dictName)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findDict" + value);
                        }
                        iMvpView.onSuccess("flag_dicts", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Sends the EntListRequest as given and passes the single FindEntInfoModel on under
     * flag_ent_list, despite the list wording of the method name.
     */
    @Override
    public void findEntList(EntListRequest entListRequest) {
        Disposable subscribe = publicModel.findEntList(entListRequest)
                .compose(ResponseTransformer.<FindEntInfoModel>handleResult())
                .compose(SchedulerProvider.getInstance().<FindEntInfoModel>applySchedulers())
                .subscribe(new Consumer<FindEntInfoModel>() {
                    @Override
                    public void accept(FindEntInfoModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findEntList" + value);
                        }
                        iMvpView.onSuccess("flag_ent_list", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Sends the SaveTransportCompanyModel unchanged and reports the untyped result under
     * flag_add_transport_company.
     */
    @Override
    public void saveTransportCompany(SaveTransportCompanyModel saveTransportCompanyModel) {
        Disposable subscribe = publicModel.saveTransportCompany(saveTransportCompanyModel)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("saveTransportCompany" + value);
                        }
                        iMvpView.onSuccess("flag_add_transport_company", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Sends the ApplyJtapAcountRequest as given and reports the untyped result under
     * flag_create_jtap_account.
     */
    @Override
    public void createJtapAccount(ApplyJtapAcountRequest applyJtapAcountRequest) {
        Disposable subscribe = publicModel.createJtapAccount(applyJtapAcountRequest)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("createJtapAccount" + value);
                        }
                        iMvpView.onSuccess("flag_create_jtap_account", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Looks the status up by an id number string and decodes an AnpeiStatusModel; it reports under
     * flag_get_jtap_account_status, a flag that does not follow the method name.
     */
    @Override
    public void getAnpeiAccountStatus(String idNumber) {
        Disposable subscribe = publicModel.getAnpeiAccountStatus(idNumber)
                .compose(ResponseTransformer.<AnpeiStatusModel>handleResult())
                .compose(SchedulerProvider.getInstance().<AnpeiStatusModel>applySchedulers())
                .subscribe(new Consumer<AnpeiStatusModel>() {
                    @Override
                    public void accept(AnpeiStatusModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("getAnpeiAccountStatus" + value);
                        }
                        iMvpView.onSuccess("flag_get_jtap_account_status", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * The header string is the only input passed to the model, and the reply is decoded as a
     * String rather than a model, reported under flag_get_is_open_ele_contract.
     */
    @Override
    public void getIsOpenEleContract(String header) {
        Disposable subscribe = publicModel.getIsOpenEleContract(header)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        if (value != null) {
                            LogUtils.e("getIsOpenEleContract" + value);
                        }
                        iMvpView.onSuccess("flag_get_is_open_ele_contract", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * This and the next three calls use the bare method name as the flag, here
     * saveCompanyOpenEleContract, instead of a flag_ prefix, so view handlers must match these
     * exact strings. The reply is decoded as a String.
     */
    @Override
    public void saveCompanyOpenEleContract(CompanyEleContractRequest companyEleContractRequest) {
        Disposable subscribe = publicModel.saveCompanyOpenEleContract(companyEleContractRequest)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        if (value != null) {
                            LogUtils.e("saveCompanyOpenEleContract" + value);
                        }
                        iMvpView.onSuccess("saveCompanyOpenEleContract", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Person counterpart of the company call: a String reply reported under the flag
     * savePersonOpenEleContract.
     */
    @Override
    public void savePersonOpenEleContract(PersonEleContractRequest personEleContractRequest) {
        Disposable subscribe = publicModel.savePersonOpenEleContract(personEleContractRequest)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        if (value != null) {
                            LogUtils.e("savePersonOpenEleContract" + value);
                        }
                        iMvpView.onSuccess("savePersonOpenEleContract", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Decodes the reply as a String and reports it under the flag getEleContractShortLink.
     */
    @Override
    public void getEleContractShortLink(EleContractShortLinkRequest eleContractShortLinkRequest) {
        Disposable subscribe = publicModel.getEleContractShortLink(eleContractShortLinkRequest)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        if (value != null) {
                            LogUtils.e("getEleContractShortLink" + value);
                        }
                        iMvpView.onSuccess("getEleContractShortLink", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Queries by vestUserId and decodes a FirmEleContractInfoModel, reported under the bare flag
     * getEleContractAccountInfo.
     */
    @Override
    public void getEleContractAccountInfo(String vestUserId) {
        Disposable subscribe = publicModel.getEleContractAccountInfo(vestUserId)
                .compose(ResponseTransformer.<FirmEleContractInfoModel>handleResult())
                .compose(SchedulerProvider.getInstance().<FirmEleContractInfoModel>applySchedulers())
                .subscribe(new Consumer<FirmEleContractInfoModel>() {
                    @Override
                    public void accept(FirmEleContractInfoModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("getEleContractAccountInfo" + value);
                        }
                        iMvpView.onSuccess("getEleContractAccountInfo", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Returns to the flag_ convention: the ContractModel decoded for the ContractRequest is
     * reported as flag_contract. No page fields are set here, so whatever paging the request
     * carries comes from the caller.
     */
    @Override
    public void getEleContractList(ContractRequest contractRequest) {
        Disposable subscribe = publicModel.getEleContractList(contractRequest)
                .compose(ResponseTransformer.<ContractModel>handleResult())
                .compose(SchedulerProvider.getInstance().<ContractModel>applySchedulers())
                .subscribe(new Consumer<ContractModel>() {
                    @Override
                    public void accept(ContractModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("getEleContractList" + value);
                        }
                        iMvpView.onSuccess("flag_contract", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Asks by user id; the untyped result is reported under flag_contract_sms_code.
     */
    @Override
    public void getContractValidateCode(String userId) {
        Disposable subscribe = publicModel.getContractValidateCode(userId)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("getContractValidateCode" + value);
                        }
                        iMvpView.onSuccess("flag_contract_sms_code", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Sends the SignContractModel as given; reaching flag_sign_contract is the view's only sign
     * that signing succeeded, and any failure arrives through onFail instead.
     */
    @Override
    public void signContract(SignContractModel signContractModel) {
        Disposable subscribe = publicModel.signContract(signContractModel)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("signContract" + value);
                        }
                        iMvpView.onSuccess("flag_sign_contract", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Needs both the user id and the contract id, and decodes a ContractDetailModel reported under
     * flag_contract_detail.
     */
    @Override
    public void downloadingContract(String userId, String contractId) {
        Disposable subscribe = publicModel.downloadingContract(userId, contractId)
                .compose(ResponseTransformer.<ContractDetailModel>handleResult())
                .compose(SchedulerProvider.getInstance().<ContractDetailModel>applySchedulers())
                .subscribe(new Consumer<ContractDetailModel>() {
                    @Override
                    public void accept(ContractDetailModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("downloadingContract" + value);
                        }
                        iMvpView.onSuccess("flag_contract_detail", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Sends the SealQueryRequest and decodes the reply as a String under flag_seal_query.
     */
    @Override
    public void sealQuery(SealQueryRequest sealQueryRequest) {
        Disposable subscribe = publicModel.sealQuery(sealQueryRequest)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        if (value != null) {
                            LogUtils.e("sealQuery" + value);
                        }
                        iMvpView.onSuccess("flag_seal_query", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Unlike the other calls, the request is a plain string map passed straight through, so the
     * caller decides every key and value; the untyped result goes out under
     * flag_send_verification_contract.
     */
    @Override
    public void sendVerificationContract(Map<String, String> sendVerificationRequest) {
        Disposable subscribe = publicModel.sendVerificationContract(sendVerificationRequest)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("sendVerificationContract" + value);
                        }
                        iMvpView.onSuccess("flag_send_verification_contract", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Typed counterpart of sendVerificationContract: a VerificationCodeContractRequest goes out
     * and the untyped result is reported under flag_verification_code_contract.
     */
    @Override
    public void verificationCodeContract(VerificationCodeContractRequest verificationCodeContractRequest) {
        Disposable subscribe = publicModel.verificationCodeContract(verificationCodeContractRequest)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("verificationCodeContract" + value);
                        }
                        iMvpView.onSuccess("flag_verification_code_contract", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Sends the AddGoodsRequest as given and reports under flag_add_goods; findGoodsPage is the
     * matching list call.
     */
    @Override
    public void addGoods(AddGoodsRequest addGoodsRequest) {
        Disposable subscribe = publicModel.addGoods(addGoodsRequest)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerProvider.getInstance().<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object value) throws Exception {
                        if (value != null) {
                            LogUtils.e("addGoods" + value);
                        }
                        iMvpView.onSuccess("flag_add_goods", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Sends the UnRequest and decodes an UnDataModel, reported under flag_un.
     */
    @Override
    public void findUn(UnRequest unRequest) {
        Disposable subscribe = publicModel.findUn(unRequest)
                .compose(ResponseTransformer.<UnDataModel>handleResult())
                .compose(SchedulerProvider.getInstance().<UnDataModel>applySchedulers())
                .subscribe(new Consumer<UnDataModel>() {
                    @Override
                    public void accept(UnDataModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findUn" + value);
                        }
                        iMvpView.onSuccess("flag_un", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }

    /**
     * Like the electronic contract calls above, this uses the method name itself,
     * findActivityRules, as the flag for the decoded ActivityRulesModel.
     */
    @Override
    public void findActivityRules(ActivityRulesRequest activityRulesRequest) {
        Disposable subscribe = publicModel.findActivityRules(activityRulesRequest)
                .compose(ResponseTransformer.<ActivityRulesModel>handleResult())
                .compose(SchedulerProvider.getInstance().<ActivityRulesModel>applySchedulers())
                .subscribe(new Consumer<ActivityRulesModel>() {
                    @Override
                    public void accept(ActivityRulesModel value) throws Exception {
                        if (value != null) {
                            LogUtils.e("findActivityRules" + value);
                        }
                        iMvpView.onSuccess("findActivityRules", value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        ApiException ex = (ApiException) e;
                        iMvpView.onFail(ex.getCode(), ex.getDisplayMessage());  //展示错误信息
                    }
                });
        mDisposable.add(subscribe);
    }
}
