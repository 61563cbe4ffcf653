/*
 * Binds each search record to an item_un row: the name, category, item type, type explanation, UN
 * number and packing class, each with its label. Item type, UN number and packing class show "--"
 * when StringUtils.isEmpty reports them empty.
 */
package com.zaldavik.activity.un;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.UnDataModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class UnAdapter extends BaseItemDraggableAdapter<UnDataModel.UnData, BaseViewHolder> {

    /**
     * The given list becomes the adapter's initial data; UnActivity later replaces or extends it.
     */
    public UnAdapter(List<UnDataModel.UnData> data) {
        super(R.layout.item_un, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, UnDataModel.UnData data) {
        helper.setText(R.id.tv_goods_name, data.name);
        helper.setText(R.id.tv_goods_type, "类别: " + data.typeName);

        String itemType = data.label ;
        // The fallback applies only to this value; the explanation line below prints
        // dangerSupplyRemarks as is.
        helper.setText(R.id.tv_item_type, "项别: " + (StringUtils.isEmpty(itemType) ? "--" : itemType));
        helper.setText(R.id.tv_item_type_explain, "项别说明: " + data.dangerSupplyRemarks);

        String un = data.unNo;
        helper.setText(R.id.tv_un, "UN编号: " + (StringUtils.isEmpty(un) ? "--" : un));

        String packType = data.packType;
        helper.setText(R.id.tv_pack_type, "包装分类: " + (StringUtils.isEmpty(packType) ? "--" : packType));
    }
}
