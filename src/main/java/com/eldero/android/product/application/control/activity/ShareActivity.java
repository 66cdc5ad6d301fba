/*
 * Offers four share targets and opens ShareSDK's OnekeyShare with a fixed title, text and link and
 * a local image. A row click sets platformToShare and calls Share. Share first makes sure
 * default.png exists under MyApplication.SYSTEM_SHAREIMG, writing the app icon as a PNG when it is
 * missing. It then configures and shows the share UI. When the user returns to the screen,
 * onResume hides any soft keyboard left open.
 */
package com.eldero.android.product.application.control.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.R;
import com.eldero.android.product.BaseActivity;
import com.eldero.android.product.application.MyApplication;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.io.File;
import java.io.FileOutputStream;

public class ShareActivity extends BaseActivity implements View.OnClickListener, ProductTitleBar.OnTopBackImgClickListener{
    private ProductTitleBar titlebar;
    private RelativeLayout relativeLayout_01,relativeLayout_02,relativeLayout_03,relativeLayout_04;
    /**
     * Each of the four click cases sets this field before calling Share; the value is then passed
     * to setPlatform.
     */
    private String platformToShare;//要分享的平台
    /**
     * Set by saveImage and read later by Share as the share image.
     */
    private String defaultImgPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tz_share_to_friend);
        findViewById();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // peekDecorView returns null while the window has no decor view yet, so the keyboard is
        // hidden only once a window token exists.
        View view = getWindow().peekDecorView();
        if (view != null) {//如果在页面回来后键盘不关闭，强制关闭；
            InputMethodManager inputmanger = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    private void findViewById() {
        titlebar = (ProductTitleBar) findViewById(R.id.titlebar);
        relativeLayout_01 = (RelativeLayout) findViewById(R.id.relativeLayout_01);
        relativeLayout_02 = (RelativeLayout) findViewById(R.id.relativeLayout_02);
        relativeLayout_03 = (RelativeLayout) findViewById(R.id.relativeLayout_03);
        relativeLayout_04 = (RelativeLayout) findViewById(R.id.relativeLayout_04);
        relativeLayout_01.setOnClickListener(this);
        relativeLayout_02.setOnClickListener(this);
        relativeLayout_03.setOnClickListener(this);
        relativeLayout_04.setOnClickListener(this);
        titlebar.setOnTopBackImgClickListener(this);
        // The back arrow is wired to backPress, which closes the screen.
        titlebar.showTopView(R.color.white,0,"推荐给好友",R.color.product_main_color,0);
    }

    @Override
    public void backPress(String str) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //分享到不同平台
            case R.id.relativeLayout_01:
                platformToShare = "QQ";
                Share();
                break;
            case R.id.relativeLayout_02:
                platformToShare = "QZone";
                Share();
                break;
            case R.id.relativeLayout_03:
                platformToShare = "Wechat";
                Share();
                break;
            case R.id.relativeLayout_04:
                platformToShare = "WechatMoments";
                Share();
                break;
        }

    }
    /**
     * The order of steps matters: saveImage must run first because it sets defaultImgPath, which
     * setImagePath reads below.
     */
    private void Share(){
        //先保存分享用的默认图片
        saveImage();
        // The same link is used both as the title link and as the content link.
        String shareUrl =BaseConfig.RecommendUrl;
        String subtext = "我在“中国泰州移动客户端”发现了喜欢的新闻，快下载一起看吧！";

        String title = "中国泰州移动客户端";
        OnekeyShare oks = new OnekeyShare();

        if (platformToShare != null) {//platformToShare 	分享面板上点击某个平台图标所要分享到的平台。
            oks.setPlatform(platformToShare); //分享到platform得特定平台。如果设置该字段，则本次分享只会分享到指定的platform中
        }
        // 分享标题
        oks.setTitle(title);
        // 分享标题的网络链接
        oks.setTitleUrl(shareUrl);
        //设置分享文本
        oks.setText(subtext);

        // The path is passed even if writing the image failed and the file was deleted.
        oks.setImagePath(defaultImgPath);
        // 分享title的网络链接
        oks.setUrl(shareUrl);
        // 是否直接分享
        oks.setSilent(false);
        // 启动分享GUI
        oks.show(this);
    }

    private void saveImage() {
        try {
            try {//利用icon.png写一个不带二维码的默认分享图片
                // The path is rebuilt on each call, so the field is always set before the write is
                // attempted.
                defaultImgPath=MyApplication.SYSTEM_SHAREIMG+"/default.png";
                File file = new File(defaultImgPath);
                // The image is written only once. Later shares reuse the existing file without
                // checking its contents.
                if (!file.exists()) {
                    file.createNewFile();
                    Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                    FileOutputStream fos = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 is ignored by compress.
                    pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                }
            } catch (Throwable e) {
                // Errors are printed and swallowed, and sharing goes on with this path whether or
                // not the file was written. A file left half written is removed so the next call
                // writes it again.
                e.printStackTrace();
                new File(defaultImgPath).delete();
            }
        } catch (Exception e) {
        }
    }
}
