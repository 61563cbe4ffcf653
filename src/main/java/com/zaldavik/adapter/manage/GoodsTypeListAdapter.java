/*
 * Binds goods entries into draggable rows of labelled fields: goods name, category, packing class
 * and UN number.
 */
package com.zaldavik.adapter.manage;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.GoodsModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class GoodsTypeListAdapter extends BaseItemDraggableAdapter<GoodsModel.GoodsBean, BaseViewHolder> {

    public GoodsTypeListAdapter(List<GoodsModel.GoodsBean> data) {
        super(R.layout.item_goods_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel.GoodsBean model) {

        helper.setText(R.id.tv_goods_name, "货物名称: " + model.mediName);
        String typeName=model.goodsTypeName;
        // An empty optional field shows -- after its label, e.g. an empty category gives 类别: --.
        // The goods name has no such fallback and is printed as it is.
        helper.setText(R.id.tv_goods_type, "类别: " + (StringUtils.isEmpty(typeName) ? "--" : typeName));
        String packType= model.sortPack;
        helper.setText(R.id.tv_pack_type, "包装分类: " + (StringUtils.isEmpty(packType) ? "--" : packType));
        String unCode= model.inteCode;
        helper.setText(R.id.tv_un, "UN编号: " + (StringUtils.isEmpty(unCode) ? "--" : unCode));

    }
}
