/*
 * Passes each supply-and-offer operation of ISupplyContract.ISupplyModel to the same-named method
 * on the object returned by NetWorkManager.getRequest(), and hands back that method's Observable
 * unchanged. No fields are kept, and the request object is looked up again on every call instead
 * of being cached. findSupply is the only method here that alters its argument, writing the
 * default page size into it before forwarding. Single results come typed as Response, while goods
 * types, contacts, invitations and both offer lists come as ResponseArray.
 */
package com.zaldavik.model;

import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.reponseModel.GoodsTypeModel;
import com.zaldavik.model.reponseModel.HistoryContactModel;
import com.zaldavik.model.reponseModel.HistoryLocationModel;
import com.zaldavik.model.reponseModel.OfferListModel;
import com.zaldavik.model.reponseModel.PublishGoodsSuccessModel;
import com.zaldavik.model.reponseModel.SaveSupplyModel;
import com.zaldavik.model.reponseModel.SourceDetailModel;
import com.zaldavik.model.reponseModel.SourceListModel;
import com.zaldavik.model.reponseModel.SupplyCountModel;
import com.zaldavik.model.reponseModel.SupplyInfoModel;
import com.zaldavik.model.reponseModel.TransportInvitationModel;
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
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

/**
 * 供应、需求--次接口
 */
public class SupplyModelNetImpl implements ISupplyContract.ISupplyModel {

    /**
     * Sends no argument, so nothing on this side narrows what is counted; the reply is a
     * SupplyCountModel inside a Response.
     */
    @Override
    public Observable<Response<SupplyCountModel>> countSupply() {
        return NetWorkManager.getRequest().countSupply();
    }

    /**
     * The dictionary type is passed through as given, with no check for null or empty.
     */
    @Override
    public Observable<ResponseArray<GoodsTypeModel>> getTypeSupply(String dictType) {
        return NetWorkManager.getRequest().getTypeSupply(dictType);
    }

    @Override
    public Observable<Response<SourceListModel>> findSupply(SourceListRequest request) {
        // Replaces any page size the caller set with Constants.DEFAULT_PAGE_SIZE, so every supply
        // list request asks for the same size. The setter runs on the caller's own request object,
        // so the value is still there if that object is reused for the next page.
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        return NetWorkManager.getRequest().findSupply(request);
    }

    @Override
    public Observable<Response<SourceDetailModel>> findSupplyDetail(String id) {
        // The id is forwarded as given, and cancelOffer below does the same: an empty or null id
        // reaches the request object without any check here.
        return NetWorkManager.getRequest().findSupplyDetail(id);
    }

    @Override
    public Observable<Response<Object>> cancelOffer(String id) {
        return NetWorkManager.getRequest().cancelOffer(id);
    }

    @Override
    public Observable<Response<Object>> saveOffer(OfferInRequest request) {
        return NetWorkManager.getRequest().saveOffer(request);
    }

    @Override
    public Observable<Response<Object>> invitationOffer(OfferInvitationRequest request) {
        return NetWorkManager.getRequest().invitationOffer(request);
    }

    @Override
    public Observable<Response<Object>> deleteOffer(OfferDeleteRequest request) {
        return NetWorkManager.getRequest().deleteOffer(request);
    }

    /**
     * Publishes through a different request type and result than saveOrUpdateSupplyNew: this path
     * replies with PublishGoodsSuccessModel, the other with SaveSupplyModel.
     */
    @Override
    public Observable<Response<PublishGoodsSuccessModel>> saveSupply(PublicGoodsRequest request) {
        return NetWorkManager.getRequest().saveSupply(request);
    }

    @Override
    public Observable<Response<SaveSupplyModel>> saveOrUpdateSupplyNew(SourcePublishNewRequest request) {
        return NetWorkManager.getRequest().saveOrUpdateSupplyNew(request);
    }

    /**
     * Takes the same SourcePlaceAddRequest type as updateAddress, so the endpoint reached depends
     * only on which of the two methods is called.
     */
    @Override
    public Observable<Response<Object>> addHistoryLocation(SourcePlaceAddRequest request) {
        return NetWorkManager.getRequest().addHistoryLocation(request);
    }

    @Override
    public Observable<Response<Object>> updateAddress(SourcePlaceAddRequest request) {
        return NetWorkManager.getRequest().updateAddress(request);
    }

    /**
     * Shares its request type with findContact, but the location history arrives as one Response
     * object while contacts arrive as a ResponseArray.
     */
    @Override
    public Observable<Response<HistoryLocationModel>> findHistoryLocation(SourceHistoryPlaceOrContactRequest request) {
        return NetWorkManager.getRequest().findHistoryLocation(request);
    }

    @Override
    public Observable<Response<Object>> addContact(SourceContactAddRequest request) {
        return NetWorkManager.getRequest().addContact(request);
    }

    @Override
    public Observable<ResponseArray<HistoryContactModel>> findContact(SourceHistoryPlaceOrContactRequest request) {
        return NetWorkManager.getRequest().findContact(request);
    }

    @Override
    public Observable<Response<Object>> deleteSupply(SourceDeleteRequest request) {
        return NetWorkManager.getRequest().deleteSupply(request);
    }

    @Override
    public Observable<ResponseArray<TransportInvitationModel>> findInvitationSupply(SourceInvitationRequest request) {
        return NetWorkManager.getRequest().findInvitationSupply(request);
    }

    /**
     * Uses the same request and element types as offerList; the two differ only in the endpoint
     * they call.
     */
    @Override
    public Observable<ResponseArray<OfferListModel.OfferListBean>> myOfferList(OfferListRequest request) {
        return NetWorkManager.getRequest().myOfferList(request);
    }

    @Override
    public Observable<Response<SupplyInfoModel>> findSupplyInfoById(SupplyInfoRequest request) {
        return NetWorkManager.getRequest().findSupplyInfoById(request);
    }

    @Override
    public Observable<ResponseArray<OfferListModel.OfferListBean>> offerList(OfferListRequest request) {
        return NetWorkManager.getRequest().offerList(request);
    }
}
