/*
 * Binds car records into draggable rows for an assignment list: plate, standard load as a dispatch
 * amount in tonnes, both driver names, a status icon, and a checked or unchecked icon taken from
 * the model's check flag. The three feature tags get fixed backgrounds rather than ones derived
 * from the model. A non-zero update flag passed at construction makes the weight-edit icon
 * visible, and clicks on that icon are forwarded through the item-child click listener.
 */
package com.zaldavik.adapter.manage;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.CarModel;

import java.util.List;

public class AssignCarListAdapter extends BaseItemDraggableAdapter<CarModel,BaseViewHolder> {

    /**
     * Zero by default and set only by the two-argument constructor; any non-zero value turns on
     * the weight-edit icon.
     */
    private int isUpdate=0;
    public AssignCarListAdapter(List<CarModel> data) {
        super(R.layout.item_manager_car, data);
    }
    public AssignCarListAdapter(List<CarModel> data,int is_update) {
        super(R.layout.item_manager_car, data);
        this.isUpdate=is_update;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarModel model) {

        helper.setText(R.id.tv_car_card, model.getPlateNumber());
        helper.setText(R.id.tv_car_weight, "派单量" + model.getStandardLoad() + " 吨");
        helper.setText(R.id.tv_car_driver_one, model.getMainDriverName());
        helper.setText(R.id.tv_car_driver_two, model.getSubDriverName());
        helper.setVisible(R.id.iv_check,true);

        helper.setBackgroundRes(R.id.tv_car_electronic_seal, R.drawable.bg_primary_blue_rect_round);
        helper.setBackgroundRes(R.id.tv_car_liquid_gauge, R.drawable.bg_primary_gray_rect_round);
        helper.setBackgroundRes(R.id.tv_car_monitor, R.drawable.bg_primary_blue_rect_round);
        if(isUpdate!=0){
            helper.setVisible(R.id.iv_update_weight,true);
        }

        // Status 0 and 1 choose different icons; any other value sets no image.
        if (model.getStatus() == 0) {
            helper.setImageResource(R.id.iv_car_status, R.mipmap.iv_right_free);
        } else if (model.getStatus() == 1) {
            helper.setImageResource(R.id.iv_car_status, R.mipmap.iv_right_way);
        }

        if (model.isCheck()) {
            helper.setImageResource(R.id.iv_check, R.mipmap.iv_right_checked);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.iv_right_un_checked);
        }

        // Clicks on the weight-edit icon reach the adapter's item-child click listener, where the
        // caller handles them by view id.
        helper.addOnClickListener(R.id.iv_update_weight);
    }
}
