/*
 * Runs an enterprise certification form. On start it fetches the enterprise record, fills the text
 * fields and the nine image slots from it, and locks or unlocks editing by the record's approval
 * state. Tapping an image slot stores that slot's key in clickImg and opens a two-button photo
 * popup. TakePhoto returns a compressed file, which is uploaded, and the returned path goes into
 * the slot that clickImg names. Presenter results for the record, the upload, the submission and
 * the message read all return through onSuccess or onFail, keyed by a type string. Submission
 * needs the loaded record and a passing isNotNullValue, then sends getRequest after a confirm
 * dialog.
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
 * 道路运输编辑
 */
public class TransportUserAuthActivity extends BaseActivity implements IUserContract.View, TakePhoto.TakeResultListener, InvokeListener, IVoucherContract.View,ICommissonAndDispatchOrderContract.View{

    /**
     * Prefix joined to every relative image path before Glide loads it, for paths from the loaded
     * record and for paths returned by an upload. A null path is joined as the literal text "null"
     * by Java string concatenation.
     */
    private static final String DOMAIN_NAME = "http://files.example:10010/file-store";

    private ImageView ivBack,iv_right;
    private View clRoot;
    private EditText et_license,et_detail_address,et_qz_qyname,et_license_code,et_license_num;
    private TextView et_province_city,tv_submit;
    private ImageView iv_upload_enterprise_letter,iv_upload_kh_license,iv_upload_person_card_back
            ,iv_upload_person_card_front,iv_upload_license,iv_corporate_identitycard_back,iv_corporate_identitycard_front,iv_round_license,iv_upload_ele_enterprise_letter,iv_right_province;
    private View mTvTemplate;
    private IUserContract.Presenter userPresenter;
    private IVoucherContract.Presenter filePresenter;
    private TakePhoto takePhoto;
    private CustomPopWindow popWindow;
    private PhotoHelper photoHelper;
    private FileUploadRequest fileRequest;
    /**
     * Key of the image slot tapped last, such as "transport" or "cardMain". onClick sets it, and
     * setImg reads it when the upload result arrives. It is saved and restored across recreation,
     * because the activity can be rebuilt while the camera or picker is in front.
     */
    private String clickImg;
    /**
     * TakePhoto call parked while a permission request is pending. invoke stores it only on WAIT,
     * and onRequestPermissionsResult hands it back to PermissionManager.
     */
    private InvokeParam invokeParam;
    /**
     * Null until the "flag_enterprise_info" result arrives. The submit branch refuses to go on
     * while it is null, because getRequest reads its id.
     */
    private EntInfoModel userModel;
    private TextView tv_save;
    private TextView mTvStatus;
    /**
     * enterpriseProvinceCode holds either the selector's value or the record's cityCode and is
     * sent as cityCode. The other nine hold relative image paths, first copied from the record,
     * then replaced slot by slot by uploads. isNotNullValue requires five of them.
     */
    private String enterpriseProvinceCode,business,license,transport,cardMain,cardRevolt,certificate,corIdFront,corIdBack,eleCertificate;
    /**
     * Last address selector positions, passed back into showAdressPlaceView so the picker reopens
     * there. They start at 0, and setNewDates does not set them from the loaded record.
     */
    private int enterpriseProvinceIndex=0;
    private int enterpriseCityIndex=0;
    private int enterpriseAreaIndex=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_transport_user_auth;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvStatus = findViewById(R.id.tv_status);
        clRoot = findViewById(R.id.cl_root);
        ivBack = findViewById(R.id.iv_back);
        ((TextView)findViewById(R.id.tv_title)).setText("企业认证");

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

