/*
 * Runs the enterprise certification screen, where the user fills in a form with text fields and
 * nine document photos and submits it. On start the screen asks the user presenter for the current
 * enterprise record. The reply fills the fields and image views and sets how far the form can be
 * edited. Tapping a photo slot records the slot key in clickImg and opens a camera/gallery
 * chooser. TakePhoto returns a compressed file, which is uploaded. The upload reply is routed back
 * to the slot named by clickImg, and its relative path is stored. Submitting checks the required
 * fields, asks for confirmation, and sends everything in one request built from those stored paths
 * and the text fields.
 */
package com.zaldavik.activity.manage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.contract.IVoucherContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.BoundVoucherUploadModel;
import com.zaldavik.model.reponseModel.EntInfoModel;
import com.zaldavik.model.requestModel.CertificationUpdateRequest;
import com.zaldavik.model.requestModel.voucher.FileUploadRequest;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.presenter.VoucherPresenter;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.PhotoHelper;
import com.zaldavik.utils.RxBus;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.utils.ToastUtil;

import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Acts as the view for three presenters and as the TakePhoto result and permission listener. All
 * presenter replies come back through onSuccess and onFail and are told apart by their
 * request-code string.
 */
public class HuoZhuAuthActivity extends BaseActivity implements IUserContract.View, TakePhoto.TakeResultListener, InvokeListener, IVoucherContract.View, ICommissonAndDispatchOrderContract.View {
    // 图片服务器地址前缀，拼接上传后返回的相对路径
    private static final String FILE_BASE_URL = "http://files.example:10010/file";

