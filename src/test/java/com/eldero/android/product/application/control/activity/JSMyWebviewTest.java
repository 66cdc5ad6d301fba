/*
 * Checks JSMyWebview, which loads the webviewurl extra into its WebView under the
 * cordovawebviewtitle title. The tests act, through Robolectric shadows, on the WebView client and
 * download listener the activity installed, covering load-error handling, refresh, download
 * hand-off, back and close, and the two special URLs that finish the screen.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class JSMyWebviewTest {

    private static JSMyWebview open(String url) {
        Intent intent = new Intent().putExtra("webviewurl", url).putExtra("cordovawebviewtitle", "权力清单");
        return Robolectric.buildActivity(JSMyWebview.class, intent).setup().get();
    }

    private static WebView web(JSMyWebview page) {
        return page.findViewById(R.id.rl_webview);
    }

    @Test
    public void thePageShowsItsTitleAndTheButtonsWork() throws Exception {
        JSMyWebview page = open("www.province.example/list.html");
        assertEquals("权力清单", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
        WebView web = web(page);
        assertEquals("http://www.province.example/list.html", shadowOf(web).getLastLoadedUrl());

        // after a failed load, refresh shows the page again
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A load error hides the WebView; a refresh followed by a finished page makes it visible
        // again.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "failed", "http://www.province.example/list.html");
        assertEquals(View.GONE, web.getVisibility());
        StandIn.tap(page.findViewById(R.id.top_refresh_r1));
        client.onPageFinished(web, "http://www.province.example/list.html");
        assertEquals(View.VISIBLE, web.getVisibility());

        // A download is handed to another app as an ACTION_VIEW for the file URL.
        shadowOf(web).getDownloadListener().onDownloadStart("http://files.example/a.pdf", "", "", "application/pdf", 1);
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://files.example/a.pdf", viewer.getDataString());

        // With history available, back steps back inside the WebView once and keeps the screen
        // open; close finishes it regardless.
        shadowOf(web).setCanGoBack(true);
        StandIn.tap(page.findViewById(R.id.top_back_rl));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        StandIn.tap(page.findViewById(R.id.top_close_r1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theSuccessPageClosesAndTheLoginPageHandsBackItsToken() {
        JSMyWebview done = open("http://www.province.example/form.html");
        // Navigating to the success host is claimed by the client and closes the screen.
        assertTrue(shadowOf(web(done)).getWebViewClient().shouldOverrideUrlLoading(web(done), "http://www.success.com/"));
        assertTrue(done.isFinishing());

        JSMyWebview login = open("http://www.province.example/login.html");
        // The login host's query is returned with result code 321: a token parameter comes back as
        // the token extra, and an errormsg parameter as the errormsg extra.
        shadowOf(web(login)).getWebViewClient().shouldOverrideUrlLoading(web(login),
                "http://www.taizhoulogin.success/?token=abc123");
        ShadowActivity shadow = shadowOf(login);
        assertTrue(login.isFinishing());
        assertEquals(321, shadow.getResultCode());
        assertEquals("abc123", shadow.getResultIntent().getStringExtra("token"));

        JSMyWebview refused = open("http://www.province.example/login.html");
        shadowOf(web(refused)).getWebViewClient().shouldOverrideUrlLoading(web(refused),
                "http://www.taizhoulogin.success/?errormsg=denied");
        assertEquals(321, shadowOf(refused).getResultCode());
        assertEquals("denied", shadowOf(refused).getResultIntent().getStringExtra("errormsg"));
    }
}
