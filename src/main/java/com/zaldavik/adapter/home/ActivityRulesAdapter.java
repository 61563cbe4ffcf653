/*
 * Shows each activity rule as a row with its name and type name, holding no state beyond the list
 * it is given.
 */
package com.zaldavik.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.ActivityRulesModel;

import java.util.List;

/**
 * @Description: 活动规则
 */
public class ActivityRulesAdapter extends BaseQuickAdapter<ActivityRulesModel.ListModel, BaseViewHolder> {

    public ActivityRulesAdapter(List<ActivityRulesModel.ListModel> list) {
        super(R.layout.item_rules, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityRulesModel.ListModel item) {
        helper.setText(R.id.tv_content, item.name);

        // The type name is set as plain text; no click is registered for this view here.
        helper.setText(R.id.tv_to_auth, item.typeName);

    }
}
