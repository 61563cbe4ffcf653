/*
 * Screen for adding a new driver or editing an existing one: it collects name, phone and ID number
 * plus five images, then sends them to the presenter on save. When an intent extra "flag_driver"
 * carries a DriverModel, the screen switches to edit mode: it prefills the fields, shows the
 * stored images, and downloads local copies into the same path fields that photo picking fills.
 * Tapping an image slot records the slot key in clickImg, opens a bottom popup, and hands off to
 * PhotoHelper and TakePhoto; takeSuccess then routes the compressed file by that key. TakePhoto
 * needs its lifecycle calls, activity results and permission results forwarded from this activity.
 * Presenter replies come back through onSuccess and onFail; a success posts an RxBus event and
 * closes the screen.
 */
package com.zaldavik.activity.manage.driver;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.zhouwei.library.CustomPopWindow;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.DriverModel;
import com.zaldavik.model.requestModel.driver.DriverUpdateRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.ImageUtils;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.PhotoHelper;
import com.zaldavik.utils.RxBus;
import com.zaldavik.views.WeiboDialogUtils;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * @describe 新增司机
 */
public class DriverAddActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener , IPublicContract.View {
    /**
     * Root layout; every bottom popup is anchored to its bottom edge.
     */
    private ConstraintLayout clRoot;
    private ImageView ivBack;
    private TextView iv_right_word;
    private TextView tvTitleName;
    private ConstraintLayout cl_delete;
    private ConstraintLayout cl_driver_sex;
    private ImageView iv_driver_header;
    private EditText et_driver_name;
    private TextView tv_driver_sex;
    private EditText et_driver_phone;
    private EditText et_id_card;
    private TextView tv_driver_position_type;
    private ConstraintLayout cl_driver_position_type;
    private ImageView iv_car_operate;
    private ImageView iv_car_driver;
    private ImageView iv_car_people;
    private ImageView iv_car_china;
    /**
     * Whichever popup was shown last; the photo, sex and type choosers all store into it, so their
     * button listeners dismiss the one currently open.
     */
    private CustomPopWindow popWindow;
    /**
     * Created lazily by getTakePhoto and reused, so the same instance receives every forwarded
     * lifecycle, result and permission call.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when a permission check answers WAIT, so onRequestPermissionsResult can replay the
     * pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    /**
     * Key of the image slot the next photo result belongs to: one of userHeader,
     * qualificationCertificate, driverLicense, cardPositive or cardNegative. It is saved in
     * instance state because the camera may cause this activity to be recreated before the result
     * arrives.
     */
    private String clickImg;
    /**
     * 用户头像
     */
    private String userHeader;
    /**
     * 资质证书
     */
    private String qualificationCertificatePath;
    /**
     * 驾驶证
     */
    private String driverLicensePath;
    /**
     * 正面
     */
    private String cardPositivePath;
    /**
     * 反面
     */
    private String cardNegativePath;
    /**
     * The initial instance is replaced in processLogic by the intent extra, which may be null;
     * null means add mode and non-null means edit mode.
     */
    private DriverModel driverModel = new DriverModel();
    private RequestOptions headerOptions;
    private PhotoHelper photoHelper;
    private String typeId;
    private IPublicContract.Presenter publicPresent;
    /**
     * Id of the driver being edited; set only in edit mode and used for both update and delete
     * requests.
     */
    private String driverId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binds all views; the right-hand title text is made visible because it serves as the save
        // button.
        clRoot = (ConstraintLayout) findViewById(R.id.cl_root);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        iv_right_word = (TextView) findViewById(R.id.iv_right_word);
        iv_right_word.setVisibility(View.VISIBLE);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        cl_delete = (ConstraintLayout) findViewById(R.id.cl_delete);
        iv_driver_header = (ImageView) findViewById(R.id.iv_driver_header);

        et_driver_name = (EditText) findViewById(R.id.et_driver_name);
        tv_driver_sex = (TextView) findViewById(R.id.tv_driver_sex);
        et_driver_phone = (EditText) findViewById(R.id.et_driver_phone);
        et_id_card = (EditText) findViewById(R.id.et_id_card);
        tv_driver_position_type = (TextView) findViewById(R.id.tv_driver_position_type);
        cl_driver_sex = (ConstraintLayout) findViewById(R.id.cl_driver_sex);
        cl_driver_position_type = (ConstraintLayout) findViewById(R.id.cl_driver_position_type);
        iv_car_operate = (ImageView) findViewById(R.id.iv_car_operate);
        iv_car_driver = (ImageView) findViewById(R.id.iv_car_driver);

