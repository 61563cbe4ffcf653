package com.zaldavik.activity.business.weituodan;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.requestModel.SendCarsRequestModel;

import java.util.List;

public class DispatchCarAdapter extends BaseQuickAdapter<SendCarsRequestModel.TasksEntity, BaseViewHolder> {

    public DispatchCarAdapter(List<SendCarsRequestModel.TasksEntity> data) {
        super(R.layout.item_chengyunshang, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SendCarsRequestModel.TasksEntity item) {
        TextView tvNum = helper.getView(R.id.tv_id);
        TextView tvCarNum = helper.getView(R.id.tv_carnum);
        TextView tvCount = helper.getView(R.id.tv_count);
        // The edit control is hidden, but clicks on it are still registered below.
        helper.setGone(R.id.tv_edit, false);
        // Row numbers start at 1, taken from the adapter position.
        tvNum.setText((helper.getAdapterPosition() + 1) + "");
        tvCarNum.setText(item.getCarNum());
        tvCount.setText(item.getEntrustAmount() + "吨");
        helper.addOnClickListener(R.id.tv_edit, R.id.tv_delete);
    }

}
