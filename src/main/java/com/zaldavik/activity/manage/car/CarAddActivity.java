/*
 * Runs a screen for adding or editing one vehicle: plate, trailer plate, standard load, one
 * required and one optional driver, and four license photos. processLogic reads a serialized
 * CarModel from the intent, and if there is one it switches to edit mode, fills the fields through
 * setData and shows the delete button. Driver picks come back through rxBusEvent, and photos come
 * back through TakePhoto into takeSuccess, which uses clickImg to pick the slot. A save click
 * builds a fresh request, lets validataData fill the driver part, fills the rest and sends it to
 * the presenter; onSuccess then posts an RxBus event and closes the screen.
 */
package com.zaldavik.activity.manage.car;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.manage.driver.DriverChooseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.event.DriverEvent;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.event.SourceTypeEvent;
import com.zaldavik.model.reponseModel.CarModel;
import com.zaldavik.model.requestModel.car.CarUpdateRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.PhotoHelper;
import com.zaldavik.utils.RegularUtil;
import com.zaldavik.utils.RxBus;
import com.zaldavik.utils.StringUtils;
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
 * Works as the TakePhoto result listener, the presenter's view for save, delete and failure
 * callbacks, and the InvokeListener that checks permissions before each TakePhoto call.
 */
public class CarAddActivity extends BaseActivity implements TakePhoto.TakeResultListener, IPublicContract.View, InvokeListener {

    private ConstraintLayout clRoot;
    private ImageView ivBack;
    private TextView iv_right_word;
    private ConstraintLayout cl_delete;
    private TextView tvTitleName;
    private EditText et_car_num;
    private EditText et_car_extra_num;
    private EditText et_car_driver_one;
    private EditText et_car_driver_two;
    private EditText et_car_driver_one_phone;
    private EditText et_car_driver_one_card_id;
    private EditText et_car_driver_two_phone;
    private EditText et_car_driver_two_card_id;
    private EditText et_car_weight;
    private ImageView iv_right_car_driver_one_name;
    private ImageView iv_right_car_driver_two_name;
    private ConstraintLayout cl_car_driver_one;
    private ConstraintLayout cl_car_driver_two;
    private ConstraintLayout cl_good_type;
    private ImageView iv_car_operate;
    private ImageView iv_car_driver;
    private ImageView iv_car_people;
    private ImageView iv_car_china;
    /**
     * This value is replaced in processLogic by the intent extra; null afterwards means add mode,
     * and any other value means edit mode.
     */
    private CarModel carModel = new CarModel();
    private CustomPopWindow popWindow;
    /**
     * Names the license slot for the next photo: "operate", "driver", "pot" or "current". It is
     * set before the chooser opens and saved across recreation, so a late result still lands in
     * the right slot.
     */
    private String clickImg;
    private TakePhoto takePhoto;
    /**
     * Set only when invoke gets WAIT from the permission check; onRequestPermissionsResult hands
     * it back so the pending TakePhoto call can resume.
     */
    private InvokeParam invokeParam;
    private PhotoHelper photoHelper;
    private String headePath;
    private IPublicContract.Presenter publicPresent;
    /**
     * Local compressed paths of the four license photos, set only by takeSuccess; in edit mode the
     * loaded images are shown, but these stay null until a new photo is taken.
     */
    private String operate;
    private String driver;
    private String pot;
    private String current;
    /**
     * Ids of the driver last picked or loaded; sent only when validataData finds the entered
     * driver unchanged.
     */
    private String subDriverId;
    private String mainDriverId;
    private String carId;
    /**
     * Snapshot of the last picked or loaded driver details; the empty default lets the equals
     * checks in validataData run before any pick.
     */
    private String chooseMainDriverName="";
    private String chooseMainDriverPhone="";
    private String chooseMainDriverCardId="";
    private String chooseSubDriverName="";
    private String chooseSubDriverPhone="";
    private String chooseSubDriverCardId="";

