/*
 * Binds each RightCarModel row to its plate number and highlights checked rows with the selection
 * colour.
 */
package com.zaldavik.adapter.smartfleet

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.utils.map.cluster.RightCarModel

class KSmartFleetHomeRightCarListAdapter(data: List<RightCarModel>?) :
    BaseItemDraggableAdapter<RightCarModel, BaseViewHolder>(R.layout.item_smart_home_car, data) {

    override fun convert(helper: BaseViewHolder, item: RightCarModel) {
        helper.setText(R.id.tv_car_no,item.plateNumber)

        // Both branches set the background, so a recycled row never keeps the previous item's
        // highlight.
        if (item.checkStatus){
            helper.setBackgroundRes(R.id.tv_car_no,R.color.select_color)
        }else{
            helper.setBackgroundRes(R.id.tv_car_no,R.color.white)
        }

    }


}
