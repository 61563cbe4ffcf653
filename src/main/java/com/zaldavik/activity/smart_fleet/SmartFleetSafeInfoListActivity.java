/*
 * Lists safety events, the event codes in SAFE_FLAG, for one car over a date-time range and shows
 * how many there are. The plate comes from the "flag_car_id" extra. When a "flag_task_id" extra is
 * present, the date chooser is hidden and the range is first fetched for that task; otherwise the
 * range starts from the DateUtils defaults. Every query goes through onRefresh, which fills the
 * shared CarListPageRequest, and onSuccess passes the returned list to setData. The date pickers
 * only change startTime and endTime, so a new range is queried once the filter or reset button is
 * pressed.
 */
package com.zaldavik.activity.smart_fleet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.smartfleet.SmartCarSafeListAdapter;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.contract.ITransactionContractNew;
import com.zaldavik.model.reponseModel.DateTimeIntervalInTaskModel;
import com.zaldavik.model.reponseModel.TruckEventModel2;
import com.zaldavik.model.reponseModel.TruckEventModelItem;
import com.zaldavik.model.requestModel.CarListPageRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.presenter.TransactionNewPresent;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 车辆schedule中的安全事件列表
 */
public class SmartFleetSafeInfoListActivity extends BaseActivity implements ISmartFleetContract.View, ITransactionContractNew.View {
  
    private SmartRefreshLayout refreshLayout;
    private ImageView ivBack;
    private TextView tvTitleName;
    //车队接口
    private ISmartFleetContract.Presenter smartFleetPresenter;
    private ITransactionContractNew.Presenter transactionPresenter;
    private ConstraintLayout cl_choose;
    //开始时间tv
    private TextView tvStartTime;
    //结束时间tv
    private TextView tvEndTime;
    //重置
    private TextView tvReset;
    //筛选
    private TextView tvFilter;
    //安全事件数量
    private TextView tvSafeNum;
    
    private RecyclerView rvContent;
    private View notDataView;

    /**
     * The initial empty backing list; setData replaces the adapter's data with each response.
     */
    private List<TruckEventModelItem> listPosition = new ArrayList<>();
    private SmartCarSafeListAdapter smartCarSafeListAdapter;
    
    /**
     * Comma-separated event codes, sent as one filter value in every query.
     */
    static final String SAFE_FLAG = "ADAS,OVER_SPEED,DRIVER_TIRED";
    /**
     * Reused for every query; onRefresh overwrites all four fields it sets.
     */
    private CarListPageRequest carListPageRequest = new CarListPageRequest();
    private String signCode;
    private String taskId;
    
