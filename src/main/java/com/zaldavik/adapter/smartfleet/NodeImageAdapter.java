/*
 * Shows order-node photos in a horizontal strip. Each item is a relative path joined to a fixed
 * file-server base and loaded with Glide, using one drawable as both placeholder and error image.
 * Tapping a photo opens PhotoPreviewActivity with just that one image at index 0.
 */
package com.zaldavik.adapter.smartfleet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.BaseApplication;
import com.zaldavik.R;
import com.zaldavik.activity.manage.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class NodeImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  public NodeImageAdapter(List<String> data) {
    super(R.layout.item_node_image, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, String item) {
    ImageView imageView = helper.getView(R.id.iv_order_image);
    RequestOptions options = new RequestOptions().error(R.mipmap.tou_x).placeholder(R.mipmap.tou_x);
    // The path is appended with no separator, so each item has to carry its own leading slash.
    String url = "http://files.example:10010/files" + item;
    // Glide is bound to the application instance, so the load is not tied to the hosting
    // activity's lifecycle.
    Glide.with(BaseApplication.getInstance()).load(url).apply(options).into(imageView);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
        ArrayList<String> imageList = new ArrayList<>();
        // The preview gets a one-element list, so it cannot page to the other photos in the strip.
        imageList.add(url);
        intent.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", imageList);
        intent.putExtra("EXTRA_CURRENT_POSITION", 0);
        mContext.startActivity(intent);
      }
    });
  }
}
