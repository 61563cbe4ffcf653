/*
 * Binds each customer-manager entry into a row that shows the name and phone joined by a space,
 * with the province shown as the responsible region.
 */
package com.zaldavik.adapter.manage;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.CustomerManagerModel;

import java.util.List;

public class AccountManagerListAdapter extends BaseQuickAdapter<CustomerManagerModel.ListModel,BaseViewHolder> {

    public AccountManagerListAdapter(List<CustomerManagerModel.ListModel> data) {
        super(R.layout.item_management_contact_choose_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerManagerModel.ListModel model) {

        helper.setText(R.id.tv_name, model.name+" "+model.phone);
        helper.setText(R.id.tv_detail_address, "负责区域："+model.province);
        // The marker is made INVISIBLE rather than GONE, so the shared row layout keeps its space,
        // but the marker is never shown in this list.
        helper.getView(R.id.iv_sel_location).setVisibility(View.INVISIBLE);

    }
}
