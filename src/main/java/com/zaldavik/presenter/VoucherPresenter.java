/*
 * Turns voucher requests from the view into calls on VoucherModelNetImpl and reports each outcome
 * back to the view. Each request method builds its request object or multipart map and passes the
 * model's observable through ResponseTransformer: handleResult for a single object,
 * handleResultArray for lists. It then applies the shared scheduler setup and subscribes. Success
 * goes to iMvpView.onSuccess with a flag string naming the call, and failure goes to onFail with a
 * code and text. Every subscription is added to the one CompositeDisposable created in the
 * constructor, which is handed with the view to BasePresenter.clearOnDestroy.
 */
package com.zaldavik.presenter;

import com.zaldavik.contract.IVoucherContract;
import com.zaldavik.model.VoucherModelNetImpl;
import com.zaldavik.model.requestModel.voucher.BdAccessTokenRequest;
import com.zaldavik.model.requestModel.voucher.BoundVoucherDeleteRequest;
import com.zaldavik.model.requestModel.voucher.BoundVoucherListRequest;
import com.zaldavik.model.requestModel.voucher.BoundVoucherUploadRequest;
import com.zaldavik.model.requestModel.voucher.FileUploadRequest;
import com.zaldavik.model.requestModel.voucher.VoucherListRequest;
import com.zaldavik.model.requestModel.voucher.VoucherNewListRequest;
import com.zaldavik.model.requestModel.voucher.VoucherUploadRequest;
import com.zaldavik.network.Exception.ApiException;
import com.zaldavik.network.netutil.NetUtils;
import com.zaldavik.network.response.ResponseTransformer;
import com.zaldavik.network.schedulers.SchedulerProvider;
import com.zaldavik.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 运单回单
 */
public class VoucherPresenter implements IVoucherContract.Presenter {

    /**
     * Receives every result; the flag string passed to onSuccess is how it tells calls apart, and
     * several calls share one flag.
     */
    private IVoucherContract.View iMvpView;
    /**
     * Built in the constructor; every request method gets its observable from this one instance.
     */
    private VoucherModelNetImpl voucherModel;
    /**
     * Collects every subscription made by the request methods, so disposing it cancels all pending
     * calls at once.
     */
    private CompositeDisposable mDisposable;

    /**
     * Every callback calls the view directly, so it has to be non-null; the composite is created
     * before clearOnDestroy so that helper receives the live instance the methods below add to.
     */
    public VoucherPresenter(IVoucherContract.View iMvpView) {
        this.iMvpView = iMvpView;
        this.voucherModel = new VoucherModelNetImpl();
        this.mDisposable = new CompositeDisposable();
        BasePresenter.clearOnDestroy(iMvpView, mDisposable);
    }

