/*
 * Exercises the about screen's check-for-update button. With the current version it shows a wait
 * dialog, then toasts that the version is already the newest and dismisses the wait. With
 * BaseConfig.VERSION lowered, it offers 4.2.1 in an alert titled with the new version. The back
 * button finishes the activity.
 */
package com.eldero.android.application.control.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.eldero.android.StandIn;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.zgtz.jmportal.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void checkSaysTheVersionIsTheNewestAndClosesItsDialog() throws Exception {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        StandIn.tap(about.findViewById(R.id.checkvison));
        // Right after the tap, the latest dialog is the wait dialog. It is kept so that its
        // dismissal can be checked once the toast has arrived.
        Dialog wait = ShadowDialog.getLatestDialog();
        StandIn.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(wait.isShowing());

        StandIn.tap(about.findViewById(R.id.back));
        // Back finishes the screen directly rather than starting another one.
        assertTrue(about.isFinishing());
    }

    @Test
    public void checkOffersANewerVersion() throws Exception {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        String own = BaseConfig.VERSION;
        // 4.1.9 is below the offered 4.2.1. finally restores the value because BaseConfig.VERSION
        // is static and shared with every other test.
        BaseConfig.VERSION = "4.1.9";
        try {
            StandIn.tap(about.findViewById(R.id.checkvison));
            // the wait is a ProgressDialog, an AlertDialog too: the offer comes after it
            StandIn.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
            // The title joins a fixed prefix with the offered version number.
            assertEquals("发现新版本 4.2.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            BaseConfig.VERSION = own;
        }
    }
}
