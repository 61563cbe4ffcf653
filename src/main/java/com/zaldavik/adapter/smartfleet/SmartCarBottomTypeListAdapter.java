/*
 * Shows each bottom-menu entry of the smart car home screen as an icon over a type label, taking
 * the icon from the model as a drawable resource id.
 */
package com.zaldavik.adapter.smartfleet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SmartCarHomeBottomTypeModel;

import java.util.List;

public class SmartCarBottomTypeListAdapter extends BaseQuickAdapter<SmartCarHomeBottomTypeModel, BaseViewHolder> {

    public SmartCarBottomTypeListAdapter(List<SmartCarHomeBottomTypeModel> data) {
        super(R.layout.item_smart_car_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartCarHomeBottomTypeModel item) {
        // getImgUrl must return a resource id here, because setImageResource takes an int and not
        // an address.
        helper.setImageResource(R.id.iv_top, item.getImgUrl());
        helper.setText(R.id.tv_my_binding, item.getType());
    }
}
