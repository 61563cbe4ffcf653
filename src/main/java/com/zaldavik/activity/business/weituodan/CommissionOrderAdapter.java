/*
 * Binds each CommissionOrderModel in the list to one row of the _item_commission_order layout.
 * BaseQuickAdapter calls convert for each row it shows. There, null text fields become empty
 * strings, and the status label's wording and color are chosen from the numeric status.
 */
package com.zaldavik.activity.business.weituodan;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.CommissionOrderModel;

import java.util.List;

public class CommissionOrderAdapter extends BaseQuickAdapter<CommissionOrderModel, BaseViewHolder> {
    /**
     * The list becomes the adapter's data, and the layout id fixes which row view convert fills.
     */
    public CommissionOrderAdapter(List<CommissionOrderModel> data) {
        super(R.layout._item_commission_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionOrderModel item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_start_addresst = helper.getView(R.id.tv_start_address);
        TextView tv_end_address = helper.getView(R.id.tv_end_address);
        TextView tv_statu = helper.getView(R.id.tv_statu);
        TextView tv_product = helper.getView(R.id.tv_product);
        TextView tv_amount = helper.getView(R.id.tv_amount);
        TextView tv_loadtime = helper.getView(R.id.tv_loadtime);
        TextView tv_create = helper.getView(R.id.tv_create);

        tv_name.setText(item.getEntrNum());
        tv_date.setText(item.getCreateTime() == null ? "" : item.getCreateTime() + "指派");
        tv_start_addresst.setText(item.getLoadName() ==null ? "":item.getLoadName());
        tv_end_address.setText(item.getUnloadName() == null ? "" : item.getUnloadName());
        // The label starts as the status name, and string concatenation turns a null name into the
        // text null.
        String statusText = "";
        statusText += item.getStatusName();
        int status = item.getStatus();
        // Codes 1 to 4 replace that name with fixed text and a color. Codes 6, 7 and 9 keep the
        // name in grey, and any other code keeps it in blue. For example, status 3 shows 待派车 in
        // orange.
        switch (status) {
            case 1:
                tv_statu.setTextColor(Color.parseColor("#ffff4444"));
                statusText = "待接单";
                break;
            case 2:
            case 3:
                tv_statu.setTextColor(Color.parseColor("#FF8000"));
                statusText = "待派车";
                break;
            case 4:
                tv_statu.setTextColor(Color.parseColor("#4fb986"));
                statusText = "运输中";
                break;
            case 6:
            case 7:
            case 9:
                tv_statu.setTextColor(Color.parseColor("#C6C6C6"));
                break;
            default:
                tv_statu.setTextColor(Color.parseColor("#0476FF"));
                break;
        }
        tv_statu.setText(statusText);
        tv_product.setText(item.getMediName() == null ? "" : item.getMediName());
        tv_amount.setText(item.getAmount()+"吨");
        tv_loadtime.setText(item.getLoadTime() == null ? "" : item.getLoadTime() + "装货");

        String create = "";
        // The text appears only when getOrderByName is non-null. It then shows the order time
        // followed by 确认接单.
        if (item.getOrderByName()!=null && item.getOrderByName() + "  " + item.getOrderTime()!=null){
            create = item.getOrderTime() + "确认接单";
        }
        tv_create.setText(create);

    }

}
