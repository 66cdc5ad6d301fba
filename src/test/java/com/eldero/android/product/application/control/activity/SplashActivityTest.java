/*
 * Tests SplashActivity's launch flow: the countdown that leads to the guide on first launch and
 * home later, skipping, stopping on back, going offline, the cached entry with its caption, link
 * and image saving, and the version check dialog. A later launch within the same test behaves
 * differently from the first, so the order of launches in a test matters.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.product.base.jssdk.intent.TitleWebview;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.view.roundprogress.RoundTasksCompletedView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        // as on a phone since Android 6: the app never asks for the phone-state permission
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        StandIn.start();
    }

    /** the splash's download of its entries goes on after a quick test */
    @After
    public void tearDown() throws Exception {
        StandIn.settle();
    }

    /**
     * Robolectric does not launch the started activity, so the next one is read from the shadow as
     * an intent.
     */
    private static Intent next(SplashActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchCountsDownToTheGuideThenLaterLaunchesGoHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the countdown to finish the splash rather than tapping skip.
        StandIn.idleUntil(splash::isFinishing);
        Intent guide = next(splash);
        assertEquals(HelpGuidActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("splash", guide.getStringExtra("isfrom"));

        // The second launch in the same test goes to the class named by
        // BaseConfig.HOME_PACKAGE_URL, which holds a class name compared here, not a URL.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.tap(second.findViewById(R.id.splash_jump_txt));
        assertTrue(second.isFinishing());
        assertEquals(BaseConfig.HOME_PACKAGE_URL, next(second).getComponent().getClassName());
    }

    @Test
    public void skipOpensTheGuideOnFirstLaunch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.tap(splash.findViewById(R.id.splash_jump_txt));
        assertEquals(HelpGuidActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backBeforeTheCountdownEndsStopsIt() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        RoundTasksCompletedView round = splash.get().findViewById(R.id.roundProgressBar);
        // Waits for real progress before pressing back, so a countdown that kept going would have
        // room to move.
        StandIn.idleUntil(() -> round.getProgress() > 10);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // The first sleep lets any update already underway land; the second checks that nothing
        // moves afterwards.
        Thread.sleep(200);
        int left = round.getProgress();
        Thread.sleep(500);
        assertEquals(left, round.getProgress());
    }

    @Test
    public void leavingBeforeTheDownloadAnswersLeavesNothingRunning() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        StandIn.settle();
        // A zero next task time means nothing is left queued on the main looper after destroy and
        // settle.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void offlineSaysSoAndStillCountsDown() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The offline toast appears during setup, yet the countdown still ends at the guide.
        assertEquals(splash.getString(R.string.bad_net), ShadowToast.getTextOfLatestToast());
        StandIn.idleUntil(splash::isFinishing);
        assertEquals(HelpGuidActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void cachedSplashShowsItsCaptionOpensItsLinkAndSavesItsImage() throws Exception {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        TextView caption = first.get().findViewById(R.id.splash_title_txt);
        // the first start downloads the entries; the reload shows the first one
        StandIn.idleUntil(() -> caption.getText().length() > 0);
        assertEquals("市政府常务会议研究部署近期重点工作", caption.getText().toString());
        // left, so its countdown opens nothing while the second splash is tried
        first.pause();

        // This second splash reads the cached entry, so its caption is there right after setup
        // with no waiting.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("市政府常务会议研究部署近期重点工作",
                ((TextView) splash.findViewById(R.id.splash_title_txt)).getText().toString());
        StandIn.tap(splash.findViewById(R.id.splash_downimg));
        // Tapping the download image saves the picture and toasts on success.
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());

        StandIn.tap(splash.findViewById(R.id.splash_bgimg));
        Intent web = next(splash);
        assertEquals(TitleWebview.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webviewurl").endsWith("/pages/notice.html"));
        // The caption's link opens TitleWebview on the notice page with isgoback set to 3.
        assertEquals("3", web.getStringExtra("isgoback"));
    }

    @Test
    public void downloadWithoutCacheSavesTheBundledImage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.tap(splash.findViewById(R.id.splash_downimg));
        // With no cached entry the bundled image is saved instead, with the same success toast.
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadThatCannotBeSavedSaysSo() throws Exception {
        // a file where the pictures folder should be stops the folder from being made
        new File(Environment.getExternalStorageDirectory(), "Pictures").createNewFile();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.tap(splash.findViewById(R.id.splash_downimg));
        // Failing to make the folder gives the download-failed toast.
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionCheckIsSilentUnlessTheServerIsNewer() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.idleUntil(splash::isFinishing);
        // The current VERSION is not older than the server's, so no dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        String own = BaseConfig.VERSION;
        // Lowering VERSION to 4.1.9 makes the server's 4.2.1 newer, so a dialog titled with that
        // version appears.
        BaseConfig.VERSION = "4.1.9";
        try {
            ActivityController<SplashActivity> old = Robolectric.buildActivity(SplashActivity.class).setup();
            StandIn.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(old.get().getString(R.string.version_update, "4.2.1"),
                    shadowOf(prompt).getTitle().toString());
            // left, so its countdown starts no guide after the download
            old.pause();
            StandIn.tap(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
            // The download page is started from the application context, so it is read from the
            // application's shadow, not the activity's.
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertTrue(download.getDataString().endsWith("/pages/download.html"));
        } finally {
            // Restored in finally since VERSION is static and shared with later tests.
            BaseConfig.VERSION = own;
        }
    }
}
