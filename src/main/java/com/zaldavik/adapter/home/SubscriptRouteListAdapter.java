/*
 * Binds each RouteSubscriptModel to one subscription row, showing its start, its end and the count
 * of newly added sources.
 */
package com.zaldavik.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.RouteSubscriptModel;

import java.util.List;

/**
 * 订阅列表adapter
 */

public class SubscriptRouteListAdapter extends BaseQuickAdapter<RouteSubscriptModel, BaseViewHolder> {


    public SubscriptRouteListAdapter(List<RouteSubscriptModel> data) {
        super(R.layout.item_home_subscribe_route2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RouteSubscriptModel item) {

        helper.setText(R.id.tv_route_start, item.getStart());
        helper.setText(R.id.tv_route_end, item.getEnd());
        // getNum() is prefixed to the fixed suffix, so a count of 5 reads 5条新增货源.
        helper.setText(R.id.tv_route_num, item.getNum()+"条新增货源");


    }
}
