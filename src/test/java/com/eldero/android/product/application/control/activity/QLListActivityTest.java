/*
 * Drives QLListActivity for a department name saved through SharedPrefsUtil, then BMQL_Article for
 * a single item id. One test pages the list and follows a row into its article page; the other
 * checks the empty view and the toast for an id with no content. Both rely on what is answered
 * after StandIn.start.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.product.application.model.entity.QuanliEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QLListActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    /**
     * The department is stored before the activity is built; the page title comes from the
     * intent's title extra.
     */
    private static QLListActivity open(String department) {
        SharedPrefsUtil.put(RuntimeEnvironment.getApplication(), "departmentname", department);
        return Robolectric.buildActivity(QLListActivity.class, new Intent().putExtra("title", "权力清单")).setup().get();
    }

    private static BMQL_Article article(String infoid) {
        return Robolectric.buildActivity(BMQL_Article.class, new Intent().putExtra("infoid", infoid)).setup().get();
    }

    @Test
    public void theDepartmentsPowersPageByTwentyAndAnItemShowsItsKind() throws Exception {
        QLListActivity powers = open("市公安局");
        assertEquals("权力清单", ((TextView) powers.findViewById(R.id.title)).getText().toString());
        SingleLayoutListView list = powers.findViewById(R.id.list);
        // Pages hold twenty rows; load more adds three, giving 23 rows with the last at index 22.
        StandIn.idleUntil(() -> Lists.count(list) == 20);
        Lists.loadMore(list);
        StandIn.idleUntil(() -> Lists.count(list) == 23);
        assertEquals("公安行政权力事项23", ((QuanliEntity) Lists.rows(list).getItem(22)).getTitle());

        // tapRow adds the header count to the position, so row 0 is the first item; its intent
        // must carry that item's infoid.
        Lists.tapRow(list, 0);
        Intent item = shadowOf(powers).getNextStartedActivity();
        assertEquals(BMQL_Article.class.getName(), item.getComponent().getClassName());
        assertEquals("ql01", item.getStringExtra("infoid"));
        // The article is built separately with the same infoid, since Robolectric only records the
        // started intent and does not run it.
        BMQL_Article page = article("ql01");
        // The progress view going away marks the end of the load, so the web view's HTML is read
        // only after it.
        StandIn.idleUntil(() -> page.findViewById(R.id.progress).getVisibility() == View.GONE);
        String html = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("行政处罚"));
        assertTrue(html.contains("GA-QL-001"));
        assertTrue(html.contains("《治安管理处罚法》第1条"));
    }

    @Test
    public void aDepartmentWithoutPowersShowsTheEmptyViewAndAnUnknownItemSaysSo() throws Exception {
        QLListActivity powers = open("市教育局");
        View empty = powers.findViewById(R.id.list_nodata_layout);
        // For this department the empty layout turns visible once the list has loaded.
        StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        BMQL_Article page = article("ql99");
        // An unknown id still hides the progress view, then shows a no-content toast.
        StandIn.idleUntil(() -> page.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals("抱歉，暂无内容！", ShadowToast.getTextOfLatestToast());
    }
}
