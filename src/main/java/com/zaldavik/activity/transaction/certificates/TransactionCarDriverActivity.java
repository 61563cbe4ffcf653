/*
 * Shows the main driver, co-driver and vehicle details of one dispatch record as read-only text
 * and thumbnail images. processLogic pulls a DispatchCarDetailModel out of the launching intent
 * under the key "safe_event", stores it in a field and calls setData. setData copies the model's
 * text values into four TextViews and loads twelve image URLs into a grid of ImageViews with
 * Glide. setData depends on initView having already bound every view field, so the views must be
 * looked up before processLogic runs. All thirteen clickable views share this activity as their
 * click listener.
 */
package com.zaldavik.activity.transaction.certificates;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.model.reponseModel.DispatchCarDetailModel;
import com.zaldavik.utils.StringUtils;

public class TransactionCarDriverActivity extends BaseActivity {

    /**
     * Header controls: the back arrow closes the screen, and the title view gets a fixed caption
     * in processLogic.
     */
    private ImageView ivBack;
    private TextView tvTitleName;

    /**
     * Text rows filled by setData; each is reset to empty first, so a missing model leaves them
     * blank instead of showing layout defaults.
     */
    private TextView tv_driver_one_status;
    private TextView tv_driver_one_name;
    private TextView tv_driver_two_name;
    private TextView tv_car_num;

    /**
     * Main driver's four document thumbnails, loaded in setData from the main-driver
     * qualification, license, card-positive and card-negative URLs, in that order.
     */
    private ImageView iv_one_job;
    private ImageView iv_one_driver;
    private ImageView iv_one_people;
    private ImageView iv_one_china;

    /**
     * Co-driver thumbnails, matching the main-driver row slot for slot but fed from the sub-driver
     * fields.
     */
    private ImageView iv_two_job;
    private ImageView iv_two_driver;
    private ImageView iv_two_people;
    private ImageView iv_two_china;

    /**
     * Vehicle document thumbnails, fed from the operation, travel, pot-check and pass license
     * URLs.
     */
    private ImageView iv_three_car;
    private ImageView iv_three_driver;
    private ImageView iv_three_pot;
    private ImageView iv_three_pass;

