/*
 * Base for image-browsing pages; each one must define what the back action does through onBack.
 */
package com.eldero.android.base.pictureBrowse;

import android.support.v4.app.Fragment;

/**
 * 图片浏览页：返回键交给页面处理
 */
public abstract class PicBrowseFragment extends Fragment {

    public abstract void onBack();
}
