/*
 * Binds each safety event to a row with its event type name, the speed at that moment as
 * 当时车速…km/h, and its start time, all copied from the model without formatting.
 */
package com.zaldavik.adapter.transaction;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SafeInfoModel;

import java.util.List;

public class TransactionSafeListAdapter extends BaseItemDraggableAdapter<SafeInfoModel, BaseViewHolder> {

    public TransactionSafeListAdapter(List<SafeInfoModel> data) {
        super(R.layout.item_transaction_safe, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafeInfoModel item) {
        helper.setText(R.id.tv_left_name, item.getEventTypeName());
        helper.setText(R.id.tv_left_name_little, "当时车速" + item.getSpeed() + "km/h");

        helper.setText(R.id.tv_time, item.getStartTime());
    }
}
