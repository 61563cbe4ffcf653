/*
 * Binds capacity notices into a draggable list, where each row shows the notice time, update time,
 * start and end places, route count, total, occupied and available tonnage, car count and
 * transport type. Blank model fields fall back to empty text or zero placeholders before a unit
 * suffix is appended. As in the other message adapters, newMessageNum, changed through
 * setNewMessageNum, chooses the one row that shows the history label.
 */
package com.zaldavik.adapter.message;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class MessageCarSourceListAdapter extends BaseItemDraggableAdapter<NoticeCommonListItemModel, BaseViewHolder> {
    private int newMessageNum = 0;

    public MessageCarSourceListAdapter(List<NoticeCommonListItemModel> data) {
        super(R.layout.item_message_shipper_car_source, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeCommonListItemModel item) {
        // The label is decided before any item field is read: position 0 when there are no new
        // notices, position 3 when newMessageNum is 4, hidden elsewhere.
        if (newMessageNum == 0 && helper.getAdapterPosition() == 0) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else if (newMessageNum > 0 && helper.getAdapterPosition() == newMessageNum - 1) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_history_word).setVisibility(View.GONE);
        }

        String time = StringUtils.isNotBlank(item.getNoticeCreateTime()) ? item.getNoticeCreateTime() : "";
        // Province and city are later joined with no separator, so a blank city leaves only the
        // province.
        String provinceStart = StringUtils.isNotBlank(item.getBeginProvince()) ? item.getBeginProvince() : "";
        String cityStart = StringUtils.isNotBlank(item.getBeginCity()) ? item.getBeginCity() : "";
        String provinceEnd = StringUtils.isNotBlank(item.getEndProvince()) ? item.getEndProvince() : "";
        String cityEnd = StringUtils.isNotBlank(item.getEndCity()) ? item.getEndCity() : "";

        // Capacity figures default to "0.0" and counts to "0"; a blank total, for example, is
        // shown as 0.0 followed by the ton suffix.
        String capacity = StringUtils.isNotBlank(item.getTotalCapacity()) ? item.getTotalCapacity() : "0.0";
        String occupation = StringUtils.isNotBlank(item.getOccupationCapacity()) ? item.getOccupationCapacity() : "0.0";
        String availableCapacity = StringUtils.isNotBlank(item.getAvailableCapacity()) ? item.getAvailableCapacity() : "0.0";

        String numCar = StringUtils.isNotBlank(item.getCarNum()) ? item.getCarNum() : "0";
        // The transport type name also falls back to "0", not to empty text.
        String goodsType = StringUtils.isNotBlank(item.getTransportTypeName()) ? item.getTransportTypeName() : "0";
        String routeNum = StringUtils.isNotBlank(item.getLineCount()) ? item.getLineCount() : "0";

        String updateTime = StringUtils.isNotBlank(item.getCapacityUpdateTime()) ? item.getCapacityUpdateTime() : "";
        helper.setText(R.id.tv_notice_time, time);

        helper.setText(R.id.tv_update_date, updateTime + "更新");
        helper.setText(R.id.tv_start, provinceStart + cityStart);
        helper.setText(R.id.tv_end, provinceEnd + cityEnd);
        helper.setText(R.id.tv_route_num, "共" + routeNum + "路线");

        helper.setText(R.id.tv_total_trans, capacity + "吨");
        helper.setText(R.id.tv_occupy_trans, occupation + "吨");
        helper.setText(R.id.tv_now_trans, availableCapacity + "吨");

        helper.setText(R.id.tv_num_car, numCar + "辆");
        helper.setText(R.id.tv_goods_type, goodsType);
    }

    public void setNewMessageNum(int newMessageNum) {
        this.newMessageNum = newMessageNum;
        // Rebinds all rows so the history label moves to its new position.
        notifyDataSetChanged();
    }
}
