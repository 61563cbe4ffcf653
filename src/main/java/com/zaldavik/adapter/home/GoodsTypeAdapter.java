package com.zaldavik.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.GoodsTypeModel;

import java.util.List;

public class GoodsTypeAdapter extends BaseQuickAdapter<GoodsTypeModel, BaseViewHolder> {
    /**
     * Icons are picked by row position; rows past the tenth reuse the icons from the start.
     */
    private int[] imgTypeResId = {R.mipmap.iv_good_type_org, R.mipmap.iv_good_type_one, R.mipmap.iv_good_type_two, R.mipmap.iv_good_type_three, R.mipmap.iv_good_type_fine, R.mipmap.iv_good_type_five, R.mipmap.iv_good_type_six, R.mipmap.iv_good_type_seven, R.mipmap.iv_good_type_eight, R.mipmap.iv_good_type_nine};

    public GoodsTypeAdapter(List<GoodsTypeModel> list) {
        super(R.layout.item_popwindow_bottom, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeModel item) {
        helper.setText(R.id.tv_type_name, item.getLabel());
        helper.setChecked(R.id.cb_type, item.isChecked());
        // The checkbox is not clickable, so a tap falls through to the row and the item's checked
        // state controls it.
        helper.getView(R.id.cb_type).setClickable(false);
        // getAdapterPosition can return -1 during a layout change, so the layout position that is
        // being bound is used instead.
        int position = helper.getLayoutPosition();
        helper.setImageResource(R.id.iv_left_icon, imgTypeResId[Math.max(position, 0) % imgTypeResId.length]);
    }
}