        iv_car_people = (ImageView) findViewById(R.id.iv_car_people);
        iv_car_china = (ImageView) findViewById(R.id.iv_car_china);
        RequestOptions requestOptions = new RequestOptions();
        // Circle-cropped avatar options that show the default head image while loading, on error
        // and when the model is null; used for both picked and downloaded header images.
        headerOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.mipmap.tou_x)
                .placeholder(R.mipmap.tou_x)
                .fallback(R.mipmap.tou_x);
    }

    @Override
    protected void setListener() {
        // Every clickable view is routed to the shared onClick dispatcher.
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
        cl_delete.setOnClickListener(this);
        cl_driver_sex.setOnClickListener(this);
        cl_driver_position_type.setOnClickListener(this);
        tv_driver_position_type.setOnClickListener(this);
        iv_car_operate.setOnClickListener(this);
        iv_car_driver.setOnClickListener(this);
        iv_car_people.setOnClickListener(this);
        iv_car_china.setOnClickListener(this);
        iv_driver_header.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter is created before any click can reach onClick, since both save and delete
        // go through it.
        publicPresent = new PublicPresent(this);
        // A missing extra yields null and keeps the add-mode title; a present extra switches to
        // edit mode.
        driverModel = (DriverModel) getIntent().getSerializableExtra("flag_driver");
        photoHelper = PhotoHelper.of();
        tvTitleName.setText("新增司机");
        iv_right_word.setText("保存");
        // In edit mode the delete row is shown, and driverId is captured before setData, so later
        // save and delete calls have the id.
        if (driverModel != null) {
            tvTitleName.setText("编辑司机");
            cl_delete.setVisibility(View.VISIBLE);
            driverId = driverModel.getId();
            setData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_delete:
                showDeleteDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            // Save: the three text fields are checked in order name, phone, ID number, and the
            // first empty one shows a toast and stops without sending anything.
            case R.id.iv_right_word:
                /**
                 *  driverName	司机姓名
                 *  card	身份证
                 *  driverTel	司机电话
                 *  driverIcon  司机头像图片
                 *  qualificationCertificate	资质
                 *  driverLicense	驾驶证图片
                 *  cardPositive	身份证正面图片
                 *  cardNegative	身份证反面图片
                 *  id	编辑时的司机id
                 */
                if (TextUtils.isEmpty(et_driver_name.getText())) {
                    showToast("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(et_driver_phone.getText())) {
                    showToast("联系方式不能为空");
                    return;
                }

                if (TextUtils.isEmpty(et_id_card.getText())) {
                    showToast("身份证号码不能为空");
                    return;
                }
                // The request carries the trimmed-free text as typed; sex and position type labels
                // are not part of it.
                DriverUpdateRequest driverUpdateRequest = new DriverUpdateRequest();
                driverUpdateRequest.setDriverName(et_driver_name.getText().toString());
                driverUpdateRequest.setCard(et_id_card.getText().toString());
                driverUpdateRequest.setDriverTel(et_driver_phone.getText().toString());

                // Each image path is either a compressed local file from takeSuccess or, in edit
                // mode, a copy saved by setData from the downloaded image; a slot never filled
                // stays null.
                driverUpdateRequest.setDriverIcon(userHeader);
                driverUpdateRequest.setQualificationCertificate(qualificationCertificatePath);
                driverUpdateRequest.setDriverLicense(driverLicensePath);
                driverUpdateRequest.setCardPositive(cardPositivePath);
                driverUpdateRequest.setCardNegative(cardNegativePath);
                // Only edit mode sets the id, so add requests go out without one.
                if (driverModel != null) {
                    driverUpdateRequest.setId(driverId);
                }
                // The loading dialog shown here is closed in onSuccess once the presenter answers.
                showLoadingView();
                publicPresent.saveOrUpdateDriver(driverUpdateRequest);
                break;
            //司机头像
            case R.id.iv_driver_header:
                // These key strings must match the case labels in takeSuccess exactly, or the
                // picked image is silently dropped by its default branch.
                clickImg = "userHeader";
                showPhotoChoose();
                break;
            //资质证书
            case R.id.iv_car_operate:
                clickImg = "qualificationCertificate";
                showPhotoChoose();
                break;
            //驾驶证
            case R.id.iv_car_driver:
                clickImg = "driverLicense";
                showPhotoChoose();
                break;
            //身份证正面
            case R.id.iv_car_people:
                clickImg = "cardPositive";
                showPhotoChoose();
                break;
            //身份证反面
            case R.id.iv_car_china:
                clickImg = "cardNegative";
                showPhotoChoose();
                break;
            default:
                break;
        }
    }


    /**
     * Inflates the camera/gallery bottom sheet, wires its two buttons before showing it, and
     * displays it full width at the bottom of clRoot.
     */
    private void showPhotoChoose() {
        final View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_choose_phone, null);
        handleLogic(popView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Both buttons first dismiss the popup, then ask PhotoHelper to start a pick for the current
     * clickImg: mode 1 for tv_take_camera and mode 2 for tv_phone, each with
     * Constants.FLAG_PAPERS_IMG.
     */
    private void handleLogic(View pop) {
        View.OnClickListener clickListener = v -> {
            if (popWindow != null) {
                popWindow.dissmiss();
            }
            switch (v.getId()) {
                case R.id.tv_take_camera:
                    photoHelper.onClick(clickImg, 1, getTakePhoto(), Constants.FLAG_PAPERS_IMG);
                    break;
                case R.id.tv_phone:
                    photoHelper.onClick(clickImg, 2, getTakePhoto(), Constants.FLAG_PAPERS_IMG);
                    break;
            }
        };
        pop.findViewById(R.id.tv_take_camera).setOnClickListener(clickListener);
        pop.findViewById(R.id.tv_phone).setOnClickListener(clickListener);
    }
    /**
     * Binding through TakePhotoInvocationHandler makes TakePhoto calls pass through invoke()
     * below, so permission checks happen before the camera or gallery opens.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
    @Override
    public void takeSuccess(TResult result) {
        switch (clickImg) {
            //个人头像
            case "userHeader":
                userHeader = result.getImage().getCompressPath();
                LogUtils.e("11111111userHeader" + userHeader);
                Glide.with(this).load(userHeader).apply(headerOptions).into(iv_driver_header);
                break;
            //资质证书
            case "qualificationCertificate":
                qualificationCertificatePath = result.getImage().getCompressPath();
                Glide.with(this).load(new File(qualificationCertificatePath)).into(iv_car_operate);
                break;
            //驾驶证
            case "driverLicense":
                driverLicensePath = result.getImage().getCompressPath();
                Glide.with(this).load(new File(driverLicensePath)).into(iv_car_driver);
                break;
            //身份证正面
            case "cardPositive":
                cardPositivePath = result.getImage().getCompressPath();
                Glide.with(this).load(new File(cardPositivePath)).into(iv_car_people);
                break;
            //身份证反面
            case "cardNegative":
                cardNegativePath = result.getImage().getCompressPath();
                Glide.with(this).load(new File(cardNegativePath)).into(iv_car_china);
                break;
            default:
                break;
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Only logged; all path fields keep their previous values, so the slot keeps its earlier
        // image.
        LogUtils.e("takeFail" + msg);
    }

    @Override
    public void takeCancel() {
        // Cancelling likewise leaves the current image and path untouched.
        LogUtils.e("takeCancel操作被取消");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets TakePhoto decide from the grant result whether to replay the call stored in
        // invokeParam.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its own state before super.onCreate runs, and clickImg is restored so
        // a result delivered after recreation still lands in the right slot.
        getTakePhoto().onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            clickImg = savedInstanceState.getString("clickImg");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // This variant forwards TakePhoto state but does not store clickImg; the single-bundle
        // variant below does.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        // Stored alongside TakePhoto's state and read back in onCreate.
        outState.putString("clickImg", clickImg);
        super.onSaveInstanceState(outState);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks permission for the TakePhoto method about to run; on WAIT a request is pending,
        // so the parameter is kept for the permission callback to replay.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so TakePhoto can finish the camera or gallery flow, which ends in
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择性别
     */
    private void showSexChoose() {
        // Reuses the photo popup layout and relabels its two buttons as male and female; a choice
        // only updates tv_driver_sex.
        final View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_choose_phone, null);


        TextView tvTakeCamera;
        TextView tvPhone;
        tvTakeCamera = (TextView) popView.findViewById(R.id.tv_take_camera);
        tvPhone = (TextView) popView.findViewById(R.id.tv_phone);

        tvTakeCamera.setText("男");
        tvPhone.setText("女");

        View.OnClickListener clickListener = v -> {
            if (popWindow != null) {
                popWindow.dissmiss();
            }
            switch (v.getId()) {
                case R.id.tv_take_camera:
                    tv_driver_sex.setText("男");
                    break;
                case R.id.tv_phone:
                    tv_driver_sex.setText("女");
                    break;
            }
        };
        popView.findViewById(R.id.tv_take_camera).setOnClickListener(clickListener);
        popView.findViewById(R.id.tv_phone).setOnClickListener(clickListener);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选择司机类型
     */
    private void showDriverTypeChoose() {
        // Same popup layout relabelled as main and assistant driver; a choice only updates
        // tv_driver_position_type.
        final View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_choose_phone, null);


        TextView tvTakeCamera;
        TextView tvPhone;
        tvTakeCamera = (TextView) popView.findViewById(R.id.tv_take_camera);
        tvPhone = (TextView) popView.findViewById(R.id.tv_phone);

        tvTakeCamera.setText("主司机");
        tvPhone.setText("副司机");

        View.OnClickListener clickListener = v -> {
            if (popWindow != null) {
                popWindow.dissmiss();
            }
            switch (v.getId()) {
                case R.id.tv_take_camera:
                    tv_driver_position_type.setText("主司机");
                    break;
                case R.id.tv_phone:
                    tv_driver_position_type.setText("副司机");
                    break;
            }
        };
        popView.findViewById(R.id.tv_take_camera).setOnClickListener(clickListener);
        popView.findViewById(R.id.tv_phone).setOnClickListener(clickListener);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * On confirm the presenter deletes driverId and answers with the "flag_driver_delete" flag in
     * onSuccess; cancel does nothing.
     */
    private void showDeleteDialog() {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                publicPresent.deleteDriver(driverId);

            }

            @Override
            public void cancel() {
            }
        }, R.string.sure, R.string.cancel, R.string.delete_driver);
    }

    @Override
    public void onFail(String flag, String msg) {
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object data) {
        // The loading dialog is closed first for any flag. Update and delete both post a MsgEvent
        // on RxBus carrying their own success constant, so subscribers elsewhere can refresh, and
        // then close this screen.
        WeiboDialogUtils.closeDialog(mDialog);
        switch (flag) {
            case "flag_driver_update":
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.DRIVER_ADD_SUCCESS, "success"));
                this.finish();
                break;
            case "flag_driver_delete":
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.DRIVER_DELETE_SUCCESS, "success"));
                this.finish();
                break;
        }
    }

    /**
     * Prefills edit mode from driverModel; the ID field is filled from getDriverCard.
     */
    public void setData() {
        et_driver_name.setText(driverModel.getDriverName());
        et_driver_phone.setText(driverModel.getDriverTel());
        et_id_card.setText(driverModel.getDriverCard());
        // Each remote URL is a fixed file-store prefix followed by the path stored on the model.
        String urlHead = "http://files.example:10010/file-store" + driverModel.getDriverIcon();
        String urlCredentials = "http://files.example:10010/file-store" + driverModel.getQualificationCertificate();
        String urlDriver = "http://files.example:10010/file-store" + driverModel.getDriverLicense();
        String urlCardPositive = "http://files.example:10010/file-store" + driverModel.getCardPositive();
        String urlCardNegative = "http://files.example:10010/file-store" + driverModel.getCardNegative();
        // Default car image for the four document slots while loading, on error and for a null
        // model.
        RequestOptions options2 = new RequestOptions()
                .placeholder(R.mipmap.iv_car_default)
                .error(R.mipmap.iv_car_default)
                .fallback(R.mipmap.iv_car_default);
        // These five loads only display the stored images; the bitmap loads below fill the path
        // fields.
        Glide.with(this).load(urlHead).apply(headerOptions).into(iv_driver_header);
        Glide.with(this).load(urlCredentials).apply(options2).into(iv_car_operate);
        Glide.with(this).load(urlDriver).apply(options2).into(iv_car_driver);
        Glide.with(this).load(urlCardPositive).apply(options2).into(iv_car_people);
        Glide.with(this).load(urlCardNegative).apply(options2).into(iv_car_china);
        // Each image is downloaded again as a Bitmap and saved by ImageUtils into a local file
        // whose path goes into the same field takeSuccess writes. Saving without picking a new
        // image then resends the existing picture; if a download fails, its callback never runs
        // and the field stays null.
        Glide.with(this)
                .asBitmap()
                .load(urlHead)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The second argument matches the slot key used by clickImg.
                        userHeader = ImageUtils.saveImage(resource, "userHeader");

                    }
                });
        Glide.with(this)
                .asBitmap()
                .load(urlCredentials)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Arrives asynchronously, like the other callbacks, so the path is filled
                        // only some time after setData returns.
                        qualificationCertificatePath = ImageUtils.saveImage(resource, "qualificationCertificate");

                    }
                });
        Glide.with(this)
                .asBitmap()
                .load(urlDriver)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        driverLicensePath = ImageUtils.saveImage(resource, "driverLicense");

                    }
                });
        Glide.with(this)
                .asBitmap()
                .load(urlCardPositive)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        cardPositivePath = ImageUtils.saveImage(resource, "cardPositive");

                    }
                });
        Glide.with(this)
                .asBitmap()
                .load(urlCardNegative)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Last of the five slots; each callback writes only its own field.
                        cardNegativePath = ImageUtils.saveImage(resource, "cardNegative");

                    }
                });
    }
}