    private ImageView ivBack;
    private EditText et_license;
    private TextView et_province_city;
    private EditText et_detail_address;
    private EditText et_qz_qyname;
    private EditText et_license_code;
    private EditText et_license_num;
    private ImageView iv_corporate_identitycard_front, iv_corporate_identitycard_back;
    private ImageView iv_upload_license, iv_round_license, iv_upload_kh_license, iv_upload_person_card_front,
            iv_upload_person_card_back, iv_upload_enterprise_letter, iv_upload_ele_enterprise_letter;
    private TextView tv_submit, tv_save;
    private ImageView iv_right;
    private ImageView iv_right_province;
    private View clRoot;
    /**
     * Holds whichever popup was shown last, the photo chooser or the template preview. Dismiss
     * calls act on the most recent one only.
     */
    private CustomPopWindow popWindow;
    /**
     * Created lazily by getTakePhoto; onCreate calls that before super.onCreate, so it exists
     * before any result or state callback arrives.
     */
    private TakePhoto takePhoto;
    /**
     * Kept only when the permission check answers WAIT, so onRequestPermissionsResult can resume
     * the same photo call once the user responds.
     */
    private InvokeParam invokeParam;
    private IUserContract.Presenter userPresenter;
    /**
     * Stays null until the enterprise-info reply arrives; submit refuses to run while it is null
     * because getRequest reads its id.
     */
    private EntInfoModel userModel;
    /**
     * Selector positions start at 0 and are updated by the address selector listener, so reopening
     * the selector starts at the last choice.
     */
    private int enterpriseProvinceIndex = 0;
    private int enterpriseCityIndex = 0;
    private int enterpriseAreaIndex = 0;
    /**
     * Sent as cityCode; set either from the selector listener or from the loaded record's cityCode
     * when that record has a city name.
     */
    private String enterpriseProvinceCode;
    /**
     * Key of the photo slot being filled. onClick sets it, setImg reads it when the upload reply
     * arrives, and it is saved and restored across activity recreation.
     */
    private String clickImg;
    private PhotoHelper photoHelper;
    private IVoucherContract.Presenter filePresenter;
    /**
     * Server-relative paths of the document images, one field per slot. They are seeded from the
     * loaded record and replaced by each successful upload. Null or empty means no image, and
     * isNotNullValue requires four of them.
     */
    private String business;
    private String license;
    private String cardMain;
    private String cardRevolt;
    private String certificate;
    private String transport;
    private String corIdFront;
    private String corIdBack;
    private String eleCertificate;
    private TextView mTvStatus;
    private View mTvTemplate;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binds every view; the right-hand title icon and the save button are hidden here, so only
        // submit is offered at the bottom.
        mTvStatus = findViewById(R.id.tv_status);
        clRoot = findViewById(R.id.cl_root);
        ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("企业认证");
        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.iv_scan);
        iv_right.setVisibility(View.INVISIBLE);

        et_license = findViewById(R.id.et_license);
        et_province_city = findViewById(R.id.et_province_city);
        et_detail_address = findViewById(R.id.et_detail_address);
        et_qz_qyname = findViewById(R.id.et_qz_qyname);
        et_license_code = findViewById(R.id.et_license_code);
        et_license_num = findViewById(R.id.et_license_num);
        iv_corporate_identitycard_front = findViewById(R.id.iv_corporate_identitycard_front);
        iv_corporate_identitycard_back = findViewById(R.id.iv_corporate_identitycard_back);
        iv_upload_license = findViewById(R.id.iv_upload_license);
        iv_round_license = findViewById(R.id.iv_round_license);
        iv_upload_kh_license = findViewById(R.id.iv_upload_kh_license);
        iv_upload_person_card_front = findViewById(R.id.iv_upload_person_card_front);
        iv_upload_person_card_back = findViewById(R.id.iv_upload_person_card_back);
        iv_upload_enterprise_letter = findViewById(R.id.iv_upload_enterprise_letter);
        iv_upload_ele_enterprise_letter = findViewById(R.id.iv_upload_ele_enterprise_letter);
        tv_submit = findViewById(R.id.tv_submit);
        tv_save = findViewById(R.id.tv_save);

        iv_right_province = findViewById(R.id.iv_right_province);
        mTvTemplate = findViewById(R.id.tv_template);
        tv_save.setVisibility(View.GONE);
        TextView callPhone = findViewById(R.id.tv_call);
        // The number is read from the label's text at tap time, and the dialog only dials it if
        // the user confirms.
        callPhone.setOnClickListener(view -> {
            String phoneNumber = callPhone.getText().toString().trim();
            DialogUtil.showCustomDialog(this.mContext, new DialogUtil.ConfirmListener() {
                @Override
                public void sure() {
                    call(phoneNumber);
                }

                @Override
                public void cancel() {

                }
            }, R.string.prompt_call, R.string.cancel, phoneNumber);
        });
    }

    /**
     * Dials through SystemUtil with this activity as context; only the confirm branch of the call
     * dialog reaches it.
     */
    final void call(String text) {
        SystemUtil.callPhone(this, text);
    }

    @Override
    protected void setListener() {
        // All form controls share this activity as click listener and are told apart by view id in
        // onClick.
        ivBack.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_upload_license.setOnClickListener(this);
        iv_round_license.setOnClickListener(this);
        iv_upload_kh_license.setOnClickListener(this);
        iv_upload_person_card_front.setOnClickListener(this);
        iv_upload_person_card_back.setOnClickListener(this);
        iv_upload_enterprise_letter.setOnClickListener(this);
        iv_corporate_identitycard_front.setOnClickListener(this);
        iv_corporate_identitycard_back.setOnClickListener(this);
        iv_upload_ele_enterprise_letter.setOnClickListener(this);
        et_province_city.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        // Each address choice stores the three indices for reopening the selector and the code
        // string later sent as cityCode.
        AdressSelectorUtil.setOnSelectIndexListener(new AdressSelectorUtil.OnSelectIndexListener() {
            @Override
            public void onSelect(int provinceIndex, int cityIndex, int areaIndex) {
                enterpriseProvinceIndex = provinceIndex;
                enterpriseCityIndex = cityIndex;
                enterpriseAreaIndex = areaIndex;
                enterpriseProvinceCode = AdressSelectorUtil.getShowValueByPosition(provinceIndex, cityIndex, areaIndex);
            }
        });

        mTvTemplate.setOnClickListener(v -> {
            showPreview();
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The dispatch-order presenter is kept local because it is only used to mark an incoming
        // message as read.
        userPresenter = new UserPresenter(this);
        ICommissonAndDispatchOrderContract.Presenter mPresenter = new CommissionAndDispatchOrderPresenter(this);
        filePresenter = new VoucherPresenter(this);
        // The message extra is present only when the screen was opened from a message; the
        // readMessage reply is just logged in onSuccess.
        if (getIntent().getStringExtra("msgType") != null) {
            mPresenter.readMessage(getIntent().getStringExtra("msgType"), getIntent().getStringExtra("ids"));
        }
        // The loading view shown here is hidden by whichever of onSuccess or onFail answers the
        // enterprise lookup.
        showLoadingView();
        userPresenter.findEnterpriseByToken();
        // The helper is only used from the chooser popup after a tap, so creating it after the
        // request has been sent is enough.
        photoHelper = PhotoHelper.of();
    }

    @Override
    public void onClick(View v) {
        // Each photo slot first records its key in clickImg and then opens the chooser, so the
        // later upload reply knows which field and view to update.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right:
                showToast("点击了恢复历史记录");
                break;
            case R.id.iv_upload_license:
                clickImg = "business";
                showPhotoChoose();
                break;
            case R.id.iv_round_license:
                clickImg = "transport";
                showPhotoChoose();
                break;
            case R.id.iv_upload_kh_license:
                clickImg = "license";
                showPhotoChoose();
                break;
            case R.id.iv_upload_person_card_front:
                clickImg = "cardMain";
                showPhotoChoose();
                break;
            case R.id.iv_upload_person_card_back:
                clickImg = "cardRevolt";
                showPhotoChoose();
                break;
            case R.id.iv_upload_enterprise_letter:
                clickImg = "certificate";
                showPhotoChoose();
                break;
            case R.id.iv_corporate_identitycard_back:
                clickImg = "corporate_identitycard_back";
                showPhotoChoose();
                break;
            case R.id.iv_corporate_identitycard_front:
                clickImg = "corporate_identitycard_front";
                showPhotoChoose();
                break;
            case R.id.iv_upload_ele_enterprise_letter:
                clickImg = "ele_certificate";
                showPhotoChoose();
                break;
            case R.id.et_province_city:
                AdressSelectorUtil.showAdressPlaceView(this, et_province_city, enterpriseProvinceIndex, enterpriseCityIndex, enterpriseAreaIndex, "-");
                break;
            case R.id.tv_submit://提交
                // Guards against submitting before the enterprise record has loaded, since
                // getRequest needs userModel.id.
                if (userModel == null) {
                    showToast("企业信息未获取，请稍后重试");
                    break;
                }
                // The confirmation dialog appears only when every required field passes; otherwise
                // isNotNullValue has already shown a toast for the first missing one.
                if (isNotNullValue()) {
                    showSureDialog();
                }
                break;
        }
    }

    @Override
    public void onSuccess(String requestCode, Object model) {
        // Every reply, whatever its code, hides the loading view first, so one shared spinner
        // serves all requests.
        hideLoadingView();
        switch (requestCode) {
            case "flag_enterprise_info":
                userModel = (EntInfoModel) model;
                // The record must be stored before setNewDates runs, because that method reads
                // every value from userModel.
                setNewDates();
                break;
            case "flag_update_enterprise_info":
                // The update event is posted before finish so other listeners can refresh with the
                // new certification state.
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.FLAG_INFO_UPDATE, "success"));
                ToastUtil.show("提交成功");
                finish();
                break;
            case "flag_voucher_upload"://上传图片成功
                // The reply is treated as a list and only its first entry is used, since each
                // upload sends one file.
                List<BoundVoucherUploadModel> images = (List<BoundVoucherUploadModel>) model;
                BoundVoucherUploadModel voucherUploadModel = images.get(0);
                LogUtils.e("图片数量= " + images.size() + "--" + voucherUploadModel.toString());
                // The slot filled is whatever clickImg holds when the reply arrives, not when the
                // upload started.
                setImg(voucherUploadModel);
                break;
            case "readMessage":
                LogUtils.e("readMessage " + "success");
                break;
        }
    }

    @Override
    public void onFail(String requestCode, String error) {
        // The raw error text from the presenter is shown to the user as is.
        hideLoadingView();
        showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the camera or gallery result first so it can compress the image and call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 展示图片选择pop
     */
    private void showPhotoChoose() {
        // The chooser is inflated without a parent, wired by handleLogic, and shown full-width at
        // the bottom of the root layout with the background dimmed.
        View contentView = LayoutInflater.from(HuoZhuAuthActivity.this).inflate(R.layout.popwindow_bottom_choose_phone, null);
        handleLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 预览
     */
    private void showPreview() {
        // Shows the bundled authorization template full screen; the same image is used as
        // placeholder and error drawable, so the view is never left empty.
        View contentView = LayoutInflater.from(HuoZhuAuthActivity.this).inflate(R.layout.popwindow_preview, null);
        ImageView imageView = contentView.findViewById(R.id.iv_preview);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.wph_authorize_template)
                .placeholder(R.mipmap.wph_authorize_template);
        Glide.with(HuoZhuAuthActivity.this).load(R.mipmap.wph_authorize_template).apply(options).into(imageView);
        handleLogicPreview(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create()
                .showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);

    }

    private void handleLogic(View contentView) {
        // The popup is dismissed before the photo action starts, so it does not stay over the
        // camera or gallery screen.
        View.OnClickListener listener = v -> {
            if (popWindow != null) {
                popWindow.dissmiss();
            }
            switch (v.getId()) {
                case R.id.tv_take_camera: {
                    // Passes mode 1 from the camera entry and mode 2 from the tv_phone entry,
                    // together with the current slot key and the TakePhoto instance.
                    photoHelper.onClick(clickImg, 1, getTakePhoto(), Constants.FLAG_PAPERS_IMG);
                    break;
                }
                case R.id.tv_phone: {
                    photoHelper.onClick(clickImg, 2, getTakePhoto(), Constants.FLAG_PAPERS_IMG);
                    break;
                }
            }
        };
        contentView.findViewById(R.id.tv_take_camera).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_phone).setOnClickListener(listener);
    }

    private void handleLogicPreview(View contentView) {
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.tv_save: {
                    // Save decodes the template from resources and inserts it into the media store
                    // with the same title and description. It then broadcasts a media-scan intent
                    // and confirms with a toast.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.wph_authorize_template);
                    MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "示例公司授权书", "示例公司授权书");

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    sendBroadcast(intent);
                    showToast("保存成功，请去相册查看");
                    break;
                }
                case R.id.cl_preview: {
                    // Tapping the preview background closes the popup.
                    popWindow.dissmiss();
                    break;
                }
            }
        };
        contentView.findViewById(R.id.tv_save).setOnClickListener(listener);
        contentView.findViewById(R.id.cl_preview).setOnClickListener(listener);
    }

    public TakePhoto getTakePhoto() {
        // TakePhotoImpl is wrapped by TakePhotoInvocationHandler so that photo calls pass through
        // invoke() for permission checks before they run.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    public void setImg(BoundVoucherUploadModel voucherUploadModel) {
        // The stored value is the server-relative path; the image URL is FILE_BASE_URL followed by
        // that path, so a path like /a/b.jpg is loaded from the base plus /a/b.jpg.
        String filePath = voucherUploadModel.getUrl();
        // Switching on a String throws NullPointerException when clickImg is null, so a slot key
        // must be set before any upload reply arrives. Any key not listed here leaves every field
        // and view unchanged.
        switch (clickImg) {
            case "business":
                business = filePath;
                RequestOptions options1 = new RequestOptions()
                        .error(R.mipmap.image_auth_1)
                        .placeholder(R.mipmap.image_auth_1);
                Glide.with(this).load(FILE_BASE_URL + business).apply(options1).into(this.iv_upload_license);
                break;
            case "license":
                license = filePath;
                RequestOptions options2 = new RequestOptions()
                        .error(R.mipmap.image_auth_3)
                        .placeholder(R.mipmap.image_auth_3);
                Glide.with(this).load(FILE_BASE_URL + license).apply(options2).into(this.iv_upload_kh_license);
                break;
            case "cardMain":
                cardMain = filePath;
                RequestOptions options3 = new RequestOptions()
                        .error(R.mipmap.image_auth_4)
                        .placeholder(R.mipmap.image_auth_4);
                Glide.with(this).load(FILE_BASE_URL + cardMain).apply(options3).into(this.iv_upload_person_card_front);
                break;
            case "cardRevolt":
                cardRevolt = filePath;
                RequestOptions options4 = new RequestOptions()
                        .error(R.mipmap.image_auth_5)
                        .placeholder(R.mipmap.image_auth_5);
                Glide.with(this).load(FILE_BASE_URL + cardRevolt).apply(options4).into(this.iv_upload_person_card_back);
                break;
            case "certificate":
                certificate = filePath;
                RequestOptions options5 = new RequestOptions()
                        .error(R.mipmap.image_auth_6)
                        .placeholder(R.mipmap.image_auth_6);
                Glide.with(this).load(FILE_BASE_URL + certificate).apply(options5).into(this.iv_upload_enterprise_letter);
                break;
            case "transport":
                transport = filePath;
                RequestOptions options6 = new RequestOptions()
                        .error(R.mipmap.image_auth_2)
                        .placeholder(R.mipmap.image_auth_2);
                Glide.with(this).load(FILE_BASE_URL + transport).apply(options6).into(this.iv_round_license);
                break;
            case "corporate_identitycard_front":
                corIdFront = filePath;
                // The legal-person ID front and back reuse the same placeholder images as the
                // person card front and back slots.
                RequestOptions options7 = new RequestOptions()
                        .error(R.mipmap.image_auth_4)
                        .placeholder(R.mipmap.image_auth_4);
                Glide.with(this).load(FILE_BASE_URL + corIdFront).apply(options7).into(this.iv_corporate_identitycard_front);
                break;
            case "corporate_identitycard_back":
                corIdBack = filePath;
                RequestOptions options8 = new RequestOptions()
                        .error(R.mipmap.image_auth_5)
                        .placeholder(R.mipmap.image_auth_5);
                Glide.with(this).load(FILE_BASE_URL + corIdBack).apply(options8).into(this.iv_corporate_identitycard_back);
                break;
            case "ele_certificate":
                eleCertificate = filePath;
                RequestOptions options9 = new RequestOptions()
                        .error(R.mipmap.image_auth_7)
                        .placeholder(R.mipmap.image_auth_7);
                Glide.with(this).load(FILE_BASE_URL + eleCertificate).apply(options9).into(this.iv_upload_ele_enterprise_letter);
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed copy is uploaded; an empty path skips the upload silently, with no
        // toast and no spinner.
        String filePath = result.getImage().getCompressPath();
        if (!StringUtils.isEmpty(filePath)) {
            FileUploadRequest request = new FileUploadRequest();
            // Every image from this screen is uploaded with type ent; the reply comes back to
            // onSuccess.
            request.type = "ent";
            request.file = filePath;
            showLoadingView();
            filePresenter.fileUpload(request);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The library message is appended to a fixed prefix and shown as a toast.
        showToast("takeFail" + msg);
    }

    @Override
    public void takeCancel() {
        showToast("操作被取消");
        LogUtils.e("takeCancel" + "操作被取消");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks permission for the library method that is about to run; WAIT means a system
        // prompt is pending, so the parameter is kept for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the system result into a permission type and hands it, together with the stored
        // invokeParam, back to the library to continue or abandon the pending photo call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its own state and clickImg is read back before super.onCreate. A
        // camera result delivered to a recreated activity can then still be routed to the right
        // slot.
        getTakePhoto().onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            clickImg = savedInstanceState.getString("clickImg");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the library state and the pending slot key together, so both come back in onCreate
        // after recreation.
        getTakePhoto().onSaveInstanceState(outState);
        outState.putString("clickImg", clickImg);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // The persistable variant forwards only the TakePhoto state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    private CertificationUpdateRequest getRequest() {
        // Builds the request from the current screen state. Text is trimmed, and image fields hold
        // server-relative paths or null. cityName is the displayed text with its dash separators.
        CertificationUpdateRequest request = new CertificationUpdateRequest();
        request.id = userModel.id;
        request.securityCode = et_license.getText().toString().trim();
        // The security field is sent from the transport slot, which also received the record's
        // security value in setNewDates.
        request.security = transport;
        request.orgCode = et_license_code.getText().toString().trim();
        request.licenseCode = et_license_num.getText().toString().trim();

        request.cityCode = enterpriseProvinceCode;
        request.cityName = et_province_city.getText().toString().trim();
        request.detailAddress = et_detail_address.getText().toString().trim();
        request.business = business;
        request.license = license;
        request.cardMain = cardMain;
        request.cardRevolt = cardRevolt;
        request.certificate = certificate;
        request.signatureCertificate = eleCertificate;
        //法人身份证
        request.corporateCardMain = corIdFront;
        request.corporateCardRevolt = corIdBack;
        request.signatureName = et_qz_qyname.getText().toString().trim();
        return request;
    }

    /**
     * 保存企业信息后退出
     */
    private void showSaveHistoryDialog() {
        // Sure sends the save request and finishes right away without waiting for the reply;
        // cancel finishes without saving.
        DialogUtil.showCustomDialog(HuoZhuAuthActivity.this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                showLoadingView();
                userPresenter.saveEnterpriseInfo(getRequest());
                finish();
            }

            @Override
            public void cancel() {
                finish();
            }
        }, R.string.sure, R.string.cancel, R.string.prompt_save);
    }

    /**
     * 判空
     *
     * @return 必填项都已填写时返回true
     */
    private boolean isNotNullValue() {

        // Checks run in a fixed order and stop at the first failure with its own toast. Only the
        // credit code, the location and four images are required; every other field may be empty.
        if (TextUtils.isEmpty(et_license_code.getText().toString().trim())) {
            showToast("请填写统一社会信用代码，不能为空");
            return false;
        }

        if (TextUtils.isEmpty(et_province_city.getText().toString().trim())) {
            showToast("请选择企业所在地，不能为空");
            return false;
        }

        if (TextUtils.isEmpty(business)) {
            showToast("请选择营业执照图片，不能为空");
            return false;
        }

        if (TextUtils.isEmpty(cardMain)) {
            showToast("请选择身份证人像面图片，不能为空");
            return false;
        }

        if (TextUtils.isEmpty(cardRevolt)) {
            showToast("请选择身份证国徽面图片，不能为空");
            return false;
        }

        if (TextUtils.isEmpty(certificate)) {
            showToast("请选择授权证书照片，不能为空");
            return false;
        }
        return true;
    }

    /**
     * 设置表单是否可编辑
     *
     * @param isPermitEdit true可以点击
     */
    private void isPermitClick(boolean isPermitEdit) {
        // The detail address needs both focus flags cleared, because clickability alone would
        // still let the user type into it. The province arrow is hidden together with the locked
        // state.
        et_province_city.setClickable(isPermitEdit);
        et_detail_address.setFocusable(isPermitEdit);
        et_detail_address.setFocusableInTouchMode(isPermitEdit);
        iv_upload_license.setClickable(isPermitEdit);
        iv_round_license.setClickable(isPermitEdit);
        iv_upload_kh_license.setClickable(isPermitEdit);
        iv_upload_person_card_front.setClickable(isPermitEdit);
        iv_upload_person_card_back.setClickable(isPermitEdit);
        iv_upload_enterprise_letter.setClickable(isPermitEdit);
        iv_upload_ele_enterprise_letter.setClickable(isPermitEdit);
        tv_submit.setClickable(isPermitEdit);
        if (isPermitEdit) {
            iv_right_province.setVisibility(View.VISIBLE);
        } else {
            iv_right_province.setVisibility(View.GONE);
        }
    }


    private void setNewDates() {
        // 认证状态 0=未认证，1=已通过，2=未通过，3=审批中
        int approval = userModel.approval;
        // Status 1 locks the form and hides submit; 0, 2 and 3 leave it editable. Any other value
        // leaves the controls as the layout set them.
        switch (approval) {
            case 0:
                isPermitClick(true);
                mTvStatus.setText("未认证");
                mTvStatus.setVisibility(View.GONE);
                break;
            case 1:
                isPermitClick(false);
                tv_save.setVisibility(View.GONE);
                mTvStatus.setText("已认证");
                mTvStatus.setVisibility(View.GONE);
                tv_submit.setVisibility(View.GONE);
                break;
            case 2:
                isPermitClick(true);
                // For a rejected record, the remark of the first check track is shown in red next
                // to the status.
                mTvStatus.setText("未通过(" + userModel.entCheckTracks.get(0).remark + ")");
                mTvStatus.setTextColor(Color.parseColor("#ff4444"));
                break;
            case 3:
                isPermitClick(true);
                mTvStatus.setText("审批中");
                mTvStatus.setTextColor(Color.parseColor("#ff4444"));
                break;
        }

        String cityName = userModel.cityName;
        if (StringUtils.isNotBlank(cityName)) {
            // Slashes become dashes to match the dash separator passed to the address selector, so
            // A/B/C is shown as A-B-C.
            cityName = cityName.replaceAll("/", "-");
            et_province_city.setText(cityName);
            enterpriseProvinceCode = userModel.cityCode;

        }

        et_license_code.setText(userModel.orgCode);
        et_license_num.setText(userModel.licenseCode);
        et_detail_address.setText(userModel.detailAddress);
        et_qz_qyname.setText(userModel.signatureName);
        et_license.setText(userModel.securityCode);
        //上传图片类型
        business = userModel.business;
        cardMain = userModel.cardMain;
        cardRevolt = userModel.cardRevolt;
        certificate = userModel.certificate;
        license = userModel.license;
        transport = userModel.transport;
        corIdFront = userModel.corporateCardMain;
        corIdBack = userModel.corporateCardRevolt;
        eleCertificate = userModel.signatureCertificate;
        transport = userModel.security;


        //business cardMain cardRevolt certificate signatureCertificate corporateCardMain corporateCardRevolt transport license
        RequestOptions options1 = new RequestOptions()
                .error(R.mipmap.image_auth_1)
                .placeholder(R.mipmap.image_auth_1);
        // Loads straight from the record. A null path concatenates to the text null, the load
        // fails, and the error drawable, the same as the placeholder, is shown.
        Glide.with(this).load(FILE_BASE_URL + userModel.business).apply(options1).into(this.iv_upload_license);

        RequestOptions options2 = new RequestOptions()
                .error(R.mipmap.image_auth_3 )
                .placeholder(R.mipmap.image_auth_3 );
        Glide.with(this).load(FILE_BASE_URL + userModel.license).apply(options2).into(this.iv_upload_kh_license);

        RequestOptions options3 = new RequestOptions()
                .error(R.mipmap.image_auth_4)
                .placeholder(R.mipmap.image_auth_4);
        Glide.with(this).load(FILE_BASE_URL + userModel.cardMain).apply(options3).into(this.iv_upload_person_card_front);

        RequestOptions options4 = new RequestOptions()
                .error(R.mipmap.image_auth_5)
                .placeholder(R.mipmap.image_auth_5);
        Glide.with(this).load(FILE_BASE_URL + userModel.cardRevolt).apply(options4).into(this.iv_upload_person_card_back);

        RequestOptions options5 = new RequestOptions()
                .error(R.mipmap.image_auth_6)
                .placeholder(R.mipmap.image_auth_6);
        Glide.with(this).load(FILE_BASE_URL + userModel.certificate).apply(options5).into(this.iv_upload_enterprise_letter);

        RequestOptions options6 = new RequestOptions()
                .error(R.mipmap.image_auth_7)
                .placeholder(R.mipmap.image_auth_7);
        Glide.with(this).load(FILE_BASE_URL + userModel.signatureCertificate).apply(options6).into(this.iv_upload_ele_enterprise_letter);

        RequestOptions options7 = new RequestOptions()
                .error(R.mipmap.image_auth_2)
                .placeholder(R.mipmap.image_auth_2);
        Glide.with(this).load(FILE_BASE_URL + userModel.security).apply(options7).into(this.iv_round_license);

        RequestOptions options8 = new RequestOptions()
                .error(R.mipmap.image_auth_4)
                .placeholder(R.mipmap.image_auth_4);
        Glide.with(this).load(FILE_BASE_URL + userModel.corporateCardMain).apply(options8).into(this.iv_corporate_identitycard_front);

        RequestOptions options9 = new RequestOptions()
                .error(R.mipmap.image_auth_5)
                .placeholder(R.mipmap.image_auth_5);
        Glide.with(this).load(FILE_BASE_URL + userModel.corporateCardRevolt).apply(options9).into(this.iv_corporate_identitycard_back);
    }

    /**
     * 提交认证
     */
    private void showSureDialog() {
        // Sure shows the spinner and sends the certification request built from the form; the
        // outcome arrives through onSuccess or onFail. Cancel does nothing and leaves the form as
        // it is.
        DialogUtil.showCustomDialog(HuoZhuAuthActivity.this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                showLoadingView();
                userPresenter.qualificationCertification(getRequest());
            }

            @Override
            public void cancel() {
            }
        }, R.string.sure, R.string.cancel, R.string.prompt_submit);
    }


    @Override
    protected int getLayoutId() {
        // Supplies the layout the base activity inflates before initView binds the views by id.
        return R.layout.activity_huo_zhu_auth;
    }
}
