/*
 * Builds the AboutUs activity under Robolectric, checks the version line it shows in the
 * checkvison view, then taps the back view and expects the activity to be finishing.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsTheAppAndBackCloses() throws Exception {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        // The text is matched exactly, so any change to the version number or to the words before
        // it fails this check.
        assertEquals("当前版本 4.2.1", ((TextView) about.findViewById(R.id.checkvison)).getText().toString());
        StandIn.tap(about.findViewById(R.id.backtv));
        assertTrue(about.isFinishing());
    }
}
