/*
 * Binds each EnterpriseNewModel carrier row to its creation time, firm name, contact, and a check
 * icon that reflects isCheck. Whether the icon is shown depends on the shared
 * Constants.FLAG_CARRIER_CHECK_GONE value, so every row follows the same global flag.
 */
package com.zaldavik.adapter.transaction

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.constants.Constants
import com.zaldavik.model.reponseModel.EnterpriseNewModel

class MyCarrierListAdapter(data: List<EnterpriseNewModel>) :
    BaseItemDraggableAdapter<EnterpriseNewModel, BaseViewHolder>(R.layout.item_carrier_manager, data) {

    override fun convert(helper: BaseViewHolder, item: EnterpriseNewModel) {

        helper.setText(R.id.tv_time, item.createTime ?: "")
        helper.setText(R.id.tv_car_main_info, item.firmName ?: "")
        // A null nick name or phone becomes empty. For example, only priTel 123 gives "  123".
        helper.setText(R.id.tv_contact, "${item.nickName ?: ""}" + "  " + "${item.priTel ?: ""}")

        if (item.isCheck){
            helper.setImageResource(R.id.iv_check, R.mipmap.iv_right_checked)
        }else{
            helper.setImageResource(R.id.iv_check, R.mipmap.iv_right_un_checked)
        }

        // The flag is read on each bind, so a change affects rows bound afterwards; rows already
        // on screen update only once they rebind or the list is notified.
        if (Constants.FLAG_CARRIER_CHECK_GONE == "flag_carrier_check_gone") {
            helper.getView<ImageView>(R.id.iv_check).visibility = View.GONE
        }else {
            helper.getView<ImageView>(R.id.iv_check).visibility = View.VISIBLE
        }
    }
}
