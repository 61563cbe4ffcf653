/*
 * Declares an MVP contract for supply listings, saved contacts and places, and price offers. The
 * Presenter takes loose strings or request objects, and for many calls the ISupplyModel
 * counterpart needs a different request type, so the presenter implementation has to assemble it
 * first. Model calls return RxJava Observables of Response or ResponseArray, and the View receives
 * results through a tagged success callback with an Object payload or a failure callback with a
 * String.
 */
package com.zaldavik.contract;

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
import com.zaldavik.model.requestModel.UserOpearationRequest;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

import retrofit2.http.Body;

/**
 * Function: 供求模块接口
 */
public interface ISupplyContract {
    interface Presenter{
        /**
         * userSysId must be packed into a SourceHistoryPlaceOrContactRequest, the same request
         * type that findHistoryLocation uses on the model.
         */
        void findContact(String userSysId);
        void addContact(String name, String phone, String remark);
        /**
         * Page number and size arrive as Strings, not ints, and go into a
         * SourceHistoryPlaceOrContactRequest; the model returns one HistoryLocationModel, not an
         * array.
         */
        void findHistoryLocation(String pageNum, String pageSize, String keywords);
        void addHistoryLocation(SourcePlaceAddRequest request);
        /**
         * Takes the same SourcePlaceAddRequest as addHistoryLocation but maps to a separate model
         * call.
         */
        void updateAddress(SourcePlaceAddRequest request);
        void countSupply();
        /**
         * The page is a separate presenter argument, while the model's findSupply takes only the
         * request.
         */
        void findSupply(SourceListRequest request, int page);
        void getTypeSupply(String dictType);
        void saveSupply(PublicGoodsRequest request);
        void findSupplyDetail(String id);
        void saveOrUpdateSupplyNew(SourcePublishNewRequest request);
        /**
         * The source id must be wrapped into a SourceDeleteRequest for the model.
         */
        void deleteSupply(String sourceId);
        void findInvitationSupply(String capacityId);
        void findSupplyInfoById(SupplyInfoRequest requestModel);
        /**
         * The only presenter method in this contract that returns a value, handing back a
         * UserOpearationRequest directly instead of answering through the View; neither it nor
         * saveUserOperationInfo has a model counterpart here.
         */
        UserOpearationRequest getUserOperationInfo();
        void saveUserOperationInfo(UserOpearationRequest requestModel);
        void invitationOffer(OfferInvitationRequest requestModel);

         /**
          * The source id must be wrapped into an OfferListRequest, the same request and element
          * type that myOfferList uses.
          */
         void offerList(String sourceId);

         /**
          * cancelOffer passes its id straight to the model, while deleteOffer needs the id wrapped
          * in an OfferDeleteRequest.
          */
         void cancelOffer(String id);

         void deleteOffer(String id);

         /**
          * All five arguments, including the price, arrive as Strings and must be combined into
          * one OfferInRequest for the model.
          */
         void saveOffer(String supplyId,String price,String numProvide,String offerRemark,String numDemand);

         void myOfferList(String id);
    }

    /**
     * Single results come in Response and lists in ResponseArray; offerList and myOfferList yield
     * the nested OfferListModel.OfferListBean items rather than OfferListModel itself.
     */
    interface ISupplyModel{
        Observable<ResponseArray<HistoryContactModel>> findContact(SourceHistoryPlaceOrContactRequest request);
        Observable<Response<Object>> addContact(SourceContactAddRequest request);
        Observable<Response<HistoryLocationModel>> findHistoryLocation(SourceHistoryPlaceOrContactRequest request);
        Observable<Response<Object>> addHistoryLocation(SourcePlaceAddRequest request);
        Observable<Response<Object>> updateAddress(SourcePlaceAddRequest request);
        Observable<Response<SupplyCountModel>> countSupply();
        Observable<Response<SourceListModel>> findSupply(SourceListRequest request);
        /**
         * Takes the dictType string directly, with no request wrapper.
         */
        Observable<ResponseArray<GoodsTypeModel>> getTypeSupply(String dictType);
        Observable<Response<PublishGoodsSuccessModel>> saveSupply(PublicGoodsRequest request);
        Observable<Response<SourceDetailModel>> findSupplyDetail(String id);
        Observable<Response<SaveSupplyModel>> saveOrUpdateSupplyNew(SourcePublishNewRequest request);
        Observable<Response<Object>> deleteSupply(@Body SourceDeleteRequest request);
        Observable<ResponseArray<TransportInvitationModel>> findInvitationSupply(SourceInvitationRequest request);
        Observable<Response<SupplyInfoModel>> findSupplyInfoById(SupplyInfoRequest request);
        Observable<Response<Object>> invitationOffer(OfferInvitationRequest request);

         Observable<ResponseArray<OfferListModel.OfferListBean>> offerList(OfferListRequest request);

         Observable<Response<Object>> cancelOffer(String id);

         Observable<Response<Object>> deleteOffer(OfferDeleteRequest request);

         Observable<ResponseArray<OfferListModel.OfferListBean>> myOfferList(OfferListRequest request);

         Observable<Response<Object>> saveOffer(OfferInRequest request);
    }

    interface View{
        void onSuccess(String Tag, Object result);
        void onFail(String Tag, String result);
    }
}
