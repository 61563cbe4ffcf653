/*
 * Binds each electronic seal record to its cover type, close time and open time, plus a horizontal
 * photo strip when openPhotoAdd is present. The comma-separated photo string is split into
 * PicModel entries, and a new PicListAdapter is attached to the row's nested RecyclerView on every
 * bind.
 */
package com.zaldavik.adapter.transaction

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.adapter.manage.PicListAdapter
import com.zaldavik.model.reponseModel.ElectronicSealListModel
import com.zaldavik.model.reponseModel.PicModel

class KTransactionSealListAdapter(data: List<ElectronicSealListModel>?) :
    BaseItemDraggableAdapter<ElectronicSealListModel, BaseViewHolder>(R.layout.item_transaction_seal, data) {

    override fun convert(helper: BaseViewHolder, item: ElectronicSealListModel) {

        helper.setText(R.id.tv_left_car_num, item.coverTypeName)
        helper.setText(R.id.tv_left_close, item.closeTime)
        helper.setText(R.id.tv_fence_statu, item.openTime)

        val recyclerPic = helper.getView<RecyclerView>(R.id.recycler_pic)

        // Only null hides the strip. An empty string splits into one entry with an empty url, so
        // one picture slot is still shown.
        if (item.openPhotoAdd != null){
            recyclerPic.visibility=View.VISIBLE
            // For example, "a.jpg,b.jpg" yields two urls in order, and a trailing comma adds an
            // empty last entry.
            val imageUrls = item.openPhotoAdd.split(",".toRegex())

            val imageList = ArrayList<PicModel>()
            for (i in 0 until imageUrls.size) {
                val photo = PicModel()
                photo.url=imageUrls[i]
                imageList.add(photo)
            }

            // The layout manager and adapter are replaced on every bind, so a recycled row shows
            // only this item's photos.
            recyclerPic.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val picListAdapter = PicListAdapter(imageList)
            recyclerPic.adapter = picListAdapter

        }
        else{
            recyclerPic.visibility=View.GONE
        }

    }
}
