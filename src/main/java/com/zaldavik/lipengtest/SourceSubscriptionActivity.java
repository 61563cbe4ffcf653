/*
 * Shows a pull-to-refresh list of SourceModel rows, lets the user filter it by start and end
 * address, and opens AddSourceSubActivity to add a subscription. initView wires the views, creates
 * the request and calls initAdapter, which loads a first page of ten rows through setData while
 * isRefresh is still true. onRefresh and onLoadMoreRequested each build ten rows and pass them to
 * setData, which replaces or appends the adapter data according to isRefresh and decides whether
 * more pages may load. Picking an address writes the load or unload code into the request and
 * refreshes the list. A result with code 107 from the add screen is reported in a toast.
 */
package com.zaldavik.lipengtest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.model.reponseModel.SourceModel;
import com.zaldavik.model.requestModel.SourceListRequest;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SourceSubscriptionActivity extends BaseActivity {
    private LinearLayout ivBack;
    private TextView tvTitleName;
    private TextView tv_start;
    private TextView tv_end;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    /**
     * Chooses between replacing and appending in setData. onRefresh and onLoadMoreRequested set it
     * just before they call setData.
     */
    boolean isRefresh = true;
    private SourceSubscriptionAdapter sourceSubscriptionAdapter;
    private List<SourceModel> listPosition = new ArrayList<>();
    /**
     * Starts at 1, is reset to 1 by onRefresh, and is incremented by every setData call, so it is
     * 2 after any first-page load.
     */
    private int mNextRequestPage = 1;
    /**
     * Request code for AddSourceSubActivity. onActivityResult compares against this field through
     * this.requestCode, because its own parameter has the same name.
     */
    private int requestCode = 300;
    private Button btnConfirm;

    //地址选择参数
    private boolean isClickStartArea;//点击了开始地址
    private int startProviceIndex = 0;//当前选择的省份索引。
    private int startCityIndex = 0;//当前选择的城市索引。
    private int startAreaIndex = 0;//当前选择的区索引。

    private int endProvinceIndex = 0;//当前选择的省份索引。
    private int endCityIndex = 0;//当前选择的城市索引。
    private int endAreaIndex = 0;//当前选择的区索引。
    //地址选择参数结束
    private SourceListRequest request;

    @Override
    protected int getLayoutId() {
        return R.layout._activity_source_subcription;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (LinearLayout) findViewById(R.id.ivBack);

        tvTitleName = (TextView) findViewById(R.id.tv_title_name);

        tv_start = (TextView) findViewById(R.id.tv_start);

        tv_end = (TextView) findViewById(R.id.tv_end);

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        refreshLayout.setRefreshHeader(new ClassicsHeader(SourceSubscriptionActivity.this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        tvTitleName.setText("我的货源订阅");
        tvTitleName.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        request = new SourceListRequest();
        initAdapter();
    }

    private void initAdapter() {
        // The adapter starts on listPosition, but the first setData call below replaces that data
        // with setNewData.
        sourceSubscriptionAdapter = new SourceSubscriptionAdapter(listPosition);
        rvContent.setAdapter(sourceSubscriptionAdapter);
        List<SourceModel> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add(new SourceModel());
        }
        setData(data);
    }

    @Override
    protected void setListener() {
        // On a pull, onRefresh reloads at once, and setData then calls finishRefresh to close the
        // header.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // Load-more starts switched off. Only onRefresh turns it back on, so paging is possible
        // only after a refresh.
        refreshLayout.setEnableLoadMore(false);
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        sourceSubscriptionAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(SourceSubscriptionActivity.this, SourceSubscriptionDetailActivity.class));
        });

        // Shared callback for both address labels. isClickStartArea, set in onClick before the
        // selector opens, decides whether the start or the end indices and code are updated.
        AdressSelectorUtil.setOnSelectIndexListener(new AdressSelectorUtil.OnSelectIndexListener() {
            @Override
            public void onSelect(int provinceIndex, int cityIndex, int areaIndex) {
                if (isClickStartArea) {
                    startProviceIndex = provinceIndex;
                    startCityIndex = cityIndex;
                    startAreaIndex = areaIndex;
                    //归属地省市区地址编码
                    request.loadAddressCode = AdressSelectorUtil.getShowValueByPosition(provinceIndex, cityIndex, areaIndex);
                } else {
                    endProvinceIndex = provinceIndex;
                    endCityIndex = cityIndex;
                    endAreaIndex = areaIndex;
                    //归属地省市区地址编码
                    request.unloadAddressCode = AdressSelectorUtil.getShowValueByPosition(provinceIndex, cityIndex, areaIndex);
                }
                // Every address pick reloads the list from the first page.
                onRefresh();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // The flag has to be set before the selector shows, since onSelect reads it to
                // decide which address to update.
                isClickStartArea = true;
                AdressSelectorUtil.showStartPlaceView(this, tv_start, startProviceIndex, startCityIndex, startAreaIndex);
                break;
            case R.id.tv_end:
                isClickStartArea = false;
                AdressSelectorUtil.showStartPlaceView(this, tv_end, endProvinceIndex, endCityIndex, endAreaIndex);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.btn_confirm:
                Intent intent = new Intent(SourceSubscriptionActivity.this, AddSourceSubActivity.class);
                // Opened for a result so that onActivityResult receives the model
                // AddSourceSubActivity returns on submit.
                startActivityForResult(intent,requestCode);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新数据，从第一页重新加载
     */
    public void onRefresh() {
        // Re-enables load-more, which setData switches off after a short page.
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        List<SourceModel> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add(new SourceModel());
        }
        setData(data);
    }

    /**
     * 设置加载更多数据
     */
    public void onLoadMoreRequested() {
        // Leaves mNextRequestPage alone, because setData advances it after every page.
        isRefresh = false;
        List<SourceModel> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add(new SourceModel());
        }
        setData(data);
    }

    private void setData(List<SourceModel> list) {
        // Advanced before the page is applied, even when the page is empty.
        mNextRequestPage++;

        // A null list counts as size 0, so the check below treats it as the last page.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            sourceSubscriptionAdapter.setNewData(list);
        } else {
            // An empty page appends nothing, and the size check below still ends paging.
            if (size > 0) {
                sourceSubscriptionAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }
        // Fewer than ten rows marks the last page. For example, a page of 7 shows the toast and
        // disables load-more, while a full page of 10 keeps it enabled.
        if (size < 10) {
            showToast("已加载完全部数据");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            // 107 is the result code AddSourceSubActivity sets on submit, together with the extras
            // read below.
            if (resultCode == 107) {
                Bundle b = data.getExtras(); //data为B中回传的Intent
                if(b!=null) {
                    // The key "SourceModel" and this cast must match what AddSourceSubActivity
                    // puts into its Bundle.
                    SourceModel model=(SourceModel) b.get("SourceModel");
                    showToast("新增成功："+model.settlTypeName);
                }
                else
                {
                    showToast("请检查新增");
                }
            }
        }
    }
}
