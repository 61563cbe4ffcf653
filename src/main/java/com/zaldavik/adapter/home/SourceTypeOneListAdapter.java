/*
 * Binds each SourceTypeModel to a view_source_type_item row for the first-level type list. The
 * adapter extends BaseItemDraggableAdapter, and each row shows the medium type name styled by the
 * model's checked flag. The check icon is always hidden in this list.
 */
package com.zaldavik.adapter.home;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SourceTypeModel;

import java.util.List;

public class SourceTypeOneListAdapter extends BaseItemDraggableAdapter<SourceTypeModel, BaseViewHolder> {


    public SourceTypeOneListAdapter(List<SourceTypeModel> data) {
        super(R.layout.view_source_type_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourceTypeModel item) {

        // The layout is shared with SourceTypeTwoListAdapter, which uses iv_check, so it is
        // switched off here on every bind.
        helper.setVisible(R.id.iv_check, false);
        helper.setText(R.id.tv_type_name, item.getMediumTypeName());
        // A checked row gets a white background with #458EDC text, and an unchecked row gets the
        // gray background with #373737. Both paths set both properties.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_type_name, Color.parseColor("#458EDC"));
            helper.setBackgroundRes(R.id.tv_type_name, R.color.white);
        } else {
            helper.setBackgroundRes(R.id.tv_type_name, R.color.gray_background);
            helper.setTextColor(R.id.tv_type_name, Color.parseColor("#373737"));
        }

    }

}
