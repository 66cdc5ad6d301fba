/*
 * Robolectric tests for column tabs. With inventtype "103" a column's sub-columns appear in an
 * indicator over a ViewPager, and with "105" in a TabLayout. The home channel's chooser lets the
 * user jump to a column and reorder, remove or add columns. classify builds WrapFragmentActivity
 * the way a column tap does, and ColumnPagesTest reuses it. channel turns on
 * BaseConfig.ISSHOWCOLUMNNUM, opens HomeSlideActivity, switches to the second bottom tab and waits
 * for six tabs. Both channel and the chooser change static flags, so tearDown restores
 * ISSHOWCOLUMNNUM to false and CanCliclk to true.
 */
package com.eldero.android.product.base.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.product.application.control.activity.HomeSlideActivity;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.config.BaseConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ColumnTabsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        BaseConfig.ISSHOWCOLUMNNUM = false;
        BaseConfig.CanCliclk = true;
    }

    /** what a column's tap sends (NewsAdapter, ColumnIndexListAdapter, ...) */
    public static WrapFragmentActivity classify(String id, String name, String resourcetype, String inventtype) {
        // The column travels whole as the serializable "classifyEntity" extra, and "showtopbar" =
        // "show" asks for the title bar.
        ColumnEntity column = new ColumnEntity();
        column.setResourceId(id);
        column.setResourceName(name);
        column.setResourceType(resourcetype);
        column.setInventtype(inventtype);
        Intent intent = new Intent().putExtra("from", "classify").putExtra("showtopbar", "show").putExtra("classifyEntity", column);
        return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String pageColumn(ViewPager pager, int position) {
        // Asks the pager's adapter for the fragment at position and reads the column id from its
        // "resourceid" argument.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return page.getArguments().getString("resourceid");
    }

    @Test
    public void columnTabsShowTheSubColumnsEachOnItsPage() throws Exception {
        WrapFragmentActivity page = classify("150", "互动", "1", "103");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.indicator)).getChildAt(0);
        // The tab views sit in the indicator's first child. The wait lasts until the three
        // sub-columns of column 150 arrive.
        StandIn.idleUntil(() -> tabs.getChildCount() == 3);
        assertEquals("在线访谈", text(tabs.getChildAt(1)));
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
        ViewPager pager = page.findViewById(R.id.pager);
        StandIn.tap(tabs.getChildAt(2));
        // Tapping the third tab moves the pager to page 2, whose fragment carries column 153.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("153", pageColumn(pager, 2));
    }

    @Test
    public void aFailedLoadShowsReloadWhichAsksAgain() throws Exception {
        WrapFragmentActivity page = classify("999", "空栏目", "1", "103");
        View netBad = page.findViewById(R.id.ll_net_bad);
        // Loading column 999 fails. The net-bad view appears and the loading view is hidden.
        StandIn.idleUntil(() -> netBad.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
        StandInServer server = StandInServer.get();
        // The last-request marker is kept so the test can see that reload actually sends a new
        // request.
        long asked = server.lastRequest();
        StandIn.tap(page.findViewById(R.id.btn_reload));
        StandIn.idleUntil(() -> server.lastRequest() > asked);
        // settle lets the second failed load finish. Only then is it checked that the page still
        // shows net-bad and the pager is empty.
        StandIn.settle();
        assertEquals(View.VISIBLE, netBad.getVisibility());
        assertEquals(0, ((ViewPager) page.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void classifyTabsShowTheSubColumnsInATabLayout() throws Exception {
        WrapFragmentActivity page = classify("150", "互动", "1", "105");
        TabLayout tabs = page.findViewById(R.id.ac_tab_layout);
        StandIn.idleUntil(() -> tabs.getTabCount() == 3);
        assertEquals("政策解读", tabs.getTabAt(2).getText().toString());
        // Selecting the second tab moves the pager to index 1, whose fragment is column 152.
        tabs.getTabAt(1).select();
        ViewPager pager = page.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("152", pageColumn(pager, 1));
    }

    /** the home's channel frame (id 100) with the chooser switched on */
    private static HomeSlideActivity channel() throws Exception {
        // The flag is set before the activity is built. tearDown resets it for the other tests.
        BaseConfig.ISSHOWCOLUMNNUM = true;
        HomeSlideActivity home = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
        RadioGroup bar = home.findViewById(R.id.home_bottom_bar);
        // The bottom bar fills asynchronously. Its second item opens the channel frame.
        StandIn.idleUntil(() -> bar.getChildCount() > 1);
        StandIn.tap(bar.getChildAt(1));
        StandIn.idleUntil(() -> home.findViewById(R.id.ac_tab_layout) != null
                && ((TabLayout) home.findViewById(R.id.ac_tab_layout)).getTabCount() == 6);
        return home;
    }

    private static String[] tabs(HomeSlideActivity home) {
        TabLayout tabs = home.findViewById(R.id.ac_tab_layout);
        String[] names = new String[tabs.getTabCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = tabs.getTabAt(i).getText().toString();
        }
        return names;
    }

    private static void idle() {
        // Runs the tasks posted to the main looper. Grid clicks and drags take effect only after
        // these tasks run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chooserShowsChosenAndMoreColumnsAndJumpsToATappedOne() throws Exception {
        HomeSlideActivity home = channel();
        ToggleButton drop = home.findViewById(R.id.toggle_drop);
        // Opening the chooser checks the toggle, lists six chosen and two more columns, hides the
        // tab layout and clears the static CanCliclk flag.
        StandIn.tap(home.findViewById(R.id.rl_choose_column));
        GridView chosen = home.findViewById(R.id.dy_grid);
        assertTrue(drop.isChecked());
        assertEquals(6, chosen.getAdapter().getCount());
        assertEquals(2, ((GridView) home.findViewById(R.id.more_grid)).getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.ac_tab_layout).getVisibility());
        assertFalse(BaseConfig.CanCliclk);

        // Tapping chosen column 3 closes the chooser, moves the pager to page 3, shows the tab
        // layout again and sets CanCliclk back to true.
        chosen.performItemClick(null, 3, 3);
        idle();
        assertFalse(drop.isChecked());
        assertEquals(3, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ac_tab_layout).getVisibility());
        assertTrue(BaseConfig.CanCliclk);
    }

    private static void drag(GridView grid, int from, int to) {
        View a = grid.getChildAt(from);
        View b = grid.getChildAt(to);
        // A touch gesture from the centre of cell from to the centre of cell to: down at 0 ms,
        // move at 50 ms, up at 100 ms. The idle afterwards lets the reorder apply.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, a.getLeft() + a.getWidth() / 2f, a.getTop() + a.getHeight() / 2f, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, b.getLeft() + b.getWidth() / 2f, b.getTop() + b.getHeight() / 2f, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, b.getLeft() + b.getWidth() / 2f, b.getTop() + b.getHeight() / 2f, 0));
        idle();
    }

    @Test
    public void editedAndAddedColumnsBecomeTheTabsAndStay() throws Exception {
        HomeSlideActivity home = channel();
        StandIn.tap(home.findViewById(R.id.rl_choose_column));
        StandIn.tap(home.findViewById(R.id.toggle_edit));
        // Edit mode changes the hint to 拖动排序. Leaving edit mode restores 切换栏目.
        assertEquals("拖动排序", text(home.findViewById(R.id.tv_change)));
        GridView chosen = home.findViewById(R.id.dy_grid);
        // the first four cannot be removed
        assertEquals(View.GONE, chosen.getChildAt(3).findViewById(R.id.img_delete).getVisibility());
        assertEquals(View.VISIBLE, chosen.getChildAt(4).findViewById(R.id.img_delete).getVisibility());

        // Dragging cell 5 (教育) to the front shifts the old cells 0 to 4 down by one. Deleting cell
        // 5 then removes the old fifth column, so "more" grows from 2 to 3 and the tabs read 教育,
        // 推荐, 本地, 民生, 经济.
        drag(chosen, 5, 0);
        StandIn.tap(chosen.getChildAt(5).findViewById(R.id.img_delete));
        GridView more = home.findViewById(R.id.more_grid);
        assertEquals(3, more.getAdapter().getCount());
        StandIn.tap(home.findViewById(R.id.toggle_edit));
        assertEquals("切换栏目", text(home.findViewById(R.id.tv_change)));
        assertEquals("[教育, 推荐, 本地, 民生, 经济]", java.util.Arrays.toString(tabs(home)));

        // Tapping "more" item 1 appends 旅游 as the sixth tab, and the pager grows to six pages.
        more.performItemClick(null, 1, 1);
        idle();
        assertEquals("[教育, 推荐, 本地, 民生, 经济, 旅游]", java.util.Arrays.toString(tabs(home)));
        assertEquals(6, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());

        // the next visit shows the same tabs
        HomeSlideActivity again = channel();
        assertEquals("[教育, 推荐, 本地, 民生, 经济, 旅游]", java.util.Arrays.toString(tabs(again)));
    }

    @Test
    public void closingTheChooserWhileEditingDropsTheEdits() throws Exception {
        HomeSlideActivity home = channel();
        StandIn.tap(home.findViewById(R.id.rl_choose_column));
        StandIn.tap(home.findViewById(R.id.toggle_edit));
        GridView chosen = home.findViewById(R.id.dy_grid);
        // Deleting cell 4 drops the chosen list to five. Closing the chooser while editing
        // discards that: the tabs stay at six, and reopening shows six chosen again.
        StandIn.tap(chosen.getChildAt(4).findViewById(R.id.img_delete));
        assertEquals(5, chosen.getAdapter().getCount());
        StandIn.tap(home.findViewById(R.id.toggle_drop));
        assertEquals(6, tabs(home).length);
        StandIn.tap(home.findViewById(R.id.toggle_drop));
        assertEquals(6, chosen.getAdapter().getCount());
    }
}
