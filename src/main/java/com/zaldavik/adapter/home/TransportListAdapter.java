/*
 * Binds each TransportModel to one row of item_transport_list_new for the transport capacity
 * notice list. convert picks the certified or personal capacity icon and label from item.tag, and
 * fills the creation time, both cities and the price formatted by FormatUtils.getPrice. It then
 * sets a new TagFlowLayout adapter with four tags describing goods, vehicle type, vehicle count
 * and term.
 */
package com.zaldavik.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.TransportModel;
import com.zaldavik.utils.FormatUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 公告列表adapter
 */

public class TransportListAdapter extends BaseQuickAdapter<TransportModel, BaseViewHolder> {


    public TransportListAdapter(List<TransportModel> data) {
        super(R.layout.item_transport_list_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransportModel item) {
        ImageView ivType = helper.getView(R.id.iv_company_type_logo);
        TextView tvType = helper.getView(R.id.tv_company_type);
        // tag is compared as the string "1" with the literal on the left, so any other value,
        // including null, takes the personal-capacity branch.
        if ("1".equals(item.tag)) {
            ivType.setImageResource(R.drawable.publish_goods_auth);
            tvType.setText("认证运力");
        } else {
            ivType.setImageResource(R.drawable.publish_goods_person);
            tvType.setText("个人运力");
        }
        // Concatenating with an empty string turns createTime into a String for setText, whatever
        // its type.
        helper.setText(R.id.tv_create_time, "" + item.createTime);
        helper.setText(R.id.tv_load_city, item.loadCityName);
        helper.setText(R.id.tv_unload_city, item.unloadCityName);
        helper.setText(R.id.tv_prince, FormatUtils.getPrice(item.price));
        // The four tags are the goods type, the car type, the car count with 辆, and 长期 when
        // longTermEffective is 1 or 短期 for any other value. For example, carNum 2 with
        // longTermEffective 0 gives 2辆 and 短期.
        String[] mVals = new String[]{item.goodsTypeName, item.carTypeName, item.carNum+"辆", item.longTermEffective == 1 ? "长期" : "短期"};
        TagFlowLayout tagFlowLayout = helper.getView(R.id.flowlayout);
        // All tags share the yl_bg background and yl_text color, with no position-based styling. A
        // new adapter is set on every bind so recycled rows show the current item's tags.
        tagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_view, tagFlowLayout, false);
                tv.setBackgroundResource(R.color.yl_bg);
                tv.setTextColor(mContext.getResources().getColor(R.color.yl_text));
                tv.setText(s);
                return tv;
            }
        });

    }
}
