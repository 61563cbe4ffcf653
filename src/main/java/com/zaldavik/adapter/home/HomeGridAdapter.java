/*
 * Fills home screen grid cells with an icon and a function name from each item.
 */
package com.zaldavik.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.HomeGridModel;

import java.util.List;

public class HomeGridAdapter extends BaseQuickAdapter<HomeGridModel, BaseViewHolder> {
    public HomeGridAdapter(List<HomeGridModel> list) {
        super(R.layout.item_home_grid, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGridModel item) {
        // item.icon is used directly as a drawable resource id.
        helper.setImageResource(R.id.iv_icon, item.icon);

        helper.setText(R.id.tv_function_name, item.functionName);
    }
}
