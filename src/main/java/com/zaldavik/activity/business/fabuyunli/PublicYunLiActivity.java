/*
 * Collects a new capacity offer and submits it. processLogic requests the goods-type and car-type
 * options, and onSuccess turns each reply into a single-choice tag group. The address picker and
 * YunLiTimeActivity fill in the route and the validity period. checkData then validates the form
 * and posts capacitySaveRequest through the transport presenter. City codes go into the request
 * the moment an address is picked, while the other fields are copied in only at submit.
 */
package com.zaldavik.activity.business.fabuyunli;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.reponseModel.GoodsTypeModel;
import com.zaldavik.model.requestModel.CapacitySaveRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.presenter.TransportPrensent;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布运力：与 PublicYunLiEditActivity 相同的表单，提交 saveCapacity 新建运力，成功后返回 NOTICE_TRANSPORT_PUBLISH
 */
public class PublicYunLiActivity extends BaseActivity implements ITransportContract.View, ISupplyContract.View {

    private LinearLayout ivBack;
    private TextView startaddress;
    private TextView endaddress;
    private EditText fabu_yunli_price;
    private EditText fabu_yunli_cls;
    private EditText fabu_yunli_lxr;
    private EditText fabu_yunli_lxdh;
    private Button fabu_yunli_submmit;
    /**
     * The last picked positions for each end, handed back to showStartPlaceView when the picker
     * reopens; all start at 0.
     */
    private int startProviceIndex, startCityIndex, startAreaIndex;
    private int endProvinceIndex, endCityIndex, endAreaIndex;
    /**
     * Tells the one shared picker callback which end a selection belongs to; onClick sets it just
     * before opening the picker.
     */
    private boolean isClickStartArea;
    private TextView validitytime;
    // 有效期 [开始, 结束, 长期有效 "1"/"0"]，由 YunLiTimeActivity 返回
    private String[] validity;
    private TagFlowLayout tagRv1, tagRv2;
    /**
     * Start empty and are replaced by the server lists; checkData indexes them by selected tag
     * position, so they must stay the same lists the tag adapters were built from.
     */
    private List<GoodsTypeModel> goodsTypeModelList = new ArrayList<>();
    private List<GoodsTypeModel> carTypeModelList = new ArrayList<>();
    /**
     * One request object for the screen's lifetime: the address callback writes the city codes
     * into it, and checkData fills the rest.
     */
    private CapacitySaveRequest capacitySaveRequest = new CapacitySaveRequest();
    private ITransportContract.Presenter transportPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_yun_li;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (LinearLayout) findViewById(R.id.ivBack);
        startaddress = (TextView) findViewById(R.id.fabu_yunli_startadr);
        endaddress = (TextView) findViewById(R.id.fabu_yunli_endadr);
        fabu_yunli_price = (EditText) findViewById(R.id.fabu_yunli_price);
        fabu_yunli_cls = (EditText) findViewById(R.id.fabu_yunli_cls);
        fabu_yunli_lxr = (EditText) findViewById(R.id.fabu_yunli_lxr);
        fabu_yunli_lxdh = (EditText) findViewById(R.id.fabu_yunli_lxdh);
        fabu_yunli_submmit = (Button) findViewById(R.id.fabu_yunli_submmit);
        tagRv1 = (TagFlowLayout) findViewById(R.id.fabu_yunli_cyzl);
        tagRv2 = (TagFlowLayout) findViewById(R.id.fabu_yunli_cllxrv);
        validitytime = (TextView) findViewById(R.id.fabu_yunli_validitytime);
    }

    @Override
    protected void setListener() {
        startaddress.setOnClickListener(this);
        endaddress.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        fabu_yunli_submmit.setOnClickListener(this);
        validitytime.setOnClickListener(this);
        // Registered on AdressSelectorUtil itself rather than on a view, so both address fields
        // share this listener and isClickStartArea routes each result.
        AdressSelectorUtil.setOnSelectIndexListener(new AdressSelectorUtil.OnSelectIndexListener() {
            @Override
            public void onSelect(int provincePosition, int cityPosition, int areaPosition) {
                if (isClickStartArea) {
                    startProviceIndex = provincePosition;
                    startCityIndex = cityPosition;
                    startAreaIndex = areaPosition;
                    // The picker's shown value for the chosen positions is parsed as the int city
                    // code; a non-numeric value throws NumberFormatException here.
                    capacitySaveRequest.loadCityCode = Integer.parseInt(AdressSelectorUtil.getShowValueByPosition(provincePosition, cityPosition, areaPosition));
                } else {
                    endProvinceIndex = provincePosition;
                    endCityIndex = cityPosition;
                    endAreaIndex = areaPosition;
                    capacitySaveRequest.unloadCityCode = Integer.parseInt(AdressSelectorUtil.getShowValueByPosition(provincePosition, cityPosition, areaPosition));
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        ISupplyContract.Presenter supplyPresent = new SupplyPresent(this);
        transportPresenter = new TransportPrensent(this);
        // Both lookups start under one loading view; each reply comes back to onSuccess under the
        // same key string passed here.
        showLoadingView();
        supplyPresent.getTypeSupply("danger_supply_type");
        supplyPresent.getTypeSupply("car_type");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.fabu_yunli_startadr:  //出发地
                isClickStartArea = true;
                AdressSelectorUtil.showStartPlaceView(PublicYunLiActivity.this, startaddress, startProviceIndex, startCityIndex, startAreaIndex);
                break;
            case R.id.fabu_yunli_endadr:  //目的地
                isClickStartArea = false;
                AdressSelectorUtil.showStartPlaceView(PublicYunLiActivity.this, endaddress, endProvinceIndex, endCityIndex, endAreaIndex);
                break;
            case R.id.fabu_yunli_validitytime:
                // Request code 1 is the one onActivityResult checks for the validity result.
                startActivityForResult(new Intent(mContext, YunLiTimeActivity.class), 1);
                break;
            case R.id.fabu_yunli_submmit:
                checkData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are ignored, so validity stays null, or keeps its earlier value, and
        // checkData reports it as missing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            validity = data.getStringArrayExtra("data_aty5");
            // Index 2 is the long-term flag: "1" shows the fixed long-term label; anything else
            // shows indices 0 and 1 as yyyy-MM-dd dates joined by 至.
            if (validity[2].equals("1")) {
                validitytime.setText("长期有效");
            } else {
                validitytime.setText(new SimpleDateFormat("yyyy-MM-dd").format(PublicYunLiEditActivity.toDate(validity[0])) +
                        "至" +
                        new SimpleDateFormat("yyyy-MM-dd").format(PublicYunLiEditActivity.toDate(validity[1])));
            }
        }
    }

    @Override
    public void onFail(String key, String errorMsg) {
        hideLoadingView();
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String key, Object object) {
        hideLoadingView();
        switch (key) {
            case "danger_supply_type":
                // On a null reply the tag group gets no adapter, so nothing can be picked and
                // checkData stops at the type check.
                if (!ObjectUtils.isNull(object)) {
                    goodsTypeModelList = (List<GoodsTypeModel>) object;
                    tagRv1.setAdapter(new TagAdapter<GoodsTypeModel>(goodsTypeModelList) {
                        @Override
                        public View getView(FlowLayout parent, int position, GoodsTypeModel bean) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.view_text_view_item, tagRv1, false);
                            tv.setText(bean.getLabel());
                            return tv;
                        }
                    });
                    // At most one selection, which lets checkData treat the first selected
                    // position as the only one.
                    tagRv1.setMaxSelectCount(1);
                }
                break;
            case "car_type":
                if (!ObjectUtils.isNull(object)) {
                    carTypeModelList = (List<GoodsTypeModel>) object;
                    tagRv2.setAdapter(new TagAdapter<GoodsTypeModel>(carTypeModelList) {
                        @Override
                        public View getView(FlowLayout parent, int position, GoodsTypeModel bean) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.view_text_view_item, tagRv2, false);
                            tv.setText(bean.getLabel());
                            return tv;
                        }
                    });
                    tagRv2.setMaxSelectCount(1);
                }
                break;
            // The caller learns of the save through the result code NOTICE_TRANSPORT_PUBLISH
            // rather than RESULT_OK.
            case "flag_transport_save":
                showToast("发布成功");
                setResult(Constants.NOTICE_TRANSPORT_PUBLISH);
                finish();
                break;
        }
    }

    /**
     * Checks the inputs in screen order and stops at the first gap with a toast, then copies the
     * form into capacitySaveRequest and submits. Only emptiness is checked, except that the price
     * must also parse as a number.
     */
    private void checkData() {
        if (TextUtils.isEmpty(startaddress.getText().toString())) {
            ToastUtil.show("请选择始发地!");
            return;
        }
        if (TextUtils.isEmpty(endaddress.getText().toString())) {
            ToastUtil.show("请选择目的地!");
            return;
        }
        if (validity == null || validity.length == 0) {
            ToastUtil.show("请选择有效期!");
            return;
        }
        if (TextUtils.isEmpty(fabu_yunli_price.getText().toString())) {
            ToastUtil.show("请填写运价！");
            return;
        }
        if (TextUtils.isEmpty(fabu_yunli_cls.getText().toString())) {
            ToastUtil.show("请填写车辆数！");
            return;
        }
        if (TextUtils.isEmpty(fabu_yunli_lxr.getText().toString())) {
            ToastUtil.show("请填写联系人！");
            return;
        }
        if (TextUtils.isEmpty(fabu_yunli_lxdh.getText().toString())) {
            ToastUtil.show("请填写联系电话！");
            return;
        }
        if (tagRv1.getSelectedList().size() == 0 || tagRv2.getSelectedList().size() == 0) {
            ToastUtil.show("请选择承运类型或车辆类型！");
            return;
        }
        // getSelectedList holds adapter positions, so the first element indexes straight into the
        // matching model list; for example, position 2 picks goodsTypeModelList.get(2).
        int goodsTypeIndex = (int) tagRv1.getSelectedList().toArray()[0];
        int carTypeIndex = (int) tagRv2.getSelectedList().toArray()[0];

        capacitySaveRequest.loadCityName = startaddress.getText().toString().trim();
        capacitySaveRequest.unloadCityName = endaddress.getText().toString().trim();
        capacitySaveRequest.goodsType = goodsTypeModelList.get(goodsTypeIndex).getValue();
        capacitySaveRequest.goodsTypeName = goodsTypeModelList.get(goodsTypeIndex).getLabel();
        capacitySaveRequest.carType = carTypeModelList.get(carTypeIndex).getValue();
        capacitySaveRequest.carTypeName = carTypeModelList.get(carTypeIndex).getLabel();
        capacitySaveRequest.begTime = validity[0];
        capacitySaveRequest.endTime = validity[1];
        // The flag string is sent as an int, so "1" becomes 1 and "0" becomes 0.
        capacitySaveRequest.longTermEffective = Integer.parseInt(validity[2]);
        capacitySaveRequest.contacts = fabu_yunli_lxr.getText().toString().trim();
        capacitySaveRequest.telephone = fabu_yunli_lxdh.getText().toString().trim();
        // Price is parsed after the other fields are already copied in. A non-numeric price shows
        // the empty-price message and sends nothing, and the copied values remain in the request
        // until the next submit overwrites them.
        try {
            capacitySaveRequest.price = Double.parseDouble(fabu_yunli_price.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.show("请填写运价！");
            return;
        }
        capacitySaveRequest.setCarNum(fabu_yunli_cls.getText().toString().trim());
        showLoadingView();
        transportPresenter.saveCapacity(capacitySaveRequest);
    }
}
