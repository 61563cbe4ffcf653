/*
 * Lets the user pick a validity period and returns it to the caller as a result. Tapping the start
 * or end row opens a year-month-day TimePickerBuilder dialog that starts at the last chosen date.
 * Each pick stores a display text and a separate result string, built with different DateUtils
 * patterns. Tapping the long-term label toggles a flag, shown by its text color. Submit requires
 * both dates unless long-term is on, then returns a three-string array under "data_aty5" with
 * RESULT_OK and closes.
 */
package com.zaldavik.activity.business.fabuyunli;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class YunLiTimeActivity extends BaseActivity {

    private LinearLayout ivBack;
    private RelativeLayout ll_startdate;
    private RelativeLayout ll_enddate;
    TextView yunli_time_start;
    TextView yunli_time_end;
    Calendar selectedStartDate = null;
    Calendar selectedEndDate = null;
    /**
     * Stays empty until a start date is picked; submit uses that emptiness to tell whether a date
     * was chosen.
     */
    String intentStartDate = "";
    String intentEndDate = "";
    private TextView yunli_changqi;
    private boolean isChangqi = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yun_li_time;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (LinearLayout) findViewById(R.id.ivBack);

        ll_startdate = (RelativeLayout) findViewById(R.id.ll_startdate);
        ll_enddate = (RelativeLayout) findViewById(R.id.ll_enddate);
        yunli_time_start = (TextView) findViewById(R.id.yunli_time_start);
        yunli_time_end = (TextView) findViewById(R.id.yunli_time_end);
        yunli_changqi = (TextView) findViewById(R.id.yunli_changqi);
        Button fabu_yunli_submmit = (Button) findViewById(R.id.fabu_yunli_submmit);

        fabu_yunli_submmit.setOnClickListener(v -> {
            // With long-term on, dates are optional, and whatever was picked, or empty strings, is
            // still returned.
            if (!isChangqi){
                if (StringUtils.isEmpty(intentStartDate) || StringUtils.isEmpty(intentEndDate)) {
                    showToast("选择日期或点击长期有效");
                    return;
                }
            }

            Intent intent = new Intent();
            String[] arrs = { // 构造要传输的数据的数组
                    intentStartDate,
                    intentEndDate,
                   "" + (isChangqi?1:0)
            };
            intent.putExtra("data_aty5", arrs); // 将数据放入Intent的附加数据中
            setResult(RESULT_OK, intent); // 设置结果并附上Intent
            finish(); // 结束当前Activity
        });


        yunli_changqi.setOnClickListener(v -> {
            // The assignment flips the flag and the test reads the new value: dark text means
            // long-term is on, grey means it is off.
            if ((isChangqi = !isChangqi)){
                yunli_changqi.setTextColor(Color.parseColor("#333333"));
            }else {
                yunli_changqi.setTextColor(Color.parseColor("#999999"));
            }
        });

        // Both calendars start at the current time and are updated by each pick, so a reopened
        // picker starts at the last choice.
        selectedStartDate = Calendar.getInstance();
        selectedEndDate = Calendar.getInstance();
    }

    @Override
    protected void setListener() {
        // Leaving this way sets no result, so the caller receives the default RESULT_CANCELED.
        ivBack.setOnClickListener(v -> onBackPressed());
        ll_startdate.setOnClickListener(v -> new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedStartDate.setTime(date);
                yunli_time_start.setText(DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_NYR_PATTERN));
                // The shown text and the returned string use different patterns. The start pick
                // uses the START pattern, and the end pick uses the END pattern.
                intentStartDate = DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_START);
            }
        })
                .setDate(selectedStartDate)
                .setType(new boolean[]{true, true, true, false, false, false}) // 显示年月日，隐藏时分秒
                .build().show());


        ll_enddate.setOnClickListener(v -> new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedEndDate.setTime(date);
                yunli_time_end.setText(DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_NYR_PATTERN));
                intentEndDate = DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_END);
            }
        })
                .setDate(selectedEndDate)
                .setType(new boolean[]{true, true, true, false, false, false}) // 显示年月日，隐藏时分秒
                .build().show());
    }
}
