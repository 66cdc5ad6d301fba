/*
 * Checks that each of the four rows on ShareActivity opens a OnekeyShare for its own platform,
 * with the app's title, the recommend link as both url and titleUrl, and a non-empty default
 * image. The fields are read from OnekeyShare.lastShown after each tap.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.config.BaseConfig;

import java.io.File;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void eachRowSharesTheRecommendLinkToItsPlatform() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        int[] rows = {R.id.relativeLayout_01, R.id.relativeLayout_02, R.id.relativeLayout_03, R.id.relativeLayout_04};
        // Platform names line up with the rows by index.
        String[] platforms = {"QQ", "QZone", "Wechat", "WechatMoments"};
        for (int i = 0; i < rows.length; i++) {
            // Cleared before each tap so a row that shows nothing fails on a null instead of
            // passing on the previous row's share.
            OnekeyShare.lastShown = null;
            StandIn.tap(share.findViewById(rows[i]));
            OnekeyShare shown = OnekeyShare.lastShown;
            assertEquals(platforms[i], shown.platform);
            assertEquals("中国泰州移动客户端", shown.title);
            assertTrue(shown.text.contains("中国泰州移动客户端"));
            assertEquals(BaseConfig.RecommendUrl, shown.url);
            assertEquals(BaseConfig.RecommendUrl, shown.titleUrl);
            assertEquals(MyApplication.SYSTEM_SHAREIMG + "/default.png", shown.imagePath);
            // The image file must exist with content, not just have the expected path.
            assertTrue(new File(shown.imagePath).length() > 0);
        }
    }

    @Test
    public void backCloses() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        StandIn.tap(share.findViewById(R.id.titlebar_back));
        assertTrue(share.isFinishing());
    }
}
