/*
 * Shows one car's details. processLogic reads the car id from the launching intent and asks the
 * presenter for that car, and onSuccess fills the plate, driver, load, licence image, status and
 * shipment-history views from the returned CarModel. The loaded model is kept in a field, so the
 * edit button can forward it to CarAddActivity and the driver arrows can open DriverDetailActivity
 * with a driver id. Bus events rerun the same lookup after a car is saved and close the screen
 * after a car is deleted.
 */
package com.zaldavik.activity.manage.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.manage.driver.DriverDetailActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.CarModel;
import com.zaldavik.presenter.PublicPresent;

/**
 * 车辆详情
 */
public class CarDetailActivity extends BaseActivity implements IPublicContract.View {
    /**
     * Created in processLogic; it reports back through onSuccess and onFail with a tag naming the
     * request.
     */
    private IPublicContract.Presenter publicPresent;
    private ImageView ivBack;
    private TextView iv_right_word;
    private TextView tvTitleName;
    /**
     * Read from the "flag_car_id" extra and kept so the same car can be fetched again when a
     * CAR_ADD_SUCCESS event arrives.
     */
    private String carId;
    private TextView et_car_num;
    private TextView et_car_extra_num;
    private TextView et_car_driver_one;
    private TextView et_car_driver_two;
    private TextView et_car_weight;
    private TextView et_good_type;
    private ConstraintLayout cl_car_driver_one;
    private ConstraintLayout cl_car_driver_two;
    private ConstraintLayout cl_good_type;
    private ImageView iv_car_operate;
    private ImageView iv_car_driver;
    private ImageView iv_car_people;
    private ImageView iv_car_china;
    private TextView tv_car_status;
    private TextView et_transaction_order;
    private TextView et_transaction_status;
    private TextView et_transaction_his;
    private TextView et_load_total;
    private TextView et_unload_total;
    private TextView et_loss_total;
    private TextView et_loss_reate;
    /**
     * Stays null until the "flag_car_find_id" response arrives; the edit click forwards it, so it
     * assumes the load has finished, while the driver-detail clicks do nothing until it is set.
     */
    private CarModel carModel;
    private ImageView iv_right_car_driver_one;
    private ImageView iv_right_car_driver_two;
    private String driverId;

