/*
 * Shows a splash screen with a cached splash image and caption when SplashBlf has stored ones. It
 * fills a round progress bar and, after three seconds, moves on to the help guide on first launch
 * or to the home screen otherwise. initWidget builds the two timers and their tasks. initData
 * chooses local or default content, starts a runnable that redraws every three seconds, and either
 * starts the countdown at once when offline or gives the handler to SplashBlf.downloadImages,
 * whose messages 123 and 456 start it. stopTimer cancels the countdown, and isShow, set in
 * onResume and cleared in onPause, gates the automatic jump.
 */
package com.eldero.android.product.application.control.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.utils.BitmapUtil;
import com.eldero.android.platform.utils.FileUtil;
import com.eldero.android.platform.utils.NetStateUtil;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.BaseActivity;
import com.eldero.android.product.base.jssdk.intent.TitleWebview;
import com.eldero.android.product.base.splash.SplashBlf;
import com.eldero.android.product.base.splash.SplashEntity;
import com.eldero.android.product.base.versionUpdate.CheckVersion;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.view.roundprogress.RoundTasksCompletedView;
import com.umeng.analytics.MobclickAgent;

import java.io.DataOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 欢迎页
 */
@ContentView(R.layout.product_splash)
public class SplashActivity extends BaseActivity {
    /**
     * The jump task reads this from the Timer thread, not the main thread.
     */
    private boolean isShow = true;
    private Runnable runable;
    /**
     * Runs on the main thread: it carries the redraw runnable and receives the what codes 123 and
     * 456 from SplashBlf.downloadImages.
     */
    private Handler handler;
    /**
     * One-shot timer that fires task 3000 ms after scheduling; stopTimer sets it to null, and
     * later code treats that null as a sign not to schedule again.
     */
    private Timer timer;
    private SharedPreferences sharedPreferences;
    private TimerTask task;
    private TimerTask task2;
    @ViewInject(R.id.splash_bgimg)
    private ImageView splash_bg;
    @ViewInject(R.id.splash_downimg)
    private ImageView splash_down;
    @ViewInject(R.id.splash_bottomimg)
    private ImageView splash_bottom;
    @ViewInject(R.id.splash_title_txt)
    private TextView splash_title;
    @ViewInject(R.id.splash_jump_txt)
    private TextView splash_jump;
    @ViewInject(R.id.roundProgressBar)
    private RoundTasksCompletedView roundProgressBar;
    /**
     * task2 adds 3 every 100 ms, so over the 3000 ms countdown about 30 ticks take it from 10 to
     * 10 + 90 = 100.
     */
    private int progress = 10;
    private Timer timer2;
    private SplashBlf splashService;
    private List<SplashEntity> splashList = null;

    /**
     * File paths of splash images stored by SplashBlf; only index 0 is ever shown or saved.
     */
    private List<String> LocalPics = null;
    /**
     * True when LocalPics has at least one entry; the redraw runnable and the save button then use
     * the stored image instead of the bundled splash_bg drawable.
     */
    private boolean isFromLocal = false;