        // Hides the page-level tv_save. The preview popup has its own view with the same id,
        // looked up inside that popup's view.
        tv_save.setVisibility(View.GONE);
        TextView callTv = findViewById(R.id.tv_call);
        // The number is read from the view's own text at click time, and the phone is dialled only
        // after the user confirms in the dialog.
        callTv.setOnClickListener(v -> {
            String telPhone = callTv.getText().toString().trim();
            DialogUtil.showCustomDialog(mContext, new DialogUtil.ConfirmListener() {
                @Override
                public void sure() {
                    call(telPhone);
                }

                @Override
                public void cancel() {

                }
            }, R.string.prompt_call, R.string.cancel, telPhone);
        });
    }

    final
    void call(String telPhone) {
        // Dialling is delegated entirely to SystemUtil with this activity as the context.
        SystemUtil.callPhone(TransportUserAuthActivity.this,telPhone);
    }

    @Override
    protected void setListener() {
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

        // Keeps the chosen indices so the picker reopens at the same place, and stores the
        // selector's value for that position as the code that getRequest submits as cityCode.
        AdressSelectorUtil.setOnSelectIndexListener((provinceIndex, cityIndex, areaIndex) -> {
            enterpriseProvinceIndex=provinceIndex;
            enterpriseCityIndex=cityIndex;
            enterpriseAreaIndex=areaIndex;
            enterpriseProvinceCode = AdressSelectorUtil.getShowValueByPosition(provinceIndex, cityIndex, areaIndex);
        });

        /**
         * 展示模板
         */
        mTvTemplate.setOnClickListener(v -> {
            showPreview();
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //网络请求
        userPresenter = new UserPresenter(this);
        // Local presenter, used only for the optional readMessage call below. Its result comes
        // back as "readMessage" in onSuccess.
        ICommissonAndDispatchOrderContract.Presenter  commissonAndDispatchOrderPresenter=new CommissionAndDispatchOrderPresenter(this);
        filePresenter = new VoucherPresenter(this);
        fileRequest = new FileUploadRequest();
        // Runs only when the activity was started with a "msgType" extra, passing the "ids" extra
        // along.
        if (getIntent().getStringExtra("msgType")!=null){
            commissonAndDispatchOrderPresenter.readMessage(getIntent().getStringExtra("msgType"),getIntent().getStringExtra("ids"));
        }

        // The loading view is hidden in onSuccess or onFail. Because those hide it for every
        // result type, an early "readMessage" reply can also hide it.
        showLoadingView();
        userPresenter.findEnterpriseByToken();

        //拍照选择
        photoHelper = PhotoHelper.of();
    }

    @Override
    public void onClick(View view) {
        // Each image case records its slot key before opening the popup. The later chain
        // takeSuccess, then fileUpload, then onSuccess "flag_voucher_upload", then setImg uses
        // that key to choose which field and view to update.
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right:
                showToast("点击了恢复历史记录");
                break;
            case R.id.et_province_city:
                // Hands over the stored indices and "-" as the separator. setNewDates converts the
                // stored city name to the same separator, so both sources display alike.
                AdressSelectorUtil.showAdressPlaceView(this,et_province_city,enterpriseProvinceIndex,enterpriseCityIndex,enterpriseAreaIndex,"-");
                break;
            //上传道路许可证
            case R.id.iv_round_license:
                clickImg="transport";
                showPhotoChoose();
                break;

            case R.id.iv_upload_kh_license:
                clickImg="license";
                showPhotoChoose();
                break;
            case R.id.iv_corporate_identitycard_back:
                clickImg="corporate_identitycard_back";
                showPhotoChoose();
                break;
            case R.id.iv_corporate_identitycard_front:
                clickImg="corporate_identitycard_front";
                showPhotoChoose();
                break;

            case R.id.iv_upload_license:
                clickImg="business";
                showPhotoChoose();
                break;
            case R.id.iv_upload_ele_enterprise_letter:
                clickImg="ele_certificate";
                showPhotoChoose();
                break;
            case R.id.iv_upload_enterprise_letter:
                clickImg="certificate";
                showPhotoChoose();
                break;
            case R.id.iv_upload_person_card_front:
                clickImg="cardMain";
                showPhotoChoose();
                break;
            case R.id.iv_upload_person_card_back:
                clickImg="cardRevolt";
                showPhotoChoose();
                break;
            // Order matters: the record check comes first so that getRequest never reads
            // userModel.id while it is null, then field validation, then the confirm dialog that
            // actually submits.
            case R.id.tv_submit:
                if (userModel == null) {
                    showToast("企业信息未获取，请稍后重试");
                    break;
                }
                if (isNotNullValue()){
                    showSureDialog();
                }
                break;
        }
    }


    @Override
    public void onSuccess(String TYPE, Object data) {
        hideLoadingView();
        switch (TYPE) {
            /**
             * 企业信息
             */
            case "flag_enterprise_info":
                userModel = (EntInfoModel) data;
                setNewDates();
                break;
            case "flag_update_enterprise_info":
                // Announces the update on RxBus with FLAG_INFO_UPDATE so subscribers elsewhere can
                // refresh, then closes the form.
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.FLAG_INFO_UPDATE,"success"));
                ToastUtil.show("提交成功！");
                finish();
                break;
            case "flag_voucher_upload":
                // Only the first entry is used; takeSuccess sends one file per upload request.
                List<BoundVoucherUploadModel> results = (List<BoundVoucherUploadModel>) data;
                BoundVoucherUploadModel model=results.get(0);
                LogUtils.e("图片数量= "+results.size()+"--"+model.toString());
                // The slot is whatever clickImg holds when the reply lands. If another slot is
                // tapped before the reply arrives, the image goes to that newer slot.
                setImg(model);
                break;
            case "readMessage":
                LogUtils.e("readMessage success");
                break;
        }
    }

    @Override
    public void onFail(String TYPE, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to TakePhoto first so it can finish the camera or picker flow and
        // call takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示照片选择
     */
    private void showPhotoChoose() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_choose_phone, null);
        // The popup's buttons are wired before it is shown. Their listener dismisses popWindow, so
        // it relies on the assignment below having happened by the time of the tap.
        handleLogic(view);
        // popWindow holds whichever popup was opened last, either the photo chooser or the
        // template preview. The dismiss calls act on that popup.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .enableBackgroundDark(true)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);
    }
    /**
     * 显示模板图片
     */
    private void showPreview() {
        // Full-screen popup showing the bundled template image. Glide uses the same drawable as
        // placeholder and error, so the view never appears blank.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_preview, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_preview);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.wph_authorize_template)
                .placeholder(R.mipmap.wph_authorize_template);
        Glide.with(this).load(R.mipmap.wph_authorize_template).apply(options).into(iv);
        handleLogicPreview(view);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create()
                .showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 照片处理
     */
    private void handleLogic(View contentView) {
        // Dismisses the popup before starting the photo action. PhotoHelper gets the current slot
        // key, mode 1 for tv_take_camera or 2 for tv_phone, the shared TakePhoto instance and
        // FLAG_PAPERS_IMG.
        View.OnClickListener listener = v -> {
            if (popWindow != null) {
                popWindow.dissmiss();
            }
            switch (v.getId()) {
                case R.id.tv_take_camera:
                    photoHelper.onClick(clickImg, 1, getTakePhoto(),Constants.FLAG_PAPERS_IMG);
                    break;
                case R.id.tv_phone:
                    photoHelper.onClick(clickImg, 2, getTakePhoto(),Constants.FLAG_PAPERS_IMG);
                    break;
            }
        };
        contentView.findViewById(R.id.tv_take_camera).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_phone).setOnClickListener(listener);
    }
    /**
     * 预览图片处理
     */
    private void handleLogicPreview(View contentView) {
        // A tap on the backdrop closes the popup. Save decodes the bundled template, inserts it
        // into MediaStore with the same title and description, and sends a media scan broadcast
        // before confirming with a toast.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.cl_preview:
                    popWindow.dissmiss();
                    break;
                case R.id.tv_save:
                    Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.wph_authorize_template);//你要保存的图片
                    MediaStore.Images.Media.insertImage(getContentResolver(), image, "示例平台授权书" , "示例平台授权书");
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
                    showToast("保存成功，请去相册查看");
                    break;
            }
        };
        // Looked up inside the popup's view, so this is the popup's save button, not the hidden
        // page-level tv_save.
        contentView.findViewById(R.id.tv_save).setOnClickListener(listener);
        contentView.findViewById(R.id.cl_preview).setOnClickListener(listener);
    }

    /**
     * 获取相机
     *
     * @return
     */
    public TakePhoto getTakePhoto() {
        // Created lazily so onCreate, onActivityResult and both save-state methods share one
        // instance. It is bound through TakePhotoInvocationHandler with this activity as
        // InvokeListener, so invoke is consulted before each camera or picker call.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 处理图片
     */
    public void setImg(BoundVoucherUploadModel data) {
        // Stores the uploaded path in the field for the slot named by clickImg, then reloads that
        // slot's view with the prefix and that slot's default drawable. A key with no case changes
        // nothing.
        String url = data.getUrl();
        switch (clickImg) {
            /**
             * 道路许可证
             */
            case "transport":
                transport=url;
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.image_auth_8)
                        .placeholder(R.mipmap.image_auth_8);
               Glide.with(this).load(DOMAIN_NAME+transport).apply(options).into(iv_round_license);
                break;

            /**
             * 营业执照
             */
            case "business":
                business=url;
                 // Reuses the options local declared in the "transport" case. A switch body is one
                 // scope in Java, so later cases can assign it but must do so before use.
                 options = new RequestOptions()
                        .error(R.mipmap.image_auth_1)
                        .placeholder(R.mipmap.image_auth_1);
                Glide.with(this).load(DOMAIN_NAME+business).apply(options).into(iv_upload_license);
                break;
            case "license":
                license=url;
                 options = new RequestOptions()
                        .error(R.mipmap.image_auth_3)
                        .placeholder(R.mipmap.image_auth_3);
                Glide.with(this).load(DOMAIN_NAME+license).apply(options).into(iv_upload_kh_license);
                break;
            case "corporate_identitycard_front":
                corIdFront=url;
                options = new RequestOptions()
                        .error(R.mipmap.image_auth_4)
                        .placeholder(R.mipmap.image_auth_4);
                Glide.with(this).load(DOMAIN_NAME+corIdFront).apply(options).into(iv_corporate_identitycard_front);
                break;
            case "corporate_identitycard_back":
                corIdBack=url;
                options = new RequestOptions()
                        .error(R.mipmap.image_auth_5)
                        .placeholder(R.mipmap.image_auth_5);
                Glide.with(this).load(DOMAIN_NAME+corIdBack).apply(options).into(iv_corporate_identitycard_back);
                break;
            case "ele_certificate":
                eleCertificate=url;
                options = new RequestOptions()
                        .error(R.mipmap.image_auth_7)
                        .placeholder(R.mipmap.image_auth_7);
                Glide.with(this).load(DOMAIN_NAME+eleCertificate).apply(options).into(iv_upload_ele_enterprise_letter);
                break;
            case "cardMain":
                cardMain=url;
                options = new RequestOptions()
                        .error(R.mipmap.image_auth_4)
                        .placeholder(R.mipmap.image_auth_4);
                Glide.with(this).load(DOMAIN_NAME+cardMain).apply(options).into(iv_upload_person_card_front);
                break;
            //受托人身份证反面照。
            case "cardRevolt":
                cardRevolt=url;
                options = new RequestOptions()
                        .error(R.mipmap.image_auth_5)
                        .placeholder(R.mipmap.image_auth_5);
                Glide.with(this).load(DOMAIN_NAME+cardRevolt).apply(options).into(iv_upload_person_card_back);
                break;
            case "certificate":
                certificate=url;
                options = new RequestOptions()
                        .error(R.mipmap.image_auth_6)
                        .placeholder(R.mipmap.image_auth_6);
                Glide.with(this).load(DOMAIN_NAME+certificate).apply(options).into(iv_upload_enterprise_letter);
                break;

        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed path is uploaded; a blank path skips the upload silently.
        // fileRequest is one shared object whose type and file fields are overwritten on each
        // upload.
        String imgPath = result.getImage().getCompressPath();
        if (StringUtils.isNotBlank(imgPath)) {
            fileRequest.type = "ent";
            fileRequest.file = imgPath;
            showLoadingView();
            filePresenter.fileUpload(fileRequest);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The library's message is shown and logged as is, with a fixed prefix.
        showToast("takeFail" + msg);
        LogUtils.e("takeFail" + msg);
    }

    @Override
    public void takeCancel() {
        showToast("操作被取消");
        LogUtils.e("takeCancel操作被取消");
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission that the intercepted TakePhoto method needs. On WAIT, the call is
        // kept so that it can resume after the system answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant results into a permission type. handlePermissionsResult then uses the
        // stored invokeParam to carry on with the paused call or report the refusal.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto and clickImg are restored before super.onCreate, so both are already set when
        // the base setup runs on a recreated activity.
        getTakePhoto().onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            clickImg = savedInstanceState.getString("clickImg");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        // Saving the slot key lets an upload that finishes after recreation still reach the right
        // image view.
        outState.putString("clickImg", clickImg);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Called only for persistable activities; onSaveInstanceState(Bundle) above keeps
        // TakePhoto's state and the slot for an ordinary recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }


    /**
     * 得到更新数据
     * @return
     */
    private CertificationUpdateRequest getRequest() {
        // Builds the submission from the current screen and fields. et_license fills
        // transportCode, et_license_code fills orgCode, and et_license_num fills licenseCode,
        // matching how setNewDates fills those widgets. Image fields not loaded or uploaded stay
        // null.
        CertificationUpdateRequest certificationUpdateRequest = new CertificationUpdateRequest();
        certificationUpdateRequest.id = userModel.id;
        certificationUpdateRequest.transportCode = et_license.getText().toString().trim();
        certificationUpdateRequest.transport=transport;

        certificationUpdateRequest.orgCode = et_license_code.getText().toString().trim();
        certificationUpdateRequest.licenseCode = et_license_num.getText().toString().trim();
        certificationUpdateRequest.cityCode = enterpriseProvinceCode;
        certificationUpdateRequest.cityName = et_province_city.getText().toString().trim();
        certificationUpdateRequest.detailAddress=et_detail_address.getText().toString().trim();

        certificationUpdateRequest.business=business;
        certificationUpdateRequest.license=license;
        certificationUpdateRequest.cardMain=cardMain;
        certificationUpdateRequest.cardRevolt=cardRevolt;
        certificationUpdateRequest.certificate=certificate;
        certificationUpdateRequest.signatureCertificate=eleCertificate;
        certificationUpdateRequest.corporateCardMain=corIdFront;
        certificationUpdateRequest.corporateCardRevolt=corIdBack;
        certificationUpdateRequest.signatureName=et_qz_qyname.getText().toString().trim();
        return certificationUpdateRequest;
    }

    /**
     * 判断一下是否为空
     */
    private boolean isNotNullValue() {
        // Checks run in a fixed order and stop at the first gap, so only one toast appears. For
        // example, with both transport and business empty, only the transport message shows. The
        // detail address, signature name, et_license_num and the license, corporate ID and
        // electronic certificate images are not checked here.
        if (TextUtils.isEmpty(et_license.getText().toString().trim())){
            showToast("请输入道路运输许可证号,不能为空");
            return false;
        }
        if (TextUtils.isEmpty(et_license_code.getText().toString().trim())){
            showToast("请输入统一社会信用代码,不能为空");
            return false;
        }
        if (TextUtils.isEmpty(et_province_city.getText().toString().trim())){
            showToast("请选择企业所在地,不能为空");
            return false;
        }
        if (TextUtils.isEmpty(transport)) {
            showToast("请选择道路运输许可证照片，不能为空");
            return false;
        }
        if (TextUtils.isEmpty(business)) {
            showToast("请选择营业执照照片，不能为空");
            return false;
        }
        if (TextUtils.isEmpty(cardMain)) {
            showToast("请选择身份证人像面照片，不能为空");
            return false;
        }
        if (TextUtils.isEmpty(cardRevolt)) {
            showToast("请选择身份证国徽面照片，不能为空");
            return false;
        }
        if (TextUtils.isEmpty(certificate)) {
            showToast("请选择授权证书照片，不能为空");
            return false;
        }
        return true;
    }

    /**
     * 是否可以点击
     */

    private  void isPermitClick(boolean isPermitEdit){
        // Must run after setListener, because View.setOnClickListener makes a view clickable
        // again. setNewDates calls it only after the record loads, so a locked state stays locked.
        // The arrow next to the address shows only while editing is allowed.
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
        if (isPermitEdit){
            iv_right_province.setVisibility(View.VISIBLE);
        }else {
            iv_right_province.setVisibility(View.GONE);
        }

    }

    /**
     * 设置拿到的新数据
     */

    private void setNewDates() {
        //0 未认证 1已认证 2未通过(返回码审批 ) 3 审批中
        switch (userModel.approval) {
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
                mTvStatus.setText("未通过(" + userModel.entCheckTracks.get(0).remark + ")");
                mTvStatus.setTextColor(Color.parseColor("#ff4444"));
                break;
            case 3:
                isPermitClick(true);
                mTvStatus.setText("审批中");
                mTvStatus.setTextColor(Color.parseColor("#ff4444"));
                break;
        }
        // The stored name uses "/" and the selector uses "-", so "A/B/C" is shown as "A-B-C". The
        // stored cityCode is taken only when a name is present; otherwise the code remains
        // whatever the selector last set.
        String cityNames = userModel.cityName;
        if (StringUtils.isNotBlank(cityNames)) {
            cityNames=cityNames.replaceAll("/","-");
            et_province_city.setText(cityNames);
            enterpriseProvinceCode=userModel.cityCode;
        }

        et_license_code.setText(userModel.orgCode);
        et_license_num.setText(userModel.licenseCode);
        et_detail_address.setText(userModel.detailAddress);
        et_qz_qyname.setText(userModel.signatureName);
        et_license.setText(userModel.transportCode);
        
        // Seeding the path fields from the record means unchanged images are resubmitted as they
        // are, and setImg later replaces only the slots the user re-uploads.
        transport=userModel.transport;
        business=userModel.business;
        license=userModel.license;
        transport=userModel.transport;
        cardMain=userModel.cardMain;
        cardRevolt=userModel.cardRevolt;
        certificate=userModel.certificate;
        corIdFront=userModel.corporateCardMain;
        corIdBack=userModel.corporateCardRevolt;
        eleCertificate=userModel.signatureCertificate;
        
        // Each slot gets its own default drawable as both placeholder and error image, the same
        // pairing setImg uses for that slot.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.image_auth_1)
                .placeholder(R.mipmap.image_auth_1);
        Glide.with(this).load(DOMAIN_NAME+userModel.business).apply(options).into(iv_upload_license);
        options = new RequestOptions()
                .error(R.mipmap.image_auth_3)
                .placeholder(R.mipmap.image_auth_3);
        Glide.with(this).load(DOMAIN_NAME+userModel.license).apply(options).into(iv_upload_kh_license);
        options = new RequestOptions()
                .error(R.mipmap.image_auth_4)
                .placeholder(R.mipmap.image_auth_4);
        Glide.with(this).load(DOMAIN_NAME+userModel.cardMain).apply(options).into(iv_upload_person_card_front);
        options = new RequestOptions()
                .error(R.mipmap.image_auth_5)
                .placeholder(R.mipmap.image_auth_5);
        Glide.with(this).load(DOMAIN_NAME+userModel.cardRevolt).apply(options).into(iv_upload_person_card_back);
        
        options = new RequestOptions()
                .error(R.mipmap.image_auth_6)
                .placeholder(R.mipmap.image_auth_6);
        Glide.with(this).load(DOMAIN_NAME+userModel.certificate).apply(options).into(iv_upload_enterprise_letter);
        options = new RequestOptions()
                .error(R.mipmap.image_auth_7)
                .placeholder(R.mipmap.image_auth_7);
        Glide.with(this).load(DOMAIN_NAME+userModel.signatureCertificate).apply(options).into(iv_upload_ele_enterprise_letter);
        options = new RequestOptions()
                .error(R.mipmap.image_auth_8)
                .placeholder(R.mipmap.image_auth_8);
        Glide.with(this).load(DOMAIN_NAME+userModel.transport).apply(options).into(iv_round_license);
        options = new RequestOptions()
                .error(R.mipmap.image_auth_4)
                .placeholder(R.mipmap.image_auth_4);
        Glide.with(this).load(DOMAIN_NAME+userModel.corporateCardMain).apply(options).into(iv_corporate_identitycard_front);
        options = new RequestOptions()
                .error(R.mipmap.image_auth_5)
                .placeholder(R.mipmap.image_auth_5);
        Glide.with(this).load(DOMAIN_NAME+userModel.corporateCardRevolt).apply(options).into(iv_corporate_identitycard_back);
    }

    /**
     * 提交额
     */

    private void showSureDialog() {
        // Confirming shows the loading view and sends getRequest. Success arrives as
        // "flag_update_enterprise_info" in onSuccess, and failure goes through onFail.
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
