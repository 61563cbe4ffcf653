/*
 * Lists a vehicle's COVER events within a date range. The vehicle's sign code and an optional task
 * id come from the launch intent. With a task id, the date chooser is hidden and the range is
 * fetched from the presenter, whose reply in onSuccess stores it and starts the query; without
 * one, today's range is queried at once. The date labels, reset and filter controls edit startTime
 * and endTime, and onRefresh turns them into a CarListPageRequest whose result replaces the
 * adapter's rows.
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
import com.zaldavik.adapter.smartfleet.SmartCarSealListAdapter;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.contract.ITransactionContractNew;
import com.zaldavik.model.reponseModel.DateTimeIntervalInTaskModel;
import com.zaldavik.model.reponseModel.TruckEventModel2;
import com.zaldavik.model.reponseModel.TruckEventModelItem;
import com.zaldavik.model.requestModel.CarListPageRequest;
import com.zaldavik.model.requestModel.GetQuerySealEventRequest;
import com.zaldavik.model.requestModel.TruckEventRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.presenter.TransactionNewPresent;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SmartFleetElectronicSealListActivity extends BaseActivity implements ISmartFleetContract.View, ITransactionContractNew.View {
    private ImageView ivBack;
    private RecyclerView rvContent;
    private View notDataView;
    private List<TruckEventModelItem> listPosition = new ArrayList<>();
    private SmartCarSealListAdapter smartCarSealListAdapter;
    private ISmartFleetContract.Presenter smartFleetPresenter;
    private GetQuerySealEventRequest request = new GetQuerySealEventRequest();
    private ConstraintLayout cl_choose;
    private TextView tvEndTime;
    private TextView tvReset;
    private TextView tvFilter;
    private TextView tvStartTime;
    /**
     * Query bounds default to the whole current day. They are kept apart from the labels, which
     * show only the date.
     */
    private String startTime = DateUtils.getCurrentDataStart();
    private String endTime = DateUtils.getCurrentDataEnd();
    private SmartRefreshLayout refreshLayout;
    private TruckEventRequest requestTruckSealEvent = new TruckEventRequest();
    private CarListPageRequest carListPageRequest = new CarListPageRequest();
    private String signCode;
    private ITransactionContractNew.Presenter transactionPresenter;
    private String taskId;
    private TextView tvTitleName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tvTitleName);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvReset = findViewById(R.id.tv_left);
        tvFilter = findViewById(R.id.tv_right);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off; queries come only from the filter, the reset and the task-range
        // reply.
        refreshLayout.setEnableRefresh(false);
        cl_choose = findViewById(R.id.cl_choose_view);
        rvContent = findViewById(R.id.rv_content);
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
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
        // flag_task_id decides which of the two start paths below is taken.
        taskId = getIntent().getStringExtra("flag_task_id");
        transactionPresenter = new TransactionNewPresent(this);
        smartFleetPresenter = new SmartFleetPresenter(this);
        // flag_car_id is both the title text and the carNum sent with each query.
        signCode = getIntent().getStringExtra("flag_car_id");
        tvStartTime.setText(DateUtils.getCurrentDataDefault());
        tvEndTime.setText(DateUtils.getCurrentDataDefault());
        tvTitleName.setText(signCode);
        if (StringUtils.isNotEmpty(taskId)) {
            // The task's own interval overrides any user choice, so the date controls are hidden
            // and onRefresh waits for the interval reply.
            cl_choose.setVisibility(View.GONE);
            smartFleetPresenter.getDateTimeIntervalInTask(taskId);
        } else {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        Calendar calendar;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_time:
                // Each picker opens on today's date, not on the current selection.
                calendar = Calendar.getInstance();
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //选中事件回调
                        String startTimeData = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvStartTime.setText(startTimeData);
                        // The picker keeps only a date, so the start bound is widened to the first
                        // second of that day. If the date formats as D, startTime becomes "D
                        // 00:00:00".
                        startTime = startTimeData + " 00:00:00";
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvTime.setDate(calendar);
                pvTime.show();
                break;
            case R.id.tv_end_time:
                calendar = Calendar.getInstance();
                TimePickerView pvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //选中事件回调
                        String endTimeData = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvEndTime.setText(endTimeData);
                        // The end bound is padded to the last second of the day, so picking the
                        // same day for both ends covers that whole day.
                        endTime = endTimeData + " 23:59:59";
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvEndTime.setDate(calendar);
                pvEndTime.show();
                break;
            case R.id.tv_left:
                resetData();
                break;
            // tv_right acts as the filter button and runs the query with the bounds as they stand.
            case R.id.tv_right:
                onRefresh();
                break;
        }
    }

    @Override
    public void onFail(String tag, String value) {
        // Only the dialog is closed. In the task path, a failed range lookup means no list query
        // is ever sent.
        WeiboDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void onSuccess(String tag, Object value) {
        //关闭
        WeiboDialogUtils.closeDialog(mDialog);

        switch (tag) {
            case "flag_get_date_time_interval_in_task":
                DateTimeIntervalInTaskModel model = (DateTimeIntervalInTaskModel) value;
                // Both bounds take the task's interval before the query runs, so the list covers
                // the task's time span.
                startTime = model.getStartTime();
                endTime = model.getEndTime();
                onRefresh();
                break;
            case "flag_list_car_gps_seal":
                TruckEventModel2 truckEventModel = (TruckEventModel2) value;
                // A null reply shows the empty view and leaves the current rows in place;
                // otherwise the reply's list replaces them.
                if (truckEventModel == null)
                    smartCarSealListAdapter.setEmptyView(notDataView);
                else
                    setData(truckEventModel.list);
                break;
        }
    }

    /**
     * Restores today's bounds and labels and queries at once, so a reset also refreshes the list.
     */
    private void resetData() {
        startTime = DateUtils.getCurrentDataStart();
        endTime = DateUtils.getCurrentDataEnd();
        tvStartTime.setText(DateUtils.getCurrentDataDefault());
        tvEndTime.setText(DateUtils.getCurrentDataDefault());
        onRefresh();
    }

    /**
     * Each query asks for event code COVER for this vehicle between startTime and endTime, and
     * reuses one request object.
     */
    private void onRefresh() {
        showLoadingView();
        carListPageRequest.setCarNum(signCode);
        carListPageRequest.setEventCode("COVER");
        carListPageRequest.setStartTm(startTime);
        carListPageRequest.setEndTm(endTime);
        smartFleetPresenter.listPage(carListPageRequest);
    }

    private void initAdapter() {
        smartCarSealListAdapter = new SmartCarSealListAdapter(listPosition);
        rvContent.setAdapter(smartCarSealListAdapter);
    }

    private void setData(List<TruckEventModelItem> list) {
        smartCarSealListAdapter.setNewData(list);
        smartCarSealListAdapter.setSize(listPosition.size());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_fleet_seal_info;
    }
}
