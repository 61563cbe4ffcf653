/*
 * Binds each RouteOftenModelNew to a numbered route row for the transport notice detail screen.
 * Each row shows a route label built from its position, plus begin and end names built by
 * FormatUtils.getAreaName from the province and city.
 */
package com.zaldavik.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.RouteOftenModelNew;
import com.zaldavik.utils.FormatUtils;

import java.util.List;

/**
 * 首页：运力公告详情adapter
 */

public class TransportDetailAdapter extends BaseQuickAdapter<RouteOftenModelNew, BaseViewHolder> {


    public TransportDetailAdapter(List<RouteOftenModelNew> userList) {
        super(R.layout.item_home_transport_market_route, userList);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, RouteOftenModelNew item) {

        // The label is one-based, so the row at adapter position 0 reads 路线1 and position 2 reads
        // 路线3.
        baseViewHolder.setText(R.id.tv_route_num, "路线" + (baseViewHolder.getAdapterPosition() + 1));

        // FormatUtils.getAreaName builds the begin and end text from the province and city pairs.
        baseViewHolder.setText(R.id.tv_route_start, FormatUtils.getAreaName(item.getBeginProvince(), item.getBeginCity()));
        baseViewHolder.setText(R.id.tv_route_end, FormatUtils.getAreaName(item.getEndProvince(), item.getEndCity()));
    }
}
