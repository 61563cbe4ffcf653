/*
 * Collects a shipment's trade terms (trading mode, range, freight price, settlement cycle,
 * transport and settlement types, wastage and goods price) and returns them to the caller as a
 * BiddingModel. Toggle buttons show or hide their input rows. The transport and settlement pickers
 * load their options lazily through PublicPresent: the first tap sets mType and requests the
 * dictionary, then onSuccess stores the list and re-enters the same picker. On that second pass
 * the picker builds a label-to-value map and shows a single-choice dialog. confirmData checks the
 * fields in a fixed order, stops at the first failure with a toast, and otherwise finishes the
 * activity with RESULT_OK.
 */
package com.zaldavik.activity.main.source;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.BiddingModel;
import com.zaldavik.model.reponseModel.DictModel;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class TradeInfoActivity extends BaseActivity implements IPublicContract.View {
    private TextView mTvTransType;
    private TextView mTvSettleType;
    private PublicPresent mPublicPresent;
    /**
     * Label-to-value map, rebuilt each time the transport picker opens; confirmData uses it to
     * turn the shown label back into the code placed in the model.
     */
    private Map<String, String> mTransTypeMap;
    /**
     * Null until the first dictionary response for the transport type arrives; once it is
     * non-null, later taps skip the network request.
     */
    private List<DictModel> mTransTypeList;
    private List<DictModel> mSettleTypeList;
    private Map<String, String> mSettleTypeMap;
    /**
     * Records which dictionary the pending findDict call was for, so onSuccess can tell apart the
     * two responses that share the "flag_dicts" tag; it holds whichever picker was tapped last.
     */
    private String mType;
    private EditText mEtPrince;
    private Button mBtnFacePrince;
    private Button mBtnConfirm;
    private TextView mTvBindingPrince;
    private TextView mTvGrabOrder;
    private EditText mEtSettleTime;
    private Button mBtnSecondFinish;
    private LinearLayout mLlSettleTime;
    private LinearLayout mLlPrince;
    private View mLlTradeRange;
    private EditText mEtReasonableWastage;
    private EditText mEtGoodsPrince;
    private TextView mTvTradeRange;
    private TextView mTvReasonableWastageUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText("交易信息");
        mLlTradeRange = findViewById(R.id.ll_trade_range);
        mTvBindingPrince = (TextView) findViewById(R.id.tv_binding_prince);
        mTvGrabOrder = (TextView) findViewById(R.id.tv_grab_order);
        mTvTradeRange = (TextView) findViewById(R.id.tv_trade_range);
        mLlPrince = (LinearLayout) findViewById(R.id.ll_prince);
        mEtPrince = (EditText) findViewById(R.id.et_prince);
        mBtnFacePrince = (Button) findViewById(R.id.btn_face_prince);
        mLlSettleTime = (LinearLayout) findViewById(R.id.ll_settle_time);
        mEtSettleTime = (EditText) findViewById(R.id.et_settle_time);
        mBtnSecondFinish = (Button) findViewById(R.id.btn_second_finish);
        mTvTransType = (TextView) findViewById(R.id.tv_trans_type);
        mTvSettleType = (TextView) findViewById(R.id.tv_settle_type);
        mEtReasonableWastage = (EditText) findViewById(R.id.et_reasonable_wastage);
        mEtGoodsPrince = (EditText) findViewById(R.id.et_goods_prince);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mTvReasonableWastageUnit = (TextView) findViewById(R.id.tv_reasonable_wastage_unit);
    }

    @Override
    protected void setListener() {
        // The two mode labels work as a pair, and tapping either one always clears the other's
        // selection. Tapping the bidding label while unselected selects it and shows the range
        // row; tapping it again leaves it selected and only hides the row.
        mTvBindingPrince.setOnClickListener(view -> {
            if (!mTvBindingPrince.isSelected()) {
                mTvBindingPrince.setSelected(true);
                mLlTradeRange.setVisibility(View.VISIBLE);
            } else {
                mLlTradeRange.setVisibility(View.GONE);
            }
            mTvGrabOrder.setSelected(false);
        });
        // Tapping the grab-order label while unselected selects it and hides the range row;
        // tapping it again keeps it selected, shows the row and presets the range to "公开".
        mTvGrabOrder.setOnClickListener(view -> {
            if (!mTvGrabOrder.isSelected()) {
                mTvGrabOrder.setSelected(true);
                mLlTradeRange.setVisibility(View.GONE);
            } else {
                mLlTradeRange.setVisibility(View.VISIBLE);
                mTvTradeRange.setText("公开");
            }
            mTvBindingPrince.setSelected(false);
        });
        // The selected state means the price is left open: the price row is made invisible and its
        // text is cleared, so an earlier entry does not reach confirmData. INVISIBLE keeps the
        // row's space in the layout.
        mBtnFacePrince.setOnClickListener(view -> {
            if (mBtnFacePrince.isSelected()) {
                mBtnFacePrince.setSelected(false);
                mLlPrince.setVisibility(View.VISIBLE);
            } else {
                mBtnFacePrince.setSelected(true);
                mEtPrince.setText("");
                mLlPrince.setVisibility(View.INVISIBLE);
            }
        });
        // The selected state means settle-on-sight: the cycle row is hidden, and confirmData puts
        // a fixed cycle text in place of whatever was typed.
        mBtnSecondFinish.setOnClickListener(view -> {
            if (mBtnSecondFinish.isSelected()) {
                mBtnSecondFinish.setSelected(false);
                mLlSettleTime.setVisibility(View.VISIBLE);
            } else {
                mBtnSecondFinish.setSelected(true);
                mLlSettleTime.setVisibility(View.INVISIBLE);
            }
        });
        mTvTradeRange.setOnClickListener(view -> showTradeRange());
        mTvTransType.setOnClickListener(view -> showTransType());
        mTvSettleType.setOnClickListener(view -> showSettleType());
        mBtnConfirm.setOnClickListener(view -> confirmData());
        mTvReasonableWastageUnit.setOnClickListener(view -> showReasonableWastageUnit());
    }

    /**
     * The dialog opens with index 0 checked, and the chosen string is written straight into the
     * label, which confirmData later reads as lossUnit.
     */
    private void showReasonableWastageUnit() {
        String[] unit = new String[]{"%。", "KG"};
        DialogUtil.getSingleChoiceDialog(mContext, "单位", unit, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mTvReasonableWastageUnit.setText(unit[which]);
            }
        }).show();
    }

    /**
     * Each check returns early after a toast, so only the first problem is reported. Example:
     * bidding selected, range "公开", price "12.5", cycle "30" and both types picked give
     * biddingType 1, quotationAuthority 1 and price "12.5".
     */
    private void confirmData() {
        int type = 0;
        String typeName = "";
        if (mTvBindingPrince.isSelected()) {
            typeName = "竞价";
            type = 1;
        } else if (mTvGrabOrder.isSelected()) {
            typeName = "抢单";
            type = 2;
        }
        if (type == 0) {
            showToast("请选择交易方式");
            return;
        }
        String tradeRange = mTvTradeRange.getText().toString().trim();
        if (StringUtils.isEmpty(tradeRange)) {
            showToast("请选择交易范围");
            return;
        }
        String prince = mEtPrince.getText().toString().trim();
        // An empty price passes this check only when the open-price toggle is selected.
        if (StringUtils.isEmpty(prince) && !mBtnFacePrince.isSelected()) {
            showToast("请输入运价");
            return;
        }
        // The open-price toggle overrides any typed text, so the model carries an empty price.
        if (mBtnFacePrince.isSelected()) {
            prince = "";
        }
        // Grab-order mode needs a real price, so an open price stops here even though the previous
        // check let it through.
        if (StringUtils.isEmpty(prince) && type == 2) {
            showToast("请输入运价");
            return;
        }
        if (StringUtils.isNotEmpty(prince)) {
            // Text that is not a number, for example "1.2.3", is rejected.
            // Zero and negative values are rejected.
            double priceValue;
            try {
                priceValue = Double.parseDouble(prince);
            } catch (NumberFormatException e) {
                showToast("请输入正确运价");
                return;
            }
            if (priceValue <= 0) {
                showToast("请输入正确运价");
                return;
            }
        }
        String settleTime = mEtSettleTime.getText().toString().trim();
        // Same pattern as the price: empty text is accepted only when the settle-on-sight toggle
        // is selected, and that toggle then replaces the text.
        if (StringUtils.isEmpty(settleTime) && !mBtnSecondFinish.isSelected()) {
            showToast("请输入结算周期");
            return;
        }
        if (mBtnSecondFinish.isSelected()) {
            settleTime = "见单秒结";
        }
        String transType = mTvTransType.getText().toString().trim();
        if (StringUtils.isEmpty(transType)) {
            showToast("请选择运输方式");
            return;
        }
        String settleType = mTvSettleType.getText().toString().trim();
        if (StringUtils.isEmpty(settleType)) {
            showToast("请选择结算方式");
            return;
        }
        BiddingModel biddingModel = new BiddingModel();
        biddingModel.biddingType = type;
        biddingModel.biddingTypeName = typeName;
        // Any range text other than "公开" maps to authority 2.
        if ("公开".equals(tradeRange)) {
            biddingModel.quotationAuthority = 1;
        } else {
            biddingModel.quotationAuthority = 2;
        }
        biddingModel.price = prince;
        biddingModel.billingCycle = settleTime;
        // Converts the chosen label back to its code; get returns null for a label that is not in
        // the map.
        biddingModel.shipType = mTransTypeMap.get(transType);
        biddingModel.settlType = mSettleTypeMap.get(settleType);
        biddingModel.loss = mEtReasonableWastage.getText().toString().trim();
        biddingModel.lossUnit = mTvReasonableWastageUnit.getText().toString().trim();
        biddingModel.unitPrice = mEtGoodsPrince.getText().toString().trim();
        backData(biddingModel);
    }

    /**
     * Works in two passes. With no list yet, it shows a loader, requests the dictionary and
     * returns; onSuccess then stores the list and calls this method again to build the dialog.
     */
    private void showSettleType() {
        mType = Constants.SETTL_TYPE;
        if (mSettleTypeList == null) {
            showLoadingView();
            mPublicPresent.findDict(mType);
            return;
        }
        int size = mSettleTypeList.size();
        String[] strings = new String[size];
        // Rebuilt on every open so it matches the list; if a label appears twice, the value of the
        // later entry wins.
        mSettleTypeMap = new ArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            DictModel dictModel = mSettleTypeList.get(i);
            strings[i] = dictModel.label;
            mSettleTypeMap.put(dictModel.label, dictModel.value);
        }
        // Index -1 opens the dialog with nothing checked.
        DialogUtil.getSingleChoiceDialog(mContext, "选择结算方式", strings, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mTvSettleType.setText(strings[which]);
            }
        }).show();
    }

    private void showTransType() {
        mType = Constants.GOODS_SHIP_TYPE;
        if (mTransTypeList == null) {
            showLoadingView();
            mPublicPresent.findDict(mType);
            return;
        }

        int size = mTransTypeList.size();
        String[] strings = new String[size];
        mTransTypeMap = new ArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            DictModel dictModel = mTransTypeList.get(i);
            strings[i] = dictModel.label;
            mTransTypeMap.put(dictModel.label, dictModel.value);
        }
        DialogUtil.getSingleChoiceDialog(mContext, "选择运输方式", strings, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mTvTransType.setText(strings[which]);
            }
        }).show();
    }

    private void showTradeRange() {
        String[] arrays = new String[]{"公开", "限合作承运商"};
        DialogUtil.getSingleChoiceDialog(mContext, "请选择交易方式", arrays, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Choosing the second option shows a reminder toast but still applies the
                        // choice.
                        if (which == 1) {
                            showToast("请确定是否有合作承运商");
                        }
                        mTvTradeRange.setText(arrays[which]);
                    }
                }).show();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPublicPresent = new PublicPresent(this);
    }

    /**
     * After a failed dictionary request the list stays null, so the next tap on that picker
     * requests it again.
     */
    @Override
    public void onFail(String tag, String message) {
        hideLoadingView();
        showToast(message);
    }

    @Override
    public void onSuccess(String tag, Object model) {
        hideLoadingView();
        // Both pickers use the same tag, so mType decides which list the result belongs to; the
        // cast expects the presenter to deliver a List of DictModel for this tag.
        if ("flag_dicts".equals(tag)) {
            if (Constants.GOODS_SHIP_TYPE.equals(mType)) {
                mTransTypeList = (List<DictModel>) model;
                showTransType();
            } else if (Constants.SETTL_TYPE.equals(mType)) {
                mSettleTypeList = (List<DictModel>) model;
                showSettleType();
            }
        }
    }

    private void backData(BiddingModel biddingModel) {
        Intent intent = new Intent();
        // The caller reads the model back from the result intent under the key "bidding_info".
        intent.putExtra("bidding_info", biddingModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
