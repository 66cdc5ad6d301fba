/*
 * Opens the picture browser with a bundle of image URIs, a start position, a title and a
 * description. It checks the pager, the one-based index label and that back finishes. A second
 * test checks that recreating the activity leaves exactly one fragment, not a restored one plus a
 * new one.
 */
package com.eldero.android.base.pictureBrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eldero.android.zgtz.jmportal.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PicBrowseWrapActivityTest {

    /**
     * Reads the text of a TextView found by its id in the browser.
     */
    private static String text(PicBrowseWrapActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesFromTheGivenImageAndBackCloses() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageList", new ArrayList<>(Arrays.asList(
                "assets://feature_guide_0.png", "assets://feature_guide_1.png", "assets://feature_guide_2.png")));
        // Position 1 selects the second image, and the label shows it one-based over the count as
        // 2/3.
        bundle.putInt("position", 1);
        bundle.putString("title", "市民广场夜景");
        bundle.putString("description", "新落成的市民广场");
        PicBrowseWrapActivity browser = Robolectric.buildActivity(PicBrowseWrapActivity.class,
                new Intent().putExtra("bundle", bundle)).setup().get();

        ViewPager pager = browser.findViewById(R.id.pic_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(browser, R.id.pic_index));
        assertEquals("市民广场夜景", text(browser, R.id.pic_title));
        assertEquals("新落成的市民广场", text(browser, R.id.pic_description));
        pager.setCurrentItem(2);
        // Moving the pager to page 2 updates the label to 3/3.
        assertEquals("3/3", text(browser, R.id.pic_index));

        assertFalse(browser.isFinishing());
        // Back finishes the browser rather than leaving a fragment behind in the activity.
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aRecreatedBrowserShowsOneBrowser() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageList", new ArrayList<>(Arrays.asList("assets://feature_guide_0.png")));
        ActivityController<PicBrowseWrapActivity> browser = Robolectric.buildActivity(PicBrowseWrapActivity.class,
                new Intent().putExtra("bundle", bundle)).setup();
        // recreate destroys the activity and rebuilds it from its saved state, restored fragments
        // included. A count of 1 means the browser fragment was not added again on top of the
        // restored one.
        browser.recreate();
        assertEquals(1, browser.get().getSupportFragmentManager().getFragments().size());
    }
}
