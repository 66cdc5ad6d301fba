/*
 * Runs the splash screen under Robolectric and checks where it leads. On the first launch it opens
 * the help guide, and on a later launch it opens the home screen. When it is destroyed early it
 * opens nothing, and when the configured version is older it shows an update prompt. StandIn.start
 * is called before each test. The tests share process-wide state: BaseActivity.currentActivity,
 * the static BaseConfig.VERSION, and whatever records that the first run is done. So the order of
 * launches inside one test matters, and a changed static is put back in a finally block.
 */
package com.eldero.android.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.eldero.android.StandIn;
import com.eldero.android.base.common.activity.BaseActivity;
import com.eldero.android.base.dispatch.main.loader.SplashHelper;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.zgtz.jmportal.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /** the splash's download of its entries goes on after a quick test */
    @After
    public void tearDown() throws Exception {
        StandIn.settle();
    }

    @Test
    public void showsTheSplashThenTheGuideOnFirstRunAndTheHomeAfter() throws Exception {
        // setup() drives create, start and resume, so by the asserts the splash has made itself
        // the current activity and inflated its background image.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame(splash, BaseActivity.currentActivity);
        assertNotNull(splash.findViewById(R.id.splash_bgimg));
        // The splash finishes itself once it has started the next screen, so isFinishing is the
        // condition handed to StandIn.idleUntil before the started intent is read.
        StandIn.idleUntil(splash::isFinishing);
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.eldero.android.application.control.activity.setting.HelpGuidActivity",
                guide.getComponent().getClassName());
        // The guide uses this from extra to choose what happens after its last page: with splash
        // it opens home, without it it only closes (see HelpGuidActivityTest).
        assertEquals("splash", guide.getStringExtra("from"));
        // the version check stays silent: the stand-in has no newer version
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A second launch in the same test finds the first run already done and goes straight to
        // the class named by BaseConfig.HOME_PACKAGE_URL.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.idleUntil(second::isFinishing);
        assertEquals(BaseConfig.HOME_PACKAGE_URL, shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingOpensOnceTheSplashIsGone() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Tearing the activity down well before SPLASH_TIME has passed checks that the delayed
        // step starts nothing once the splash is gone.
        controller.pause().stop().destroy();
        // The sleep covers SPLASH_TIME plus a 500 ms margin, and idling the main looper afterwards
        // runs whatever is due on it, so a delayed start that was not cancelled would show up in
        // the asserts below.
        Thread.sleep(SplashHelper.SPLASH_TIME + 500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void aNewerVersionIsOffered() throws Exception {
        String own = BaseConfig.VERSION;
        // Lowering the version to 4.1.9 makes the 4.2.1 in the expected title newer. The static is
        // restored in finally so that later tests see the real value.
        BaseConfig.VERSION = "4.1.9";
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Here the splash does not finish on its own; the prompt appears instead, so the
            // condition is the first alert dialog.
            StandIn.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 4.2.1", shadowOf(prompt).getTitle().toString());
        } finally {
            BaseConfig.VERSION = own;
        }
    }
}
