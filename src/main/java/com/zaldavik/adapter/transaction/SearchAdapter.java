/*
 * Binds enterprise search suggestions, one text row per firm.
 */
package com.zaldavik.adapter.transaction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.FindEntInfoModel;

import java.util.List;

/**
 * description：搜索联想适配器    FindEntInfoModel
 */
public class SearchAdapter extends BaseQuickAdapter<FindEntInfoModel.ListModel, BaseViewHolder> {

    public SearchAdapter(List<FindEntInfoModel.ListModel> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindEntInfoModel.ListModel item) {
        // The row text is the firm name followed by the contact and phone in parentheses, joined
        // by a plus: firm F, contact C and phone P give F (C+P).
        helper.setText(R.id.tv_name, item.firmName + " (" + item.contacts + "+" + item.telephone + ")");
    }
}
