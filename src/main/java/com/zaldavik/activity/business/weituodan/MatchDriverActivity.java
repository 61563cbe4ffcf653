/*
 * Shows a pageable, searchable list of fleets, drivers or escorts, chosen by the "type" extra
 * ("1", "2", "3"), and returns the tapped entry to the caller as the activity result. Every method
 * branches on that type: initView builds the matching adapter, setListener wires its clicks, and
 * processLogic sets the labels and starts the first load. Refresh and load-more share one request
 * object and a page counter. onRefresh resets to page 1, the presenter answers in onSuccess, and
 * setData advances the page, replaces or appends rows, and turns load-more off after a short page.
 */
package com.zaldavik.activity.business.weituodan;

import android.app.Activity;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.DriverModel1;
import com.zaldavik.activity.business._model.entity.FleetModel;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.status.StatusBarUtil;
import com.zaldavik.views.WeiboDialogUtils;

public class MatchDriverActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View {
    private LinearLayout ll_back;
    private TextView tv_manager;
    private TextView tv_add_driver;
    private EditText mEtSearch;
    private TextView mTvSearch;
    /**
     * Set by onRefresh and onLoadMoreRequested and read by setData to choose between replacing and
     * appending rows.
     */
    boolean isRefresh = true;
    private SmartRefreshLayout refreshLayout;
    /**
     * The page to request next. onRefresh resets it to 1 and setData increments it on each list
     * response, so load-more asks for the page after the last one received.
     */
    private int mNextRequestPage = 1;
    private RecyclerView recyclerView;
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    /**
     * Reused for every list request, so fields set during a refresh (cleared times, the drivers'
     * bus status) still apply to later load-more calls.
     */
    private CommissionAndDispatchOrderRquest request;
    private MatchFleetAdapter fleetAdapter;
    private FleetModel fleetModel = new FleetModel();
    private DriverModel1 driverModel = new DriverModel1();
    private MatchDriverAdapter driverAdapter;
    private TextView tv_title_name;

    /**
     * Read from the intent in both initView and processLogic; every list, adapter and listener
     * branch depends on it.
     */
    private String type = "";
    /**
     * The search text last applied with the search button, reused for every later page.
     */
    private String keywords = "";

    @Override
    protected int getLayoutId() {
        return R.layout._activity_match_driver;
    }

    @Override
    protected void processLogic(Bundle savedData) {
        // Uses the label views found in initView, so this depends on initView having run first. A
        // type other than "1" to "3" leaves the labels as they are.
        type = getIntent().getStringExtra("type");
        switch (type){
            case "1":
                // 匹配车队
                tv_title_name.setText("匹配车队");
                tv_add_driver.setText("新增车队");
                mEtSearch.setHint("请输入车队名称");
                break;
            case "2":
                // 匹配司机
                tv_title_name.setText("匹配司机");
                tv_add_driver.setText("新增司机");
                mEtSearch.setHint("请输入司机名称");
                break;
            case "3":
                // 匹配押运员
                tv_title_name.setText("匹配押运员");
                tv_add_driver.setText("新增押运员");
                mEtSearch.setHint("请输入押运员名称");
                break;
        }

        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        request = new CommissionAndDispatchOrderRquest();

        showLoadingView();
        onRefresh();
    }

