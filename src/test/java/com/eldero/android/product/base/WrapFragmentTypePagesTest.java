/*
 * Robolectric tests for WrapFragmentActivity's dispatch on the int "type" extra. Each test opens a
 * type with its Bundle and checks the page it produces: web pages (3, 9, 11), weather and city
 * choice (6, 10), the message list (8), top and bottom column navigation (1, 2), favourites (7)
 * and a default page for any other value. setUp reads base from StandIn.start(), and every URL is
 * built on it, so loaded URLs can be matched exactly. The weather tests change the static
 * BaseConfig.CITYNAME and CITYCODE, and tearDown sets them back to 北京 / 101010100 so later tests
 * start from the same city.
 */
package com.eldero.android.product.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.product.application.control.activity.WebViewFragmentActivity;
import com.eldero.android.product.base.favorite.activity.FavoriteListActivity;
import com.eldero.android.product.config.BaseConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WrapFragmentTypePagesTest {

    /**
     * Prefix for every page URL in these tests, read afresh before each test.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = StandIn.start().base();
    }

    @After
    public void tearDown() {
        BaseConfig.CITYNAME = "北京";
        BaseConfig.CITYCODE = "101010100";
    }

    private static WrapFragmentActivity open(int type, Bundle bundle) {
        // The bundle travels as one "bundle" extra next to "type". A null bundle is passed through
        // unchanged, as anyOtherTypeShowsTheDefaultPage does.
        Intent intent = new Intent().putExtra("type", type).putExtra("bundle", bundle);
        return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
    }

    /**
     * Reads alternating keys and values, so bundle("title", "消息") holds title = 消息. Every call
     * here passes an even count.
     */
    private static Bundle bundle(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return bundle;
    }

    private static String loaded(WrapFragmentActivity activity) {
        // Reads the URL last handed to the page's WebView from Robolectric's shadow, so nothing
        // has to load.
        return shadowOf((WebView) activity.findViewById(R.id.article_webview)).getLastLoadedUrl();
    }

    private static String text(WrapFragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** after a link followed inside the page, back goes back in the page */
    private void goesBackInThePage(WrapFragmentActivity page) {
        // Pushing two entries into the shadow's history gives the WebView a page to go back to.
        // The back press must then call goBack exactly once and leave the activity open.
        WebView web = page.findViewById(R.id.article_webview);
        shadowOf(web).pushEntryToHistory(base + "pages/notice.html");
        shadowOf(web).pushEntryToHistory(base + "pages/guide.html");
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void dutyListOpensItsPageWithTheTitle() {
        // what OpenGridListAdapter sends for 责任清单
        WrapFragmentActivity page = open(9, bundle("hudongurl", base + "pages/notice.html", "title", "责任清单", "showtopbar", "show"));
        // Type 9 loads the "hudongurl" value and shows "title" in the title bar.
        assertEquals(base + "pages/notice.html", loaded(page));
        assertEquals("责任清单", text(page, R.id.titlebar_title));
    }

    @Test
    public void backGoesBackInTheWebPageThenCloses() {
        // Type 3 loads "webviewurl". With no "showtopbar" extra its title bar is GONE.
        WrapFragmentActivity page = open(3, bundle("webviewurl", base + "pages/notice.html", "title", "公告"));
        assertEquals(View.GONE, page.findViewById(R.id.titlebar).getVisibility());
        goesBackInThePage(page);
        // Once the in-page history has been used, the next back press finishes the activity.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void linkOfAListItemShowsInTheWebPageWithItsTitleBar() {
        Intent intent = new Intent().putExtra("webviewurl", base + "pages/guide.html");
        // WebViewFragmentActivity takes the URL as a plain intent extra, and here its title bar is
        // VISIBLE without any showtopbar extra.
        WebViewFragmentActivity page = Robolectric.buildActivity(WebViewFragmentActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.titlebar).getVisibility());
        assertEquals(base + "pages/guide.html", shadowOf((WebView) page.findViewById(R.id.article_webview)).getLastLoadedUrl());
    }

    @Test
    public void weatherOfTheCityAndChoosingAnotherCity() throws Exception {
        WrapFragmentActivity weather = open(6, new Bundle());
        ListView days = weather.findViewById(R.id.weather_list);
        // The forecast arrives asynchronously, so the test waits until three days are listed
        // before reading the first one.
        StandIn.idleUntil(() -> days.getAdapter().getCount() == 3);
        assertEquals("北京", text(weather, R.id.weather_city));
        assertEquals("今天 晴 16~28℃ 南风3级", days.getAdapter().getItem(0));

        StandIn.tap(weather.findViewById(R.id.weather_city));
        // Tapping the city name starts WrapFragmentActivity again with type 10, the city list.
        // That recorded intent is built into a second activity so the flow can continue.
        Intent next = shadowOf(weather).getNextStartedActivity();
        assertEquals(10, next.getIntExtra("type", 0));
        WrapFragmentActivity city = Robolectric.buildActivity(WrapFragmentActivity.class, next).setup().get();
        ListView cities = city.findViewById(R.id.weather_list);
        StandIn.idleUntil(() -> cities.getAdapter().getCount() == 3);
        assertEquals("上海", cities.getAdapter().getItem(1));
        // Choosing row 1 (上海) finishes the city page and writes 101020100 into the static
        // BaseConfig.CITYCODE. The next weather page reads that code.
        cities.performItemClick(null, 1, 1);
        assertTrue(city.isFinishing());
        assertEquals("101020100", BaseConfig.CITYCODE);

        // A freshly opened weather page now shows 上海 and its forecast, because the city lives in
        // static config and not in the closed activity.
        WrapFragmentActivity again = open(6, new Bundle());
        ListView shanghai = again.findViewById(R.id.weather_list);
        StandIn.idleUntil(() -> shanghai.getAdapter().getCount() == 3);
        assertEquals("上海", text(again, R.id.weather_city));
        assertEquals("今天 阴 20~25℃ 东风4级", shanghai.getAdapter().getItem(0));
    }

    @Test
    public void anUnknownCityShowsNoForecast() throws Exception {
        // Code "000" gets no forecast. The page shows the network-failure toast and leaves the
        // list empty.
        BaseConfig.CITYCODE = "000";
        WrapFragmentActivity weather = open(6, new Bundle());
        StandIn.idleUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) weather.findViewById(R.id.weather_list)).getAdapter().getCount());
    }

    @Test
    public void messagesNewestFirstThenTheOlderPage() throws Exception {
        WrapFragmentActivity messages = open(8, bundle("title", "消息", "showtopbar", "show"));
        ListView list = messages.findViewById(R.id.infolist);
        // the pull-to-refresh header, a page of rows, the load-more footer
        StandIn.idleUntil(() -> list.getAdapter().getCount() == 1 + BaseConfig.LIST_COUNT + 1);
        assertEquals("市政府召开常务会议", text(list, 1));
        // The footer is the adapter's last view. Tapping it asks for the next page.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        StandIn.tap(footer);
        // After the second page the list holds 12 rows between the header and the footer. The 12th
        // row is at position 12 because the header sits at 0.
        StandIn.idleUntil(() -> list.getAdapter().getCount() == 1 + 12 + 1);
        assertEquals("城市绿道二期建成开放", text(list, 12));
        // a short page is the last one
        assertEquals(View.GONE, footer.getVisibility());
    }

    private static String text(ListView list, int position) {
        // Builds the row at position, where the header takes 0 so rows start at 1, and reads its
        // title view.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.infolist_item_title)).getText().toString();
    }

    @Test
    public void dispatchShowsTheLightAppOfTheResourceTypeWithoutATitleBar() {
        // Type 11 picks the light app by the int "resourcetype" 3 and loads "lightappurl". Its
        // title bar stays GONE even though "showtopbar" asks for it.
        Bundle bundle = bundle("lightappurl", base + "pages/guide.html", "showtopbar", "show");
        bundle.putInt("resourcetype", 3);
        WrapFragmentActivity page = open(11, bundle);
        assertEquals(base + "pages/guide.html", loaded(page));
        assertEquals(View.GONE, page.findViewById(R.id.titlebar).getVisibility());
        goesBackInThePage(page);
    }

    @Test
    public void topAndBottomNavigationShowTheColumnsOfTheChannel() throws Exception {
        WrapFragmentActivity top = open(1, bundle("channelId", "150", "title", "互动", "showtopbar", "show"));
        // The indicator's first child holds one view per tab. The test waits for the channel's
        // three columns to arrive.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) top.findViewById(R.id.indicator)).getChildAt(0);
        StandIn.idleUntil(() -> tabs.getChildCount() == 3);
        assertEquals("在线访谈", ((TextView) tabs.getChildAt(1)).getText().toString());

        // Type 2 shows the same channel's columns in a bottom bar. Tapping the third item swaps
        // in, inside R.id.bottom_navi_content, a child fragment whose "resourceid" is 153.
        WrapFragmentActivity bottom = open(2, bundle("channelId", "150", "title", "互动", "showtopbar", "show"));
        ViewGroup bar = bottom.findViewById(R.id.bottom_navi_bar);
        StandIn.idleUntil(() -> bar.getChildCount() == 3);
        assertEquals("政策解读", ((TextView) bar.getChildAt(2)).getText().toString());
        StandIn.tap(bar.getChildAt(2));
        assertEquals("153", bottom.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentById(R.id.bottom_navi_content).getArguments().getString("resourceid"));
    }

    @Test
    public void myCollectionOpensTheFavourites() {
        // Type 7 shows nothing itself: it starts FavoriteListActivity and finishes at once.
        WrapFragmentActivity page = open(7, new Bundle());
        assertEquals(FavoriteListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anyOtherTypeShowsTheDefaultPage() {
        // An unknown type with a null bundle still builds. The main container's first child is a
        // TextView reading 暂无内容.
        WrapFragmentActivity page = open(99, null);
        TextView text = (TextView) ((ViewGroup) page.findViewById(R.id.main_fram)).getChildAt(0);
        assertEquals("暂无内容", text.getText().toString());
    }
}
