/*
 * Reads and writes the flag table, one row per id and interface type. ColumnBlf uses queryFlag to
 * put the last flag into a request, isSame1 to decide whether to rewrite the cache, and saveFlag
 * after a rewrite. Failed queries are printed and treated as no row, so the string getters return
 * "" instead of null.
 */
package com.eldero.android.product.base.flag;

import android.content.Context;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 接口标识的本地存取
 */
public class FlagBlf {

    private Context context;
    private DbManager db;

    public FlagBlf(Context context, DbManager db) {
        this.context = context;
        this.db = db;
    }

    /**
     * Returns the first row matching both id and type; null when none matches or the query throws.
     */
    private FlagEntity query(String id, String type) {
        try {
            return db.selector(FlagEntity.class).where("id", "=", id).and("type", "=", type).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 本地保存的flag，没有时返回""
     */
    public String queryFlag(String id, String type) {
        FlagEntity entity = query(id, type);
        if (entity == null || entity.getFlag() == null) {
            return "";
        }
        return entity.getFlag();
    }

    /**
     * 本地保存的信息数，没有时返回""
     */
    public String queryInfoNum(String id, String type) {
        FlagEntity entity = query(id, type);
        if (entity == null || entity.getInfonum() == null) {
            return "";
        }
        return entity.getInfonum();
    }

    /**
     * 本地flag与新flag是否相同
     */
    public boolean isSame1(String id, String type, String newflag) {
        return queryFlag(id, type).equals(newflag);
    }

    /**
     * 保存flag，已有则更新
     */
    public void saveFlag(String id, String type, String flag) {
        // Reusing the found row keeps its fid, so saveOrUpdate updates it instead of adding a
        // second row for the same id and type. infonum is left as it was.
        try {
            FlagEntity entity = query(id, type);
            if (entity == null) {
                entity = new FlagEntity();
                entity.setId(id);
                entity.setType(type);
            }
            entity.setFlag(flag);
            db.saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
