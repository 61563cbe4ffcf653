/*
 * Binds order entries on a source detail page to rows showing the amount in tons, the remark and
 * the status name.
 */
package com.zaldavik.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SourceDetailModel;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<SourceDetailModel.OrderBean, BaseViewHolder> {

    public OrderAdapter(List<SourceDetailModel.OrderBean> list) {
        super(R.layout.item_source_detail_order_info, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourceDetailModel.OrderBean item) {
        helper.setText(R.id.tv_take_amount, item.amount + "吨");

        helper.setText(R.id.tv_binding_remark, item.remark);

        // The status text is shown as given by the item, whereas BindingAdapter maps numeric codes
        // to labels.
        helper.setText(R.id.tv_prince_status, item.statusName);
    }
}
