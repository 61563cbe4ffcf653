/*
 * Shows a list in a pull-to-refresh container. initView finds the refresh layout and the
 * RecyclerView, inflates three status views against the list's parent, and attaches an adapter
 * that starts with an empty list. setListener turns off load-more and registers an item click
 * handler. processLogic then builds ten time-range strings and passes them to setData. setListener
 * uses refreshLayout and listAdapter, which initView assigns, so initView has to run first.
 */
package com.zaldavik.fragment.manage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.adapter.smartfleet.SmartCarHistoryVideoListAdapter;
import com.zaldavik.fragment.BaseFragment;
import com.zaldavik.model.requestModel.car.CarListRequest;

import java.util.ArrayList;
import java.util.List;

public class SmartCarHistoryVideoFragment extends BaseFragment {
    private View notDataView;
    private View noNetView;
    private View loadingView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private List<String> listPosition = new ArrayList<>();
    private SmartCarHistoryVideoListAdapter listAdapter;
    boolean isRefresh = true;
    private int mNextRequestPage = 0;
    private CarListRequest request;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart_car_history_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) mContentView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setAccentColorId(R.color.select_color));
        rvContent = (RecyclerView) mContentView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        // Inflating against the list's parent with attachToRoot false gives these views the
        // parent's layout params without adding them to the view hierarchy.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    private void initAdapter() {
        listAdapter = new SmartCarHistoryVideoListAdapter(new ArrayList<>());
        rvContent.setAdapter(listAdapter);
    }

    @Override
    protected void setListener() {
        // With load-more switched off, the refresh layout offers only pull-down refresh for this
        // list.
        refreshLayout.setEnableLoadMore(false);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        List<String> data = new ArrayList<>();
        // Builds ten entries whose end time ends in the loop index. For example, i = 3 turns the
        // suffix "12:21:1" into "12:21:13".
        for (int i = 0; i < 10; i++) {
            data.add("2019-05-21 12:21:11 ——— 2019-05-21 12:21:1" + i);
        }
        setData(data);
    }

    private void setData(List<String> list) {
    }
}
