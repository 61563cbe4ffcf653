/*
 * Lets the user add a new place, or edit or delete an existing one passed in as the flag_place
 * extra. The area comes from AdressSelectorUtil, whose index callback records the province, city
 * and area positions and sets isChoose. On save, those positions are turned into codes and names.
 * In edit mode with no new selection, the stored model's codes and names are reused instead.
 * Saving and deleting go through the public presenter, and each success posts an RxBus event
 * before the screen closes.
 */
package com.zaldavik.activity.manage.address;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.PlaceModel;
import com.zaldavik.model.requestModel.adress.AddressUpdateRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.RxBus;

/**
 * @Description: 新增地点界面
 */

public class PlaceAddActivity extends BaseActivity implements IPublicContract.View {
    private ImageView ivBack;
    private TextView tvTitleName;
    private ConstraintLayout cl_province_city, cl_detail_address, cl_place_flag,cl_delete;
    private TextView iv_right_word, et_area;//保存  所在地区
    private EditText et_detail_address;
    /**
     * Becomes true once the selector reports a choice. On save, it decides whether the codes come
     * from the selector indexes or from the stored placeModel.
     */
    private boolean isChoose;
    /**
     * All three indexes start at 0 and are set by the selector callback. They are passed back into
     * the selector when it reopens, so it starts from the last choice.
     */
    private int enterpriseProvinceIndex = 0;//省下标
    private int enterpriseCityIndex = 0;//市下标
    private int enterpriseAreaIndex = 0;//区下标
    private String areaName;//带分隔符的完成的地址区域字符串
    private String detailAddress;
    /**
     * The initial empty object is replaced in processLogic by the intent extra. From then on, null
     * means add mode and non-null means edit mode.
     */
    private PlaceModel placeModel = new PlaceModel();
    private IPublicContract.Presenter publicPresent;
    /**
     * Id of the place being edited. It stays null in add mode and is sent with both the update and
     * the delete request.
     */
    private String addressId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.ll_back);
        iv_right_word = (TextView) findViewById(R.id.iv_right_word);
        iv_right_word.setVisibility(View.VISIBLE);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        cl_province_city = findViewById(R.id.cl_province_city);
        cl_detail_address = findViewById(R.id.cl_detail_address);
        cl_place_flag = findViewById(R.id.cl_place_flag);
        cl_delete = findViewById(R.id.cl_delete);
        et_area = findViewById(R.id.et_area);
        et_detail_address = findViewById(R.id.et_detail_address);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
        cl_province_city.setOnClickListener(this);
        cl_place_flag.setOnClickListener(this);
        cl_delete.setOnClickListener(this);
        // Only the indexes are stored here. The visible area text lives in et_area, which is
        // handed to the selector when it opens.
        AdressSelectorUtil.setOnSelectIndexListener((p, c, a) -> {
            enterpriseProvinceIndex = p;
            enterpriseCityIndex = c;
            enterpriseAreaIndex = a;
            isChoose = true;
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // This is null when no flag_place extra is given, and that null is what puts the screen in
        // add mode.
        placeModel = (PlaceModel) getIntent().getSerializableExtra("flag_place");
        publicPresent = new PublicPresent(this);
        tvTitleName.setText("新增地点");
        if (placeModel != null) {
            addressId = placeModel.getId();
            tvTitleName.setText("编辑地点");
            cl_delete.setVisibility(View.VISIBLE);
            // A city or county named 不限 is shown as an empty string. For example, province P with
            // city 不限 and county 不限 shows as "P" followed by two spaces.
            String cityName = placeModel.getCityName().equals("不限") ? "" : placeModel.getCityName();
            String countyName = placeModel.getCountyName().equals("不限") ? "" : placeModel.getCountyName();
            et_area.setText( placeModel.getProvinceName() + " " + cityName + " " + countyName);
            et_detail_address.setText(placeModel.getDetailAddress());
        }
        iv_right_word.setText("保存");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right_word:

                // The area text is read from the view. In edit mode it is the prefilled text
                // unless the selector has changed it.
                areaName = et_area.getText().toString();
                detailAddress = et_detail_address.getText().toString();
                if (areaName.equals("")) {
                    showToast("请选择所在地区");
                    return;
                }
                // An area text alone is not enough. When adding, or after a new selection, the
                // selector's city and area indexes must both be non-zero. In edit mode without a
                // new selection, the stored codes are reused.
                if ((isChoose || placeModel == null) && (enterpriseCityIndex == 0 || enterpriseAreaIndex == 0)){
                    showToast("请选择到区县");
                    return;
                }
                if (detailAddress.equals("")) {
                    showToast("请输入详细地址");
                    return;
                }

                AddressUpdateRequest request = new AddressUpdateRequest();
                // This branch is reached only in edit mode. In add mode the earlier check demands
                // non-zero indexes, which only the selector callback sets, and that callback also
                // sets isChoose. The stored codes are strings parsed with Integer.parseInt, so a
                // non-numeric stored code throws NumberFormatException.
                if (!isChoose) {
                    request.setProvinceCode(Integer.parseInt(placeModel.getProvinceCode()));
                    request.setProvinceName(placeModel.getProvinceName());
                    request.setCityCode(Integer.parseInt(placeModel.getCityCode()));
                    request.setCityName(placeModel.getCityName());
                    request.setCountyCode(Integer.parseInt(placeModel.getCountyCode()));
                    request.setCountyName(placeModel.getCountyName());
                } else {
                    // Each lookup takes all three indexes, so every code and name sent comes from
                    // the same selector position.
                    request.setProvinceCode(AdressSelectorUtil.getProvinceCodeByPosition(enterpriseProvinceIndex, enterpriseCityIndex, enterpriseAreaIndex));
                    request.setProvinceName(AdressSelectorUtil.getProvinceNameByPosition(enterpriseProvinceIndex, enterpriseCityIndex, enterpriseAreaIndex));
                    request.setCityCode(AdressSelectorUtil.getCityCodeByPosition(enterpriseProvinceIndex, enterpriseCityIndex, enterpriseAreaIndex));
                    request.setCityName(AdressSelectorUtil.getCityNameByPosition(enterpriseProvinceIndex, enterpriseCityIndex, enterpriseAreaIndex));
                    request.setCountyCode(AdressSelectorUtil.getAreaCodeByPosition(enterpriseProvinceIndex, enterpriseCityIndex, enterpriseAreaIndex));
                    request.setCountyName(AdressSelectorUtil.getAreaNameByPosition(enterpriseProvinceIndex, enterpriseCityIndex, enterpriseAreaIndex));
                }
                request.setDetailAddress(detailAddress);
                // Only an edited place carries its id into the request.
                if (placeModel != null) {
                    request.setId(addressId);
                }
                publicPresent.saveOrUpdateAddress(request);
                break;

            case R.id.cl_province_city:
                // Opens the selector at the last chosen indexes, with a single space separating
                // the province, city and area names.
                AdressSelectorUtil.showAdressAddPlaceView(this, et_area, enterpriseProvinceIndex, enterpriseCityIndex, enterpriseAreaIndex, " ");
                break;
            case R.id.cl_place_flag:
                showToast("地址标签");
                break;
            case R.id.cl_delete://删除地点
                showDeleteDialog();
                break;
        }
    }

    private void showDeleteDialog() {
        // The delete request is sent only from sure(). cancel leaves the place untouched.
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                publicPresent.deleteAddress(addressId);
            }

            @Override
            public void cancel() {

            }
        }, R.string.sure, R.string.cancel, R.string.delete_place);
    }

    @Override
    public void onFail(String tag, String message) {
        // A failure only shows the message. The screen stays open, so the user can try again.
        showToast(message);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        switch (tag) {
            case "flag_address_update":
                // Posts Constants.ADDRESS_ADD_SUCCESS for both an add and an edit before closing.
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.ADDRESS_ADD_SUCCESS, "success"));
                finish();
                break;
            case "flag_address_delete":
                // A delete posts event code 3005 instead, so listeners can tell a delete apart
                // from a save.
                RxBus.getInstance().post(new MsgEvent<>(1, 3005, "success"));
                finish();
                break;
        }
    }
}