    protected int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        iv_right_word = findViewById(R.id.iv_right_word);
        // The right-hand title text is shown here and gets its edit label in processLogic, so it
        // works as the edit button.
        iv_right_word.setVisibility(View.VISIBLE);
        tvTitleName = findViewById(R.id.tv_title_name);
        et_car_num = findViewById(R.id.et_car_num);
        et_car_extra_num = findViewById(R.id.et_car_extra_num);
        et_car_driver_one = findViewById(R.id.et_car_driver_one);
        et_car_driver_two = findViewById(R.id.et_car_driver_two);
        et_car_weight = findViewById(R.id.et_car_weight);
        et_good_type = findViewById(R.id.et_good_type);
        cl_car_driver_one = findViewById(R.id.cl_car_driver_one);
        cl_car_driver_two = findViewById(R.id.cl_car_driver_two);
        cl_good_type = findViewById(R.id.cl_good_type);
        iv_car_operate = findViewById(R.id.iv_car_operate);
        iv_car_driver = findViewById(R.id.iv_car_driver);
        iv_car_people = findViewById(R.id.iv_car_people);
        iv_car_china = findViewById(R.id.iv_car_china);
        et_transaction_order = findViewById(R.id.tv_car_status_pompt);
        et_transaction_status = findViewById(R.id.et_car_status);
        tv_car_status = findViewById(R.id.tv_car_status);
        et_transaction_his = findViewById(R.id.et_transaction_his);
        et_load_total = findViewById(R.id.et_load_total);
        et_unload_total = findViewById(R.id.et_unload_total);
        et_loss_total = findViewById(R.id.et_loss_total);
        et_loss_reate = findViewById(R.id.et_loss_reate);
        iv_right_car_driver_one = findViewById(R.id.iv_right_car_driver_one);
        iv_right_car_driver_two = findViewById(R.id.iv_right_car_driver_two);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
        iv_car_operate.setOnClickListener(this);
        iv_car_driver.setOnClickListener(this);
        iv_car_people.setOnClickListener(this);
        iv_car_china.setOnClickListener(this);
        iv_right_car_driver_one.setOnClickListener(this);
        iv_right_car_driver_two.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter must exist before findCarById below, and before rxBusEvent can call it
        // again.
        publicPresent = new PublicPresent(this);
        carId = getIntent().getStringExtra("flag_car_id");
        tvTitleName.setText("车辆详情");
        iv_right_word.setText("编辑");
        // The lookup is asynchronous, so the detail views stay empty until onSuccess receives the
        // "flag_car_find_id" tag.
        publicPresent.findCarById(carId);
    }


    /**
     * Both driver branches do nothing until the detail response has loaded carModel; only the
     * driver-two branch also guards its id.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_word:
                intent = new Intent(this, CarAddActivity.class);
                // The whole model is passed rather than the id, so CarAddActivity receives an
                // existing car to edit.
                intent.putExtra("flag_car", carModel);
                startActivity(intent);
                break;
            case R.id.iv_right_car_driver_one:
                if (null != carModel) {
                    intent = new Intent(this, DriverDetailActivity.class);
                    intent.putExtra("flag_driver_id", carModel.getMainDriverId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_right_car_driver_two:
                if (null != carModel && null != carModel.getSubDriverId()) {
                    intent = new Intent(this, DriverDetailActivity.class);
                    intent.putExtra("flag_driver_id", carModel.getSubDriverId());
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    public void onFail(String tag,String msgs) {
        showToast(msgs);
    }

    @Override
    public void onSuccess(String tag,Object obj) {
        // Only the car lookup tag is handled; responses with any other tag change nothing.
        switch (tag){
            case "flag_car_find_id":
                // The cast relies on the presenter returning a CarModel for this tag.
                carModel = (CarModel) obj;
                et_car_num.setText(carModel.getPlateNumber());
                et_car_extra_num.setText(carModel.getTrailerPlateNumber());
                et_car_driver_one.setText(carModel.getMainDriverName());
                et_car_driver_two.setText(carModel.getSubDriverName());

                et_car_weight.setText(carModel.getStandardLoad());
                et_good_type.setText(carModel.getMediumName());
                // One no-picture image serves as placeholder while loading, as error image when a
                // load fails, and as fallback, so each licence slot always shows something.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.iv_back_no_pic)
                        .error(R.mipmap.iv_back_no_pic)
                        .fallback(R.mipmap.iv_back_no_pic);
                // Each licence path is appended straight onto the same file-server base, with no
                // separator added between them.
                Glide.with(this).load("http://fileserver.example:10010/files" + carModel.getOperationLicense()).apply(options).into(iv_car_operate);
                Glide.with(this).load("http://fileserver.example:10010/files" + carModel.getTravelLicense()).apply(options).into(iv_car_driver);
                Glide.with(this).load("http://fileserver.example:10010/files" + carModel.getPotCheckLicense()).apply(options).into(iv_car_people);
                Glide.with(this).load("http://fileserver.example:10010/files" + carModel.getPassLicense()).apply(options).into(iv_car_china);
                int status=carModel.getStatus();
                String orderCode=carModel.getOrderCode();
                // Only an exactly empty order code selects the no-order text; any other value is
                // written to the view as it is.
                if("".equals(orderCode)){
                    et_transaction_order.setText("暂无订单");
                }
                else {
                    et_transaction_order.setText(orderCode);
                }
                // Status 0 maps to the idle label, 1 to the in-transit label, and every other
                // value to the unknown label; the same text goes to two views.
                et_transaction_status.setText(status == 0 ? "空闲" : 1 == status ? "承运中" : "未知");
                tv_car_status.setText(status == 0 ? "空闲" : 1 == status ? "承运中" : "未知");
                // The shipment count gets a unit suffix, so a count of 12 shows as "12单". This and
                // the next four lines require getShipmentHistory to return an object.
                et_transaction_his.setText(carModel.getShipmentHistory().getCount()+"单");
                et_load_total.setText(carModel.getShipmentHistory().getLoadWeight());
                et_unload_total.setText(carModel.getShipmentHistory().getUnloadWeight());
                et_loss_total.setText(carModel.getShipmentHistory().getDeficit());
                et_loss_reate.setText(carModel.getShipmentHistory().getDeficitRate());



                break;
            default:
                break;
        }
    }

    @Override
    public void rxBusEvent(MsgEvent msgEvent) {
        // The base handling runs first, then this screen reacts to the car events.
        super.rxBusEvent(msgEvent);
        if (msgEvent.getType() == Constants.CAR_ADD_SUCCESS) {
            // After a car is saved, the same id is fetched again so the screen shows the stored
            // values.
            publicPresent.findCarById(carId);
        } else if (msgEvent.getType() == Constants.CAR_DELETE_SUCCESS) {
            // The car shown here has been deleted, so the screen closes.
            finish();
        }
    }

}
