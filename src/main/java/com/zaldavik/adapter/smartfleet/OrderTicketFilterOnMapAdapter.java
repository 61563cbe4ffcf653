/*
 * Binds commission orders into a selectable list shown over a map. The chosen order ids are kept
 * in a list, and each row reads that list when it binds to pick a checked or unchecked icon.
 * Callers toggle a row through setSelId, which rebinds every row so the icons follow the
 * selection. They read the current choice back through getIds.
 */
package com.zaldavik.adapter.smartfleet;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.CommissionOrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrderTicketFilterOnMapAdapter extends BaseQuickAdapter<CommissionOrderModel, BaseViewHolder> {
    /**
     * Ids of the selected orders, compared with equals. setSelId keeps each id at most once,
     * because an id that is already present is removed instead of added again.
     */
    private List<String> ids = new ArrayList<>();

    public OrderTicketFilterOnMapAdapter(List<CommissionOrderModel> data) {
        super(R.layout.item_order_ticker_filter_on_map, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionOrderModel item) {
        String id = item.getId();
        // The icon is decided from ids on every bind, so a recycled row never keeps the icon of
        // the order it showed before.
        if (ids.contains(id)) {
            helper.setImageResource(R.id.iv_check, R.mipmap.iv_status_four_checked);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.iv_right_un_checked);
        }
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvStartAddress = helper.getView(R.id.tv_start_address);
        TextView tvEndAddress = helper.getView(R.id.tv_end_address);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvProduct = helper.getView(R.id.tv_product);
        TextView tvAmount = helper.getView(R.id.tv_amount);
        TextView tvLoadtime = helper.getView(R.id.tv_loadtime);
        TextView tvCreate = helper.getView(R.id.tv_create);

        tvName.setText(item.getEntrNum());
        tvDate.setText((item.getCreateTime() == null ? "" : item.getCreateTime() + "指派"));
        tvStartAddress.setText((item.getLoadName() == null ? "" : item.getLoadName()));
        tvEndAddress.setText((item.getUnloadName() == null ? "" : item.getUnloadName()));

        // 状态名称默认取statusName，已知状态码按状态码覆盖
        String statusStr = "";
        statusStr = statusStr + item.getStatusName();
        // Example: status 3 shows 待派车 whatever statusName holds, while a status outside 1 to 4
        // keeps the statusName text built above.
        switch (item.getStatus()) {
            case 1:
                statusStr = "待接单";
                break;
            case 2:
            case 3:
                statusStr = "待派车";
                break;
            case 4:
                statusStr = "运输中";
                break;
        }
        tvStatus.setText(statusStr);

        tvProduct.setText((item.getMediName() == null ? "" : item.getMediName()));
        // The amount is shown with two decimals and the ton suffix, for example 12.5 becomes
        // 12.50吨.
        tvAmount.setText(String.format("%.2f", item.getAmount()) +  "吨");
        tvLoadtime.setText((item.getLoadTime() == null ? "" : item.getLoadTime() + "装货"));
        // Only a null order-by name blanks this field; the shown text uses only the order time.
        tvCreate.setText((item.getOrderByName() == null ? "" : item.getOrderTime() + "确认接单"));

    }

    /**
     * Returns the selection list itself, not a copy, so changes made through it alter what the
     * rows show on their next bind.
     */
    public List<String> getIds() {
        return ids;
    }

    public void setSelId(String id) {
        if (ids.contains(id)) {
            ids.remove(id);
        } else {
            ids.add(id);
        }
        notifyDataSetChanged();
    }
}
