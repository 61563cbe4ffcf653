/*
 * Binds each CarSourceModel to a recycled row. Plain text fields are set first. An optional tag
 * list of tank materials follows. Last comes a special-code badge, chosen by comparing specialNum
 * with two constants. Because rows are reused, every branch sets visibility explicitly instead of
 * relying on the layout default.
 */
package com.zaldavik.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.constants.Constants
import com.zaldavik.model.reponseModel.CarSourceModel
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.utils.StringUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class CarSourceListAdapter(data:List<CarSourceModel>) : BaseQuickAdapter<
        CarSourceModel,BaseViewHolder>(R.layout.item_car_list_new,data){
    override fun convert(helper: BaseViewHolder, item: CarSourceModel) {
        // createTime is shown with a fixed suffix appended.
        helper.setText(R.id.tv_time,"${item.createTime} 发布")
        helper.setText(R.id.tv_start_address,item.beginAreaName)
        helper.setText(R.id.tv_end_address,item.endAreaName)
        helper.setText(R.id.tv_empty_time,item.availableTime)
        val materialNameInfo:String? = item.tankMaterialName
        // Null or empty material text makes the tag list GONE so it takes no space. Otherwise it
        // is made visible again, which is needed because a recycled row may have been hidden.
        if (materialNameInfo == null || materialNameInfo.isEmpty()){
            helper.setGone(R.id.material_list,false)
        }else{
            helper.setGone(R.id.material_list,true)
        }
        if (materialNameInfo != null && !materialNameInfo.isEmpty()){
            val flowLayout = helper.getView<TagFlowLayout>(R.id.material_list)
            // A new TagAdapter is set on each bind. It is fed the strings that
            // ObjectUtils.joinStringArray builds from tankMaterialName.
            flowLayout.adapter = object :TagAdapter<String>(
                ObjectUtils.joinStringArray(item.tankMaterialName)
            ){
                override fun getView(parent: FlowLayout, position: Int, s: String): View {
                    // The flow layout is passed as parent for layout params but not attached;
                    // TagFlowLayout adds the returned view itself.
                    val tv = LayoutInflater.from(mContext).inflate(
                        R.layout.item_text_view,
                        flowLayout,
                        false
                    ) as TextView
                    tv.text = s
                    return tv
                }
            }
        }
        val specialNum = if (StringUtils.isNotBlank(item.specialNum)){
            item.specialNum
        } else{
            ""
        }
        // The badge is shown first and hidden only in the fallback branch, so a recycled row never
        // keeps a stale badge or visibility.
        helper.setVisible(R.id.iv_special_code,true)

        if (specialNum == Constants.FLAG_SPECICAL_CODE_HAIDA){
            helper.setImageResource(R.id.iv_special_code,R.mipmap.special_code)
        }else if (specialNum==Constants.FLAG_SPECICAL_CODE_KAILUAI){
            helper.setImageResource(R.id.iv_special_code,R.mipmap.iv_kailuan)
        }else{
            helper.setVisible(R.id.iv_special_code,false)
        }
    }

}
