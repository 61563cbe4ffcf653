/*
 * Shows a list screen with a back button, a button that opens PublicYunLiActivity, and start and
 * end place pickers from AdressSelectorUtil. Clicking tv_start or tv_end sets isClickStartArea and
 * opens the picker at that side's last indices. The single select callback then stores the new
 * indices for that side, writes the picked value into loadAddressCode or unloadAddressCode of the
 * shared SourceListRequest, and calls onRefresh.
 */
package com.zaldavik.activity.business.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business.fabuyunli.PublicYunLiActivity;
import com.zaldavik.activity.business.myyunli.ReleaseCapacityAdapter;
import com.zaldavik.model.reponseModel.SourceModel;
import com.zaldavik.model.requestModel.SourceListRequest;
import com.zaldavik.utils.AdressSelectorUtil;

import java.util.ArrayList;
import java.util.List;

public class YunliHallActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private LinearLayout ll_back;
    private TextView release_capacity;
    private TextView tv_start, tv_end;
    private ReleaseCapacityAdapter adapter;
    private SourceListRequest request;

    /**
     * Defaults to false, so a select callback arriving before any tv_start click updates the end
     * side.
     */
    private boolean isClickStartArea;
    /**
     * All six indices start at 0 and are fed back into the picker, so it reopens at the last
     * choice for each side.
     */
    private int startProviceIndex;
    private int startCityIndex;
    private int startAreaIndex;
    private int endProvinceIndex;
    private int endCityIndex;
    private int endAreaIndex;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The select callback writes into request without a null check, so request must exist
        // before any pick arrives.
        request = new SourceListRequest();

        ll_back = (LinearLayout) findViewById(R.id.content_back);
        release_capacity = (TextView) findViewById(R.id.release_capacity);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_end = (TextView) findViewById(R.id.tv_end);
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        release_capacity.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 测试数据
         List<SourceModel> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SourceModel sourceModel = new SourceModel();
            list.add(sourceModel);
        }

    }

    @Override
    protected void setListener() {
        // One callback serves both pickers; the side is decided by isClickStartArea, which onClick
        // sets just before the picker opens.
        AdressSelectorUtil.setOnSelectIndexListener(new AdressSelectorUtil.OnSelectIndexListener() {
            @Override
            public void onSelect(int provideIndex, int cityIndex, int areaIndex) {
                // isClickStartArea代表起点或者终点
                if (isClickStartArea) {
                    startProviceIndex = provideIndex;
                    startCityIndex = cityIndex;
                    startAreaIndex = areaIndex;
                    request.loadAddressCode = AdressSelectorUtil.getShowValueByPosition(provideIndex, cityIndex, areaIndex);
                } else {
                    endProvinceIndex = provideIndex;
                    endCityIndex = cityIndex;
                    endAreaIndex = areaIndex;
                    request.unloadAddressCode = AdressSelectorUtil.getShowValueByPosition(provideIndex, cityIndex, areaIndex);
                }
                // Runs after either side changes, with the request already holding the new address
                // value.
                onRefresh();
            }
        });
    }

    public void onRefresh() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.content_back:
                finish();
                break;
            case R.id.release_capacity:
                Intent intent =new Intent(mContext, PublicYunLiActivity.class);
                startActivity(intent);
                break;
            // 始发地
            case R.id.tv_start:
                isClickStartArea = true;
                AdressSelectorUtil.showStartPlaceView(this, tv_start, startProviceIndex, startCityIndex, startAreaIndex);
                break;
            // 终到地
            case R.id.tv_end:
                isClickStartArea = false;
                // The end side uses the same showStartPlaceView call, only with tv_end and the end
                // indices.
                AdressSelectorUtil.showStartPlaceView(this, tv_end,  endProvinceIndex, endCityIndex, endAreaIndex);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_2021_yunli;
    }
}
