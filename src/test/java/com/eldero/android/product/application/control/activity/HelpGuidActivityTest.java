/*
 * Checks that swiping past the last of the four help pages closes HelpGuidActivity, and that what
 * happens next depends on the isfrom extra: the splash value starts the home class named in
 * BaseConfig, while no extra starts nothing. Swipes are simulated by calling the activity's page
 * listener methods in the order a ViewPager would.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.eldero.android.R;
import com.eldero.android.product.config.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpGuidActivityTest {

    /**
     * For each page the scroll callback, the page change and an idle state are sent in that order,
     * and the activity must not finish while real page moves are made. On the last page, a drag
     * followed by idle with no scroll or page change in between is what counts as swiping past the
     * end.
     */
    private static HelpGuidActivity swipePastTheEnd(Intent intent) {
        HelpGuidActivity guide = Robolectric.buildActivity(HelpGuidActivity.class, intent).setup().get();
        ViewPager pager = guide.findViewById(R.id.guidePages);
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 1; page < 4; page++) {
            // a drag to the next page scrolls by some pixels before it settles there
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
        HelpGuidActivity guide = swipePastTheEnd(new Intent().putExtra("isfrom", "splash"));
        assertEquals(BaseConfig.HOME_PACKAGE_URL,
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pastTheLastPageFromTheMenuOnlyCloses() {
        HelpGuidActivity guide = swipePastTheEnd(new Intent());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
