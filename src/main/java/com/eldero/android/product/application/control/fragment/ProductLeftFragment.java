/*
 * A side-menu screen that shows the cache size, clears the cache and opens other screens. initdata
 * creates a Handler and a SettingBlf that posts to it: message 1 carries the size text, and 789
 * marks the end of a clear, after which the size is read again. Each xUtils @Event click handler
 * first checks isFastDoubleClick and ignores quick repeat taps. onResume also refreshes the size,
 * so it relies on initdata having run in onViewCreated.
 */
package com.eldero.android.product.application.control.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.materialdialogs.Theme;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.application.control.activity.AboutUs;
import com.eldero.android.product.application.control.activity.HelpGuidActivity;
import com.eldero.android.product.application.control.activity.Opinion;
import com.eldero.android.product.application.control.activity.RecommendActivity;
import com.eldero.android.product.application.control.activity.SettingActivity;
import com.eldero.android.product.application.control.activity.ShareActivity;
import com.eldero.android.product.application.model.blf.SettingBlf;
import com.eldero.android.product.base.favorite.activity.FavoriteListActivity;
import com.eldero.android.product.base.versionUpdate.CheckVersion;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.product_left_fragment)
public class ProductLeftFragment extends BaseSimpleFragment {

    @ViewInject(R.id.cache_size)
    private TextView cachesize_txt;

    /**
     * Made in initdata. SettingBlf reports cache size and clear completion through it.
     */
    public Handler handler;
    private MaterialDialog md;

    private SettingBlf settingService;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs in onViewCreated, before onResume, which already uses settingService.
        initdata();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is read again each time the fragment comes back, so the label reflects changes
        // made elsewhere.
        settingService.initCacheSize();// 设置清空缓存大小
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initdata() {
        // Created on the main thread, so the label and dialog are updated on the UI thread.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:// 显示缓存大小
                        // Message 1 carries the size as a String in msg.obj.
                        cachesize_txt.setText((String) msg.obj);
                        break;
                    case 789:// 清空缓存结束
                        // Closes the progress dialog opened in qingkonghuancunClick, then asks for
                        // the size again so the label updates.
                        md.dismiss();
                        settingService.initCacheSize();//设置清空缓存大小
                        break;
                    default:
                        break;
                }
            }
        };
        // The handler must exist before SettingBlf is built, since the service is given it here.
        settingService = new SettingBlf(handler);
        settingService.initCacheSize();// 设置清空缓存大小
    }

    /**
     * 清空缓存
     */
    @Event(R.id.qingkonghuancun_layout)
    private void qingkonghuancunClick(View view) {
        if (ScreenOperationUtil.isFastDoubleClick() == false) {
            // An empty size label is taken to mean there is nothing to clear, so only a toast is
            // shown.
            if (TextUtils.isEmpty(String.valueOf(cachesize_txt.getText()))) {
                Toast.makeText(getActivity(), "缓存已清空", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is kept in the field md so the 789 message can dismiss it.
                md = new MaterialDialog.Builder(getActivity()).theme(Theme.LIGHT).content(R.string.please_wait_clear).progress(true, 0).progressIndeterminateStyle(false).show();
                // The clear runs through SettingBlf's inner ClearCache class, and its end is
                // reported as message 789.
                settingService.new ClearCache().execute();
            }
        }
    }

    /**
     * 我的收藏
     */
    @Event(R.id.collecton_layout)
    private void collectonClick(View view) {
        // Repeat taps within isFastDoubleClick's window are ignored, so only one screen is opened.
        if (ScreenOperationUtil.isFastDoubleClick() == false) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), FavoriteListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 推荐分享
     */
    @Event(R.id.shareon_layout)
    private void shareonClick(View view) {
        if (ScreenOperationUtil.isFastDoubleClick() == false) {
            Intent it = new Intent();
            it.setClass(getActivity(), ShareActivity.class);
            startActivity(it);
        }
    }

    /**
     * 推荐给朋友
     */
    @Event(R.id.recommendon_layout)
    private void recommendonClick(View view) {
        if (ScreenOperationUtil.isFastDoubleClick() == false) {
            Intent it = new Intent();
            it.setClass(getActivity(), RecommendActivity.class);
            startActivity(it);
        }
    }

    /**
     * 新手引导
     */
    @Event(R.id.xinshouyindao_layout)
    private void xinshouyindaoClick(View view) {
        if (ScreenOperationUtil.isFastDoubleClick() == false) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), HelpGuidActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 关于我们
     */
    @Event(R.id.guanyuwomen_layout)
    private void guanyuwomenClick(View view) {
        if (ScreenOperationUtil.isFastDoubleClick() == false) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), AboutUs.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 设置
     */
    @Event(R.id.shezhi_layout)
    private void shezhiClick(View view) {
        if (ScreenOperationUtil.isFastDoubleClick() == false) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SettingActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 意见反馈
     */
    @Event(R.id.opinion_layout)
    private void opinionClick(View view) {
        if (ScreenOperationUtil.isFastDoubleClick() == false) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), Opinion.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 版本更新
     */
    @Event(R.id.banbengengxin_layout)
    private void banbengengxinClick(View view) {
        if (ScreenOperationUtil.isFastDoubleClick() == false) {
            // This dialog is local and separate from the field md; it is handed to CheckVersion
            // along with the activity.
            final MaterialDialog md = new MaterialDialog.Builder(getActivity()).theme(Theme.LIGHT).content(R.string.please_wait).progress(true, 0).progressIndeterminateStyle(false).show();
            CheckVersion checkVersion = CheckVersion.getInstance();
            checkVersion.requestNewVersion("about", getActivity(), md);
        }
    }
}
