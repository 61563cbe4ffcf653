/*
 * Binds transport orders into selectable rows for a map filter. Each row shows the creator,
 * creation time, route, status, goods, amount and load time. A check mark comes from a list of
 * selected order ids that setSelId toggles, rebinding every row. getIds hands that same list to
 * callers.
 */
package com.zaldavik.adapter.smartfleet;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.TransportOrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrderTicketFilterOnMap3Adapter extends BaseQuickAdapter<TransportOrderModel, BaseViewHolder> {

  /**
   * Selected order ids, matched against getId of each item. The list keeps selections across data
   * changes.
   */
  private List<String> ids = new ArrayList<>();

  public OrderTicketFilterOnMap3Adapter(List<TransportOrderModel> data) {
    super(R.layout.item_zijiandingdan_for_map, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, final TransportOrderModel item) {
    TextView tvName = helper.getView(R.id.tv_name);
    TextView tvCreateDate = helper.getView(R.id.tv_createdate);
    TextView tvStart = helper.getView(R.id.tv_start);
    TextView tvEnd = helper.getView(R.id.tv_end);
    TextView tvStatus = helper.getView(R.id.tv_status);
    TextView tvProduct = helper.getView(R.id.tv_product);
    TextView tvCount = helper.getView(R.id.tv_title);
    TextView tvLoadTime = helper.getView(R.id.tv_loaddate);
    String id = item.getId();
    if (ids.contains(id)) {
      helper.setImageResource(R.id.iv_check, R.mipmap.iv_status_four_checked);
    } else {
      helper.setImageResource(R.id.iv_check, R.mipmap.iv_right_un_checked);
    }

    tvName.setText(item.getCreateByName());
    tvCreateDate.setText(item.getCreateTime() + "创建");
    tvStart.setText(item.getLoadName());
    tvEnd.setText(item.getUnloadName());

    // Status codes 1 and 2 both replace the status name with one fixed label. Any other code shows
    // getStatusName as given.
    String status = "" + item.getStatusName();
    switch (item.getStatus()) {
      case 1:
      case 2:
        status = "待委托";
        break;
    }
    tvStatus.setText(status);
    tvProduct.setText(item.getMediName());
    try {
      // The amount is shown with no unit. Only the fallback text in the catch carries the ton
      // suffix.
      tvCount.setText(item.getAmount() + "");
    } catch (Exception e) {
      tvCount.setText("0.00吨");
    }
    tvLoadTime.setText(item.getLoadTime() + "装货");
  }
  /**
   * Returns the live selection list, not a copy.
   */
  public List<String> getIds() {
    return ids;
  }

  /**
   * Adds the id if absent and removes it if present, then rebinds all rows so the check marks
   * match.
   */
  public void setSelId(String id) {
    if (ids.contains(id)) {
      ids.remove(id);
    } else {
      ids.add(id);
    }
    notifyDataSetChanged();
  }

}
