/*
 * Lists cars in a pull-to-refresh list, with no filter set on the request, and marks which cars
 * have monitoring devices installed. onRefresh resets the row offset and asks PublicPresent for
 * the cars. When cars arrive, onSuccess keeps them and asks SmartFleetPresenter for the device
 * list. The device reply is matched to the cars by plate number before setData hands them to the
 * adapter. Both presenters answer through onSuccess, which branches on the flag string, or through
 * onFail, where waitMonitor tells which request was pending. isRefresh and mNextRequestPage are
 * shared by these callbacks and decide whether a result replaces the list or extends it.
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
 * 所有车辆
 */
public class CarAllFragment extends BaseFragment implements IPublicContract.View, ISmartFleetContract.View {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    /**
     * Holds the cars from the latest car reply, since onSuccess replaces it with each one; the
     * device flags are set on its elements, and the click handler reads car ids from it by
     * position.
     */
    private List<CarModel> listPosition = new ArrayList<>();
    private CarListAdapter carListAdapter;

    /**
     * setData reads this to choose between replacing the adapter's rows (true, set by onRefresh)
     * and appending to them (false, set by onLoadMoreRequested).
     */
    boolean isRefresh = true;

    /**
     * mNextRequestPage is passed to the car list calls and grows by 10 after each page is shown, so
     * it acts as a row offset, not a page index; here it starts at 0.
     */
    private int mNextRequestPage = 0;

    /**
     * Used as the adapter's empty view: notDataView after an empty car reply, noNetView after a
     * failed car request, loadingView while a refresh is pending.
     */
    private View notDataView;
    private View noNetView;
    private View loadingView;

    private IPublicContract.Presenter publicPresent;
    private ISmartFleetContract.Presenter smartFleetPresenter;
    /**
     * Built fresh by every onRefresh, so nothing set on it outlives a refresh; onLoadMoreRequested
     * reuses it, so onRefresh must have run first.
     */
    private CarListRequest request;
    /**
     * Device entries from the latest monitor reply; each is matched to a car through its sign
     * code.
     */
    private List<ListTrucksMonitorSystemItemModel> listPositionMonitor = new ArrayList<>();
    private String signCode;
    // True while the device list for the cars just received is on its way.
    private boolean waitMonitor;

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = mContentView.findViewById(R.id.smartRefresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setAccentColorId(R.color.select_color));
        rvContent = mContentView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        // Inflating against the RecyclerView's parent with attachToRoot false gives these views
        // that parent's layout params without adding them to it.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        // Load-more starts off and nothing in this class turns it on; only the pull-to-refresh
        // gesture gets a listener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh();
        });

        //条目点击进入详情
        carListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // CarDetailActivity receives only the car id, under the key flag_car_id.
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
        // Both presenters must exist before onRefresh, because it calls publicPresent and the car
        // reply leads to a smartFleetPresenter call.
        smartFleetPresenter = new SmartFleetPresenter(this);
        onRefresh();
    }

    private void initAdapter() {
        // initAdapter has to run before setListener, which registers the click listener on
        // carListAdapter.
        carListAdapter = new CarListAdapter(listPosition);
        rvContent.setAdapter(carListAdapter);
    }

    public void onRefresh() {
        carListAdapter.setEmptyView(loadingView);
        isRefresh = true;
        // Offset 0 asks for the first rows; setData then moves it to 10.
        mNextRequestPage = 0;
        request = new CarListRequest();
        publicPresent.findCarByList(request, mNextRequestPage);
    }

    public void onLoadMoreRequested() {
        isRefresh = false;
        publicPresent.findCarByList(request, mNextRequestPage);
        // Load-more asks for both lists at once, so the monitor result may come back before the
        // new car page. The monitor list is not paged with the cars: its first 1000 are asked.
        smartFleetPresenter.listTrucksMonitorSystem(signCode, 1);
    }

    @Override
    public void onFail(String flag, String message) {
        showToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The presenters pass the error code, not the tag, so a failed device list is known by
        // waitMonitor; the cars already received are then shown without the device flags.
        if (waitMonitor) {
            waitMonitor = false;
            setData(listPosition);
        } else {
            carListAdapter.setEmptyView(noNetView);
        }
    }

    @Override
    public void onSuccess(String flag, Object data) {
        switch (flag) {
            case "flag_car_list":
                // An empty car reply reaches neither the device request nor setData, so
                // mNextRequestPage stays where it was.
                if (ObjectUtils.isNull(data)) {
                    if (isRefresh) {
                        // On a refresh the old rows are dropped by binding a new empty list, which
                        // the click handler then reads as well.
                        listPosition = new ArrayList<>();
                        carListAdapter.setNewData(listPosition);
                    }
                    refreshLayout.finishRefresh();
                    carListAdapter.setEmptyView(notDataView);
                } else {
                    // The cast is unchecked and assumes a List<CarModel>; these cars are not shown
                    // until the device reply or a failure calls setData.
                    listPosition = ((List<CarModel>) data);
                    waitMonitor = true;
                    // Its first 1000 entries: the device list is not paged with the cars.
                    smartFleetPresenter.listTrucksMonitorSystem("", 1);//设备是否安装列表
                }
                break;
            case "flag_list_truck_smonitor_system":
                waitMonitor = false;
                // Cleared first, so a later onFail is again taken as a car-list failure.
                listPositionMonitor = ((ListTrucksMonitorSystemModel) data).getList();
                //比较车牌号
                for (int i = 0; i < listPosition.size(); i++) {
                    // Each car is checked against the device entries in order, at most cars times
                    // entries comparisons.
                    for (int j = 0; j < listPositionMonitor.size(); j++) {
                        // equals is called on getPlateNumber, so every car needs a non-null plate
                        // number; a null sign code simply never matches.
                        if (listPosition.get(i).getPlateNumber().equals(listPositionMonitor.get(j).getSignCode())) {
                            // Flags are only ever set to true here, never cleared. Example: a
                            // match whose getSubSea is 已安装 and whose getDrivingMonitor is anything
                            // else gets setSupplyMonitor(true) only.
                            if ("已安装".equals(listPositionMonitor.get(j).getSubSea())) {
                                listPosition.get(i).setSupplyMonitor(true);
                            }
                            if ("已安装".equals(listPositionMonitor.get(j).getDrivingMonitor())) {
                                listPosition.get(i).setDriverMonitor(true);
                            }
                            // Stops at the first entry with the car's plate, so later entries with
                            // the same sign code are ignored.
                            break;
                        }
                    }
                }
                setData(listPosition);
                break;
        }
    }

    private void setData(List<CarModel> listPosition) {
        // Moves before any check, so an empty or null page advances the offset too.
        mNextRequestPage += 10;
        // The parameter shadows the listPosition field; a null list counts as zero rows.
        final int size = listPosition == null ? 0 : listPosition.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            carListAdapter.setNewData(listPosition);
        } else {
            // On load-more an empty page appends nothing.
            if (size > 0) {
                carListAdapter.addData(listPosition);
                refreshLayout.finishLoadMore();
            }
        }
        // A page under 10 rows is taken as the last one. For example, 7 cars give size 7 < 10, so
        // load-more is switched off, while exactly 10 leaves it as it is.
        if (size < 10) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_all;
    }


}
