/*
 * Loads one supply record by id and shows it as a read-only waybill screen. processLogic reads the
 * id from the "flag_source_id" extra and asks SupplyPresent for the record, and the presenter
 * answers through onSuccess or onFail. setData first blanks every field with initData, then fills
 * the goods, loading, unloading, principal and carrier rows, replacing each blank model value with
 * an empty string. The order status decides whether the price and time rows show the deal values
 * or the published ones.
 */
package com.zaldavik.activity.transaction;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.reponseModel.SupplyInfoModel;
import com.zaldavik.model.requestModel.SupplyInfoRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.utils.StringUtils;

public class TransactionWaybillActivity extends BaseActivity implements ISupplyContract.View {
    private ImageView ivBack;
    private TextView tvTitleName;
    private ImageView ivRight;

    private TextView  et_transport,et_transport_contact;//运输信息
    private ConstraintLayout cl_transport,cl_transport_contact;
    private TextView et_transaction_num,et_publish_time,et_good_name,et_good_weight,et_remark,et_expect_price; //货源信息
    private TextView et_load_area, et_load_time, et_load_contact; //装货信息
    private TextView et_unload_area, et_unload_time, et_unload_contact; //卸货信息
    private  TextView  et_principal_contact,et_principal,et_offer_time; //委托信息
    private TextView tv_bottom;
    private TextView tv_transport ,tv_done_price_txt,tv_offer_time; // tv_done_price_txt : 期望运价 | 成交单价  tv_offer_time:发布时间 | 成交时间

