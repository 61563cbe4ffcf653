/*
 * Binds cooperating carrier companies to draggable rows. Each row shows the firm name, the contact
 * and phone, the accepted order count, the carried tonnage and the vehicle count, each with a
 * fixed label and unit.
 */
package com.zaldavik.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.CooperationCompanyModel;

import java.util.List;

/**
 * @Description: 选择承运商
 */
public class SelectCarrierAdapter extends BaseItemDraggableAdapter<CooperationCompanyModel, BaseViewHolder> {


    public SelectCarrierAdapter(List<CooperationCompanyModel> list) {
        // The draggable base supports drag and swipe once the host enables them; binding itself is
        // plain text.
        super(R.layout.item_select_carrier, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, CooperationCompanyModel item) {
        helper.setText(R.id.tv_carrier, "企业名称：" + item.firmName);

        // Contact and phone are joined by one space, and a null field prints as "null".
        helper.setText(R.id.tv_contact_tel, "联系方式：" + item.contacts + " " + item.telephone);

        helper.setText(R.id.tv_order_num, "已承运订单数：" + item.acceptCount + "笔");

        helper.setText(R.id.tv_order_amount, "已承运吨数：" + item.amount + "吨");

        helper.setText(R.id.tv_car_count, "车辆数：" + item.carNum + "辆");
    }
}
