/*
 * Lists the invitation candidates for one capacity and updates a row's status when an invitation
 * succeeds. processLogic reads capacityId from the intent and calls findInvitationSupply, and
 * SupplyPresent answers through onSuccess or onFail, told apart by the type string. A tap on any
 * row child stores that row's index in positionSource, and a later "flag_supply_invitation_offer"
 * success marks that row. A FLAG_SOURCE_PUBLISH event over RxBus reloads the list, and the publish
 * button opens TransportationDemandPublishActivity.
 */
package com.zaldavik.activity.main.source;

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
import com.zaldavik.activity.transaction_new.TransportationDemandPublishActivity;
import com.zaldavik.adapter.home.OfferInvitationListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.TransportInvitationModel;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class OfferInvitationActivity extends BaseActivity implements ISupplyContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView tv_publish_source;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private OfferInvitationListAdapter offerInvitationListAdapter;
    /**
     * Shared with the adapter; onSuccess replaces it with the loaded list, so positionSource
     * indexes the same rows the adapter shows.
     */
    private List<TransportInvitationModel> listPosition = new ArrayList<>();
    /**
     * Read from the flag_capacity_id extra and sent with every list request.
     */
    private String capacityId;
    private ISupplyContract.Presenter supplyPresenter;
    private int positionSource;//刷新点

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        tv_publish_source = (TextView) findViewById(R.id.tv_publish_source);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tv_publish_source.setOnClickListener(this);
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            // 下拉刷新
            refreshLayout.autoRefresh();
            onRefresh();
        });
        offerInvitationListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Records only which row was touched; the id of the child view is not checked
                // here.
                positionSource = position;
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 加载数据
        supplyPresenter = new SupplyPresent(this);
        // A missing extra leaves capacityId null, and the null value is still passed to the
        // request.
        capacityId = getIntent().getStringExtra("flag_capacity_id");
        tvTitleName.setText("邀请报价");
        showLoadingView();
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish_source:
                startActivity(new Intent(OfferInvitationActivity.this, TransportationDemandPublishActivity.class));
                break;
        }
    }

    private void initAdapter() {
        offerInvitationListAdapter = new OfferInvitationListAdapter(listPosition);
        rvContent.setAdapter(offerInvitationListAdapter);
    }

    @Override
    public void onFail(String type, String message) {
        refreshLayout.finishRefresh();
        WeiboDialogUtils.closeDialog(mDialog);
        showToast(message);

    }

    @Override
    public void onSuccess(String type, Object data) {
        refreshLayout.finishRefresh();
        WeiboDialogUtils.closeDialog(mDialog);
        switch (type) {
            case "flag_supply_invitation":
                // The data for this type is cast to a list of TransportInvitationModel and handed
                // to the adapter.
                listPosition = (List<TransportInvitationModel>) data;
                offerInvitationListAdapter.setNewData(listPosition);
                break;
            case "flag_supply_invitation_offer":
                showToast("邀请成功");
                // Sets the stored row's status to "0" and redraws only that row; for example, a
                // tap on row 2 followed by success updates item 2 alone. If the list was replaced
                // in between, the stored index refers to the new list.
                listPosition.get(positionSource).setInvitationOfferStatus("0");
                offerInvitationListAdapter.notifyItemChanged(positionSource);
                break;
        }
    }

    /**
     * Requests the list for capacityId; it runs on start, on pull-to-refresh and on the RxBus
     * event.
     */
    public void onRefresh() {
        //邀请报价
        supplyPresenter.findInvitationSupply(capacityId);

    }

    @Override
    public void rxBusEvent(MsgEvent msgEvent) {
        // The base handler runs first; only FLAG_SOURCE_PUBLISH triggers a reload here.
        super.rxBusEvent(msgEvent);
        if (msgEvent.getType() == Constants.FLAG_SOURCE_PUBLISH) {
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offer_invitation;
    }
}
