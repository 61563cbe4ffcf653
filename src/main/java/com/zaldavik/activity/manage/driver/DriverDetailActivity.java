/*
 * Looks up one driver by the id passed in the launching intent and fills a read-only detail screen
 * with identity data, shipment-history totals and five photos. The presenter is created in
 * processLogic and answers through onSuccess with the flag "flag_driver_find_id", which stores the
 * returned DriverModel and renders it. The edit button hands that stored model to
 * DriverAddActivity. RxBus events keep the screen current: a data-change event runs the lookup
 * again, and a delete event closes the screen.
 */
package com.zaldavik.activity.manage.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.DriverModel;
import com.zaldavik.presenter.PublicPresent;

public class DriverDetailActivity extends BaseActivity implements IPublicContract.View {
    private ImageView ivBack;
    private TextView iv_right_word;
    private TextView tvTitleName;
    private ConstraintLayout clRoot;
    private ImageView iv_driver_header;

    private TextView et_driver_name;
    private TextView et_transaction_his;
    private TextView et_load_total;
    private TextView et_unload_total;
    private TextView et_loss_total;
    private TextView tv_driver_sex;
    private TextView et_id_card;
    private TextView et_loss_rate;
    private TextView tv_driver_position_type;
    private TextView et_driver_phone;
    private ImageView iv_car_operate;
    private ImageView iv_car_driver;
    private ImageView iv_car_people;
    private ImageView iv_car_china;

    /**
     * Read once from the intent and reused for every reload that rxBusEvent triggers.
     */
    private String driverId;
    private ConstraintLayout cl_driver_sex;
    private ConstraintLayout cl_driver_position_type;
    private IPublicContract.Presenter publicPresent;
    /**
     * Holds the result of the last successful lookup; it stays null until the first response
     * arrives, and it is what the edit button passes on.
     */
    private DriverModel driverModel;
    private RequestOptions options3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_detail;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        clRoot = findViewById(R.id.cl_root);
        ivBack = findViewById(R.id.iv_left_back);
        iv_right_word = findViewById(R.id.iv_right_word);
        iv_right_word.setVisibility(View.VISIBLE);
        tvTitleName = findViewById(R.id.tv_title_name);
        iv_driver_header = findViewById(R.id.iv_driver_header);

        et_driver_name = findViewById(R.id.et_driver_name);
        tv_driver_sex = findViewById(R.id.tv_driver_sex);
        et_driver_phone = findViewById(R.id.et_driver_phone);
        et_id_card = findViewById(R.id.et_id_card);
        tv_driver_position_type = findViewById(R.id.tv_driver_position_type);
        cl_driver_sex = findViewById(R.id.cl_driver_sex);
        cl_driver_position_type = findViewById(R.id.cl_driver_position_type);

        et_transaction_his = findViewById(R.id.et_transaction_his);
        et_load_total = findViewById(R.id.et_load_total);
        et_unload_total = findViewById(R.id.et_unload_total);
        et_loss_total = findViewById(R.id.et_loss_total);
        et_loss_rate = findViewById(R.id.et_loss_rate);

        iv_car_operate = findViewById(R.id.iv_car_operate);
        iv_car_driver = findViewById(R.id.iv_car_driver);
        iv_car_people = findViewById(R.id.iv_car_people);
        iv_car_china = findViewById(R.id.iv_car_china);

        options3 = new RequestOptions();
        options3 = RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.mipmap.tou_x)
                .placeholder(R.mipmap.tou_x)
                .fallback(R.mipmap.tou_x);

    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
        cl_driver_sex.setOnClickListener(this);
        cl_driver_position_type.setOnClickListener(this);

        iv_car_operate.setOnClickListener(this);
        iv_car_driver.setOnClickListener(this);
        iv_car_people.setOnClickListener(this);
        iv_car_china.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        publicPresent = new PublicPresent(this);
        driverId = getIntent().getStringExtra("flag_driver_id");
        tvTitleName.setText("司机详情");
        iv_right_word.setText("编辑");
        publicPresent.findDriverById(driverId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_right_word:
                Intent editIntent = new Intent(this, DriverAddActivity.class);
                // The model goes in as an intent extra so the add screen can open with its fields
                // filled in; putExtra with an object only compiles because DriverModel is
                // Serializable or Parcelable.
                editIntent.putExtra("flag_driver", driverModel);
                startActivity(editIntent);
                break;
        }
    }

    @Override
    public void onFail(String flag, String message) {
        // No views are cleared on failure, so an earlier successful result stays on screen.
        showToast(message);
    }

    @Override
    public void onSuccess(String flag, Object object) {
        switch (flag) {
            case "flag_driver_find_id":
                // The cast expects the presenter to return a DriverModel for this flag; the
                // history totals come from its nested shipment-history object.
                driverModel = (DriverModel) object;
                et_driver_name.setText(driverModel.getDriverName());
                et_driver_phone.setText(driverModel.getDriverTel());
                et_id_card.setText(driverModel.getDriverCard());
                // The order count is shown with the unit suffix appended.
                et_transaction_his.setText(driverModel.getShipmentHistory().getCount() + "单");
                et_load_total.setText(driverModel.getShipmentHistory().getLoadWeight());
                et_unload_total.setText(driverModel.getShipmentHistory().getUnloadWeight());
                et_loss_total.setText(driverModel.getShipmentHistory().getDeficit());
                et_loss_rate.setText(driverModel.getShipmentHistory().getDeficitRate());

                // Avatar requests are circle-cropped and use the default head image for the
                // loading, error and missing-URL cases.
                RequestOptions options2 = new RequestOptions();
                options2 = RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.drawable.tou_x)
                        .error(R.drawable.tou_x)
                        .fallback(R.drawable.tou_x);
                // Document photos are not cropped and use one no-picture image for all three
                // cases.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.iv_back_no_pic)    //占位图
                        .error(R.mipmap.iv_back_no_pic)            //错误时显示的图片
                        .fallback(R.mipmap.iv_back_no_pic); //当url为空时显示的图片

                // Each image path is appended to the same fixed file-server prefix; the avatar
                // uses the circle-cropped options, and the four document photos (qualification,
                // licence, ID front and back) use the plain ones.
                Glide.with(this).load("http://tms.example:10010/files"+driverModel.getDriverIcon()).apply(options2).into(iv_driver_header);
                Glide.with(this).load("http://tms.example:10010/files"+driverModel.getQualificationCertificate()).apply(options).into(iv_car_operate);
                Glide.with(this).load("http://tms.example:10010/files"+driverModel.getDriverLicense()).apply(options).into(iv_car_driver);
                Glide.with(this).load("http://tms.example:10010/files"+driverModel.getCardPositive()).apply(options).into(iv_car_people);
                Glide.with(this).load("http://tms.example:10010/files"+driverModel.getCardNegative()).apply(options).into(iv_car_china);
                break;
            default:
                break;
        }
    }

    @Override
    public void rxBusEvent(MsgEvent msgEvent) {
        super.rxBusEvent(msgEvent);
        // 3006: driver data changed, 3007: driver deleted
        if (msgEvent.getType() == Constants.DRIVER_ADD_SUCCESS) {
            // Fetching again with the stored id refills every field and image through onSuccess.
            publicPresent.findDriverById(driverId);
        }else if (msgEvent.getType() == Constants.DRIVER_DELETE_SUCCESS){
            finish();
        }
    }
}
