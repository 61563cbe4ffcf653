/*
 * Implements the public model contract by forwarding each call to the network service that
 * NetWorkManager.getRequest() returns. The calls cover contacts, addresses, drivers, cars,
 * dictionaries, version and ad info, customer and transport-company data, the EleContract
 * endpoints and goods. getRequest() is called on every invocation instead of keeping a reference,
 * and each Observable is returned unchanged, so threading, retries and error mapping are left to
 * whoever subscribes. Arguments pass through without checks, so a null request reaches the service
 * as is. Writes yield Response<Object>, while lookups carry a typed model in Response or a list in
 * ResponseArray.
 */
package com.zaldavik.model;

import com.zaldavik.contract.IPublicContract;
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
import com.zaldavik.model.requestModel.contacts.ContactsDeleteRequest;
import com.zaldavik.model.requestModel.contacts.ContactsListRequest;
import com.zaldavik.model.requestModel.contacts.ContactsUpdateRequest;
import com.zaldavik.model.requestModel.driver.DriverDeleteRequest;
import com.zaldavik.model.requestModel.driver.DriverListRequest;
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import static com.zaldavik.network.NetWorkManager.getRequest;

/**
 * Has no fields and no constructor logic, so any instance behaves the same as any other and one
 * can be created wherever the model is needed.
 */
public class PublicModelNetImpl implements IPublicContract.IPublicModel {

    /**
     * The payload type is Object, so the caller can judge the outcome only from the Response
     * wrapper, not from returned data.
     */
    @Override
    public Observable<Response<Object>> saveOrUpdateContacts(ContactsUpdateRequest request) {
        return getRequest().saveOrUpdateContacts(request);
    }

    @Override
    public Observable<Response<Object>> deleteContacts(ContactsDeleteRequest request) {
        return getRequest().deleteContacts(request);
    }

    /**
     * Reuses the ContactsDeleteRequest type that deleteContacts sends, so one request object built
     * for deletion can also drive this lookup.
     */
    @Override
    public Observable<Response<ContactModel>> findContactsById(ContactsDeleteRequest request) {
        return getRequest().findContactsById(request);
    }

    /**
     * All filtering comes from ContactsListRequest fields; the list arrives as one
     * ContactListModel inside Response, not as a ResponseArray.
     */
    @Override
    public Observable<Response<ContactListModel>> findContactsByList(ContactsListRequest request) {
        return getRequest().findContactsByList(request);
    }

    @Override
    public Observable<Response<Object>> saveOrUpdateAddress(AddressUpdateRequest request) {
        return getRequest().saveOrUpdateAddress(request);
    }

    @Override
    public Observable<Response<Object>> deleteAddress(AddressDeleteRequest request) {
        return getRequest().deleteAddress(request);
    }

    /**
     * Mirrors the contact pair: it shares AddressDeleteRequest with deleteAddress and yields a
     * PlaceModel.
     */
    @Override
    public Observable<Response<PlaceModel>> findAddressById(AddressDeleteRequest request) {
        return getRequest().findAddressById(request);
    }

    @Override
    public Observable<Response<AddressListModel>> findAddressByList(AddressListRequest request) {
        return getRequest().findAddressByList(request);
    }

    /**
     * Driver data is a caller-built map of okhttp3 RequestBody values keyed by string, handed over
     * untouched. Key names and content types must already match what the service method expects.
     */
    @Override
    public Observable<Response<Object>> saveOrUpdateDriver(Map<String, RequestBody> map) {
        return getRequest().saveOrUpdateDriver(map);
    }

    @Override
    public Observable<Response<Object>> deleteDriver(DriverDeleteRequest request) {
        return getRequest().deleteDriver(request);
    }

    /**
     * Same pattern as the contact and address lookups: DriverDeleteRequest serves both delete and
     * find.
     */
    @Override
    public Observable<Response<DriverModel>> findDriverById(DriverDeleteRequest request) {
        return getRequest().findDriverById(request);
    }

