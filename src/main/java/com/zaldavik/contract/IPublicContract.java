/*
 * Collects shared operations for dictionaries, addresses, contacts, cars, drivers, goods,
 * customers, seals, versions, advertisements and electronic contracts in one contract. The model
 * returns RxJava Observables wrapping a Response or a ResponseArray, leaving subscription and
 * threading to whoever calls it. The presenter mirrors the model calls but often takes ids, page
 * numbers or form objects that have to become the model's request types. Every presenter method
 * returns void, so outcomes reach the view through its tagged onSuccess and onFail callbacks.
 */
package com.zaldavik.contract;

import com.zaldavik.model.reponseModel.ActivityRulesModel;
import com.zaldavik.model.reponseModel.AdInfoInModel;
import com.zaldavik.model.reponseModel.AddressListModel;
import com.zaldavik.model.reponseModel.AnpeiStatusModel;
import com.zaldavik.model.reponseModel.CarListModel;
import com.zaldavik.model.reponseModel.CarModel;
import com.zaldavik.model.reponseModel.CarStatisticsModel;
import com.zaldavik.model.reponseModel.ContactListModel;
import com.zaldavik.model.reponseModel.ContactModel;
import com.zaldavik.model.reponseModel.ContractDetailModel;
import com.zaldavik.model.reponseModel.ContractModel;
import com.zaldavik.model.reponseModel.DictModel;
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
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface IPublicContract {

    interface IPublicModel {
        Observable<ResponseArray<DictModel>> findDict(String dictType);

        Observable<Response<AddressListModel>> findAddressByList(AddressListRequest request);

        Observable<Response<Object>> saveOrUpdateAddress(AddressUpdateRequest request);

        /**
         * Yields a Response<String>, so the payload is a plain string rather than a model object.
         */
        Observable<Response<String>> sealQuery(SealQueryRequest request);

        Observable<Response<Object>> saveTransportCompany(SaveTransportCompanyModel request);

        Observable<Response<GoodsModel>> findGoodsPage(GoodsRequest request);

        Observable<Response<Object>> updateStandardLoad(CarStandardLoadRequest request);

        Observable<Response<Object>> addGoods(AddGoodsRequest request);

        Observable<ResponseArray<SourceTypeModel>> findMediumByList2(SourceTypeListRequest request);

        Observable<Response<Object>> signContract(SignContractModel request);

        Observable<Response<Object>> updateCustomer(ChangeCustomerRequest request);

        Observable<Response<Object>> saveCustomerData(CustomerRequest customerRequest);

        Observable<Response<ContractDetailModel>> downloadingContract(String contractId, String fileType);

        /**
         * Accepts a raw String-to-String map, so the parameter names are chosen by the caller
         * instead of being fixed by a request class.
         */
        Observable<Response<Object>> sendVerificationContract(Map<String, String> param);

        Observable<Response<Object>> getContractValidateCode(String phone);

        Observable<Response<Object>> verificationCodeContract(VerificationCodeContractRequest verificationCodeContractRequest);

        /**
         * findCarById and deleteCar both take CarDeleteRequest, so one request type serves both
         * lookup and deletion; drivers, addresses and contacts follow the same pattern with their
         * own request types.
         */
        Observable<Response<CarModel>> findCarById(CarDeleteRequest request);

        Observable<Response<Object>> deleteCar(CarDeleteRequest request);

        /**
         * Takes a map of OkHttp RequestBody parts rather than a request object, so every field is
         * sent as its own body, and the presenter's CarUpdateRequest has to be converted into this
         * map.
         */
        Observable<Response<Object>> saveOrUpdateCar(Map<String, RequestBody> params);

        Observable<Response<CarListModel>> findCarByList(CarListRequest request);

        Observable<Response<DriverModel>> findDriverById(DriverDeleteRequest request);

        Observable<Response<Object>> deleteDriver(DriverDeleteRequest request);

        /**
         * Like saveOrUpdateCar, receives a map of RequestBody parts, which here has to be built
         * from the presenter's DriverUpdateRequest.
         */
        Observable<Response<Object>> saveOrUpdateDriver(Map<String, RequestBody> params);

        Observable<Response<DriverListModel>> findDriverByList(DriverListRequest request);

        Observable<Response<DriverStatisticsModel>> statisticsDriver();

        Observable<Response<CarStatisticsModel>> statisticsCar();

        Observable<Response<PlaceModel>> findAddressById(AddressDeleteRequest request);

        Observable<Response<Object>> deleteAddress(AddressDeleteRequest request);

        Observable<Response<ContactModel>> findContactsById(ContactsDeleteRequest request);

        Observable<Response<Object>> deleteContacts(ContactsDeleteRequest request);

        Observable<Response<Object>> saveOrUpdateContacts(ContactsUpdateRequest request);

        Observable<Response<ContactListModel>> findContactsByList(ContactsListRequest request);

        Observable<Response<ActivityRulesModel>> findActivityRules(ActivityRulesRequest request);

        /**
         * Returns a ResponseArray of CarModel, the same model findCarById returns singly, for the
         * CarDispatchListRequest built from a plate number and an order id.
         */
        Observable<ResponseArray<CarModel>> findDispatchCarList(CarDispatchListRequest request);

        Observable<ResponseArray<AdInfoInModel>> findAdInfoInMobile(int postion, int adType);

        Observable<Response<Object>> createJtapAccount(ApplyJtapAcountRequest applyJtapAcountRequest);

        /**
         * Returns one VersionInfoModel, while findVersionInfo takes a platform type and a current
         * version and returns an array of them.
         */
        Observable<Response<VersionInfoModel>> getVersionInfo();

        Observable<Response<FindEntInfoModel>> findEntList(EntListRequest entListRequest);

        Observable<Response<UnDataModel>> findUn(UnRequest unRequest);

        Observable<Response<FirmEleContractInfoModel>> getEleContractAccountInfo(String appId);

        /**
         * Returns a plain String payload, as do savePersonOpenEleContract,
         * saveCompanyOpenEleContract and getEleContractShortLink.
         */
        Observable<Response<String>> getIsOpenEleContract(String appId);

        Observable<ResponseArray<VersionInfoModel>> findVersionInfo(String platformType, String currentVersion);

        Observable<Response<ContractModel>> getEleContractList(ContractRequest contractRequest);

        Observable<Response<String>> savePersonOpenEleContract(PersonEleContractRequest contractRequest);

        Observable<Response<String>> saveCompanyOpenEleContract(CompanyEleContractRequest contractRequest);

        Observable<Response<String>> getEleContractShortLink(EleContractShortLinkRequest contractShortLinkRequest);

        Observable<Response<AnpeiStatusModel>> getAnpeiAccountStatus(String appId);
    }

    interface Presenter {
        void findDict(String dictType);

        /**
         * Takes a page number beside the request, while the model's findAddressByList accepts only
         * the request; the car, driver and contact list calls have the same split.
         */
        void findAddressByList(AddressListRequest request, int pageNum);

        void saveOrUpdateAddress(AddressUpdateRequest request);

        void sealQuery(SealQueryRequest request);

        void saveTransportCompany(SaveTransportCompanyModel request);

        /**
         * Takes page number, page size and keywords all as Strings, which have to be packed into
         * the model's GoodsRequest.
         */
        void findGoodsPage(String pageNum, String pageSize, String keywords);

        void updateStandardLoad(CarStandardLoadRequest request);

        void addGoods(AddGoodsRequest request);

        void findMediumByList2(SourceTypeListRequest request);

        void signContract(SignContractModel request);

        void updateCustomer(ChangeCustomerRequest request);

        /**
         * Named saveCustomer here but corresponds to the model's saveCustomerData, which takes the
         * same CustomerRequest.
         */
        void saveCustomer(CustomerRequest customerRequest);

        void downloadingContract(String contractId, String fileType);

        void sendVerificationContract(Map<String, String> param);

        void getContractValidateCode(String phone);

        void verificationCodeContract(VerificationCodeContractRequest request);

        /**
         * Takes a raw id, while the model's findCarById expects a CarDeleteRequest; deleteCar,
         * findDriverById, deleteDriver, deleteAddress and deleteContacts have the same gap between
         * a String and a request object.
         */
        void findCarById(String id);

        void deleteCar(String id);

        /**
         * Takes a typed CarUpdateRequest, but the model needs Map<String, RequestBody>, so each
         * field has to become a RequestBody part; saveOrUpdateDriver needs the same conversion.
         */
        void saveOrUpdateCar(CarUpdateRequest carUpdateRequest);

        void findCarByList(CarListRequest carListRequest, int pageNum);

        void findDriverById(String id);

        void deleteDriver(String id);

        void saveOrUpdateDriver(DriverUpdateRequest driverUpdateRequest);

        void findDriverByList(DriverListRequest driverListRequest, int pageNum);

        void statisticsDriver();

        void statisticsCar();

        /**
         * Unlike findCarById and findDriverById, takes the AddressDeleteRequest directly, and
         * findContactsById likewise takes its request object.
         */
        void findAddressById(AddressDeleteRequest request);

        void deleteAddress(String id);

        void findContactsById(ContactsDeleteRequest request);

        void deleteContacts(String id);

        void saveOrUpdateContacts(ContactsUpdateRequest request);

        void findContactsByList(ContactsListRequest request, int pageNum);

        void findActivityRules(ActivityRulesRequest activityRulesRequest);

        /**
         * Plate number and order id are passed as Strings.
         */
        void findDispatchCarList(String plateNumber, String orderId);

        /**
         * Has no parameters, whereas the model's findAdInfoInMobile needs postion and adType, so
         * the presenter alone decides both values.
         */
        void findAdInfoInMobile();

        void createJtapAccount(ApplyJtapAcountRequest applyJtapAcountRequest);

        void getVersionInfo();

        void findEntList(EntListRequest entListRequest);

        void findUn(UnRequest unRequest);

        void getEleContractAccountInfo(String appId);

        void getIsOpenEleContract(String appId);

        void findVersionInfo(String platformType, String currentVersion);

        void getEleContractList(ContractRequest contractRequest);

        void savePersonOpenEleContract(PersonEleContractRequest contractRequest);

        void saveCompanyOpenEleContract(CompanyEleContractRequest contractRequest);

        void getEleContractShortLink(EleContractShortLinkRequest contractShortLinkRequest);

        void getAnpeiAccountStatus(String appId);
    }

    interface View {
        /**
         * With dozens of presenter calls sharing one untyped success callback, the tag is what
         * lets the view tell results apart and know what to cast data to.
         */
        void onSuccess(String tag, Object data);

        void onFail(String tag, String msg);
    }
}
