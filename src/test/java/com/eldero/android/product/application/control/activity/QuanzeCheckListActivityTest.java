/*
 * Tests QuanzeCheckListActivity as a two-level browser. The tile's intent lists top entries; a row
 * whose arrow shows opens another QuanzeCheckListActivity for that entry, and a leaf opens
 * JSMyWebview with a built URL. The second test runs it with no active network and a broken base
 * URL, then restores the URL and uses the reload button.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.config.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QuanzeCheckListActivityTest {

    /**
     * Kept so expected URLs can be built from server.base().
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    /** as the 权力清单 tile starts it */
    private static QuanzeCheckListActivity fromTheTile() {
        // The extras mirror what the tile sends; all are strings.
        Intent intent = new Intent().putExtra("spec", "ga").putExtra("hason", "0").putExtra("fuwu", "0")
                .putExtra("position", "1").putExtra("title", "权力清单");
        return Robolectric.buildActivity(QuanzeCheckListActivity.class, intent).setup().get();
    }

    /**
     * Inflates a row with no recycled view from the adapter behind the header.
     */
    private static View row(SingleLayoutListView list, int row) {
        return Lists.rows(list).getView(row, null, list);
    }

    @Test
    public void aRowWithSubItemsOpensTheNextLevelAndALeafItsPage() throws Exception {
        QuanzeCheckListActivity powers = fromTheTile();
        SingleLayoutListView list = powers.findViewById(R.id.list);
        StandIn.idleUntil(() -> Lists.count(list) == 10);
        assertEquals("行政权力1", ((TextView) row(list, 0).findViewById(R.id.textView)).getText().toString());
        // The arrow is visible for a row that has sub-items and invisible, still taking its space,
        // for one that does not.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.jiantou).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.jiantou).getVisibility());

        Lists.tapRow(list, 0);
        Intent next = shadowOf(powers).getNextStartedActivity();
        assertEquals(QuanzeCheckListActivity.class.getName(), next.getComponent().getClassName());
        // The next level is marked with from = 2 and the tapped row's zxid.
        assertEquals(2, next.getIntExtra("from", 0));
        assertEquals("x01", next.getStringExtra("zxid"));

        QuanzeCheckListActivity level = Robolectric.buildActivity(QuanzeCheckListActivity.class, next).setup().get();
        SingleLayoutListView items = level.findViewById(R.id.list);
        StandIn.idleUntil(() -> Lists.count(items) == 2);
        // a reused row of an item without a department shows none
        View reused = Lists.rows(items).getView(1, row(items, 0), items);
        assertEquals("", ((TextView) reused.findViewById(R.id.context)).getText().toString());
        Lists.tapRow(items, 1);
        Intent leaf = shadowOf(level).getNextStartedActivity();
        assertEquals(JSMyWebview.class.getName(), leaf.getComponent().getClassName());
        assertEquals("权力清单", leaf.getStringExtra("cordovawebviewtitle"));
        // The URL joins the server base, the business list path, webid 24, the leaf's zxid, an
        // empty loginname and from=wechat.
        assertEquals(server.base() + "province/jmportal/resources/zwfw/business/view/businessList.html?webid=24"
                + "&zxid=x01b&loginname=&from=wechat", leaf.getStringExtra("webviewurl"));
    }

    @Test
    public void withoutANetworkItSaysSoAndReloadsOnRequest() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info makes the activity treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // HTTP_DY_URL is static and is not restored in a finally here; it is set back to a working
        // path before the reload.
        BaseConfig.HTTP_DY_URL = server.base() + "unreachable/";
        QuanzeCheckListActivity powers = fromTheTile();
        View netBad = powers.findViewById(R.id.ll_net_bad);
        StandIn.idleUntil(() -> netBad.getVisibility() == View.VISIBLE);
        // The loading view is hidden once the network error view shows.
        assertEquals(View.GONE, powers.findViewById(R.id.loading).getVisibility());

        BaseConfig.HTTP_DY_URL = server.base() + "province/jmportal/";
        StandIn.tap(powers.findViewById(R.id.btn_reload));
        SingleLayoutListView list = powers.findViewById(R.id.list);
        StandIn.idleUntil(() -> Lists.count(list) == 10);
        assertEquals(View.GONE, netBad.getVisibility());
    }
}
