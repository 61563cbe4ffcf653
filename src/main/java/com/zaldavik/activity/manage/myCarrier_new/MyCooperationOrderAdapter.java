/*
 * Binds each cooperation-order entry to one item_my_cooperation_order row. The row shows the code
 * and name joined by a hyphen, a status label coloured by its text, and load and unload addresses
 * and times, each after a fixed label.
 */
package com.zaldavik.activity.manage.myCarrier_new;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.CooperationOrderModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class MyCooperationOrderAdapter extends BaseQuickAdapter<CooperationOrderModel.ListModel, BaseViewHolder> {


    public MyCooperationOrderAdapter(List<CooperationOrderModel.ListModel> data) {
        super(R.layout.item_my_cooperation_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CooperationOrderModel.ListModel item) {
        helper.setText(R.id.tv_code, item.tranNum + "-" + item.mediName);
        TextView textView = helper.getView(R.id.tv_state);
        helper.setText(R.id.tv_state, item.label);
        // A label containing the character 中 is drawn blue (#0476FF); any other label is drawn
        // gray (#999999).
        if (item.label.contains("中")) {
            textView.setTextColor(Color.parseColor("#0476FF"));
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
        }
        helper.setText(R.id.tv_load_address, "装货地址：" + item.fromAdress);
        helper.setText(R.id.tv_load_date, "装货时间：" + item.fromTime);
        helper.setText(R.id.tv_unload_address, "收货地址：" + item.toAdress);

        String toTime = item.toTime;
        // When StringUtils reports the unload time empty, "--" is shown instead. The load time has
        // no such fallback and is printed as it comes.
        if (StringUtils.isEmpty(toTime)) {
            toTime = "--";
        }
        helper.setText(R.id.tv_unload_date, "卸货时间：" + toTime);

    }
}
