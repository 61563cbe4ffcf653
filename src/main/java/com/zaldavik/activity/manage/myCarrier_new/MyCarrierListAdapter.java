/*
 * Binds each CooperationCompanyModel to an item_manager_mycarrier row, putting a Chinese label and
 * unit around each value, and registers the cooperation-order button for child clicks.
 */
package com.zaldavik.activity.manage.myCarrier_new;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.CooperationCompanyModel;

import java.util.List;

public class MyCarrierListAdapter extends BaseItemDraggableAdapter<CooperationCompanyModel, BaseViewHolder> {
    public MyCarrierListAdapter(List<CooperationCompanyModel> data) {
        super(R.layout.item_manager_mycarrier, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CooperationCompanyModel companyModel) {
        helper.setText(R.id.tv_carrier, "企业名称：" + companyModel.firmName);
        // Contact name and telephone share one field, separated by a space.
        helper.setText(R.id.tv_contact_tel, "联系方式：" + companyModel.contacts + " " + companyModel.telephone);
        helper.setText(R.id.tv_order_num, "已承运订单数：" + companyModel.acceptCount + "笔");
        helper.setText(R.id.tv_order_amount, "已承运吨数：" + companyModel.amount + "吨");
        helper.setText(R.id.tv_vehicle_count, "车辆数：" + companyModel.carNum + "辆");
        // Registering this view sends taps on it to the adapter's item-child click listener, which
        // MyCarrierActivity sets.
        helper.addOnClickListener(R.id.tv_cooperation_order);
    }


}
