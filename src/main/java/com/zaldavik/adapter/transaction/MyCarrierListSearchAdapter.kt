/*
 * Binds carrier search results with the same layout and fields as the main carrier list. Unlike
 * that list, it keeps the check icon visible regardless of any shared flag.
 */
package com.zaldavik.adapter.transaction

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.model.reponseModel.EnterpriseNewModel

class MyCarrierListSearchAdapter(data: MutableList<EnterpriseNewModel>) :
    BaseItemDraggableAdapter<EnterpriseNewModel, BaseViewHolder>(R.layout.item_carrier_manager, data) {

    override fun convert(helper: BaseViewHolder, item: EnterpriseNewModel) {

        helper.setText(R.id.tv_time, item.createTime ?: "")
        helper.setText(R.id.tv_car_main_info, item.firmName ?: "")
        helper.setText(R.id.tv_contact, "${item.nickName ?: ""}" + "  " + "${item.priTel ?: ""}")

        if (item.isCheck){
            helper.setImageResource(R.id.iv_check, R.mipmap.iv_right_checked)
        }else{
            helper.setImageResource(R.id.iv_check, R.mipmap.iv_right_un_checked)
        }
        // Visibility is reset explicitly on every bind rather than left to the layout default.
        helper.getView<ImageView>(R.id.iv_check).visibility = View.VISIBLE
    }
}
