/*
 * Binds picture entries into image tiles with a delete badge, and both the image and the badge
 * forward taps as child clicks. Status 1 shows a loaded remote picture that can be deleted, and
 * status 3 shows the add-picture tile. Any other status shows the remote picture without the
 * delete badge.
 */
package com.zaldavik.adapter.manage;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.PicModel;

import java.util.List;

public class PicListAdapter extends BaseItemDraggableAdapter<PicModel, BaseViewHolder> {

    public PicListAdapter(List<PicModel> data) {
        super(R.layout.item_choose_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicModel model) {

        ImageView picView = (ImageView) helper.getView(R.id.iv_pic);
        ImageView deleteView = (ImageView) helper.getView(R.id.iv_delete);
        RequestOptions requestOptions = new RequestOptions().error(R.mipmap.iv_car_default).placeholder(R.mipmap.iv_car_default);

        helper.addOnClickListener(R.id.iv_pic);
        helper.addOnClickListener(R.id.iv_delete);

        if (model.getStatus() == 1) {
            // The model's URL is appended to a fixed file-server prefix, so the model holds only
            // the path part that follows it.
            String uri = "http://files.example:10010/file" + model.getUrl();
            Glide.with(mContext).load(uri).apply(requestOptions).into(picView);
            deleteView.setVisibility(View.VISIBLE);
        } else if (model.getStatus() == 3) {
            deleteView.setVisibility(View.GONE);
            picView.setImageResource(R.mipmap.iv_add_pic);
        } else {
            String uri = "http://files.example:10010/file" + model.getUrl();
            Glide.with(mContext).load(uri).apply(requestOptions).into(picView);
            deleteView.setVisibility(View.GONE);
        }
    }
}
