/*
 * Shows a pull-to-refresh list of loading addresses that it builds locally, with no request made.
 * initView creates the adapter, setListener then hooks the pull-down and row-child clicks onto it,
 * and processLogic fills the data once. setListener depends on initView having run first, since it
 * uses the adapter. A click opens PlaceAddActivity with the PlaceModel at the clicked position.
 */
package com.zaldavik.fragment.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.manage.address.PlaceAddActivity;
import com.zaldavik.adapter.manage.PlaceListAdapter;
import com.zaldavik.fragment.BaseFragment;
import com.zaldavik.model.reponseModel.PlaceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 装货地址
 */
public class PlaceLoadFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private PlaceListAdapter placeListAdapter;
    /**
     * Filled by onRefresh and read by the click handler; the adapter does not hold this list.
     */
    private List<PlaceModel> listPosition = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setAccentColorId(R.color.select_color));
        rvContent = mContentView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        initAdapter();
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The list is filled synchronously, so the header is finished right after it is
            // filled.
            onRefresh();
            this.refreshLayout.finishRefresh();
        });

        placeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mActivity, PlaceAddActivity.class);
                    // The adapter's position indexes listPosition, the list onRefresh fills, not
                    // the adapter's own list. Passing the model as an extra compiles only because
                    // PlaceModel is Serializable or Parcelable.
                    intent.putExtra("flag_place", listPosition.get(position));
                    startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place_load;
    }

    private void initAdapter() {
        // The adapter gets its own new empty list, separate from listPosition.
        placeListAdapter = new PlaceListAdapter(new ArrayList<>());
        rvContent.setAdapter(placeListAdapter);
    }

    public void onRefresh() {
        // Appends two placeholder addresses, 装货城市0 with 装货详细地址0 and 装货城市1 with 装货详细地址1, without
        // clearing. Each call grows listPosition by two, and nothing here passes them to the
        // adapter.
        for (int i = 0;i < 2;i++){
            PlaceModel placeModel = new PlaceModel();
            placeModel.setCityName("装货城市" + i);
            placeModel.setDetailAddress("装货详细地址" + i);
            listPosition.add(placeModel);
        }
    }
}
