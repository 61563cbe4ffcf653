/*
 * Binds each electronic-seal record to a row with its cover type, close time and open time, plus a
 * horizontal strip of open photos. The photo field is a comma-separated list that is turned into
 * PicModel items and shown through a new PicListAdapter on each bind.
 */
package com.zaldavik.adapter.transaction;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.adapter.manage.PicListAdapter;
import com.zaldavik.model.reponseModel.ElectronicSealListModel;
import com.zaldavik.model.reponseModel.PicModel;

import java.util.ArrayList;
import java.util.List;

public class TransactionSealListAdapter extends BaseItemDraggableAdapter<ElectronicSealListModel, BaseViewHolder> {

    public TransactionSealListAdapter(List<ElectronicSealListModel> data) {
        super(R.layout.item_transaction_seal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectronicSealListModel item) {
        helper.setText(R.id.tv_left_car_num, item.getCoverTypeName());
        helper.setText(R.id.tv_left_close, item.getCloseTime());
        helper.setText(R.id.tv_fence_statu, item.getOpenTime());

        RecyclerView picListRecycler = helper.getView(R.id.pic_list_recycler);
        // A null photo field collapses the strip with GONE. An empty string still splits into one
        // empty entry, which gives one item with an empty URL.
        if (item.getOpenPhotoAdd() != null) {
            picListRecycler.setVisibility(View.VISIBLE);
            // Each comma-separated entry becomes one PicModel in order, so "a.jpg,b.jpg" yields
            // two items.
            String[] pics = item.getOpenPhotoAdd().split(",");
         List<PicModel> picList = new ArrayList<>();
            for (int i = 0; i < pics.length; i++) {
                PicModel picModel = new PicModel();
                picModel.setUrl(pics[i]);
                picList.add(picModel);
            }
            // A new layout manager and adapter are set on every bind, so a recycled row's strip
            // always shows the current item's photos.
            picListRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            PicListAdapter picListAdapter = new PicListAdapter(picList);
            picListRecycler.setAdapter(picListAdapter);
        } else {
            picListRecycler.setVisibility(View.GONE);
        }

    }
}
