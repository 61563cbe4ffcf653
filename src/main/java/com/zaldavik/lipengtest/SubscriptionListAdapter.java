/*
 * Binds each subscription route entry to one list row, filling in its route, goods, vehicle and
 * count texts and styling them by which tab the list belongs to. Two flags set from outside, the
 * tab position and whether the delete icon shows, are read on every bind. Changing either flag
 * affects a row only when that row is next bound. Clicks on the row's child views are registered
 * so that the adapter's child-click listener receives them.
 */
package com.zaldavik.lipengtest;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.SubscriptModel;

import java.util.List;

public class SubscriptionListAdapter extends BaseQuickAdapter<SubscriptModel, BaseViewHolder> {


    private int mTabPosition = 0;
    private boolean isVisibleCheck= false;

    /**
     * Tab 0 gives every row one set of colors and route image; any other value gives the other
     * set.
     */
    public SubscriptionListAdapter(List<SubscriptModel> list, int tabPosition) {
        super(R.layout._item_subscription_list, list);
        this.mTabPosition = tabPosition;

    }

    /**
     * Only stores the flag; rows already on screen keep their look until the caller has the list
     * rebound.
     */
    public void notifyTabPosition(int tabPosition) {
        this.mTabPosition = tabPosition;
    }

    /**
     * Same as notifyTabPosition: the change takes effect on the next bind.
     */
    public void notifyisVisibleCheck(boolean isVisibleCheck) {
        this.isVisibleCheck = isVisibleCheck;
    }


    @Override
    protected void convert(BaseViewHolder helper, SubscriptModel item) {

        TextView tvstartaddress = helper.getView(R.id.tv_startaddress);
        TextView tvendaddress = helper.getView(R.id.tv_endaddress);
        TextView tvgoods = helper.getView(R.id.tv_goods);
        TextView tvcars = helper.getView(R.id.tv_cars);
        TextView tvTiaoshu = helper.getView(R.id.tv_tiaoshu);
        TextView tvTiaoshuGengxin = helper.getView(R.id.tv_tiaoshu_gengxin);
        ImageView ivRouteLine = helper.getView(R.id.iv_route_line);
        ImageView ivDelete  = helper.getView(R.id.iv_delete);
        tvstartaddress.setText(item.beginAreaName);
        tvendaddress.setText(item.endAreaName);
        tvgoods.setText(item.transportTypeName);
        tvcars.setText(item.carTypeName);
        tvTiaoshu.setText(item.num);
        tvTiaoshuGengxin.setText(item.updateNum);



        if (mTabPosition == 0) {//货源
            tvgoods.setTextColor(Color.parseColor("#5273B2"));
            tvgoods.setBackgroundResource(R.drawable.image_qian_lan);
            tvcars.setTextColor(Color.parseColor("#5273B2"));
            tvcars.setBackgroundResource(R.drawable.image_qian_lan);
            ivRouteLine.setBackgroundResource(R.mipmap.image_huoyuan_path);
        }else {
            tvgoods.setTextColor(Color.parseColor("#F97C40"));
            tvgoods.setBackgroundResource(R.drawable.item_mark);
            tvcars.setTextColor(Color.parseColor("#F97C40"));
            tvcars.setBackgroundResource(R.drawable.item_mark);
            ivRouteLine.setBackgroundResource(R.mipmap.image_yunli_path);
        }
        // Each id forwards its clicks to the adapter's item-child-click listener, which tells the
        // parts of the row apart by view id.
        helper.addOnClickListener(R.id.tv_startaddress);
        helper.addOnClickListener(R.id.tv_endaddress);
        helper.addOnClickListener(R.id.tv_goods);
        helper.addOnClickListener(R.id.tv_cars);
        helper.addOnClickListener(R.id.tv_tiaoshu);
        helper.addOnClickListener(R.id.tv_tiaoshu_gengxin);
        helper.addOnClickListener(R.id.iv_route_line);
        helper.addOnClickListener(R.id.iv_delete);

        // Set in both branches because row views are reused; a recycled row would otherwise keep
        // an earlier visibility.
        if (isVisibleCheck) {
            ivDelete.setVisibility(View.VISIBLE);
        }else {
            ivDelete.setVisibility(View.GONE);
        }
    }
}
