/*
 * Binds each vehicle task of a released goods detail into a row with its plate, firm and a
 * five-step progress track. A track list longer than five loses its first entry. Then the highest
 * of indexes 4 down to 1 that has a non-empty create time picks the progress image and decides how
 * many step labels turn dark and show their times. getDate turns each create time from "yyyy-MM-dd
 * HH:mm:ss" into the display pattern and returns an empty string when it cannot.
 */
package com.zaldavik.activity.business.myfabuhuoyuan;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.MyReleaseOrOfferGoodsDetailModel;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 功能：-配车计划-Adapter
 */

public class MyTransportPaiCheAdapter extends BaseQuickAdapter<MyReleaseOrOfferGoodsDetailModel.TaskListEntity, BaseViewHolder> {

    public MyTransportPaiCheAdapter(List<MyReleaseOrOfferGoodsDetailModel.TaskListEntity> list) {
        super(R.layout._item_paiche_plan, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReleaseOrOfferGoodsDetailModel.TaskListEntity item) {
        TextView tv_number = helper.getView(R.id.tv_number);
        TextView tv_car = helper.getView(R.id.tv_car);
        TextView tv_firm = helper.getView(R.id.tv_firm);
        ImageView process = helper.getView(R.id.iv_process);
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
        // Row numbers are one-based; carNum and firmName are turned into text, so a null shows as
        // "null".
        tv_number.setText(helper.getAdapterPosition() + 1 + "");
        tv_car.setText(item.getCarNum() + "");
        tv_firm.setText(item.getFirmName() + "");
        try {
            List<MyReleaseOrOfferGoodsDetailModel.TaskListEntity.TrackListEntity> trackList = item.getTrackList();
            //多于五个节点时去掉第一个
            if (trackList.size() > 5) {
                // Only one entry is removed, so a list of seven keeps six and the steps read
                // indexes 0 to 4; the removal acts on the list the getter returned.
                trackList.remove(0);
            }
            // Needs at least five entries; a shorter or null list throws, the exception is caught,
            // and the row's progress image and times are cleared.
            MyReleaseOrOfferGoodsDetailModel.TaskListEntity.TrackListEntity liveEntity = trackList.get(4);
            // Steps are tested from the last one down. The first index n with a non-empty create
            // time gives image process5_(n+1), dark #333333 labels with visible times for steps 1
            // to n+1, and grey #999999 labels with hidden times after that. For example, times at
            // indexes 0 to 2 only reach the process5_3 branch and show times 1 to 3.
            if (StringUtils.isNotEmpty(liveEntity.getCreateTime())) {
                process.setImageResource(R.mipmap.process5_5);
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
                tv_time5.setText(getDate(liveEntity.getCreateTime()));
            } else if (StringUtils.isNotEmpty(trackList.get(3).getCreateTime())) {
                process.setImageResource(R.mipmap.process5_4);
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

                tv_status5.setTextColor(Color.parseColor("#999999"));
                tv_time5.setVisibility(View.INVISIBLE);
            } else if (StringUtils.isNotEmpty(trackList.get(2).getCreateTime())) {
                process.setImageResource(R.mipmap.process5_3);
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
            } else if (StringUtils.isNotEmpty(trackList.get(1).getCreateTime())) {
                process.setImageResource(R.mipmap.process5_2);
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
                process.setImageResource(R.mipmap.process5_1);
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
        } catch (Exception e) {
            // Only the image and the five times are reset; the label colours keep the values the
            // recycled row last had.
            e.printStackTrace();
            process.setImageDrawable(null);
            for (TextView tv : new TextView[]{tv_time1, tv_time2, tv_time3, tv_time4, tv_time5}) {
                tv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns "" for null or empty input and for text that format.parse rejects; otherwise the
     * parsed date is re-rendered with DateUtils.DATE_TO_STRING_NYR_PATTERN_THREE. A new
     * SimpleDateFormat is built on each call, so no formatter state is shared between rows.
     */
    public String getDate(String times) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = "";
        if (times == null || times.equals("")) {
            return date;
        }
        try {
            date = DateUtils.DateToStringTwo(format.parse(times), DateUtils.DATE_TO_STRING_NYR_PATTERN_THREE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
