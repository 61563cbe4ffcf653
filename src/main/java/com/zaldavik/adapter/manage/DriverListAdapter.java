/*
 * Binds drivers into draggable rows showing name and phone, the assigned plate or a no-vehicle
 * text, a status icon, and a check icon that reflects the model's check flag. Whether the check
 * icon is shown at all comes from a shared constant, not from the row's data.
 */
package com.zaldavik.adapter.manage;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.reponseModel.DriverModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class DriverListAdapter extends BaseItemDraggableAdapter<DriverModel, BaseViewHolder> {



    public DriverListAdapter(List<DriverModel> data) {
        super(R.layout.item_manager_driver, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverModel model) {

        helper.setText(R.id.tv_driver_name, model.getDriverName() + " " + model.getDriverTel());

        // An empty plate shows a fixed placeholder text instead of a blank field.
        if (StringUtils.isEmpty(model.getPlateNumber())) {
            helper.setText(R.id.tv_car_card, "暂无车辆");
        } else {
            helper.setText(R.id.tv_car_card, model.getPlateNumber());
        }

        // Status 0 and 1 pick different icons; other codes set none.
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
        // This test reads only the constant in Constants, so every row gets the same check-icon
        // visibility regardless of its model.
        if(Constants.FLAG_DRIVER_GONE.equals("flag_driver_gone")){
            ((ImageView)helper.getView(R.id.iv_check)).setVisibility(View.GONE);
        }else{
            ((ImageView)helper.getView(R.id.iv_check)).setVisibility(View.VISIBLE);
        }

    }
}
