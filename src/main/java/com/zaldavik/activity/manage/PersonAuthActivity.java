/*
 * Runs a certification form where the user picks a region, types an address and a signature name,
 * and uploads six images: two ID card sides, a letter image, and the dl, dp and qc images. On
 * start, processLogic may mark a message as read, then asks UserPresenter for the stored
 * enterprise record, and setNewDates fills the form from it and locks or unlocks editing by
 * approval state. Tapping an image slot stores its key in clickImg, opens a bottom picker and
 * hands off to PhotoHelper and TakePhoto; takeSuccess uploads the file, and the upload reply is
 * routed back to that slot by setImg. Submit validates the required fields, asks for confirmation
 * and sends a CertificationUpdateRequest built from the fields and stored image URLs; on success
 * it posts an RxBus event and closes.
 */
package com.zaldavik.activity.manage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
 * Serves as the view for three presenters and as TakePhoto's result and permission listener, so
 * all async results come back through onSuccess or onFail keyed by a tag string, or through the
 * take callbacks.
 */
public class PersonAuthActivity extends BaseActivity implements IUserContract.View,
        TakePhoto.TakeResultListener, InvokeListener,
        IVoucherContract.View, ICommissonAndDispatchOrderContract.View {
    /**
     * Approval state text, written only by setNewDates.
     */
    private TextView mTvStatus;
    private ImageView ivBack, iv_right,iv_dl,iv_dp,iv_qc;
    private ConstraintLayout clRoot;
    private TextView et_province_city;
    private ImageView iv_right_province;
    private EditText et_detail_address;
    private ImageView iv_upload_person_card_front,iv_upload_person_card_back,iv_upload_ele_enterprise_letter;
    private TextView tv_submit, tv_save;

    /**
     * Last province, city and area positions picked in the selector; they are passed back when it
     * reopens so it starts at the previous choice, and they begin at 0.
     */
    private int enterpriseProvinceIndex = 0;
    private int enterpriseCityIndex = 0;
    private int enterpriseAreaIndex = 0;
    /**
     * Region value sent as request.cityCode; it comes from the selector's current indices, or from
     * the loaded cityCode when the record has a nonblank city name.
     */
    private String enterpriseProvinceCode;

    /**
     * Starts as an empty model so getRequest has an object to read before the server record
     * arrives; onSuccess replaces it.
     */
    private EntInfoModel userModel = new EntInfoModel();
    private IUserContract.Presenter userPresenter;
    private PhotoHelper photoHelper;
    private IVoucherContract.Presenter filePresenter;
    private TakePhoto takePhoto;
    /**
     * Held only while a permission check returned WAIT, so onRequestPermissionsResult can resume
     * the pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    /**
     * The image fields hold URLs returned by uploads or loaded from the record; getRequest sends
     * these, not whatever the image views display.
     */
    private String cardMain;   //正面
    private String cardRevolt; //反面
    private String eleCertificate; //电子函件
    private String dl;
    private String dp;
    private String qc;
    private EditText et_qz_qyname;
    /**
     * Key of the slot being filled: "cardMain", "cardRevolt", "dl", "dp", "qc" or
     * "ele_certificate". It is set before the picker opens and read when the upload returns, so it
     * is saved across recreation.
     */
    private String clickImg;
    /**
     * Kept so the picker's option listener can dismiss the popup.
     */
    private CustomPopWindow popWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_auth;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvStatus = findViewById(R.id.tv_status);
        iv_dl = findViewById(R.id.iv_dl);
        iv_dp = findViewById(R.id.iv_dp);
        iv_qc = findViewById(R.id.iv_qc);
        clRoot = findViewById(R.id.cl_root);
        ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("认证");

        iv_right = findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.iv_scan);
        // The right icon is hidden here, and isPermitClick never changes its visibility.
        iv_right.setVisibility(View.GONE);

        et_province_city = findViewById(R.id.et_province_city);
        et_detail_address = findViewById(R.id.et_detail_address);
        et_qz_qyname = findViewById(R.id.et_qz_qyname);

        iv_upload_person_card_front = findViewById(R.id.iv_upload_person_card_front);
        iv_upload_person_card_back = findViewById(R.id.iv_upload_person_card_back);
        iv_upload_ele_enterprise_letter = findViewById(R.id.iv_upload_enterprise_letter);
        tv_submit = findViewById(R.id.tv_submit);
        tv_save = findViewById(R.id.tv_save);
        iv_right_province = findViewById(R.id.iv_right_province);

        // The save button is hidden here, and setNewDates only ever hides it again.
        tv_save.setVisibility(View.GONE);
        TextView tvCall = findViewById(R.id.tv_call);
        // Reads the number from the text at tap time and dials only after the user confirms;
        // cancel does nothing.
        tvCall.setOnClickListener(view -> {
            final String mobile = tvCall.getText().toString().trim();
            DialogUtil.showCustomDialog(mContext, new DialogUtil.ConfirmListener() {
                @Override
                public void sure() {
                    call(mobile);
                }

                @Override
                public void cancel() {

                }
            }, R.string.prompt_call, R.string.cancel, mobile);

        });
    }
    /**
     * Delegates dialing to SystemUtil with this activity as context.
     */
    final void call(String toNumber) {
        SystemUtil.callPhone(this, toNumber);

    }
    @Override
    protected void setListener() {
        // Every tap target routes to onClick, which dispatches on view id.
        ivBack.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_upload_person_card_front.setOnClickListener(this);
        iv_upload_person_card_back.setOnClickListener(this);
        iv_upload_ele_enterprise_letter.setOnClickListener(this);
        et_province_city.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        iv_dl.setOnClickListener(this);
        iv_dp.setOnClickListener(this);
        iv_qc.setOnClickListener(this);

        // Each selection stores the three indices and recomputes enterpriseProvinceCode from them,
        // so the code always matches the last selection made on this screen.
        AdressSelectorUtil.setOnSelectIndexListener((provinceIndex, cityIndex, areaIndex) -> {
            enterpriseProvinceIndex = provinceIndex;
            enterpriseCityIndex = cityIndex;
            enterpriseAreaIndex = areaIndex;
            enterpriseProvinceCode = AdressSelectorUtil.getShowValueByPosition(enterpriseProvinceIndex, enterpriseCityIndex, enterpriseAreaIndex);
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both presenters take this activity as their view, so their replies arrive in onSuccess
        // or onFail.
        filePresenter = new VoucherPresenter(this);
        ICommissonAndDispatchOrderContract.Presenter readMsgPresenter=new CommissionAndDispatchOrderPresenter(this);
        // Only when the screen was opened with a "msgType" extra is the message marked read, using
        // the "ids" extra; the reply is only logged.
        if (getIntent().getStringExtra("msgType")!=null){
            readMsgPresenter.readMessage(getIntent().getStringExtra("msgType"),getIntent().getStringExtra("ids"));
        }

        userPresenter = new UserPresenter(this);

        // The loader is shown before the fetch; onSuccess and onFail both hide it.
        showLoadingView();
        userPresenter.findEnterpriseByToken();
        photoHelper = PhotoHelper.of();

    }


    @Override
    public void onClick(View view) {
        // Each image slot sets clickImg before opening the picker, because setImg later uses that
        // key to decide which field and view receive the uploaded URL. There is no case for
        // tv_save.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.et_province_city:
                // Reopens the region selector at the stored indices, with "/" as the separator.
                AdressSelectorUtil.showAdressPlaceView(this, et_province_city, enterpriseProvinceIndex, enterpriseCityIndex, enterpriseAreaIndex, "/");
                break;
            case R.id.iv_upload_person_card_front:
                clickImg = "cardMain";
                showPhotoChoose();
                break;
            case R.id.iv_upload_person_card_back:
                clickImg = "cardRevolt";
                showPhotoChoose();
                break;
                case R.id.iv_dl:
                clickImg = "dl";
                showPhotoChoose();
                break;
            case R.id.iv_dp:
                clickImg = "dp";
                showPhotoChoose();
                break;
            case R.id.iv_qc:
                clickImg = "qc";
                showPhotoChoose();
                break;
            case R.id.iv_upload_enterprise_letter:
                clickImg="ele_certificate";
                showPhotoChoose();
                break;
            case R.id.iv_right:
                showToast("点击了恢复历史记录");
                break;
            case R.id.tv_submit:
                showSureDialog();
                break;
        }

    }

    @Override
    public void onSuccess(String tag, Object obj) {
        // The loader is hidden first for every tag, including the read-message reply.
        hideLoadingView();
        switch (tag) {
            case "flag_enterprise_info":
                // The server record replaces the placeholder model, then setNewDates copies it
                // into the views and fields.
                userModel = (EntInfoModel) obj;
                setNewDates();
                break;
            case "flag_update_enterprise_info":
                // Broadcasts FLAG_INFO_UPDATE on RxBus so subscribers elsewhere can refresh, then
                // closes the screen.
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.FLAG_INFO_UPDATE, "success"));
                ToastUtil.show("提交成功！");
                finish();
                break;
            case "flag_voucher_upload":
                // Only the first uploaded item is used and the size is only logged; each
                // takeSuccess uploads a single file.
                List<BoundVoucherUploadModel> list = (List<BoundVoucherUploadModel>) obj;
                BoundVoucherUploadModel voucherUploadModel = list.get(0);
                LogUtils.e("图片数量= " + list.size() + "--" + voucherUploadModel.toString());
                setImg(voucherUploadModel);
                break;
            case "readMessage":
                LogUtils.i("readMessage success");

                break;
        }
    }

    /**
     * Stores the returned URL in the field named by clickImg and loads the file server base plus
     * that URL into the matching view, each with its own placeholder and error image. For example,
     * a reply URL "/x.jpg" with clickImg "dp" sets dp to "/x.jpg" and iv_dp shows the base
     * followed by "/x.jpg". An unrecognised key changes nothing.
     */
    public void setImg(BoundVoucherUploadModel voucherUploadModel) {
        String imageUrl = voucherUploadModel.getUrl();
        switch (clickImg) {
            case "cardMain":
                cardMain = imageUrl;
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.image_auth_4).placeholder(R.mipmap.image_auth_4);
                Glide.with(this).load("http://files.example:10010/file" + cardMain).apply(options).into(iv_upload_person_card_front);
                break;
            case "cardRevolt":
                cardRevolt = imageUrl;
                RequestOptions options2 = new RequestOptions()
                        .error(R.mipmap.image_auth_5).placeholder(R.mipmap.image_auth_5);
                Glide.with(this).load("http://files.example:10010/file" + cardRevolt).apply(options2).into(iv_upload_person_card_back);
                break;
            case "dl":
                dl = imageUrl;
                RequestOptions options3 = new RequestOptions()
                        .error(R.mipmap.pic).placeholder(R.mipmap.pic);
                Glide.with(this).load("http://files.example:10010/file" + dl).apply(options3).into(iv_dl);
                break;
            case "dp":
                dp = imageUrl;
                RequestOptions options4 = new RequestOptions()
                        .error(R.mipmap.pic).placeholder(R.mipmap.pic);
                Glide.with(this).load("http://files.example:10010/file" + dp).apply(options4).into(iv_dp);
                break;
            case "qc":
                qc = imageUrl;
                RequestOptions options5 = new RequestOptions()
                        .error(R.mipmap.pic).placeholder(R.mipmap.pic);
                Glide.with(this).load("http://files.example:10010/file" + qc).apply(options5).into(iv_qc);
                break;
            case "ele_certificate":
                eleCertificate = imageUrl;
                RequestOptions options6 = new RequestOptions()
                        .error(R.mipmap.image_auth_7).placeholder(R.mipmap.image_auth_7);
                Glide.with(this).load("http://files.example:10010/file" + eleCertificate).apply(options6).into(iv_upload_ele_enterprise_letter);
                break;
        }
    }

    @Override
    public void onFail(String tag, String errMsg) {
        // Any failure, whether from load, upload or submit, is shown only as a toast; the form
        // keeps its state.
        hideLoadingView();

        showToast(errMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first so camera and album returns reach takeSuccess; the super
        // call follows.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Inflates the two-option chooser, wires its listeners before the popup exists, then shows it
     * full width at the bottom of clRoot with the background dimmed.
     */
    private void showPhotoChoose() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_choose_phone, null);

        handleLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Both options dismiss the popup, then pass the slot key, the source choice, the shared
     * TakePhoto and FLAG_PAPERS_IMG to PhotoHelper; the image arrives later in takeSuccess.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = v -> {
            if (popWindow != null) {
                popWindow.dissmiss();
            }

            // second argument: 2 = pick from album, 1 = take with camera
            switch (v.getId()) {
                case R.id.tv_phone:
                    photoHelper.onClick(clickImg, 2, getTakePhoto(), Constants.FLAG_PAPERS_IMG);

                    break;
                case R.id.tv_take_camera:
                    photoHelper.onClick(clickImg, 1, getTakePhoto(), Constants.FLAG_PAPERS_IMG);

                    break;
            }
        };
        contentView.findViewById(R.id.tv_take_camera).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_phone).setOnClickListener(listener);
    }

    /**
     * Creates TakePhoto lazily, wrapped by TakePhotoInvocationHandler so its calls go through
     * invoke() for permission checks. The same instance is reused by onCreate, onActivityResult
     * and state saving.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed path is uploaded; an empty path means no upload and no loader.
        String path = result.getImage().getCompressPath();
        if (!StringUtils.isEmpty(path)) {
            FileUploadRequest request = new FileUploadRequest();
            // Every upload from this screen is sent with type "ent".
            request.type = "ent";
            request.file = path;
            showLoadingView();
            filePresenter.fileUpload(request);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures and cancels are only logged; clickImg stays as it was and no loader was shown.
        LogUtils.e("takeFail" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtils.e("takeCancel操作被取消");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a runtime permission request is pending, so the parameter is kept for
        // resumption.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant result and lets PermissionManager resume or drop the stored call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto state and clickImg are restored before super.onCreate, so an upload finishing
        // after recreation still goes to the right slot.
        getTakePhoto().onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            clickImg = savedInstanceState.getString("clickImg");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only this one-argument variant saves clickImg; the persistable variant saves TakePhoto
        // state alone.
        getTakePhoto().onSaveInstanceState(outState);
        outState.putString("clickImg", clickImg);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Image URLs come from the fields, not userModel, so a new upload overrides a loaded value.
     * cityName is the displayed text, which setNewDates writes with "-" separators.
     */
    private CertificationUpdateRequest getRequest() {
        CertificationUpdateRequest request = new CertificationUpdateRequest();
        request.id = userModel.id;
        request.cityCode = enterpriseProvinceCode;
        request.cityName = et_province_city.getText().toString().trim();
        request.detailAddress = et_detail_address.getText().toString();

        request.cardMain = cardMain;
        request.cardRevolt = cardRevolt;
        request.signatureCertificate = eleCertificate;
        request.dl=dl;
        request.dp=dp;
        request.qc=qc;
        request.signatureName=et_qz_qyname.getText().toString();
        return request;
    }


    /**
     * Validates and then confirms; both dialog buttons call finish().
     */
    private void showSaveDialog() {
        if (!isNotNullValue()) {
            return;
        }
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                CertificationUpdateRequest request = getRequest();
                showLoadingView();
                userPresenter.saveEnterpriseInfo(request);
                finish();
            }

            @Override
            public void cancel() {
                finish();
            }

        }, R.string.sure, R.string.cancel, R.string.prompt_save);

    }

    //验证非空值
    private boolean isNotNullValue() {
        // Checks run in order and stop at the first empty one with a toast. Only the region text
        // and the two ID images are required; address, signature name and the other images may be
        // empty.
        if (TextUtils.isEmpty(et_province_city.getText().toString().trim())) {
            showToast("请选择企业所在地，不能为空");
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
        return true;
    }

    //控制是否可点击
    private void isPermitClick(boolean isPermitEdit) {
        // Toggles the region text, address focus, both ID slots, the letter slot and submit; the
        // dl, dp and qc slots and the signature name are not touched.
        et_province_city.setClickable(isPermitEdit);
        et_detail_address.setFocusable(isPermitEdit);
        et_detail_address.setFocusableInTouchMode(isPermitEdit);

        iv_upload_person_card_front.setClickable(isPermitEdit);
        iv_upload_person_card_back.setClickable(isPermitEdit);
        iv_upload_ele_enterprise_letter.setClickable(isPermitEdit);
        tv_submit.setClickable(isPermitEdit);

        if (isPermitEdit) {
            iv_right_province.setVisibility(View.VISIBLE);
            iv_right_province.setClickable(isPermitEdit);
        } else {
            iv_right_province.setVisibility(View.GONE);

        }

    }

    private void setNewDates() {
        // Approval 0 enables editing; 1 locks it and hides submit and save; 2 enables editing and
        // shows the first check track's remark in red; 3 enables editing and shows the pending
        // text in red. Any other value leaves the views as laid out.
        switch (userModel.approval) {
            case 0://未认证
                isPermitClick(true);
                mTvStatus.setText("未认证");
                mTvStatus.setVisibility(View.GONE);

                break;
            case 1://已认证
                isPermitClick(false);
                tv_save.setVisibility(View.GONE);
                mTvStatus.setText("已认证");
                mTvStatus.setVisibility(View.GONE);
                tv_submit.setVisibility(View.GONE);

                break;
            case 2://未通过
                isPermitClick(true);

                // The rejection remark is read from the first entCheckTracks entry and shown in
                // parentheses after the status text.
                mTvStatus.setText("未通过" + "(" + userModel.entCheckTracks.get(0).remark + ")");
                mTvStatus.setTextColor(Color.parseColor("#ff4444"));
                break;
            case 3://审批中
                isPermitClick(true);

                mTvStatus.setText("审批中");
                mTvStatus.setTextColor(Color.parseColor("#ff4444"));
                break;
        }

        String cityName = userModel.cityName;
        if (StringUtils.isNotBlank(cityName)) {
            // Stored names use "/" and are shown with "-", so "A/B/C" displays as "A-B-C".
            // cityCode is taken only when the name is nonblank.
            cityName = cityName.replaceAll("/", "-");
            et_province_city.setText(cityName);
            enterpriseProvinceCode = userModel.cityCode;
        }

        et_detail_address.setText(userModel.detailAddress);
        et_qz_qyname.setText(userModel.signatureName);


        // ID card values starting with the app's local data directory prefix are not copied into
        // the fields, so only server paths prefill them. The other image fields are copied as they
        // are, even when empty.
        if (StringUtils.isNotEmpty(userModel.cardMain)&&!userModel.cardMain.startsWith("/data/user/0/com.zaldavik")){
            cardMain = userModel.cardMain;
        }
        if (StringUtils.isNotEmpty(userModel.cardRevolt)&&!userModel.cardRevolt.startsWith("/data/user/0/com.zaldavik")){
            cardRevolt = userModel.cardRevolt;
        }

        eleCertificate = userModel.signatureCertificate;
        dl = userModel.dl;
        dp=userModel.dp;
        qc=userModel.qc;
        RequestOptions options7 = new RequestOptions()
                .error(R.mipmap.image_auth_4).placeholder(R.mipmap.image_auth_4);
        // The views load straight from userModel, including values skipped above; a load that
        // fails shows the error image set in each options object.
        Glide.with(this).load("http://files.example:10010/file" + userModel.cardMain).apply(options7).into(iv_upload_person_card_front);
        RequestOptions options8 = new RequestOptions()
                .error(R.mipmap.image_auth_5).placeholder(R.mipmap.image_auth_5);
        Glide.with(this).load("http://files.example:10010/file" + userModel.cardRevolt).apply(options8).into(iv_upload_person_card_back);


        RequestOptions options9 = new RequestOptions()
                .error(R.mipmap.image_auth_7).placeholder(R.mipmap.image_auth_7);
        Glide.with(this).load("http://files.example:10010/file" + userModel.signatureCertificate).apply(options9).into(iv_upload_ele_enterprise_letter);

        RequestOptions options10 = new RequestOptions()
                .error(R.mipmap.pic).placeholder(R.mipmap.pic);
        Glide.with(this).load("http://files.example:10010/file" + userModel.dl).apply(options10).into(iv_dl);
        RequestOptions options11 = new RequestOptions()
                .error(R.mipmap.pic).placeholder(R.mipmap.pic);
        Glide.with(this).load("http://files.example:10010/file" + userModel.dp).apply(options11).into(iv_dp);
        RequestOptions options12 = new RequestOptions()
                .error(R.mipmap.pic).placeholder(R.mipmap.pic);
        Glide.with(this).load("http://files.example:10010/file" + userModel.qc).apply(options12).into(iv_qc);
    }

    /**
     * Runs the same validation, then confirms. On sure it submits a freshly built request, and the
     * "flag_update_enterprise_info" reply closes the screen; cancel keeps the form open.
     */
    private void showSureDialog() {
        if (!isNotNullValue()) {
            return;
        }
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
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
}
