/*
 * Lists map locations with the name and the city followed by the detail address, marking at most
 * one row as selected. The caller sets the selected position, and each bind compares it with the
 * row's layout position to show or hide the marker.
 */
package com.zaldavik.adapter.manage;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.utils.map.LocationInfo;

import java.util.List;

public class MapLocationChooseListAdapter extends BaseItemDraggableAdapter<LocationInfo, BaseViewHolder> {

    /**
     * -1 means no row is selected, because layout positions start at 0.
     */
    private int selPosition = -1;

    public MapLocationChooseListAdapter(List<LocationInfo> data) {
        super(R.layout.item_management_contact_choose_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationInfo model) {

        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_name, model.getName());
        helper.setText(R.id.tv_detail_address, model.cityName + model.detailAddress);

        View view = helper.getView(R.id.iv_sel_location);
        if (selPosition == position) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }

    }

    public void setSelPosition(int position) {
        this.selPosition = position;
        // The whole list is rebound so the old selection's marker is hidden at the same time the
        // new one is shown.
        notifyDataSetChanged();
    }
}