    /**
     * Model received through the intent; null when the extra is absent, in which case setData only
     * clears the texts and loads no images.
     */
    private DispatchCarDetailModel dispatchCarDetailModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_car_driver;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tv_driver_one_status = findViewById(R.id.tv_driver_one_status);
        tv_driver_one_name = findViewById(R.id.tv_driver_one_name);
        tv_driver_two_name = findViewById(R.id.tv_driver_two_name);
        tv_car_num = findViewById(R.id.tv_car_num);
        iv_one_job = findViewById(R.id.iv_one_job);
        iv_one_driver = findViewById(R.id.iv_one_driver);
        iv_one_people = findViewById(R.id.iv_one_people);
        iv_one_china = findViewById(R.id.iv_one_china);
        iv_two_job = findViewById(R.id.iv_two_job);
        iv_two_driver = findViewById(R.id.iv_two_driver);
        iv_two_people = findViewById(R.id.iv_two_people);
        iv_two_china = findViewById(R.id.iv_two_china);
        iv_three_car = findViewById(R.id.iv_three_car);
        iv_three_driver = findViewById(R.id.iv_three_driver);
        iv_three_pot = findViewById(R.id.iv_three_pot);
        iv_three_pass = findViewById(R.id.iv_three_pass);
    }

    /**
     * Registers this activity for clicks on the back arrow and all twelve thumbnails; it needs
     * initView to have run first so none of these fields is still null.
     */
    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_one_job.setOnClickListener(this);
        iv_one_driver.setOnClickListener(this);
        iv_one_people.setOnClickListener(this);
        iv_one_china.setOnClickListener(this);
        iv_two_job.setOnClickListener(this);
        iv_two_driver.setOnClickListener(this);
        iv_two_people.setOnClickListener(this);
        iv_two_china.setOnClickListener(this);
        iv_three_car.setOnClickListener(this);
        iv_three_driver.setOnClickListener(this);
        iv_three_pot.setOnClickListener(this);
        iv_three_pass.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("车辆驾驶");
        // The cast expects the extra, when present, to be a DispatchCarDetailModel; a Serializable
        // of another type would throw ClassCastException here.
        dispatchCarDetailModel = (DispatchCarDetailModel) getIntent().getSerializableExtra("safe_event");
        setData();
    }

    @Override
    public void onClick(View v)  {
        // Only the back arrow is matched; clicks on the thumbnails reach this method and return
        // without any action.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Clears the texts, then normalises each model field: any value that StringUtils.isNotBlank
     * rejects is replaced by an empty string, so the concatenations and image loads below get a
     * String in every slot. Speed is the one exception and defaults to "0.0" so it can always be
     * parsed.
     */
    private void setData(){
        tv_driver_one_status.setText("");
        tv_driver_one_name.setText("");
        tv_driver_two_name.setText("");
        tv_car_num.setText("");

        if (dispatchCarDetailModel!=null){
            String mainDriverName = "";
            String subDriverName = "";
            String currentSpeed = "";
            String mainDriverTel = "";
            String subDriverTel = "";

            // Plate number of the trailer; it is the only vehicle text shown on this screen.
            String trailerPlateNumber = "";

            String mainQualificationCertificate = "";
            String mainDriverLicense = "";
            String mainCardPositive = "";
            String mainCardNegative = "";
            String subQualificationCertificate = "";

            String subDriverLicense = "";
            String subCardPositive = "";
            String subCardNegative = "";
            String operationLicense = "";
            String travelLicense = "";

            String potCheckLicense = "";
            String passLicense = "";

            if (StringUtils.isNotBlank(dispatchCarDetailModel.getMainDriverName())){
                mainDriverName = dispatchCarDetailModel.getMainDriverName();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getSubDriverName())){
                subDriverName = dispatchCarDetailModel.getSubDriverName();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getMainDriverTel())){
                mainDriverTel = dispatchCarDetailModel.getMainDriverTel();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getSubDriverTel())){
                subDriverTel = dispatchCarDetailModel.getSubDriverTel();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getTrailerPlateNumber())){
                trailerPlateNumber = dispatchCarDetailModel.getTrailerPlateNumber();
            }
            // A blank speed becomes "0.0", which parses to 0.0 and so counts as below the
            // threshold in the status check.
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getCurrentSpeed())){
                currentSpeed = dispatchCarDetailModel.getCurrentSpeed();
            }else {
                currentSpeed = "0.0";
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getMainQualificationCertificate())){
                mainQualificationCertificate = dispatchCarDetailModel.getMainQualificationCertificate();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getMainDriverLicense())){
                mainDriverLicense = dispatchCarDetailModel.getMainDriverLicense();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getMainCardPositive())){
                mainCardPositive = dispatchCarDetailModel.getMainCardPositive();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getMainCardNegative())){
                mainCardNegative = dispatchCarDetailModel.getMainCardNegative();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getSubQualificationCertificate())){
                subQualificationCertificate = dispatchCarDetailModel.getSubQualificationCertificate();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getSubDriverLicense())){
                subDriverLicense = dispatchCarDetailModel.getSubDriverLicense();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getSubCardPositive())){
                subCardPositive = dispatchCarDetailModel.getSubCardPositive();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getSubCardNegative())){
                subCardNegative = dispatchCarDetailModel.getSubCardNegative();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getOperationLicense())){
                operationLicense = dispatchCarDetailModel.getOperationLicense();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getTravelLicense())){
                travelLicense = dispatchCarDetailModel.getTravelLicense();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getPotCheckLicense())){
                potCheckLicense = dispatchCarDetailModel.getPotCheckLicense();
            }
            if (StringUtils.isNotBlank(dispatchCarDetailModel.getPassLicense())){
                passLicense = dispatchCarDetailModel.getPassLicense();
            }
            // The status text is set only when speed is under 1, for example "0.0" or "0.5"; a
            // speed of "12" leaves the empty text from the reset. A non-numeric speed string makes
            // Double.valueOf throw NumberFormatException.
            if (Double.valueOf(currentSpeed) < 1){
                tv_driver_one_status.setText("暂无最新状态");
            }

            // Name and phone are joined with a slash even when one is blank, so a name "A" with no
            // phone shows "A/", and both blank show just "/".
            tv_driver_one_name.setText(mainDriverName+"/"+mainDriverTel);
            tv_driver_two_name.setText(subDriverName+"/"+subDriverTel);
            tv_car_num.setText(trailerPlateNumber);

            RequestOptions options = new RequestOptions();
            // One options object serves all twelve loads: each image is circle-cropped and shows
            // the same no-picture drawable while loading and when a load fails.
            options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.iv_back_no_pic).placeholder(R.mipmap.iv_back_no_pic);
            Glide.with(this).load(mainQualificationCertificate).apply(options).into(iv_one_job);
            Glide.with(this).load(mainDriverLicense).apply(options).into(iv_one_driver);
            Glide.with(this).load(mainCardPositive).apply(options).into(iv_one_people);
            Glide.with(this).load(mainCardNegative).apply(options).into(iv_one_china);

            // Co-driver images use the same slot order as the main-driver row above, so a given
            // document type sits in the same column for both drivers.
            Glide.with(this).load(subQualificationCertificate).apply(options).into(iv_two_job);
            Glide.with(this).load(subDriverLicense).apply(options).into(iv_two_driver);
            Glide.with(this).load(subCardPositive).apply(options).into(iv_two_people);
            Glide.with(this).load(subCardNegative).apply(options).into(iv_two_china);

            // Vehicle documents fill the third row, using the same shared options as the driver
            // rows.
            Glide.with(this).load(operationLicense).apply(options).into(iv_three_car);
            Glide.with(this).load(travelLicense).apply(options).into(iv_three_driver);
            Glide.with(this).load(potCheckLicense).apply(options).into(iv_three_pot);
            Glide.with(this).load(passLicense).apply(options).into(iv_three_pass);
        }

    }

}
