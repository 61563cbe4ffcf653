/*
 * Collects a vehicle's plate, plate colour, transport type, load, road transport permit, fleet,
 * driver, escort, trailer, tank and four certificate images, then submits them in one request
 * through the commission and dispatch presenter. When the intent extra "way" is "edit", the form
 * is prefilled from a serialized car model and the car id is sent with the request. Two dictionary
 * lookups fill the transport-type and plate-colour spinners, and every presenter reply comes back
 * to onSuccess or onFail, keyed by a string tag. A certificate tap records the slot in clickImg,
 * opens a camera/gallery chooser and runs TakePhoto. takeSuccess then previews the image and
 * uploads it, and the upload reply stores the returned path for that slot. Fleet, driver and
 * escort are chosen in MatchDriverActivity and returned through onActivityResult under request
 * codes 10001 to 10003.
 */
package com.zaldavik.activity.business.weituodan;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.CarModel1;
import com.zaldavik.activity.business._model.entity.DriverModel1;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.contract.IVoucherContract;
import com.zaldavik.model.reponseModel.BoundVoucherUploadModel;
import com.zaldavik.model.reponseModel.GoodsTypeModel;
import com.zaldavik.model.requestModel.voucher.FileUploadRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.presenter.VoucherPresenter;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.PhotoHelper;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;

import java.io.File;
import java.lang.reflect.Field;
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

/**
 * 完善车辆信息
 */

public class AddVehicleActivity extends BaseActivity implements ISupplyContract.View, TakePhoto.TakeResultListener, InvokeListener, ICommissonAndDispatchOrderContract.View, IVoucherContract.View {

    private LinearLayout iv_back;
    private TextView tv_title_name;
    /**
     * Both dictionary replies overwrite this field, so after both arrive it holds whichever list
     * came last. Each spinner keeps its own reference to the list it was built from.
     */
    private List<GoodsTypeModel> goodsTypeModelList = new ArrayList<>();
    /**
     * The current transport-type choice, whose label addVehicle validates and sends. It starts as
     * an empty model, so until the type list arrives the label checked is the empty model's label.
     */
    private GoodsTypeModel entity = new GoodsTypeModel();
    /**
     * The current plate-colour choice, read by both checkRoadTransportPermit and addVehicle. It
     * also starts as an empty model until the colour list arrives.
     */
    private GoodsTypeModel colorentity = new GoodsTypeModel();
    private Spinner sp_goods_type, sp_licenseplate_color;
    private ImageView iv_certificate_1, iv_certificate_2, iv_certificate_3, iv_certificate_4;
    private TextView tv_fleet, tv_driver, tv_supercargo, tv_add;
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    private CommissionAndDispatchOrderRquest request;
    private EditText edt_car_loadbearing, edt_trailer_number;
    /**
     * Start empty and are set from the edit model or from the fleet picker result. fleetId is sent
     * as it stands, while the fleet check in addVehicle looks only at the text shown in tv_fleet.
     */
    private String fleetId = "", fleetName = "";
    /**
     * The selected driver and escort, either returned by the picker or rebuilt from the edit
     * model. Null means none was chosen, and addVehicle then sends a null driver or escort.
     */
    private DriverModel1.ListEntity driverModel;
    private DriverModel1.ListEntity supercargoModel;
    private TakePhoto takePhoto;
    /**
     * Saved only when a permission check answers WAIT, so onRequestPermissionsResult can hand the
     * pending photo call back to PermissionManager.
     */
    private InvokeParam invokeParam;
    /**
     * Holds the local compressed image path in takeSuccess and is then overwritten with the server
     * URL in the upload reply.
     */
    private String headePath;
    private CarModel1.ListEntity carModel;
    private View mTvTransCard;
    private InputView input_view_car_num;
    private ConstraintLayout clRoot;
    private IVoucherContract.Presenter filePresenter;
    private FileUploadRequest fileRequest;
    private PhotoHelper photoHelper;
    /**
     * Certificate paths, empty in add mode and seeded from the model in edit mode. Each is
     * replaced by an upload reply URL, and addVehicle sends all four as they stand, so a slot
     * never uploaded goes out as an empty string.
     */
    private String carDpPath = "", trailerDpPath = "", carRtpPath = "", trailerRtpPath = "";
    private CustomPopWindow popPhotoChoose;
    private EditText edt_tank_volume;
    private EditText edt_tank_no;
    /**
     * The default is overwritten by the intent extra in processLogic and becomes null when the
     * extra is absent. Every check uses "edit".equals(mType), so null behaves like add.
     */
    private String mType = "add";

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter is kept local because it is needed only for the two lookups started at the
        // end of this method.
        ISupplyContract.Presenter presenter = new SupplyPresent(this);
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        request = new CommissionAndDispatchOrderRquest();
        this.filePresenter = new VoucherPresenter(this);
        this.fileRequest = new FileUploadRequest();
        photoHelper = PhotoHelper.of();

