/*
 * Seeds the app's xUtils database with collected articles and opens FavoriteListActivity through
 * Robolectric, checking the rows, their order, the empty view and the article intent that an item
 * click starts. Each test begins with every InfoListEntity row deleted, so the counts see only the
 * rows that test saved.
 */
package com.eldero.android.product.base.favorite.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.DbManager;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class FavoriteListActivityTest {
    private DbManager db;

    @Before
    public void setUp() throws Exception {
        // Uses the app's database name and version so the activity reads the rows saved here.
        db = x.getDb(new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME).setDbVersion(BaseConfig.DB_VERSION)
                .setAllowTransaction(true));
        db.delete(InfoListEntity.class);
    }

    private void save(String title, String mack, String collectionTime) throws Exception {
        InfoListEntity entity = new InfoListEntity();
        // The title doubles as the id, so the three saved rows get different ids.
        entity.setInfoId(title);
        entity.setInfotitle(title);
        entity.setSource("市政府办公室");
        entity.setMack(mack);
        entity.setCollectionTime(collectionTime);
        db.save(entity);
    }

    private static String row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row, from which the title is read.
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(R.id.favorite_item_title)).getText().toString();
    }

    @Test
    public void showsTheCollectedArticlesNewestFirst() throws Exception {
        save("全市安全生产工作会议召开", "s", "1460000000000");
        // This row, with mack c and no collection time, is left out of the two rows shown; the
        // assertions do not tell which of the two fields excludes it.
        save("市区新增三条公交线路", "c", null);
        save("政务服务中心延长办理时间", "s", "1470000000000");
        FavoriteListActivity favorites = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        ListView list = favorites.findViewById(R.id.favorite_list);
        assertEquals(2, list.getAdapter().getCount());
        // 1470000000000 is greater than 1460000000000, so that article comes first.
        assertEquals("政务服务中心延长办理时间", row(list, 0));
        assertEquals("全市安全生产工作会议召开", row(list, 1));
        assertEquals(View.GONE, favorites.findViewById(R.id.favorite_empty).getVisibility());

        // Position 0 is the newest article; the started intent carries type 5 and the entity under
        // bundle then entity.
        list.performItemClick(null, 0, 0);
        Intent article = shadowOf(favorites).getNextStartedActivity();
        assertEquals(WrapFragmentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(5, article.getIntExtra("type", 0));
        assertEquals("政务服务中心延长办理时间",
                ((InfoListEntity) article.getBundleExtra("bundle").getSerializable("entity")).getInfotitle());
    }

    @Test
    public void nothingCollectedShowsTheEmptyView() {
        FavoriteListActivity favorites = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.favorite_empty).getVisibility());
    }
}
