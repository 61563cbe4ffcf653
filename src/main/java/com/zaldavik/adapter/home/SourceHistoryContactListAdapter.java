/*
 * Holds history contact items in the history location row layout. convert sets no views, so each
 * row shows only the layout's own default contents.
 */
package com.zaldavik.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.HistoryContactModel;

import java.util.List;

public class SourceHistoryContactListAdapter extends BaseQuickAdapter<HistoryContactModel, BaseViewHolder> {

    public SourceHistoryContactListAdapter(List<HistoryContactModel> lists) {
        super(R.layout.item_source_history_location, lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryContactModel item) {

    }
}
