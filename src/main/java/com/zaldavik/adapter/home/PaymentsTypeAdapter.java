/*
 * Shows payment type options as label-only rows. It reuses the goods type model and the bottom
 * pop-up row layout but hides the checkbox and left icon.
 */
package com.zaldavik.adapter.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.GoodsTypeModel;

import java.util.List;

public class PaymentsTypeAdapter extends BaseQuickAdapter<GoodsTypeModel, BaseViewHolder> {

    public PaymentsTypeAdapter(List<GoodsTypeModel> list) {
        super(R.layout.item_popwindow_bottom, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeModel item) {
        helper.setText(R.id.tv_type_name, item.getLabel());
        helper.setChecked(R.id.cb_type, item.isChecked());
        // GONE rather than INVISIBLE, so neither view takes space in the row.
        helper.getView(R.id.cb_type).setVisibility(View.GONE);
        helper.getView(R.id.iv_left_icon).setVisibility(View.GONE);

    }
}
