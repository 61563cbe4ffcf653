/*
 * Binds one CarGpsModel per row of a draggable list into the fleet car layout. Each row shows the
 * plate, firm, formatted speed, location, both drivers, and the allowed and previous cargo medium.
 */
package com.zaldavik.adapter.smartfleet

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.model.reponseModel.CarGpsModel
import com.zaldavik.utils.ProjectFormatUtils

class KSmartFleetHomeCarListAdapter(data: List<CarGpsModel>?) :
    BaseItemDraggableAdapter<CarGpsModel, BaseViewHolder>(R.layout.item_view_smart_fleet_car_list, data) {

    /**
     * Every nullable field falls back to an empty string, so a missing value leaves only its
     * label. For example, a null locName shows just "当前位置：".
     */
    override fun convert(helper: BaseViewHolder, item: CarGpsModel) {

        helper.setText(R.id.carNo, item.no ?: "")
        helper.setText(R.id.tv_car_main_info, item.firmName ?: "")
        // A null gpsSpeed is not skipped; it is passed to ProjectFormatUtils.findSpeed as an empty
        // string.
        helper.setText(
            R.id.tv_car_speed,
            ProjectFormatUtils.findSpeed(item.gpsSpeed ?: "")
        )

        helper.setText( R.id.tv_car_position, "当前位置：" + (item.locName ?: ""))

        // Both drivers share one text line, separated by spaces and a tab, and each label stays
        // even when its name is missing.
        helper.setText(
            R.id.tv_car_driver,

            "司机1：" + (item.mainDriverName ?: "")
                    + "   \t" + "司机2：" + (item.subDriverName ?: "")
        )
        helper.setText(
            R.id.tv_can_cargo_type,
            "可运介质: " + (item.medium ?: "")
        )

        helper.setText(
            R.id.tv_now_car_media_type,
            "前车介质: " + (item.prevMedium ?: "")
        )

    }
}
