/*
 * Shows a pull-to-refresh list of blank SourceModel rows and lets the user mark rows for deletion.
 * initView builds the views and the adapter and fills it with ten placeholder items, and
 * setListener needs that adapter, so it must run after initView. Refresh and load-more each build
 * ten new items and pass them to setData, which uses isRefresh to replace or append and then
 * closes the header or footer. The isVisibleCheck flag, shared by onClick, the item-click handler
 * and the inner adapter, turns delete mode on, and each item's isCheck in listPosition records
 * whether that row is marked.
 */
package com.zaldavik.lipengtest;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.model.reponseModel.SourceModel;
import com.zaldavik.model.requestModel.SourceListRequest;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SourceSubscriptionDetailActivity extends BaseActivity {

    private TextView tvTitleName;
    private LinearLayout ivBack;
    private RecyclerView rvContent;
    private SourceSubscriptionAdapter sourceSubscriptionAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set true by onRefresh and false by onLoadMoreRequested; setData reads it to choose between
     * replacing the adapter's data and appending to it, and the initial true makes the first
     * setData from initAdapter a replace.
     */
    boolean isRefresh = true;
    /**
     * The item-click handler and convert both index into this list by adapter position, so it must
     * hold the same items in the same order as the adapter's data.
     */
    private List<SourceModel> listPosition = new ArrayList<>();


    /**
     * Last start-place picker indices, all 0 at first: they are passed to the picker when tv_start
     * is tapped and are overwritten by onSelect while isClickStartArea is true.
     */
    private int startProviceIndex;//省
    private int startCityIndex;//市
    private int startAreaIndex;//区
    private SourceListRequest request;
    /**
     * Reset to 1 by onRefresh and raised by one on each setData call, so after the initial fill it
     * is 2.
     */
    private int mNextRequestPage = 1;
    /**
     * Set by the tv_start and tv_end branches of onClick before the picker opens, so onSelect
     * knows which index set and which request code to update.
     */
    private boolean isClickStartArea;
    private TextView tv_start;
    private TextView tv_end;
    private TextView tv_title_delete;


    @Override
    protected int getLayoutId() {
        return R.layout._activity_source_subcription;
    }

    @Override
    protected void initView(Bundle bundle) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tv_start = findViewById(R.id.tv_start);
        tv_end = findViewById(R.id.tv_end);
        tv_title_delete = findViewById(R.id.tv_title_delete);
        Button btn_confirm = findViewById(R.id.btn_confirm);
        // The confirm button is hidden here; nothing on this screen uses it.
        btn_confirm.setVisibility(View.GONE);

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        refreshLayout = findViewById(R.id.refreshLayout);
        rvContent = findViewById(R.id.rv_content);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        tvTitleName.setText("我的货源订阅");
        tvTitleName.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tv_title_delete.setVisibility(View.VISIBLE);

        request = new SourceListRequest();
        initAdapter();
    }

    private void initAdapter() {
        // Unqualified, this name resolves to the inner SourceSubscriptionAdapter below, whose
        // no-argument constructor starts with no data; setData supplies the list.
        sourceSubscriptionAdapter = new SourceSubscriptionAdapter();
        rvContent.setAdapter(sourceSubscriptionAdapter);

        // isRefresh starts true, so this first setData replaces the adapter's data with these ten
        // items; with exactly ten items setData only finishes load-more and does not change
        // whether it is enabled.
        listPosition = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            listPosition.add(new SourceModel());
        }
        setData(listPosition);
    }

    @Override
    protected void processLogic(Bundle bundle) {

    }

    @Override
    protected void setListener() {
        // The refresh rebuilds the list locally without waiting on any request, and setData then
        // calls finishRefresh to close the header.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // Load-more stays off until a pull-to-refresh runs onRefresh, which turns it back on.
        refreshLayout.setEnableLoadMore(false);

        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tv_title_delete.setOnClickListener(this);


        // A tap toggles that row's isCheck only while delete mode is on; the full notify lets
        // convert redraw the row's check label.
        sourceSubscriptionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isVisibleCheck) {
                listPosition.get(position).isCheck = !listPosition.get(position).isCheck;
                sourceSubscriptionAdapter.notifyDataSetChanged();
            }
        });


        // The branch taken depends on isClickStartArea, which is set when tv_start or tv_end is
        // tapped; every selection ends in onRefresh, which rebuilds the list.
        AdressSelectorUtil.setOnSelectIndexListener(new AdressSelectorUtil.OnSelectIndexListener() {
            @Override
            public void onSelect(int provicIntex, int CityIntex, int AreaIntex) {
                if (isClickStartArea) {
                    startProviceIndex = provicIntex;
                    startCityIndex = CityIntex;
                    startAreaIndex = AreaIntex;
                    request.loadAddressCode = AdressSelectorUtil.getShowValueByPosition(provicIntex, CityIntex, AreaIntex);
                } else {
                    endProvinceIndex = provicIntex;
                    endCityIndex = CityIntex;
                    endAreaIndex = AreaIntex;
                    request.unloadAddressCode = AdressSelectorUtil.getShowValueByPosition(provicIntex, CityIntex, AreaIntex);
                }

                onRefresh();
            }
        });
    }

    private int endProvinceIndex; //省
    private int endCityIndex;//市
    private int endAreaIndex;//区


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start://开始地点
                isClickStartArea = true;
                AdressSelectorUtil.showStartPlaceView(this, tv_start, startProviceIndex, startCityIndex, startAreaIndex);
                break;
            case R.id.tv_end://结束地点
                isClickStartArea = false;
                AdressSelectorUtil.showStartPlaceView(this, tv_end, endProvinceIndex, endCityIndex, endAreaIndex);
                break;

            case R.id.tv_title_delete:
                // Two-step delete: while the label reads 删除路线, a tap switches it to 确定删除 and flips
                // delete mode so convert shows the check labels; with any other label the tap
                // opens the confirmation dialog instead.
                if (tv_title_delete.getText().equals("删除路线")) {
                    tv_title_delete.setText("确定删除");
                    isVisibleCheck = !isVisibleCheck;
                    sourceSubscriptionAdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
                        @Override
                        public void sure() {
                            // Collects marked positions into a dash-joined string; for example,
                            // with rows 1 and 3 marked it becomes "-1-3" and the toast reads
                            // 删除-1-3成功！.
                            String deleteLinePosition = "";
                            for (int i = 0; i < listPosition.size(); i++) {
                                if (listPosition.get(i).isCheck)
                                    deleteLinePosition += "-" + i;
                            }
                            showToast("删除" + deleteLinePosition + "成功！");
                            // Resetting the label makes the next tap take the first branch again.
                            tv_title_delete.setText("删除路线");
                            sourceSubscriptionAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void cancel() {
                            showToast("取消");
                        }
                    }, R.string.sure, R.string.cancel, "确认删除所选订阅？");

                }

                break;
        }
    }


    /**
     * Also runs after every address selection. It re-enables load-more, sets isRefresh so that
     * setData replaces the data, and restarts the page counter.
     */
    public void onRefresh() {
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        // Replaces the field list; setData hands this same list to the adapter.
        listPosition = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            listPosition.add(new SourceModel());
        }
        setData(listPosition);
    }

    public void onLoadMoreRequested() {
        isRefresh = false;
        // Builds only the next page; addData appends it to the list the adapter shares with
        // listPosition.
        List<SourceModel> page = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            page.add(new SourceModel());
        }
        setData(page);
    }

    private void setData(List<SourceModel> data) {

        // Counts the pages handed over; after a refresh it goes from 1 to 2.
        mNextRequestPage++;
        // A null list counts as empty: on refresh setNewData still receives it, while on load-more
        // the append is skipped.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            sourceSubscriptionAdapter.setNewData(data);
        } else {
            // An empty page adds nothing and leaves the footer for the size check below to close.
            if (size > 0) {
                sourceSubscriptionAdapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }
        // Fewer than ten items is read as the last page: a 4-item page shows the all-loaded toast
        // and disables load-more until the next onRefresh re-enables it, while a full page of ten
        // keeps it on.
        if (size < 10) {
            showToast("已加载完全部数据");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Delete-mode switch: the item-click handler reads it to allow toggling, and convert reads it
     * to show or hide each row's check label.
     */
    private boolean isVisibleCheck = false;

    // Shows the check state of each line while delete mode is on
    public class SourceSubscriptionAdapter extends BaseQuickAdapter<SourceModel, BaseViewHolder> {

        /**
         * No list is given here, so rows appear only after setData calls setNewData.
         */
        public SourceSubscriptionAdapter() {
            super(R.layout._item_yunli);
        }

        @Override
        protected void convert(BaseViewHolder helper, SourceModel item) {
            TextView tvIsCheck = helper.getView(R.id.tv_ischeck);
            if (isVisibleCheck) {
                tvIsCheck.setVisibility(View.VISIBLE);
                // Reads the mark from listPosition by adapter position rather than from item, so
                // it relies on listPosition matching the adapter's data.
                if (listPosition.get(helper.getAdapterPosition()).isCheck) {
                    tvIsCheck.setText("选中了");
                } else {
                    tvIsCheck.setText("未选中");
                }
            } else {
                tvIsCheck.setVisibility(View.GONE);
            }
        }
    }

}
