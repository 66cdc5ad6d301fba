/*
 * Checks the settings screen. The three font-size options write font_pos to the weimenhu
 * preferences and set ContentConfig.fontSize: 大 gives 0 and 19px, and 小 gives 15px. The cache size
 * of the app's cache directory is shown and can be cleared behind a wait dialog. The about and
 * help rows start their screens, and back finishes.
 */
package com.eldero.android.application.control.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.eldero.android.StandIn;
import com.eldero.android.base.content.config.ContentConfig;
import com.eldero.android.zgtz.jmportal.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void fontSizeIsSavedAndApplied() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // 17px is the size in effect before any choice is stored.
        assertEquals("17px", ContentConfig.fontSize);
        TextView large = setting.findViewById(R.id.da);
        StandIn.tap(large);
        // 大 is stored as 0. The default of 1 passed to getInt makes the assert fail if nothing was
        // written.
        assertEquals(0, setting.getSharedPreferences("weimenhu", Context.MODE_PRIVATE).getInt("font_pos", 1));
        assertEquals("19px", ContentConfig.fontSize);
        // The chosen option is drawn in white and the others in #00558E, as the switch to 小 shows.
        assertEquals(Color.WHITE, large.getCurrentTextColor());
        StandIn.tap(setting.findViewById(R.id.xiao));
        assertEquals("15px", ContentConfig.fontSize);
        assertEquals(Color.parseColor("#00558E"), large.getCurrentTextColor());

        // a new screen shows the saved size
        Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals("15px", ContentConfig.fontSize);
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        // Built without setup only to reach the Application's cache directory before any settings
        // screen has run.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).get();
        try (RandomAccessFile cached = new RandomAccessFile(new File(setting.getApplication().getCacheDir(), "page.tmp"), "rw")) {
            // 1536 × 1024 = 1,572,864 bytes, which is 1.5 × 1,048,576 and is shown as 1.50M with
            // two decimals.
            cached.setLength(1536 * 1024);
        }
        SettingActivity shown = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = shown.findViewById(R.id.cache_size);
        StandIn.idleUntil(() -> size.getText().length() > 0);
        assertEquals("1.50M", size.getText().toString());

        StandIn.tap(shown.findViewById(R.id.relativeLayout_05));
        Dialog wait = ShadowDialog.getLatestDialog();
        // Clearing shows a wait dialog, and on completion it closes the wait, empties the size
        // text and toasts.
        StandIn.idleUntil(() -> !wait.isShowing() && size.getText().length() == 0);
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());

        // The reset means the next assertion can only see a toast from the second tap.
        ShadowToast.reset();
        StandIn.tap(shown.findViewById(R.id.relativeLayout_05));
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());
        // With the cache already empty, the second tap toasts at once and opens no new wait
        // dialog.
        assertTrue(wait == ShadowDialog.getLatestDialog());
    }

    @Test
    public void aboutAndHelpOpenAndBackCloses() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StandIn.tap(setting.findViewById(R.id.relativeLayout_06));
        assertEquals(AboutUs.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        StandIn.tap(setting.findViewById(R.id.relativeLayout_07));
        assertEquals(HelpGuidActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertFalse(setting.isFinishing());
        StandIn.tap(setting.findViewById(R.id.back));
        assertTrue(setting.isFinishing());
    }
}
