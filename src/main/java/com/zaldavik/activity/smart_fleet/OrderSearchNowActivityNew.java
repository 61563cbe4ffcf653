/*
 * Keeps a query window, startTime and endTime, that starts as today's start and end and is changed
 * through date pickers. Picking a date only updates the fields. The window is refreshed through
 * the tv_right case, the reset action or a "flag_get_date_time_interval_in_task" answer, which
 * replaces the window with the server's interval. onRefresh shows the loading view, and onFail
 * closes mDialog through WeiboDialogUtils.
 */
package com.zaldavik.activity.smart_fleet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.contract.ITransactionContractNew;
import com.zaldavik.model.reponseModel.DateTimeIntervalInTaskModel;
import com.zaldavik.model.reponseModel.TruckEventModel;
import com.zaldavik.presenter.TransactionNewPresent;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderSearchNowActivityNew extends BaseActivity implements ISmartFleetContract.View, ITransactionContractNew.View {

    private ITransactionContractNew.Presenter transactionPresenter;

    ImageView image_check;
    RecyclerView list;
    TextView tv_size;
    TextView tv_num;

    /**
     * Day-picker choices store "date 00:00:00" here, while the text_right2 picker stores a
     * year-month string.
     */
    private String startTime = DateUtils.getCurrentDataStart();
    private String endTime = DateUtils.getCurrentDataEnd();
    private List<TruckEventModel> listTruckSeal = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_2021_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        list = findViewById(R.id.list);
        tv_size = findViewById(R.id.tv_size);
        tv_num = findViewById(R.id.tv_num);
        image_check = findViewById(R.id.image_check);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.content_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This picker shows only year and month. The flag order is year, month, day, hour, minute,
        // second.
        findViewById(R.id.text_right2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerBuilder(OrderSearchNowActivityNew.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The choice is written in the year-month pattern, so startTime then has a
                        // different format from the day pickers' values.
                        startTime = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_YM_PATTERN);
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .build();
                // Each picker opens at the current date, not at the stored startTime or endTime.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        transactionPresenter = new TransactionNewPresent(this);
        onRefresh();
    }


    /**
     * The back button and the left and right actions dispatch by view id here, and the two time
     * fields open day pickers.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_left:
                resetData();
                break;
            case R.id.tv_right:
                onRefresh();
                break;
            case R.id.tv_start_time:
            {
                TimePickerView pvTime = new TimePickerBuilder(OrderSearchNowActivityNew.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String str = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        // The chosen day plus " 00:00:00" makes the window begin at the start of
                        // that day. No refresh happens until tv_right is clicked.
                        startTime = str + " 00:00:00";
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
            break;
            case R.id.tv_end_time:
            {
                TimePickerView pvTime = new TimePickerBuilder(OrderSearchNowActivityNew.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String str = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        // The chosen day plus " 23:59:59" makes the window include that whole day.
                        endTime = str + " 23:59:59";
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 重置条件
     */
    private void resetData() {
        // Restores today's window and refreshes at once.
        startTime = DateUtils.getCurrentDataStart();
        endTime = DateUtils.getCurrentDataEnd();
        onRefresh();
    }


    /**
     * Shared by the initial load, tv_right, reset and the interval answer. It shows the loading
     * view.
     */
    private void onRefresh() {
        showLoadingView();
    }


    @Override
    public void onFail(String requestCode, String msg) {
        // The loading dialog is closed through mDialog here instead of through hideLoadingView.
        WeiboDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void onSuccess(String requestCode, Object data) {
        switch (requestCode) {
            case "flag_get_date_time_interval_in_task":
            {
                // The server's interval replaces both ends of the window, and onRefresh runs with
                // the new values.
                DateTimeIntervalInTaskModel model = (DateTimeIntervalInTaskModel) data;
                startTime = model.getStartTime();
                endTime = model.getEndTime();
                onRefresh();
            }
            break;
        }
    }

}
