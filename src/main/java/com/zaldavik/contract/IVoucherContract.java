/*
 * Declares the voucher screen's three roles: a View that gets results, a Presenter that the screen
 * calls, and a boundModel that issues the RxJava network calls. Presenter methods take plain ids
 * or request objects and return nothing. boundModel methods return Observables, often taking a
 * request object or a multipart map of RequestBody parts instead. Results come back to the View as
 * one success or failure callback, told apart by a flag string.
 */
package com.zaldavik.contract;

import com.zaldavik.model.reponseModel.BdAccessTokenModel;
import com.zaldavik.model.reponseModel.BoundVoucherModel;
import com.zaldavik.model.reponseModel.BoundVoucherUploadModel;
import com.zaldavik.model.reponseModel.OtherVoucherListModel;
import com.zaldavik.model.requestModel.voucher.BdAccessTokenRequest;
import com.zaldavik.model.requestModel.voucher.BdOcrPoundsModel;
import com.zaldavik.model.requestModel.voucher.BoundVoucherDeleteRequest;
import com.zaldavik.model.requestModel.voucher.BoundVoucherListRequest;
import com.zaldavik.model.requestModel.voucher.BoundVoucherUploadRequest;
import com.zaldavik.model.requestModel.voucher.FileUploadRequest;
import com.zaldavik.model.requestModel.voucher.VoucherListRequest;
import com.zaldavik.model.requestModel.voucher.VoucherNewListRequest;
import com.zaldavik.model.requestModel.voucher.VoucherUploadRequest;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface IVoucherContract {
    /**
     * Every outcome comes back through these two callbacks, so the implementer must switch on flag
     * to know which call finished.
     */
    interface View {
        void onSuccess(String flag, Object data);

        void onFail(String flag, String message);
    }

    interface Presenter {
        //凭证数据
        void findVoucherByTaskId(String id,int noSendStatus);
        void fileUpload(FileUploadRequest request);
        void voucherUpload(VoucherUploadRequest request);


        //绑定来源
        void findBoundVoucherById(String id,int  type);
        void boundVoucherUpload(BoundVoucherUploadRequest request);
        void boundVoucherDelete(BoundVoucherDeleteRequest request);
        void findBdAccessToken();
        void ocrPounds(String image,String token);
        void voucherUploadNew(VoucherUploadRequest request);
        void boundVoucherUploadNew(BoundVoucherUploadRequest request);
        void findTicketByTaskId(String taskId);
    }

    /**
     * Most calls are wrapped in Response or ResponseArray. The access-token and OCR calls return
     * their model type directly.
     */
    interface boundModel {
        Observable<Response<OtherVoucherListModel>> findVoucherByTaskId(VoucherListRequest request);
        Observable<ResponseArray<BoundVoucherUploadModel>> voucherUpload(VoucherUploadRequest request);

        Observable<Response<BoundVoucherModel>> findBoundVoucherById(BoundVoucherListRequest request);
         Observable<Response<Object>>  boundVoucherUpload(BoundVoucherUploadRequest request);
        Observable<Response<Object>> boundVoucherDelete(BoundVoucherDeleteRequest request);
        Observable<BdAccessTokenModel> findBdAccessToken(BdAccessTokenRequest request);
        Observable<BdOcrPoundsModel> ocrPounds(String image,String token);

        /**
         * The upload calls take a map of multipart parts keyed by field name rather than a request
         * object.
         */
        Observable<ResponseArray<BoundVoucherUploadModel>> fileUpload(Map<String, RequestBody> params);

        Observable<ResponseArray<BoundVoucherUploadModel>> voucherUploadNew(Map<String, RequestBody> params);
        Observable<ResponseArray<BoundVoucherUploadModel>> boundVoucherUploadNew(Map<String, RequestBody> params);

        /**
         * Returns the same BoundVoucherModel type as findBoundVoucherById, but is queried with a
         * VoucherNewListRequest.
         */
        Observable<Response<BoundVoucherModel>> findTicketByTaskId(VoucherNewListRequest request);
    }
}
