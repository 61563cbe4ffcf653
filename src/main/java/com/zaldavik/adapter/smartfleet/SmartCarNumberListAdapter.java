/*
 * Lists cars by their sign code, one text row each, reusing the contact-name choice item layout so
 * that only its tv_name view is filled.
 */
package com.zaldavik.adapter.smartfleet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SmartCarListModel;

import java.util.List;

public class SmartCarNumberListAdapter extends BaseQuickAdapter<SmartCarListModel, BaseViewHolder> {

    public SmartCarNumberListAdapter(List<SmartCarListModel> data) {
        super(R.layout.item_management_contact_choose_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartCarListModel item) {
        helper.setText(R.id.tv_name, item.getSignCode());
    }
}
