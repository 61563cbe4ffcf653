/*
 * Binds fleet records into the same driver-order row layout for a RecyclerView list. When the
 * construction-time type is "1" the two type tags are hidden and the identity label reads fleet
 * leader; otherwise the layout's own defaults stand. Clicks on edit, delete and the row body go to
 * the owning screen.
 */
package com.zaldavik.activity.business.weituodan;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.FleetModel;

import java.util.List;

public class MatchFleetAdapter extends BaseQuickAdapter<FleetModel.ListEntity, BaseViewHolder> {

    private String mType;

    public MatchFleetAdapter(List<FleetModel.ListEntity> data,String type) {
        super(R.layout._item_driver_order, data);
        mType = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, FleetModel.ListEntity item) {
        TextView name = helper.getView(R.id.tv_name);
        TextView type = helper.getView(R.id.tv_type);
        TextView type1 = helper.getView(R.id.tv_type1);
        TextView telephone = helper.getView(R.id.tv_telephone);
        TextView tv_identity = helper.getView(R.id.tv_identity);
        TextView tv_company = helper.getView(R.id.tv_company);
        helper.addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.ll_content);
        if (mType.equals("1")){
            type.setVisibility(View.GONE);
            type1.setVisibility(View.GONE);
            tv_identity.setText("车队长");
        }

        name.setText(item.getName());
        telephone.setText( item.getTelephone());
        // The contacts value fills tv_company, the view the driver adapter uses for the company
        // name.
        tv_company.setText( item.getContacts());
    }
}
