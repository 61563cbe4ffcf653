/*
 * Lists vehicles page by page in a pull-to-refresh list, with three tabs that filter by bus status
 * and a plate-number search, and lets the user add, edit or delete a vehicle. Every list load goes
 * through onRefresh or onLoadMoreRequested, which fill the shared request and call the presenter.
 * The answer comes back through onSuccess or onFail, keyed by method name, and setData then
 * replaces or appends rows depending on isRefresh. When the screen is started with the "change"
 * extra set to "change_car", tapping a row instead asks the presenter to swap the car on a task,
 * and the screen closes once that succeeds. Add and edit screens are opened for result, and any
 * return reloads the first page.
 */
package com.zaldavik.activity.manage._fleetAndDriver;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.CarModel1;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.activity.business.weituodan.AddVehicleActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.status.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CarManageActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View{
    private TextView tv_title_name,tv_manager,tv_add_driver;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TabLayout status_tab;

    /**
     * Tells setData whether the current response replaces the list (refresh) or is appended to it
     * (load more); it is set before each request, not by the response.
     */
    private boolean isRefresh = true;
    /**
     * Page the next request asks for. onRefresh resets it to 1 and each successful list response
     * in setData adds one, so after the first page loads a load-more asks for page 2; a failed
     * request leaves it unchanged, so the same page is asked for again.
     */
    private int mNextRequestPage = 1;
    /**
     * Starts as the adapter's backing list; onSuccess later points this field at each response's
     * list, which setData hands to the adapter.
     */
    private List<CarModel1.ListEntity> carList = new ArrayList<>();
    private CarManageAdapter carManageAdapter;

    private LinearLayout ll_back;
    private EditText mEtSearch;
    private TextView mTvSearch;
    /**
     * Search text last submitted with the search button; pull-to-refresh and load-more reuse it,
     * so text typed but not submitted is ignored until the button is tapped.
     */
    private String keywords="";
    private int tabIndex = 0;

    /**
     * Holds the list filters (bus status, keywords, page) and is reused across calls, so a tab's
     * status filter stays in force for later searches and pages.
     */
    private CommissionAndDispatchOrderRquest request;
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    /**
     * Kept apart from request so the task, sub-task and car ids set for a car change never leak
     * into list queries.
     */
    private CommissionAndDispatchOrderRquest changeRequest;
    @Override
    protected int getLayoutId() {
        return R.layout._activity_manage_car;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_title_name.setText("车辆列表");
        tv_add_driver.setText("新增车辆");
        mEtSearch.setHint("请输入车牌号");
        // The presenter and both requests are built here, after initView and before the first
        // onRefresh, because onRefresh reads both.
        commissionAndDispatchOrderPresenter=new CommissionAndDispatchOrderPresenter(this);
        request=new CommissionAndDispatchOrderRquest();
        changeRequest=new CommissionAndDispatchOrderRquest();

        // The loading view shown here is hidden in onSuccess or onFail when the first page
        // answers.
        showLoadingView();
        onRefresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title_name=findViewById(R.id.tv_title_name);
        ll_back=findViewById(R.id.ll_back);
        tv_manager=findViewById(R.id.tv_manager);
        tv_add_driver=findViewById(R.id.tv_add_driver);
        status_tab=findViewById(R.id.status_tab);
        mEtSearch=findViewById(R.id.mEtSearch);
        mTvSearch=findViewById(R.id.mTvSearch);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        recyclerView = findViewById(R.id.list);

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty carList; rows arrive only through setNewData or
        // addData in setData.
        carManageAdapter=new CarManageAdapter(carList);
        recyclerView.setAdapter(carManageAdapter);

    }
    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        tv_manager.setOnClickListener(this);
        tv_add_driver.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);

        //顶部tab
        status_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 clears the status filter, tab 1 asks for status "0" and tab 2 for "1". The
                // adapter draws status 0 with the free icon, and setData labels tab 1 with the
                // free count and tab 2 with the busy count. Switching tabs also drops the search
                // text, so the new filter starts without a plate filter.
                tabIndex = tab.getPosition();
                mEtSearch.setText("");
                keywords="";
                switch (tabIndex){
                    case 0:
                        request.setBusStatus(null);
                        break;
                    case 1:
                        request.setBusStatus("0");
                        break;
                    case 2:
                        request.setBusStatus("1");
                        break;
                }
                onRefresh();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //点击事件
        carManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Objects.equals keeps a missing "change" extra from throwing. Only the exact
                // value "change_car" turns the row tap into a car change on the task named by the
                // taskId and subId extras, and the return skips the edit screen.
                if (Objects.equals(getIntent().getStringExtra("change"), "change_car")) {
                    String taskId = getIntent().getStringExtra("taskId");
                    String subId = getIntent().getStringExtra("subId");
                    CarModel1.ListEntity car = carManageAdapter.getData().get(position);
                    changeRequest.setTaskId(taskId);
                    changeRequest.setSubTaskId(subId);
                    changeRequest.setCarId(car.getCarId());
                    changeRequest.setCarNum(car.getCarNum());
                    //请求接口，变更车辆.
                    showLoadingView();
                    commissionAndDispatchOrderPresenter.changeTaskCar(changeRequest);
                    return;
                }
                Intent intent = new Intent(mContext, AddVehicleActivity.class);
                intent.putExtra("way", "edit");
                intent.putExtra("model", (Serializable) adapter.getItem(position));
                // Request code 10002 marks edits and 10001 marks adds, but onActivityResult
                // reloads page 1 for either, whatever the result code.
                startActivityForResult(intent, 10002);

            }
        });
        carManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data, which after a load-more holds
                // every page shown so far, so the position matches what was tapped.
                CarModel1.ListEntity car=carManageAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.tv_edit:
                        Intent intent = new Intent(mContext, AddVehicleActivity.class);
                        intent.putExtra("way", "edit");
                        intent.putExtra("model",car);
                        startActivityForResult(intent, 10002);
                        break;
                    case R.id.tv_delete:
                        showWarnDialog(car);
                        break;
                }
            }
        });
        // A pull reloads from page 1 with the current filters and the last submitted search text.
        refreshLayout.setOnRefreshListener(refreshLayout-> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout-> onLoadMoreRequested());
        // Load-more stays off until onRefresh turns it on for the first request; setData switches
        // it off again when a page comes back short.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Deletes only after the user confirms; the result arrives as "deleteCar" in onSuccess, which
     * reloads the first page.
     */
    private void showWarnDialog(CarModel1.ListEntity car){
        DialogUtil.getConfirmDialog(mContext, "提示", "确定删除车辆：" + car.getCarNum(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingView();
                commissionAndDispatchOrderPresenter.deleteCar(car.getCarId());
            }
        }).show();
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_add_driver:
                Intent intent = new Intent(mContext, AddVehicleActivity.class);
                intent.putExtra("way", "add");
                startActivityForResult(intent, 10001);
                break;
            case R.id.mTvSearch:
                // Trimmed, so a search of only spaces becomes an empty keyword.
                keywords=mEtSearch.getText().toString().trim();
                onRefresh();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the add or edit screen, including a cancel, reloads the list so that
        // changes made there show up.
        onRefresh();
    }

    /**
     * Starts over from page 1: load-more is re-enabled, isRefresh tells setData to replace the
     * rows, and the list scrolls back to the top.
     */
    public void onRefresh() {
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        request.setKeywords(keywords);
        request.setPageNum(mNextRequestPage);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        commissionAndDispatchOrderPresenter.carReportList(request);
        recyclerView.scrollTo(0, 0);
    }

    /**
     * Asks for mNextRequestPage with the same filters; setData then appends the rows instead of
     * replacing them.
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        request.setKeywords(keywords);
        request.setPageNum(mNextRequestPage);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        commissionAndDispatchOrderPresenter.carReportList(request);
    }

    @Override
    public void onFail(String method, String message) {
        hideLoadingView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(message);
    }

    @Override
    public void onSuccess(String method, Object s) {
        hideLoadingView();
        switch (method) {
            case "carReportList":
                CarModel1 model =(CarModel1)s;
                // The response's totals go to the tab labels whatever tab is selected.
                carList=model.getList();
                setData(carList,model.getTotal(),model.getBusy(),model.getFree());
                break;
            case "deleteCar":
                ToastUtil.show("删除成功！");
                onRefresh();
                break;
            case "changeTaskCar":
                ToastUtil.show("车辆变更成功！");
                // A successful car change closes the screen.
                finish();
                break;
        }
    }

    private void setData(List<CarModel1.ListEntity> carList, int total, int busy, int free) {
        // Raised on every list response, even an empty one.
        mNextRequestPage++;
        // A null list counts as zero rows, which ends paging below.
        int size=carList==null?0:carList.size();

        // Tab labels show counts from the latest response. For example, total 12, free 7 and busy
        // 5 give 全部（12）, 空闲（7） and 在途（5）.
        status_tab.getTabAt(0).setText("全部（"+total+"）");
        status_tab.getTabAt(1).setText("空闲（"+free+"）");
        status_tab.getTabAt(2).setText("在途（"+busy+"）");

        if (isRefresh) {
            refreshLayout.finishRefresh();
            carManageAdapter.setNewData(carList);
        } else {
            // On load-more, an empty page adds nothing; the size check below then stops paging.
            if (size > 0) {
                carManageAdapter.addData(carList);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than DEFAULT_PAGE_SIZE is taken as the last, so load-more is turned off
        // until the next refresh. A full page leaves it on, so the next page is still asked for
        // even if the list happens to end exactly there.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }


}
