/*
 * Tests how FragmentFactory picks a fragment. getfromBaseFrame goes by frame type and channel
 * type. getfromClassify checks the service name and the fixed column ids first, then goes by
 * resource type to inventtype, common type or the light-app page. Arguments such as title,
 * iscomment and webviewurl are checked where the factory passes them on. The last test installs
 * the government app into the shadow package manager, so the factory launches that app instead of
 * returning its web page.
 */
package com.eldero.android.product.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;

import com.eldero.android.product.application.control.fragment.ColumnNextInfoListNewFragment;
import com.eldero.android.product.application.control.fragment.DepartHallFragment;
import com.eldero.android.product.application.control.fragment.NewsFragment;
import com.eldero.android.product.application.control.fragment.OpenFragment;
import com.eldero.android.product.application.control.fragment.OpenGridListFragment;
import com.eldero.android.product.application.control.fragment.PanoramaFragment;
import com.eldero.android.product.application.control.fragment.PoliticFragment;
import com.eldero.android.product.application.control.fragment.ProductMineFragment;
import com.eldero.android.product.application.control.fragment.SpecialInfoListFragment;
import com.eldero.android.product.base.article.fragment.ArticleSingleFragment;
import com.eldero.android.product.base.article.fragment.ArticleWebviewFragment;
import com.eldero.android.product.base.cardColumnWithInfoList.fragment.CardInfolistFragment;
import com.eldero.android.product.base.column.fragment.ColumnClassifyFragment;
import com.eldero.android.product.base.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.base.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.base.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.base.column.fragment.ColumnScrollFragmentWithSelect;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.indexColumnWithInfoList.fragment.ColumnMultiWithInfoListFragment;
import com.eldero.android.product.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.base.indexFrame.slidingMenu.SlideMainFragment;
import com.eldero.android.product.base.infoList.fragment.InfoListBannerFragment;
import com.eldero.android.product.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.base.infoList.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.base.infoList.fragment.InfoListTwoColumnFragment;
import com.eldero.android.product.base.jssdk.CordovaNoTitleFragment;
import com.eldero.android.product.base.light.fragment.LightListFragment;
import com.eldero.android.product.config.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentFactoryTest {

    private WrapFragmentActivity activity;
    private FragmentFactory factory;

    @Before
    public void setUp() {
        // Built without an intent. The factory only needs the activity as its context and as the
        // source of started intents.
        activity = Robolectric.buildActivity(WrapFragmentActivity.class).setup().get();
        factory = new FragmentFactory(activity);
    }

    /**
     * Fixes the id at "100" and the name at "频道". Only the type, channel type and column type vary
     * between cases.
     */
    private static IndexFrameEntity frame(String type, int channeltype, String coltype) {
        IndexFrameEntity frame = new IndexFrameEntity();
        frame.setId("100");
        frame.setName("频道");
        frame.setType(type);
        frame.setChanneltype(channeltype);
        frame.setColtype(coltype);
        return frame;
    }

    private static ColumnEntity column(String id, String name, String type, String inventtype, String commontype) {
        ColumnEntity column = new ColumnEntity();
        column.setResourceId(id);
        column.setResourceName(name);
        column.setResourceType(type);
        column.setInventtype(inventtype);
        column.setCommonType(commontype);
        // Comments are on and an interaction URL is set, so the tests can see whether these reach
        // the fragment's arguments.
        column.setIscomment(1);
        column.setHudongUrl("http://127.0.0.1/pages/guide.html");
        return column;
    }

    private Fragment classify(String id, String name, String type, String inventtype, String commontype) {
        // Every classify case passes "show" as the top-bar flag.
        return factory.getfromClassify(column(id, name, type, inventtype, commontype), "show");
    }

    @Test
    public void framesGoByChannelTypeForChannelsByColumnTypeForResourcesElseTheMinePage() {
        // Frame type "0" goes by channel type. With 1, the page gets the frame name as its title;
        // with 2, the title is empty; with 3, the result is a plain Fragment.
        Fragment channel = factory.getfromBaseFrame(frame("0", 1, null), "hide");
        assertEquals(ColumnScrollFragmentWithSelect.class, channel.getClass());
        assertEquals("频道", channel.getArguments().getString("title"));
        Fragment level = factory.getfromBaseFrame(frame("0", 2, null), "hide");
        assertEquals(ColumnLevelFragment.class, level.getClass());
        assertEquals("", level.getArguments().getString("title"));
        assertEquals(Fragment.class, factory.getfromBaseFrame(frame("0", 3, null), "hide").getClass());

        // Frame type "1" with column type "2" gives an info list.
        Fragment list = factory.getfromBaseFrame(frame("1", 0, "2"), "hide");
        assertEquals(InfoListFragment.class, list.getClass());
        // a frame opens with comments off whatever its column says
        assertEquals(0, list.getArguments().getInt("iscomment"));
        // An empty column type gives the sliding main page instead. Frame type "2" gives the mine
        // page, even with column type "2".
        assertEquals(SlideMainFragment.class, factory.getfromBaseFrame(frame("1", 0, ""), "hide").getClass());
        assertEquals(ProductMineFragment.class, factory.getfromBaseFrame(frame("2", 0, "2"), "hide").getClass());
    }

    @Test
    public void theServiceTitleThenTheFixedColumnsWinOverTheColumnType() {
        // The "服务" name wins even over the focus column id. With the name "要闻", the same id gives
        // the news page.
        assertEquals(LightListFragment.class, classify(BaseConfig.FocusColumnId, "服务", "2", null, null).getClass());
        assertEquals(NewsFragment.class, classify(BaseConfig.FocusColumnId, "要闻", "2", null, null).getClass());
        assertEquals(OpenFragment.class, classify(BaseConfig.OpenColumnId, "开放", "2", null, null).getClass());
        assertEquals(PoliticFragment.class, classify(BaseConfig.PoliticsId, "政要", "2", null, null).getClass());
        assertEquals(SpecialInfoListFragment.class, classify(BaseConfig.SpecialId, "专题", "2", null, null).getClass());
        assertEquals(DepartHallFragment.class, classify(BaseConfig.DepartHallId, "部门", "2", null, null).getClass());
        assertEquals(PanoramaFragment.class, classify(BaseConfig.PanoramaId, "全景", "2", null, null).getClass());
        // When the government app is not installed, its hall opens as a web page loading
        // BaseConfig.LoadUrl.
        Fragment hall = classify(BaseConfig.GovernHallId, "政务", "2", null, null);
        assertEquals(ArticleWebviewFragment.class, hall.getClass());
        assertEquals(BaseConfig.LoadUrl, hall.getArguments().getString("webviewurl"));
    }

    @Test
    public void columnsGoByInventtypeArticlesByCommontypeLightAppsToTheirPage() {
        // Indexes match inventtypes. A null inventtype falls back to ColumnMultiFragment, the same
        // as "1".
        Class<?>[] byInventtype = {ColumnMultiFragment.class, ColumnMultiWithInfoListFragment.class,
                CardInfolistFragment.class, ColumnScrollFragment.class, OpenGridListFragment.class,
                ColumnClassifyFragment.class, ColumnNextInfoListNewFragment.class, ColumnMultiFragment.class};
        String[] inventtypes = {"1", "2", "3", "103", "104", "105", "112", null};
        for (int i = 0; i < inventtypes.length; i++) {
            assertEquals(byInventtype[i], classify("500", "栏目", "1", inventtypes[i], null).getClass());
        }
        // Resource type "2" goes by common type, and a null common type gives the plain info list.
        // Unlike frames, these pages keep the column's iscomment value of 1.
        Class<?>[] byCommontype = {InfoListBannerFragment.class, ArticleSingleFragment.class,
                InfoListStaggeredFragment.class, InfoListTwoColumnFragment.class, InfoListFragment.class};
        String[] commontypes = {"2", "3", "4", "5", null};
        for (int i = 0; i < commontypes.length; i++) {
            Fragment page = classify("500", "栏目", "2", null, commontypes[i]);
            assertEquals(byCommontype[i], page.getClass());
            assertEquals(1, page.getArguments().getInt("iscomment"));
        }
        // Resource type "3" is a light app. It opens in the Cordova page with the column's
        // interaction URL.
        Fragment light = classify("500", "栏目", "3", null, null);
        assertEquals(CordovaNoTitleFragment.class, light.getClass());
        assertEquals("http://127.0.0.1/pages/guide.html", light.getArguments().getString("webviewurl"));
    }

    @Test
    public void theGovernmentAppOpensInsteadOfItsWebPageWhenInstalled() {
        String app = "com.eldero.android.taizwfw.activity";
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        shadowOf(activity.getPackageManager()).installPackage(info);
        // A launcher ResolveInfo for the package lets the shadow package manager answer the
        // launch-intent lookup for the app.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = app;
        launcher.activityInfo.name = app + ".MainActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app), launcher);

        Fragment hall = classify(BaseConfig.GovernHallId, "政务", "2", null, null);
        // When the app is installed, the factory starts that app and returns a bare Fragment with
        // no arguments.
        assertEquals(Fragment.class, hall.getClass());
        assertNull(hall.getArguments());
        assertEquals(app, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }
}
