/*
 * Checks that LeaderWebviewActivity shows the entity it is launched with. The entity goes through
 * intentActivity into an intent, and that intent starts the page. The title view and the HTML
 * loaded into the web view are then read back, and a tap on back must finish the page.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.product.application.model.entity.LeaderEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderWebviewActivityTest {

    @Test
    public void theLeadersPageShowsWhatItWasGivenAndBackCloses() throws Exception {
        LeaderEntity leader = new LeaderEntity();
        leader.setVc_name("市长 张三");
        leader.setLeader_time("2016-05-01");
        leader.setLeader_img("http://portal.example/zhangsan.jpg");
        leader.setVc_abs("主持市政府全面工作。");
        leader.setLeader_context("<p>简历正文</p>");
        // A bare activity serves only as the caller, so the intent that intentActivity starts can
        // be captured from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LeaderWebviewActivity.intentActivity(from, leader);
        Intent intent = shadowOf(from).getNextStartedActivity();

        // Building from the captured intent means the page reads exactly the extras intentActivity
        // packed.
        LeaderWebviewActivity page = Robolectric.buildActivity(LeaderWebviewActivity.class, intent).setup().get();
        assertEquals("市长 张三", ((TextView) page.findViewById(R.id.title)).getText().toString());
        String html = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("2016-05-01"));
        assertTrue(html.contains("src=\"http://portal.example/zhangsan.jpg\""));
        // The abstract is wrapped in its own paragraph and placed directly before the context.
        assertTrue(html.contains("<p>主持市政府全面工作。</p><p>简历正文</p>"));
        StandIn.tap(page.findViewById(R.id.top_back));
        assertTrue(page.isFinishing());
    }
}
