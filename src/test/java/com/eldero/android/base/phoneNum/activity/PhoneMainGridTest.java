/*
 * Hosts the phone-number category grid fragment in the home activity. It checks that six
 * categories load, that onRefresh swaps in a new adapter, and that tapping a category starts
 * PhoneNumList. Loading completes by assigning the fragment's adapter field, which is why that
 * field is the thing watched.
 */
package com.eldero.android.base.phoneNum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.eldero.android.StandIn;
import com.eldero.android.product.application.control.activity.HomeSlideActivity;
import com.eldero.android.zgtz.jmportal.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneMainGridTest {

    @Test
    public void categoriesShownRefreshedAndOpened() throws Exception {
        HomeSlideActivity home = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
        PhoneMainGrid grid = new PhoneMainGrid();
        // commitNow attaches the fragment synchronously to the activity's content view, so its
        // views exist before the first wait.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        StandIn.idleUntil(() -> grid.adapter != null);
        // The grid shows the 6 categories loaded.
        assertEquals(6, grid.gridView.getAdapter().getCount());
        assertEquals("党政机关", grid.adapter.getItem(0));
        // the header shows refreshing until the categories arrive
        assertEquals(View.GONE, grid.scrollView.findViewById(R.id.head_progressBar).getVisibility());

        // The current adapter is kept so that a reload can be recognised by the new instance
        // replacing it.
        Object shown = grid.adapter;
        grid.onRefresh();
        StandIn.idleUntil(() -> grid.adapter != shown);
        assertNotSame(shown, grid.adapter);

        // Tapping category 3 starts PhoneNumList from the host activity.
        grid.gridView.performItemClick(null, 3, 3);
        assertEquals(PhoneNumList.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