    // 默认查找时间
    private String startTime = DateUtils.getCurrentDataStart();
    /**
     * resetData restores these same defaults. The pickers replace them with full date-time
     * strings.
     */
    private String endTime = DateUtils.getCurrentDataEnd();

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvReset = findViewById(R.id.tv_left);
        tvFilter = findViewById(R.id.tv_right);
        cl_choose = findViewById(R.id.cl_choose_view);
        tvSafeNum = findViewById(R.id.tv_safe_num);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off, so reloading happens only through the filter and reset buttons
        // or after the task range arrives.
        refreshLayout.setEnableRefresh(false);
        rvContent = findViewById(R.id.rv_content);
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }
    
    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        smartFleetPresenter = new SmartFleetPresenter(this);
        transactionPresenter = new TransactionNewPresent(this);
        // Uses the same extra key the home screen sets; a missing extra leaves signCode null.
        signCode = getIntent().getStringExtra("flag_car_id");
        taskId = getIntent().getStringExtra("flag_task_id");
        // The labels show DateUtils' default text, while startTime and endTime hold the query
        // values; the two are kept separately.
        tvStartTime.setText(DateUtils.getCurrentDataDefault());
        tvEndTime.setText(DateUtils.getCurrentDataDefault());
        tvTitleName.setText(signCode);
        // With a task id, the task's own interval replaces the defaults and the chooser is hidden,
        // so the user cannot change the range. The first query then waits until that interval
        // arrives.
        if(StringUtils.isNotEmpty(taskId)){
            cl_choose.setVisibility(View.GONE);
            smartFleetPresenter.getDateTimeIntervalInTask(taskId);
        }else {
            onRefresh();
        }
        
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_fleet_safe_info;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_time:
                TimePickerView startPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String startTime = DateUtils.DateToString(date,DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvStartTime.setText(startTime);
                        // A picked day becomes its first second for the start bound, and the end
                        // picker uses the last second, so both chosen days are fully included.
                        SmartFleetSafeInfoListActivity.this.startTime = startTime+" 00:00:00";
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .build();
                // Each picker opens on the current time, not on the previously chosen date.
                startPickerView.setDate(Calendar.getInstance());
                startPickerView.show();
                break;
            case R.id.tv_end_time:
                TimePickerView endPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String endTime = DateUtils.DateToString(date,DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvEndTime.setText(endTime);
                        SmartFleetSafeInfoListActivity.this.endTime = endTime + " 23:59:59";
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .build();
                endPickerView.setDate(Calendar.getInstance());
                endPickerView.show();
                break;
            case R.id.tv_left:
                resetData();
                break;
            case R.id.tv_right:
                onRefresh();
                break;
        }
    }

    /**
     * A failure only closes the loading dialog; the list and count keep the previous result.
     */
    @Override
    public void onFail(String errCode, String errMsg) {
        //关闭加载页面
        WeiboDialogUtils.closeDialog(mDialog);
    }
    
    @Override
    public void onSuccess(String flag, Object result) {
        //关闭加载页面
        WeiboDialogUtils.closeDialog(mDialog);
        switch (flag){
            //车辆监控事件列表
            case "flag_list_car_gps_seal":
                TruckEventModel2 truckEventModel = (TruckEventModel2) result;
                // The empty placeholder is attached only when a list response arrives, so no
                // placeholder shows before the first result.
                smartCarSafeListAdapter.setEmptyView(notDataView);
                setData(truckEventModel.list);
                break;
            case "flag_get_date_time_interval_in_task":
                DateTimeIntervalInTaskModel dateTimeIntervalInTaskModel = (DateTimeIntervalInTaskModel) result;
                // The task interval is used as returned, without the day-boundary suffixes the
                // pickers add, and the hidden date labels are not updated.
                startTime = dateTimeIntervalInTaskModel.getStartTime();
                endTime = dateTimeIntervalInTaskModel.getEndTime();
                onRefresh();
                break;
        }
    }
    
    /**
     * 重置时间
     */
    private void resetData() {
        // Restores the default bounds and labels, then queries at once, unlike the pickers.
        startTime = DateUtils.getCurrentDataStart();
        endTime = DateUtils.getCurrentDataEnd();
        tvStartTime.setText(DateUtils.getCurrentDataDefault());
        tvEndTime.setText(DateUtils.getCurrentDataDefault());
        onRefresh();
    }
    
    /**
     * 重载事件
     */
    private void onRefresh() {
        // Opens the loading dialog that both callbacks close.
        showLoadingView();
        carListPageRequest.setCarNum(signCode);
        carListPageRequest.setEventCode(SAFE_FLAG);
        carListPageRequest.setStartTm(startTime);
        carListPageRequest.setEndTm(endTime);
        smartFleetPresenter.listPage(carListPageRequest);
    }
    
    private void initAdapter() {
        smartCarSafeListAdapter = new SmartCarSafeListAdapter(listPosition);
        rvContent.setAdapter(smartCarSafeListAdapter);
    }
    
    /**
     * 添加数据
     * @param list
     */
    private void setData(List<TruckEventModelItem> list) {
        // Expects a non-null list. A list of 3 items gives the text "3个安全事件", and an empty one
        // prompts for another date range.
        if (list.size() == 0){
            tvSafeNum.setText("此时间段暂无安全事件，请选择筛选日期");
        }else {
            tvSafeNum.setText(list.size()+"个安全事件");
        }
        smartCarSafeListAdapter.setNewData(list);
        // Passes the size of the list just set.
        smartCarSafeListAdapter.setSize(list.size());
    }
}
