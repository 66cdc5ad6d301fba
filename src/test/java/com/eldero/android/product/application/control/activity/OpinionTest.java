/*
 * Exercises the Opinion feedback page against what is answered once StandIn.start has run: paging
 * through the list, loading again after failed loads, submitting feedback, refusing blank text,
 * and the remaining-character counter. Each test stores a username under user_info before building
 * the activity. Rows are read from the adapter wrapped inside the list's HeaderViewListAdapter, so
 * indices skip the refresh header.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OpinionTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * commit, not apply, so the value is written before the activity is built.
     */
    private static Opinion openAs(String username) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putString("username", username).commit();
        return Robolectric.buildActivity(Opinion.class).setup().get();
    }

    private static ListAdapter rows(Opinion opinion) {
        SingleLayoutListView list = opinion.findViewById(R.id.infolist);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Inflates the row with no recycled view, so the text comes only from the adapter's item at
     * that index.
     */
    private static String content(Opinion opinion, int row) {
        View view = rows(opinion).getView(row, null, opinion.findViewById(R.id.infolist));
        return ((TextView) view.findViewById(R.id.opinion_item_content)).getText().toString();
    }

    @Test
    public void listsTheUsersFeedbackNewestFirstLoadsOlderAndRefreshes() throws Exception {
        Opinion opinion = openAs("zhangsan");
        SingleLayoutListView list = opinion.findViewById(R.id.infolist);
        StandIn.idleUntil(() -> rows(opinion).getCount() == 10);
        assertEquals("图片加载失败后能否重试", content(opinion, 0));

        // the footer row: load more
        StandIn.tap(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
        // Load more adds two rows, going from 10 to 12, so index 11 is the last of the older
        // entries.
        StandIn.idleUntil(() -> rows(opinion).getCount() == 12);
        assertEquals("首页新闻加载较慢，希望优化", content(opinion, 11));

        StandIn.pull(list);
        // A pull refresh replaces the list with the first page again rather than appending to it.
        StandIn.idleUntil(() -> rows(opinion).getCount() == 10);
        assertEquals("图片加载失败后能否重试", content(opinion, 0));
    }

    @Test
    public void aFailedLoadOrRefreshLetsTheListLoadAgain() throws Exception {
        Opinion opinion = openAs("zhangsan");
        SingleLayoutListView list = opinion.findViewById(R.id.infolist);
        StandIn.idleUntil(() -> rows(opinion).getCount() == 10);
        // The list URL lives in a private BaseConfig held by the BaseRequestUrl singleton, so it
        // is reached by reflection and swapped for an unreachable path.
        Field field = BaseRequestUrl.class.getDeclaredField("config");
        field.setAccessible(true);
        BaseConfig config = (BaseConfig) field.get(BaseRequestUrl.getInstance());
        String own = config.opinionList;
        config.opinionList = StandInServer.get().base() + "unreachable/list.do";
        try {
            // Toasts are counted from here so that each failure, load more and then refresh, must
            // add exactly one.
            int toasts = ShadowToast.shownToastCount();
            StandIn.tap(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
            StandIn.idleUntil(() -> ShadowToast.shownToastCount() == toasts + 1);
            StandIn.pull(list);
            StandIn.idleUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
            assertEquals("反馈列表获取失败，请检查网络设置！", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored in finally so a failing assert does not leave later requests pointed at the
            // unreachable path.
            config.opinionList = own;
        }
        // With the URL back, load more must still reach 12 rows, showing the failed load and
        // refresh left the list able to load again.
        StandIn.tap(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
        StandIn.idleUntil(() -> rows(opinion).getCount() == 12);
    }

    @Test
    public void submitSendsTheFeedbackAndTheListShowsIt() throws Exception {
        // After submit the list is expected to hold exactly one row, the text just sent, and the
        // input box is cleared.
        Opinion opinion = openAs("wangwu");
        EditText text = opinion.findViewById(R.id.et_opinion);
        text.setText("希望增加地铁线路查询");
        ((EditText) opinion.findViewById(R.id.et_contact)).setText("13800000000");
        StandIn.tap(opinion.findViewById(R.id.top_btn_rl));
        StandIn.idleUntil(() -> rows(opinion).getCount() == 1);
        assertEquals("希望增加地铁线路查询", content(opinion, 0));
        assertEquals("", text.getText().toString());
    }

    @Test
    public void emptyContentIsNotSent() throws Exception {
        Opinion opinion = openAs("wangwu");
        ((EditText) opinion.findViewById(R.id.et_opinion)).setText("   ");
        // Whitespace-only text counts as empty; the toast is checked right after the tap with no
        // idling, so the refusal comes at once.
        StandIn.tap(opinion.findViewById(R.id.top_btn_rl));
        assertEquals("您还没有输入内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCountFollowsTheTextAndAnEmojiIsRefused() throws Exception {
        Opinion opinion = openAs("wangwu");
        EditText text = opinion.findViewById(R.id.et_opinion);
        TextView left = opinion.findViewById(R.id.tv_opinionsize);
        // Four characters typed leave 136 in the counter.
        text.setText("办事指南");
        assertEquals("还可以输入136字", left.getText().toString());

        // An emoji is a surrogate pair; it must be removed from the text, answered by a toast, and
        // leave the counter unchanged at 136.
        text.append("\uD83D\uDE00");
        assertEquals("办事指南", text.getText().toString());
        assertEquals("不支持表情输入", ShadowToast.getTextOfLatestToast());
        assertEquals("还可以输入136字", left.getText().toString());
    }
}
