/*
 * Opens an ArticleWebviewFragment inside this activity's main_fram container, passing on the
 * "webviewurl" extra from the launching intent and a "showtopbar" value of "show". Each run of
 * onCreate adds the fragment in a new transaction.
 */
package com.eldero.android.product.application.control.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.R;
import com.eldero.android.product.base.article.fragment.ArticleWebviewFragment;

public class WebViewFragmentActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slidingmenu_frame_center); // 加载布局文件

        Fragment contentFragment = new ArticleWebviewFragment();
        Bundle bundle = new Bundle();
        // If the intent lacks "webviewurl", the fragment receives null for that key.
        bundle.putString("webviewurl", getIntent().getStringExtra("webviewurl"));
        bundle.putString("showtopbar", "show");
        contentFragment.setArguments(bundle);
        if (contentFragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_fram, contentFragment).commit(); // 加载布局
            // 第一个参数一定要，这个相当于在哪个组件上加载Fragment
        }
    }
}
