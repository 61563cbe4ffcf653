/*
 * Pages through a list of photo URLs in a ViewPager, creating one zoomable PhotoView per page and
 * loading its image through Glide. Each page's view is also its key object, so the view-matching
 * check is a plain identity test. Replacing the list with setPreviewPhotos and notifying the pager
 * rebuilds all pages, because every page reports that its position is no longer valid.
 */
package com.zaldavik.adapter.manage;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.utils.LogUtils;

import java.util.List;

public class PhotoPreviewPageAdapter extends PagerAdapter {

    private BaseActivity context;
    private List<String> previewPhotos;

    public PhotoPreviewPageAdapter(BaseActivity context, List<String> previewPhotos) {

        this.context = context;
        this.previewPhotos = previewPhotos;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return previewPhotos == null ? 0 : previewPhotos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        PhotoView photoView = new PhotoView(context);
        // The view must be added to the container before it is returned, or the pager shows
        // nothing for that page.
        container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

        // The same picture is shown while loading and when loading fails.
        RequestOptions requestOptions = new RequestOptions().error(R.mipmap.iv_back_no_pic).placeholder(R.mipmap.iv_back_no_pic);

        String url = previewPhotos.get(position);

        LogUtils.e("大图："+url);

        Glide.with(context).load(url).apply(requestOptions).into(photoView);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so new URLs appear even at positions whose count did not change.
        return POSITION_NONE;
    }

    public String getItem(int position) {
        // Returns an empty string when no list is set; an out-of-range position still throws.
        return previewPhotos == null ? "" : previewPhotos.get(position);
    }

    public void setPreviewPhotos(List<String> previewPhotos) {
        this.previewPhotos = previewPhotos;
        this.notifyDataSetChanged();
    }
}
