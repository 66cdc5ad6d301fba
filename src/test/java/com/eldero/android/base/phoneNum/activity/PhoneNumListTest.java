/*
 * Covers the unit list and a unit's number list. The unit list loads six units into a new adapter,
 * pull-to-refresh replaces that adapter with a fresh one of the same size, and tapping a row opens
 * PhoneDetailListView. The detail screen loads four numbers into detailAdapter and the unit name
 * into detailModel. Each screen's back button finishes it.
 */
package com.eldero.android.base.phoneNum.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.eldero.android.StandIn;
import com.eldero.android.zgtz.jmportal.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumListTest {

    @Test
    public void unitsListedRefreshedAndOpened() throws Exception {
        PhoneNumList units = Robolectric.buildActivity(PhoneNumList.class).setup().get();
        StandIn.idleUntil(() -> units.adapter != null);
        assertEquals(6, units.adapter.getCount());
        // Adapter item 1 is the second unit; adapter positions do not count the header.
        assertEquals("市公安局", units.adapter.getItem(1));

        Object shown = units.adapter;
        StandIn.pull(units.listView);
        StandIn.idleUntil(() -> units.adapter != shown);
        // A refresh builds a new adapter instead of updating the old one, while keeping all 6
        // units.
        assertNotSame(shown, units.adapter);
        assertEquals(6, units.adapter.getCount());

        // row 0 of the list is the pull-to-refresh header
        units.listView.performItemClick(null, 2, 2);
        Intent detail = shadowOf(units).getNextStartedActivity();
        assertEquals(PhoneDetailListView.class.getName(), detail.getComponent().getClassName());

        StandIn.tap(units.findViewById(R.id.phonenum_back));
        assertTrue(units.isFinishing());
    }

    @Test
    public void aUnitsNumbersAreShown() throws Exception {
        PhoneDetailListView detail = Robolectric.buildActivity(PhoneDetailListView.class).setup().get();
        StandIn.idleUntil(() -> detail.detailAdapter != null);
        assertEquals(4, detail.detailAdapter.getCount());
        // Row 0's view is built from the detail adapter so that its phone field can be read.
        TextView row = (TextView) detail.detailAdapter.getView(0, null, detail.listView).findViewById(R.id.phone_tel);
        assertEquals("0576-88201000", row.getText().toString());
        // The unit name for the detail screen comes from the loaded detail model.
        assertEquals("市人民政府办公室", detail.detailModel.unit);

        StandIn.tap(detail.findViewById(R.id.detail_back));
        assertTrue(detail.isFinishing());
    }
}