        // Relies on initView having already run, since the edit branch below writes to views found
        // there.
        mType = getIntent().getStringExtra("way");

        //如果是编辑车辆
        if ("edit".equals(mType)){
            tv_title_name.setText("修改车辆");
            // In edit mode the caller must pass the serialized car model under "model", because
            // every following line reads from it.
            carModel = (CarModel1.ListEntity) getIntent().getSerializableExtra("model");
            String carNum = carModel.getCarNum();
            if (StringUtils.isNotEmpty(carNum))
                input_view_car_num.updateNumber(carNum);
            edt_car_loadbearing.setText(carModel.getLoad()+"");
            mEtRoadTransportPermit.setText(carModel.carTransport);
            tv_fleet.setText(carModel.getFleetName());
            fleetId = carModel.getFleetId();
            fleetName = carModel.getFleetName() == null ? "" : carModel.getFleetName();
            tv_driver.setText(carModel.getMainName() == null ? "" : carModel.getMainName());
            tv_supercargo.setText(carModel.getEscortName() == null ? "" : "" + carModel.getEscortName());
            // The driver is rebuilt from the model's main* fields, so submitting an edit without
            // picking again resends the same driver.
            driverModel = new DriverModel1.ListEntity();
            driverModel.setId(carModel.getMainId());
            driverModel.setName(carModel.getMainName() == null ? "" : "" + carModel.getMainName());
            driverModel.setTelephone(carModel.getMainTelephone() == null ? "" : "" + carModel.getMainTelephone());
            driverModel.setCardNum(carModel.getMainCardNum() == null ? "" : "" + carModel.getMainCardNum());
            String escortId = carModel.getEscortId();
            // The escort is rebuilt only when the model carries a non-empty escort id. Otherwise
            // supercargoModel stays null and no escort is sent.
            if (StringUtils.isNotEmpty(escortId)){
                supercargoModel = new DriverModel1.ListEntity();
                supercargoModel.setId(escortId);
                supercargoModel.setName(carModel.getEscortName());
                supercargoModel.setTelephone(carModel.getEscortTelephone());
                supercargoModel.setCardNum(carModel.getEscortCardNum());
            }
            edt_trailer_number.setText(carModel.getTrailerNum() == null ? "" : carModel.getTrailerNum() + "");
            edt_tank_volume.setText(carModel.getTankVolume() == null ? "0" : carModel.getTankVolume());
            edt_tank_no.setText(carModel.getTankNum() == null ? "" : carModel.getTankNum());

            // Each slot uses its own default certificate picture as both placeholder and error
            // image, so a path that is empty or fails to load still shows that slot's default.
            RequestOptions requestOptions1 = new RequestOptions()
                    .error(R.mipmap.certificate_1)
                    .placeholder(R.mipmap.certificate_1);

            RequestOptions requestOptions2 = new RequestOptions()
                    .error(R.mipmap.certificate_2)
                    .placeholder(R.mipmap.certificate_2);

            RequestOptions requestOptions3 = new RequestOptions()
                    .error(R.mipmap.certificate_3)
                    .placeholder(R.mipmap.certificate_3);
            RequestOptions requestOptions4 = new RequestOptions()
                    .error(R.mipmap.certificate_4png)
                    .placeholder(R.mipmap.certificate_4png);

            // The existing server paths are kept so an edit submitted without new photos resends
            // them unchanged.
            carDpPath = carModel.getCarDpPath();
            trailerDpPath = carModel.getTrailerDpPath();
            carRtpPath = carModel.getCarRtpPath();
            trailerRtpPath = carModel.getTrailerRtpPath();

            // Each stored path is appended to a fixed file-server base, so the model's paths must
            // be relative to that server.
            Glide.with(AddVehicleActivity.this).load("http://files.example:10010/file-server" +carModel.getCarDpPath()).apply(requestOptions1).into(iv_certificate_1);
            Glide.with(AddVehicleActivity.this).load("http://files.example:10010/file-server" +carModel.getTrailerDpPath()).apply(requestOptions2).into(iv_certificate_2);
            Glide.with(AddVehicleActivity.this).load("http://files.example:10010/file-server" +carModel.getCarRtpPath()).apply(requestOptions3).into(iv_certificate_3);
            Glide.with(AddVehicleActivity.this).load("http://files.example:10010/file-server" +carModel.getTrailerRtpPath()).apply(requestOptions4).into(iv_certificate_4);
        }
        // One loading view covers both lookups, and onSuccess or onFail hides it on whichever
        // reply comes first.
        showLoadingView();
        // These tag strings are the same ones onSuccess switches on to pick which spinner to
        // build.
        presenter.getTypeSupply("danger_supply_type");
        presenter.getTypeSupply("car_num_color");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every view used by processLogic and setListener is looked up here.
        mEtRoadTransportPermit = findViewById(R.id.et_road_transport_permit);
        clRoot = findViewById(R.id.cl_root);
        iv_back = findViewById(R.id.iv_back);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_add = findViewById(R.id.tv_add);
        mTvTransCard = findViewById(R.id.tv_trans_card);
        input_view_car_num = findViewById(R.id.input_view_car_num);
        // The popup plate keyboard is bound to the plate InputView, and the listener below closes
        // it once input is done.
        final PopupKeyboard popupKeyboard = new PopupKeyboard(this);
        popupKeyboard.attach(input_view_car_num, this);
        popupKeyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onChanged(String number, boolean isCompleted) {
                // The keyboard closes as soon as the controller reports the number complete, and
                // again in onCompleted.
                if (isCompleted) {
                    popupKeyboard.dismiss(AddVehicleActivity.this);
                }
            }