    @Override
    public Observable<Response<DriverListModel>> findDriverByList(DriverListRequest request) {
        return getRequest().findDriverByList(request);
    }

    /**
     * Takes no argument, so nothing in this call narrows which drivers the statistics cover.
     */
    @Override
    public Observable<Response<DriverStatisticsModel>> statisticsDriver() {
        return getRequest().statisticsDriver();
    }

    /**
     * Uses the same RequestBody map pattern as saveOrUpdateDriver, with the caller building every
     * part.
     */
    @Override
    public Observable<Response<Object>> saveOrUpdateCar(Map<String, RequestBody> map) {
        return getRequest().saveOrUpdateCar(map);
    }

    @Override
    public Observable<Response<Object>> deleteCar(CarDeleteRequest request) {
        return getRequest().deleteCar(request);
    }

    @Override
    public Observable<Response<CarModel>> findCarById(CarDeleteRequest request) {
        return getRequest().findCarById(request);
    }

    @Override
    public Observable<Response<CarListModel>> findCarByList(CarListRequest request) {
        return getRequest().findCarByList(request);
    }

    @Override
    public Observable<Response<CarStatisticsModel>> statisticsCar() {
        return getRequest().statisticsCar();
    }

    /**
     * Sent apart from saveOrUpdateCar, so this value can change without rebuilding the RequestBody
     * map.
     */
    @Override
    public Observable<Response<Object>> updateStandardLoad(CarStandardLoadRequest request) {
        return getRequest().updateStandardLoad(request);
    }


    /**
     * Returns ResponseArray instead of Response, so the SourceTypeModel items come in the list
     * wrapper.
     */
    @Override
    public Observable<ResponseArray<SourceTypeModel>> findMediumByList2(SourceTypeListRequest request) {
        return getRequest().findMediumByList2(request);
    }

    /**
     * Both arguments are String and go through in this order; swapping them would still compile
     * and send the wrong values.
     */
    @Override
    public Observable<ResponseArray<VersionInfoModel>> findVersionInfo(String platform, String channel) {
        return getRequest().findVersionInfo(platform, channel);
    }

    @Override
    public Observable<ResponseArray<CarModel>> findDispatchCarList(CarDispatchListRequest request) {
        return getRequest().findDispatchCarList(request);
    }

    /**
     * Argument-free counterpart of findVersionInfo that yields a single VersionInfoModel in
     * Response, not a ResponseArray.
     */
    @Override
    public Observable<Response<VersionInfoModel>> getVersionInfo() {
        return getRequest().getVersionInfo();
    }

    /**
     * positionId and siteId are both int, so a swapped order compiles without error and must be
     * avoided.
     */
    @Override
    public Observable<ResponseArray<AdInfoInModel>> findAdInfoInMobile(int positionId, int siteId) {
        return getRequest().findAdInfoInMobile(positionId, siteId);
    }

    @Override
    public Observable<Response<Object>> saveCustomerData(CustomerRequest request) {
        // The qualified NetWorkManager.getRequest() is the same method the static import reaches
        // elsewhere in this class.
        return NetWorkManager.getRequest().saveCustomerData(request);
    }

    /**
     * The contract name findGoodsPage maps to the service method findGoods, so a rename on either
     * side must keep the two linked.
     */
    @Override
    public Observable<Response<GoodsModel>> findGoodsPage(GoodsRequest request) {
        return NetWorkManager.getRequest().findGoods(request);
    }

    /**
     * dictType goes through as a plain string, and the entries come back as a DictModel list in
     * ResponseArray.
     */
    @Override
    public Observable<ResponseArray<DictModel>> findDict(String dictType) {
        return getRequest().findDict(dictType);
    }

    @Override
    public Observable<Response<FindEntInfoModel>> findEntList(EntListRequest request) {
        return NetWorkManager.getRequest().findEntList(request);
    }

