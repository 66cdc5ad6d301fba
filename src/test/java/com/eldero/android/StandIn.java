package com.eldero.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.eldero.android.product.config.BaseConfig;

import org.xutils.DbManager;
import org.xutils.x;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The setting that points the app at the server stand-in: BaseConfig's hosts, before the first
 * BaseRequestUrl.getInstance().
 */
public final class StandIn {

    private StandIn() {
    }

    /** Also empties the app's database, which outlives a test, so each test starts as a fresh install. */
    public static StandInServer start() throws Exception {
        x.getDb(new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME).setDbVersion(BaseConfig.DB_VERSION)).dropDb();
        StandInServer server = StandInServer.get();
        String base = server.base();
        BaseConfig.HTTP_URL = base + "jmportal/";
        BaseConfig.HTTP_ZWFW = base + "tzzw/";
        BaseConfig.HTTP_DY_URL = base + "province/jmportal/";
        BaseConfig.HTTP_WEATHER_URL = base + "vendor/jmp_3.0/";
        BaseConfig.BUMENG = BaseConfig.HTTP_ZWFW + "app/interface/getColumnList.do?";
        BaseConfig.BMQLLISTURL = BaseConfig.HTTP_ZWFW + "app/interface/qlqd.do?";
        BaseConfig.BMQLArticle = BaseConfig.HTTP_ZWFW + "app/interface/qlqdEntity.do?";
        BaseConfig.BMZR_DEPART_LIST = base + "jcms267/interface/getdepartment.jsp?parentId=3";
        BaseConfig.BMZRURl = base + "jcms267/interface/getlist.jsp?";
        BaseConfig.BMZRARTICLEURL = base + "jcms267/interface/getcontent.jsp?";
        return server;
    }

    /**
     * Runs the main looper until the stand-in has had no request for 300 ms: a chain of requests
     * the test started (each reply's callback sends the next) has ended and can't run on into the
     * next test's fresh database. A callback run just before may have sent a request that is still
     * on its way, so the 300 ms count from this call at least.
     */
    public static void settle() throws Exception {
        StandInServer server = StandInServer.get();
        long start = System.currentTimeMillis();
        idleUntil(() -> System.currentTimeMillis() - Math.max(start, server.lastRequest()) > 300);
    }

    /** A user's pull down a pull-to-refresh list: it scrolls to the top, then pulls far enough to refresh. */
    public static void pull(View list) {
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 1010, 0));
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 2000, 0));
    }

    /** A user's tap: xUtils and the app drop a tap that follows another too quickly. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the stand-in's reply is shown), 30 s at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
