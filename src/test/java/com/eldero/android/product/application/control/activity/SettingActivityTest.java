/*
 * Tests SettingActivity's toggles and links: font size positions saved under font_pos, push
 * switched through XGPushManager, traffic saving and night mode stored in config_info or via
 * SharedPrefsUtil, and the rows that open sharing or close the page. Icons are compared by the
 * drawable resource each ImageView was created from. Several tests build a second instance to
 * check that saved state shows on a fresh start.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.product.config.BaseConfig;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static int icon(SettingActivity setting, int id) {
        // Reads back the resource id the ImageView's drawable came from, so on and off icons
        // compare as ids.
        return shadowOf(((ImageView) setting.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static SharedPreferences config(SettingActivity setting) {
        return setting.getSharedPreferences("config_info", Context.MODE_PRIVATE);
    }

    @Test
    public void fontSizeIsSavedAndHighlighted() throws Exception {
        SettingActivity setting = open();
        TextView xiao = setting.findViewById(R.id.xiao);
        TextView zhong = setting.findViewById(R.id.zhong);
        TextView da = setting.findViewById(R.id.da);
        int white = setting.getResources().getColor(R.color.white);
        // The middle size starts highlighted in white.
        assertEquals(white, zhong.getCurrentTextColor());

        StandIn.tap(xiao);
        // The small option stores 2 and the large one 0; the default of 1 passed to get would show
        // only if nothing had been written.
        assertEquals(2, SharedPrefsUtil.get(setting, "font_pos", 1));
        assertEquals(white, xiao.getCurrentTextColor());
        // The option no longer chosen drops back to the theme color.
        assertEquals(setting.getResources().getColor(R.color.app_theme_color), zhong.getCurrentTextColor());

        StandIn.tap(da);
        assertEquals(0, SharedPrefsUtil.get(setting, "font_pos", 1));
        // A fresh instance highlights the stored choice.
        assertEquals(white, ((TextView) open().findViewById(R.id.da)).getCurrentTextColor());
    }

    @Test
    public void pushSwitchesOnAndOffThroughXG() throws Exception {
        SettingActivity setting = open();
        StandIn.tap(setting.findViewById(R.id.push_chooseimg));
        // registered is read straight from XGPushManager to see that the taps register and then
        // unregister.
        assertTrue(XGPushManager.registered);
        assertEquals(R.drawable.checkbox_setting_on, icon(setting, R.id.push_chooseimg));
        // The icon and the issetting_pushopen flag must follow each tap.
        assertTrue(config(setting).getBoolean("issetting_pushopen", false));

        StandIn.tap(setting.findViewById(R.id.push_chooseimg));
        assertFalse(XGPushManager.registered);
        assertEquals(R.drawable.checkbox_setting_off, icon(setting, R.id.push_chooseimg));
        assertFalse(config(setting).getBoolean("issetting_pushopen", true));
        // switching off worked: no failure toast
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveTrafficAndNightFlipTheirSettingsAndIcons() throws Exception {
        SettingActivity setting = open();
        StandIn.tap(setting.findViewById(R.id.saveflow_chooseimg));
        assertTrue(config(setting).getBoolean("issetting_saveflowopen", false));
        assertEquals(R.drawable.checkbox_setting_on, icon(setting, R.id.saveflow_chooseimg));

        StandIn.tap(setting.findViewById(R.id.night_chooseimg));
        assertEquals(true, SharedPrefsUtil.get(setting, "brightnessnight", false));
        assertEquals(R.drawable.checkbox_setting_on, icon(setting, R.id.night_chooseimg));
        // Window brightness is a fraction from 0 to 1, so NIGHTVALUE, on a 0 to 255 scale, is
        // divided by 255.
        assertEquals(BaseConfig.NIGHTVALUE / 255f, setting.getWindow().getAttributes().screenBrightness, 0.001f);

        SettingActivity again = open();
        assertEquals(R.drawable.checkbox_setting_on, icon(again, R.id.saveflow_chooseimg));
        assertEquals(R.drawable.checkbox_setting_on, icon(again, R.id.night_chooseimg));
        // Both switches start on in the new instance, so one tap each turns them off.
        StandIn.tap(again.findViewById(R.id.saveflow_chooseimg));
        StandIn.tap(again.findViewById(R.id.night_chooseimg));
        assertFalse(config(again).getBoolean("issetting_saveflowopen", true));
        assertEquals(false, SharedPrefsUtil.get(again, "brightnessnight", true));
        assertEquals(R.drawable.checkbox_setting_off, icon(again, R.id.night_chooseimg));
        // With night mode off the brightness becomes 222 on the 0 to 255 scale, i.e. 222 / 255 ≈
        // 0.871.
        assertEquals(222 / 255f, again.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void recommendRowOpensShareAndBackCloses() throws Exception {
        SettingActivity setting = open();
        // The recommend row starts ShareActivity; back then finishes this page.
        StandIn.tap(setting.findViewById(R.id.recommend_r1));
        assertEquals(ShareActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        StandIn.tap(setting.findViewById(R.id.back));
        assertTrue(setting.isFinishing());
    }
}
