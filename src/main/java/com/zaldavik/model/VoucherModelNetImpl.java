/*
 * Carries voucher and ticket operations of IVoucherContract.boundModel to the object from
 * NetWorkManager.getRequest(), returning each Observable unchanged. Most methods forward their
 * argument directly. voucherUpload instead assembles a multipart form body from the request's
 * fields and file before sending, and findBdAccessToken splits its request into three separate
 * values. The map-based uploads expect the caller to have built the RequestBody parts already, and
 * findBdAccessToken and ocrPounds return their models without a Response wrapper.
 */
package com.zaldavik.model;

import com.zaldavik.contract.IVoucherContract;
import com.zaldavik.model.reponseModel.BdAccessTokenModel;
import com.zaldavik.model.reponseModel.BoundVoucherModel;
import com.zaldavik.model.reponseModel.BoundVoucherUploadModel;
import com.zaldavik.model.reponseModel.OtherVoucherListModel;
import com.zaldavik.model.requestModel.voucher.BdAccessTokenRequest;
import com.zaldavik.model.requestModel.voucher.BdOcrPoundsModel;
import com.zaldavik.model.requestModel.voucher.BoundVoucherDeleteRequest;
import com.zaldavik.model.requestModel.voucher.BoundVoucherListRequest;
import com.zaldavik.model.requestModel.voucher.BoundVoucherUploadRequest;
import com.zaldavik.model.requestModel.voucher.VoucherListRequest;
import com.zaldavik.model.requestModel.voucher.VoucherNewListRequest;
import com.zaldavik.model.requestModel.voucher.VoucherUploadRequest;
import com.zaldavik.network.NetWorkManager;
import com.zaldavik.network.response.Response;
import com.zaldavik.network.response.ResponseArray;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 单据相关Model层
 */
public class VoucherModelNetImpl implements IVoucherContract.boundModel {

    @Override
    public Observable<Response<BoundVoucherModel>> findBoundVoucherById(BoundVoucherListRequest request) {
        // Delegates to findBoundVoucherByList, not to a method named after this one, so a change
        // to either must keep that mapping.
        return NetWorkManager.getRequest().findBoundVoucherByList(request);
    }

    @Override
    public Observable<Response<OtherVoucherListModel>> findVoucherByTaskId(VoucherListRequest request) {
        return NetWorkManager.getRequest().findVoucherByTaskId(request);
    }

    @Override
    public Observable<Response<Object>> boundVoucherUpload(BoundVoucherUploadRequest request) {
        return NetWorkManager.getRequest().boundVoucherUpload(request);
    }

    @Override
    public Observable<ResponseArray<BoundVoucherUploadModel>> boundVoucherUploadNew(Map<String, RequestBody> params) {
        // Each map entry is sent as the caller built it, and keys and RequestBody content types
        // are neither checked nor added here. fileUpload and voucherUploadNew below behave the
        // same way.
        return NetWorkManager.getRequest().boundVoucherUploadNew(params);
    }

    @Override
    public Observable<ResponseArray<BoundVoucherUploadModel>> voucherUpload(VoucherUploadRequest request) {
        // Builds a multipart/form-data body; setType(MultipartBody.FORM) is what makes it form
        // data instead of OkHttp's default multipart/mixed. Each field part gets a filename equal
        // to its field name because the three-argument addFormDataPart is used. String.valueOf
        // turns the values to text, so a null object reference becomes the text null. Parts are
        // added in call order, with the file last.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", "id",
                        RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), String.valueOf(request.getId())))
                .addFormDataPart("type","type",
                        RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), String.valueOf(request.getType())))
                .addFormDataPart("orderId","orderId",
                        RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), String.valueOf(request.getOrderId())))
                .addFormDataPart("plateNumber","plateNumber",
                        RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), String.valueOf(request.getPlateNumber())))
                .addFormDataPart("taskId","taskId",
                        RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), String.valueOf(request.getTaskId())))
                .addFormDataPart("file", "file",
                        RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), request.getFile()));
        // The built body is passed whole, so the request object receives no separate per-field
        // arguments.
        MultipartBody body = builder.build();
        return NetWorkManager.getRequest().voucherUpload(body);
    }

    @Override
    public Observable<ResponseArray<BoundVoucherUploadModel>> fileUpload(Map<String, RequestBody> params) {
        return NetWorkManager.getRequest().fileUpload(params);
    }

    @Override
    public Observable<ResponseArray<BoundVoucherUploadModel>> voucherUploadNew(Map<String, RequestBody> params) {
        return NetWorkManager.getRequest().voucherUploadNew(params);
    }

    @Override
    public Observable<Response<Object>> boundVoucherDelete(BoundVoucherDeleteRequest request) {
        return NetWorkManager.getRequest().boundVoucherDelete(request);
    }

    @Override
    public Observable<Response<BoundVoucherModel>> findTicketByTaskId(VoucherNewListRequest request) {
        return NetWorkManager.getRequest().findTicketByTaskId(request);
    }

    @Override
    public Observable<BdAccessTokenModel> findBdAccessToken(BdAccessTokenRequest request) {
        // Reads the three public fields of the request and passes them as separate values in the
        // order grant_type, client_id, client_secret.
        return NetWorkManager.getRequest().findBdAccessToken(request.grant_type,request.client_id,request.client_secret);
    }

    @Override
    public Observable<BdOcrPoundsModel> ocrPounds(String image,String access_token) {
        // the request takes the arguments in reverse order
        return NetWorkManager.getRequest().ocrPounds(access_token,image);
    }
}
