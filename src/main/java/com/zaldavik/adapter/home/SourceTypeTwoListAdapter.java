/*
 * Binds each SourceTypeChildModel to a view_source_type_item row for the second-level type list.
 * It extends BaseItemDraggableAdapter, and each row shows the trimmed medium name. The model's
 * checked flag drives both the text color and the iv_check icon, so selection changes need the
 * model updated and the row rebound.
 */
package com.zaldavik.adapter.home;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SourceTypeChildModel;

import java.util.List;

public class SourceTypeTwoListAdapter extends BaseItemDraggableAdapter<SourceTypeChildModel, BaseViewHolder> {


    public SourceTypeTwoListAdapter(List<SourceTypeChildModel> data) {
        super(R.layout.view_source_type_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourceTypeChildModel item) {

        // The name is trimmed before display, so getMediumName must return a non-null string.
        helper.setText(R.id.tv_type_name, item.getMediumName().trim());
        // A checked row shows iv_check with #458EDC text, and an unchecked row hides it with
        // #373737 text.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_type_name, Color.parseColor("#458EDC"));
            helper.setVisible(R.id.iv_check, true);
        } else {
            helper.setTextColor(R.id.tv_type_name, Color.parseColor("#373737"));
            helper.setVisible(R.id.iv_check, false);
        }

    }

}
