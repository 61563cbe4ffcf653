/*
 * Screen for entering or editing a weigh-ticket voucher for one vehicle task, with net, tare and
 * gross weights plus a photo of the ticket. A picked photo goes from TakePhoto's takeSuccess to
 * the presenter's file upload. The upload reply in onSuccess adds the image to the list shared
 * with the adapter and, once an access token has arrived, sends the image for OCR, whose reply
 * fills the weight fields. Commit validates the form, builds the upload request and sends it only
 * after the user confirms a dialog. Every presenter reply returns through onSuccess or onFail,
 * keyed by a flag string, and both hide the loading view.
 */
package com.zaldavik.activity.transaction.certificates;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhouwei.library.CustomPopWindow;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.manage.PhotoPreviewActivity;
import com.zaldavik.adapter.manage.PicListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IVoucherContract;
import com.zaldavik.model.reponseModel.BdAccessTokenModel;
import com.zaldavik.model.reponseModel.BoundVoucherUploadModel;
import com.zaldavik.model.reponseModel.CarOrderModel;
import com.zaldavik.model.reponseModel.PicModel;
import com.zaldavik.model.requestModel.voucher.BdOcrPoundsModel;
import com.zaldavik.model.requestModel.voucher.BoundVoucherUploadRequest;
import com.zaldavik.model.requestModel.voucher.FileUploadRequest;
import com.zaldavik.presenter.VoucherPresenter;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.PhotoHelper;
import com.zaldavik.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public class TransactionBoundActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, IVoucherContract.View {
    private ImageView ivBack;
    private RecyclerView rvContent;
    private TakePhoto takePhoto;
    private CustomPopWindow popPhotoChoose;
    private InvokeParam invokeParam;
    private PhotoHelper photoHelper;
    /**
     * Dispatch type copied into the request; processLogic overwrites the initial 1 with the intent
     * extra, which falls back to 0 when the extra is absent.
     */
    private int type = 1;
    private IVoucherContract.Presenter voucherPresenter;
    /**
     * Backing list of uploaded pictures, handed as the same instance to the adapter, so additions
     * here show after a notify call; it is created in initAdapter, so every method reading it
     * depends on initView having run first.
     */
    private List<PicModel> listPosition;
    private PicListAdapter picListAdapter;
    /**
     * Built fresh by commitData and kept in a field because the dialog's sure callback sends it
     * later.
     */
    private BoundVoucherUploadRequest request;
    /**
     * Null until the token reply arrives; while it is null, uploaded photos are not sent for OCR.
     */
    private BdAccessTokenModel mBdAccessTokenModel;
    private ImageView iv_pic_add;
    private EditText mEtCrossWeight, mEtTareWeight, mEtNetWeight;
    /**
     * Track entry passed by the caller; a non-null ticket on it means an existing voucher is being
     * edited rather than created.
     */
    private CarOrderModel.TrackListModel boundInfoModel;
    private View clRoot;
    private TextView tv_car_num;
    private CarOrderModel mCarOrderModel;
    private View mBtnCommit;
    /**
     * Maximum number of photos; when the list reaches this size the add button is hidden.
     */
    private final int numPhoto = 1;
    private TextView tvTitleName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_bound;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        clRoot = findViewById(R.id.clRoot);
        ivBack = findViewById(R.id.ivBack);
        tvTitleName = findViewById(R.id.tv_title_name);
        rvContent = findViewById(R.id.rvContent);
        mEtCrossWeight = findViewById(R.id.et_cross_weight);
        mEtTareWeight = findViewById(R.id.et_tare_weight);
        mEtNetWeight = findViewById(R.id.et_net_weight);
        tv_car_num = findViewById(R.id.tv_car_num);
        iv_pic_add = findViewById(R.id.iv_pic_add);
        mBtnCommit = findViewById(R.id.btn_commit);

        // Pictures scroll in a single horizontal row.
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        initAdapter();
    }


    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_pic_add.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        picListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_pic:
                    List<PicModel> data = picListAdapter.getData();
                    List<String> listImg = new ArrayList<>();
                    for (PicModel d : data) {
                        // Stored URLs are relative paths, so each is prefixed with the file-store
                        // base to give the preview screen loadable addresses, kept in adapter
                        // order so the tapped position points at the same image.
                        listImg.add("http://tms.example:10010/file-store" + d.getUrl());
                    }
                    Intent intent = new Intent(this, PhotoPreviewActivity.class);
                    intent.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", (ArrayList<String>) listImg);
                    intent.putExtra("EXTRA_CURRENT_POSITION", position);
                    TransactionBoundActivity.this.startActivity(intent);
                    break;
                case R.id.iv_delete:
                    // Removing a picture drops the count below the limit, so the add button is
                    // shown again.
                    picListAdapter.remove(position);
                    if (iv_pic_add.getVisibility() == View.GONE) {
                        iv_pic_add.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        photoHelper = PhotoHelper.of();
        Bundle bundle = getIntent().getExtras();
        // Reads the track model, dispatch type and order model that the calling screen put into
        // the intent extras.
        boundInfoModel = (CarOrderModel.TrackListModel) bundle.getSerializable("flag_cert_model");
        type = bundle.getInt("flag_dispatch_type", 0);
        mCarOrderModel = (CarOrderModel) bundle.getSerializable("data");

        voucherPresenter = new VoucherPresenter(this);

        tv_car_num.setText(mCarOrderModel.carNum);
        //修改传回来的实体内容
        if (boundInfoModel.ticket != null) {
            tvTitleName.setText("修改磅单");
            onRefresh();
        } else {
            //提交磅单凭证
            tvTitleName.setText("磅单");
        }
        // Shows the add button when nothing was prefilled; in edit mode the list already holds the
        // stored pictures.
        if (listPosition.size() < 1) {
            iv_pic_add.setVisibility(View.VISIBLE);
        }
        //获取accessToken
        voucherPresenter.findBdAccessToken();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.iv_pic_add:
                // The chooser opens only below the limit; with one photo already present and
                // numPhoto at 1, the tap just hides the button.
                if (listPosition.size() < numPhoto) {
                    iv_pic_add.setVisibility(View.VISIBLE);
                    showPhotoChoose();
                } else {
                    iv_pic_add.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_commit:
                commitData();
                break;
            default:
                break;

        }
    }

    /**
     * Requires a net weight and at least one picture, showing a toast and returning otherwise;
     * tare and gross may stay empty. Sending is deferred to the confirmation dialog.
     */
    private void commitData() {
        request = new BoundVoucherUploadRequest();
        //净重
        String netWeight = mEtNetWeight.getText().toString().trim();
        if (StringUtils.isEmpty(netWeight)) {
            showToast("请输入净重!");
            return;
        }
        if (listPosition.isEmpty()) {
            showToast("请上传榜单凭证图片!");
            return;
        }
        request.type = type;
        request.weight = netWeight;
        //皮重
        request.tareWeight = mEtTareWeight.getText().toString().trim();
        //毛重
        request.grossWeight = mEtCrossWeight.getText().toString().trim();
        //处理图片
        if (listPosition.size() > 1) {
            // Several pictures are joined with commas, so "/a.jpg" and "/b.jpg" give
            // "/a.jpg,/b.jpg", the same format onRefresh splits when it prefills.
            for (PicModel model : listPosition) {
                request.filePath = request.filePath == null ? model.getUrl() : request.filePath + "," + model.getUrl();
            }
        } else {
            request.filePath = listPosition.get(0).getUrl();
        }
        request.taskId = mCarOrderModel.taskId;
        request.goodsName = mCarOrderModel.wphtGoods.mediName;
        request.subtaskId = boundInfoModel.subtaskId;
        // The id is set only when editing, linking the upload to the existing ticket; a new
        // voucher leaves it unset.
        if (boundInfoModel.ticket != null) {
            request.id = boundInfoModel.ticket.id;
        }

        // Timestamp taken at the moment of commit, not when the dialog is confirmed.
        request.time = DateUtils.getYYYYMMDDHHMMSS();
        showAcceptDialog();

    }

    /**
     * Creates the shared picture list and binds the adapter to it; setListener and processLogic
     * both use these, so this must run before them.
     */
    private void initAdapter() {
        listPosition = new ArrayList<>();
        picListAdapter = new PicListAdapter(listPosition);
        rvContent.setAdapter(picListAdapter);

    }

    /**
     * 回显
     */
    public void onRefresh() {
        // Rebuilds the picture list from the stored comma-separated path, marking each entry with
        // status 1 as the upload reply does for new photos.
        String pictures = boundInfoModel.ticket.filePath;
        String[] split = pictures.split(",");
        for (String result : split) {
            PicModel model = new PicModel();
            model.setUrl(result);
            model.setStatus(1);
            listPosition.add(model);
        }
        picListAdapter.setNewData(listPosition);
        // A stored weight of 0 counts as unset and leaves the field empty; any other double is
        // shown through string concatenation, so 12 appears as "12.0".
        double weight = boundInfoModel.ticket.weight;
        if (weight != 0) {
            mEtNetWeight.setText(weight + "");
        }
        double grossWeight = boundInfoModel.ticket.grossWeight;
        if (grossWeight != 0) {
            mEtCrossWeight.setText(grossWeight + "");
        }
        double tareWeight = boundInfoModel.ticket.tareWeight;
        if (tareWeight != 0) {
            mEtTareWeight.setText(tareWeight + "");
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uses the compressed image path; an empty path skips the upload without any message.
        String filePath = result.getImage().getCompressPath();
        if (!StringUtils.isEmpty(filePath)) {
            FileUploadRequest request = new FileUploadRequest();
            request.type = "tms";
            request.file = filePath;
            // The loading view stays up until onSuccess or onFail answers this upload.
            showLoadingView();
            voucherPresenter.fileUpload(request);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.e("takeFail" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtils.e("takeCancel" + "操作被取消");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the call that invoke parked in invokeParam once the user answers the permission
        // prompt.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The TakePhoto helper receives the saved state before the base class's creation runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called before each TakePhoto operation through the invocation handler; when the
        // permission result is WAIT the parameters are kept so onRequestPermissionsResult can
        // finish the call later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets TakePhoto turn the camera or gallery result into takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Built lazily and wrapped by TakePhotoInvocationHandler so its calls pass through
            // invoke for permission checks; this activity serves as both the result listener and
            // the invoke listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void showPhotoChoose() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_choose_phone, null);
        handleLogic(contentView);
        // Full-width popup anchored to the bottom of the root view, dimming the background behind
        // it.
        popPhotoChoose = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);
    }

    private void handleLogic(View contentView) {
        View.OnClickListener listener = v -> {
            // The popup is dismissed first, whichever option was tapped.
            if (popPhotoChoose != null) {
                popPhotoChoose.dissmiss();
            }
            switch (v.getId()) {
                case R.id.tv_take_camera:
                    // Mode 1 is sent for the camera option and 2 for the gallery option; both
                    // share the same tag and limit constant.
                    photoHelper.onClick("boundchoose", 1, getTakePhoto(), Constants.FLAG_IMAGE_MUX_CHOOSE);
                    break;
                case R.id.tv_phone:
                    photoHelper.onClick("boundchoose", 2, getTakePhoto(), Constants.FLAG_IMAGE_MUX_CHOOSE);
                    break;
            }
        };

        contentView.findViewById(R.id.tv_take_camera).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_phone).setOnClickListener(listener);
    }

    /**
     * Shared failure path for every presenter request: clears the loading view and shows the
     * server message.
     */
    @Override
    public void onFail(String errCode, String errMsg) {
        hideLoadingView();
        showToast(errMsg);
    }

    @Override
    public void onSuccess(String flag, Object object) {
        hideLoadingView();
        switch (flag) {
            case "flag_bound_voucher_upload":
                showToast("上传成功");
                // Result code 10003 is returned to the calling screen before this one closes.
                setResult(10003);
                finish();
                break;
            case "flag_voucher_upload":
                List<BoundVoucherUploadModel> uploadModelList = (List<BoundVoucherUploadModel>) object;
                // Only the first entry of the upload reply is used.
                BoundVoucherUploadModel uploadModel = uploadModelList.get(0);
                PicModel picModel = new PicModel();
                String path = uploadModel.getUrl();
                picModel.setUrl(path);
                //表示上传成功
                picModel.setStatus(1);
                listPosition.add(picModel);
                // Reaching the limit hides the add button so no further photo can be picked.
                if (listPosition.size() == numPhoto) {
                    iv_pic_add.setVisibility(View.GONE);
                }
                picListAdapter.notifyDataSetChanged();
                // OCR gets the full URL built from the same base as the preview, and runs only if
                // the token reply has already arrived; otherwise the weights are left for manual
                // entry.
                String imgOcr = "http://tms.example:10010/file-store" + path;
                if (mBdAccessTokenModel != null) {
                    showLoadingView();
                    //上传完成之后开始 识别图片
                    voucherPresenter.ocrPounds(imgOcr, mBdAccessTokenModel.access_token);
                }
                break;
            case "flag_bd_access_token":
                mBdAccessTokenModel = (BdAccessTokenModel) object;
                break;
            case "flag_bd_ocr":
                //处理OCR识别
                BdOcrPoundsModel ocrPoundsModel = (BdOcrPoundsModel) object;
                List<BdOcrPoundsModel.WordsResultModel> wordsResult = ocrPoundsModel.words_result;
                // An empty OCR result leaves every field as the user typed it.
                if (wordsResult.isEmpty()) {
                    break;
                }
                // Only the first result and the first word of each weight list are read; each
                // value found replaces that field's text, and an empty list leaves the field
                // untouched.
                BdOcrPoundsModel.WordsResultModel resultModel = wordsResult.get(0);
                List<BdOcrPoundsModel.WordsResultModel.CrossWeightModel> crossWeight = resultModel.CrossWeight;
                List<BdOcrPoundsModel.WordsResultModel.NetWeightModel> netWeight = resultModel.NetWeight;
                List<BdOcrPoundsModel.WordsResultModel.TareWeightModel> tareWeight = resultModel.TareWeight;
                if (!crossWeight.isEmpty()) {
                    String word = crossWeight.get(0).word;
                    String weight = getWeightString(word);
                    mEtCrossWeight.setText(weight);
                }
                if (!tareWeight.isEmpty()) {
                    String word = tareWeight.get(0).word;
                    String weight = getWeightString(word);
                    mEtTareWeight.setText(weight);
                }
                if (!netWeight.isEmpty()) {
                    String word = netWeight.get(0).word;
                    String weight = getWeightString(word);
                    mEtNetWeight.setText(weight);
                }
                break;
        }
    }

    /**
     * Turns an OCR weight string into tonnes text: strips a trailing T, t or 吨, or else a trailing
     * KG or kg, or else three trailing characters when "(吨)" appears anywhere; anything
     * StringUtils.isNumeric then rejects becomes an empty string.
     */
    private String getWeightString(String weight) {
        if (StringUtils.isEmpty(weight)) return "";
        String s = weight.trim();
        int len = s.length();
        boolean isTon = s.endsWith("T") || s.endsWith("t") || s.endsWith("吨");
        if (isTon) {
            len -= 1;
            s = s.substring(0, len);
        } else {
            boolean isK = s.endsWith("KG") || s.endsWith("kg");
            if (isK) {
                len -= 2;
                s = s.substring(0, len);
            } else {
                if (s.contains("(吨)")) {
                    len -= 3;
                    s = s.substring(0, len);
                }
            }

        }
        //判断是否是字母
        if (!StringUtils.isNumeric(s)) {
            return "";
        }
        //判断是否具有小数点
        if (!s.contains(".")) {
            // Integers of five or more digits are read as kilograms and divided by 1000, so
            // "12340kg" becomes "12340" and then "12.34"; shorter integers such as "850", and
            // values with a decimal point that pass the check, are returned unchanged.
            if (s.length() >= 5) {
                return "" + Integer.parseInt(s) / 1000.0;
            } else {
                return s;
            }
        } else {
            return s;
        }


    }

    private void showAcceptDialog() {
        // Sends the request built by commitData only when the user confirms; cancel does nothing
        // and leaves the form as it was.
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                showLoadingView();
                voucherPresenter.boundVoucherUpload(request);
            }

            @Override
            public void cancel() {

            }
        }, R.string.sure, R.string.cancel, R.string.is_bound_up);
    }
}
