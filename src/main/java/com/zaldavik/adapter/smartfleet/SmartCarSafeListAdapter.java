/*
 * Shows a truck's safety events as a draggable timeline, with each row giving the event time, the
 * event name and the speed at that moment.
 */
package com.zaldavik.adapter.smartfleet;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.TruckEventModelItem;

import java.util.List;

public class SmartCarSafeListAdapter extends BaseItemDraggableAdapter<TruckEventModelItem, BaseViewHolder> {
    private int size;

    public SmartCarSafeListAdapter(List<TruckEventModelItem> data) {
        super(R.layout.item_smart_car_safe_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TruckEventModelItem item) {
        helper.setText(R.id.tv_safe_time, item.getCreateTm());
        helper.setText(R.id.tv_safe_title, item.getEventName());
        // The speed gets a km/h suffix after a fixed prefix, for example speed 60 gives
        // 当时车速60km/h.
        helper.setText(R.id.tv_safe_speed, "当时车速" + (item.getSpeed() + "km/h"));
        // The connector line above the node is hidden for the first row only, so the timeline
        // starts at the top entry. The check runs on every bind, so recycled rows are reset.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.view_line2, false);
        } else {
            helper.setVisible(R.id.view_line2, true);
        }
    }

    /**
     * Stores the size and asks for every row to be rebound.
     */
    public void setSize(int size){
        this.size = size;
        notifyDataSetChanged();
    }
}
