/*
 * Collects a shipment inquiry (loading and unloading addresses, goods, category, vehicle type,
 * weight, settlement, price, loading dates, contact, publish mode and trade range) and submits it
 * through SupplyPresent. Pickers for addresses and goods run as separate screens whose results
 * come back through onActivityResult, while the vehicle-type, settlement and goods-category
 * choices come from dictionaries loaded lazily via PublicPresent.findDict. Each dictionary reply
 * arrives in onSuccess with the shared flag "flag_dicts", so the field mType, set just before each
 * request, decides which list the reply fills. checkData validates the form in a fixed order, maps
 * the chosen labels to codes and builds the request; a confirm dialog sends it, and the success
 * reply opens PublishSuccessActivity and closes this screen.
 */
package com.zaldavik.activity.main.source;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.manage.address.PlaceManagementNewActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.reponseModel.DictModel;
import com.zaldavik.model.reponseModel.GoodsModel;
import com.zaldavik.model.reponseModel.PublishGoodsSuccessModel;
import com.zaldavik.model.requestModel.PublicGoodsRequest;
import com.zaldavik.model.requestModel.SourcePlaceAddRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 发货询价
 */
public class SourcePublishActivity extends BaseActivity implements ISupplyContract.View, IPublicContract.View {

    /**
     * 选择地址
     */
    private TextView mTvChoiceStartAddress;
    /**
     * 地址信息
     */
    private View mLlStartAddress;
    private TextView mTvAddressName;
    private TextView mTvAddress;
    private View mTvStartAddressBook;
    private View mTvChoiceEndAddress;
    private View mLlEndAddress;
    private TextView mTvEndAddressName;
    private TextView mTvEndAddress;
    private View mTvEndBook;
    private TextView mTvGoodsName;
    private View mBtnPublishGoods;
    private EditText mEtRemark;
    /**
     * Goods picked on GoodsTypeActivity; checkData copies its name and code fields into the
     * request, so it must be set before publishing.
     */
    private GoodsModel.GoodsBean mGoodsBean;
    /**
     * 装货起始时间
     */
    private TextView mTvStartDate;
    /**
     * 装货结束时间
     */
    private TextView mTvEndDate;
    /**
     * 结算方式
     */
    private TextView mTvSettleType;
    /**
     * Dictionary type of the most recent findDict call; onSuccess reads it to route the reply, so
     * a newer request overwrites the routing for any reply still in flight.
     */
    private String mType;
    private LinearLayout mLlPrince;
    private EditText mEtPrince;
    private Button mBtnFacePrince;
    private EditText mEtContract;
    private EditText mEtContractTel;
    private TextView mTvNeedCar;
    /**
     * Stays null until the vehicle-type dictionary arrives; null is the signal that showNeedCar
     * must load instead of showing the dialog.
     */
    private List<DictModel> mCarTypeList;
    private List<DictModel> mSettleTypeList;
    /**
     * Label-to-code lookups rebuilt each time the matching dialog is shown; checkData resolves the
     * label shown in the text view through them.
     */
    private Map<String, String> mCarTypeMap;
    private Map<String, String> mSettleTypeMap;
    /**
     * Filled only by onActivityResult; passed whole into the request, and its detailGps is read
     * again after a successful publish.
     */
    private SourcePlaceAddRequest mStartAddress;
    private SourcePlaceAddRequest mEndAddress;
    private ISupplyContract.Presenter supplyPresenter;
    private PublicPresent mPublicPresent;
    /**
     * Built by checkData just before the confirm dialog, sent on confirmation, and read again in
     * onSuccess for the price.
     */
    private PublicGoodsRequest mPublicGoodsRequest;
    /**
     * Keys must match the labels offered in showPublishTypeDialog exactly; a label not found here
     * stops checkData with a prompt.
     */
    private Map<String, Integer> mPublishMap;
    private Map<String, Integer> mTradeRangeMap;
    private List<DictModel> mGoodTypeList;
    private Map<String, String> mGoodTypeMap;
    /**
     * Goods-category labels in dictionary order, reused unchanged by every showGoodsType dialog.
     */
    private String[] mStrings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_source_publish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText("发货询价");
        mTvChoiceStartAddress = findViewById(R.id.tv_choice_start_address);
        mLlStartAddress = findViewById(R.id.ll_start_address);
        mTvAddressName = findViewById(R.id.tv_address_name);
        mTvAddress = findViewById(R.id.tv_address);
        mTvStartContract = findViewById(R.id.tv_start_contract);
        mTvStartAddressBook = findViewById(R.id.tv_start_address_book);
        mTvChoiceEndAddress = findViewById(R.id.tv_choice_end_address);
        mLlEndAddress = findViewById(R.id.ll_end_address);
        mTvEndAddressName = findViewById(R.id.tv_end_address_name);
        mTvEndAddress = findViewById(R.id.tv_end_address);
        mTvEndContract = findViewById(R.id.tv_end_contract);
        mTvEndBook = findViewById(R.id.tv_end_book);
        mTvGoodsName = findViewById(R.id.tv_goods_name);
        mBtnPublishGoods = findViewById(R.id.btn_publish_goods);
        mEtRemark = findViewById(R.id.et_remark);
        mTvStartDate = findViewById(R.id.tv_start_date);
        //装货日期默认延后一天
        String delayOneDay = DateUtils.getDelayOneDay();
        mTvStartDate.setText(delayOneDay);

