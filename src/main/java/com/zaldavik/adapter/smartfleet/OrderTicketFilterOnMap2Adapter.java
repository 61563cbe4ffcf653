/*
 * Binds dispatch orders into selectable rows for a map filter. Each row shows the vehicle, load
 * and unload sites, goods, amount, load time and status. A check mark shows whether the order's
 * task id is in the adapter's selected-id list. A five-step progress bar is set from the first
 * five track entries: the highest-indexed entry with a creation time picks the stage. Steps up to
 * that stage show dark labels with formatted times, and later steps are grey with their times
 * hidden. setSelId toggles an id and rebinds, and getIds hands out the live list.
 */
package com.zaldavik.adapter.smartfleet;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.DisPatchOrderModel;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderTicketFilterOnMap2Adapter extends BaseQuickAdapter<DisPatchOrderModel, BaseViewHolder> {

    /**
     * Selected task ids in the order they were picked. The list is kept across data changes, so
     * ids of orders no longer shown stay in it.
     */
    private List<String> ids = new ArrayList<>();

    public OrderTicketFilterOnMap2Adapter(List<DisPatchOrderModel> data) {
        super(R.layout.item_dispatch_list_for_map, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisPatchOrderModel item) {
        final TextView tvTitle = helper.getView(R.id.tv_title);
        final TextView tvTasknum = helper.getView(R.id.tv_carnum);
        final TextView tvAddressStart = helper.getView(R.id.tv_address_start);
        final TextView tvProductName = helper.getView(R.id.tv_product_name);
        final TextView tvAddressEnd = helper.getView(R.id.tv_end_address);
        final TextView tvStatus = helper.getView(R.id.tv_status);
        final TextView tvTime = helper.getView(R.id.tv_product);
        final TextView tvCount = helper.getView(R.id.tv_count);
        final TextView tvAddTime = helper.getView(R.id.tv_loadtime);
        //进度条
        ImageView iv_process = helper.getView(R.id.iv_process);
        final TextView status1 = helper.getView(R.id.tv_status1);
        final TextView time1 = helper.getView(R.id.tv_time1);
        final TextView status2 = helper.getView(R.id.tv_status2);
        final TextView time2 = helper.getView(R.id.tv_time2);
        final TextView status3 = helper.getView(R.id.tv_status3);
        final TextView time3 = helper.getView(R.id.tv_time3);
        final TextView status4 = helper.getView(R.id.tv_status4);
        final TextView time4 = helper.getView(R.id.tv_time4);
        final TextView status5 = helper.getView(R.id.tv_status5);
        final TextView time5 = helper.getView(R.id.tv_time5);


        String id = item.getTaskId();
        // Membership is checked with equals, so the check mark follows the id value, not the row
        // position.
        if (ids.contains(id)) {
            helper.setImageResource(R.id.iv_check, R.mipmap.iv_status_four_checked);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.iv_right_un_checked);
        }

        // This list never shows the title view.
        tvTitle.setVisibility(View.GONE);

        tvTasknum.setText(item.getCarNum());
        tvAddressStart.setText(item.getEntName());
        tvProductName.setText(item.getLoadName());
        tvAddressEnd.setText(item.getUnloadName());
        tvStatus.setText(item.getStatusName());
        tvTime.setText(item.getMediName());
        tvCount.setText(item.getEntrustAmount() + "吨");
        tvAddTime.setText(item.getLoadTime() + "装货");

        // The stage checks read entries 0 to 4 of the track list. A shorter or null list throws
        // here, the catch below swallows it, and the progress views keep whatever this recycled
        // holder showed before.
        try {
            // Checks run from the last step backwards, so the first entry found with a time
            // decides the stage. Example: entries 0 to 2 have times and entries 3 and 4 are empty,
            // so the process5_3 branch runs, three times show and two steps are grey.
            if (item.getTrackList().get(4).getCreateTime() != null && !item.getTrackList().get(4).getCreateTime().equals("")) {//已收货
                //设置图片
                iv_process.setImageResource(R.mipmap.process5_5);
                //第一个圆圈状态和时间设置
                status1.setTextColor(Color.parseColor("#333333"));
                // Every reached step shows its own entry's time through getDate. An entry without
                // a time shows as empty text.
                time1.setVisibility(View.VISIBLE);
                time1.setText(getDate(item.getTrackList().get(0).getCreateTime()));

                //第二个圆圈状态和时间设置
                status2.setTextColor(Color.parseColor("#333333"));
                time2.setVisibility(View.VISIBLE);
                time2.setText(getDate(item.getTrackList().get(1).getCreateTime()));

                //第三个圆圈状态和时间设置
                status3.setTextColor(Color.parseColor("#333333"));
                time3.setVisibility(View.VISIBLE);
                time3.setText(getDate(item.getTrackList().get(2).getCreateTime()));

                //第四个圆圈状态和时间设置
                status4.setTextColor(Color.parseColor("#333333"));
                time4.setVisibility(View.VISIBLE);
                time4.setText(getDate(item.getTrackList().get(3).getCreateTime()));

                //第五个圆圈状态和时间设置
                status5.setTextColor(Color.parseColor("#333333"));
                time5.setVisibility(View.VISIBLE);
                time5.setText(getDate(item.getTrackList().get(4).getCreateTime()));

            } else if (item.getTrackList().get(3).getCreateTime() != null && !item.getTrackList().get(3).getCreateTime().equals("")) {//已卸货
                //设置图片
                iv_process.setImageResource(R.mipmap.process5_4);
                //第一个圆圈状态和时间设置
                status1.setTextColor(Color.parseColor("#333333"));
                time1.setVisibility(View.VISIBLE);
                time1.setText(getDate(item.getTrackList().get(0).getCreateTime()));

                //第二个圆圈状态和时间设置
                status2.setTextColor(Color.parseColor("#333333"));
                time2.setVisibility(View.VISIBLE);
                time2.setText(getDate(item.getTrackList().get(1).getCreateTime()));

                //第三个圆圈状态和时间设置
                status3.setTextColor(Color.parseColor("#333333"));
                time3.setVisibility(View.VISIBLE);
                time3.setText(getDate(item.getTrackList().get(2).getCreateTime()));

                //第四个圆圈状态和时间设置
                status4.setTextColor(Color.parseColor("#333333"));
                time4.setVisibility(View.VISIBLE);
                time4.setText(getDate(item.getTrackList().get(3).getCreateTime()));


                //第五个圆圈状态和时间设置
                status5.setTextColor(Color.parseColor("#999999"));
                // INVISIBLE keeps the view's space, unlike GONE, so hidden times leave the row's
                // layout unchanged.
                time5.setVisibility(View.INVISIBLE);

            } else if (item.getTrackList().get(2).getCreateTime() != null && !item.getTrackList().get(2).getCreateTime().equals("")) {//装货完成
                //设置图片
                iv_process.setImageResource(R.mipmap.process5_3);

                //第一个圆圈状态和时间设置
                status1.setTextColor(Color.parseColor("#333333"));
                time1.setVisibility(View.VISIBLE);
                time1.setText(getDate(item.getTrackList().get(0).getCreateTime()));

                //第二个圆圈状态和时间设置
                status2.setTextColor(Color.parseColor("#333333"));
                time2.setVisibility(View.VISIBLE);
                time2.setText(getDate(item.getTrackList().get(1).getCreateTime()));

                //第三个圆圈状态和时间设置
                status3.setTextColor(Color.parseColor("#333333"));
                time3.setVisibility(View.VISIBLE);
                time3.setText(getDate(item.getTrackList().get(2).getCreateTime()));

                //第四个圆圈状态和时间设置
                status4.setTextColor(Color.parseColor("#999999"));
                time4.setVisibility(View.INVISIBLE);

                //第五个圆圈状态和时间设置
                status5.setTextColor(Color.parseColor("#999999"));
                time5.setVisibility(View.INVISIBLE);

            } else if (item.getTrackList().get(1).getCreateTime() != null && !item.getTrackList().get(1).getCreateTime().equals("")) {//订单确认
                //设置图片
                iv_process.setImageResource(R.mipmap.process5_2);
                //第一个圆圈状态和时间设置
                status1.setTextColor(Color.parseColor("#333333"));
                time1.setVisibility(View.VISIBLE);
                time1.setText(getDate(item.getTrackList().get(0).getCreateTime()));
                //第二个圆圈状态和时间设置
                status2.setTextColor(Color.parseColor("#333333"));
                time2.setVisibility(View.VISIBLE);
                time2.setText(getDate(item.getTrackList().get(1).getCreateTime()));

                //第三个圆圈状态和时间设置
                status3.setTextColor(Color.parseColor("#999999"));
                time3.setVisibility(View.INVISIBLE);

                //第四个圆圈状态和时间设置
                status4.setTextColor(Color.parseColor("#999999"));
                time4.setVisibility(View.INVISIBLE);

                //第五个圆圈状态和时间设置
                status5.setTextColor(Color.parseColor("#999999"));
                time5.setVisibility(View.INVISIBLE);
            } else {     //订单确认中
                //设置图片
                iv_process.setImageResource(R.mipmap.process5_1);

                //第一个圆圈状态和时间设置
                status1.setTextColor(Color.parseColor("#333333"));
                time1.setVisibility(View.VISIBLE);
                time1.setText(getDate(item.getTrackList().get(0).getCreateTime()));

                //第二个圆圈状态和时间设置
                status2.setTextColor(Color.parseColor("#999999"));
                time2.setVisibility(View.INVISIBLE);
                //第三个圆圈状态和时间设置
                status3.setTextColor(Color.parseColor("#999999"));

                time3.setVisibility(View.INVISIBLE);
                //第四个圆圈状态和时间设置
                status4.setTextColor(Color.parseColor("#999999"));
                time4.setVisibility(View.INVISIBLE);
                //第五个圆圈状态和时间设置
                status5.setTextColor(Color.parseColor("#999999"));
                time5.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // Only the failing branch's remaining progress updates are skipped. The text fields
            // above were already set.
            LogUtils.w("aaaa" + e.getLocalizedMessage());
        }

    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string with the default locale and time zone, then reformats
     * it with DateUtils' NYR_THREE pattern. Null, empty or unparsable input returns an empty
     * string, and a parse failure also prints its stack trace.
     */
    public String getDate(String orderDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = "";
        if (orderDate != null && !orderDate.equals("")) {
            try {
                formattedDate = DateUtils.DateToStringTwo(dateFormat.parse(orderDate), DateUtils.DATE_TO_STRING_NYR_PATTERN_THREE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return formattedDate;

    }

    /**
     * Returns the adapter's own list. A caller that changes it alters the check marks from the
     * next bind on.
     */
    public List<String> getIds() {
        return ids;
    }

    /**
     * Toggles membership, so an id is never stored twice. Example: an empty list with
     * setSelId("A") becomes [A], and a second call empties it again.
     */
    public void setSelId(String id){
        if (ids.contains(id)) {
            ids.remove(id);
        } else {
            ids.add(id);
        }
        // Every row is rebound because the position of the toggled order is not known here.
        notifyDataSetChanged();
    }
}
