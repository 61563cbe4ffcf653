/*
 * Binds car records into draggable rows for the car management list, showing plate, standard load
 * in tonnes and both driver names. Two tag backgrounds switch between blue and gray from the
 * model's supply-monitor and driver-monitor flags, and a status icon is chosen from the status
 * code.
 */
package com.zaldavik.adapter.manage;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.CarModel;

import java.util.List;

public class CarListAdapter extends BaseItemDraggableAdapter<CarModel,BaseViewHolder> {

    public CarListAdapter(List<CarModel> data) {
        super(R.layout.item_manager_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarModel model) {

        helper.setText(R.id.tv_car_card, model.getPlateNumber());
        // The unit follows the load with no space, e.g. a load of 10 shows as 10吨.
        helper.setText(R.id.tv_car_weight, model.getStandardLoad() + "吨");
        helper.setText(R.id.tv_car_driver_one, model.getMainDriverName());
        helper.setText(R.id.tv_car_driver_two, model.getSubDriverName());

        // Both branches set a background, so a recycled row never keeps the previous car's tag
        // colour.
        if (model.isSupplyMonitor()) {
            helper.setBackgroundRes(R.id.tv_car_electronic_seal, R.drawable.bg_primary_blue_rect_round);
        }else{
            helper.setBackgroundRes(R.id.tv_car_electronic_seal, R.drawable.bg_primary_gray_rect_round);
        }

        if (model.isDriverMonitor()) {
            helper.setBackgroundRes(R.id.tv_car_monitor, R.drawable.bg_primary_blue_rect_round);
        }else{
            helper.setBackgroundRes(R.id.tv_car_monitor, R.drawable.bg_primary_gray_rect_round);
        }

        // Only status 0 and 1 set an image; other codes leave the icon as it was.
        if (model.getStatus() == 0) {
            helper.setImageResource(R.id.iv_car_status, R.mipmap.iv_right_free);
        } else if (model.getStatus() == 1) {
            helper.setImageResource(R.id.iv_car_status, R.mipmap.iv_right_way);
        }
    }
}
