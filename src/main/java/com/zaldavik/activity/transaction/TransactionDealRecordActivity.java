/*
 * Shows the record of a finished deal: the carrier, phone and price of the accepted offer, plus
 * the list of offers that were not chosen. Pull-to-refresh and the first load both call onRefresh.
 * It requests the deal record through the transaction presenter and the offer list through the
 * supply presenter. Only the deal-record reply is read in onSuccess, where it also ends the
 * refresh animation. A button on each unchosen offer opens that offer's transport detail for goods
 * owners, or otherwise asks to cancel the offer.
 */
package com.zaldavik.activity.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.main.transport.TransportMarketDetailActivity;
import com.zaldavik.adapter.transaction.TransactionDealOfferListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.model.reponseModel.OfferRecordModel;
import com.zaldavik.model.reponseModel.TransactionDealRecordModel;
import com.zaldavik.model.requestModel.TransactionDealRecordRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.presenter.TransactionPresent;
import com.zaldavik.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionDealRecordActivity extends BaseActivity implements ITransactionContract.View, ISupplyContract.View {
    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView tv_offer_cancel_num;
    private TextView et_transport;
    private TextView et_contact;
    private TextView et_price;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private TransactionDealOfferListAdapter transactionDealOfferListAdapter;
    private List<OfferRecordModel> listPosition = new ArrayList<>();
    private ISupplyContract.Presenter supplyPresenter;
    private String supplyId;
    /**
     * Last deal record received. The row click handlers read offers from its unchosen-offer list,
     * which is the same list handed to the adapter, so positions match.
     */
    private TransactionDealRecordModel transactionDealRecordModel;
    private ITransactionContract.Presenter transactionPresent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        et_transport = findViewById(R.id.et_transport);
        et_contact = findViewById(R.id.et_contact);
        et_price = findViewById(R.id.et_price);
        tv_offer_cancel_num = findViewById(R.id.tv_offer_cancel_num);
        refreshLayout = findViewById(R.id.ptrl_main);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // The refresh animation is ended when the deal record request returns.
            onRefresh();
        });
        transactionDealOfferListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Goods owners view the offer's transport detail, and every other role is asked to
                // cancel the offer at that position.
                if (view.getId() == R.id.tv_look_transport) {
                    if (Constants.USER_TYPE.equals(Constants.FLAG_ROLE_GOOD_OWNER)) {
                        // This writes a static field in the shared Constants class, so the value
                        // stays set after this screen closes.
                        Constants.FLAG_OFFER_INVITATION = 1000;
                        Intent intent = new Intent(TransactionDealRecordActivity.this, TransportMarketDetailActivity.class);
                        // The detail screen receives the capacity id of the unchosen offer at the
                        // tapped position.
                        intent.putExtra("flag_source_id", transactionDealRecordModel.getOfferFail().get(position).getCapacityId());
                        startActivity(intent);
                    } else {
                        showCancelOfferDialog(position);
                    }
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("成交记录");
        supplyPresenter = new SupplyPresent(this);
        supplyId = getIntent().getStringExtra("car_deal_record");
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_deal;
    }

    private void initAdapter() {
        transactionDealOfferListAdapter = new TransactionDealOfferListAdapter(listPosition);
        rvContent.setAdapter(transactionDealOfferListAdapter);
    }

    /**
     * A new TransactionPresent is built on every refresh before the record request. Both requests
     * use the supply id from the intent.
     */
    public void onRefresh() {
        TransactionDealRecordRequest dealRecordRequest = new TransactionDealRecordRequest(supplyId);
        transactionPresent = new TransactionPresent(this);
        transactionPresent.getTradeFinishedRecord(dealRecordRequest);
        supplyPresenter.offerList(supplyId);
    }

    @Override
    public void onFail(String tag, String msg) {
        // Any failure ends the refresh animation, so a failed reload does not leave the header
        // spinning.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onSuccess(String tag, Object result) {
        switch (tag) {
            case "flag_transaction_deal_record":
                refreshLayout.finishRefresh();
                transactionDealRecordModel = (TransactionDealRecordModel) result;
                // The adapter is given the record's unchosen-offer list, replacing the empty list
                // it was created with.
                transactionDealOfferListAdapter.setNewData(transactionDealRecordModel.getOfferFail());
                et_transport.setText(transactionDealRecordModel.getOfferSuccess().getEnterpriseCarrierName());
                et_contact.setText(transactionDealRecordModel.getOfferSuccess().getTel());
                et_price.setText(String.valueOf(transactionDealRecordModel.getOfferSuccess().getPrice()));
                // A null or empty unchosen list both show a count of 0.
                if (null != transactionDealRecordModel.getOfferFail() && transactionDealRecordModel.getOfferFail().size() > 0) {
                    tv_offer_cancel_num.setText("未选择的报价（" + transactionDealRecordModel.getOfferFail().size() + "）");
                } else {
                    tv_offer_cancel_num.setText("未选择的报价（0）");
                }

                break;
            default:
                break;
        }
    }

    /**
     * On confirm, sends the id of the unchosen offer at the given position to the supply
     * presenter. Cancel just closes the dialog.
     */
    private void showCancelOfferDialog(int pos) {
        DialogUtil.showCustomDialog(TransactionDealRecordActivity.this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                supplyPresenter.cancelOffer(transactionDealRecordModel.getOfferFail().get(pos).getId());
            }

            @Override
            public void cancel() {
            }
        }, R.string.sure, R.string.cancel, R.string.cancel_offer);
    }
}
