/*
 * Draws an order's tracking nodes as a vertical timeline. Each item's multi-item type picks a
 * plain node layout (0) or one with a horizontal strip of photos (1). Connector lines above and
 * below a node are hidden or shown by its position. A node whose createTime is non-empty draws in
 * the selected state. For type 1, the comma-separated photo paths go to a new NodeImageAdapter on
 * the node's own RecyclerView.
 */
package com.zaldavik.adapter.smartfleet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.CarMonitorInfoModel;
import com.zaldavik.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

public class CarOnMapOrderStatusAdapter extends BaseMultiItemQuickAdapter<CarMonitorInfoModel.TrackListModel, BaseViewHolder> {
  public CarOnMapOrderStatusAdapter(List<CarMonitorInfoModel.TrackListModel> data) {
    super(data);
    // The type each item reports selects the layout. Both layouts must contain the line, icon,
    // name and time views that convert looks up for every type.
    addItemType(0, R.layout.item_order_node);
    addItemType(1, R.layout.item_order_node_image);
  }

  @Override
  protected void convert(BaseViewHolder helper, CarMonitorInfoModel.TrackListModel item) {
    // The layout position drives only the visibility of the connector lines.
    int position = helper.getLayoutPosition();
    int type = helper.getItemViewType();
    View view1 = helper.getView(R.id.view_line1);
    View view2 = helper.getView(R.id.view_line2);
    ImageView iconView = helper.getView(R.id.iv_node);

    TextView tvLable = helper.getView(R.id.tv_node_name);
    TextView tvTime = helper.getView(R.id.tv_time);

    String label = item.label;
    switch (type) {
      case 0:
        // The first node hides its upper connector, so the timeline starts at that node.
        if (position == 0) {
          view1.setVisibility(View.INVISIBLE);
        } else {
          view1.setVisibility(View.VISIBLE);
        }
        if (position == mData.size()) {
          view2.setVisibility(View.INVISIBLE);
        } else {
          view2.setVisibility(View.VISIBLE);
        }
        tvLable.setText(label);
        tvTime.setText(item.createTime);
        // The selected state marks a reached node through the views' state drawables and colors.
        // Null or empty createTime counts as not reached.
        if (StringUtils.isNotEmpty(item.createTime)) {
          tvLable.setSelected(true);
          tvTime.setSelected(true);
          iconView.setSelected(true);
        } else {
          tvLable.setSelected(false);
          tvTime.setSelected(false);
          iconView.setSelected(false);
        }
        break;
      case 1:
        if (position == 0) {
          view1.setVisibility(View.INVISIBLE);
        } else {
          view1.setVisibility(View.VISIBLE);
        }
        if (position == mData.size()) {
          view2.setVisibility(View.INVISIBLE);
        } else {
          view2.setVisibility(View.VISIBLE);
        }
        tvLable.setText(label);
        tvTime.setText(item.createTime);
        if (StringUtils.isNotEmpty(item.createTime)) {
          tvLable.setSelected(true);
          tvTime.setSelected(true);
          iconView.setSelected(true);
        } else {
          tvLable.setSelected(false);
          tvTime.setSelected(false);
          iconView.setSelected(false);
        }
        RecyclerView rvImage = helper.getView(R.id.rv_image);
        // Each bind creates a new layout manager and adapter, so a recycled holder never shows
        // another node's photos.
        rvImage.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // Example: a filePath of "a.jpg,b.jpg" gives two entries and a path without commas gives
        // one. Arrays.asList returns a fixed-size list.
        List<String> images = Arrays.asList(item.ticket.filePath.split(","));
        NodeImageAdapter nodeImageAdapter = new NodeImageAdapter(images);
        rvImage.setAdapter(nodeImageAdapter);
        break;
    }
  }
}
