/*
 * Tests HomeSlideActivity, whose bottom bar is built from frame entries fetched from StandInServer
 * for BaseConfig.SITEID and cached in the xUtils database. Each test drops that database before
 * and after it runs and restores SITEID, since both outlive a single test; giving SITEID another
 * value makes the server refuse. Helpers read the bottom bar's labels, find the visible child
 * fragment of the main frame, and step the drawer animation by hand. Later tests cover the
 * back-press order (drawer, column chooser, then exit dialog) and the splash, guide and home
 * launch path.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.product.application.control.fragment.DepartHallFragment;
import com.eldero.android.product.application.control.fragment.NewsFragment;
import com.eldero.android.product.application.control.fragment.PanoramaFragment;
import com.eldero.android.product.application.control.fragment.ProductMineFragment;
import com.eldero.android.product.base.column.fragment.ColumnScrollFragmentWithSelect;
import com.eldero.android.product.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.config.BaseConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class HomeSlideActivityTest {

    /**
     * The configured site id, captured when the test object is made, so tests that change the
     * static BaseConfig.SITEID can put it back.
     */
    private final String site = BaseConfig.SITEID;

    /**
     * Opens the database name and version the app configures, so the test can seed cached frames
     * and drop them.
     */
    private final DbManager db = x.getDb(new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME)
            .setDbVersion(BaseConfig.DB_VERSION));

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // the database outlives a test here: each one starts as a first launch, and leaves none
        db.dropDb();
    }

    @After
    public void tearDown() throws Exception {
        // SITEID is static; restoring it keeps a refused site from carrying over into the next
        // test.
        BaseConfig.SITEID = site;
        db.dropDb();
    }

    /**
     * Returns once the bottom bar has at least one frame, whether it came from the server or from
     * the cache.
     */
    private static HomeSlideActivity home() throws InterruptedException {
        HomeSlideActivity home = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
        StandIn.idleUntil(() -> frames(home).size() > 0);
        return home;
    }

    private static List<String> frames(HomeSlideActivity home) {
        RadioGroup bar = home.findViewById(R.id.home_bottom_bar);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            names.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the first child fragment of the main frame that is not hidden, taken as the page on
     * show; returns null when there are no children or all are hidden.
     */
    private static Fragment page(HomeSlideActivity home) {
        Fragment main = home.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        for (Fragment page : main.getChildFragmentManager().getFragments()) {
            if (!page.isHidden()) {
                return page;
            }
        }
        return null;
    }

    /**
     * Taps the bar button at the index and returns whichever page is visible afterwards.
     */
    private static Fragment tapFrame(HomeSlideActivity home, int index) throws InterruptedException {
        RadioGroup bar = home.findViewById(R.id.home_bottom_bar);
        StandIn.tap(bar.getChildAt(index));
        return page(home);
    }

    /** The drawer slides frame by frame; the host draws no frames here, so the test does. */
    private static void slide(DrawerLayout drawer) {
        // Forty frames of 16 ms move the clock by 640 ms, and computeScroll after each lets the
        // drawer advance one step, enough for it to finish opening or closing here.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static String title(HomeSlideActivity home) {
        return ((TextView) home.findViewById(R.id.home_title)).getText().toString();
    }

    @Test
    public void theServersFramesMakeTheBottomBarAndEachOpensItsPage() throws Exception {
        HomeSlideActivity home = home();
        // The bar shows the server's five frames in order, and the first is on show at launch as a
        // NewsFragment with its cateId argument.
        assertEquals(List.of("要闻", "频道", "全景", "部门", "我的"), frames(home));
        Fragment news = page(home);
        assertTrue(news instanceof NewsFragment);
        assertEquals("106", news.getArguments().getString("cateId"));
        assertEquals("要闻", title(home));

        // Each frame type maps to its own fragment class, and the home title follows the chosen
        // frame.
        Fragment channel = tapFrame(home, 1);
        assertTrue(channel instanceof ColumnScrollFragmentWithSelect);
        assertEquals("100", channel.getArguments().getString("channelId"));
        assertEquals("频道", title(home));
        assertTrue(tapFrame(home, 2) instanceof PanoramaFragment);
        assertTrue(tapFrame(home, 3) instanceof DepartHallFragment);
        assertTrue(tapFrame(home, 4) instanceof ProductMineFragment);
        // a page shown before is kept, not made again
        assertSame(news, tapFrame(home, 0));
    }

    @Test
    public void cachedFramesShowWhenTheServerRefuses() throws Exception {
        // One cached frame is saved before launch; with SITEID changed the server answers with the
        // site-missing toast, and only the cached frame is shown.
        IndexFrameEntity cached = new IndexFrameEntity();
        cached.setId("0");
        cached.setName("我的");
        cached.setType("2");
        db.save(cached);
        BaseConfig.SITEID = "9";
        HomeSlideActivity home = home();
        StandIn.idleUntil(() -> "站点不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("我的"), frames(home));
        assertTrue(page(home) instanceof ProductMineFragment);
        // Because cached frames exist, the reload view stays hidden even though the request
        // failed.
        assertEquals(View.GONE, home.findViewById(R.id.home_net_bad).getVisibility());
    }

    @Test
    public void withNoFramesAFailedRequestOffersAReloadThatTriesAgain() throws Exception {
        BaseConfig.SITEID = "9";
        // Built directly instead of through home(), which would wait for frames that never arrive.
        HomeSlideActivity home = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
        View reload = home.findViewById(R.id.home_net_bad);
        StandIn.idleUntil(() -> reload.getVisibility() == View.VISIBLE);
        assertTrue(frames(home).isEmpty());

        BaseConfig.SITEID = site;
        StandIn.tap(reload);
        // The reload view hides as soon as it is tapped, before the new request finishes.
        assertEquals(View.GONE, reload.getVisibility());
        StandIn.idleUntil(() -> frames(home).size() == 5);
        assertTrue(page(home) instanceof NewsFragment);
    }

    @Test
    public void backClosesTheMenuThenAsksToLeaveAndOnlyOkLeaves() throws Exception {
        HomeSlideActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The menu button opens the drawer at the start edge; the first back press closes it and
        // must not show the exit dialog.
        StandIn.tap(home.findViewById(R.id.home_menu_btn));
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        home.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出应用？", shadowOf(ask).getMessage().toString());
        // The negative button only dismisses; a later back press answered with the positive button
        // is what finishes the activity.
        StandIn.tap(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        StandIn.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theColumnChooserHidesTheBottomBarAndBackClosesItFirst() throws Exception {
        HomeSlideActivity home = home();
        Fragment channel = tapFrame(home, 1);
        ToggleButton chooser = channel.getView().findViewById(R.id.toggle_drop);
        View bar = home.findViewById(R.id.home_bottom_bar);
        // Checking the toggle opens the column chooser and hides the bottom bar; a back press
        // unchecks it and shows the bar again instead of asking to leave.
        StandIn.tap(chooser);
        assertTrue(chooser.isChecked());
        assertEquals(View.GONE, bar.getVisibility());

        home.onBackPressed();
        assertFalse(chooser.isChecked());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aFirstLaunchGoesSplashGuideHomeAndALaterOneSplashHome() throws Exception {
        // The database was dropped in setup, so this splash run is treated as a first launch and
        // its jump button leads to the guide.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.tap(splash.findViewById(R.id.splash_jump_txt));
        HelpGuidActivity guide = Robolectric.buildActivity(HelpGuidActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ViewPager pages = guide.findViewById(R.id.guidePages);
        // The guide is moved to its last page one page at a time, then a further idle with no page
        // change passes the end and starts home.
        for (int page = 1; page < pages.getAdapter().getCount(); page++) {
            guide.onPageScrolled(page - 1, 0.5f, 240);
            pages.setCurrentItem(page, false);
            guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        }
        guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertHome(shadowOf(guide).getNextStartedActivity());

        // A second splash within the same test, after the guide has been seen, must skip the guide
        // and go straight to home.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.tap(later.findViewById(R.id.splash_jump_txt));
        assertHome(shadowOf(later).getNextStartedActivity());
    }

    /**
     * Builds the activity class named in the intent, which must be HomeSlideActivity or a
     * subclass, and waits for its five frames with the first frame's title shown.
     */
    private static void assertHome(Intent intent) throws Exception {
        HomeSlideActivity home = (HomeSlideActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(HomeSlideActivity.class), intent).setup().get();
        StandIn.idleUntil(() -> frames(home).size() == 5);
        assertEquals("要闻", title(home));
    }
}
