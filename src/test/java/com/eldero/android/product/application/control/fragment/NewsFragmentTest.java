/*
 * Tests the news channel page opened from the focus column. It waits for the banner, ticker and
 * column rows, then checks that the banner advances on its own timer. It also checks where an
 * item, a ticker title, the leader column's "更多" and a link item lead. Each destination is read
 * from the next intent the activity recorded. A pull-to-refresh test checks that the header
 * progress bar appears, then hides once the reload settles.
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
import android.os.Looper;
import android.view.View;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.widget.AutoScrollViewPager;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * Every test first runs StandIn.start(), which provides the server replies the page loads.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Robolectric removes the intent it returns, so each call reads the next activity that was
     * started.
     */
    private static Intent next(WrapFragmentActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newsShowsBannerTickerAndColumnRowsAndOpensThem() throws Exception {
        WrapFragmentActivity news = open(column(BaseConfig.FocusColumnId, "要闻", "1", ""));
        // Waits for the banner title, then the ticker and the rows, which arrive from separate
        // loads.
        waitFor(news, "市长调研港口建设");
        assertNotNull(find(news, "部门动态"));
        assertNotNull(waitFor(news, "台州湾新区开工建设"));
        assertNotNull(waitFor(news, "全市防汛工作部署会召开"));

        // the banner moves on by itself
        AutoScrollViewPager banner = news.findViewById(R.id.infolist_banner_viewpager);
        int shown = banner.getCurrentItem();
        // Advances the main looper's clock by one banner interval plus 100 ms, which is just
        // enough for exactly one automatic page turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseConfig.BANNER_INTERVAL + 100));
        assertEquals(shown + 1, banner.getCurrentItem());

        // an item opens the article page with that item
        tapRow(news, "市委常委会召开会议");
        Intent article = next(news);
        assertEquals(WrapFragmentActivity.class.getName(), article.getComponent().getClassName());
        // Type 5 is the value the article page is opened with.
        assertEquals(5, article.getIntExtra("type", 0));
        assertEquals("1101", ((InfoListEntity) article.getBundleExtra("bundle").getSerializable("entity")).getInfoId());

        // the ticker's titles open their article too
        StandIn.tap(find(news, "台州入选全国文明城市"));
        assertEquals("2032", ((InfoListEntity) next(news).getBundleExtra("bundle").getSerializable("entity")).getInfoId());

        // the leader column's "more" opens that column
        StandIn.tap(find(news, "更多"));
        Intent more = next(news);
        assertEquals("classify", more.getStringExtra("from"));
        assertEquals(BaseConfig.LeaderId, ((ColumnEntity) more.getSerializableExtra("classifyEntity")).getResourceId());
    }

    @Test
    public void pullToRefreshLoadsAgainAndEnds() throws Exception {
        WrapFragmentActivity news = open(column(BaseConfig.FocusColumnId, "要闻", "1", ""));
        waitFor(news, "市长调研港口建设");
        SingleLayoutListView list = news.findViewById(R.id.columnindex_list);
        View progress = list.findViewById(R.id.head_progressBar);
        StandIn.pull(list);
        // The progress bar shows as soon as the pull starts. It is hidden again once the reload
        // settles, and the content is still there.
        assertEquals(View.VISIBLE, progress.getVisibility());
        StandIn.settle();
        assertEquals(View.GONE, progress.getVisibility());
        assertNotNull(find(news, "市长调研港口建设"));
    }

    @Test
    public void aLinkItemOpensItsWebPage() throws Exception {
        WrapFragmentActivity news = open(column(BaseConfig.FocusColumnId, "要闻", "1", ""));
        // A link item opens WebViewFragmentActivity with its page URL, built from the server base
        // plus "pages/notice.html". It carries no article bundle.
        tapRow(news, "市民服务中心启用");
        Intent web = next(news);
        assertEquals("com.eldero.android.product.application.control.activity.WebViewFragmentActivity",
                web.getComponent().getClassName());
        assertEquals(StandIn.start().base() + "pages/notice.html", web.getStringExtra("webviewurl"));
        assertNull(web.getBundleExtra("bundle"));
    }
}
