/*
 * Binds each recommended carrier into an item_recommend_trans row with its certification badge,
 * firm name, city, contact and telephone. It also registers the row's order and call buttons for
 * child clicks.
 */
package com.zaldavik.activity.business.myfabuhuoyuan;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.RecommendTransModel;

import java.util.List;

public class RecommendTransAdapter extends BaseQuickAdapter<RecommendTransModel.ListModel, BaseViewHolder> {
    public RecommendTransAdapter(List<RecommendTransModel.ListModel> data) {
        super(R.layout.item_recommend_trans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendTransModel.ListModel item) {
        ImageView iv_company_type_logo = helper.getView(R.id.iv_company_type_logo);
        TextView tv_company_type= helper.getView(R.id.tv_company_type);
        // Only an approval value of exactly "1" shows the certified icon and label; any other
        // value, null included, shows the uncertified ones.
        if ("1".equals(item.approval)) {
            iv_company_type_logo.setImageResource(R.drawable.publish_goods_auth);
            tv_company_type.setText("认证运力");
        } else {
            iv_company_type_logo.setImageResource(R.drawable.icon_no_auth);
            tv_company_type.setText("未认证运力");
        }
        helper.setText(R.id.tv_firm_name,"名称："+item.firmName);
        helper.setText(R.id.tv_address,"地址："+item.cityName);
        helper.setText(R.id.tv_contract,"联系人："+item.contacts+" "+item.telephone);

        // These registrations make btn_deal and btn_call report to the activity's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.btn_deal,R.id.btn_call);
    }
}
