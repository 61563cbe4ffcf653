/*
 * Binds experience entries into the point-list row layout, showing each as a check-in with its
 * update date and value.
 */
package com.zaldavik.adapter.manage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.ExperienceModel;

import java.util.List;

public class VipProcessListAdapter extends BaseQuickAdapter<ExperienceModel, BaseViewHolder> {

    public VipProcessListAdapter(List<ExperienceModel> data) {
        super(R.layout.item_manage_integral, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceModel model) {

        // Every row is labelled 签到 whatever the entry, and the value gets a plus sign, e.g. 5
        // shows as +5.
        helper.setText(R.id.tv_explain,"签到");
        helper.setText(R.id.tv_date,model.getUpdateDate());
        helper.setText(R.id.tv_score,"+"+model.getValue());
    }
}
