/*
 * Tests RecommendActivity's referral code form. A known code switches the screen from the submit
 * layout to the result layout and is stored in config_info, while empty or unknown codes get a
 * does-not-exist toast. send types the code and taps the send button.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private static void send(RecommendActivity recommend, String code) throws InterruptedException {
        ((EditText) recommend.findViewById(R.id.recomend_codeedit)).setText(code);
        StandIn.tap(recommend.findViewById(R.id.user_sendcode_btn));
    }

    @Test
    public void aKnownCodeIsTakenShownAndKept() throws Exception {
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        View result = recommend.findViewById(R.id.resultll);
        // The result layout shows only after the server answers, so the test idles until then.
        send(recommend, "TZ2016");
        StandIn.idleUntil(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("推广码提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, recommend.findViewById(R.id.submitll).getVisibility());
        assertEquals("TZ2016", ((TextView) recommend.findViewById(R.id.code_text)).getText().toString());
        // A new instance below opens straight on the result layout with this stored code.
        assertEquals("TZ2016", recommend.getSharedPreferences("config_info", Context.MODE_PRIVATE).getString("recomcode", ""));

        RecommendActivity again = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.resultll).getVisibility());
        assertEquals("TZ2016", ((TextView) again.findViewById(R.id.code_text)).getText().toString());
    }

    @Test
    public void anEmptyOrUnknownCodeSaysItDoesNotExist() throws Exception {
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        send(recommend, "");
        // An empty code gets the toast at once, with no idling.
        assertEquals("推广码不存在", ShadowToast.getTextOfLatestToast());

        // Clearing toasts lets the wait below end only when the answer to the unknown code
        // produces a new one.
        ShadowToast.reset();
        send(recommend, "NOSUCH");
        StandIn.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("推广码不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.submitll).getVisibility());
        // A refused code leaves the submit layout up and isrecommend false.
        assertFalse(recommend.getSharedPreferences("config_info", Context.MODE_PRIVATE).getBoolean("isrecommend", false));
    }
}
