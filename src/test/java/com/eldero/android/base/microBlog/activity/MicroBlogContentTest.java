/*
 * Checks the single-post view. It renders the post into a WebView as HTML whose font size comes
 * from font_pos in the weimenhu preferences, and a font dialog rewrites both the HTML and the
 * stored value. Share passes the title, the first link in the text and a cached image file to
 * OnekeyShare, and only when AppSettings.shareEnabled is set. cacheImage writes the image to
 * cacheDir under the hash of its URL: it uses the ImageLoader memory cache when the image is there
 * and downloads it otherwise.
 */
package com.eldero.android.base.microBlog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebView;

import com.eldero.android.StandIn;
import com.eldero.android.base.microBlog.data.MicroBlogEntity;
import com.eldero.android.platform.config.AppSettings;
import com.eldero.android.zgtz.jmportal.activity.R;
import com.eldero.util.HashUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MicroBlogContentTest {

    /**
     * The post's text carries a link, so that the share test can check which URL is extracted from
     * it.
     */
    private static MicroBlogContent open(String imageUrl) {
        MicroBlogEntity entity = new MicroBlogEntity();
        entity.setName("平安台州");
        entity.setTime("2016-03-12 08:30");
        entity.setText("今晨市区部分路段积水，出行请绕行 http://t.example/abc 详情见通报");
        entity.setImageUrl(imageUrl);
        return Robolectric.buildActivity(MicroBlogContent.class,
                new Intent().putExtra("microBlogEntity", entity)).setup().get();
    }

    private static String html(MicroBlogContent blog) {
        // This is the HTML last handed to the WebView through loadDataWithBaseURL. Each font
        // change reloads it, so the latest call shows the current size.
        return shadowOf((WebView) blog.findViewById(R.id.content_webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsThePostAtTheSavedSizeAndTheFontButtonChangesIt() {
        // the settings screens store 大 as 0
        RuntimeEnvironment.getApplication().getSharedPreferences("weimenhu", Context.MODE_PRIVATE)
                .edit().putInt("font_pos", 0).commit();
        MicroBlogContent blog = open("");
        assertTrue(html(blog).contains("今晨市区部分路段积水"));
        // Stored position 0 gives 19px here, as it does on the settings screen.
        assertTrue(html(blog).contains("font-size: 19px"));

        blog.findViewById(R.id.font_set).performClick();
        // Dialog item 0 is the small size: it renders 15px and stores font_pos 2, so the dialog's
        // order runs opposite to the stored positions.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(html(blog).contains("font-size: 15px"));
        assertEquals(2, blog.getSharedPreferences("weimenhu", Context.MODE_PRIVATE).getInt("font_pos", 1));

        blog.findViewById(R.id.content_back).performClick();
        assertTrue(blog.isFinishing());
    }

    @Test
    public void shareHandsThePostToTheShareServiceOnlyWhenEnabled() throws Exception {
        // The image URL is built on the base that StandIn.start returns.
        String image = StandIn.start().base() + "images/splash1.png";
        MicroBlogContent blog = open(image);
        View share = blog.findViewById(R.id.content_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        OnekeyShare shared = OnekeyShare.lastShown;
        assertEquals("平安台州", shared.title);
        // The share URL is the link found inside the post's text, not a link to the post.
        assertEquals("http://t.example/abc", shared.url);
        // The shared image is the cached file whose name is the hash of its URL, in a weibo
        // directory.
        assertTrue(shared.imagePath.endsWith("weibo/" + HashUtil.hash(image) + ".png"));

        // shareEnabled is static, so finally switches it back on for the other tests.
        AppSettings.shareEnabled = false;
        try {
            assertEquals(View.GONE, open(image).findViewById(R.id.content_share).getVisibility());
        } finally {
            AppSettings.shareEnabled = true;
        }
    }

    @Test
    public void theShownImageIsWrittenOnceOrDownloaded() throws Exception {
        String shown = "http://img.example/a.png";
        // A bitmap stored under the URL plus _100x100 in the loader's memory cache is what
        // cacheImage finds for an image already on screen.
        ImageLoader.getInstance().getMemoryCache().put(shown + "_100x100", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        MicroBlogContent blog = open(shown);
        File file = new File(blog.cacheDir, HashUtil.hash(shown) + ".png");
        blog.cacheImage(shown);
        // The file is 4 pixels wide because the cached 4×3 bitmap was written out.
        assertEquals(4, BitmapFactory.decodeFile(file.getPath()).getWidth());
        ImageLoader.getInstance().getMemoryCache().put(shown + "_100x100", Bitmap.createBitmap(8, 3, Bitmap.Config.ARGB_8888));
        blog.cacheImage(shown);
        // After the second call, with an 8-wide bitmap cached, the file is still 4 wide, so an
        // existing file is not rewritten.
        assertEquals(4, BitmapFactory.decodeFile(file.getPath()).getWidth());

        String notShown = StandIn.start().base() + "images/splash2.png";
        // This URL has nothing in the memory cache, so it is fetched instead; the file's length
        // turning nonzero marks the download done.
        blog.cacheImage(notShown);
        File downloaded = new File(blog.cacheDir, HashUtil.hash(notShown) + ".png");
        StandIn.idleUntil(() -> downloaded.length() > 0);
    }
}