    @Override
    public void boundVoucherUpload(BoundVoucherUploadRequest model) {
        // Single-object call: the view gets the unwrapped result under flag_bound_voucher_upload,
        // or onFail with the ApiException's code and display message.
        Disposable disposable = voucherModel.boundVoucherUpload(model)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                    if (o != null) {
                        LogUtils.e("boundVoucherUpload" + o);
                    }
                    iMvpView.onSuccess("flag_bound_voucher_upload", o);
                }, e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    /**
     * 回单上传
     */
    @Override
    public void voucherUpload(VoucherUploadRequest request) {
        // List call: the list produced by handleResultArray reaches the view under
        // flag_voucher_upload.
        Disposable disposable = voucherModel.voucherUpload(request)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    if (list != null) {
                        LogUtils.e("voucherUpload" + list);
                    }
                    iMvpView.onSuccess("flag_voucher_upload", list);
                }, e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void fileUpload(FileUploadRequest request) {
        // Multipart parts keyed by field name; type is always sent, and the file part only when a
        // path is given.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("type", NetUtils.toRequestBody(request.type));
        if (request.file != null) {
            // The media subtype is the text after the last dot, so /sdcard/pics/a.jpg gives
            // image/jpg; with no dot, lastIndexOf yields -1 and the whole path becomes the
            // subtype.
            RequestBody body = RequestBody.create(MediaType.parse("image/" + request.file.substring(request.file.lastIndexOf(".") + 1)), new File(request.file));
            // The key carries a filename inside the part name: for the path above it becomes
            // file"; filename="a.jpg, so when placed in a quoted Content-Disposition name it
            // closes the name and adds a filename parameter.
            map.put(String.format("file\"; filename=\"" + request.file.substring(request.file.lastIndexOf("/") + 1)),
                    body);
        }
        // Logs with the voucherUpload label and reports under flag_voucher_upload, so the view
        // sees this result the same way as a voucherUpload result.
        Disposable disposable = voucherModel.fileUpload(map)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    if (list != null) {
                        LogUtils.e("voucherUpload" + list);
                    }
                    iMvpView.onSuccess("flag_voucher_upload", list);
                }, e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void voucherUploadNew(VoucherUploadRequest request) {
        // Builds the form field by field; optional fields are left out when null rather than sent
        // empty.
        Map<String, RequestBody> map = new HashMap<>();
        if (request.getId() != null) {
            // Appending an empty string turns the id into its text form.
            map.put("id", NetUtils.toRequestBody(request.getId() + ""));
        }
        if (request.getRemark() != null) {
            map.put("remark", NetUtils.toRequestBody(request.getRemark()));
        }
        // taskId and orderId exclude each other: a non-null taskId is sent alone, otherwise
        // orderId is sent whatever its value.
        if (request.getTaskId() != null) {
            map.put("taskId", NetUtils.toRequestBody(request.getTaskId()));
        } else {
            map.put("orderId", NetUtils.toRequestBody(request.getOrderId()));
        }
        // String concatenation means a null type or plate number is sent as the text null rather
        // than left out.
        map.put("type", NetUtils.toRequestBody(request.getType() + ""));
        map.put("plateNumber", NetUtils.toRequestBody(request.getPlateNumber() + ""));
        LogUtils.e("111111文件数量" + request.getFiles().size());
        // Each file gets its own part with a generated name; two files give file0 with
        // loadVocherImg0.png and file1 with loadVocherImg1.png.
        for (int i = 0; i < request.getFiles().size(); i++) {
            map.put("file" + i + "\"; filename=\"" + "loadVocherImg" + i + ".png",
                    NetUtils.toRequestImgBody(request.getFiles().get(i)));
        }
        Disposable disposable = voucherModel.voucherUploadNew(map)
                .compose(ResponseTransformer.handleResultArray())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    if (list != null) {
                        LogUtils.e("voucherUploadNew" + list);
                    }
                    iMvpView.onSuccess("flag_voucher_upload", list);
                }, e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void boundVoucherDelete(BoundVoucherDeleteRequest request) {
        // Reports the unwrapped result under flag_bound_voucher_delete.
        Disposable disposable = voucherModel.boundVoucherDelete(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                    if (o != null) {
                        LogUtils.e("boundVoucherDelete" + o);
                    }
                    iMvpView.onSuccess("flag_bound_voucher_delete", o);
                }, e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void boundVoucherUploadNew(BoundVoucherUploadRequest request) {
    }

    /**
     * 根据id查询回单
     */
    @Override
    public void findBoundVoucherById(String id, int taskId) {
        // Wraps both identifiers into one request; the result comes back under
        // flag_bound_voucher_find_id, which findVoucherByTaskId and findTicketByTaskId also use.
        BoundVoucherListRequest request = new BoundVoucherListRequest(id, taskId);
        Disposable disposable = voucherModel.findBoundVoucherById(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("findBoundVoucherById" + model);
                    }
                    iMvpView.onSuccess("flag_bound_voucher_find_id", model);
                }, e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    /**
     * 根据运单id查询回单
     */
    @Override
    public void findVoucherByTaskId(String id, int taskId) {
        // Same shape as findBoundVoucherById, but with VoucherListRequest and the model's
        // findVoucherByTaskId, and the same result flag.
        VoucherListRequest request = new VoucherListRequest(id, taskId);
        Disposable disposable = voucherModel.findVoucherByTaskId(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("findVoucherByTaskId" + model);
                    }
                    iMvpView.onSuccess("flag_bound_voucher_find_id", model);
                }, e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void findTicketByTaskId(String taskId) {
        // Takes only a task id; its result also arrives as flag_bound_voucher_find_id.
        VoucherNewListRequest request = new VoucherNewListRequest(taskId);
        Disposable disposable = voucherModel.findTicketByTaskId(request)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> {
                    if (model != null) {
                        LogUtils.e("findTicketByTaskId" + model);
                    }
                    iMvpView.onSuccess("flag_bound_voucher_find_id", model);
                }, e -> iMvpView.onFail(((ApiException) e).getCode(), ((ApiException) e).getDisplayMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void findBdAccessToken() {
        BdAccessTokenRequest request = new BdAccessTokenRequest();
        // No ResponseTransformer here, so the raw model result reaches the view under
        // flag_bd_access_token, and an error is reported with its message as both code and text
        // instead of through ApiException.
        Disposable disposable = voucherModel.findBdAccessToken(request)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("flag_bd_access_token", model),
                        e -> iMvpView.onFail(e.getMessage(), e.getMessage()));
        mDisposable.add(disposable);
    }

    @Override
    public void ocrPounds(String image, String accessToken) {
        // Works like findBdAccessToken: the image and token go straight to the model, the raw
        // result is reported as flag_bd_ocr, and an error passes its message twice.
        Disposable disposable = voucherModel.ocrPounds(image, accessToken)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(model -> iMvpView.onSuccess("flag_bd_ocr", model),
                        e -> iMvpView.onFail(e.getMessage(), e.getMessage()));
        mDisposable.add(disposable);
    }
}
