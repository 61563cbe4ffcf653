/*
 * Lists the cars whose request has status "0" in a pull-to-refresh list, and marks which cars have
 * monitoring devices installed. onRefresh sends the filtered car request through PublicPresent. A
 * non-empty reply triggers a device-list request through SmartFleetPresenter, and the device
 * entries are matched to the cars by plate number. setData then puts the result into the adapter.
 * onSuccess branches on the flag string. waitMonitor lets onFail tell a failed device list from a
 * failed car list, and isRefresh and mNextRequestPage decide whether a result replaces the rows or
 * is appended.
 */
package com.zaldavik.fragment.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.manage.car.CarDetailActivity;
import com.zaldavik.adapter.manage.CarListAdapter;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.fragment.BaseFragment;
import com.zaldavik.model.reponseModel.CarModel;
import com.zaldavik.model.reponseModel.ListTrucksMonitorSystemItemModel;
import com.zaldavik.model.reponseModel.ListTrucksMonitorSystemModel;
import com.zaldavik.model.requestModel.car.CarListRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 空闲车辆
 */
public class CarFreeFragment extends BaseFragment implements IPublicContract.View, ISmartFleetContract.View {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    /**
     * Holds the cars from the latest car reply; onSuccess replaces it, the device flags are
     * written into its elements, and item clicks read ids from it by position.
     */
    private List<CarModel> listPosition = new ArrayList<>();
    private CarListAdapter carListAdapter;

    /**
     * setData reads this: true replaces the adapter's rows, false appends to them.
     */
    boolean isRefresh = true;

    /**
     * Row offset for findCarByList: onRefresh resets it to 0, and every setData call raises it by
     * 10.
     */
    private int mNextRequestPage = 0;

    /**
     * Used as the adapter's empty view: notDataView after an empty reply, noNetView after a failed
     * car request, loadingView while a refresh is pending.
     */
    private View notDataView;
    private View noNetView;
    private View loadingView;

    private IPublicContract.Presenter publicPresent;
    private ISmartFleetContract.Presenter smartFleetPresenter;
    /**
     * Recreated by each onRefresh with only the status set; onLoadMoreRequested dereferences it,
     * so it needs a prior onRefresh.
     */
    private CarListRequest request;
    private List<ListTrucksMonitorSystemItemModel> listPositionMonitor = new ArrayList<>();
    // True while the device list for the cars just received is on its way.
    private boolean waitMonitor;


    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = mContentView.findViewById(R.id.smartRefresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setAccentColorId(R.color.select_color));
        rvContent = mContentView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        // attachToRoot false gives these views the parent's layout params without adding them to
        // the hierarchy.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        // Only pull-to-refresh gets a listener; load-more starts off here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh();
        });

        //条目点击进入详情
        carListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The car id is the only extra passed to CarDetailActivity.
                Intent intent = new Intent(mActivity, CarDetailActivity.class);
                intent.putExtra("flag_car_id", listPosition.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //请求数据
        publicPresent = new PublicPresent(this);
        // Both presenters are created before onRefresh, which uses publicPresent at once and
        // smartFleetPresenter once the car reply arrives.
        smartFleetPresenter = new SmartFleetPresenter(this);
        onRefresh();
    }

    private void initAdapter() {
        // Must run before setListener, since that method registers the click listener on
        // carListAdapter.
        carListAdapter = new CarListAdapter(listPosition);
        rvContent.setAdapter(carListAdapter);
    }

    public void onRefresh() {
        carListAdapter.setEmptyView(loadingView);
        // Load-more is turned off on every refresh and only stays off here: one 1000-row page
        // (PublicPresent.findCarByList) holds the fleet.
        refreshLayout.setEnableLoadMore(false);
        isRefresh = true;
        mNextRequestPage = 0;
        // A new request drops any state from the previous one, and then the status filter is its
        // only field set here.
        request = new CarListRequest();
        request.setStatus("0");
        publicPresent.findCarByList(request, mNextRequestPage);
    }

    public void onLoadMoreRequested() {
        isRefresh = false;
        // Sets the status again on the request that onRefresh built, so it throws if onRefresh has
        // not run.
        request.setStatus("0");
        publicPresent.findCarByList(request, mNextRequestPage);
    }

    @Override
    public void onFail(String flag, String message) {
        showToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed device list still shows the cars already received.
        if (waitMonitor) {
            waitMonitor = false;
            setData(listPosition);
        } else {
            // Reached when the car request fails; no cars are pending, so the no-network view is
            // shown.
            carListAdapter.setEmptyView(noNetView);
        }
    }

    @Override
    public void onSuccess(String flag, Object data) {
        switch (flag) {
            case "flag_car_list":
                // An empty reply goes through setData(null): on a refresh the adapter gets null
                // data, the offset still rises by 10, and load-more is switched off because the
                // size is 0.
                if (ObjectUtils.isNull(data)) {
                    carListAdapter.setEmptyView(notDataView);
                    setData(null);
                } else {
                    // Unchecked cast to List<CarModel>; the cars stay out of the adapter until the
                    // device reply or a failure calls setData.
                    listPosition = ((List<CarModel>) data);
                    waitMonitor = true;
                    // Its first 1000 entries: the device list is not paged with the cars.
                    smartFleetPresenter.listTrucksMonitorSystem("", 1);//设备是否安装列表
                }
                break;
            case "flag_list_truck_smonitor_system":
                // Cleared first, so a later onFail counts as a car-list failure.
                waitMonitor = false;
                listPositionMonitor = ((ListTrucksMonitorSystemModel) data).getList();
                //比较车牌号
                for (int i = 0; i < listPosition.size(); i++) {
                    for (int j = 0; j < listPositionMonitor.size(); j++) {
                        // equals is called on the plate number, so each car needs one; a null sign
                        // code never matches.
                        if (listPosition.get(i).getPlateNumber().equals(listPositionMonitor.get(j).getSignCode())) {
                            // Only true is ever set here. Example: a match with getSubSea 已安装 and
                            // getDrivingMonitor anything else sets the supply flag alone.
                            if ("已安装".equals(listPositionMonitor.get(j).getSubSea())) {
                                listPosition.get(i).setSupplyMonitor(true);
                            }
                            if ("已安装".equals(listPositionMonitor.get(j).getDrivingMonitor())) {
                                listPosition.get(i).setDriverMonitor(true);
                            }
                            // The first entry with the car's plate wins; later entries with the
                            // same sign code are skipped.
                            break;
                        }
                    }
                }
                setData(listPosition);
                break;
        }
    }

    private void setData(List<CarModel> listPosition) {
        // Raised before any check, so a null or empty page still advances it.
        mNextRequestPage += 10;
        // The parameter shadows the field; null counts as zero rows.
        final int size = listPosition == null ? 0 : listPosition.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            carListAdapter.setNewData(listPosition);
        } else {
            // An empty load-more page adds nothing.
            if (size > 0) {
                carListAdapter.addData(listPosition);
                refreshLayout.finishLoadMore();
            }
        }
        // Fewer than 10 rows marks the last page. For example, 4 cars give 4 < 10, so load-more is
        // disabled.
        if (size < 10) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_free;
    }


}
