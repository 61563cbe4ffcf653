/*
 * Binds dispatched vehicles into rows showing the plate number, the main driver, the current speed
 * and the position, plus status badges for the cargo monitor and the driver monitor. The vehicle
 * status picks the badge text and colour first. Only for statuses other than 1, 5, 6 and 7 do the
 * two monitor flags decide them. Each badge's text and background colour are set together, so a
 * recycled row never keeps an old pairing.
 */
package com.zaldavik.adapter.transaction;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.DispatchCarListModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

/**
 * description：调度车辆列表
 */
public class TransactionCarListAdapter extends BaseItemDraggableAdapter<DispatchCarListModel, BaseViewHolder> {

    private String noData = "未获取到数据";
    private String trueStr = "true";
    private String falseStr = "false";


    public TransactionCarListAdapter(List<DispatchCarListModel> data) {
        super(R.layout.item_transaction_list_car, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DispatchCarListModel item) {

        // A blank plate number falls back to a no-vehicle text, and the other fields fall back to
        // an empty string. A blank field therefore clears its view rather than keeping text from a
        // recycled row.
        String plateNumber = StringUtils.isNotBlank(item.getPlateNumber()) ? item.getPlateNumber() : "暂无车辆信息";
        String mainDriverName = StringUtils.isNotBlank(item.getMainDriverName()) ? item.getMainDriverName() : "";
        String subDriverName = StringUtils.isNotBlank(item.getSubDriverName()) ? item.getSubDriverName() : "";
        String mainDriverTel = StringUtils.isNotBlank(item.getMainDriverTel()) ? item.getMainDriverTel() : "";
        String subDriverTel = StringUtils.isNotBlank(item.getSubDriverTel()) ? item.getSubDriverTel() : "";

        // 获取当前实时位置
        String currPosition = StringUtils.isNotBlank(item.getCurrentPosition()) ? item.getCurrentPosition() : "";

        // 获取当前车速
        String currSpeed = StringUtils.isNotBlank(item.getCurrentSpeed()) ? item.getCurrentSpeed() : "";

        // The two monitor flags only matter in the final branch below. In every other case the
        // status alone sets both badges.
        boolean supplyMonitor = item.isSupplyMonitor();
        boolean driverMonitor = item.isDriverMonitor();
        int carStatus = item.getStatus();



        helper.setText(R.id.tv_item_carId, plateNumber);
        helper.setText(R.id.et_driver_phone, mainDriverName);
        // The speed is written here first and then blanked below for status 5, so this order of
        // steps is what clears the speed when carriage has ended.
        helper.setText(R.id.et_driver_monitor, "" +currSpeed);

        // 根据车辆状态显示监控状态
        if (carStatus == 1 || carStatus == 6 || carStatus == 7) {
            helper.setText(R.id.iv_right_good_monitor, "未检测到设备");
            helper.setBackgroundColor(R.id.iv_right_good_monitor, Color.parseColor("#C6C6C6"));
            helper.setText(R.id.iv_right_driver_monitor, "未检测到设备");
            helper.setBackgroundColor(R.id.iv_right_driver_monitor, Color.parseColor("#C6C6C6"));
        } else if (carStatus == 5) {

            // Status 5 marks both badges as carriage ended in grey and clears the speed text
            // written above.
            helper.setText(R.id.iv_right_good_monitor, "承运结束");
            helper.setBackgroundColor(R.id.iv_right_good_monitor, Color.parseColor("#C6C6C6"));
            helper.setText(R.id.iv_right_driver_monitor, "承运结束");
            helper.setBackgroundColor(R.id.iv_right_driver_monitor, Color.parseColor("#C6C6C6"));

            // 隐藏当前车速
            helper.setText(R.id.et_driver_monitor, "");
        } else {
            //货柜监控状态
            if (supplyMonitor) {

                // Example: status 3 with supplyMonitor true and driverMonitor false shows a green
                // normal cargo badge and a grey no-device driver badge.
                helper.setText(R.id.iv_right_good_monitor, "正常");
                helper.setBackgroundColor(R.id.iv_right_good_monitor, Color.parseColor("#4FB986"));
            } else {
                helper.setText(R.id.iv_right_good_monitor, "未检测到设备");
                helper.setBackgroundColor(R.id.iv_right_good_monitor, Color.parseColor("#C6C6C6"));
            }

            //驾驶监控状态
            if (driverMonitor ) {
                helper.setText(R.id.iv_right_driver_monitor, "正常");
                helper.setBackgroundColor(R.id.iv_right_driver_monitor, Color.parseColor("#4FB986"));
            } else {
                helper.setText(R.id.iv_right_driver_monitor, "未检测到设备");
                helper.setBackgroundColor(R.id.iv_right_driver_monitor, Color.parseColor("#C6C6C6"));
            }
        }

        // 当前实时位置
        helper.setText(R.id.et_local_position, currPosition);

    }

}
