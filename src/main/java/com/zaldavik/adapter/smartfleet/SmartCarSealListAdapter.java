/*
 * Shows a truck's seal events as a draggable timeline. Each row gives the event name together with
 * the open and close times, each time behind a fixed label.
 */
package com.zaldavik.adapter.smartfleet;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.TruckEventModelItem;

import java.util.List;

public class SmartCarSealListAdapter extends BaseItemDraggableAdapter<TruckEventModelItem, BaseViewHolder> {

    private int size;

    public SmartCarSealListAdapter(List<TruckEventModelItem> data) {
        super(R.layout.item_smart_car_seal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TruckEventModelItem item) {
        helper.setText(R.id.tv_safe_time, item.getEventName());

        // The close and open times are shown after their labels as returned, with no formatting of
        // their own.
        helper.setText(R.id.tv_time_close, "关闭时间：" + item.getEndTm());
        helper.setText(R.id.tv_time_open, "开启时间：" + item.getStartTm());

        // Only the first row hides its upper connector line, and this is set on every bind so
        // recycled rows don't keep the wrong state.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.view_line2, false);
        } else {
            helper.setVisible(R.id.view_line2, true);
        }
        // The view with the scroll id from the dialog library's resources is set to GONE on each
        // bind, so it takes no space in any row.
        helper.getView(com.dou361.dialogui.R.id.scroll).setVisibility(View.GONE);
    }


    /**
     * Stores the size and asks for every row to be rebound.
     */
    public void setSize(int size) {
        this.size = size;
        notifyDataSetChanged();
    }
}
