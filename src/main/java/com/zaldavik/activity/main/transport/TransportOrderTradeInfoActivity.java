/*
 * Collects a transport order's trade terms and returns them to the caller as a BiddingModel under
 * "bidding_info" with RESULT_OK. The terms are freight price, a settlement cycle or instant
 * settlement, transport and settlement methods, allowed loss with its unit, and goods unit price.
 * The transport and settlement choices come from dictionary lists that PublicPresent fetches on
 * the first tap; onSuccess stores each list and calls the same picker again, so later taps open
 * the dialog at once. Each picker rebuilds a label-to-value map, and confirmData uses those maps
 * to turn the labels on screen into the dictionary values sent back.
 */
package com.zaldavik.activity.main.transport;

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

public class TransportOrderTradeInfoActivity extends BaseActivity implements IPublicContract.View {
    private EditText mEtPrince;
    private LinearLayout mLlSettleTime;
    private EditText mEtSettleTime;
    private Button mBtnSecondFinish;
    private TextView mTvTransType;
    private TextView mTvSettleType;
    private Button mBtnConfirm;


    private PublicPresent mPublicPresent;
    /**
     * Dictionary kind of the most recent picker tap; onSuccess reads it to decide which list a
     * "flag_dicts" response fills, so it always reflects the last tap.
     */
    private String mType;
    private EditText mEtReasonableWastage;
    private EditText mEtGoodsPrince;
    private TextView mTvReasonableWastageUnit;
    /**
     * Null until the transport dictionary arrives; showTransType checks for null to choose between
     * fetching the list and showing the dialog.
     */
    private List<DictModel> mTransTypeList;
    /**
     * Label-to-value lookup, rebuilt each time the transport picker opens; confirmData reads it to
     * send the value rather than the shown label.
     */
    private Map<String, String> mTransTypeMap;
    private List<DictModel> mSettleTypeList;
    private Map<String, String> mSettleTypeMap;

    @Override
    protected void initView(Bundle savedInstanceState) {
        View view = findViewById(R.id.iv_back);
        view.setOnClickListener(v -> onBackPressed());
        TextView tv = findViewById(R.id.iv_title_name);
        tv.setText("交易信息");

        mEtPrince = findViewById(R.id.et_prince);
        mLlSettleTime = findViewById(R.id.ll_settle_time);
        mEtSettleTime = findViewById(R.id.et_settle_time);
        mBtnSecondFinish = findViewById(R.id.btn_second_finish);

        mTvTransType = findViewById(R.id.tv_trans_type);

        mTvSettleType = findViewById(R.id.tv_settle_type);
        mEtReasonableWastage = findViewById(R.id.et_reasonable_wastage);
        mEtGoodsPrince = findViewById(R.id.et_goods_prince);

        mBtnConfirm = findViewById(R.id.btn_confirm);

        mTvReasonableWastageUnit = findViewById(R.id.tv_reasonable_wastage_unit);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transport_order_trade_info;
    }

    @Override
    protected void setListener() {
        // Selected means instant settlement: the cycle row becomes INVISIBLE, which keeps its
        // layout space, and confirmData skips the cycle check. Each tap flips between the two
        // states.
        mBtnSecondFinish.setOnClickListener(view -> {
            if (mBtnSecondFinish.isSelected()) {
                mBtnSecondFinish.setSelected(false);
                mLlSettleTime.setVisibility(View.VISIBLE);
            } else {
                mBtnSecondFinish.setSelected(true);
                mLlSettleTime.setVisibility(View.INVISIBLE);
            }
        });

        mTvTransType.setOnClickListener(view -> showTransType());

        mTvSettleType.setOnClickListener(view -> showSettleType());

        mBtnConfirm.setOnClickListener(view -> confirmData());

        mTvReasonableWastageUnit.setOnClickListener(view -> showReasonableWastageUnit());

    }

