/*
 * Binds news items to rows. The title and summary are parsed from HTML into styled text, and the
 * thumbnail is loaded with Glide: from the file server when the item has a show path, otherwise
 * from its default image. The same fallback image is used while loading and on error.
 */
package com.zaldavik.adapter;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.NewsModel;

import java.util.List;

public class NewsListFragmentAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> {

    /**
     * The show path is appended directly, so it must begin with the path separator.
     */
    private static final String BASE_FILE_URL = "http://files.example:10010/file";

    public NewsListFragmentAdapter(List<NewsModel> lists) {
        super(R.layout.item_information, lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel item) {
        Spanned title;
        Spanned summary;

        // The flags overload of Html.fromHtml exists from API 24; older versions only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            title = Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_COMPACT);
            summary = Html.fromHtml(item.getSummary(), Html.FROM_HTML_MODE_COMPACT);
        } else {
            title = Html.fromHtml(item.getTitle());
            summary = Html.fromHtml(item.getSummary());
        }

        helper.setText(R.id.textView236, title);
        helper.setText(R.id.textView247, summary);

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.iv_default_fang)
                .placeholder(R.mipmap.iv_default_fang);
        // Only null selects the default image; an empty show path still goes to the file server.
        if (item.getShowUrl() == null) {
            Glide.with(mContext)
                    .load(item.getNewsImgDeafult())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.imageView16));
        } else {
            Glide.with(mContext)
                    .load(BASE_FILE_URL + item.getShowUrl())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.imageView16));
        }
    }
}
