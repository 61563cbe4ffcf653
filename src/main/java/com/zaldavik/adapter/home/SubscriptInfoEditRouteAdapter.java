/*
 * Binds each SubscriptModel to an editable route row showing its begin and end area names. Taps on
 * the start field, end field and delete icon are reported through the adapter's item-child click
 * mechanism, and the owning screen handles them by position. The first row's delete icon is
 * hidden.
 */
package com.zaldavik.adapter.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SubscriptModel;

import java.util.List;

/**
 * 订阅详情编辑列表adapter
 */

public class SubscriptInfoEditRouteAdapter extends BaseQuickAdapter<SubscriptModel, BaseViewHolder> {


    public SubscriptInfoEditRouteAdapter(List<SubscriptModel> data) {
        super(R.layout.item_home_subscribe_edit_route, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscriptModel item) {

        helper.setText(R.id.tv_route_start, item.getBeginAreaName());
        helper.setText(R.id.tv_route_end, item.getEndAreaName());
        // The row at adapter position 0 hides its delete icon with INVISIBLE rather than GONE,
        // which keeps its layout space so all rows stay aligned. Every other position shows the
        // icon again, which matters for recycled rows.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
        } else {
            helper.setVisible(R.id.iv_delete, true);
        }

        // These registrations let the adapter's OnItemChildClickListener receive clicks on each
        // view together with the row position.
        helper.addOnClickListener(R.id.tv_route_start);
        helper.addOnClickListener(R.id.tv_route_end);
        helper.addOnClickListener(R.id.iv_delete);

    }
}
