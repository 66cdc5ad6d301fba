/*
 * Keeps splash images both as rows of the SplashEntity table and as files under the app's
 * files/splash directory. downloadImages fetches the list and checks it against the cache with
 * sameAsCached. Only when the list differs does it pass it to download, which fetches the images
 * one at a time by recursing from each success callback. The table is replaced as a whole only
 * after every image is saved, so a failure partway through leaves the old rows in place. Results
 * reach the caller's handler as message 123 or 456.
 */
package com.eldero.android.product.base.splash;

import android.content.Context;
import android.os.Handler;

import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动图：缓存在数据库与本地文件中，downloadImages 以 123（有新图）或 456（无新图或失败）结束
 */
public class SplashBlf {
    private Context context;
    private DbManager db;

    public SplashBlf(Context context) {
        this.context = context;
        db = x.getDb(new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME).setDbVersion(BaseConfig.DB_VERSION)
                .setAllowTransaction(true));
    }

    /**
     * Never returns null.
     */
    public List<SplashEntity> queryList() {
        List<SplashEntity> list = new ArrayList<SplashEntity>();
        try {
            List<SplashEntity> dblist = db.findAll(SplashEntity.class);
            if (dblist != null) {
                list.addAll(dblist);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 已缓存图片的本地路径，与 queryList 的顺序一致
     */
    public List<String> getsplashImages() {
        List<String> paths = new ArrayList<String>();
        for (SplashEntity entity : queryList()) {
            // Rows whose path was never set, or whose file is gone, are skipped, so this list can
            // be shorter than queryList.
            if (entity.getLocalpath() != null && new File(entity.getLocalpath()).isFile()) {
                paths.add(entity.getLocalpath());
            }
        }
        return paths;
    }

    public void downloadImages(final Handler handler) {
        x.http().get(new RequestParams(BaseRequestUrl.getInstance().getUrlSplash("1")), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonstr) {
                List<SplashEntity> list = new ArrayList<SplashEntity>();
                try {
                    JSONObject json = new JSONObject(jsonstr);
                    // The resource array is read only when modecode is absent or JSON null;
                    // otherwise the list stays empty and 456 is sent.
                    JSONArray array = json.isNull("modecode") ? json.optJSONArray("resource") : null;
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        SplashEntity entity = new SplashEntity();
                        entity.setImageurl(object.optString("imageurl", ""));
                        entity.setText(object.optString("text", ""));
                        entity.setLink(object.optString("link", ""));
                        list.add(entity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list.isEmpty() || sameAsCached(list)) {
                    handler.sendEmptyMessage(456);
                } else {
                    download(list, 0, handler);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error flagged as raised inside a callback sends nothing here.
                if (!isOnCallback) {
                    handler.sendEmptyMessage(456);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private boolean sameAsCached(List<SplashEntity> list) {
        List<SplashEntity> cached = queryList();
        // Any difference in count, or any cached row without its file on disk, counts as changed,
        // so a lost file triggers a fresh download.
        if (cached.size() != list.size() || getsplashImages().size() != cached.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            // Entries are compared pair by pair in order, so the same entries in a different order
            // also count as changed.
            if (!list.get(i).getImageurl().equals(cached.get(i).getImageurl())
                    || !list.get(i).getText().equals(cached.get(i).getText())
                    || !list.get(i).getLink().equals(cached.get(i).getLink())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 依次下载每张图片，全部完成后替换缓存
     */
    private void download(final List<SplashEntity> list, final int index, final Handler handler) {
        // Runs after the last image: the delete and save swap in the new rows, each of which now
        // carries its localpath.
        if (index == list.size()) {
            try {
                db.delete(SplashEntity.class);
                db.save(list);
                handler.sendEmptyMessage(123);
            } catch (DbException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(456);
            }
            return;
        }
        final SplashEntity entity = list.get(index);
        File dir = new File(context.getFilesDir(), "splash");
        dir.mkdirs();
        // The name is the index plus the hex hash of the URL; for example, index 0 with a hash of
        // 255 gives "0_ff", so the same URL at the same index reuses one file.
        final File file = new File(dir, index + "_" + Integer.toHexString(entity.getImageurl().hashCode()));
        RequestParams params = new RequestParams(entity.getImageurl());
        params.setSaveFilePath(file.getPath());
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                entity.setLocalpath(result.getPath());
                // The next image starts only after this one has succeeded, so the downloads of one
                // chain run one after another.
                download(list, index + 1, handler);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Ends the chain before the database step, so the previous rows remain; files
                // already written stay on disk.
                handler.sendEmptyMessage(456);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
