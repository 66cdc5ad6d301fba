/*
 * Drives ColumnBlf against the Robolectric application, collecting each message it sends to a
 * main-looper handler and taking them in arrival order through reply(). One test fetches a
 * channel's columns twice with a local database edit in between, checking the change flag and
 * which columns stay chosen. The other reads a column's children and grandchildren once its fetch
 * has replied.
 */
package com.eldero.android.product.base.column.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.android.StandIn;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.common.util.KeyValue;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class ColumnBlfTest {

    private final List<Message> replies = new ArrayList<>();
    private ColumnBlf columns;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        columns = new ColumnBlf(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Looper recycles a message once handleMessage returns, so a copy is stored;
                // keeping msg itself would leave cleared fields for the later asserts.
                replies.add(Message.obtain(msg));
            }
        });
    }

    private Message reply() throws InterruptedException {
        StandIn.idleUntil(() -> !replies.isEmpty());
        // Takes the oldest reply first, so each reply is matched to the request that was made in
        // the same order.
        return replies.remove(0);
    }

    @Test
    public void aChannelsColumnsReplaceTheCacheOnlyWhenTheServerChangesThem() throws Exception {
        columns.requestAllcolUrl("106");
        Message first = reply();
        assertEquals(BaseConfig.COLUMN_LIST, first.what);
        // true on the first fetch of channel 106 marks the cached columns as replaced by the
        // server's list.
        assertEquals(true, first.obj);
        // the user drops a column from the channel in the chooser
        x.getDb(new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME).setDbVersion(BaseConfig.DB_VERSION))
                .update(ColumnEntity.class, WhereBuilder.b("resourceid", "=", "111"), new KeyValue("isselect", 0));
        // The server sends the same list again, so the flag is false, and two columns are still
        // chosen after the deselection: the cached rows were not overwritten.
        columns.requestAllcolUrl("106");
        assertEquals(false, reply().obj);
        columns.getAllcolInfo("106");
        List<?> chosen = (List<?>) reply().obj;
        assertEquals(2, chosen.size());
        assertEquals("要闻", ((ColumnEntity) chosen.get(0)).getResourceName());
    }

    @Test
    public void aColumnsChildrenAndGrandchildrenAreReadByParent() throws Exception {
        columns.requestColUrl(BaseConfig.PanoramaId);
        assertEquals(ColumnBlf.RESOURCE_INFO, reply().what);
        // getColInfo answers synchronously from what the fetch stored: passing the same id twice
        // gives its 4 children, and passing a child id gives the 7 rows below that child; a parent
        // with no stored rows gives an empty list.
        assertEquals(4, columns.getColInfo(BaseConfig.PanoramaId, BaseConfig.PanoramaId).size());
        assertEquals(7, columns.getColInfo(BaseConfig.PanoramaId, BaseConfig.TZFC).size());
        columns.requestNextcolUrl("999");
        assertEquals(ColumnBlf.RESOURCE_INFO, reply().what);
        assertTrue(columns.getColInfo("999", "999").isEmpty());
    }
}
