/*
 * Drives the department service-item screen against StandInServer: setup stores a department name
 * in shared preferences, builds BMBanShiActivity and waits until its list holds a first page of
 * ten rows. Tests read the type grid through its adapter, page the list with Lists.loadMore, tap
 * rows and grid cells, and check the started intent, the empty view and the rows BanshiBlf keeps
 * in its cache. The department name is stored before the activity is built, and the first test
 * expects the title to equal it.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.product.application.model.blf.BanshiBlf;
import com.eldero.android.product.application.model.entity.BanshiEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BMBanShiActivityTest {

    private BMBanShiActivity activity;
    private GridView grid;
    private SingleLayoutListView list;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Put in place before the activity is built so it is there during setup; the title check
        // later expects this exact name.
        SharedPrefsUtil.put(RuntimeEnvironment.getApplication(), "departmentname", "市公安局");
        activity = Robolectric.buildActivity(BMBanShiActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridView);
        list = activity.findViewById(R.id.list);
        // Setup returns only once the first page has arrived, so every test starts from ten rows.
        StandIn.idleUntil(() -> Lists.count(list) == 10);
    }

    /**
     * Asks the grid adapter for a new cell view instead of reading an on-screen child, so it works
     * whether or not the grid has laid out its children.
     */
    private String cell(int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.text)).getText().toString();
    }

    private boolean selected(int position) {
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.text).isSelected();
    }

    /**
     * Each grid click made through this helper is preceded by a 600 ms real-time sleep, so taps
     * are spaced at least that far apart.
     */
    private void tapType(int position) throws InterruptedException {
        Thread.sleep(600);
        grid.performItemClick(null, position, position);
    }

    @Test
    public void theDepartmentsTypesAndItemsPageAndOpenTheGuide() throws Exception {
        assertEquals("市公安局", ((TextView) activity.findViewById(R.id.top_title_txt)).getText().toString());
        // five types padded to two rows of four
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("行政许可", cell(0));
        assertTrue(selected(0));
        // Rows come from the list's adapter through Lists.rows; item 0 is the first entity of the
        // first page for the selected type.
        assertEquals("户口迁移登记1", ((BanshiEntity) Lists.rows(list).getItem(0)).getInfoname());

        // a next page that fails is asked for again
        Field field = BaseRequestUrl.class.getDeclaredField("config");
        // The config field is private on the BaseRequestUrl singleton, so reflection is used to
        // swap its item list URL for one request and then put the saved value back.
        field.setAccessible(true);
        BaseConfig config = (BaseConfig) field.get(BaseRequestUrl.getInstance());
        String own = config.ItemListURl;
        config.ItemListURl = StandInServer.get().base() + "unreachable/list.do";
        // This load goes to the failing URL; once the URL is restored, the second loadMore must
        // reach twelve rows (ten plus two), which shows the failed page was requested again and
        // not skipped.
        Lists.loadMore(list);
        StandIn.settle();
        config.ItemListURl = own;
        Lists.loadMore(list);
        StandIn.idleUntil(() -> Lists.count(list) == 12);

        // Tapping the first row starts BanshiArticleActivity, and each extra below must equal what
        // the guide screen is later opened with.
        Lists.tapRow(list, 0);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(BanshiArticleActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("bs01", guide.getStringExtra("infoid"));
        assertEquals("1", guide.getStringExtra("keyuyue"));
        assertEquals("0", guide.getStringExtra("kebanli"));
        assertEquals("1", guide.getStringExtra("from"));
        assertEquals("1", guide.getStringExtra("isfrom"));

        // Choosing the second type replaces the list with that type's single item and moves the
        // selection to cell 1.
        tapType(1);
        StandIn.idleUntil(() -> Lists.count(list) == 1);
        assertTrue(selected(1));
        assertEquals("交通违法处罚", ((BanshiEntity) Lists.rows(list).getItem(0)).getInfoname());
    }

    @Test
    public void aTypeWithoutItemsShowsTheEmptyViewAndPaddingCellsDoNothing() throws Exception {
        // Cell 7 is one of the three padding cells (five types in eight slots); tapping it must
        // leave type 0 selected and its list in place.
        tapType(7);
        assertTrue(selected(0));
        // the chosen type still pages
        Lists.loadMore(list);
        // Paging still adds the two rows of type 0's second page, so the padding tap did not reset
        // the page count.
        StandIn.idleUntil(() -> Lists.count(list) == 12);
        // Type 2 has no items, so the list drops to zero rows and the no-data layout becomes
        // visible.
        tapType(2);
        StandIn.idleUntil(() -> Lists.count(list) == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_nodata_layout).getVisibility());
    }

    @Test
    public void theCacheKeepsOnePageOfTenPerPageNumberAndARefreshReplacesIt() throws Exception {
        // A BanshiBlf built over the activity reads the cache the screen writes, using the same
        // two ids and a page number.
        BanshiBlf blf = new BanshiBlf(new Handler(), activity);
        List<BanshiEntity> first = blf.getBMBanshiListDB("101", "11", 1);
        assertEquals(10, first.size());
        assertEquals("户口迁移登记1", first.get(0).getInfoname());
        Lists.loadMore(list);
        StandIn.idleUntil(() -> blf.getBMBanshiListDB("101", "11", 2).size() == 2);

        // A pull to refresh rewrites page 1 with ten rows and empties page 2, so an older second
        // page is no longer returned from the cache after a refresh.
        StandIn.pull(list);
        StandIn.idleUntil(() -> blf.getBMBanshiListDB("101", "11", 1).size() == 10
                && blf.getBMBanshiListDB("101", "11", 2).isEmpty());
    }
}
