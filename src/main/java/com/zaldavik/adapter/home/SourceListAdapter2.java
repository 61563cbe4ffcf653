/*
 * Binds each SourceModel to one row of item_source_list_new2. It follows the same steps as
 * SourceListAdapter, and also shows a check icon driven by the model's isCheck flag. In convert,
 * the row gets the account-type icon and label, the selection icon, times, cities, status and a
 * price formatted by FormatUtils.getPrice, and then its TagFlowLayout is rebuilt. Selection lives
 * in item.isCheck, so whatever toggles it must update the model and rebind the row for the icon to
 * change.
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
import com.zaldavik.utils.FormatUtils;
import com.zaldavik.utils.LogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 公告列表adapter
 */

public class SourceListAdapter2 extends BaseQuickAdapter<SourceModel, BaseViewHolder> {


    public SourceListAdapter2(List<SourceModel> data) {
        super(R.layout.item_source_list_new2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourceModel item) {
        LogUtils.e(item.toString());
        ImageView ivType = helper.getView(R.id.iv_company_type_logo);
        TextView tvType = helper.getView(R.id.tv_company_type);
        // Only tag 1 shows the enterprise-certified icon and label. Any other value shows the
        // personal-user pair.
        if (item.tag == 1) {
            ivType.setImageResource(R.drawable.publish_goods_auth);
            tvType.setText("企业认证");
        } else {
            ivType.setImageResource(R.drawable.publish_goods_person);
            tvType.setText("个人用户");
        }
        // Both branches set iv_check, so a recycled row always shows the bound item's isCheck
        // state and not the previous item's.
        if(item.isCheck){
            helper.setImageResource(R.id.iv_check, R.mipmap.iv_status_four_checked);
        }else{
            helper.setImageResource(R.id.iv_check, R.mipmap.iv_right_un_checked);
        }
        helper.setText(R.id.tv_prince_status, item.createTime + "创建");
        helper.setText(R.id.tv_load_city, item.loadCityName);
        helper.setText(R.id.tv_unload_city, item.unloadCityName);
        // The whole price text comes from FormatUtils.getPrice. This adapter has no negotiable or
        // per-unit branch like SourceListAdapter.
        helper.setText(R.id.tv_prince, FormatUtils.getPrice(item.price));
        helper.setText(R.id.tv_load_date, item.loadTime + mContext.getString(R.string.prompt_load_name));
        helper.setText(R.id.tv_goods_state, item.statusName);
        //竞价或抢单标签
        String tag1="";
        if(item.biddingType==1){
            tag1="竞价";
        }else{
            tag1="抢单";
        }
        // unitName is concatenated right after each amount, with no default unit, giving
        // entrustAmount+unitName/amount+unitName.
        String[] mVals = new String[]{tag1, item.mediName, item.entrustAmount + item.unitName + "/" + item.amount+item.unitName};
        TagFlowLayout tagFlowLayout = helper.getView(R.id.flowlayout);

        // A new TagAdapter is set on each bind, so the tags always match the current item.
        tagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_view, tagFlowLayout, false);
                // Index 0 is the bidding/grab label, so it gets the accent background and white
                // text while the others get gray.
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
