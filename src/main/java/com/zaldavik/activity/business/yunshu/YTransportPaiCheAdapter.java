/*
 * Fills each row of a dispatch list with its position, car number, company name and a five-step
 * progress track. convert reads the order's track list and looks for the furthest step with a
 * non-empty creation time, checking step five first and working back to step two; step one is the
 * fallback. Steps already reached get dark text and a visible time, and later steps get grey text
 * with the time hidden. The matching progress image is set as well. getDate turns each stored time
 * string into the display pattern for those time views.
 */
package com.zaldavik.activity.business.yunshu;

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
import java.util.List;

public class YTransportPaiCheAdapter extends BaseQuickAdapter<DisPatchOrderModel, BaseViewHolder> {
    /**
     * Each row is inflated from _item_paiche_plan, and the given list becomes the adapter's data.
     */
    public YTransportPaiCheAdapter(List<DisPatchOrderModel> data) {
        super(R.layout._item_paiche_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisPatchOrderModel item) {
        // All views are looked up before the try so that the catch block can still reset them when
        // reading the track list fails.
        TextView tv_index = helper.getView(R.id.left_text);
        TextView tv_car = helper.getView(R.id.tv_car);
        TextView tv_ent_name = helper.getView(R.id.tv_company_name);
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
        // Adapter positions start at 0, so the first row shows 1.
        tv_index.setText((helper.getAdapterPosition() + 1) + "");
        tv_car.setText(item.getCarNum() + "");
        tv_ent_name.setText(item.getEntName() + "");


        // Any list shorter than five entries, or a null list, throws here and is caught below; the
        // row's progress image, labels and times are then cleared.
        try {
            List<DisPatchOrderModel.TrackListEntity> trackList = item.getTrackList();
            String status5 = trackList.get(4).getCreateTime();
            // The five entries are taken once and reused by every branch below, so each branch
            // only decides colour, visibility and image.
            DisPatchOrderModel.TrackListEntity trackListEntity1 = trackList.get(0);
            DisPatchOrderModel.TrackListEntity trackListEntity2 = trackList.get(1);
            DisPatchOrderModel.TrackListEntity trackListEntity3 = trackList.get(2);
            DisPatchOrderModel.TrackListEntity trackListEntity4 = trackList.get(3);
            DisPatchOrderModel.TrackListEntity trackListEntity5 = trackList.get(4);

            // A time on step five means every step has been reached, so all five labels are dark
            // and all five times are shown. The early return keeps the lower checks from
            // overwriting this.
            if (StringUtils.isNotEmpty(status5)) {//处于第五阶
                iv_process.setImageResource(R.mipmap.process5_5);
                tv_status1.setTextColor(Color.parseColor("#333333"));
                tv_status1.setText(trackListEntity1.getLabel());
                tv_time1.setVisibility(View.VISIBLE);
                tv_time1.setText(getDate(trackListEntity1.getCreateTime()));

                tv_status2.setTextColor(Color.parseColor("#333333"));
                tv_status2.setText(trackListEntity2.getLabel());
                tv_time2.setVisibility(View.VISIBLE);
                tv_time2.setText(getDate(trackListEntity2.getCreateTime()));

                tv_status3.setTextColor(Color.parseColor("#333333"));
                tv_status3.setText(trackListEntity3.getLabel());
                tv_time3.setVisibility(View.VISIBLE);
                tv_time3.setText(getDate(trackListEntity3.getCreateTime()));

                tv_status4.setTextColor(Color.parseColor("#333333"));
                tv_status4.setText(trackListEntity4.getLabel());
                tv_time4.setVisibility(View.VISIBLE);
                tv_time4.setText(getDate(trackListEntity4.getCreateTime()));

                tv_status5.setTextColor(Color.parseColor("#333333"));
                tv_status5.setText(trackListEntity5.getLabel());
                tv_time5.setVisibility(View.VISIBLE);
                tv_time5.setText(getDate(status5));
                return;
            }

            // The checks run from the last step to the first, so the highest step with a time
            // decides the state. For example, if steps 1–3 have times and steps 4–5 do not, steps
            // 5 and 4 fail and step 3 matches: the row gets process5_3, labels 1–3 are dark with
            // times, and labels 4–5 are grey with hidden times. Earlier steps' times are not
            // checked; an empty one just shows as an empty string from getDate.
            String status4 = trackList.get(3).getCreateTime();
            if (StringUtils.isNotEmpty(status4)) {//处于第四阶
                iv_process.setImageResource(R.mipmap.process5_4);
                tv_status1.setTextColor(Color.parseColor("#333333"));
                tv_status1.setText(trackListEntity1.getLabel());
                tv_time1.setVisibility(View.VISIBLE);
                tv_time1.setText(getDate(trackListEntity1.getCreateTime()));

                tv_status2.setTextColor(Color.parseColor("#333333"));
                tv_status2.setText(trackListEntity2.getLabel());
                tv_time2.setVisibility(View.VISIBLE);
                tv_time2.setText(getDate(trackListEntity2.getCreateTime()));

                tv_status3.setTextColor(Color.parseColor("#333333"));
                tv_status3.setText(trackListEntity3.getLabel());
                tv_time3.setVisibility(View.VISIBLE);
                tv_time3.setText(getDate(trackListEntity3.getCreateTime()));

                tv_status4.setTextColor(Color.parseColor("#333333"));
                tv_status4.setText(trackListEntity4.getLabel());
                tv_time4.setVisibility(View.VISIBLE);
                tv_time4.setText(getDate(trackListEntity4.getCreateTime()));

                // A step not yet reached still shows its label but in grey. Its time view is made
                // INVISIBLE rather than GONE, so the row keeps its layout.
                tv_status5.setTextColor(Color.parseColor("#999999"));
                tv_status5.setText(trackListEntity5.getLabel());
                tv_time5.setVisibility(View.INVISIBLE);
                return;
            }


            String status3 = trackList.get(2).getCreateTime();
            if (StringUtils.isNotEmpty(status3)) {//处于第三阶
                iv_process.setImageResource(R.mipmap.process5_3);
                tv_status1.setTextColor(Color.parseColor("#333333"));
                tv_status1.setText(trackListEntity1.getLabel());
                tv_time1.setVisibility(View.VISIBLE);
                tv_time1.setText(getDate(trackListEntity1.getCreateTime()));

                tv_status2.setTextColor(Color.parseColor("#333333"));
                tv_status2.setText(trackListEntity2.getLabel());
                tv_time2.setVisibility(View.VISIBLE);
                tv_time2.setText(getDate(trackListEntity2.getCreateTime()));

                tv_status3.setTextColor(Color.parseColor("#333333"));
                tv_status3.setText(trackListEntity3.getLabel());
                tv_time3.setVisibility(View.VISIBLE);
                tv_time3.setText(getDate(trackListEntity3.getCreateTime()));

                tv_status4.setTextColor(Color.parseColor("#999999"));
                tv_status4.setText(trackListEntity4.getLabel());
                tv_time4.setVisibility(View.INVISIBLE);

                tv_status5.setTextColor(Color.parseColor("#999999"));
                tv_status5.setText(trackListEntity5.getLabel());
                tv_time5.setVisibility(View.INVISIBLE);
                return;
            }

            String status2 = trackList.get(1).getCreateTime();
            if (StringUtils.isNotEmpty(status2)) {//处于第二阶段
                iv_process.setImageResource(R.mipmap.process5_2);
                tv_status1.setTextColor(Color.parseColor("#333333"));
                tv_status1.setText(trackListEntity1.getLabel());
                tv_time1.setVisibility(View.VISIBLE);
                tv_time1.setText(getDate(trackListEntity1.getCreateTime()));

                tv_status2.setTextColor(Color.parseColor("#333333"));
                tv_status2.setText(trackListEntity2.getLabel());
                tv_time2.setVisibility(View.VISIBLE);
                tv_time2.setText(getDate(trackListEntity2.getCreateTime()));

                tv_status3.setTextColor(Color.parseColor("#999999"));
                tv_status3.setText(trackListEntity3.getLabel());
                tv_time3.setVisibility(View.INVISIBLE);

                tv_status4.setTextColor(Color.parseColor("#999999"));
                tv_status4.setText(trackListEntity4.getLabel());
                tv_time4.setVisibility(View.INVISIBLE);

                tv_status5.setTextColor(Color.parseColor("#999999"));
                tv_status5.setText(trackListEntity5.getLabel());
                tv_time5.setVisibility(View.INVISIBLE);
                return;
            }

            //处于第一阶段
            iv_process.setImageResource(R.mipmap.process5_1);
            // This point is reached when steps 2–5 all have empty times, whether or not step 1 has
            // one. Step 1 is shown as reached anyway.
            tv_status1.setTextColor(Color.parseColor("#333333"));
            tv_status1.setText(trackListEntity1.getLabel());
            tv_time1.setVisibility(View.VISIBLE);
            tv_time1.setText(getDate(trackListEntity1.getCreateTime()));

            tv_status2.setTextColor(Color.parseColor("#999999"));
            tv_status2.setText(trackListEntity2.getLabel());
            tv_time2.setVisibility(View.INVISIBLE);

            tv_status3.setTextColor(Color.parseColor("#999999"));
            tv_status3.setText(trackListEntity3.getLabel());
            tv_time3.setVisibility(View.INVISIBLE);

            tv_status4.setTextColor(Color.parseColor("#999999"));
            tv_status4.setText(trackListEntity4.getLabel());
            tv_time4.setVisibility(View.INVISIBLE);

            tv_status5.setTextColor(Color.parseColor("#999999"));
            tv_status5.setText(trackListEntity5.getLabel());
            tv_time5.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            // Rows are recycled, so without this reset a failed bind would keep the image, labels
            // and times of the order shown there before.
            iv_process.setImageDrawable(null);
            for (TextView tv : new TextView[]{tv_status1, tv_status2, tv_status3, tv_status4, tv_status5}) {
                tv.setText("");
            }
            for (TextView tv : new TextView[]{tv_time1, tv_time2, tv_time3, tv_time4, tv_time5}) {
                tv.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Returns "" for a null or empty input, and also when the text does not parse with the pattern
     * below. In that case the ParseException is printed and the initial "" is kept.
     */
    public String getDate(String date) {
        // A new SimpleDateFormat is built on each call, so no formatter state is shared between
        // calls.
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateNYRSZ = "";
        if (date != null) {
            if (!date.equals("")) {
                try {
                    // The parsed Date is formatted again with the DateUtils pattern constant, so
                    // the stored full timestamp and the shown text can differ in layout.
                    dateNYRSZ = DateUtils.DateToStringTwo(format1.parse(date), DateUtils.DATE_TO_STRING_NYR_PATTERN_THREE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }
        return dateNYRSZ;
    }
}
