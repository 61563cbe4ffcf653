/*
 * Binds driver records into the shared driver-order row layout for a RecyclerView list. The type
 * string given at construction picks one of two display modes: "1" hides both type tags and labels
 * the row as a fleet leader, while any other value shows a vehicle state badge coloured by bus
 * status. Each row then sets its type tags from the record's own type and forwards clicks on edit,
 * delete and the row body to the owning screen.
 */
package com.zaldavik.activity.business.weituodan;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.DriverModel1;

import java.util.List;

public class MatchDriverAdapter extends BaseQuickAdapter<DriverModel1.ListEntity, BaseViewHolder> {

    /**
     * Display mode fixed at construction; it is compared with equals on every bind, so it must not
     * be null.
     */
    private String mType;

    public MatchDriverAdapter(List<DriverModel1.ListEntity> data,String type) {
        super(R.layout._item_driver_order, data);
        mType = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, DriverModel1.ListEntity item) {
        TextView name = helper.getView(R.id.tv_name);
        TextView type = helper.getView(R.id.tv_type);
        TextView type1 = helper.getView(R.id.tv_type1);
        TextView telephone = helper.getView(R.id.tv_telephone);
        TextView tv_identity = helper.getView(R.id.tv_identity);
        TextView tv_company = helper.getView(R.id.tv_company);
        TextView tv_vehicle_state = helper.getView(R.id.tv_vehicle_state);
        if (mType.equals("1")){
            type.setVisibility(View.GONE);
            type1.setVisibility(View.GONE);
            tv_identity.setText("车队长");
        }else {
            tv_vehicle_state.setVisibility(View.VISIBLE);
            if (item.getBusStatus()!=null){
                // Status is read through toString and parsed as a double, so 0, "0" and "0.0" all
                // count as idle; any other number means in transit, and a non-numeric value makes
                // parseDouble throw.
                if (Double.parseDouble(item.getBusStatus().toString()) == 0){
                    tv_vehicle_state.setText("空闲");
                    tv_vehicle_state.setTextColor(Color.parseColor("#4FB986"));
                }else {
                    tv_vehicle_state.setText("在途");
                    tv_vehicle_state.setTextColor(Color.parseColor("#F79222"));
                }
            }else {
                tv_vehicle_state.setText("");
            }
        }

        // Runs after the mode check, so these visibilities replace the GONE set for mode "1": 1
        // shows only tv_type, 2 only tv_type1, any other value both.
        if (item.getType() == 1){
            type.setVisibility(View.VISIBLE);
            type1.setVisibility(View.GONE);
        }else if (item.getType() == 2){
            type.setVisibility(View.GONE);
            type1.setVisibility(View.VISIBLE);
        }else {
            type.setVisibility(View.VISIBLE);
            type1.setVisibility(View.VISIBLE);
        }
        name.setText(item.getName());
        telephone.setText( item.getTelephone());
        tv_company.setText( item.getEntName());
        helper.addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.ll_content);
    }
}
