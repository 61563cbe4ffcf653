/*
 * Shows one published capacity entry, loaded by the id passed in the intent, with a Gaode map view
 * placed in the cl_map container. The detail comes back through onSuccess, which fills the text
 * views and keeps the model so the edit screen can receive it. Edit opens PublicYunLiEditActivity,
 * and on return the detail is requested again. Off-shelf sends the id to the presenter and, on
 * success, only shows a toast. The map object is created in processLogic, and the activity's
 * lifecycle calls are forwarded to it.
 */
package com.zaldavik.activity.business.myyunli;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.MyReleaseAndOfferPresenter;
import com.zaldavik.activity.business._contract.IMyReleaseAndOfferContract;
import com.zaldavik.activity.business._model.entity.MyReleaseCapacityDetailModel;
import com.zaldavik.activity.business.fabuyunli.PublicYunLiEditActivity;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;

/**
 * 发布的运力 ->详情
 */
public class MyReleaseCapacityDetailActivity extends BaseActivity implements IMyReleaseAndOfferContract.View {

    private TextView tv_startaddress;
    private TextView tv_endaddress;
    private TextView tv_price;
    private TextView tv_chengyunzhonglei;
    private TextView tv_cheliangleixing;
    private TextView tv_cheliangshu;
    private TextView tv_youxiaoqi;
    private TextView tv_lianxiren;
    private TextView tv_xiajia;

    private IMyReleaseAndOfferContract.Presenter myReleaseAndOfferPresenter;
    private LinearLayout ivBack;
    private ConstraintLayout mClMap;
    /**
     * Holds the last loaded detail. Before the first response it is an empty model, and that empty
     * model is what the edit screen receives if Edit is tapped early.
     */
    private MyReleaseCapacityDetailModel myReleaseCapacityDetailModel = new MyReleaseCapacityDetailModel();
    /**
     * Read from the "id" extra. The list screen sends "" rather than null.
     */
    private String id;
    private TextView tv_edit;
    private GaodeLbsLayerImpl gaodeLbs;

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        myReleaseAndOfferPresenter = new MyReleaseAndOfferPresenter(this);

        // The detail request is sent before the map is built, and its result arrives through
        // onSuccess.
        initData();

        gaodeLbs = new GaodeLbsLayerImpl(this);
        View mapView = gaodeLbs.getMapView();
        gaodeLbs.getAMap().getUiSettings().setZoomControlsEnabled(false);
        // Relies on mClMap having been looked up in initView.
        mClMap.addView(mapView);
        // The map receives the saved instance state so it can restore itself.
        gaodeLbs.onCreate(savedInstanceState);
    }

    private void initData() {
        showLoadingView();
        myReleaseAndOfferPresenter.getMyPublishedCapacityDetail(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // gaodeLbs is only set in processLogic, so these null checks cover lifecycle calls that
        // arrive before it exists.
        if (gaodeLbs != null) {
            gaodeLbs.onResume(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gaodeLbs != null) {
            gaodeLbs.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own onDestroy runs.
        if (gaodeLbs != null) {
            gaodeLbs.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        mClMap = findViewById(R.id.cl_map);

        tv_startaddress = findViewById(R.id.tv_startaddress);
        tv_endaddress = findViewById(R.id.tv_endaddress);
        tv_price = findViewById(R.id.tv_price);
        tv_chengyunzhonglei = findViewById(R.id.tv_chengyunzhonglei);
        tv_cheliangleixing = findViewById(R.id.tv_cheliangleixing);
        tv_cheliangshu = findViewById(R.id.tv_cheliangshu);
        tv_youxiaoqi = findViewById(R.id.tv_youxiaoqi);
        tv_lianxiren = findViewById(R.id.tv_lianxiren);
        tv_xiajia = findViewById(R.id.tv_xiajia);
        TextView tv_weituo = findViewById(R.id.tv_weituo);
        tv_edit = findViewById(R.id.tv_edit);

        // The commission button is hidden on this screen.
        tv_weituo.setVisibility(View.GONE);


    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_xiajia.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout._activity_business_release_transport_capability_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_edit:
                Intent intent = new Intent(this, PublicYunLiEditActivity.class);
                // The whole loaded model is passed to the edit screen. The result code is not
                // checked, because onActivityResult reloads in every case.
                intent.putExtra("model", myReleaseCapacityDetailModel);
                startActivityForResult(intent, 10001);
                break;
            case R.id.tv_xiajia:
                showLoadingView();
                // Takes the entry off the shelf. On success onSuccess only shows a toast; the
                // displayed fields are not reloaded.
                myReleaseAndOfferPresenter.offShelfCapacity(id);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any return, so changes made on the edit screen show here.
        initData();
    }

    @Override
    public void onFail(String method, String message) {
        hideLoadingView();
        showToast(message);
    }

    @Override
    public void onSuccess(String method, Object entity) {
        hideLoadingView();
        switch (method) {
            case "getMyPublishedCapacityDetail":
                myReleaseCapacityDetailModel = (MyReleaseCapacityDetailModel) entity;
                tv_startaddress.setText(myReleaseCapacityDetailModel.getLoadCityName());
                tv_endaddress.setText(myReleaseCapacityDetailModel.getUnloadCityName());
                tv_price.setText(myReleaseCapacityDetailModel.getPrice() + "元/吨");
                tv_chengyunzhonglei.setText(myReleaseCapacityDetailModel.getGoodsTypeName());
                tv_cheliangleixing.setText(myReleaseCapacityDetailModel.getCarTypeName());
                tv_cheliangshu.setText(myReleaseCapacityDetailModel.getCarNum() + "辆");
                // A value of 1 means long-term. Otherwise both dates must be non-empty to show
                // "beg至end"; if either is empty, the validity view keeps its earlier text.
                if (myReleaseCapacityDetailModel.getLongTermEffective() == 1) {
                    tv_youxiaoqi.setText("长期");
                } else {
                    String begTime = myReleaseCapacityDetailModel.getBegTime();
                    String endTime = myReleaseCapacityDetailModel.getEndTime();

                    if (StringUtils.isNotEmpty(begTime) && StringUtils.isNotEmpty(endTime)) {
                        tv_youxiaoqi.setText(begTime + "至" + endTime);
                    }
                }

                // The contact name and the telephone number are joined by a single space.
                tv_lianxiren.setText(myReleaseCapacityDetailModel.getContacts() + " " + myReleaseCapacityDetailModel.getTelephone());

                break;
            case "offShelfCapacity"://下架
                ToastUtil.show("下架成功！");
                break;
        }
    }

}