    private void showReasonableWastageUnit() {
        //%。KG
        final String[] unit = new String[]{"%。", "KG"};
        // Index 0 is checked at first; whatever text the unit view shows is what confirmData sends
        // as lossUnit.
        DialogUtil.getSingleChoiceDialog(mContext, "单位", unit, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mTvReasonableWastageUnit.setText(unit[which]);
            }
        }).show();
    }

    /**
     * Checks price, cycle, transport type and settlement type in that order, showing a toast and
     * stopping at the first empty one. Loss, loss unit and goods price are optional and copied
     * exactly as typed.
     */
    private void confirmData() {
        String price = mEtPrince.getText().toString().trim();
        if (StringUtils.isEmpty(price)) {
            showToast("请输入运价");
            return;
        }
        String billingCycle = mEtSettleTime.getText().toString().trim();
        // The cycle is required only when instant settlement is off; an empty cycle with the
        // button selected passes here and is then replaced by the fixed label.
        if (StringUtils.isEmpty(billingCycle) && !mBtnSecondFinish.isSelected()) {
            showToast("请输入结算周期");
            return;
        }
        if (mBtnSecondFinish.isSelected()) {
            billingCycle = "见单秒结";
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
        biddingModel.price = price;
        biddingModel.billingCycle = billingCycle;
        // A label has a map entry only if a picker built it; ArrayMap returns null for a label
        // with no entry.
        biddingModel.shipType = mTransTypeMap.get(transType);
        biddingModel.settlType = mSettleTypeMap.get(settleType);
        biddingModel.loss = mEtReasonableWastage.getText().toString().trim();
        biddingModel.lossUnit = mTvReasonableWastageUnit.getText().toString().trim();
        biddingModel.unitPrice = mEtGoodsPrince.getText().toString().trim();
        backData(biddingModel);
    }

    /**
     * On the first call this only requests the settlement dictionary and shows loading. onSuccess
     * then stores the list and calls back here, and this time the labels and map are built and the
     * dialog opens with no item preselected (-1).
     */
    private void showSettleType() {
        mType = Constants.SETTL_TYPE;
        if (mSettleTypeList == null) {
            showLoadingView();
            mPublicPresent.findDict(mType);
        } else {
            int size = mSettleTypeList.size();
            final String[] strings = new String[size];
            mSettleTypeMap = new ArrayMap<>(size);
            for (int i = 0; i < size; i++) {
                DictModel dictModel = mSettleTypeList.get(i);
                strings[i] = dictModel.label;
                mSettleTypeMap.put(dictModel.label, dictModel.value);
            }
            DialogUtil.getSingleChoiceDialog(mContext, "选择结算方式", strings, -1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mTvSettleType.setText(strings[which]);
                }
            }).show();
        }
    }

    /**
     * Works like showSettleType but for transport methods, filling mTransTypeList, mTransTypeMap
     * and mTvTransType.
     */
    private void showTransType() {
        mType = Constants.GOODS_SHIP_TYPE;
        if (mTransTypeList == null) {
            showLoadingView();
            mPublicPresent.findDict(mType);
        } else {
            int size = mTransTypeList.size();
            final String[] strings = new String[size];
            mTransTypeMap = new ArrayMap<>(size);
            for (int i = 0; i < size; i++) {
                DictModel dictModel = mTransTypeList.get(i);
                strings[i] = dictModel.label;
                mTransTypeMap.put(dictModel.label, dictModel.value);
            }
            DialogUtil.getSingleChoiceDialog(mContext, "选择运输方式", strings, -1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mTvTransType.setText(strings[which]);
                }
            }).show();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both pickers call this presenter, so it must exist before the first tap.
        mPublicPresent = new PublicPresent(this);
    }

    @Override
    public void onFail(String tag, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    /**
     * Only the "flag_dicts" tag is handled. The unchecked cast expects the presenter to deliver a
     * List<DictModel> for that tag.
     */
    @Override
    public void onSuccess(String tag, Object data) {
        hideLoadingView();

        if ("flag_dicts".equals(tag)) {
            // The response goes to the list named by mType and that picker reopens with the data.
            if (Constants.GOODS_SHIP_TYPE.equals(mType)) {
                mTransTypeList = (List<DictModel>) data;
                showTransType();
            } else if (Constants.SETTL_TYPE.equals(mType)) {
                mSettleTypeList = (List<DictModel>) data;
                showSettleType();
            }
        }

    }

    /**
     * Hands the filled model back through the result intent and closes this screen.
     */
    private void backData(BiddingModel biddingModel) {
        Intent intent = new Intent();
        intent.putExtra("bidding_info", biddingModel);
        setResult(RESULT_OK, intent);
        finish();
    }
}
