/*
 * Binds each SubscriptModel to a read-only route row showing its begin area, end area and a count
 * line.
 */
package com.zaldavik.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SubscriptModel;

import java.util.List;

/**
 * 订阅详情列表adapter
 */

public class SubscriptInfoRouteAdapter extends BaseQuickAdapter<SubscriptModel, BaseViewHolder> {


    public SubscriptInfoRouteAdapter(List<SubscriptModel> data) {
        super(R.layout.item_home_subscribe_info_route, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscriptModel item) {

        helper.setText(R.id.tv_route_start, item.getBeginAreaName());
        helper.setText(R.id.tv_route_end, item.getEndAreaName());
        // The number shown before the new-sources suffix is getDelFlag(). For example, 3 displays
        // as 3条新增货源.
        helper.setText(R.id.tv_route_num, item.getDelFlag()+"条新增货源");

    }
}
