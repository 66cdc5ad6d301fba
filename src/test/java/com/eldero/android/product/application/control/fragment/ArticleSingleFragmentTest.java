/*
 * Tests the article page in two ways: opened from a news list row through the intent that row
 * starts, and opened as a column's single article. The row path taps a row, rebuilds a
 * WrapFragmentActivity from the recorded intent, checks the date, source and HTML body, and then
 * reads the xUtils database for the read mark and the collected row. The collect and uncollect
 * steps depend on database state that the earlier steps of the same test have written. A third
 * case covers an article the server does not have.
 */
package com.eldero.android.product.application.control.fragment;

import static com.eldero.android.product.application.control.fragment.ChannelPages.column;
import static com.eldero.android.product.application.control.fragment.ChannelPages.find;
import static com.eldero.android.product.application.control.fragment.ChannelPages.open;
import static com.eldero.android.product.application.control.fragment.ChannelPages.tapRow;
import static com.eldero.android.product.application.control.fragment.ChannelPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.base.infoList.model.InfoReadEntity;
import com.eldero.android.product.config.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;

/** The article page as a list item opens it (ListIntentMethod's intent) and as a column's single article. */
@RunWith(RobolectricTestRunner.class)
public class ArticleSingleFragmentTest {

    /**
     * Every test first runs StandIn.start(). The pages' server replies and helpers such as
     * idleUntil, tap and settle come from StandIn.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Opens the database by the app's configured name and version, so the test reads the same rows
     * that the page writes for read marks and collections.
     */
    private static DbManager db() {
        return x.getDb(new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME).setDbVersion(BaseConfig.DB_VERSION));
    }

    /**
     * The page hands the article body to the WebView through loadDataWithBaseURL. This helper
     * waits until the shadow has recorded that call, then returns the HTML that was passed in.
     */
    private static String body(WrapFragmentActivity page) throws Exception {
        WebView web = page.findViewById(R.id.article_webview);
        StandIn.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Robolectric records a started activity instead of launching it. So this takes the intent the
     * list row started and builds and sets up the article page from it.
     */
    private static WrapFragmentActivity openArticle(WrapFragmentActivity list, String title) throws Exception {
        tapRow(list, title);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void anItemShowsItsArticleIsMarkedReadAndIsCollected() throws Exception {
        WrapFragmentActivity news = open(column(BaseConfig.FocusColumnId, "要闻", "1", ""));
        WrapFragmentActivity article = openArticle(news, "市委常委会召开会议");
        assertNotNull(find(article, "2024-05-06"));
        assertNotNull(find(article, "台州日报"));
        assertEquals("<p>会议研究部署近期重点工作。</p>", body(article));
        // Opening the article is enough to store an InfoReadEntity under the article's id, 1101.
        // The reopened list below relies on that row to colour the title.
        assertNotNull(db().findById(InfoReadEntity.class, "1101"));

        StandIn.tap(find(article, "收藏"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A collected article is saved as an InfoListEntity whose mack field is "s". That field is
        // how the test finds it again.
        InfoListEntity saved = db().selector(InfoListEntity.class).where("mack", "=", "s").findFirst();
        assertEquals("市委常委会召开会议", saved.getInfotitle());

        // the list shows the read item as read; the article opened again offers to uncollect
        WrapFragmentActivity again = open(column(BaseConfig.FocusColumnId, "要闻", "1", ""));
        // The list fills asynchronously, so this waits for the read title. The unread one is on
        // screen by then.
        TextView read = (TextView) waitFor(again, "市委常委会召开会议");
        TextView unread = (TextView) find(again, "全市经济运行良好");
        assertEquals(again.getResources().getColor(R.color.infolist_read_color), read.getCurrentTextColor());
        assertEquals(again.getResources().getColor(R.color.infolist_title_color), unread.getCurrentTextColor());
        WrapFragmentActivity reopened = openArticle(again, "市委常委会召开会议");
        // Because this article is now collected, the reopened page offers "取消收藏". Tapping it
        // deletes the mack "s" row and switches the button back to "收藏".
        StandIn.tap(waitFor(reopened, "取消收藏"));
        assertNull(db().selector(InfoListEntity.class).where("mack", "=", "s").findFirst());
        assertNotNull(find(reopened, "收藏"));
    }

    @Test
    public void aColumnsSingleArticleLoadsItsDetailFirst() throws Exception {
        ColumnEntity single = column("110", "要闻", "2", "");
        // Common type "3" turns this resourceType "2" column into a single-article page. The page
        // fetches the article's detail before it shows the title and body.
        single.setCommonType("3");
        WrapFragmentActivity page = open(single);
        assertNotNull(waitFor(page, "市委常委会召开会议"));
        assertEquals("<p>会议研究部署近期重点工作。</p>", body(page));
    }

    @Test
    public void anArticleTheServerLacksSaysSo() throws Exception {
        // Id 9999 is an article the server has no detail for. The entity still carries a title, so
        // the page has something to show beside the failure text.
        InfoListEntity gone = new InfoListEntity();
        gone.setInfoId("9999");
        gone.setResourceId("110");
        gone.setInfotitle("已删除的文章");
        WrapFragmentActivity news = open(column(BaseConfig.FocusColumnId, "要闻", "1", ""));
        // Builds the same intent that a list row tap builds for this entity, without needing a row
        // on screen.
        Intent intent = ListIntentMethod.intentActivity(news, gone, "", "", 1);
        WrapFragmentActivity page = Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
        assertNotNull(waitFor(page, "内容加载失败"));
        assertNotNull(find(page, "已删除的文章"));
        // When loading fails, the title from the passed entity stays visible and the collect
        // button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.article_collect).getVisibility());

        // a column's single article the server lacks
        ColumnEntity empty = column("119", "空栏目", "2", "");
        // Column 119 has no article on the server. The single-article page therefore shows the
        // failure text and hides collecting.
        empty.setCommonType("3");
        WrapFragmentActivity single = open(empty);
        assertNotNull(waitFor(single, "内容加载失败"));
        assertEquals(View.GONE, single.findViewById(R.id.article_collect).getVisibility());
    }
}
