/*
 * Binds each vehicle record into a selectable row showing its plate number, main and assistant
 * driver telephones, company and fleet names.
 */
package com.zaldavik.activity.business.weituodan;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.DispatchCarInfoModel;

import java.util.List;

public class SelectCarAdapter extends BaseItemDraggableAdapter<DispatchCarInfoModel.ListEntity, BaseViewHolder> {

    public SelectCarAdapter(List<DispatchCarInfoModel.ListEntity> data) {
        super(R.layout._item_car_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DispatchCarInfoModel.ListEntity item) {
        helper.setText(R.id.tv_carnum, item.getCarNum());
        // Blank when no main driver name is set; otherwise only the main driver's telephone is
        // shown, not the name.
        helper.setText(R.id.tv_mainName,  item.getMainName() == null || item.getMainName()+" "+item.getMainTelephone() == null ? "" : item.getMainTelephone());

        // Same rule for the assistant: blank without a name, otherwise the assistant's telephone.
        helper.setText(R.id.tv_assistantName, (item.getAssistantName() == null || item.getAssistantName()+" "+item.getAssistantTelephone() == null) ? "" : "" + item.getAssistantTelephone());

        helper.setText(R.id.tv_entName, item.getEntName());
        helper.setText(R.id.tv_fleetName, item.getFleetName());
    }
}
