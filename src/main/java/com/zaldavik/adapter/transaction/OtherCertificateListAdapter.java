/*
 * Lists other certificates with their remark, the number of attached files, and an edit button
 * whose clicks go to the adapter's child click listener.
 */
package com.zaldavik.adapter.transaction;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.reponseModel.OtherCertificateModel;

import java.util.List;

public class OtherCertificateListAdapter extends BaseItemDraggableAdapter<OtherCertificateModel, BaseViewHolder> {

    public OtherCertificateListAdapter(List<OtherCertificateModel> data) {
        super(R.layout.item_transaction_other_certificate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherCertificateModel item) {
        helper.setText(R.id.tv_remark, item.getRemark());
        String urlStr = item.getUrl();
        // The count is the number of comma-separated parts, for example a,b,c gives 3, and a null
        // or empty string gives 0. String.split drops trailing empty parts, so a,b, gives 2.
        if (urlStr == null || "".equalsIgnoreCase(urlStr)) {
            helper.setText(R.id.tv_other_num, "0");
        } else {
            String[] urlList = urlStr.split(",");
            helper.setText(R.id.tv_other_num, String.valueOf(urlList.length));
        }

        helper.addOnClickListener(R.id.tv_edit);
        // Constants.USER_TYPE must be non-null here because equals is called on it. The hidden
        // button keeps its space because setVisible uses INVISIBLE.
        if(Constants.USER_TYPE.equals("1")) {
            // 用户类型为1时隐藏编辑按钮
            helper.setVisible(R.id.tv_edit, false);
        }
    }
}
