/*
 * Shows one transport capacity posting together with a map, fetched by the "flag_source_id" intent
 * extra. processLogic attaches the map view, creates the presenter and makes the first request.
 * onSuccess stores the TransportModel in model, and setData fills the text views and records
 * capacityId and carrierEntId for the entrust button. The map layer created in processLogic is
 * then driven from onResume, onPause and onDestroy. Returning from the publish screen with the
 * matching result code reloads the detail, and the phone row dials the loaded contact number after
 * a confirm dialog.
 */
package com.zaldavik.activity.main.transport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business.fabuyunli.PublicYunLiActivity;
import com.zaldavik.activity.main.source.OfferInvitationActivity2;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.reponseModel.TransportModel;
import com.zaldavik.presenter.TransportPrensent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;

public class TransportMarketDetailActivity2 extends BaseActivity implements ITransportContract.View {


    private ImageView ivBack;
    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;
    private ITransportContract.Presenter transportPresenter;
    private String transportId;

    private TextView tv_price;
    private TextView tv_chengyunzhonglei;
    private TextView tv_cheliangleixing;
    private TextView tv_cheliangshu;
    private TextView tv_youxiaoqi;
    private TextView tv_lianxiren;
    private ConstraintLayout mClMap;
    private TextView tv_startaddress;
    private TextView tv_endaddress;
    private String capacityId;
    private GaodeLbsLayerImpl gaodeLbsLayer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitleName = (TextView) findViewById(R.id.tvTitleName);
        mClMap = findViewById(R.id.cl_map);
        tv_price = findViewById(R.id.tv_price);
        tv_chengyunzhonglei = findViewById(R.id.tv_chengyunzhonglei);
        tv_cheliangleixing = findViewById(R.id.tv_cheliangleixing);
        tv_cheliangshu = findViewById(R.id.tv_cheliangshu);
        tv_youxiaoqi = findViewById(R.id.tv_youxiaoqi);
        tv_lianxiren = findViewById(R.id.tv_lianxiren);
        tv_startaddress = findViewById(R.id.tv_startaddress);
        tv_endaddress = findViewById(R.id.tv_endaddress);
        TextView tv_huodongxiangqing = findViewById(R.id.tv_huodongxiangqing);
        TextView tv_weituo = findViewById(R.id.tv_weituo);
        LinearLayout ll_baodadianhua = findViewById(R.id.ll_baodadianhua);
        ll_baodadianhua.setOnClickListener(this);
        tv_huodongxiangqing.setOnClickListener(this);
        tv_weituo.setOnClickListener(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setAccentColorId(R.color.select_color);
        refreshLayout.setRefreshHeader(classicsHeader);

        // AccountUtil.getUserType must not return null here, because a switch on a null String
        // throws NullPointerException. Codes map "1" to 2, "2" to 1, "3" to 0 and "4" to 3;
        // anything else stays -1. For example, "3" becomes 0, the only value that hides the
        // entrust button below.
        String userType = AccountUtil.getUserType();
        int user_type = -1;
        switch (userType) {
            case "1":
                user_type = 2;
                break;
            case "2":
                user_type = 1;
                break;
            case "3":
                user_type = 0;
                break;
            case "4":
                user_type = 3;
                break;
        }
        if (user_type == 0) {
            tv_weituo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        // 设置刷新事件.
        refreshLayout.setOnRefreshListener(layout -> {
            // Runs inside the refresh callback; onSuccess or onFail later closes the header
            // through finishRefresh in setData or onFail.
            refreshLayout.autoRefresh();
            onRefresh();
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The map layer is built here, and onResume, onPause and onDestroy all use it, so
        // processLogic must have run before the activity resumes.
        gaodeLbsLayer = new GaodeLbsLayerImpl(this);
        View mapView = gaodeLbsLayer.getMapView();
        // Hides the map's zoom buttons.
        gaodeLbsLayer.getAMap().getUiSettings().setZoomControlsEnabled(false);
        mClMap.addView(mapView);
        // Forwards the saved state so the map view can restore itself.
        gaodeLbsLayer.onCreate(savedInstanceState);
        transportPresenter = new TransportPrensent(this);
        transportId = getIntent().getStringExtra("flag_source_id");
        tvTitleName.setText("运力详情");
        showLoadingView();
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gaodeLbsLayer.onResume(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gaodeLbsLayer.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the activity's own super.onDestroy.
        gaodeLbsLayer.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_transport_market_detail2;
    }

    private void showRightPhoneDialog(String phone) {
        // An empty or null number stops here with a toast instead of opening the dialog, including
        // the null that onClick passes before any data loads.
        if (StringUtils.isEmpty(phone)) {
            showToast("号码不能为空");
            return;
        }
        // Only confirming dials the number; cancel does nothing.
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                SystemUtil.callPhone(TransportMarketDetailActivity2.this, phone);
            }

            @Override
            public void cancel() {

            }
        }, R.string.prompt_call, R.string.cancel, phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening PublicYunLiActivity in onClick; the detail
        // reloads only when that screen returns NOTICE_TRANSPORT_PUBLISH.
        if(requestCode == 1) {
            if(resultCode == Constants.NOTICE_TRANSPORT_PUBLISH) {
                onRefresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_huodongxiangqing:
                startActivityForResult(new Intent(this, PublicYunLiActivity.class),1);
                break;
            case R.id.tv_weituo:
                Intent intent = new Intent(this, OfferInvitationActivity2.class);
                // Both extras come from setData and are null if the entrust button is tapped
                // before a load succeeds.
                intent.putExtra("flag_capacity_id", capacityId);
                intent.putExtra("flag_is_owner", carrierEntId);
                startActivity(intent);
                break;
            case R.id.ll_baodadianhua:
                // 数据未加载时按空号码处理.
                showRightPhoneDialog(model == null ? null : model.telephone);
                break;
        }
    }

    @Override
    public void onFail(String action, String errorMsg) {
        hideLoadingView();
        refreshLayout.finishRefresh();
        showToast(errorMsg);
    }

    private TransportModel model;

    @Override
    public void onSuccess(String action, Object response) {
        hideLoadingView();
        // Kept in a field so the phone row can read the number later; the cast assumes every
        // success here carries a TransportModel.
        model = (TransportModel) response;
        setData(model);
    }

    private String carrierEntId;

    /**
     * 将数据实例化到view中.
     */
    private void setData(TransportModel model) {
        refreshLayout.finishRefresh();

        capacityId = model.id;
        carrierEntId = model.entId;
        tv_startaddress.setText(model.loadCityName);
        tv_endaddress.setText(model.unloadCityName);
        // The price is followed by the per-ton unit; for example, 120 shows as 120元/吨.
        tv_price.setText(model.price + "元/吨");
        tv_chengyunzhonglei.setText(model.goodsTypeName);
        tv_cheliangleixing.setText(model.carTypeName);
        tv_cheliangshu.setText(model.carNum + "辆");
        // A longTermEffective of 1 shows the long-term label; any other value shows endTime as
        // received.
        tv_youxiaoqi.setText(model.longTermEffective == 1 ? "长期有效" : model.endTime);
        // Contact name and number are joined with one space.
        tv_lianxiren.setText(model.contacts + " " + model.telephone);

    }

    public void onRefresh() {
        // Repeats the same presenter call as the first load with the same transportId, both for
        // pull-to-refresh and after a publish result.
        transportPresenter.findCapacityDetail(transportId);
    }

}
