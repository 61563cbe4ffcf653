/*
 * Binds each TransactionTypeModel to an item_transaction_main row, showing its icon and type label
 * plus a count badge that is hidden when the count is zero or less and capped at 99+.
 */
package com.zaldavik.adapter.transaction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.TransactionTypeModel;

import java.util.List;

/**
 * 交易 我的
 */

public class TransactionTypeListAdapter extends BaseQuickAdapter<TransactionTypeModel, BaseViewHolder> {

    public TransactionTypeListAdapter(List<TransactionTypeModel> transactionTypeModels) {
        super(R.layout.item_transaction_main, transactionTypeModels);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionTypeModel item) {
        helper.setImageResource(R.id.iv_top, item.getImgUrl())
                .setText(R.id.tv_my_binding, item.getType());
        // The badge is set or hidden on every bind because rows are recycled, and without the else
        // branch a previous item's count would stay visible; for example 150 shows 99+, 7 shows 7,
        // and 0 hides it.
        if (item.getNum() > 0){
            helper.setVisible(R.id.tv_red_point, true)
                    .setText(R.id.tv_red_point, item.getNum() > 99 ? "99+" :(item.getNum() + ""));
        }else{
            helper.setVisible(R.id.tv_red_point, false);
        }
    }
}
