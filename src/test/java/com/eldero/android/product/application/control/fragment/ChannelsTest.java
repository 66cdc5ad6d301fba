/*
 * Tests the Politics and Panorama channel pages and inventtype "112" column pages, all opened
 * through ChannelPages.open as a column tap opens them. Each test waits for server-fed text, taps
 * banners, tiles, rows or the leader block, and reads the next recorded intent to see which column
 * or article it targets. Two tests build PanoamaAdapter and ColumnNextListAdapter directly, to
 * render rows from data that is short or does not match. The "112" tests also pull to refresh and
 * check that the progress bar ends and the header count holds.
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
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.application.control.activity.LeaderWebviewActivity;
import com.eldero.android.product.application.control.adapter.ColumnNextListAdapter;
import com.eldero.android.product.application.control.adapter.ColumnNextListNewAdapter;
import com.eldero.android.product.application.control.adapter.PanoamaAdapter;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Politics, Panorama and the "112" column page, opened as a column tap opens them. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    /**
     * Every test first runs StandIn.start(), which provides the server replies these pages load.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * Article intents carry the InfoListEntity as "entity" inside the "bundle" extra. This returns
     * that entity's info id.
     */
    private static String articleOf(Intent intent) {
        return ((InfoListEntity) intent.getBundleExtra("bundle").getSerializable("entity")).getInfoId();
    }

    /**
     * Column intents must say from=classify. This returns the id of the ColumnEntity carried under
     * classifyEntity.
     */
    private static String columnOf(Intent intent) {
        assertEquals("classify", intent.getStringExtra("from"));
        return ((ColumnEntity) intent.getSerializableExtra("classifyEntity")).getResourceId();
    }

    @Test
    public void politicsShowsItsBannerAndColumnRows() throws Exception {
        WrapFragmentActivity page = open(column(BaseConfig.PoliticsId, "政要", "1", ""));
        // Waits for the banner title before it checks the column rows, which come from a separate
        // load.
        waitFor(page, "财政预算公开");
        assertNotNull(waitFor(page, "市政府召开常务会议"));
        // Tapping the "市政府" label opens its column, id 142. Tapping a row below opens article
        // 1411.
        StandIn.tap(find(page, "市政府"));
        assertEquals("142", columnOf(shadowOf(page).getNextStartedActivity()));
        tapRow(page, "市委全会召开");
        assertEquals("1411", articleOf(shadowOf(page).getNextStartedActivity()));
    }

    @Test
    public void panoramaShowsVideoGridsTilesAndLists() throws Exception {
        WrapFragmentActivity page = open(column(BaseConfig.PanoramaId, "全景", "1", ""));
        waitFor(page, "古城墙夜景");
        assertNotNull(waitFor(page, "航拍台州湾"));
        // These nine tiles, two with long names and seven with one character each, must all be on
        // screen after the video grid loads.
        for (String tile : Arrays.asList("天台山", "长屿硐天", "山", "海", "城", "湖", "村", "岛", "桥")) {
            assertNotNull(tile, find(page, tile));
        }
        // The click is handled by the tile's container, not by the label. So the test taps the
        // parent of the "海" text, which opens column 8852.
        StandIn.tap((View) find(page, "海").getParent());
        assertEquals("8852", columnOf(shadowOf(page).getNextStartedActivity()));
        tapRow(page, "神仙居");
        assertEquals("2112", columnOf(shadowOf(page).getNextStartedActivity()));
        // As with the tiles, the click sits on the video title's parent. It opens article 2091.
        StandIn.tap((View) find(page, "航拍台州湾").getParent());
        assertEquals("2091", articleOf(shadowOf(page).getNextStartedActivity()));
    }

    @Test
    public void panoramaRowsWithTooFewTilesOrNoVideoDoNotFail() throws Exception {
        WrapFragmentActivity page = open(column(BaseConfig.PanoramaId, "全景", "1", ""));
        // Two columns map to two rows: row 0 renders from the two tiles, and row 1 is the video
        // row.
        List<ColumnEntity> columns = Arrays.asList(column(BaseConfig.TZFC, "台州风采", "1", ""), column("209", "视频台州", "2", ""));
        List<ColumnEntity> tiles = Arrays.asList(column("1", "山", "2", ""), column("2", "海", "2", ""));
        // The only info entity belongs to resource 212, not to the video column 209, so the video
        // row has nothing of its own to open.
        InfoListEntity other = new InfoListEntity();
        other.setResourceId("212");
        PanoamaAdapter adapter = new PanoamaAdapter(page, columns, new ArrayList<>(Arrays.asList(other)),
                new ArrayList<>(), new ArrayList<>(), tiles);
        FrameLayout parent = new FrameLayout(page);
        adapter.getView(0, null, parent);
        View video = adapter.getView(1, null, parent);
        video.findViewById(R.id.item_relative1).performClick();
        video.findViewById(R.id.item_relative2).performClick();
        // Neither slot of the video row starts an activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void columnNextRowsOpenNothingFromAnEmptySlotOrATitleWithoutArrow() throws Exception {
        // A bare FragmentActivity is enough to host the adapter. No page or server load is
        // involved.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ColumnEntity interview = column("152", "在线访谈", "2", "");
        // Common type "111" marks the first column. The test name ties it to the arrow, and the
        // two infos give it content without article ids.
        interview.setCommonType("111");
        List<InfoListEntity> infos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            infos.add(new InfoListEntity());
            infos.get(i).setResourceId("152");
        }
        ColumnNextListAdapter adapter = new ColumnNextListAdapter(host,
                new ArrayList<>(Arrays.asList(interview, column("153", "政策解读", "2", ""))), new ArrayList<>(infos));
        FrameLayout parent = new FrameLayout(host);
        View first = adapter.getView(0, null, parent);
        first.findViewById(R.id.item_relative2).performClick();
        first.findViewById(R.id.item_relative3).performClick();
        // Row 1 reuses row 0's view as convertView. Its title tap, for column 153, must open
        // nothing after the recycle.
        adapter.getView(1, first, parent).findViewById(R.id.class_title).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void column112ShowsTheLeaderFromItsServiceHeadlinesAndTheOtherColumns() throws Exception {
        // Inventtype "112" builds the leader-style column page for column 150.
        WrapFragmentActivity page = open(column("150", "书记", "1", "112"));
        waitFor(page, "张三 市委书记");
        assertNotNull(find(page, "主持市委全面工作"));
        assertNotNull(find(page, "书记信箱回复三"));
        assertNotNull(find(page, "政策解读"));
        // "书记信箱" is not shown as its own column title, even though one of its replies appears as a
        // headline.
        assertNull(find(page, "书记信箱"));

        // The leader block opens LeaderWebviewActivity, passing the leader's name as title and the
        // HTML profile as data.
        StandIn.tap(page.findViewById(R.id.rl_leader));
        Intent leader = shadowOf(page).getNextStartedActivity();
        assertEquals(LeaderWebviewActivity.class.getName(), leader.getComponent().getClassName());
        assertEquals("张三 市委书记", leader.getStringExtra("title"));
        assertEquals("<p>张三，男，汉族。</p>", leader.getStringExtra("data"));

        // The first item_relative2 on the page opens headline article 1513. The "在线访谈" title opens
        // its column, 152.
        StandIn.tap(page.findViewById(R.id.item_relative2));
        assertEquals("1513", articleOf(shadowOf(page).getNextStartedActivity()));
        StandIn.tap(find(page, "在线访谈"));
        assertEquals("152", columnOf(shadowOf(page).getNextStartedActivity()));

        // a recycled row of a column without the arrow opens nothing on a title tap
        SingleLayoutListView list = page.findViewById(R.id.columnindex_list);
        // The list has headers, so its adapter is a HeaderViewListAdapter. The column rows come
        // from the wrapped adapter.
        HeaderViewListAdapter all = (HeaderViewListAdapter) list.getAdapter();
        ColumnNextListNewAdapter columns = (ColumnNextListNewAdapter) all.getWrappedAdapter();
        // Renders row 1 into the view made for row 0, as the list does when it recycles a row.
        columns.getView(1, columns.getView(0, null, list), list).findViewById(R.id.class_title).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());

        // refreshing keeps one banner header and one leader header, the banner first
        int headers = list.getHeaderViewsCount();
        StandIn.pull(list);
        // the cache ends the refresh at once; the server's replies come after it
        StandIn.settle();
        assertEquals(View.GONE, list.findViewById(R.id.head_progressBar).getVisibility());
        assertEquals(headers, list.getHeaderViewsCount());
        // Position 1 of the adapter with headers must still be the banner pager after the refresh.
        assertNotNull(all.getView(1, null, list).findViewById(R.id.infolist_banner_viewpager));
    }

    @Test
    public void column112WithoutColumnsEndsItsPull() throws Exception {
        WrapFragmentActivity page = open(column("170", "空栏目", "1", "112"));
        SingleLayoutListView list = page.findViewById(R.id.columnindex_list);
        // Settles the first load before pulling, so the progress check below sees only the pull's
        // own refresh end, with no columns to load.
        StandIn.settle();
        StandIn.pull(list);
        StandIn.settle();
        assertEquals(View.GONE, list.findViewById(R.id.head_progressBar).getVisibility());
    }

    @Test
    public void column112WithoutLeaderIdsShowsTheFirstItemAsLeader() throws Exception {
        // Column 160 has no leader ids, so its first item fills the leader block. The leader tap
        // then opens that item, article 1611.
        WrapFragmentActivity page = open(column("160", "导读", "1", "112"));
        waitFor(page, "一周要事回顾");
        assertNotNull(find(page, "本周导读"));
        StandIn.tap(page.findViewById(R.id.rl_leader));
        assertEquals("1611", articleOf(shadowOf(page).getNextStartedActivity()));
    }
}