        mTvEndDate = findViewById(R.id.tv_end_date);
        mTvSettleType = findViewById(R.id.tv_settle_type);
        mLlPrince = findViewById(R.id.ll_prince);
        mEtPrince = findViewById(R.id.et_prince);
        mBtnFacePrince = findViewById(R.id.btn_face_prince);
        //联系人、联系电话默认取当前账号
        mEtContract = findViewById(R.id.et_contract);
        mEtContract.setText(AccountUtil.getUsername());
        mEtContractTel = findViewById(R.id.et_contract_tel);
        String phone = AccountUtil.getPhone();
        mEtContractTel.setText(phone);

        mTvNeedCar = findViewById(R.id.tv_need_car);
        mTvPublishType = findViewById(R.id.tv_publish_type);
        mTvTradeRange = findViewById(R.id.tv_trade_range);
        mEtGoodsMoney = findViewById(R.id.et_goods_money);
        mEtGoodsAmount = findViewById(R.id.et_goods_amount);
        mTvGoodsType = findViewById(R.id.tv_goods_type);
    }

    @Override
    protected void setListener() {
        //选择装货地址
        mTvChoiceStartAddress.setOnClickListener(v -> choiceAddress("1", Constants.REQUEST_CODE_START_ADDRESS));
        mLlStartAddress.setOnClickListener(v -> choiceAddress("1", Constants.REQUEST_CODE_START_ADDRESS));
        //从地址簿选择起始地址
        mTvStartAddressBook.setOnClickListener(v -> choiceAddressBook("1", Constants.REQUEST_CODE_START_ADDRESS));
        //选择卸货地址
        mTvChoiceEndAddress.setOnClickListener(v -> choiceAddress("2", Constants.REQUEST_CODE_END_ADDRESS));
        mLlEndAddress.setOnClickListener(v -> choiceAddress("2", Constants.REQUEST_CODE_END_ADDRESS));
        //从地址簿选择卸货地址
        mTvEndBook.setOnClickListener(v -> choiceAddressBook("2", Constants.REQUEST_CODE_END_ADDRESS));
        //选择货物
        mTvGoodsName.setOnClickListener(v -> openActivityForResult(GoodsTypeActivity.class, Constants.ADD_GOODS_REQUEST_CODE, null));
        //发布货源
        mBtnPublishGoods.setOnClickListener(v -> checkData());
        //选择日期
        mTvStartDate.setOnClickListener(v -> showDate(mTvStartDate));
        mTvEndDate.setOnClickListener(v -> showDate(mTvEndDate));
        //选择结算方式
        mTvSettleType.setOnClickListener(v -> showSettleType());
        //货物是否面议
        mBtnFacePrince.setOnClickListener(v -> {
            // Selected state means the price is negotiable; toggling off shows the price row again
            // and clears the "0" placeholder.
            if (mBtnFacePrince.isSelected()) {
                mBtnFacePrince.setSelected(false);
                mLlPrince.setVisibility(View.VISIBLE);
                mEtPrince.setText("");
            } else {
                mBtnFacePrince.setSelected(true);
                // Writing "0" lets the price check in checkData pass while the row is hidden;
                // INVISIBLE keeps the row's space in the layout.
                mEtPrince.setText("0");
                mLlPrince.setVisibility(View.INVISIBLE);
            }
        });
        //选择所需车型
        mTvNeedCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNeedCar();
            }
        });
        //选择发布方式
        mTvPublishType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPublishTypeDialog();
            }
        });
        //选择交易范围
        mTvTradeRange.setOnClickListener(v -> showTradeRange());
        //选择货物类型
        mTvGoodsType.setOnClickListener(v -> showGoodsType());
    }

    private void showTradeRange() {
        // Labels must match the keys of mTradeRangeMap, which turns the chosen text into a code in
        // checkData.
        String[] strings = {"公开", "限合作承运商"};
        DialogUtil.getSingleChoiceDialog(mContext, "请选择交易范围", strings, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                // Choosing the second option only adds a reminder toast; the label is still
                // applied.
                if (which == 1) {
                    showToast("请确定是否有合作承运商");
                }
                mTvTradeRange.setText(strings[which]);
            }
        }).show();
    }

    private void showPublishTypeDialog() {
        String[] strings = {"竞价抢单", "定价抢单"};
        DialogUtil.getSingleChoiceDialog(mContext, "发布方式", strings, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                mTvPublishType.setText(strings[which]);
            }
        }).show();
    }

    /**
     * 所需车型弹窗
     */
    private void showNeedCar() {
        // Sets the routing key before the request so the dictionary reply lands in mCarTypeList.
        mType = Constants.CAY_TYPE;
        if (mCarTypeList == null) {
            showLoadingView();
            // After the reply, onSuccess stores the list and calls this method again, which then
            // takes the dialog branch.
            mPublicPresent.findDict(mType);
        } else {
            int size = mCarTypeList.size();
            String[] strings = new String[size];
            // For a list of three entries the dialog shows three labels and the map gets three
            // label-to-value pairs; duplicate labels keep the last value.
            mCarTypeMap = new ArrayMap<>(size);
            for (int i = 0; i < size; i++) {
                DictModel model = mCarTypeList.get(i);
                strings[i] = model.label;
                mCarTypeMap.put(model.label, model.value);
            }
            DialogUtil.getSingleChoiceDialog(mContext, "车型", strings, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    mTvNeedCar.setText(strings[which]);
                }
            }).show();
        }
    }

    /**
     * 选择结算方式
     */
    private void showSettleType() {
        // Same lazy pattern as showNeedCar: the first tap loads, and the reply reopens this method
        // to show the dialog.
        mType = Constants.SETTL_TYPE;
        if (mSettleTypeList == null) {
            showLoadingView();
            mPublicPresent.findDict(mType);
        } else {
            int size = mSettleTypeList.size();
            String[] strings = new String[size];
            mSettleTypeMap = new ArrayMap<>(size);
            for (int i = 0; i < size; i++) {
                DictModel model = mSettleTypeList.get(i);
                strings[i] = model.label;
                mSettleTypeMap.put(model.label, model.value);
            }
            DialogUtil.getSingleChoiceDialog(mContext, "选择结算方式", strings, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    mTvSettleType.setText(strings[which]);
                }
            }).show();
        }
    }

    private void showDate(TextView tvDate) {
        // The picker is only built on Android N and later, where the context-only DatePickerDialog
        // constructor exists; on older levels a tap does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            DatePickerDialog dialog = new DatePickerDialog(mContext);
            dialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based, so month 0 is written as 1; parts are not
                    // zero-padded, so month 3 and day 7 give "-4-7" after the year.
                    String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                    tvDate.setText(date);
                }
            });
            dialog.show();
        }
    }

    /**
     * Same flag key and request code as choiceAddress, so onActivityResult handles an address-book
     * pick and a typed address the same way.
     */
    private void choiceAddressBook(String flag, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("flag_add_history_local", flag);
        openActivityForResult(PlaceManagementNewActivity.class, requestCode, bundle);
    }

    private void choiceAddress(String flag, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("flag_add_history_local", flag);
        openActivityForResult(InputAddressActivity.class, requestCode, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, as from a cancelled picker, skips every branch and goes to the
        // superclass; resultCode itself is not checked.
        if (Constants.REQUEST_CODE_START_ADDRESS == requestCode && null != data) {
            mStartAddress = (SourcePlaceAddRequest) data.getSerializableExtra("address");
            mLlStartAddress.setVisibility(View.VISIBLE);
            mTvChoiceStartAddress.setVisibility(View.GONE);
            mTvAddressName.setText(mStartAddress.cityName);
            mTvAddress.setText(mStartAddress.detailAddress);
            // The contact line is shown when either part is present, otherwise the view is cleared
            // so a previous address's contact does not linger.
            if (StringUtils.isNotEmpty(mStartAddress.contacts) || StringUtils.isNotEmpty(mStartAddress.telephone)) {
                mTvStartContract.setText(mStartAddress.contacts + " " + mStartAddress.telephone);
            } else {
                mTvStartContract.setText(null);
            }
        } else if (Constants.REQUEST_CODE_END_ADDRESS == requestCode && null != data) {
            mEndAddress = (SourcePlaceAddRequest) data.getSerializableExtra("address");
            mLlEndAddress.setVisibility(View.VISIBLE);
            mTvChoiceEndAddress.setVisibility(View.GONE);
            mTvEndAddressName.setText(mEndAddress.cityName);
            mTvEndAddress.setText(mEndAddress.detailAddress);
            if (StringUtils.isNotEmpty(mEndAddress.contacts) || StringUtils.isNotEmpty(mEndAddress.telephone)) {
                mTvEndContract.setText(mEndAddress.contacts + " " + mEndAddress.telephone);
            } else {
                mTvEndContract.setText(null);
            }
        } else if (Constants.ADD_GOODS_REQUEST_CODE == requestCode && null != data) {
            // The goods screen returns its bean under "flag_goods_sel"; the category text is
            // overwritten from it, replacing any manual choice.
            mGoodsBean = (GoodsModel.GoodsBean) data.getSerializableExtra("flag_goods_sel");
            mTvGoodsName.setText(mGoodsBean.mediName);
            mTvGoodsType.setText(mGoodsBean.goodsTypeName);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Creates both presenters and the fixed label-to-code maps, then starts loading goods
        // categories so the category map is ready before publishing.
        supplyPresenter = new SupplyPresent(this);
        mPublicPresent = new PublicPresent(this);
        mPublishMap = new ArrayMap<>();
        mPublishMap.put("竞价抢单", 1);
        mPublishMap.put("定价抢单", 2);

        mTradeRangeMap = new ArrayMap<>();
        mTradeRangeMap.put("公开", 1);
        mTradeRangeMap.put("限合作承运商", 2);
        initGoodsType();
    }

    /**
     * 选择货物类型
     */
    private void showGoodsType() {
        if (mGoodTypeList == null) {
            // When the categories are not loaded yet this only starts the load; the reply fills
            // the labels without opening a dialog, so a second tap is needed.
            initGoodsType();
        } else {
            DialogUtil.getSingleChoiceDialog(mContext, "选择类别", mStrings, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    mTvGoodsType.setText(mStrings[which]);
                }
            }).show();
        }
    }

    private void initGoodsType() {
        showLoadingView();
        // The literal must match the "supply_type" branch in onSuccess, or the reply is dropped.
        mType = "supply_type";
        mPublicPresent.findDict(mType);
    }

    @Override
    public void onFail(String flag, String msg) {
        // Every failure, dictionary or publish, ends the loading view and shows the server
        // message; no state is changed.
        hideLoadingView();
        showToast(msg);
    }


    private EditText mEtGoodsAmount;
    private EditText mEtGoodsMoney;
    private TextView mTvGoodsType;

    @Override
    public void onSuccess(String flag, Object extra) {
        // The loading view is hidden before the flag is checked, so every reply ends the spinner
        // started by the request.
        hideLoadingView();
        switch (flag) {
            case "flag_supply_publish":
                PublishGoodsSuccessModel model = (PublishGoodsSuccessModel) extra;
                // The reply is enriched with the start GPS and price kept locally, both set by
                // checkData before the confirm dialog.
                model.startGps = mStartAddress.detailGps;
                model.prince = mPublicGoodsRequest.goods.price;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", model);
                bundle.putString("from", "publish_goods");
                startActivity(PublishSuccessActivity.class, bundle);
                // Finishing removes the form, so going back from the success screen does not
                // return to a filled-in form.
                finish();
                break;
            case "flag_dicts":
                if (Constants.SETTL_TYPE.equals(mType)) {
                    mSettleTypeList = (List<DictModel>) extra;
                    // Calling showSettleType again now finds the list and opens the dialog the
                    // user first asked for.
                    showSettleType();
                } else if ("car_type".equals(mType)) {
                    mCarTypeList = (List<DictModel>) extra;
                    showNeedCar();
                } else if ("supply_type".equals(mType)) {
                    mGoodTypeList = (List<DictModel>) extra;
                    // Only builds labels and the category map; no dialog opens, since this load
                    // also starts from processLogic without a tap.
                    int size = mGoodTypeList.size();
                    mStrings = new String[size];
                    mGoodTypeMap = new ArrayMap<>(size);
                    for (int i = 0; i < size; i++) {
                        DictModel dictModel = mGoodTypeList.get(i);
                        mStrings[i] = dictModel.label;
                        mGoodTypeMap.put(dictModel.label, dictModel.value);
                    }
                }
                break;
            default:
                break;
        }

    }

    private void checkData() {
        // Checks run top to bottom and stop at the first empty field with its own toast, so the
        // user fixes one field per attempt.
        String address = mTvAddressName.getText().toString().trim();
        if (StringUtils.isEmpty(address)) {
            showToast("请填写装货地址");
            return;
        }
        // The loading side is checked through its city-name view, the unloading side through its
        // detail-address view.
        String endAddress = mTvEndAddress.getText().toString().trim();
        if (StringUtils.isEmpty(endAddress)) {
            showToast("请填写卸货地址");
            return;
        }
        String good = mTvGoodsName.getText().toString().trim();
        if (StringUtils.isEmpty(good)) {
            showToast("请填写货物信息");
            return;
        }
        String goodsType = mTvGoodsType.getText().toString().trim();
        if (StringUtils.isEmpty(goodsType)) {
            showToast("请选择货物类别");
            return;
        }
        // A category label with no loaded map restarts the load and returns silently; the next tap
        // on publish continues.
        if (mGoodTypeMap == null) {
            initGoodsType();
            return;
        }

        String carTypeName = mTvNeedCar.getText().toString().trim();
        if (StringUtils.isEmpty(carTypeName)) {
            showToast("请选择所需车型");
            return;
        }
        String amount = mEtGoodsAmount.getText().toString().trim();
        if (StringUtils.isEmpty(amount)) {
            showToast("请填写货物重量");
            return;
        }
        String settleTypeName = mTvSettleType.getText().toString().trim();
        if (StringUtils.isEmpty(settleTypeName)) {
            showToast("请选择结算方式");
            return;
        }
        String prince = mEtPrince.getText().toString().trim();
        // When negotiation is on, the hidden field holds "0" and passes this check.
        if (StringUtils.isEmpty(prince)) {
            showToast("请填写期望运价");
            return;
        }
        String startDate = mTvStartDate.getText().toString().trim();
        if (StringUtils.isEmpty(startDate)) {
            showToast("请选择装货时间");
            return;
        }
        // The end date is the only form field taken without an emptiness check.
        String endDate = mTvEndDate.getText().toString().trim();
        String contract = mEtContract.getText().toString().trim();
        if (StringUtils.isEmpty(contract)) {
            showToast("请输入联系人");
            return;
        }
        String contractTel = mEtContractTel.getText().toString().trim();
        if (StringUtils.isEmpty(contractTel)) {
            showToast("请输入联系电话");
            return;
        }
        String remark = mEtRemark.getText().toString().trim();

        //组装数据
        PublicGoodsRequest.GoodsBean goodsBean = new PublicGoodsRequest.GoodsBean();
        goodsBean.amount = amount;
        goodsBean.mediName = mGoodsBean.mediName;
        goodsBean.inteCode = mGoodsBean.inteCode;
        goodsBean.sortName = mGoodsBean.sortName;
        goodsBean.sortPack = mGoodsBean.sortPack;
        goodsBean.sortPackCode = mGoodsBean.sortPackCode;
        // The same category code is written to both goodsType and typeCode, and the label to both
        // goodsTypeName and type.
        goodsBean.goodsType = mGoodTypeMap.get(goodsType);
        goodsBean.goodsTypeName = goodsType;

        goodsBean.type = goodsType;
        goodsBean.typeCode = mGoodTypeMap.get(goodsType);
        goodsBean.settlType = mSettleTypeMap.get(settleTypeName);
        goodsBean.price = prince;
        goodsBean.carTypeName = carTypeName;
        // Vehicle and settlement codes come from maps built when their dialogs were shown; a label
        // not in the map yields null.
        goodsBean.carType = mCarTypeMap.get(carTypeName);

        String publishType = mTvPublishType.getText().toString().trim();
        // The publish type must be chosen before its label is looked up and unboxed into int.
        // The trade range is not checked for being empty.
        if (!mPublishMap.containsKey(publishType)) {
            showToast("请选择发布方式");
            return;
        }
        // Safe to unbox here because containsKey above guarantees a value for this label.
        int biddingType = mPublishMap.get(publishType);
        goodsBean.biddingType = biddingType;
        goodsBean.unitPrice = mEtGoodsMoney.getText().toString().trim();
        // The request is built only after every check has passed, so an earlier return leaves any
        // previous request in place.
        mPublicGoodsRequest = new PublicGoodsRequest(mStartAddress, mEndAddress, goodsBean, remark, startDate, endDate);
        String tradeRange = mTvTradeRange.getText().toString().trim();
        // An unselected or unknown trade range gives null from the map, which is assigned as is.
        mPublicGoodsRequest.quotationAuthority = mTradeRangeMap.get(tradeRange);
        mPublicGoodsRequest.contacts = contract;
        mPublicGoodsRequest.telephone = contractTel;
        showConfirm();
    }

    /**
     * The save call runs only after the user confirms; dismissing the dialog sends nothing.
     */
    private void showConfirm() {
        DialogUtil.getConfirmDialog(mContext, "提示", "确认发布货源吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                showLoadingView();
                // Sends the request built by checkData; the reply comes back through onSuccess
                // with "flag_supply_publish" or through onFail.
                supplyPresenter.saveSupply(mPublicGoodsRequest);
            }
        }).show();
    }

    private TextView mTvPublishType;
    private TextView mTvTradeRange;
    private TextView mTvStartContract;
    private TextView mTvEndContract;
}