    @Override
    public Observable<Response<Object>> saveTransportCompany(SaveTransportCompanyModel request) {
        return NetWorkManager.getRequest().saveTransportCompany(request);
    }

    @Override
    public Observable<Response<Object>> updateCustomer(ChangeCustomerRequest request) {
        return NetWorkManager.getRequest().updateCustomer(request);
    }

    @Override
    public Observable<Response<Object>> createJtapAccount(ApplyJtapAcountRequest request) {
        return getRequest().createJtapAccount(request);
    }

    /**
     * Keyed only by the customerCode string; the status comes back as one AnpeiStatusModel.
     */
    @Override
    public Observable<Response<AnpeiStatusModel>> getAnpeiAccountStatus(String customerCode) {
        return getRequest().getAnpeiAccountStatus(customerCode);
    }

    /**
     * The payload is a bare String that nothing here parses, so callers interpret it themselves.
     */
    @Override
    public Observable<Response<String>> getIsOpenEleContract(String customerCode) {
        return getRequest().getIsOpenEleContract(customerCode);
    }

    /**
     * The company and person variants below share the Response<String> result and differ only in
     * request type.
     */
    @Override
    public Observable<Response<String>> saveCompanyOpenEleContract(CompanyEleContractRequest request) {
        return getRequest().saveCompanyOpenEleContract(request);
    }

    @Override
    public Observable<Response<String>> savePersonOpenEleContract(PersonEleContractRequest request) {
        return getRequest().savePersonOpenEleContract(request);
    }

    @Override
    public Observable<Response<String>> getEleContractShortLink(EleContractShortLinkRequest request) {
        return getRequest().getEleContractShortLink(request);
    }

    @Override
    public Observable<Response<FirmEleContractInfoModel>> getEleContractAccountInfo(String customerCode) {
        return getRequest().getEleContractAccountInfo(customerCode);
    }

    @Override
    public Observable<Response<ContractModel>> getEleContractList(ContractRequest request) {
        return getRequest().getEleContractList(request);
    }

    /**
     * Takes just the customerCode string; like the other writes, the result is untyped Object.
     */
    @Override
    public Observable<Response<Object>> getContractValidateCode(String customerCode) {
        return getRequest().getContractValidateCode(customerCode);
    }

    @Override
    public Observable<Response<Object>> signContract(SignContractModel request) {
        return getRequest().signContract(request);
    }

    /**
     * Both parameters are String and are forwarded in this order, so mixing up customerCode and
     * contractType would compile but query the wrong contract.
     */
    @Override
    public Observable<Response<ContractDetailModel>> downloadingContract(String customerCode, String contractType) {
        return getRequest().downloadingContract(customerCode, contractType);
    }

    @Override
    public Observable<Response<String>> sealQuery(SealQueryRequest request) {
        return getRequest().sealQuery(request);
    }

    /**
     * Takes a raw string map rather than a request class, so key names are set by the caller and
     * never checked at compile time.
     */
    @Override
    public Observable<Response<Object>> sendVerificationContract(Map<String, String> map) {
        return getRequest().sendVerificationContract(map);
    }

    /**
     * Takes a typed request, unlike sendVerificationContract just above it.
     */
    @Override
    public Observable<Response<Object>> verificationCodeContract(VerificationCodeContractRequest request) {
        return getRequest().verificationCodeContract(request);
    }

    @Override
    public Observable<Response<Object>> addGoods(AddGoodsRequest request) {
        return getRequest().addGoods(request);
    }

    /**
     * Passes UnRequest through and returns a single UnDataModel.
     */
    @Override
    public Observable<Response<UnDataModel>> findUn(UnRequest request) {
        return getRequest().findUn(request);
    }

    @Override
    public Observable<Response<ActivityRulesModel>> findActivityRules(ActivityRulesRequest request) {
        return getRequest().findActivityRules(request);
    }
}
