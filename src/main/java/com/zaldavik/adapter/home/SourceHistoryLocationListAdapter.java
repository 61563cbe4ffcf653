/*
 * Binds saved history addresses to rows showing the name, detail address, contact line, whether an
 * electronic fence is set, a warning duration and the firm name.
 */
package com.zaldavik.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.HistoryLocationModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class SourceHistoryLocationListAdapter extends BaseQuickAdapter<HistoryLocationModel.HistoryAddressModel, BaseViewHolder> {

    public SourceHistoryLocationListAdapter(List<HistoryLocationModel.HistoryAddressModel> lists) {
        super(R.layout.item_source_history_location, lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryLocationModel.HistoryAddressModel item) {
        helper.setText(R.id.tv_address_name, item.name);

        helper.setText(R.id.tv_detail_address, item.detailAddress);

        // The line is shown if either part is present, so a set contact with a null phone prints
        // the contact followed by " null".
        if (StringUtils.isNotEmpty(item.contacts) || StringUtils.isNotEmpty(item.telephone)) {
            helper.setText(R.id.tv_contact_tel, item.contacts + " " + item.telephone);
        } else {
            // The text is cleared explicitly so a recycled row does not keep the previous contact.
            helper.setText(R.id.tv_contact_tel, "");
        }

        // Any fence value that StringUtils.isEmpty treats as empty shows "未设置".
        helper.setText(R.id.tv_ele_fence, StringUtils.isEmpty(item.fence) ? "未设置" : "已设置");

        helper.setText(R.id.tv_warn, item.duration);

        helper.setText(R.id.tv_firm_name, item.firmName);
    }
}