    @Override
    protected void initView(Bundle savedData) {
        tv_title_name = findViewById(R.id.tv_title_name);
        ll_back = findViewById(R.id.ll_back);
        tv_manager = findViewById(R.id.tv_manager);
        tv_add_driver = findViewById(R.id.tv_add_driver);
        mEtSearch = findViewById(R.id.et_search);
        mTvSearch = findViewById(R.id.tv_search);
        refreshLayout = findViewById(R.id.refreshLayout);
        // 设置刷新头部
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        // 设置刷新尾部
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        recyclerView = findViewById(R.id.list);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        type = getIntent().getStringExtra("type");
        switch (type){
            case "1":
                // 匹配车队
                fleetAdapter = new MatchFleetAdapter(fleetModel.getList(),type);
                recyclerView.setAdapter(fleetAdapter);
                break;
            case "2":
                // 匹配司机
                // 匹配押运员
            case "3":
                // Drivers and escorts fall through to share one adapter class, which receives the
                // type to tell them apart.
                driverAdapter = new MatchDriverAdapter(driverModel.getList(),type);
                recyclerView.setAdapter(driverAdapter);
                break;
        }
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        tv_manager.setOnClickListener(this);
        tv_add_driver.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        switch (type){
            case "1":
                fleetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        FleetModel.ListEntity model = fleetAdapter.getData().get(position);
                        Intent intent = new Intent();
                        // A fleet tap returns only its id and name as separate extras, while a
                        // driver or escort tap returns the whole entity under "model".
                        intent.putExtra("id",model.getId());
                        intent.putExtra("name",model.getName());
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                });
                fleetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        FleetModel.ListEntity model = fleetAdapter.getData().get(position);
                        switch (view.getId()) {
                            case R.id.tv_delete:
                                // 删除车队信息
                                showWarnFleetDialog(model);
                                break;
                            case R.id.tv_edit:
                                // 编辑车队信息
                                Intent intent = new Intent(mContext,AddDriverOrFleetActivity.class);
                                intent.putExtra("type",type);
                                intent.putExtra("way","edit");
                                intent.putExtra("model",model);
                                // Edits and adds both come back through onActivityResult, which
                                // reloads the list whatever result is returned.
                                startActivityForResult(intent, 10002);
                                break;
                        }
                    }
                });
                break;
            case "2":
                // 匹配司机
                // 匹配押运员
            case "3":
                driverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        DriverModel1.ListEntity model = driverAdapter.getData().get(position);
                        Intent intent = new Intent();
                        intent.putExtra("model",model);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                });
                driverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        DriverModel1.ListEntity model = driverAdapter.getData().get(position);
                        switch (view.getId()) {
                            case R.id.tv_delete:
                                // 删除司机信息
                                showWarnDialog(model);
                                break;
                            case R.id.tv_edit:
                                // 编辑司机信息
                                Intent intent = new Intent(mContext,AddDriverOrFleetActivity.class);
                                intent.putExtra("type",type);
                                intent.putExtra("way","edit");
                                intent.putExtra("model",model);
                                startActivityForResult(intent, 10002);
                                break;
                        }
                    }
                });
                break;
        }

        // Pull-to-refresh calls autoRefresh, then reloads from page 1.
        refreshLayout.setOnRefreshListener((layout) -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMoreRequested();
        });
        // Load-more stays off until onRefresh enables it. setData turns it off again once a page
        // comes back shorter than the page size.
        refreshLayout.setEnableLoadMore(false);
    }

    private void showWarnFleetDialog(FleetModel.ListEntity model) {
        DialogUtil.getConfirmDialog(mContext,
                "提示",
                "确定删除车队：" + model.getName(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    showLoadingView();
                        // onSuccess or onFail closes the loading view. A successful delete reloads
                        // the list through the deleteFleet action.
                        commissionAndDispatchOrderPresenter.deleteFleet(model.getId());
                    }
                })
                .show();
    }

    private void showWarnDialog(DriverModel1.ListEntity model) {
        DialogUtil.getConfirmDialog(mContext,
                "提示",
                "确定删除司机：" + model.getName(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoadingView();
                        // Same flow as the fleet delete; the deleteDriver action in onSuccess
                        // triggers the reload.
                        commissionAndDispatchOrderPresenter.deleteDriver(model.getId());
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add_driver:
                // 添加司机、押运员、车队
                intent = new Intent(mContext, AddDriverOrFleetActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("way","add");
                startActivityForResult(intent, 10001);
                break;
            case R.id.tv_search:
                // The trimmed text replaces the previous keywords, and the list restarts from page
                // 1.
                keywords = mEtSearch.getText().toString().trim();
                onRefresh();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned result, including a cancelled one, reloads from page 1 so that adds and
        // edits show up.
        super.onActivityResult(requestCode, resultCode, data);
        onRefresh();
    }

    public void onRefresh() {
        // Re-enables load-more, which setData may have switched off after an earlier short page.
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;

        request.setKeywords(keywords);
        // Time filters are cleared on each refresh; load-more leaves them as the refresh set them.
        request.setBeginTime(null);
        request.setEndTime(null);
        switch (type){
            case "1":
                // 匹配车队
                commissionAndDispatchOrderPresenter.getFleetList(request,mNextRequestPage);
                break;
            case "2":
                // 匹配司机
            case "3":
                // 匹配押运员
                request.setBusStatus("0");
                commissionAndDispatchOrderPresenter.getDriverList(request,mNextRequestPage);
                break;
        }

        //组织刷新完成后，让recycleview滚动到顶部
        recyclerView.scrollTo(0, 0);
    }

    public void onLoadMoreRequested() {
        isRefresh = false;
        // Asks for mNextRequestPage as advanced by the last setData, e.g. 3 once pages 1 and 2
        // have loaded.
        request.setKeywords(keywords);
        switch (type){
            case "1":
                // 匹配车队
                commissionAndDispatchOrderPresenter.getFleetList(request,mNextRequestPage);
                break;
            case "2":
                // 匹配司机
            case "3":
                // 匹配押运员
                commissionAndDispatchOrderPresenter.getDriverList(request,mNextRequestPage);
                break;
        }
    }

    @Override
    public void onFail(String action, String errorMsg) {
        // Closes the loading dialog even on failure, and finishes any refresh or load-more spinner.
        WeiboDialogUtils.closeDialog(mDialog);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String action, Object model) {
        WeiboDialogUtils.closeDialog(mDialog);
        switch (action){
            // List responses go through setData, while deletes only show a toast and reload from
            // page 1.
            case "getFleetList":
                fleetModel = (FleetModel) model;
                setData(fleetModel);
                break;
            case "getDriverList":
                driverModel = (DriverModel1) model;
                setData(driverModel);
                break;
            case "deleteFleet":
                ToastUtil.show("车队删除成功！");
                onRefresh();
                break;
            case "deleteDriver":
                ToastUtil.show("删除成功！");
                onRefresh();
                break;
        }
    }

    private <T> void setData(T data) {
        // The page counter advances on every list response, even an empty one.
        mNextRequestPage++;
        final int size;
        switch (type){
            case "1":
                // 匹配车队
                size = data == null ? 0 : ((FleetModel)data).getList().size();
                break;
            case "2":
                // 匹配司机
            case "3":
                // 匹配押运员
                size = data == null ? 0 : ((DriverModel1)data).getList().size();
                break;
            default:
                size = 0;
                break;
        }

        // A refresh replaces all rows. A load-more appends only when rows came back, so an empty
        // page leaves the list unchanged.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            if(type.equals("1")){
                fleetAdapter.setNewData(((FleetModel) data).getList());
            }else{
                driverAdapter.setNewData(((DriverModel1) data).getList());
            }
        } else {
            if (size > 0) {
                if(type.equals("1")){
                    fleetAdapter.addData(((FleetModel) data).getList());
                }else{
                    driverAdapter.addData(((DriverModel1) data).getList());
                }
                refreshLayout.finishLoadMore();
            }
        }
        // A short page means there is no more data. For example, with a page size of 20, a
        // response of 7 rows stops load-more until the next refresh, while exactly 20 rows keeps
        // it on.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
