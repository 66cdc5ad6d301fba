/*
 * Robolectric tests for opening WrapFragmentActivity from a column tap ("from" = "classify") and
 * from a home frame ("from" = "home"), checking which fragment fills R.id.main_fram and how it
 * behaves. Each test starts StandIn, then builds the activity through open and reads the hosted
 * fragment through page. tearDown drops the database named by BaseConfig.DB_NAME and DB_VERSION so
 * saved data does not reach the next test.
 */
package com.eldero.android.product.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.eldero.android.R;
import com.eldero.android.StandIn;
import com.eldero.android.product.base.column.fragment.ColumnScrollFragmentWithSelect;
import com.eldero.android.product.base.column.model.ColumnEntity;
import com.eldero.android.product.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.config.BaseConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class WrapFragmentActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        // the database outlives a test here: leave none of the pages' data to the next one
        x.getDb(new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME).setDbVersion(BaseConfig.DB_VERSION)).dropDb();
    }

    /**
     * Sets the component on the caller's intent, so callers only add extras. setup() runs create,
     * start and resume, so the fragment and its view exist before any assertion reads them.
     */
    private static WrapFragmentActivity open(Intent intent) {
        return Robolectric.buildActivity(WrapFragmentActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)).setup().get();
    }

    private static Fragment page(WrapFragmentActivity activity) {
        // The page shown is whatever fragment the activity placed in R.id.main_fram.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fram);
    }

    @Test
    public void aColumnOpensItsPageWithTheTitleBarTheTapAskedFor() {
        ColumnEntity column = new ColumnEntity();
        column.setResourceId("110");
        column.setResourceName("要闻");
        column.setResourceType("2");
        // "showtopbar" = "show" asks for the title bar, so the title can be read from the
        // fragment's own view.
        WrapFragmentActivity activity = open(new Intent().putExtra("from", "classify")
                .putExtra("showtopbar", "show").putExtra("classifyEntity", column));
        Fragment page = page(activity);
        assertTrue(page instanceof InfoListFragment);
        // The column's id reaches the InfoListFragment as its "resourceid" argument.
        assertEquals("110", page.getArguments().getString("resourceid"));
        assertEquals("要闻", ((TextView) page.getView().findViewById(R.id.titlebar_title)).getText().toString());
    }

    @Test
    public void aHomeFrameOpensItsPageAndItsColumnChooserTakesBackFirst() throws Exception {
        IndexFrameEntity frame = new IndexFrameEntity();
        frame.setId("100");
        frame.setName("频道");
        frame.setType("0");
        frame.setChanneltype(1);
        // With this channel frame the page becomes a ColumnScrollFragmentWithSelect, whose
        // toggle_drop opens the column chooser.
        WrapFragmentActivity activity = open(new Intent().putExtra("from", "home")
                .putExtra("showtopbar", "show").putExtra("baseFrameEntity", frame));
        Fragment page = page(activity);
        assertTrue(page instanceof ColumnScrollFragmentWithSelect);
        ToggleButton chooser = page.getView().findViewById(R.id.toggle_drop);
        StandIn.tap(chooser);
        // With the chooser open, the first back press only closes it: the toggle is unchecked and
        // the activity stays. Only the second back press finishes the activity.
        activity.onBackPressed();
        assertFalse(chooser.isChecked());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