    private AlertDialog dialog;// 对话框
    /**
     * Static, so other classes can read the result of getSignatureInfo after this activity is
     * gone.
     */
    public static boolean isPiracy = false;//是否为盗版

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkVersion();
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initData() {
        super.initData();
        initView();
        splashService = new SplashBlf(this);

        // Content is first chosen from what is already on disk, before any download, so the first
        // frames show the previously stored image when one exists.
        LocalPics = splashService.getsplashImages();
        if (LocalPics != null && LocalPics.size() > 0) {
            splashList = splashService.queryList();
            isFromLocal = true;
        } else {
            isFromLocal = false;
        }
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 123 re-reads the stored images and list so the next redraw shows the new
                // content, then starts the countdown; 456 starts the countdown and keeps what is
                // already on screen.
                if (msg.what == 123) {
                    LocalPics = splashService.getsplashImages();
                    if (LocalPics != null && LocalPics.size() > 0) {
                        splashList = splashService.queryList();
                        isFromLocal = true;
                    } else {
                        isFromLocal = false;
                    }
                    runable = new Runnable() {

                        @Override
                        public void run() {
                            if (isFromLocal) {
                                splash_bg.setImageURI(Uri.parse(LocalPics.get(0)));
                                splash_title.setText(splashList.get(0).getText());
                            }
                            handler.postDelayed(runable, 3000);
                        }
                    };

                    // A TimerTask can be scheduled only once, and stopTimer nulls the timers, so
                    // this check skips scheduling, and the display runnable, once the page has
                    // been left.
                    if (timer != null) {
                        handler.post(runable);
                        timer2.schedule(task2, 1, 100);
                        timer.schedule(task, 3000);
                    }
                } else if (msg.what == 456) {
                    if (timer != null) {
                        timer2.schedule(task2, 1, 100);
                        timer.schedule(task, 3000);
                    }
                }
                super.handleMessage(msg);
            }
        };


        // Redraws the first stored image and caption, then reposts itself every 3000 ms until
        // onDestroy removes it; with no local content it only reposts, leaving the layout's
        // default image in place.
        runable = new Runnable() {

            @Override
            public void run() {
                if (isFromLocal && splashList != null && splashList.size() > 0) {
                    splash_bg.setImageURI(Uri.parse(LocalPics.get(0)));
                    Log.i("fpp123", "LocalPics.get(0)==" + LocalPics.get(0));
                    splash_title.setText(splashList.get(0).getText());
                }
                handler.postDelayed(runable, 3000);
            }
        };
        handler.post(runable);


        // Offline, the download is skipped and the countdown starts right away; online, the
        // countdown waits for a message from downloadImages.
        if (!NetStateUtil.NetworkIsAvailable(Constant.context)) {
            MyToast.getInstance().showToast(getString(R.string.bad_net), this);
            if (timer != null) {
                timer2.schedule(task2, 1, 100);
                timer.schedule(task, 3000);
            }

        } else {
            splashService.downloadImages(handler);
        }
    }


    //初始化数据
    public void initView() {
        // Drawable alpha runs from 0 to 255, so 60 leaves the skip button's background about a
        // quarter opaque.
        splash_jump.getBackground().setAlpha(60);
        // This "HelpGuid" file holds the "isfirst" flag that decides between the help guide and
        // the home screen.
        sharedPreferences = getSharedPreferences("HelpGuid", MODE_PRIVATE);


    }

    // 实现版本检查
    private void checkVersion() {
        // The update check starts from onCreate, alongside the splash, with the caller tag
        // "splash" and a null last argument.
        CheckVersion checkVersion = CheckVersion.getInstance();
        checkVersion.requestNewVersion("splash", this, null);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        // initData schedules only when timer is non-null, so the countdown depends on these
        // objects having been created here first.
        timer = new Timer();
        timer2 = new Timer();
        task = new TimerTask() {
            public void run() {
                // onPause clears isShow and onResume sets it again, so while another screen is
                // up the automatic jump does nothing.
                if (isShow) {
                    Intent intent = new Intent();
                    // On first launch the flag is written as false with a synchronous commit
                    // before leaving, so the guide appears once; later launches open the component
                    // named by BaseConfig.HOME_PACKAGE_URL in this package.
                    if (sharedPreferences.getBoolean("isfirst", true)) {
                        sharedPreferences.edit().putBoolean("isfirst", false).commit();
                        intent.putExtra("isfrom", "splash");
                        intent.setClass(SplashActivity.this, HelpGuidActivity.class);
                    } else {
                        intent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
                    }
                    startActivity(intent);
                    // Stopping the timers before finish keeps task2 from updating the progress bar
                    // of a closing activity.
                    stopTimer();
                    finish();
                }

            }
        };
        task2 = new TimerTask() {

            @Override
            public void run() {
                // Runs every 100 ms on timer2's own thread.
                progress = progress + 3;
                roundProgressBar.setProgress(progress);
            }
        };


    }


    /**
     * 跳过
     */
    @Event(R.id.splash_jump_txt)
    private void splash_jumpClick(View v) {
        // Same routing as the automatic jump but without the isShow check, since the user chose to
        // leave.
        Intent intent = new Intent();
        if (sharedPreferences.getBoolean("isfirst", true)) {
            sharedPreferences.edit().putBoolean("isfirst", false).commit();
            intent.putExtra("isfrom", "splash");
            intent.setClass(SplashActivity.this, HelpGuidActivity.class);
        } else {
            intent.setComponent(new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL));
        }
        startActivity(intent);
        // Cancelling here keeps the scheduled task from starting a second activity after this one.
        stopTimer();
        finish();
    }


    /**
     * 点击阅读详情
     */
    @Event(R.id.splash_bgimg)
    private void splash_bgimgimgClick(View v) {
        // 防止重复点击
        if (ScreenOperationUtil.isFastDoubleClick()) {
            return;
        }
        // Does nothing until the entity list is loaded; otherwise it opens the first entry's link
        // in TitleWebview with an empty title and "isgoback" of "3", then closes the splash,
        // leaving the timers for onDestroy to stop.
        if (splashList != null && splashList.size() > 0) {
            String titleUrl = splashList.get(0).getLink();
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, TitleWebview.class);
            intent.putExtra("webviewurl", titleUrl);
            intent.putExtra("cordovawebviewtitle", "");
            intent.putExtra("isgoback", "3");
            startActivity(intent);
            finish();
        }


    }

    @Event(R.id.splash_downimg)
    private void splash_downimgClick(View v) {
        // The pattern builds file names from date and time with '-' and '_' rather than ':', which
        // keeps them valid in paths and gives each second a distinct name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        // 将得到的图片存进相册
        boolean isDownload = false;
        // With a stored image the file is copied; otherwise the bundled splash_bg is decoded and
        // written, so the button still saves something when nothing was downloaded.
        if (isFromLocal) {

            File file = new File(LocalPics.get(0));
            isDownload = FileUtil.copyFile(file, Environment
                    .getExternalStorageDirectory().getPath()
                    + "/Pictures/jmportal/", sdf.format(new Date()));
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.splash_bg);
            isDownload = BitmapUtil.saveBitmapToSDCard(bitmap, Environment
                    .getExternalStorageDirectory().getPath()
                    + "/Pictures/jmportal/", sdf.format(new Date()));

        }
        if (isDownload) {
            Toast.makeText(SplashActivity.this, "图片已保存", Toast.LENGTH_SHORT).show();
            try {
                // 最后通知图库更新
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory().getPath()
                            + "/Pictures/jmportal/"));
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                } else {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(SplashActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The null checks make a second call, as from onDestroy after a jump, do nothing.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();

            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer2 != null) {
            timer2.cancel();

            timer2 = null;
        }
        if (task2 != null) {
            task2.cancel();
            task2 = null;
        }
    }

    @Override
    protected void onResume() {
        //友盟统计代码
        MobclickAgent.onResume(this);
        super.onResume();
        isShow = true;

    }

    // 通过执行su判断手机是否已取得root权限
    public synchronized boolean getRootAhth() {
        // Starts "su", sends "exit" and waits; exit code 0 gives true, while any other code or any
        // exception, such as su not existing on the device, gives false. Being synchronized,
        // concurrent calls run one process at a time.
        Process process = null;
        DataOutputStream os = null;
        try {
            String cmd = "su";
            process = Runtime.getRuntime().exec(cmd);
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();
            int exitValue = process.waitFor();
            if (exitValue == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares the hash of the first signing certificate with a fixed value. A mismatch sets
     * isPiracy and, unless the activity is finishing, shows a dialog that back and outside taps
     * cannot dismiss and whose only button closes this activity. A NameNotFoundException is
     * printed and leaves isPiracy unchanged.
     */
    public void getSignatureInfo() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            Signature sign = signatures[0];
            if (sign.hashCode() != 26305432) {
                isPiracy = true;
                if (!isFinishing()) {
                    dialog = new AlertDialog.Builder(SplashActivity.this).setTitle("警告").setMessage("当前版本是盗版,请到正规渠道下载").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        // 点击“确定”后的操作
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            SplashActivity.this.finish();
                        }
                    }).show();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                }
            } else {
                isPiracy = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showDangerousEnv() {
        // Shows the warning only when getRootAhth reports that su exited with 0.
        if (getRootAhth()) {
            MyToast.getInstance().showToast("当前手机已取得root权限，请注意信息安全！", this);
        }

    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();

        isShow = false;


    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Stops the self-reposting runnable and the countdown timers; otherwise they would keep
        // running after the activity is gone.
        handler.removeCallbacks(runable);
        stopTimer();
        super.onDestroy();

    }
}
