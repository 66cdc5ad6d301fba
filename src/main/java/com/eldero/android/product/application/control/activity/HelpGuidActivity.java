/*
 * Shows a swipeable guide of four bundled images and closes when the user swipes past the last
 * one. initWidget gives the pager an adapter over imgUrls and registers this activity as its page
 * listener. onPageScrolled flags any pixel movement during a gesture, and onPageScrollStateChanged
 * reads and clears that flag once scrolling settles.
 */
package com.eldero.android.product.application.control.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.eldero.android.R;
import com.eldero.android.product.BaseActivity;
import com.eldero.android.product.application.control.adapter.HelpGuidAdapter;
import com.eldero.android.product.config.BaseConfig;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.product_help_guid)
public class HelpGuidActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private String from;

    /**
     * Zero until a gesture moves the pager by at least one pixel; cleared at every idle state.
     */
    private int max = 0;
    /** 首先注意这是assets 后面跟的是相对资源根目录的相对路径 */
    private String[] imgUrls = { "assets://feature_guide_0.png", "assets://feature_guide_1.png",
            "assets://feature_guide_2.png", "assets://feature_guide_3.png" };

    @ViewInject(R.id.guidePages)
    private ViewPager viewPager;

    @Override
    public void initWidget() {
        from = getIntent().getStringExtra("isfrom");
        viewPager.setAdapter(new HelpGuidAdapter(this, imgUrls));
        viewPager.addOnPageChangeListener(this);
        super.initWidget();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        //arg0 的取值只有 0 1 2
        if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
            // 停止滑动时，若在最后一页且未发生偏移（继续向左滑），则结束引导
            if (max == 0 && viewPager.getCurrentItem() == imgUrls.length - 1) {
                // Only origin "splash" starts the home activity, named by package and the class in
                // BaseConfig; any other origin just finishes.
                if ("splash".equals(from)) {
                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName(getPackageName(),
                            BaseConfig.HOME_PACKAGE_URL);
                    intent.setComponent(cn);
                    startActivity(intent);
                }
                this.finish();
            }
            max = 0;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Keeps the first offset of a gesture: swiping from page 2 to page 3 reports nonzero
        // offsets, so settling on the last page does not close the guide.
        if (max == 0) {
            max = Math.max(max, arg2);
        }
    }

    @Override
    public void onPageSelected(int arg0) {}
}
