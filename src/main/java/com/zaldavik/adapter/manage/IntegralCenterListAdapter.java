/*
 * Binds point entries into rows showing the point type name, the creation time and the point
 * amount, each copied into its text view unchanged.
 */
package com.zaldavik.adapter.manage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.IntegralModel;

import java.util.List;

public class IntegralCenterListAdapter extends BaseQuickAdapter<IntegralModel.ListModel, BaseViewHolder> {

    public IntegralCenterListAdapter(List<IntegralModel.ListModel> data) {
        super(R.layout.item_manage_integral, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralModel.ListModel model) {

        helper.setText(R.id.tv_explain,model.integralTypeName);
        helper.setText(R.id.tv_date,model.createTime);
        // The amount is shown as given, with no sign or unit added, unlike the experience list
        // that uses the same layout.
        helper.setText(R.id.tv_score,model.integral);
    }
}
