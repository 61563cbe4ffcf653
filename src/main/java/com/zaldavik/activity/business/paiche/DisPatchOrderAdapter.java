/*
 * Binds dispatch-order models to list rows: car and task numbers, enterprise, load and unload
 * names, product, amount, load time and a five-step progress strip. The step reached is derived
 * from the first five entries of the model's track list, where an entry counts as reached when its
 * create time is non-empty. The latest reached step is checked first, and all steps up to it get
 * dark text and a formatted time. getDate turns each stored timestamp into the display pattern.
 */
package com.zaldavik.activity.business.paiche;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.DisPatchOrderModel;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DisPatchOrderAdapter extends BaseQuickAdapter<DisPatchOrderModel, BaseViewHolder> {


    /**
     * Rows are inflated from _item_dispatch_list, and the list is held by the base adapter.
     */
    public DisPatchOrderAdapter(List<DisPatchOrderModel> infos) {
        super(R.layout._item_dispatch_list, infos);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisPatchOrderModel model) {
        TextView tv_task_no = helper.getView(R.id.tv_carnum);
        TextView tv_ent_name = helper.getView(R.id.tv_ent_name);
        TextView tv_starting = helper.getView(R.id.tv_starting);
        TextView tv_end_address = helper.getView(R.id.tv_end_address);
        TextView tv_status_name = helper.getView(R.id.tv_status_name);
        TextView tv_product = helper.getView(R.id.tv_product);
        TextView tv_count = helper.getView(R.id.tv_count);
        TextView tv_loadtime = helper.getView(R.id.tv_loadtime);

        ImageView iv_process = helper.getView(R.id.iv_process);
        TextView tv_status1 = helper.getView(R.id.tv_status1);
        TextView tv_time1 = helper.getView(R.id.tv_time1);
        TextView tv_status2 = helper.getView(R.id.tv_status2);
        TextView tv_time2 = helper.getView(R.id.tv_time2);
        TextView tv_status3 = helper.getView(R.id.tv_status3);
        TextView tv_time3 = helper.getView(R.id.tv_time3);
        TextView tv_status4 = helper.getView(R.id.tv_status4);
        TextView tv_time4 = helper.getView(R.id.tv_time4);
        TextView tv_status5 = helper.getView(R.id.tv_status5);
        TextView tv_time5 = helper.getView(R.id.tv_time5);

        // For example, car "A1" and task "T9" give "A1 (T9)".
        tv_task_no.setText(model.getCarNum() + " (" + model.getTaskNum() + ")");
        tv_ent_name.setText(model.getEntName());
        tv_starting.setText(model.getLoadName());
        tv_end_address.setText(model.getUnloadName());
        tv_status_name.setText(model.getStatusName());
        tv_product.setText(model.getMediName());
        // Amount and load time get fixed suffixes appended to the raw model values.
        tv_count.setText(model.getEntrustAmount() + "吨");
        tv_loadtime.setText(model.getLoadTime() + "装货");

        // Status 11 hides the progress strip and greys the status name, status 9 colours it blue,
        // and every other status uses green with the strip shown.
        int status = model.getStatus();
        //委托单状态
        if (11 == status) {
            // setGone with false makes the strip GONE. The else branch must set it visible again,
            // because recycled rows may come from an earlier status-11 item.
            helper.setGone(R.id.ll_progress, false);
            tv_status_name.setTextColor(Color.parseColor("#C6C6C6"));
        } else {
            helper.setVisible(R.id.ll_progress, true);
            if (9 == status)
                tv_status_name.setTextColor(Color.parseColor("#0476FF"));
            else
                tv_status_name.setTextColor(Color.parseColor("#4fb986"));


            // The track list needs at least five entries. A null or shorter list throws; the
            // exception is printed, and the progress views keep whatever a recycled row last
            // showed.
            try {
                List<DisPatchOrderModel.TrackListEntity> trackList = model.getTrackList();
                // Entries 1 to 4 are tested, but entry 0 is never tested, so the first step is
                // always drawn as reached.
                boolean arrivedStarting = StringUtils.isNotEmpty(trackList.get(1).getCreateTime());
                boolean loaded = StringUtils.isNotEmpty(trackList.get(2).getCreateTime());
                boolean arrivedEnd = StringUtils.isNotEmpty(trackList.get(3).getCreateTime());
                boolean accomplished = StringUtils.isNotEmpty(trackList.get(4).getCreateTime());
                //全部完成
                if (accomplished) {
                    // Every step is reached: all five labels are dark and all five times are
                    // visible.
                    iv_process.setImageResource(R.mipmap.process5_5);
                    tv_status1.setTextColor(Color.parseColor("#333333"));
                    tv_time1.setVisibility(View.VISIBLE);
                    tv_time1.setText(getDate(trackList.get(0).getCreateTime()));
                    tv_status2.setTextColor(Color.parseColor("#333333"));
                    tv_time2.setVisibility(View.VISIBLE);
                    tv_time2.setText(getDate(trackList.get(1).getCreateTime()));
                    tv_status3.setTextColor(Color.parseColor("#333333"));
                    tv_time3.setVisibility(View.VISIBLE);
                    tv_time3.setText(getDate(trackList.get(2).getCreateTime()));
                    tv_status4.setTextColor(Color.parseColor("#333333"));
                    tv_time4.setVisibility(View.VISIBLE);
                    tv_time4.setText(getDate(trackList.get(3).getCreateTime()));
                    tv_status5.setTextColor(Color.parseColor("#333333"));
                    tv_time5.setVisibility(View.VISIBLE);
                    tv_time5.setText(getDate(trackList.get(4).getCreateTime()));
                } else {
                    //未全部完成
                    if (arrivedEnd) {
                        iv_process.setImageResource(R.mipmap.process5_4);
                        tv_status1.setTextColor(Color.parseColor("#333333"));
                        tv_time1.setVisibility(View.VISIBLE);
                        tv_time1.setText(getDate(trackList.get(0).getCreateTime()));
                        tv_status2.setTextColor(Color.parseColor("#333333"));
                        tv_time2.setVisibility(View.VISIBLE);
                        tv_time2.setText(getDate(trackList.get(1).getCreateTime()));
                        tv_status3.setTextColor(Color.parseColor("#333333"));
                        tv_time3.setVisibility(View.VISIBLE);
                        tv_time3.setText(getDate(trackList.get(2).getCreateTime()));
                        tv_status4.setTextColor(Color.parseColor("#333333"));
                        tv_time4.setVisibility(View.VISIBLE);
                        tv_time4.setText(getDate(trackList.get(3).getCreateTime()));
                        // Steps not yet reached get grey labels and INVISIBLE times. INVISIBLE
                        // keeps their space, so the strip layout does not shift between rows.
                        tv_status5.setTextColor(Color.parseColor("#999999"));
                        tv_time5.setVisibility(View.INVISIBLE);
                    } else {
                        //未到达终点
                        if (loaded) {
                            // Entry 2 is reached but 3 is not: three steps are dark and the last
                            // two are grey.
                            iv_process.setImageResource(R.mipmap.process5_3);
                            tv_status1.setTextColor(Color.parseColor("#333333"));
                            tv_time1.setVisibility(View.VISIBLE);
                            tv_time1.setText(getDate(trackList.get(0).getCreateTime()));
                            tv_status2.setTextColor(Color.parseColor("#333333"));
                            tv_time2.setVisibility(View.VISIBLE);
                            tv_time2.setText(getDate(trackList.get(1).getCreateTime()));
                            tv_status3.setTextColor(Color.parseColor("#333333"));
                            tv_time3.setVisibility(View.VISIBLE);
                            tv_time3.setText(getDate(trackList.get(2).getCreateTime()));
                            tv_status4.setTextColor(Color.parseColor("#999999"));
                            tv_time4.setVisibility(View.INVISIBLE);
                            tv_status5.setTextColor(Color.parseColor("#999999"));
                            tv_time5.setVisibility(View.INVISIBLE);
                        } else {
                            //未装货已到达装货点
                            if (arrivedStarting) {
                                // Only entry 1 is reached: two steps are dark.
                                iv_process.setImageResource(R.mipmap.process5_2);
                                tv_status1.setTextColor(Color.parseColor("#333333"));
                                tv_time1.setVisibility(View.VISIBLE);
                                tv_time1.setText(getDate(trackList.get(0).getCreateTime()));
                                tv_status2.setTextColor(Color.parseColor("#333333"));
                                tv_time2.setVisibility(View.VISIBLE);
                                tv_time2.setText(getDate(trackList.get(1).getCreateTime()));
                                tv_status3.setTextColor(Color.parseColor("#999999"));
                                tv_time3.setVisibility(View.INVISIBLE);
                                tv_status4.setTextColor(Color.parseColor("#999999"));
                                tv_time4.setVisibility(View.INVISIBLE);
                                tv_status5.setTextColor(Color.parseColor("#999999"));
                                tv_time5.setVisibility(View.INVISIBLE);
                            } else {
                                // No entry after 0 is reached, so only the first step and its time
                                // are shown.
                                iv_process.setImageResource(R.mipmap.process5_1);
                                tv_status1.setTextColor(Color.parseColor("#333333"));
                                tv_time1.setVisibility(View.VISIBLE);
                                tv_time1.setText(getDate(trackList.get(0).getCreateTime()));
                                tv_status2.setTextColor(Color.parseColor("#999999"));
                                tv_time2.setVisibility(View.INVISIBLE);
                                tv_status3.setTextColor(Color.parseColor("#999999"));
                                tv_time3.setVisibility(View.INVISIBLE);
                                tv_status4.setTextColor(Color.parseColor("#999999"));
                                tv_time4.setVisibility(View.INVISIBLE);
                                tv_status5.setTextColor(Color.parseColor("#999999"));
                                tv_time5.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and re-formats it with the DateUtils pattern. Null,
     * empty or unparsable input returns "".
     */
    public String getDate(String time) {
        String re_time = "";
        DateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A value without the time part fails to parse, which prints the stack trace and leaves
        // the result as "".
        if (time != null && !time.equals("")) {
            try {
                Date d = format.parse(time);
                re_time = DateUtils.DateToStringTwo(d, DateUtils.DATE_TO_STRING_NYR_PATTERN_THREE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return re_time;
    }
}
