/*
 * Edits an existing capacity listing. The detail model passed under the "model" extra fills the
 * form and a MyReleaseAndOfferRequest, and submitting sends that request through the presenter's
 * editCapacity. Two type lists are requested from SupplyPresent under the keys
 * "danger_supply_type" and "car_type". onSuccess builds a single-choice tag group from each list
 * and preselects the label that matches the model. Address picks arrive through one shared
 * AdressSelectorUtil listener, and isClickStartArea, set in onClick just before a picker opens,
 * decides whether the load or the unload code is replaced. The validity period comes back from
 * YunLiTimeActivity under request code 1 as a begin, end and long-term flag array.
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
import com.zaldavik.activity.business._Prensent.MyReleaseAndOfferPresenter;
import com.zaldavik.activity.business._contract.IMyReleaseAndOfferContract;
import com.zaldavik.activity.business._model.entity.MyReleaseCapacityDetailModel;
import com.zaldavik.activity.business._model.request.MyReleaseAndOfferRequest;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.reponseModel.GoodsTypeModel;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublicYunLiEditActivity extends BaseActivity implements ITransportContract.View, ISupplyContract.View, IMyReleaseAndOfferContract.View {

    private LinearLayout ivBack;
    private TextView startaddress;
    private TextView endaddress;
    private EditText fabu_yunli_price;
    private EditText fabu_yunli_cls;
    private EditText fabu_yunli_lxr;
    private EditText fabu_yunli_lxdh;
    private Button fabu_yunli_submmit;
    /**
     * Picker positions given to AdressSelectorUtil as its starting selection. They start at zero
     * and are never taken from the model, so they only reflect picks made on this screen.
     */
    private int startProviceIndex, startCityIndex, startAreaIndex;
    private int endProvinceIndex, endCityIndex, endAreaIndex;
    /**
     * Set by onClick before a picker opens, and read by the shared select listener to send the
     * result to the load or the unload fields.
     */
    private boolean isClickStartArea;
    private TextView validitytime;
    /**
     * Three strings: begin time, end time and the long-term flag ("1" means long-term). It stays
     * null until the model or YunLiTimeActivity supplies it, and checkData refuses to submit while
     * it is null.
     */
    private String[] validity;
    private TagFlowLayout tagRv1, tagRv2;
    /**
     * Tag positions in tagRv1 equal indexes in this list because the adapter is built from it.
     * This lets checkData map a selected position back to a type value.
     */
    private List<GoodsTypeModel> goodsTypeModelList = new ArrayList<>();
    private List<GoodsTypeModel> carTypeModelList = new ArrayList<>();
    /**
     * Created in processLogic and reused for the whole screen. Any field the user never changes
     * keeps the value copied from the model.
     */
    private MyReleaseAndOfferRequest myReleaseAndOfferRequest;
    private IMyReleaseAndOfferContract.Presenter myReleaseAndOfferPresenter;
    private MyReleaseCapacityDetailModel myReleaseCapacityDetailModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_yun_li;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (LinearLayout) findViewById(R.id.ivBack);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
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
        fabu_yunli_submmit.setText("修改");
        tvTitle.setText("修改运力");
    }

    @Override
    protected void setListener() {
        startaddress.setOnClickListener(this);
        endaddress.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        fabu_yunli_submmit.setOnClickListener(this);
        validitytime.setOnClickListener(this);
        // The listener is registered on the utility, not on a view, so both address pickers report
        // here. It writes into myReleaseAndOfferRequest, which exists only after processLogic has
        // run.
        AdressSelectorUtil.setOnSelectIndexListener(new AdressSelectorUtil.OnSelectIndexListener() {
            @Override
            public void onSelect(int provincePosition, int cityPosition, int areaPosition) {
                if (isClickStartArea) {
                    startProviceIndex = provincePosition;
                    startCityIndex = cityPosition;
                    startAreaIndex = areaPosition;
                    // The selected value is parsed as an int and turned back into a decimal
                    // string, so leading zeros or a plus sign are dropped. A value that is not an
                    // integer throws NumberFormatException. Only the code changes here; checkData
                    // takes the city name from the address text.
                    myReleaseAndOfferRequest.setLoadCityCode(Integer.parseInt(AdressSelectorUtil.getShowValueByPosition(provincePosition, cityPosition, areaPosition)) + "");
                } else {
                    endProvinceIndex = provincePosition;
                    endCityIndex = cityPosition;
                    endAreaIndex = areaPosition;
                    myReleaseAndOfferRequest.setUnloadCityCode(Integer.parseInt(AdressSelectorUtil.getShowValueByPosition(provincePosition, cityPosition, areaPosition)) + "");
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        myReleaseCapacityDetailModel = (MyReleaseCapacityDetailModel) getIntent().getSerializableExtra("model");
        ISupplyContract.Presenter supplyPresent = new SupplyPresent(this);
        myReleaseAndOfferPresenter = new MyReleaseAndOfferPresenter(this);
        myReleaseAndOfferRequest = new MyReleaseAndOfferRequest();
        // Each type request ends in onSuccess or onFail, and both of those hide the loading view,
        // so the first reply already hides it.
        showLoadingView();
        // The key passed here comes back as the key in onSuccess and decides which tag group is
        // filled.
        supplyPresent.getTypeSupply("danger_supply_type");
        supplyPresent.getTypeSupply("car_type");
        if (myReleaseCapacityDetailModel!=null){
            startaddress.setText(myReleaseCapacityDetailModel.getLoadCityName());
            endaddress.setText(myReleaseCapacityDetailModel.getUnloadCityName());
            fabu_yunli_price.setText(myReleaseCapacityDetailModel.getPrice() + "");
            fabu_yunli_cls.setText(myReleaseCapacityDetailModel.getCarNum() + "");
            fabu_yunli_lxr.setText(myReleaseCapacityDetailModel.getContacts() + "");
            fabu_yunli_lxdh.setText(myReleaseCapacityDetailModel.getTelephone() + "");
            // Rebuilt in the same three-element shape as YunLiTimeActivity's result, so checkData
            // and onActivityResult can read either source the same way.
            validity = new String[3];
            validity[0] = myReleaseCapacityDetailModel.getBegTime();
            validity[1] = myReleaseCapacityDetailModel.getEndTime();
            validity[2] = myReleaseCapacityDetailModel.getLongTermEffective() + "";
            // A flag of 1 shows only the long-term label. Otherwise both times are shortened to
            // yyyy-MM-dd by parsing them through toDate and formatting them again.
            if (myReleaseCapacityDetailModel.getLongTermEffective() == 1) {
                validitytime.setText("长期有效");
            } else {
                try {
                    validitytime.setText(new SimpleDateFormat("yyyy-MM-dd").format(PublicYunLiEditActivity.toDate(myReleaseCapacityDetailModel.getBegTime())) +
                            "至" +
                            new SimpleDateFormat("yyyy-MM-dd").format(PublicYunLiEditActivity.toDate(myReleaseCapacityDetailModel.getEndTime())));
                } catch (Exception e) {
                    validitytime.setText(myReleaseCapacityDetailModel.getBegTime() + "至" + myReleaseCapacityDetailModel.getEndTime());
                }
            }
            // Every field is copied so that a submit with no new picks still sends the original
            // codes, types and times. checkData later overwrites the names, types, times,
            // contacts, price and car count.
            myReleaseAndOfferRequest.setId(myReleaseCapacityDetailModel.getId());
            myReleaseAndOfferRequest.setLoadCityCode(myReleaseCapacityDetailModel.getLoadCityCode() + "");
            myReleaseAndOfferRequest.setLoadCityName(myReleaseCapacityDetailModel.getLoadCityName());
            myReleaseAndOfferRequest.setUnloadCityCode(myReleaseCapacityDetailModel.getUnloadCityCode() + "");
            myReleaseAndOfferRequest.setUnloadCityName(myReleaseCapacityDetailModel.getUnloadCityName());
            myReleaseAndOfferRequest.setCarType(myReleaseCapacityDetailModel.getCarType());
            myReleaseAndOfferRequest.setCarTypeName(myReleaseCapacityDetailModel.getCarTypeName());
            myReleaseAndOfferRequest.setGoodsType(myReleaseCapacityDetailModel.getGoodsType());
            myReleaseAndOfferRequest.setGoodsTypeName(myReleaseCapacityDetailModel.getGoodsTypeName());
            myReleaseAndOfferRequest.setBegTime(myReleaseCapacityDetailModel.getBegTime());
            myReleaseAndOfferRequest.setEndTime(myReleaseCapacityDetailModel.getEndTime());
            myReleaseAndOfferRequest.setContacts(myReleaseCapacityDetailModel.getContacts());
            myReleaseAndOfferRequest.setTelephone(myReleaseCapacityDetailModel.getTelephone());
            myReleaseAndOfferRequest.setPrice(myReleaseCapacityDetailModel.getPrice());
            myReleaseAndOfferRequest.setCarNum(myReleaseCapacityDetailModel.getCarNum() + "");
            myReleaseAndOfferRequest.setLongTermEffective(myReleaseCapacityDetailModel.getLongTermEffective() + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.fabu_yunli_startadr:  //出发地
                isClickStartArea = true;
                // Both address cases open the same showStartPlaceView, each with its own text view
                // and saved positions. Only isClickStartArea tells the listener which side was
                // picked.
                AdressSelectorUtil.showStartPlaceView(PublicYunLiEditActivity.this, startaddress, startProviceIndex, startCityIndex, startAreaIndex);
                break;
            case R.id.fabu_yunli_endadr:  //目的地
                isClickStartArea = false;
                AdressSelectorUtil.showStartPlaceView(PublicYunLiEditActivity.this, endaddress, endProvinceIndex, endCityIndex, endAreaIndex);
                break;
            case R.id.fabu_yunli_validitytime:
                // Request code 1 is the code onActivityResult checks before it reads the returned
                // array.
                Intent intent5 = new Intent(mContext, YunLiTimeActivity.class);
                startActivityForResult(intent5, 1);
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
        // 判断请求码和结果码
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The array is the one YunLiTimeActivity builds: begin and end strings, which are
            // empty when no date was picked, and "1" or "0" for long-term.
            validity = data.getStringArrayExtra("data_aty5");
            // If the user backs out, the result is not RESULT_OK and the previous validity and
            // label stay.
            if (validity[2].equals("1")) {
                validitytime.setText("长期有效");
            } else {
                // The returned strings are shortened to yyyy-MM-dd for display only. The stored
                // array keeps the full strings, and those go into the request.
                try {
                    validitytime.setText(new SimpleDateFormat("yyyy-MM-dd").format(PublicYunLiEditActivity.toDate(validity[0])) +
                            "至" +
                            new SimpleDateFormat("yyyy-MM-dd").format(PublicYunLiEditActivity.toDate(validity[1])));
                } catch (Exception e) {
                    validitytime.setText(validity[0] + "至" + validity[1]);
                }
            }
        }
    }

    @Override
    public void onFail(String key, String errorMsg) {
        // A failure under any key, including editCapacity, hides the loading view and shows the
        // message. The form stays filled, so the submit button can be pressed again.
        hideLoadingView();
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String key, Object object) {
        hideLoadingView();
        switch (key) {
            case "danger_supply_type":
                if (!ObjectUtils.isNull(object)) {
                    // Unchecked cast. The positions in the adapter built next are this list's
                    // indexes.
                    goodsTypeModelList = (List<GoodsTypeModel>) object;
                    tagRv1.setAdapter(new TagAdapter<GoodsTypeModel>(goodsTypeModelList) {

                        @Override
                        public View getView(FlowLayout parent, int position, GoodsTypeModel bean) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.view_text_view_item, tagRv1, false);
                            tv.setText(bean.getLabel());
                            return tv;
                        }
                    });
                    // At most one selection, so checkData can take the only element of the
                    // selected set.
                    tagRv1.setMaxSelectCount(1);
                    // The first entry whose label equals the model's goods type name is
                    // preselected. If nothing matches, nothing is selected, and checkData refuses
                    // to submit until the user picks a type.
                    if (myReleaseCapacityDetailModel != null) {
                        for (int i = 0; i < goodsTypeModelList.size(); i++) {
                            if (goodsTypeModelList.get(i).getLabel().equals(myReleaseCapacityDetailModel.getGoodsTypeName())) {
                                tagRv1.getAdapter().setSelectedList(i);
                                break;
                            }
                        }
                    }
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
                    // Same preselection as for the goods types, matched on the model's car type
                    // name.
                    if (myReleaseCapacityDetailModel != null) {
                        for (int i = 0; i < carTypeModelList.size(); i++) {
                            if (carTypeModelList.get(i).getLabel().equals(myReleaseCapacityDetailModel.getCarTypeName())) {
                                tagRv2.getAdapter().setSelectedList(i);
                                break;
                            }
                        }
                    }
                }
                break;
            // The result of myReleaseAndOfferPresenter.editCapacity, sent from checkData.
            case "editCapacity":
                showToast("修改成功");
                finish();
                break;
        }
    }

    private void checkData() {
        if (TextUtils.isEmpty(startaddress.getText().toString())) {
            ToastUtil.show("请选择始发地!");
            return;
        }

        if (TextUtils.isEmpty(endaddress.getText().toString())) {
            ToastUtil.show("请选择目的地!");
            return;
        }

        // Only presence is checked. A long-term result may carry empty begin and end strings, and
        // those are sent as they are.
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

        // Both tag groups need a choice before anything is copied into the request.
        if (tagRv1.getSelectedList().size() == 0 || tagRv2.getSelectedList().size() == 0) {
            ToastUtil.show("请选择承运类型或车辆类型！");
            return;
        }

        // getSelectedList holds tag positions. With the one-item limit, its first array element is
        // the chosen index into goodsTypeModelList, or into carTypeModelList on the next line.
        int goodsTypeIndex = (int) tagRv1.getSelectedList().toArray()[0];
        int carTypeIndex = (int) tagRv2.getSelectedList().toArray()[0];

        // Names come from the address texts. Codes come from the select listener or, if nothing
        // was picked, from the model.
        myReleaseAndOfferRequest.setLoadCityName(startaddress.getText().toString().trim());
        myReleaseAndOfferRequest.setUnloadCityName(endaddress.getText().toString().trim());
        myReleaseAndOfferRequest.setGoodsType(goodsTypeModelList.get(goodsTypeIndex).getValue());
        myReleaseAndOfferRequest.setGoodsTypeName(goodsTypeModelList.get(goodsTypeIndex).getLabel());
        myReleaseAndOfferRequest.setCarType(carTypeModelList.get(carTypeIndex).getValue());
        myReleaseAndOfferRequest.setCarTypeName(carTypeModelList.get(carTypeIndex).getLabel());
        // The three elements map to begin, end and long-term flag, in the order YunLiTimeActivity
        // builds them.
        myReleaseAndOfferRequest.setBegTime(validity[0]);
        myReleaseAndOfferRequest.setEndTime(validity[1]);
        myReleaseAndOfferRequest.setLongTermEffective(validity[2]);
        myReleaseAndOfferRequest.setContacts(fabu_yunli_lxr.getText().toString().trim());
        myReleaseAndOfferRequest.setTelephone(fabu_yunli_lxdh.getText().toString().trim());
        // Only emptiness was checked above, so input such as "." is refused here with a toast.
        try {
            myReleaseAndOfferRequest.setPrice(Double.parseDouble(fabu_yunli_price.getText().toString().trim()));
        } catch (NumberFormatException e) {
            ToastUtil.show("请填写运价！");
            return;
        }
        // The car count is sent as trimmed text with no numeric check.
        myReleaseAndOfferRequest.setCarNum(fabu_yunli_cls.getText().toString().trim());
        myReleaseAndOfferPresenter.editCapacity(myReleaseAndOfferRequest);
    }


    // 解析失败时返回当前日期
    public static Date toDate(String dateString) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Only the leading yyyy-MM-dd part has to parse; trailing text such as a time of day
            // is ignored. A null string raises NullPointerException, not ParseException, so it
            // reaches the caller's catch.
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }
}
