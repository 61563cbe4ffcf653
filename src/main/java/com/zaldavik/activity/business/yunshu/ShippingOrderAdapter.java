/*
 * Binds each TransportOrderModel to one row of the item_zijiandingdan layout for the order list.
 * convert fills the transport number, creation and loading times with suffixes, load and unload
 * names, product and amount. It shows the status text in a color chosen by the numeric status.
 */
package com.zaldavik.activity.business.yunshu;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.TransportOrderModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class ShippingOrderAdapter extends BaseQuickAdapter<TransportOrderModel,BaseViewHolder> {
    public ShippingOrderAdapter(  List<TransportOrderModel> data) {
        super(R.layout.item_zijiandingdan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransportOrderModel item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_createdate = helper.getView(R.id.tv_createdate);
        TextView tv_start = helper.getView(R.id.tv_start);
        TextView tv_end = helper.getView(R.id.tv_end);
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_product = helper.getView(R.id.tv_product);
        TextView tv_amount = helper.getView(R.id.tv_amount);
        TextView tv_loaddate = helper.getView(R.id.tv_loaddate);
        tv_name.setText(item.getTranNum());
        tv_createdate.setText(item.getCreateTime()+"创建");
        tv_start.setText(item.getLoadName());
        tv_end.setText(item.getUnloadName());
        // The status name is used as the text unless the switch below replaces it.
        String stateStr = "";
        stateStr += item.getStatusName();
        // Statuses 1 and 2 share one color and both show the fixed text "待委托" instead of the
        // status name. Statuses 6 and 8 each get their own color with the name kept. Any other
        // status uses a default color.
        switch (item.getStatus()){
            case 1:
            case 2:
                stateStr = "待委托";
                tv_state.setTextColor(Color.parseColor("#ffff4444"));
                break;
            case 6:
                tv_state.setTextColor(Color.parseColor("#0476FF"));
                break;
            case 8:
                tv_state.setTextColor(Color.parseColor("#C6C6C6"));
                break;
            default:
                tv_state.setTextColor(Color.parseColor("#4fb986"));
                break;
        }
        tv_state.setText(stateStr);
        // An empty product name is shown as an empty string.
        tv_product.setText(StringUtils.isEmpty(item.getMediName())?"":item.getMediName());
        // If reading the amount throws, the row shows "0.00吨" instead.
        try {
            tv_amount.setText(item.getAmount() + "");
        }catch (Exception ex){
            tv_amount.setText("0.00吨");
        }
        tv_loaddate.setText(item.getLoadTime()+"装货");
    }
}
