/*
 * Supplies SourceModel rows inflated from _item_paiche_plan to a RecyclerView. convert sets no
 * view content, so rows appear as the layout defines them.
 */
package com.zaldavik.activity.business.yunshu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SourceModel;

import java.util.List;

public class TransportPaiCheAdapter extends BaseQuickAdapter<SourceModel, BaseViewHolder> {
    public TransportPaiCheAdapter(List<SourceModel> data) {
        super(R.layout._item_paiche_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourceModel item) {
    }
}
