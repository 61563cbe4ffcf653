/*
 * Loads one supply listing by the id passed in the intent, fills a read-only detail card from it,
 * and lets the user submit a price quote through a bottom popup. Both server calls go through the
 * supply presenter, which answers in onSuccess with a flag string. The detail flag stores the
 * model and fills the card, and the offer flag closes the popup and marks the result OK. The quote
 * popup will not open until the detail has arrived, because it shows the expected price from the
 * stored model. When the screen is opened from a message, it also calls readMessage with the
 * message type and ids.
 */
package com.zaldavik.activity.main.source;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.reponseModel.SourceDetailModel;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.utils.FormatUtils;
import com.zaldavik.utils.StringUtils;

/**
 * 货源详情与报价（extra "flag_source_id"；从消息进入时带 "msgType"/"ids"）
 */
public class SourceMarketDetailActivity extends BaseActivity implements ISupplyContract.View, ICommissonAndDispatchOrderContract.View {

    private ISupplyContract.Presenter supplyPresenter;
    private String supplyId;
    /**
     * Null until the detail call succeeds; the offer popup reuses it for the expected price.
     */
    private SourceDetailModel detailModel;
    private View llBottom;
    private TextView tvLoadCity, tvUnloadCity, tvLoadAddress, tvUnloadAddress, tvStatus, tvGoodsName, tvAmount, tvPrice,
            tvLoadTime, tvSettlType, tvFirmName, tvContacts, tvRemark;
    /**
     * Assigned each time showOfferPop runs; the offer success branch dismisses the popup that was
     * created last.
     */
    private CustomPopWindow popCarrierOffer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_source_market_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title_name)).setText("货源详情");
        llBottom = findViewById(R.id.ll_bottom);
        tvLoadCity = findViewById(R.id.tv_load_city);
        tvUnloadCity = findViewById(R.id.tv_unload_city);
        tvLoadAddress = findViewById(R.id.tv_load_address);
        tvUnloadAddress = findViewById(R.id.tv_unload_address);
        tvStatus = findViewById(R.id.tv_status);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvAmount = findViewById(R.id.tv_amount);
        tvPrice = findViewById(R.id.tv_price);
        tvLoadTime = findViewById(R.id.tv_load_time);
        tvSettlType = findViewById(R.id.tv_settl_type);
        tvFirmName = findViewById(R.id.tv_firm_name);
        tvContacts = findViewById(R.id.tv_contacts);
        tvRemark = findViewById(R.id.tv_remark);
        ((TextView) findViewById(R.id.tv_offer)).setText("我要报价");
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_offer).setOnClickListener(v -> showOfferPop());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        supplyPresenter = new SupplyPresent(this);
        supplyId = getIntent().getStringExtra("flag_source_id");
        // Present only when opened from a message; the presenter here is created inline and not
        // kept.
        if (getIntent().getStringExtra("msgType") != null) {
            new CommissionAndDispatchOrderPresenter(this).readMessage(getIntent().getStringExtra("msgType"), getIntent().getStringExtra("ids"));
        }
        showLoadingView();
        supplyPresenter.findSupplyDetail(supplyId);
    }

    private void setData(SourceDetailModel model) {
        detailModel = model;
        tvLoadCity.setText(orEmpty(model.loadCityName));
        tvUnloadCity.setText(orEmpty(model.unloadCityName));
        tvLoadAddress.setText(orEmpty(model.loadDetailAddress));
        tvUnloadAddress.setText(orEmpty(model.unloadDetailAddress));
        tvStatus.setText(orEmpty(model.statusName));
        // Prefers mediName and falls back to sortName when mediName is empty; if the chosen value
        // is null, the label still shows empty text.
        tvGoodsName.setText("货物：" + orEmpty(StringUtils.isNotEmpty(model.mediName) ? model.mediName : model.sortName));
        tvAmount.setText("重量：" + model.amount + "吨");
        tvPrice.setText("期望运价：" + price(model));
        tvLoadTime.setText("装货时间：" + orEmpty(model.loadTime));
        tvSettlType.setText("结算方式：" + orEmpty(model.settlTypeName));
        tvFirmName.setText("发货企业：" + orEmpty(model.firmName));
        tvContacts.setText("联系人：" + orEmpty(model.contacts) + " " + orEmpty(model.telephone));
        tvRemark.setText("备注：" + orEmpty(model.remark));
    }

    /**
     * Keeps null fields from appearing as the text null in the labels.
     */
    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The price in the list's unit: 元/车 for a per-truck price (settlType 2), else per ton or 面议. */
    private static String price(SourceDetailModel model) {
        // Per-truck text applies only when settlType is 2 and the price is non-zero. For example,
        // settlType 2 with price 0 goes through FormatUtils.getPrice, just like any other
        // settlement type.
        return model.settlType == 2 && model.price != 0 ? model.price + "元/车" : FormatUtils.getPrice(model.price);
    }

    /**
     * 报价弹窗：价格、可接单量、备注
     */
    private void showOfferPop() {
        // Taps before the detail arrives do nothing.
        if (detailModel == null) {
            return;
        }
        // Inflated fresh on each tap, so earlier input is not kept between openings.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_offer, null);
        TextView tvExpectedPrice = contentView.findViewById(R.id.tv_pw_price);
        EditText etPrice = contentView.findViewById(R.id.et_pw_carrier_price);
        EditText etWeight = contentView.findViewById(R.id.et_weight);
        EditText etRemark = contentView.findViewById(R.id.et_pw_remark);
        tvExpectedPrice.setText("货主期望价格" + price(detailModel));
        // Refers to the field, which is assigned below before the popup can be shown and tapped.
        contentView.findViewById(R.id.iv_pw_delete).setOnClickListener(v -> popCarrierOffer.dissmiss());
        contentView.findViewById(R.id.tv_pop_submit).setOnClickListener(v -> {
            String price = etPrice.getText().toString().trim();
            String weight = etWeight.getText().toString().trim();
            // Price and weight are required after trimming, while the remark may be empty. The
            // values are sent as typed strings with no numeric check here.
            if (price.equals("") || weight.equals("")) {
                showToast("请输入您的报价和可接单量！");
                return;
            }
            closeSoftKeyBoard();
            showLoadingView();
            // The popup stays open while the request runs; only the offer success flag dismisses
            // it.
            supplyPresenter.saveOffer(supplyId, price, weight, etRemark.getText().toString().trim(), null);
        });
        // Shown full width at the bottom of the window that holds llBottom. ADJUST_RESIZE lets the
        // keyboard resize the layout instead of covering the inputs.
        popCarrierOffer = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onFail(String code, String msg) {
        // Any failure, of the detail or of the offer, only hides the loader and shows the message,
        // so an open quote popup stays open for another try.
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object result) {
        hideLoadingView();
        switch (flag) {
            case "flag_supply_detail":
                setData((SourceDetailModel) result);
                break;
            case "flag_supply_submit_offer":
                popCarrierOffer.dissmiss();
                showToast("报价成功");
                // Tells the caller a quote was placed; the screen itself stays open.
                setResult(RESULT_OK);
                break;
        }
    }
}