    private ISupplyContract.Presenter supplyPresent;
    private String supplyId;
    /**
     * Request built from supplyId in processLogic and kept on the activity after it is sent to the
     * presenter.
     */
    SupplyInfoRequest supplyInfoRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_waybill;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);        //底部
        ivRight = (ImageView) findViewById(R.id.iv_title_right);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.point);

        //底部的运输

        cl_transport = (ConstraintLayout) findViewById(R.id.cl_transport);
        tv_transport = (TextView)findViewById(R.id.tv_transport);
        cl_transport_contact = (ConstraintLayout) findViewById(R.id.cl_transport_contact);
        et_transport = (TextView) findViewById(R.id.et_transport);
        et_transport_contact = (TextView) findViewById(R.id.et_transport_contact);

        //货源信息
        et_transaction_num = (TextView) findViewById(R.id.et_transaction_num);
        et_publish_time = (TextView) findViewById(R.id.et_publish_time);
        et_good_name = (TextView) findViewById(R.id.et_good_name);
        et_good_weight = (TextView) findViewById(R.id.et_good_weight);
        et_remark = (TextView) findViewById(R.id.et_remark);
        et_expect_price = (TextView) findViewById(R.id.et_expect_price);
        //装卸货信息
        et_load_area = (TextView) findViewById(R.id.et_load_area);
        et_load_time = (TextView) findViewById(R.id.et_load_time);
        et_load_contact = (TextView) findViewById(R.id.et_load_contact);
        et_unload_area = (TextView) findViewById(R.id.et_unload_area);
        et_unload_time = (TextView) findViewById(R.id.et_unload_time);
        et_unload_contact = (TextView) findViewById(R.id.et_unload_contact);

        //委托信息
        et_principal_contact =(TextView)findViewById(R.id.et_principal_contact);
        et_principal =(TextView)findViewById(R.id.et_principal);
        et_offer_time = (TextView)findViewById(R.id.et_offer_time);

        tv_done_price_txt = (TextView) findViewById(R.id.tv_done_price_txt);
        tv_offer_time = (TextView) findViewById(R.id.tv_offer_time);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
    }

    /**
     * Last record delivered by onSuccess; it is only assigned there, just before the screen is
     * filled from it.
     */
    SupplyInfoModel supplyInfoModel;

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        supplyPresent = new SupplyPresent(this);
        // The id is passed to the request without a blank check, so a missing extra still triggers
        // a lookup.
        supplyId = getIntent().getStringExtra("flag_source_id");
        tvTitleName.setText("运单信息");
        supplyInfoRequest = new SupplyInfoRequest(supplyId);
        // The reply is asynchronous: the fields stay as laid out until onSuccess or onFail is
        // called.
        supplyPresent.findSupplyInfoById(supplyInfoRequest);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    //显示或隐藏运输信息
    private void isShowTansport(boolean isTruckman){
        if (isTruckman){
            cl_transport.setVisibility(View.VISIBLE);
            cl_transport_contact.setVisibility(View.VISIBLE);
        }else {
            cl_transport.setVisibility(View.GONE);
            cl_transport_contact.setVisibility(View.GONE);
        }
    }

    private void setData(SupplyInfoModel model){
        // Every text field is reset first, so values from an earlier response never remain on
        // screen.
        initData();
        String transactionNum = StringUtils.isNotBlank(model.getSupplyNum()) ? model.getSupplyNum() : "";
        String publishTime = "";
        if (StringUtils.isNotBlank(model.getCreateTime())){
            publishTime= model.getCreateTime();
        }
        String goodName = StringUtils.isNotBlank(model.getMediumName()) ? model.getMediumName() : "";
        String remark = StringUtils.isNotBlank(model.getRemarks()) ? model.getRemarks(): "";
        // Weight is turned into text before the check, and the display later appends a tonnage
        // unit, e.g. a weight of 12.5 becomes "12.5吨".
        String weight = StringUtils.isNotBlank(model.getWeight()+"") ? model.getWeight()+"": "";
        // Expected price has no blank fallback; it is shown only when the status is below 3.
        String expectPrice = "" + model.getPrice();
        String loadArea = StringUtils.isNotBlank(model.getBeginAreaName()) ? model.getBeginAreaName(): "";
        String addressFrom = StringUtils.isNotBlank(model.getBeginAddress()) ? model.getBeginAddress(): "";

        String loadTime = StringUtils.isNotBlank(model.getLoadingTime()) ? model.getLoadingTime(): "";
        String loadContact = StringUtils.isNotBlank(model.getLoadingContact()) ? model.getLoadingContact(): "";
        String loadTel = StringUtils.isNotBlank(model.getLoadingContactTel()) ? model.getLoadingContactTel(): "";
        String unLoadArea = StringUtils.isNotBlank(model.getEndAreaName()) ? model.getEndAreaName(): "";
        String addressTo = StringUtils.isNotBlank(model.getEndAddress()) ? model.getEndAddress(): "";
        String unLoadTime= StringUtils.isNotBlank(model.getUnloadingTime()) ? model.getUnloadingTime(): "";
        String unLoadContact= "";
        if (StringUtils.isNotBlank(model.getUnloadingContact())){
            unLoadContact=model.getUnloadingContact();
        }
        String unLoadTel = StringUtils.isNotBlank(model.getUnloadingContactTel()) ? model.getUnloadingContactTel(): "";
        String tranEn = StringUtils.isNotBlank(model.getCarrierFirmName()) ? model.getCarrierFirmName(): "";
        String tranName = StringUtils.isNotBlank(model.getCarrierNickName()) ? model.getCarrierNickName(): "";
        String tranTel = StringUtils.isNotBlank(model.getCarrierPhone()) ? model.getCarrierPhone(): "";
        String principalEn = StringUtils.isNotBlank(model.getEntrustFirmName()) ? model.getEntrustFirmName(): "";
        String principalName = StringUtils.isNotBlank(model.getOurContact()) ? model.getOurContact(): "";
        String principalTel = StringUtils.isNotBlank(model.getOurContactTel()) ? model.getOurContactTel(): "";

        String doneTime = StringUtils.isNotBlank(model.getOrderCreateTime()) ? model.getOrderCreateTime(): "";

        int orderStatus = model.getStatus();
        // Deal price falls back to "0.0", so a status of 3 or more with no order price shows
        // "0.0元/吨" rather than an empty row.
        String doneUnitPrice = StringUtils.isNotBlank(model.getOrderPrice()) ? model.getOrderPrice(): "0.0";
        et_transaction_num.setText(transactionNum);
        et_publish_time.setText(publishTime);
        et_good_name.setText(goodName);
        et_good_weight.setText(weight+"吨");
        et_remark.setText(remark);

        // Area name and street address are joined with no separator, e.g. area "A" and address "B"
        // give "AB".
        et_load_area.setText(loadArea+addressFrom);
        et_load_time.setText(loadTime);
        // Contact name and phone are joined by a space, so both blank still leaves a single space
        // in the view.
        et_load_contact.setText(loadContact+" "+loadTel);
        et_unload_area.setText(unLoadArea+addressTo);
        et_unload_time.setText(unLoadTime);
        et_unload_contact.setText(unLoadContact+" "+unLoadTel);
        //区分期望运价 | 成交单价  发布时间 | 成交时间
        if (orderStatus>=3){
            tv_done_price_txt.setText("成交单价");
            tv_offer_time.setText("成交时间");
            et_expect_price.setText(doneUnitPrice+"元/吨");
            et_offer_time.setText(doneTime);
        }else {
            tv_done_price_txt.setText("期望运价");
            tv_offer_time.setText("发布时间");
            et_expect_price.setText(expectPrice+"元/吨");
            et_offer_time.setText(publishTime);
        }



        et_principal.setText(principalEn);
        et_principal_contact.setText(principalName+" "+principalTel);

        et_transport.setText(tranEn);
        // Carrier name and phone are joined with no space, unlike the other contact rows.
        et_transport_contact.setText(tranName+tranTel);


    }

    @Override
    public void onFail(String type, String error) {
        // The presenter's error text is shown as is; the screen keeps whatever it displayed
        // before.
        showToast(error);
    }

    @Override
    public void onSuccess(String type, Object result) {
        // The type is not checked: any non-null result is cast to SupplyInfoModel, so a result of
        // another class would throw here.
        if (result!=null){
            supplyInfoModel = (SupplyInfoModel) result;

            //填充数据

                setData(supplyInfoModel);

        }
    }

    /**
     * Clears the same text fields that setData fills, except the two label views, whose text
     * setData always replaces.
     */
    public void initData(){
        et_transaction_num.setText("");
        et_publish_time.setText("");
        et_good_name.setText("");
        et_good_weight.setText("");
        et_remark.setText("");
        et_expect_price.setText("");
        et_load_area.setText("");
        et_load_time.setText("");
        et_load_contact.setText("");
        et_unload_area.setText("");
        et_unload_time.setText("");
        et_unload_contact.setText("");
        et_transport.setText("");
        et_transport_contact.setText("");
        et_principal.setText("");
        et_principal_contact.setText("");
        et_offer_time.setText("");
    }


}
