/*
 * Binds each vehicle row: the plate number, the fleet, and the main driver and escort names, with
 * fixed placeholder text when a name is empty, plus an icon chosen by bus status. Its edit and
 * delete buttons are registered as child clicks, which CarManageActivity handles in
 * onItemChildClick.
 */
package com.zaldavik.activity.manage._fleetAndDriver;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.CarModel1;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class CarManageAdapter extends BaseItemDraggableAdapter<CarModel1.ListEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, CarModel1.ListEntity item) {
        //车牌号
        helper.setText(R.id.tv_car_num,  item.getCarNum());
        //车队
        String fleetName= item.getFleetName();
        if (StringUtils.isEmpty(fleetName)) {
            fleetName="未匹配车队";
        }
        helper.setText(R.id.tv_fleet_name,  fleetName);

        //主司机
        String mainName= item.getMainName();
        if (StringUtils.isEmpty(mainName)) {
            mainName="无主司机";
        }
        helper.setText(R.id.tv_car_driver_one,  mainName);

        //押运员
        String deputyName= item.getEscortName();
        if (StringUtils.isEmpty(deputyName)) {
            deputyName="无押运员";
        }
        helper.setText(R.id.tv_car_driver_two,  deputyName);

        // Only status 0 gets the free icon; any other value shows the in-transit icon.
        if (item.getBusStatus()==0) {
            //空闲
            helper.setImageResource(R.id.iv_car_status, R.mipmap.iv_right_free);
        }else {
            //在途
            helper.setImageResource(R.id.iv_car_status, R.mipmap.iv_right_way);
        }
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
    }


    /**
     * The given list becomes the adapter's data, and each row uses the car item layout.
     */
    public CarManageAdapter(List<CarModel1.ListEntity> data) {
        super(R.layout._item_manager_car, data);
    }


}
