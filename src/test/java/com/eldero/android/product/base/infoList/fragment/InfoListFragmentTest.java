/*
 * Opens column pages as WrapFragmentActivity with a ColumnEntity extra and checks what the info
 * list shows for each column setting: a paged list with load-more and pull-to-refresh, search, a
 * banner, two grid layouts, specials and light apps. Replies arrive asynchronously, so each check
 * waits with StandIn.idleUntil on the adapter's content. LIST_COUNT is static and is lowered to 2
 * here, which gives the two-article first page and the one-article second page. The list adapter
 * puts a header at position 0 and a footer last, which is why items() counts only InfoListEntity
 * entries.
 */
package com.eldero.android.product.base.infoList.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.product.application.control.activity.ColumnMultiFragmentActivity;
import com.eldero.android.product.application.control.activity.WebViewFragmentActivity;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.infoList.model.InfoListBlf;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoListFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        BaseConfig.LIST_COUNT = 2;
    }

    @After
    public void tearDown() {
        // LIST_COUNT is restored after every test, including the one that sets it to 10 itself,
        // because the static value would otherwise carry into later test classes.
        BaseConfig.LIST_COUNT = 10;
    }

    /** A column page as the product's adapters open it. */
    private static WrapFragmentActivity column(String id, String name, String type, String commontype, int issearch) {
        ColumnEntity column = new ColumnEntity();
        column.setResourceId(id);
        column.setResourceName(name);
        column.setResourceType(type);
        column.setCommonType(commontype);
        // A nonzero issearch is the case where the search bar is used; with zero it is expected
        // GONE.
        column.setIssearch(issearch);
        column.setBannerid("203");
        // setup() takes the activity through create, start and resume, so its views exist when
        // this returns.
        Intent intent = new Intent().putExtra("from", "classify").putExtra("classifyEntity", column).putExtra("showtopbar", "show");
        return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
    }

    private static String title(ListView list, int position) {
        Object item = list.getAdapter().getItem(position);
        // Positions count the header at 0, so position 1 is the first article.
        return ((InfoListEntity) item).getInfotitle();
    }

    private static int items(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Header, footer and grid-row entries are not InfoListEntity, so only articles are
            // counted.
            n += list.getAdapter().getItem(i) instanceof InfoListEntity ? 1 : 0;
        }
        return n;
    }

    @Test
    public void pagesOfTheListLoadMoreAndAnItemOpensItsArticle() throws Exception {
        WrapFragmentActivity page = column("110", "要闻", "2", null, 0);
        ListView list = page.findViewById(R.id.infolist);
        StandIn.idleUntil(() -> items(list) == 2);
        assertEquals("要闻", ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.infolist_search_layout).getVisibility());
        assertEquals("市委常委会召开会议", title(list, 1));

        // getView at the last position yields the load-more footer; the later visibility check
        // relies on it being the list's own footer view.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        StandIn.tap(footer);
        // The second page brings one article, fewer than the page size of 2, and the footer is
        // then expected to be GONE.
        StandIn.idleUntil(() -> items(list) == 3);
        assertEquals("市民服务中心启用", title(list, 3));
        assertEquals(View.GONE, footer.getVisibility());

        // Position 2 is the second article, one past the header.
        list.performItemClick(null, 2, 2);
        Intent article = shadowOf(page).getNextStartedActivity();
        assertEquals(WrapFragmentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(5, article.getIntExtra("type", 0));
        assertEquals("全市经济运行良好",
                ((InfoListEntity) article.getBundleExtra("bundle").getSerializable("entity")).getInfotitle());

        // pull to refresh gives the first page again
        StandIn.pull(list);
        // The refresh brings back only the first page, so the count drops from 3 articles to 2.
        StandIn.idleUntil(() -> items(list) == 2);
    }

    @Test
    public void aRefreshFillsTheCacheThoughANextPageIsAskedBeforeItsReply() throws Exception {
        List<Message> replies = new ArrayList<>();
        InfoListBlf blf = new InfoListBlf(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        });
        // A first-page refresh, then a next-page request sent before the first reply is handled;
        // both replies are awaited before the cache is read.
        blf.requestInfoList("110", "", "", "", 1, false);
        blf.requestInfoList("110", "0", "2", "2024-05-05", 0, false);
        StandIn.idleUntil(() -> replies.size() == 2);
        blf.getInfoList("110");
        StandIn.idleUntil(() -> replies.size() == 3);
        // The third reply is getInfoList's: the cache holds the refreshed page's 2 articles
        // despite the next-page request sent in between.
        assertEquals(2, ((List<?>) replies.get(2).obj).size());
    }

    @Test
    public void searchShowsTheMatchingItemsAndAnEmptyKeywordTheList() throws Exception {
        WrapFragmentActivity page = column("110", "要闻", "2", null, 1);
        ListView list = page.findViewById(R.id.infolist);
        StandIn.idleUntil(() -> items(list) == 2);
        EditText box = page.findViewById(R.id.infolist_search_edit);
        box.setText("会议");
        StandIn.tap(page.findViewById(R.id.infolist_search_btn));
        // Only the title containing 会议 matches; with the header at 0 it sits at position 1.
        StandIn.idleUntil(() -> items(list) == 1);
        assertEquals("市委常委会召开会议", title(list, 1));

        box.setText("没有这条");
        StandIn.tap(page.findViewById(R.id.infolist_search_btn));
        // No match empties the list and shows the no-data view.
        StandIn.idleUntil(() -> items(list) == 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.infolist_nodata).getVisibility());

        box.setText("");
        StandIn.tap(page.findViewById(R.id.infolist_search_btn));
        // An empty keyword brings the whole first page back.
        StandIn.idleUntil(() -> items(list) == 2);
    }

    @Test
    public void bannerOverTheList() throws Exception {
        // With commontype 2, the banner above the list is expected to be visible, filled from the
        // bannerid that column() sets.
        WrapFragmentActivity page = column("110", "要闻", "2", "2", 0);
        ListView list = page.findViewById(R.id.infolist);
        StandIn.idleUntil(() -> items(list) == 2
                && page.findViewById(R.id.infolist_banner_rl).getVisibility() == View.VISIBLE);
        assertEquals("全市防汛工作部署会召开", ((TextView) page.findViewById(R.id.infolist_banner_text)).getText().toString());
    }

    @Test
    public void twoColumnsInRowsAndStaggeredInTwoColumns() throws Exception {
        // The page size goes back to 10 so all three articles arrive in one page and fill the
        // grids.
        BaseConfig.LIST_COUNT = 10;
        ListView rows = column("110", "要闻", "2", "5", 0).findViewById(R.id.infolist);
        // header, two rows (2 + 1 cells), the hidden load-more footer
        StandIn.idleUntil(() -> rows.getAdapter().getCount() == 4);
        // Position 2 is the second row; three cells in two-wide rows leave that row with one left
        // cell and an empty right side.
        ViewGroup second = (ViewGroup) rows.getAdapter().getView(2, null, rows);
        assertEquals(1, ((ViewGroup) second.findViewById(R.id.infolist_grid_left)).getChildCount());
        assertEquals(0, ((ViewGroup) second.findViewById(R.id.infolist_grid_right)).getChildCount());

        WrapFragmentActivity page = column("110", "要闻", "2", "4", 0);
        ListView staggered = page.findViewById(R.id.infolist);
        // the cache of the page before shows first: wait for the reply
        StandIn.settle();
        // The count of 3 is the header, one view holding both staggered columns, and the footer.
        StandIn.idleUntil(() -> staggered.getAdapter().getCount() == 3);
        ViewGroup all = (ViewGroup) staggered.getAdapter().getView(1, null, staggered);
        ViewGroup left = all.findViewById(R.id.infolist_grid_left);
        // The three articles split two on the left and one on the right.
        assertEquals(2, left.getChildCount());
        assertEquals(1, ((ViewGroup) all.findViewById(R.id.infolist_grid_right)).getChildCount());
        StandIn.tap(left.getChildAt(1));
        // an item with a link opens it as a web page
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewFragmentActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getStringExtra("webviewurl").endsWith("pages/notice.html"));
    }

    @Test
    public void specialsOpenTheHistorySpecials() throws Exception {
        WrapFragmentActivity page = column(BaseConfig.SpecialId, "专题", "2", null, 0);
        // The activity is already started when the tap returns, so no wait is needed before
        // reading it.
        StandIn.tap(page.findViewById(R.id.special_history));
        assertEquals(ColumnMultiFragmentActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lightAppsOfTheServiceColumnOpenTheirPage() throws Exception {
        // Resource type 1 makes the column a light-app grid rather than an article list.
        WrapFragmentActivity page = column("107", "服务", "1", null, 0);
        GridView grid = page.findViewById(R.id.light_grid);
        // Three apps; the grid has no header, so positions are plain indexes.
        StandIn.idleUntil(() -> grid.getAdapter().getCount() == 3);
        assertEquals("服务", ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        // an app without an icon URL keeps its placeholder
        assertNotNull(((ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.light_item_img)).getDrawable());
        // Clicking the second app starts a page whose classifyEntity is that app's column.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("责任清单", ((ColumnEntity) next.getSerializableExtra("classifyEntity")).getResourceName());
        // Building an activity from that intent shows the app's page in article_webview with the
        // title bar hidden.
        WrapFragmentActivity app = Robolectric.buildActivity(WrapFragmentActivity.class, next).setup().get();
        assertEquals("http://duty.city.example/zrqd.html",
                shadowOf((WebView) app.findViewById(R.id.article_webview)).getLastLoadedUrl());
        assertEquals(View.GONE, app.findViewById(R.id.titlebar).getVisibility());
    }
}
