/*
 * Binds quotes on a quote detail page to draggable rows: update time, car-source firm, one or two
 * prices, a remark and two buttons. The button labels come from adapter-wide fields, not from the
 * item. When Constants.USER_TYPE is "1", the goods price block is hidden and the price is labelled
 * as the other party's. updateStatus swaps both labels for every row and rebinds the list.
 */
package com.zaldavik.adapter.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.reponseModel.OfferListModel;
import com.zaldavik.utils.FormatUtils;
import com.zaldavik.utils.LogUtils;

import java.util.List;

/**
 * @Description: 报价详情页报价列表Adapter
 */
public class OfferListAdapter extends BaseItemDraggableAdapter<OfferListModel.OfferListBean, BaseViewHolder> {
    /**
     * 报价列表按钮显示文字
     */
    private String leftWord = "看Ta运力";
    /**
     * These labels are shared by all rows, so a change applies to the whole list.
     */
    private String rightWord = "选Ta成交";

    //报价列表
    public OfferListAdapter(List<OfferListModel.OfferListBean> list) {
        super(R.layout.item_offer_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfferListModel.OfferListBean item) {
        //报价单处理时间
        helper.setText(R.id.tv_pub_time, item.getUpdateTime() + "报价");

        //车源发货企业
        helper.setText(R.id.tv_car_source_firm_name, item.getCarSourceFirmName());

        //我的报价与Ta的报价
        if (Constants.USER_TYPE.equals("1")) {
            // Both branches set the block's visibility, so a recycled row never keeps the other
            // branch's state.
            helper.setVisible(R.id.cl_offer_price_expect, false);
            helper.setText(R.id.tv_offer_price, "Ta的报价");
        } else {
            helper.setText(R.id.tv_offer_price, "我的报价");
            helper.setVisible(R.id.cl_offer_price_expect, true);
            FormatUtils.setPrice((TextView) helper.getView(R.id.et_offer_price_expect), item.getGoodsPrice());
        }

        //报价
        FormatUtils.setPrice((TextView) helper.getView(R.id.et_offer_price), item.getPrice());

        //左侧按钮
        helper.setText(R.id.tv_look_transport, leftWord);

        //右侧按钮
        helper.setText(R.id.tv_deal, rightWord);

        //备注
        helper.setText(R.id.tv_remark, item.getRemark());

        // Both buttons are registered on every bind, whichever labels are currently shown.
        helper.addOnClickListener(R.id.tv_look_transport);
        helper.addOnClickListener(R.id.tv_deal);
    }

    /**
     * 将按钮文字切换为取消报价/修改报价并刷新列表
     */
    public void updateStatus() {
        LogUtils.e("111111updateStatus执行到这了");
        // Nothing in this class sets the labels back, so once updateStatus runs the cancel and
        // modify labels stay for the adapter's lifetime.
        leftWord = "取消报价";
        rightWord = "修改报价";
        // A full refresh is needed because the labels are only read in convert.
        this.notifyDataSetChanged();
    }
}
