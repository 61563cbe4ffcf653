/*
 * Shows the detail of one capacity listing, fetched by the id passed in as the "flag_source_id"
 * extra. processLogic creates the presenter and starts the first load through onRefresh. The
 * presenter answers through onSuccess, which hands the model to setData, or through onFail, which
 * closes the refresh header and shows the error. setData fills the header views, stores the
 * listing id in capacityId for the invitation-offer button and passes the route list to the
 * adapter. The top-right button opens a popup whose one wired entry leads to a customer-service
 * call dialog.
 */
package com.zaldavik.activity.main.transport;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.main.source.OfferInvitationActivity;
import com.zaldavik.adapter.home.TransportDetailAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.reponseModel.RouteOftenModelNew;
import com.zaldavik.model.reponseModel.TransportMarketDetailModel;
import com.zaldavik.presenter.TransportPrensent;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class TransportMarketDetailActivity extends BaseActivity implements ITransportContract.View {


    private ImageView ivBack;
    private TextView tvTitleName;
    private ImageView ivRight;
    private TextView tv_invitation_offer;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private CustomPopWindow mCustomPopWindow;
    private TransportDetailAdapter transportDetailAdapter;
    /**
     * Backing list handed to the adapter in initAdapter; the list starts empty, and loaded routes
     * reach the adapter only when setData calls setNewData.
     */
    private List<RouteOftenModelNew> listPosition = new ArrayList<>();
    private ITransportContract.Presenter transportPresenter;
    /**
     * Listing id read from the intent in processLogic and sent with every detail request; it is
     * null if the extra is absent.
     */
    private String transportId;

    private ImageView iv_header;
    private TextView tv_contact_info;
    private ImageView iv_star_level;
    private TextView tv_transport_total;
    private TextView tv_truck_num;
    private TextView tv_offer_num;
    private TextView tv_transport_type;
    private TextView tv_transport_occupy;
    private TextView tv_transport_current;
    /**
     * Id of the loaded listing, set in setData; it is null until a load succeeds, so tapping the
     * invitation button earlier sends a null "flag_capacity_id".
     */
    private String capacityId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitleName = (TextView) findViewById(R.id.tvTitleName);
        ivRight = (ImageView) findViewById(R.id.ivRight);
        ivRight.setVisibility(View.VISIBLE); // 显示更多按钮.

        iv_header = findViewById(R.id.iv_header);
        tv_contact_info = findViewById(R.id.tv_contact_info);
        iv_star_level = findViewById(R.id.iv_star_level);
        tv_offer_num = findViewById(R.id.tv_offer_num);
        tv_truck_num = findViewById(R.id.tv_truck_num);
        tv_transport_type = findViewById(R.id.tv_transport_type);
        tv_transport_total = findViewById(R.id.tv_transport_total);
        tv_transport_occupy = findViewById(R.id.tv_transport_occupy);
        tv_transport_current = findViewById(R.id.tv_transport_current);
        tv_invitation_offer = findViewById(R.id.tv_invitation_offer);

        ivRight.setImageResource(R.mipmap.point);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // The classic header takes the app's select_color as its accent.
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setAccentColorId(R.color.select_color);
        refreshLayout.setRefreshHeader(classicsHeader);
        rvContent = (RecyclerView) findViewById(R.id.rvContent);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Must run after rvContent is assigned above, since initAdapter calls setAdapter on it.
        initAdapter();
    }

    @Override
    protected void setListener() {
        // All three clicks go to this activity's onClick, which tells them apart by view id.
        ivBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tv_invitation_offer.setOnClickListener(this);
        // 设置刷新事件.
        refreshLayout.setOnRefreshListener(layout -> {
            // This runs inside the refresh callback, so the layout is already refreshing. The
            // header is closed by finishRefresh in setData after a load, or in onFail when it
            // fails.
            refreshLayout.autoRefresh();
            onRefresh();
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter must exist before onRefresh, which is called at the end of this method and
        // again on every pull-to-refresh.
        transportPresenter = new TransportPrensent(this);
        transportId = getIntent().getStringExtra("flag_source_id");
        tvTitleName.setText("运力详情");
        // The offer button stays in its layout state unless the shared constant
        // FLAG_OFFER_INVITATION holds 1000 when this screen loads.
        if (Constants.FLAG_OFFER_INVITATION == 1000) {
            tv_invitation_offer.setVisibility(View.VISIBLE);
        }
        showLoadingView();
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_transport_market_detail;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivRight:
                // A new popup view is inflated on each tap, and handleLogic wires its contact
                // entry before the popup is built.
                View rightView = LayoutInflater.from(this).inflate(R.layout.popwindow_right_corner, null);
                handleLogic(rightView);
                // The popup is kept in mCustomPopWindow so the entry's listener can dismiss it; it
                // drops below the right icon with a vertical offset of 30 and darkens the
                // background.
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(rightView)
                        .enableBackgroundDark(true)
                        .create()
                        .showAsDropDown(ivRight, 0, 30);
                break;
            case R.id.tv_invitation_offer: // 邀请报价.
                Intent intent = new Intent(this, OfferInvitationActivity.class);
                // capacityId comes from the last successful load, or is null if none has succeeded
                // yet.
                intent.putExtra("flag_capacity_id", capacityId);
                startActivity(intent);
                break;
        }
    }

    private void initAdapter() {
        transportDetailAdapter = new TransportDetailAdapter(listPosition);
        rvContent.setAdapter(transportDetailAdapter);
    }

    private AlertDialog.Builder builder;

    /**
     * The listener reads mCustomPopWindow at click time, not when it is created, so it dismisses
     * the popup that onClick assigns right after this call.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = v -> {
            if (mCustomPopWindow != null) {
                mCustomPopWindow.dissmiss();
            }
            switch (v.getId()) {
                case R.id.tv_contact: // 联系客服.
                    showPhoneDialog();
                    break;
            }
        };

        contentView.findViewById(R.id.tv_contact).setOnClickListener(listener);
    }

    /**
     * 展示电话
     */
    private void showPhoneDialog() {
        // Both the message and the number dialled come from prompt_customer_phone, so the dialog
        // shows exactly the number it will call.
        builder = new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ting_ting)
                .setTitle(getString(R.string.prompt_phone))
                .setMessage(getString(R.string.prompt_customer_phone))
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击呼叫后
                        SystemUtil.callPhone(TransportMarketDetailActivity.this, getString(R.string.prompt_customer_phone));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击取消后
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onFail(String action, String errorMsg) {
        // A failed load leaves the old data on screen and closes the refresh header.
        refreshLayout.finishRefresh();
        WeiboDialogUtils.closeDialog(mDialog);
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String action, Object response) {
        WeiboDialogUtils.closeDialog(mDialog);
        // The cast assumes every success delivered to this view is a capacity detail; action is
        // not checked.
        TransportMarketDetailModel transportModel = (TransportMarketDetailModel) response;
        setData(transportModel);
    }

    /**
     * 将数据实例化到view中.
     */
    private void setData(TransportMarketDetailModel transportModel) {
        refreshLayout.finishRefresh();
        // Without enterprise info, the avatar, star rating and firm name keep whatever they showed
        // before.
        if (transportModel.getEnterpriseInfo() != null) {
            RequestOptions options = new RequestOptions();
            // The avatar is circle-cropped, and the same car-owner image serves as placeholder
            // while loading and as fallback on error.
            options = RequestOptions.bitmapTransform(new CircleCrop())
                    .error(R.mipmap.iv_car_owner_new)
                    .placeholder(R.mipmap.iv_car_owner_new);
            // The user's head path is appended directly to a fixed file-store base address, with
            // no separator added in between.
            Glide.with(this).load("http://tms.transport.example:10010/file-store" + transportModel.getEnterpriseInfo().getUserHead())
                    .apply(options).into(iv_header);
            // ObjectUtils maps the member level to a star image resource.
            iv_star_level.setImageResource(ObjectUtils.getStarImgResByType(transportModel.getEnterpriseInfo().getMember()));
            tv_contact_info.setText(transportModel.getEnterpriseInfo().getFirmName());
        }
        capacityId = transportModel.getId();
        // Numbers are joined with their unit text; for example, a volume of 12 shows as 已成交12单 and
        // a total capacity of 30 shows as 30吨.
        tv_offer_num.setText("已成交" + transportModel.getVolume() + "单");
        tv_truck_num.setText(transportModel.getCarNum() + "辆");
        tv_transport_type.setText(transportModel.getTransportTypeName());
        tv_transport_total.setText(transportModel.getTotalCapacity() + "吨");
        tv_transport_occupy.setText(transportModel.getOccupationCapacity() + "吨");
        tv_transport_current.setText(transportModel.getAvailableCapacity() + "吨");
        // 设置适配器.
        transportDetailAdapter.setNewData(transportModel.getCapacityLine());
    }

    public void onRefresh() {
        // The result comes back through onSuccess or onFail rather than as a return value.
        transportPresenter.findCapacityDetail(transportId);
    }
}
