/*
 * Lists bids on a source detail page. Each row shows the price per ton, the amount, the remark and
 * a status label that setStatus maps from the numeric bid status.
 */
package com.zaldavik.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SourceDetailModel;

import java.util.List;

public class BindingAdapter extends BaseQuickAdapter<SourceDetailModel.BiddingBean, BaseViewHolder> {

    public BindingAdapter(List<SourceDetailModel.BiddingBean> list) {
        super(R.layout.item_source_detail_binding_info, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourceDetailModel.BiddingBean item) {
        // Price and amount are concatenated as they are, so their formatting comes from the model
        // field types.
        helper.setText(R.id.tv_my_binding, item.price + "元/吨");

        helper.setText(R.id.tv_take_amount, item.amount + "吨");

        helper.setText(R.id.tv_binding_remark, item.remark);

        setStatus(helper, item);
    }

    /**
     * Maps 1, 2 and 3 to in progress, failed and succeeded. Any other code, including 0, shows
     * "--", so every branch writes the label and a recycled row never keeps an old status.
     */
    private void setStatus(BaseViewHolder helper, SourceDetailModel.BiddingBean item) {
        //竞价状态(1:竞价中 2:竞价失败 3:竞价成功)
        int status = item.status;
        if (1 == status) {
            helper.setText(R.id.tv_prince_status, "竞价中");
        } else if (2 == status) {
            helper.setText(R.id.tv_prince_status, "竞价失败");
        } else if (3 == status) {
            helper.setText(R.id.tv_prince_status, "竞价成功");
        } else {
            helper.setText(R.id.tv_prince_status, "--");
        }
    }
}
