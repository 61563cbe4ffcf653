/*
 * Binds saved addresses into draggable rows showing name, detail address, contact, whether a fence
 * is set, a duration and the firm name. Taps on edit and on the location marker are forwarded as
 * child clicks.
 */
package com.zaldavik.adapter.manage;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.HistoryLocationModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class PlaceListAdapter extends BaseItemDraggableAdapter<HistoryLocationModel.HistoryAddressModel, BaseViewHolder> {

    public PlaceListAdapter(List<HistoryLocationModel.HistoryAddressModel> data) {
        super(R.layout.item_manager_place, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryLocationModel.HistoryAddressModel model) {

        helper.setText(R.id.tv_address_name, model.name);
        helper.setText(R.id.tv_detail_address, model.detailAddress);
        // When either contact part is present, both are joined with a space. When both are empty,
        // the field is cleared so a recycled row shows no old contact.
        if(StringUtils.isNotEmpty(model.contacts)||StringUtils.isNotEmpty(model.telephone)){
            helper.setText(R.id.tv_contact_tel, model.contacts + " " + model.telephone);
        }else{
            helper.setText(R.id.tv_contact_tel, "");
        }

        // Only the presence of fence data is shown: empty gives 未设置, and anything else gives 已设置.
        helper.setText(R.id.tv_ele_fence, StringUtils.isEmpty(model.fence) ? "未设置" : "已设置");
        helper.setText(R.id.tv_warn, model.duration);
        helper.setText(R.id.tv_firm_name, model.firmName);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.iv_sel_location);
    }
}
