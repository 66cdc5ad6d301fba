/*
 * Swipes through the five-page help guide by calling its ViewPager callbacks directly, then checks
 * what finishing does. Opened with from set to splash, it starts the home screen; opened with no
 * extra, it only closes.
 */
package com.eldero.android.application.control.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.zgtz.jmportal.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpGuidActivityTest {

    /**
     * Each step mimics a real swipe: a half scroll from the previous page (offset 0.5, 240
     * pixels), the page change, then the idle state. The guide must stay open on pages 1 to 4. A
     * drag followed by idle on page 4 must finish it, and the finished guide is returned for the
     * caller's check.
     */
    private static HelpGuidActivity swipePastTheEnd(Intent intent) {
        HelpGuidActivity guide = Robolectric.buildActivity(HelpGuidActivity.class, intent).setup().get();
        ViewPager pager = guide.findViewById(R.id.guidePages);
        // Five pages means pages 0 to 4, so the loop moves four times and ends on the last page.
        assertEquals(5, pager.getAdapter().getCount());
        for (int page = 1; page < 5; page++) {
            guide.onPageScrolled(page - 1, 0.5f, 240);
            pager.setCurrentItem(page, false);
            guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            assertFalse(guide.isFinishing());
        }
        // a further swipe on the last page settles without moving
        guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertTrue(guide.isFinishing());
        return guide;
    }

    @Test
    public void pastTheLastPageAfterTheSplashOpensHome() {
        // The splash sends from=splash, so leaving the guide continues to the home class.
        HelpGuidActivity guide = swipePastTheEnd(new Intent().putExtra("from", "splash"));
        assertEquals(BaseConfig.HOME_PACKAGE_URL, shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pastTheLastPageFromTheSettingsOnlyCloses() {
        HelpGuidActivity guide = swipePastTheEnd(new Intent());
        // No extra means the guide was opened from the settings screen, where finishing only
        // returns.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
