/*
 * Exercises BMZRActivity against StandInServer: setup stores a department name, builds the
 * activity with a title extra and waits for its first ten rows. Tests page the list, tap rows and
 * read the resulting BMZR_Article HTML through the page helper, switch tabs with cloum4, swap the
 * static BaseConfig.BMZRURl to make requests fail, and pick another department from a popup. Each
 * URL swap is undone before the next load so later requests reach the server again.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.product.application.model.entity.BMZREntity;
import com.eldero.android.product.config.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BMZRActivityTest {

    private BMZRActivity duties;
    private SingleLayoutListView list;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        SharedPrefsUtil.put(RuntimeEnvironment.getApplication(), "departmentname", "市公安局");
        duties = Robolectric.buildActivity(BMZRActivity.class, new Intent().putExtra("title", "部门责任")).setup().get();
        list = duties.findViewById(R.id.list);
        StandIn.idleUntil(() -> Lists.count(list) == 10);
    }

    /**
     * Reads the entity behind a row from the list adapter instead of a rendered view.
     */
    private String title(int row) {
        return ((BMZREntity) Lists.rows(list).getItem(row)).getTitle();
    }

    @Test
    public void theDutiesPageOnAndOpenAsTheirTabSays() throws Exception {
        Lists.loadMore(list);
        // Twelve rows after one loadMore means the second page held two, and rows 0 and 11 show
        // both pages joined in order.
        StandIn.idleUntil(() -> Lists.count(list) == 12);
        assertEquals("公安职责1", title(0));
        assertEquals("公安职责12", title(11));

        // The started intent carries infoid, columnid and type; rows from the first tab send type
        // 1, and the cloum4 tab below sends type 4.
        Lists.tapRow(list, 0);
        Intent duty = shadowOf(duties).getNextStartedActivity();
        assertEquals(BMZR_Article.class.getName(), duty.getComponent().getClassName());
        assertEquals("zr01", duty.getStringExtra("infoid"));
        assertEquals("231_1", duty.getStringExtra("columnid"));
        assertEquals("1", duty.getStringExtra("type"));
        assertTrue(page(duty).contains("负责全市社会治安管理"));

        // Switching to the cloum4 tab reloads the list with that tab's single row.
        StandIn.tap(duties.findViewById(R.id.cloum4));
        StandIn.idleUntil(() -> Lists.count(list) == 1);
        Lists.tapRow(list, 0);
        Intent service = shadowOf(duties).getNextStartedActivity();
        assertEquals("4", service.getStringExtra("type"));
        String html = page(service);
        assertTrue(html.contains("身份证办理"));
        // The HTML must keep a newline ahead of this text, so the article does not strip line
        // breaks from the content it is given.
        assertTrue(html.contains("\n受理居民身份证申领"));
        assertTrue(html.contains("0576-88001234"));
    }

    @Test
    public void aFailedRefreshKeepsTheRowsAndAFailedPageIsAskedAgain() throws Exception {
        // BMZRURl is a static field, so its value is saved here and put back before the retry;
        // left swapped it would affect every later load.
        String own = BaseConfig.BMZRURl;
        BaseConfig.BMZRURl = StandInServer.get().base() + "unreachable/?";
        StandIn.pull(list);
        // A failed refresh shows the network toast and keeps the ten rows already listed rather
        // than clearing them.
        StandIn.idleUntil(() -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, Lists.count(list));
        assertEquals("公安职责1", title(0));

        // Counting toasts lets the failed next page be detected even though its toast text equals
        // the one already shown.
        int toasts = ShadowToast.shownToastCount();
        Lists.loadMore(list);
        StandIn.idleUntil(() -> ShadowToast.shownToastCount() == toasts + 1);
        BaseConfig.BMZRURl = own;
        // With the URL restored, loadMore must reach twelve rows with row 10 holding the eleventh
        // item, so the page number did not move past the failed page.
        Lists.loadMore(list);
        StandIn.idleUntil(() -> Lists.count(list) == 12);
        assertEquals("公安职责11", title(10));
    }

    /**
     * Builds BMZR_Article from the captured intent, waits until its WebView has been given data
     * with a base URL, and returns that HTML.
     */
    private static String page(Intent intent) throws InterruptedException {
        BMZR_Article article = Robolectric.buildActivity(BMZR_Article.class, intent).setup().get();
        StandIn.idleUntil(() -> shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        return shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theDepartmentButtonListsDepartmentsAndSwitchesToTheChosenOne() throws Exception {
        // The right_rel button opens a popup whose content view is a ListView of two departments;
        // the shadow application reports the latest popup window.
        StandIn.tap(duties.findViewById(R.id.right_rel));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView departments = (ListView) popup.getContentView();
        assertEquals(2, departments.getAdapter().getCount());

        // Choosing the second department closes the popup, reloads the list for it and saves its
        // name under departmentname.
        Lists.tapRow(departments, 1);
        assertFalse(popup.isShowing());
        StandIn.idleUntil(() -> Lists.count(list) == 1);
        assertEquals("民政职责一", title(0));
        assertEquals("市民政局", SharedPrefsUtil.get(duties, "departmentname", ""));
    }
}