            @Override
            public void onCompleted(String number, boolean b) {
                popupKeyboard.dismiss(AddVehicleActivity.this);
            }
        });
        edt_car_loadbearing = findViewById(R.id.edt_car_loadbearing);
        edt_trailer_number = findViewById(R.id.edt_trailer_number);
        sp_goods_type = findViewById(R.id.sp_goods_type);
        iv_certificate_1 = findViewById(R.id.iv_certificate_1);
        iv_certificate_2 = findViewById(R.id.iv_certificate_2);
        iv_certificate_3 = findViewById(R.id.iv_certificate_3);
        iv_certificate_4 = findViewById(R.id.iv_certificate_4);
        tv_fleet = findViewById(R.id.tv_fleet);
        tv_driver = findViewById(R.id.tv_driver);
        tv_supercargo = findViewById(R.id.tv_supercargo);
        sp_licenseplate_color = findViewById(R.id.sp_licenseplate_color);
        edt_tank_volume = findViewById(R.id.edt_tank_volume);
        edt_tank_no = findViewById(R.id.edt_tank_no);//罐车编号
    }

    @Override
    protected int getLayoutId() {
        return R.layout._activity_add_carinfo;
    }

    @Override
    protected void setListener() {
        // All these views share this activity's onClick, which tells them apart by view id.
        iv_back.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        iv_certificate_1.setOnClickListener(this);
        iv_certificate_2.setOnClickListener(this);
        iv_certificate_3.setOnClickListener(this);
        iv_certificate_4.setOnClickListener(this);
        tv_fleet.setOnClickListener(this);
        tv_driver.setOnClickListener(this);
        tv_supercargo.setOnClickListener(this);
        mTvTransCard.setOnClickListener(this);
    }

    private String clickImg;
    private String uploadImg;
    private EditText mEtRoadTransportPermit;

    @Override
    public void onClick(View view) {
        Intent intent;
        // Certificate taps open the photo chooser. The fleet, driver and escort fields open
        // MatchDriverActivity with "type" 1, 2 or 3 and request codes 10001, 10002 or 10003, which
        // onActivityResult matches.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_certificate_1:
                // clickImg records which certificate slot was tapped. takeSuccess reads it later
                // to route the image and keeps a copy for the upload reply.
                clickImg = "iv_certificate_1";
                showPhotoChoose();
                break;
            case R.id.iv_certificate_2:
                clickImg = "iv_certificate_2";
                showPhotoChoose();
                break;
            case R.id.iv_certificate_3:
                clickImg = "iv_certificate_3";
                showPhotoChoose();
                break;
            case R.id.iv_certificate_4:
                clickImg = "iv_certificate_4";
                showPhotoChoose();
                break;
            case R.id.tv_fleet:
                intent = new Intent(mContext, MatchDriverActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 10001);
                break;
            case R.id.tv_driver:
                intent = new Intent(mContext, MatchDriverActivity.class);
                intent.putExtra("type", "2");
                startActivityForResult(intent, 10002);
                break;
            case R.id.tv_supercargo:
                intent = new Intent(mContext, MatchDriverActivity.class);
                intent.putExtra("type", "3");
                startActivityForResult(intent, 10003);
                break;
            case R.id.tv_add:
                addVehicle();
                break;
            case R.id.tv_trans_card:
                checkRoadTransportPermit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the plate, the plate colour and the permit in that order. The first missing value
     * shows a toast and stops, and only when all three are present does the presenter run the
     * check, answering under the tag "checkRoadTransportPermit" or through onFail.
     */
    private void checkRoadTransportPermit() {
        String carNum = input_view_car_num.getNumber().trim();

        if (StringUtils.isEmpty(carNum)) {
            ToastUtil.show("请输入车牌号");
            return;
        }
        // The colour label stays empty until the colour list has loaded and set colorentity.
        if (StringUtils.isEmpty(colorentity.getLabel())) {
            ToastUtil.show("请输入车牌颜色");
            return;
        }
        String roadTransportPermit = mEtRoadTransportPermit.getText().toString().trim();
        if (StringUtils.isEmpty(roadTransportPermit)) {
            ToastUtil.show("请输入车头道路运输许可证");
            return;
        }
        showLoadingView();
        commissionAndDispatchOrderPresenter.checkRoadTransportPermit(carNum, colorentity.getLabel(), roadTransportPermit);
    }

    @Override
    public void onFail(String tag, String string) {
        hideLoadingView();
        showToast(string);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        hideLoadingView();
        switch (tag) {
            case "danger_supply_type":
                if (!ObjectUtils.isNull(data)) {
                    // The lookup data is cast unchecked to a list of GoodsTypeModel, and a null
                    // reply leaves the spinner unbuilt.
                    goodsTypeModelList = (List<GoodsTypeModel>) data;
                    initCarTypeSpinnerAdapter(goodsTypeModelList);
                }
                break;
            case "car_num_color":
                if (!ObjectUtils.isNull(data)) {
                    goodsTypeModelList = (List<GoodsTypeModel>) data;
                    initColorTypeSpinnerAdapter(goodsTypeModelList);
                }
                break;
            case "addCar":
                ToastUtil.show("提交成功！");
                // A successful add or edit returns RESULT_OK to the caller with an empty intent
                // and closes the screen.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "checkRoadTransportPermit":
                ToastUtil.show("校验成功");
                break;
            case "flag_voucher_upload":
                ToastUtil.show("上传成功！");
                List<BoundVoucherUploadModel> boundVoucherUploadModelsList = (List<BoundVoucherUploadModel>) data;
                // Only the first returned file is used, and its URL goes into the certificate
                // slot that was recorded when the upload started.
                headePath = boundVoucherUploadModelsList.get(0).getUrl();
                // uploadImg is always set in takeSuccess before an upload starts, so it is
                // non-null when this reply arrives.
                switch (uploadImg) {
                    case "iv_certificate_1":
                        carDpPath = headePath;
                        break;
                    case "iv_certificate_2":
                        trailerDpPath = headePath;
                        break;
                    case "iv_certificate_3":
                        carRtpPath = headePath;
                        break;
                    case "iv_certificate_4":
                        trailerRtpPath = headePath;
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validation runs in order: plate, transport type, load, permit, fleet and driver, and the
     * first failure shows a toast and returns. Fleet and driver are checked by the text shown in
     * their views, not by fleetId or driverModel. Trailer, tank and certificate fields are
     * optional and are sent as they stand.
     */
    private void addVehicle() {
        String carNum = input_view_car_num.getNumber().trim();
        if (TextUtils.isEmpty(carNum)) {
            ToastUtil.show("请输入车牌号");
            return;
        }

        String transportType = entity.getLabel();
        if (StringUtils.isEmpty(transportType)) {
            ToastUtil.show("请选择承运种类");
            return;
        }
        String load = edt_car_loadbearing.getText().toString().trim();
        if (TextUtils.isEmpty(load)) {
            ToastUtil.show("请输入车辆载重量");
            return;
        }
        String roadTransportPermit = mEtRoadTransportPermit.getText().toString().trim();
        if (StringUtils.isEmpty(roadTransportPermit)) {
            ToastUtil.show("请输入车头道路运输许可证");
            return;
        }
        if (TextUtils.isEmpty(tv_fleet.getText().toString().trim())) {
            ToastUtil.show("请选择车队");
            return;
        }
        if (TextUtils.isEmpty(tv_driver.getText().toString().trim())) {
            ToastUtil.show("请选择司机");
            return;
        }
        // The request object was created once in processLogic and is refilled on every submit, so
        // a retry after a failure overwrites the earlier values.
        request.setCarNum(carNum);
        request.setTransportType(transportType);
        request.setLoad(load);
        request.setCarTransport(roadTransportPermit);
        request.setCarDpPath(carDpPath);
        request.setTrailerDpPath(trailerDpPath);
        request.setCarRtpPath(carRtpPath);
        request.setTrailerRtpPath(trailerRtpPath);
        request.setFleetId(fleetId);
        // Id, name, telephone, type and card number are copied into a new entity for the request
        // rather than placing the selected object in it directly.
        DriverModel1.ListEntity driver = new DriverModel1.ListEntity();
        if (driverModel != null) {
            driver.setId(driverModel.getId());
            driver.setName(driverModel.getName());
            driver.setTelephone(driverModel.getTelephone());
            driver.setType(driverModel.getType());
            driver.setCardNum(driverModel.getCardNum());
            request.setDriver(driver);
        } else
            request.setDriver(null);
        DriverModel1.ListEntity escort = new DriverModel1.ListEntity();
        if (supercargoModel != null) {
            escort.setId(supercargoModel.getId());
            escort.setName(supercargoModel.getName());
            escort.setTelephone(supercargoModel.getTelephone());
            escort.setType(supercargoModel.getType());
            escort.setCardNum(supercargoModel.getCardNum());
            request.setEscort(escort);
        } else
            request.setEscort(null);
        request.setCarNumColor(colorentity.getLabel());
        request.setTrailerNum(edt_trailer_number.getText().toString().trim());
        request.setTankVolume(edt_tank_volume.getText().toString().trim());
        request.setTankNum(edt_tank_no.getText().toString().trim());

        // An id is set only in edit mode. In add mode the request carries no id from this method.
        if ("edit".equals(mType)) {
            request.setId(carModel.getCarId());
        }
        // The reply comes back as "addCar" in onSuccess or as a message in onFail.
        showLoadingView();
        commissionAndDispatchOrderPresenter.addCar(request);
    }


    /**
     * 车型类型下拉列表
     */
    public void initCarTypeSpinnerAdapter(final List<GoodsTypeModel> data) {
        /* 处理运输种类下拉菜单成功*/
        if (data != null && !data.isEmpty()) {
            // In edit mode the model's current type is moved to index 0 so the spinner's first
            // item shows it. For example, with [A, B, C] and model type B, B is removed at i = 1
            // to give [A, C] and reinserted to give [B, A, C]. If no label matches, the list keeps
            // its order.
            if ("edit".equals(mType)) {
                String transportType = carModel.getTransportType();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getLabel().equals(transportType)) {
                        entity = data.get(i);
                        data.remove(i);
                    }
                }
                if (entity!=null&&entity.getLabel()!=null && !entity.getLabel().equals(""))
                    data.add(0,entity);
            }else {
                // In add mode the first item becomes the default, which matches the spinner's
                // initial position 0.
                entity = data.get(0);
            }
            // 将可选内容与ArrayAdapter连接起来
            final String[] goodsTypeStr = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                goodsTypeStr[i] = data.get(i).getLabel();
            }
            ArrayAdapter<String> goodsTypeArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    goodsTypeStr);
            // 设置下拉列表的风格
            goodsTypeArrayAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // 将adapter添加到spinner中
            sp_goods_type.setAdapter(goodsTypeArrayAdapter);

            // 选中项变化时更新当前选择
            sp_goods_type
                    .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int position, long arg3) {
                            // position indexes data directly. This works because goodsTypeStr was
                            // built from data in the same order.
                            entity = data.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
            sp_goods_type
                    .setVisibility(View.VISIBLE);

            // 修改下拉列表弹框高度
            try {
                // Uses reflection to reach Spinner's private mPopup field and cap the dropdown
                // height at 500 pixels. Any exception, such as a missing field or a popup that is
                // not a ListPopupWindow, is printed and the default height stays.
                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);

                // Get popupwindow from spinner
                ListPopupWindow popupWindow = (ListPopupWindow) popup.get(sp_goods_type);
                // Set popupwindow height
                popupWindow.setHeight(500);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 车牌颜色下拉列表
     */
    public void initColorTypeSpinnerAdapter(final List<GoodsTypeModel> data) {
        /* 处理车牌颜色下拉菜单成功*/
        if (data != null && !data.isEmpty()) {
            // Same reordering as the transport type, using the model's carNumColor so the current
            // plate colour is shown first.
            if ("edit".equals(mType)) {
                String carNumColor = carModel.getCarNumColor();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getLabel().equals(carNumColor)) {
                        colorentity = data.get(i);
                        data.remove(i);
                    }
                }
                if (colorentity!=null&&colorentity.getLabel()!=null && !colorentity.getLabel().equals(""))
                    data.add(0,colorentity);
            }else {
                // In add mode the first colour is the default, so checkRoadTransportPermit and
                // addVehicle get a label as soon as the list loads.
                colorentity = data.get(0);
            }
            // 将可选内容与ArrayAdapter连接起来
            final String[] pickTypeStr = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                pickTypeStr[i] = data.get(i).getLabel();
            }
            ArrayAdapter<String> pickTypeArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    pickTypeStr);
            // 设置下拉列表的风格
            pickTypeArrayAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // 将adapter添加到spinner中
            sp_licenseplate_color.setAdapter(pickTypeArrayAdapter);

            // 选中项变化时更新当前选择
            sp_licenseplate_color
                    .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int position, long arg3) {
                            // position indexes data in the same order as pickTypeStr.
                            colorentity = data.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
            sp_licenseplate_color
                    .setVisibility(View.VISIBLE);

            // 修改下拉列表弹框高度
            try {
                // Same 500-pixel height cap through mPopup, with the same fallback of printing any
                // exception.
                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);

                // Get popupwindow from spinner
                ListPopupWindow popupWindow = (ListPopupWindow) popup.get(sp_licenseplate_color);
                // Set popupwindow height
                popupWindow.setHeight(500);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto first so camera and gallery results reach takeSuccess,
        // takeFail or takeCancel. The picker request codes are then handled below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10001: {
                //车队
                if (resultCode == RESULT_OK) {
                    // The fleet picker returns its id and name as string extras, and the name
                    // becomes the text that addVehicle checks.
                    fleetId = data.getStringExtra("id");
                    fleetName = data.getStringExtra("name");
                    tv_fleet.setText(fleetName);
                }
                break;
            }
            case 10002: {
                //司机
                if (resultCode == RESULT_OK) {
                    // The picker returns a serialized driver model that replaces any earlier
                    // choice, including one rebuilt from the edit model.
                    driverModel = (DriverModel1.ListEntity) data.getSerializableExtra("model");
                    tv_driver.setText(driverModel.getName());
                }
                break;
            }
            case 10003: {
                //押车
                if (resultCode == RESULT_OK) {
                    // The escort picker returns a serialized model the same way, and it is sent as
                    // the escort.
                    supercargoModel = (DriverModel1.ListEntity) data.getSerializableExtra("model");
                    tv_supercargo.setText(supercargoModel.getName());
                }
                break;
            }
            default:
                // Only codes other than the three picker codes are passed on to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its state before super.onCreate runs. clickImg is read back so a
        // photo result that arrives after the activity is recreated still knows which slot it
        // belongs to.
        getTakePhoto().onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            clickImg = savedInstanceState.getString("clickImg");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        // Stored under the same "clickImg" key that onCreate reads back.
        outState.putString("clickImg", clickImg);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // This overload hands the state to TakePhoto and the superclass but does not write
        // clickImg.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed image path is shown in the slot named by clickImg, and a value matching
        // no case shows no preview.
        headePath = result.getImage().getCompressPath();
        switch (clickImg) {
            case "iv_certificate_1":
                Glide.with(this).load(new File(headePath)).into(iv_certificate_1);
                break;
            case "iv_certificate_2":
                Glide.with(this).load(new File(headePath)).into(iv_certificate_2);
                break;
            case "iv_certificate_3":
                Glide.with(this).load(new File(headePath)).into(iv_certificate_3);
                break;
            case "iv_certificate_4":
                Glide.with(this).load(new File(headePath)).into(iv_certificate_4);
                break;
        }
        // The upload starts only for a non-empty path. uploadImg takes a copy of the slot, and the
        // request always uses type "ent" with the local file path.
        if (!StringUtils.isEmpty(headePath)) {
            uploadImg = clickImg;
            fileRequest.type = "ent";
            fileRequest.file = headePath;
            filePresenter.fileUpload(fileRequest);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed capture or pick is logged and its message is shown, and the slot keeps its
        // previous image and path.
        LogUtils.e("takeFail" + msg);
        ToastUtil.show(msg);
    }

    @Override
    public void takeCancel() {
        // A cancelled capture is only logged, so the slot and its stored path stay unchanged.
        LogUtils.e("takeCancel操作被取消");
    }

    private void showPhotoChoose() {
        // The chooser layout is inflated without a parent, and its two buttons are wired by
        // handleLogic before the window is built.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_choose_phone, null);
        handleLogic(contentView);
        // The chooser is built again on each tap and anchored to the bottom of the root layout.
        // popPhotoChoose holds the latest one so the click handler can close it.
        popPhotoChoose = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(clRoot, Gravity.BOTTOM, 0, 0);
    }

    private void handleLogic(View contentView) {
        // Each button closes the current chooser first, then starts gallery (tv_phone) or camera
        // (tv_take_camera) through PhotoHelper with the tapped slot and the TakePhoto instance.
        View.OnClickListener listener = v -> {
            if (popPhotoChoose != null) popPhotoChoose.dissmiss();
            switch (v.getId()) {
                case R.id.tv_phone:
                    photoHelper.onClick(clickImg, 2, getTakePhoto(), 2);
                    break;
                case R.id.tv_take_camera:
                    photoHelper.onClick(clickImg, 1, getTakePhoto(), 2);
                    break;
                default:
                    break;
            }
        };
        contentView.findViewById(R.id.tv_take_camera).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_phone).setOnClickListener(listener);
    }

    /**
     * Created once on first use, whether from onCreate, onActivityResult or a chooser tap. The
     * TakePhotoImpl is bound through TakePhotoInvocationHandler with this activity as
     * InvokeListener, so permission checks for its calls come to invoke.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission needed by the TakePhoto method about to run. WAIT means a system
        // request is pending, so the call is kept for when the answer arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the system answer into a permission type and passes it, with the saved call, to
        // PermissionManager to continue or end the pending photo action.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}
