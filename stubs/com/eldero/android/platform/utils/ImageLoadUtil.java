package com.eldero.android.platform.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Stand-in for the maker's platform library (not to be had): network images through
 * Universal-Image-Loader. An empty URL leaves the view as it is, so a placeholder its caller set
 * stays; only a load started earlier for the view is dropped.
 */
public class ImageLoadUtil {

    public static void loadNetImage(String url, ImageView imageView) {
        loadNetImage(url, imageView, null);
    }

    public static void loadNetImage(String url, ImageView imageView, ImageLoadingListener listener) {
        if (TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            return;
        }
        ImageLoader.getInstance().displayImage(url, imageView, listener);
    }
}
