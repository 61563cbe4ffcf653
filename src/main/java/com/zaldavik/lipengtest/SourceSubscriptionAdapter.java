/*
 * Adapts a list of SourceModel items to rows inflated from the _item_yunli layout, taking the list
 * given to its constructor as the adapter's data.
 */
package com.zaldavik.lipengtest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SourceModel;

import java.util.List;

public class SourceSubscriptionAdapter extends BaseQuickAdapter<SourceModel, BaseViewHolder> {


    public SourceSubscriptionAdapter(List<SourceModel> mListAll) {
        super(R.layout._item_yunli, mListAll);

    }


    @Override
    protected void convert(BaseViewHolder helper, SourceModel item) {

    }


}
