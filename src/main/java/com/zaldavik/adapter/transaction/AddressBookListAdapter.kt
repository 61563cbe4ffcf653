/*
 * Binds each PlaceModel in the address book list to a row with its name, update time, area line,
 * detail address and optional contact lines. It registers the edit and delete buttons so their
 * clicks reach the adapter's child-click listener.
 */
package com.zaldavik.adapter.transaction

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.model.reponseModel.PlaceModel

class AddressBookListAdapter(data: List<PlaceModel>) :
    BaseItemDraggableAdapter<PlaceModel, BaseViewHolder>(R.layout.item_address_book, data) {
    override fun convert(helper: BaseViewHolder, item: PlaceModel) {

        helper.setText(R.id.tv_car_main_info, item.abbreviation)
        helper.setText(R.id.tv_time, item.updateTime)
        var cityName: String? = ""
        var countyName: String? = ""
        // A city or county equal to "不限" is blanked, so only the province and any real names
        // appear in the area line.
        cityName = if (item.cityName == "不限") "" else item.cityName
        countyName = if (item.countyName == "不限") "" else item.countyName

        // Blank or null contact fields are displayed as "---".
        val userName = if (item.contactsName.isNullOrBlank()) "---" else item.contactsName
        val userPhone = if (item.contactsTel.isNullOrBlank()) "---" else item.contactsTel

        helper.setText(R.id.tv_area_name, "${item.provinceName} $cityName $countyName")
        helper.setText(R.id.tv_address_detail, item.detailAddress)

        // Visibility depends only on contactsName being null, not on it being blank. An empty name
        // still shows both lines, with "---" in place of the name.
        if (item.contactsName == null) {

            helper.setGone(R.id.tv_contact_name, false)
            helper.setGone(R.id.tv_contact_name_phone, false)

        } else {

            helper.setGone(R.id.tv_contact_name, true)
            helper.setGone(R.id.tv_contact_name_phone, true)
            helper.setText(R.id.tv_contact_name, "联系人: ${userName}")
            helper.setText(R.id.tv_contact_name_phone, "联系方式: $userPhone")
        }

        // Once registered, clicks on these child views go to an OnItemChildClickListener set on
        // the adapter, which tells them apart by view id.
        helper.addOnClickListener(R.id.tv_edit)
        helper.addOnClickListener(R.id.tv_delete)

    }
}
