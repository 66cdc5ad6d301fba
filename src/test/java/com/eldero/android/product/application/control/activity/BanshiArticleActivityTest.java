/*
 * Opens BanshiArticleActivity with an infoid and isfrom extra, waits for its progress bar to go
 * away, and inspects the tab titles and the WebView pages the view pager built. Links are checked
 * by calling the WebView client's shouldOverrideUrlLoading directly and reading the activity that
 * was then started; a document link must raise a confirmation dialog first. The tests use isfrom
 * values 1 and 2, with different items giving different tab sets, and an item the server cannot
 * give must leave the empty view.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.product.application.control.fragment.BanshiJBXXFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BanshiArticleActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * The keyuyue, kebanli and from extras are fixed to the values the service-item list sends for
     * its first row; only infoid and isfrom vary.
     */
    private static BanshiArticleActivity open(String infoid, String isfrom) throws InterruptedException {
        Intent intent = new Intent().putExtra("infoid", infoid).putExtra("keyuyue", "1").putExtra("kebanli", "0")
                .putExtra("from", "1").putExtra("isfrom", isfrom);
        BanshiArticleActivity guide = Robolectric.buildActivity(BanshiArticleActivity.class, intent).setup().get();
        View progress = guide.findViewById(R.id.classify_progressbar);
        // A GONE progress bar is taken as the sign that loading ended, whether it succeeded or
        // failed.
        StandIn.idleUntil(() -> progress.getVisibility() == View.GONE);
        return guide;
    }

    /**
     * Joins every tab title with a trailing slash, so three tabs give "a/b/c/" and no tabs give an
     * empty string.
     */
    private static String tabs(BanshiArticleActivity guide) {
        TabLayout tabs = guide.findViewById(R.id.tablayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append('/');
        }
        return titles.toString();
    }

    /** the tab's page, as the pager made it */
    private static WebView page(BanshiArticleActivity guide, int position) {
        // The tag follows the FragmentPagerAdapter naming, android:switcher:<pager id>:<position>,
        // so this finds the fragment the pager made for that position; the assertion fails if that
        // page was never made.
        String tag = "android:switcher:" + R.id.viewpager + ":" + position;
        Fragment fragment = guide.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(fragment instanceof BanshiJBXXFragment);
        return fragment.getView().findViewById(R.id.webview);
    }

    /**
     * Returns the data of the last loadDataWithBaseURL call, since these pages are filled from
     * HTML strings rather than loaded by URL.
     */
    private static String html(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Waits 600 ms of real time, requires the client to claim the URL by returning true, and
     * returns the next started activity, or null if none was started.
     */
    private static Intent follow(BanshiArticleActivity guide, WebView web, String url) throws InterruptedException {
        Thread.sleep(600);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        return shadowOf(guide).getNextStartedActivity();
    }

    @Test
    public void theGuideFillsItsTabsAndItsLinksOpenTheirPages() throws Exception {
        BanshiArticleActivity guide = open("bs01", "1");
        assertEquals("基本信息/所需材料/受理条件/", tabs(guide));
        WebView basic = page(guide, 0);
        assertTrue(html(basic).contains("户口迁移登记1"));
        assertTrue(html(basic).contains("<a href=\"tel:0576-88005678\">"));

        // The openweb hosts are links inside the generated HTML: openweb1 opens
        // BanshiWebviewActivity with a title and an HTML section, while openweb0 and openweb2 hand
        // their section over in the data extra.
        Intent flow = follow(guide, basic, "http://openweb1/");
        assertEquals(BanshiWebviewActivity.class.getName(), flow.getComponent().getClassName());
        BanshiWebviewActivity section = Robolectric.buildActivity(BanshiWebviewActivity.class, flow).setup().get();
        assertEquals("办理流程图", ((TextView) section.findViewById(R.id.title)).getText().toString());
        assertTrue(html(section.findViewById(R.id.webview)).contains("受理→审核→办结"));

        assertTrue(follow(guide, basic, "http://openweb0/").getStringExtra("data").contains("市民中心二楼"));
        // A section with no content is sent as the literal placeholder text rather than an empty
        // string.
        assertEquals("无", follow(guide, basic, "http://openweb2/").getStringExtra("data"));
        // A tel: link becomes an ACTION_DIAL intent carrying the same URI.
        Intent dial = follow(guide, basic, "tel:0576-88001234");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0576-88001234", dial.getDataString());

        // a document among the materials asks first
        WebView materials = page(guide, 1);
        assertTrue(html(materials).contains("户口簿、身份证"));
        // A .doc link starts nothing at once; it shows a dialog titled with article_is_download,
        // and only its positive button starts an ACTION_VIEW for the file.
        assertEquals(null, follow(guide, materials, "http://files.example/form.doc"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(guide.getString(R.string.article_is_download), shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work queued by the button click runs on the main looper, so the looper is idled before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://files.example/form.doc", open.getDataString());
    }

    @Test
    public void aSimpleProcedureShowsItsOwnTabsAndAWellFormedPage() throws Exception {
        BanshiArticleActivity guide = open("bs20", "2");
        assertEquals("基本信息/自由裁量标准/法定依据/", tabs(guide));
        String basic = html(page(guide, 0));
        assertTrue(basic.contains("六个月"));
        assertTrue(basic.contains("<li>无</li>"));
        // Equal counts of opening and closing table and tr tags show the generated page is
        // balanced; split with limit -1 keeps trailing empty pieces, so a tag at the very end is
        // still counted.
        assertEquals(basic.split("<table", -1).length, basic.split("</table>", -1).length);
        assertEquals(basic.split("<tr", -1).length, basic.split("</tr>", -1).length);
        assertTrue(basic.contains("</ul></td>"));
        assertTrue(html(page(guide, 1)).contains("按情节分级处罚"));
    }

    @Test
    public void aHotlineInAParagraphGivesOneLinkForEachNumber() throws Exception {
        // Both isfrom values build the basic page, so hotline linking is checked for each; a
        // paragraph with two numbers must give two separate tel links and no link that swallows a
        // closing p tag.
        for (String isfrom : new String[]{"1", "2"}) {
            String basic = html(page(open("bs02", isfrom), 0));
            assertTrue(basic.contains("<a href=\"tel:0576-88003333\">0576-88003333</a>"));
            assertTrue(basic.contains("<a href=\"tel:0576-88004444\">0576-88004444</a>"));
            assertFalse(basic.contains("tel:p>"));
        }
    }

    @Test
    public void anItemTheServerCannotGiveShowsTheEmptyView() throws Exception {
        // bs99 is an id the server gives nothing for; the guide must show its no-data layout with
        // no tabs, and its back view must still close it.
        BanshiArticleActivity guide = open("bs99", "1");
        assertEquals(View.VISIBLE, guide.findViewById(R.id.list_nodata_layout).getVisibility());
        assertEquals(0, ((TabLayout) guide.findViewById(R.id.tablayout)).getTabCount());
        StandIn.tap(guide.findViewById(R.id.top_back));
        assertTrue(guide.isFinishing());
    }
}
