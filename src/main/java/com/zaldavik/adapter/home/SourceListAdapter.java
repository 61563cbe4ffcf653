/*
 * Binds each SourceModel to one row of item_source_list_new. For every bound row, convert chooses
 * the account-type icon and label from item.tag, fills the creation time, both cities, the load
 * date and the status text, and builds a price string from price and settlType. It then puts a
 * fresh TagAdapter with three tags on the row's TagFlowLayout. Each if/else writes the same views
 * in both branches, so a recycled row never keeps an earlier item's icon, label or tag colors.
 */
package com.zaldavik.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SourceModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 公告列表adapter
 */

public class SourceListAdapter extends BaseQuickAdapter<SourceModel, BaseViewHolder> {


    public SourceListAdapter(List<SourceModel> data) {
        super(R.layout.item_source_list_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourceModel item) {


        ImageView ivType = helper.getView(R.id.iv_company_type_logo);
        TextView tvType = helper.getView(R.id.tv_company_type);

        // Only tag 1 gets the enterprise-certified icon and label. Every other value falls to the
        // personal-user pair.
        if (item.tag == 1) {
            ivType.setImageResource(R.drawable.publish_goods_auth);
            tvType.setText("企业认证");
        } else {
            ivType.setImageResource(R.drawable.publish_goods_person);
            tvType.setText("个人用户");
        }

        helper.setText(R.id.tv_prince_status, item.createTime + "创建");
        helper.setText(R.id.tv_load_city, item.loadCityName);
        helper.setText(R.id.tv_unload_city, item.unloadCityName);
        String price = "";//根据货物计价方式（计价方式 1-按重量  2-按车次）显示价格
        // A zero price shows the negotiable text no matter what settlType is. Otherwise settlType
        // 2 appends the per-vehicle unit, and any other value, including 1, appends the per-ton
        // unit.
        if (item.price==0) {
            price="议价";
        } else {
            if (item.settlType == 2) {
                price = item.price + "元/车";
            } else {
                price = item.price + "元/吨";
            }
        }


        helper.setText(R.id.tv_prince, price);
        helper.setText(R.id.tv_load_date, item.loadTime + mContext.getString(R.string.prompt_load_name));
        helper.setText(R.id.tv_goods_state, item.statusName);


        //竞价或抢单标签
        String tag1="";
        if(item.biddingType==1){
            tag1="竞价";
        }else{
            tag1="抢单";
        }
        // Three tags are built: the bidding or grab label, the medium name, and the entrusted
        // amount over the total amount. Both amounts use unitName, or 吨 when unitName is null, so
        // a null unit yields entrustAmount吨/amount吨.
        String[] mVals = new String[]{tag1, item.mediName, item.entrustAmount+(item.unitName==null?"吨":item.unitName) + "/" + item.amount+(item.unitName!=null?item.unitName:"吨")};

        TagFlowLayout tagFlowLayout = helper.getView(R.id.flowlayout);

        // The TagAdapter is rebuilt on every bind and replaces the tags a recycled row held
        // before. Each tag view is inflated with attachToRoot false, which lets the flow layout
        // add it itself.
        tagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_view, tagFlowLayout, false);
                // Position 0 always holds the bidding/grab tag from mVals, so only that tag gets
                // the accent background and white text. All later tags use the gray style.
                if (position == 0) {
                    tv.setBackgroundResource(R.color.bg_0476FF);
                    tv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    tv.setBackgroundResource(R.color.gray_level1);
                    tv.setTextColor(mContext.getResources().getColor(R.color.gray_word));
                }

                tv.setText(s);
                return tv;
            }
        });

    }
}
