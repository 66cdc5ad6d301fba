/*
 * Fills the screen with the splash_bg drawable, stretched to the view's bounds with FIT_XY, so the
 * image's aspect ratio is not kept. The view gets the splash_bgimg id, so findViewById can locate
 * it.
 */
package com.eldero.android.base.splash.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.zgtz.jmportal.activity.R;

/**
 * 欢迎图
 */
public class SplashFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView splashView = new ImageView(getActivity());
        splashView.setId(R.id.splash_bgimg);
        splashView.setScaleType(ImageView.ScaleType.FIT_XY);
        splashView.setImageResource(R.drawable.splash_bg);
        return splashView;
    }
}
