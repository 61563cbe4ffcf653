/*
 * Plugs Glide into the banner library's ImageLoader, so each banner slide's path is loaded by
 * Glide and shows default_banner while loading and when loading fails.
 */
package com.zaldavik.utils.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaldavik.BaseApplication;
import com.zaldavik.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_banner)
                .placeholder(R.drawable.default_banner);
        // Glide is bound to the application instance rather than the passed context, so the
        // request follows the app's lifecycle instead of the hosting screen's.
        Glide.with(BaseApplication.getInstance())
                .load(path)
                .apply(options)
                .into(imageView);
    }
}
