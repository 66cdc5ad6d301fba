package com.eldero.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
