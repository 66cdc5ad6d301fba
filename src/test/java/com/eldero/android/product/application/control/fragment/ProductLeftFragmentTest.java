/*
 * Tests the side menu fragment, hosted in a plain FragmentActivity. The tests cover the image
 * cache size and clearing it, the screen each entry opens, and the version check.
 */
package com.eldero.android.product.application.control.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.product.application.control.activity.AboutUs;
import com.eldero.android.product.application.control.activity.HelpGuidActivity;
import com.eldero.android.product.application.control.activity.Opinion;
import com.eldero.android.product.application.control.activity.RecommendActivity;
import com.eldero.android.product.application.control.activity.SettingActivity;
import com.eldero.android.product.application.control.activity.ShareActivity;
import com.eldero.android.product.base.favorite.activity.FavoriteListActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductLeftFragmentTest {
    /**
     * The host is rebuilt before every test, so each test's started intents and fragments start
     * out empty.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** the menu as the home will hold it */
    private View showMenu() {
        ProductLeftFragment menu = new ProductLeftFragment();
        // commitNow attaches the fragment at once. Idling the main looper then runs the work its
        // views posted, such as filling in the cache size.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return menu.getView();
    }

    @Test
    public void showsTheCacheSizeClearsItThenSaysItIsEmpty() throws Exception {
        // Writes 3072 bytes under the cache's uil-images folder before the menu is shown. 3072 /
        // 1024 gives the "3.00KB" checked below.
        File image = new File(host.getCacheDir(), "uil-images/1.png");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), new byte[3072]);
        View menu = showMenu();
        TextView size = menu.findViewById(R.id.cache_size);
        assertEquals("3.00KB", size.getText().toString());

        // The first tap shows a wait dialog and clears the cache. When the size label empties, the
        // dialog must be closed and the image file deleted.
        StandIn.tap(menu.findViewById(R.id.qingkonghuancun_layout));
        Dialog wait = ShadowDialog.getLatestDialog();
        StandIn.idleUntil(() -> size.getText().length() == 0);
        assertFalse(wait.isShowing());
        assertFalse(image.exists());

        // Once the cache is empty, a second tap only shows the "缓存已清空" toast.
        StandIn.tap(menu.findViewById(R.id.qingkonghuancun_layout));
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        View menu = showMenu();
        // Each entry pairs with the screen at the same index, so the two arrays must stay in the
        // same order and have the same length.
        int[] entries = {R.id.collecton_layout, R.id.shareon_layout, R.id.recommendon_layout,
                R.id.xinshouyindao_layout, R.id.guanyuwomen_layout, R.id.shezhi_layout, R.id.opinion_layout};
        Class<?>[] screens = {FavoriteListActivity.class, ShareActivity.class, RecommendActivity.class,
                HelpGuidActivity.class, AboutUs.class, SettingActivity.class, Opinion.class};
        for (int i = 0; i < entries.length; i++) {
            StandIn.tap(menu.findViewById(entries[i]));
            // The next recorded intent is taken and removed each time, so every iteration checks
            // only its own tap.
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void versionUpdateSaysTheAppIsUpToDate() throws Exception {
        View menu = showMenu();
        StandIn.tap(menu.findViewById(R.id.banbengengxin_layout));
        // The version check answers asynchronously. The test waits for the "newest version" toast
        // and then expects the wait dialog to be closed.
        StandIn.idleUntil(() -> host.getString(R.string.version_newest).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
