/*
 * Robolectric tests for the column pages: the sub-column grid, the history specials in
 * ColumnMultiFragmentActivity, the multi-level grid of a home channel, and list layouts that show
 * each column with its first items or as cards. Pages are built with ColumnTabsTest.classify. In
 * these tests its last argument, inventtype, chooses the layout: "1" gives the grid, "2" the list
 * with first items and "3" the cards. Grid taps go through pick, which waits before clicking.
 * opened checks that a tap started WrapFragmentActivity and returns the name of the column it
 * carried.
 */
package com.eldero.android.product.base.column;

import static com.eldero.android.product.base.column.ColumnTabsTest.classify;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.product.application.control.activity.ColumnMultiFragmentActivity;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.config.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ColumnPagesTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private static String name(GridView grid, int position) {
        // Grid items are ColumnEntity objects, so the cast gives the display name at position.
        return ((ColumnEntity) grid.getAdapter().getItem(position)).getResourceName();
    }

    /** a user's tap on a grid cell (the pages drop a tap that follows another too quickly) */
    public static void pick(GridView grid, int position) throws InterruptedException {
        // The sleep is real wall-clock time, so every pick adds 600 ms to the test.
        Thread.sleep(600);
        grid.performItemClick(null, position, position);
    }

    private static String opened(Activity page) {
        // getNextStartedActivity takes the recorded intent off the queue, so each started page can
        // be checked only once.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WrapFragmentActivity.class.getName(), next.getComponent().getClassName());
        return ((ColumnEntity) next.getSerializableExtra("classifyEntity")).getResourceName();
    }

    @Test
    public void columnGridOpensTheTappedSubColumn() throws Exception {
        WrapFragmentActivity page = classify("150", "互动", "1", "1");
        GridView grid = page.findViewById(R.id.departhall_grid);
        StandIn.idleUntil(() -> grid.getAdapter().getCount() == 3);
        // Once the columns are loaded, the progress bar is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.classify_progressbar).getVisibility());
        pick(grid, 1);
        assertEquals("在线访谈", opened(page));
    }

    @Test
    public void historySpecialsAreTheColumnsOfTheirColumn() throws Exception {
        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<ColumnMultiFragmentActivity> controller = Robolectric.buildActivity(ColumnMultiFragmentActivity.class).setup();
        ColumnMultiFragmentActivity page = controller.get();
        GridView grid = page.findViewById(R.id.departhall_grid);
        StandIn.idleUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals("历史专题", ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals("两会专题", name(grid, 1));

        // turned: the restored page alone
        controller.recreate();
        // After recreate exactly one fragment exists: the restored one, with no second copy added
        // beside it.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        GridView restored = controller.get().findViewById(R.id.departhall_grid);
        // The restored grid may get its adapter only once loading finishes, so the wait checks for
        // null before counting.
        StandIn.idleUntil(() -> restored.getAdapter() != null && restored.getAdapter().getCount() == 2);
    }

    @Test
    public void levelsOfAChannelGoDownAndBack() throws Exception {
        IndexFrameEntity frame = new IndexFrameEntity();
        frame.setId("207");
        frame.setName("全景");
        frame.setType("0");
        frame.setChanneltype(2);
        // A channeltype 2 home frame with no "showtopbar" extra. Its top level keeps the title bar
        // GONE.
        Intent intent = new Intent().putExtra("from", "home").putExtra("baseFrameEntity", frame);
        WrapFragmentActivity page = Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
        GridView grid = page.findViewById(R.id.departhall_grid);
        StandIn.idleUntil(() -> grid.getAdapter().getCount() == 4);
        View titlebar = page.findViewById(R.id.titlebar);
        assertEquals(View.GONE, titlebar.getVisibility());

        // 吉祥如意 has columns of its own: the next level
        pick(grid, 1);
        // The same GridView is reused for the lower level. Its adapter now holds the three columns
        // of 吉祥如意, and the title bar appears with the parent's name.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("天台山", name(grid, 0));
        assertEquals(View.VISIBLE, titlebar.getVisibility());
        assertEquals("吉祥如意", ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        // The title bar's back button returns the grid to the four top columns and hides the bar
        // again.
        StandIn.tap(page.findViewById(R.id.titlebar_back));
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(View.GONE, titlebar.getVisibility());

        // 视频台州 has none: its page opens
        pick(grid, 0);
        assertEquals("视频台州", opened(page));
    }

    private static int rows(ListView list) {
        // Header and footer views are counted in the wrapped adapter, so both are subtracted to
        // leave only column rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static ListAdapter items(ListView list, int column) {
        // Each column row embeds its own ListView, apply_mylist_view. The offset by the header
        // count makes column 0 the first real row.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + column, null, list);
        return ((ListView) row.findViewById(R.id.apply_mylist_view)).getAdapter();
    }

    @Test
    public void columnsWithTheirFirstItems() throws Exception {
        WrapFragmentActivity page = classify("150", "互动", "1", "2");
        ListView list = page.findViewById(R.id.columnindex_list);
        // The first column fills to BaseConfig.COLUMNWITH_LIST_COUNT items, while the second shows
        // its single item and the third none. A column with fewer items shows only what it has.
        StandIn.idleUntil(() -> rows(list) == 3 && items(list, 0).getCount() == BaseConfig.COLUMNWITH_LIST_COUNT);
        assertEquals(1, items(list, 1).getCount());
        assertEquals(0, items(list, 2).getCount());
    }

    @Test
    public void columnCardsHoldTheCardSizeOfItems() throws Exception {
        WrapFragmentActivity page = classify("150", "互动", "1", "3");
        ListView list = page.findViewById(R.id.columnindex_list);
        StandIn.idleUntil(() -> rows(list) == 3 && items(list, 0).getCount() > 0);
        // The card layout holds BaseConfig.CARD_LIST_COUNT items for the first column.
        assertEquals(BaseConfig.CARD_LIST_COUNT, items(list, 0).getCount());
        assertEquals(1, items(list, 1).getCount());
    }
}
