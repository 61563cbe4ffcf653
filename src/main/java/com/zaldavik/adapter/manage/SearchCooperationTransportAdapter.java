/*
 * Binds enterprise search results into rows showing the firm name, and the contact followed by the
 * phone.
 */
package com.zaldavik.adapter.manage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.FindEntInfoModel;

import java.util.List;

public class SearchCooperationTransportAdapter extends BaseQuickAdapter<FindEntInfoModel.ListModel, BaseViewHolder> {

    public SearchCooperationTransportAdapter(List<FindEntInfoModel.ListModel> data) {
        super(R.layout.item_search_cooperation_transport, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindEntInfoModel.ListModel model) {

        helper.setText(R.id.tv_name,model.firmName);
        // Contact and phone are joined by one space, with no fallback for missing values.
        helper.setText(R.id.tv_contact,model.contacts+" "+model.telephone);
    }
}