    private SourceTypeEvent sourceTypeEvent;
    /**
     * The request of the current save: built anew on each save click, then filled partly by
     * validataData (driver fields) and partly by the save click (the rest).
     */
    private CarUpdateRequest request=new CarUpdateRequest();
    private  String typeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_add;
    }

    /**
     * The right-hand text button is made visible here because it serves as the save button.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        clRoot = findViewById(R.id.cl_root);
        ivBack = findViewById(R.id.iv_back);
        iv_right_word = findViewById(R.id.iv_right_word);
        iv_right_word.setVisibility(View.VISIBLE);
        cl_delete = findViewById(R.id.cl_delete);
        tvTitleName = findViewById(R.id.tv_title_name);//标题
        et_car_num = findViewById(R.id.et_car_num);
        et_car_extra_num = findViewById(R.id.et_car_extra_num);//挂车号
        et_car_driver_one = findViewById(R.id.et_car_driver_one);
        et_car_driver_two = findViewById(R.id.et_car_driver_two);
        et_car_driver_one_phone = findViewById(R.id.et_car_driver_one_phone);
        et_car_driver_one_card_id = findViewById(R.id.et_car_driver_one_card_id);
        et_car_driver_two_phone = findViewById(R.id.et_car_driver_two_phone);
        et_car_driver_two_card_id = findViewById(R.id.et_car_driver_two_card_id);
        et_car_weight = findViewById(R.id.et_car_weight);
        cl_car_driver_one = findViewById(R.id.cl_car_driver_one);
        cl_car_driver_two = findViewById(R.id.cl_car_driver_two);
        iv_right_car_driver_one_name = findViewById(R.id.iv_right_car_driver_one_name);
        iv_right_car_driver_two_name = findViewById(R.id.iv_right_car_driver_two_name);
        cl_good_type = findViewById(R.id.cl_good_type);
        iv_car_operate = findViewById(R.id.iv_car_operate);
        iv_car_driver = findViewById(R.id.iv_car_driver);
        iv_car_people = findViewById(R.id.iv_car_people);
        iv_car_china = findViewById(R.id.iv_car_china);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
        cl_delete.setOnClickListener(this);
        cl_car_driver_one.setOnClickListener(this);
        cl_car_driver_two.setOnClickListener(this);
        iv_right_car_driver_one_name.setOnClickListener(this);
        iv_right_car_driver_two_name.setOnClickListener(this);
        cl_good_type.setOnClickListener(this);
        iv_car_operate.setOnClickListener(this);
        iv_car_driver.setOnClickListener(this);
        iv_car_people.setOnClickListener(this);
        iv_car_china.setOnClickListener(this);
    }

    /**
     * The presenter is created here, before any click can reach publicPresent.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        publicPresent = new PublicPresent(this);
        carModel= (CarModel) getIntent().getSerializableExtra("flag_car");//车辆

        photoHelper = PhotoHelper.of();
        tvTitleName.setText("新增车辆");
        iv_right_word.setText("保存");
        if (carModel != null) {
            tvTitleName.setText("编辑车辆");
            cl_delete.setVisibility(View.VISIBLE);
            carId=carModel.getId();
            setData();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_word:
                // A new request for each attempt, so driver ids or details set during an earlier
                // failed validation do not carry over.
                request=new CarUpdateRequest();
                // Validation must come first: it stops the save with a toast on the first bad
                // field and puts the driver fields into request.
                if (validataData()){

                }else{
                    return;
                }

                request.setPlateNumber(et_car_num.getText().toString());

                request.setTrailerPlateNumber(et_car_extra_num.getText().toString());

                request.setStandardLoad(et_car_weight.getText().toString());

                request.setOperationLicense(operate);

                request.setTravelLicense(driver);

                request.setPotCheckLicense(pot);

                request.setPassLicense(current);

                // The id is added only in edit mode; in add mode the request carries no id.
                if (carModel!=null){
                    request.setId(carId);
                }
                // The loading dialog is closed again in onSuccess or onFail.
                showLoadingView();
                publicPresent.saveOrUpdateCar(request);
                break;
            //删除
            case R.id.cl_delete:
                showDeleteDialog();
                break;
            //选择主驾驶
            case R.id.iv_right_car_driver_one_name:
                // The chooser is started without expecting a result; the choice returns through
                // rxBusEvent, which treats status "0" as the main driver.
                Intent mainDriverIntent = new Intent(this, DriverChooseActivity.class);
                mainDriverIntent.putExtra("flag_driver", "0");//驾驶类型   0 主驾驶  1副驾驶
                startActivity(mainDriverIntent);
                break;
            //选择副驾驶
            case R.id.iv_right_car_driver_two_name:
                Intent subDriverIntent = new Intent(this, DriverChooseActivity.class);
                subDriverIntent.putExtra("flag_driver", "1");//驾驶类型   0 主驾驶  1副驾驶
                startActivity(subDriverIntent);
                break;
            case R.id.iv_car_operate:

                // clickImg is set before the popup opens so that takeSuccess can place the
                // picture; the other three photo cases follow the same pattern.
                clickImg = "operate";
                showPhotoChoose();
                break;
            case R.id.iv_car_driver:
                clickImg = "driver";
                showPhotoChoose();
                break;
            case R.id.iv_car_people:
                clickImg = "pot";
                showPhotoChoose();
                break;
            case R.id.iv_car_china:
                clickImg = "current";
                showPhotoChoose();
                break;
            default:
                break;
        }
    }

    @Override
    public void rxBusEvent(MsgEvent event) {
        super.rxBusEvent(event);
        Object o = event.getData();
        if (o instanceof DriverEvent) {
            DriverEvent driverEvent = (DriverEvent) o;
            if (driverEvent.getStatus().equals("0")) {
                mainDriverId = driverEvent.getId();

                chooseMainDriverName = driverEvent.getName();

                chooseMainDriverPhone = driverEvent.getPhone();

                chooseMainDriverCardId = driverEvent.getCardID();

                et_car_driver_one.setText(chooseMainDriverName);
                et_car_driver_one_phone.setText(chooseMainDriverPhone);
                et_car_driver_one_card_id.setText(chooseMainDriverCardId);
            } else {
                subDriverId = driverEvent.getId();

                chooseSubDriverName = driverEvent.getName();

                chooseSubDriverPhone = driverEvent.getPhone();

                chooseSubDriverCardId = driverEvent.getCardID();

                et_car_driver_two.setText(chooseSubDriverName);
                et_car_driver_two_phone.setText(chooseSubDriverPhone);
                et_car_driver_two_card_id.setText(chooseSubDriverCardId);

            }
        }

    }

    /**
     * Builds a bottom popup whose buttons are wired by handleLogic before the window exists; the
     * window is kept in popWindow so those buttons can dismiss it.
     */
    private void showPhotoChoose() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_choose_phone, null);
        handleLogic(popView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .enableBackgroundDark(true)
                .setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().
                        showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each button first dismisses the popup, then calls photoHelper.onClick with clickImg and
     * FLAG_PAPERS_IMG; tv_phone passes 2 and tv_take_camera passes 1.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popWindow) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.tv_phone:
                        photoHelper.onClick(clickImg, 2, getTakePhoto(), Constants.FLAG_PAPERS_IMG);
                        break;
                    case R.id.tv_take_camera:
                        photoHelper.onClick(clickImg, 1, getTakePhoto(), Constants.FLAG_PAPERS_IMG);
                        break;
                }
            }
        };
        contentView.findViewById(R.id.tv_take_camera).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_phone).setOnClickListener(listener);
    }

    /**
     * 获取TakePhoto实例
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
            case "pot":
                pot = result.getImage().getCompressPath();
                Glide.with(this).load(new File(pot)).into(iv_car_people);
                break;
            case "operate":
                operate = result.getImage().getCompressPath();
                Glide.with(this).load(new File(operate)).into(iv_car_operate);
                break;
            case "current":
                current = result.getImage().getCompressPath();
                Glide.with(this).load(new File(current)).into(iv_car_china);
                break;
            case "driver":
                driver = result.getImage().getCompressPath();
                Glide.with(this).load(new File(driver)).into(iv_car_driver);
                break;
        }

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permission, grantResult);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permission, grantResult);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            clickImg = savedInstanceState.getString("clickImg");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Called only for persistable activities; onSaveInstanceState(Bundle) below keeps
        // TakePhoto's pending state and the slot for an ordinary recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        outState.putString("clickImg", clickImg);
        super.onSaveInstanceState(outState);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * deleteCar runs only on confirm; carId is set only in edit mode, which is also the only mode
     * that shows the delete button.
     */
    private void showDeleteDialog() {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                publicPresent.deleteCar(carId);
            }

            @Override
            public void cancel() {

            }
        }, R.string.sure, R.string.cancel, R.string.delete_car);
    }


    @Override
    public void onFail(String flag, String msg) {
        WeiboDialogUtils.closeDialog(mDialog);
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object o) {
        WeiboDialogUtils.closeDialog(mDialog);
        switch (flag) {
            case "flag_car_update":
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.CAR_ADD_SUCCESS, "success"));
                finish();
                break;
            case "flag_car_delete":
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.CAR_DELETE_SUCCESS, "success"));
                finish();
                break;
        }
    }



    /**
     * Copies the model into the fields and into the driver snapshots and ids. A driver left
     * unchanged therefore validates as existing and is sent by id.
     */
    public void setData() {
        mainDriverId=carModel.getMainDriverId();

        subDriverId=carModel.getSubDriverId();

        et_car_num.setText(carModel.getPlateNumber());

        et_car_extra_num.setText(carModel.getTrailerPlateNumber());

        et_car_weight.setText(carModel.getStandardLoad());

        chooseMainDriverName = carModel.getMainDriverName();
        chooseMainDriverPhone = carModel.getMainDriverTel();
        chooseMainDriverCardId = carModel.getMainDriverCard();
        et_car_driver_one.setText(chooseMainDriverName);
        et_car_driver_one_phone.setText(chooseMainDriverPhone);
        et_car_driver_one_card_id.setText(chooseMainDriverCardId);

        // Missing sub-driver values become empty strings, so the sub-driver fields start empty and
        // the all-empty branch in validataData applies.
        chooseSubDriverName = StringUtils.isEmpty(carModel.getSubDriverName()) ? "" : carModel.getSubDriverName();
        chooseSubDriverPhone = StringUtils.isEmpty(carModel.getSubDriverTel()) ? "" : carModel.getSubDriverTel();
        chooseSubDriverCardId = StringUtils.isEmpty(carModel.getSubDriverCard()) ? "" : carModel.getSubDriverCard();
        et_car_driver_two.setText(chooseSubDriverName);
        et_car_driver_two_phone.setText(chooseSubDriverPhone);
        et_car_driver_two_card_id.setText(chooseSubDriverCardId);
        
        // The same default image is used while loading, on error and for a null model.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.iv_car_default)// 设置加载过程中的图片
                .error(R.mipmap.iv_car_default)// 设置加载失败的图片
                .fallback(R.mipmap.iv_car_default);//设置请求 url 为空图片;
        // Each image address is a fixed file-server prefix with the model's relative path
        // appended.
        String strOperateUrl="http://files.example:10010/files"+carModel.getOperationLicense();

        String strPassUrl="http://files.example:10010/files"+carModel.getPassLicense();

        String strPotUrl="http://files.example:10010/files"+carModel.getPotCheckLicense();

        String strTravel="http://files.example:10010/files"+carModel.getTravelLicense();


        Glide.with(this).load(strOperateUrl).apply(options).into(iv_car_operate);
        Glide.with(this).load(strTravel).apply(options).into(iv_car_driver);
        Glide.with(this).load(strPotUrl).apply(options).into(iv_car_people);
        Glide.with(this).load(strPassUrl).apply(options).into(iv_car_china);
    }

    /**
     * Checks run in screen order, and the first failure shows a toast and returns false. On
     * success it also writes the driver part of request: an id for an unchanged picked driver, or
     * name, phone and card for a new one.
     */
    private boolean validataData() {

        if (TextUtils.isEmpty(et_car_num.getText())) {
            showToast("车牌号不能为空");
            return false;
        }else{
            // A non-empty plate must also pass RegularUtil.isCarNumberNO.
            if (!RegularUtil.isCarNumberNO(et_car_num.getText().toString())){
                showToast("车牌号格式不正确");
                return false;
            }
        }

        if (TextUtils.isEmpty(et_car_extra_num.getText())) {
            showToast("挂车号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(et_car_driver_one.getText())) {
            showToast("司机1姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(et_car_driver_one_phone.getText())) {
            showToast("司机1电话号不能为空");
            return false;
        }

        if (TextUtils.isEmpty(et_car_driver_one_card_id.getText())) {
            showToast("司机1身份证号不能为空");
            return false;
        }

        if (TextUtils.isEmpty(et_car_weight.getText())) {
            showToast("标准载荷不能为空");
            return false;
        }

        LogUtils.e("1111111chooseMainDriverPhone"+chooseMainDriverPhone);
        LogUtils.e("1111111et_car_driver_one_phone"+et_car_driver_one_phone.getText().toString().trim());
        // The phone decides the case. If it equals the snapshot, name and card must match as well,
        // and then only the id is sent; if the phone matches but they differ, the save is refused.
        // Example: after picking a driver, changing only the name gives the "phone occupied"
        // toast, while changing the phone sends all three fields as a new driver. With no pick in
        // add mode the snapshot is "", so the required phone always takes the new-driver branch.
        if (chooseMainDriverPhone.equals(et_car_driver_one_phone.getText().toString().trim())){
            if (chooseMainDriverName.equals(et_car_driver_one.getText().toString().trim())&&chooseMainDriverCardId.equals(et_car_driver_one_card_id.getText().toString().trim())){
                request.setMainDriverId(mainDriverId);
            }else{
                showToast("司机1手机号已占用");
                return false;
            }
        }else{
            // These values are sent untrimmed, even though the comparisons above use trimmed text.
            request.setMainDriverName(et_car_driver_one.getText().toString());
            request.setMainDriverTel(et_car_driver_one_phone.getText().toString());
            request.setMainDriverCard(et_car_driver_one_card_id.getText().toString());
        }


        //这里判断司机2信息
        if (TextUtils.isEmpty(et_car_driver_two.getText())&&TextUtils.isEmpty(et_car_driver_two_phone.getText())&& TextUtils.isEmpty(et_car_driver_two_card_id.getText())){

        }else if (!TextUtils.isEmpty(et_car_driver_two.getText())&&!TextUtils.isEmpty(et_car_driver_two_phone.getText())&&!TextUtils.isEmpty(et_car_driver_two_card_id.getText())){

            if (chooseSubDriverPhone.equals(et_car_driver_two_phone.getText().toString().trim())){
                if (chooseSubDriverName.equals(et_car_driver_two.getText().toString().trim())&&chooseSubDriverCardId.equals(et_car_driver_two_card_id.getText().toString().trim())){
                    request.setSubDriverId(subDriverId);
                }else{
                    showToast("司机2手机号已占用");
                    return false;
                }
            }else{
                request.setSubDriverName(et_car_driver_two.getText().toString());
                request.setSubDriverTel(et_car_driver_two_phone.getText().toString());
                request.setSubDriverCard(et_car_driver_two_card_id.getText().toString());
            }
        }else {
            showToast("请完善司机2相关信息");
            return false;
        }

        // Reached only after the main driver, and the sub driver if given, have been written into
        // request.
        return true;
    }
}
