/*
 * Binds one contract row: its number, name, state name, the first two signing parties with their
 * signing states, and the creation and expiry dates with suffixes meaning signed and expiring.
 * Each value is written into the item_contract layout's text views through the view holder.
 */
package com.zaldavik.activity.ele_contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.ContractModel;

import java.util.List;

public class ContractAdapter extends BaseQuickAdapter<ContractModel.ListModel, BaseViewHolder> {
    public ContractAdapter(List<ContractModel.ListModel> data) {
        super(R.layout.item_contract, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractModel.ListModel item) {
        helper.setText(R.id.tv_contract_code, item.contractNo);
        helper.setText(R.id.tv_contract_name, item.contractName);
        List<ContractModel.SignInfosModel> signInfos = item.signInfos;
        // The row needs at least two entries in signInfos. Index 0 fills the first-party fields
        // and index 1 the second-party fields, and get throws for a shorter list.
        ContractModel.SignInfosModel firstInfosModel = signInfos.get(0);
        helper.setText(R.id.tv_first_party, firstInfosModel.name);
        helper.setText(R.id.tv_first_party_status, firstInfosModel.signmentStateName);
        ContractModel.SignInfosModel secondInfosModel = signInfos.get(1);
        helper.setText(R.id.tv_second_party, secondInfosModel.name);
        helper.setText(R.id.tv_second_party_status, secondInfosModel.signmentStateName);
        // The dates are shown as the model holds them, each followed by its fixed suffix.
        helper.setText(R.id.tv_contract_time, item.createTime + "签订");
        helper.setText(R.id.tv_time, item.expiredDate + "到期");
        helper.setText(R.id.tv_contract_state, item.contractStateName);
    }
}
