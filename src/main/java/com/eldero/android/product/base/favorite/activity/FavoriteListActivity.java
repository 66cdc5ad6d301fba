/*
 * Lists favourite articles read from the local info table and opens the tapped one. The layout is
 * injected through @ContentView and the fields through @ViewInject, so initWidget can use them; it
 * only wires the title bar, the empty view and item clicks. The query and a new adapter run in
 * onResume, so each return to this screen rebuilds the list from the database.
 */
package com.eldero.android.product.base.favorite.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.BaseActivity;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.view.widget.ProductTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的收藏：收藏的文章（info 表中 mack 为 "s" 的行，按 collectiontime 新的在前）
 */
@ContentView(R.layout.favorite_list)
public class FavoriteListActivity extends BaseActivity implements ProductTitleBar.OnTopBackImgClickListener {
    @ViewInject(R.id.titlebar) private ProductTitleBar titlebar;
    @ViewInject(R.id.favorite_list) private ListView listView;
    @ViewInject(R.id.favorite_empty) private TextView emptyView;

    @Override
    public void initWidget() {
        // The back icon ends up in backPress, which finishes the activity.
        titlebar.setOnTopBackImgClickListener(this);
        titlebar.showTopView(R.color.white, 0, "我的收藏", R.color.product_main_color, 0);
        // The empty view shows whenever the adapter has no rows, including when the query failed.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's entity, so no separate list field is
                // needed.
                InfoListEntity entity = (InfoListEntity) parent.getItemAtPosition(position);
                // The entity's own iscomment value is passed along with two empty strings.
                startActivity(ListIntentMethod.intentActivity(FavoriteListActivity.this, entity, "", "", entity.getIscomment()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从文章页返回时重新读取，取消的收藏不再显示
        List<InfoListEntity> list = null;
        try {
            // Opened on every resume with the shared database name and version.
            DbManager db = x.getDb(new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME)
                    .setDbVersion(BaseConfig.DB_VERSION).setAllowTransaction(true));
            // true sorts descending, so the latest collectiontime comes first.
            list = db.selector(InfoListEntity.class).where("mack", "=", "s").orderBy("collectiontime", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A null result or a DbException gives an empty list and so the empty view.
        listView.setAdapter(new ArrayAdapter<InfoListEntity>(this, R.layout.favorite_list_item,
                list == null ? new ArrayList<InfoListEntity>() : list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused when offered. Only title and source are set, replacing the
                // ArrayAdapter's default binding.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.favorite_list_item, parent, false);
                }
                ((TextView) ViewHolder.get(convertView, R.id.favorite_item_title)).setText(getItem(position).getInfotitle());
                ((TextView) ViewHolder.get(convertView, R.id.favorite_item_source)).setText(getItem(position).getSource());
                return convertView;
            }
        });
    }

    @Override
    public void backPress(String str) {
        finish();
    }
}
