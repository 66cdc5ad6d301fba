/*
 * xUtils table row for one administrative-type entry, holding its name leixing and its id lxid,
 * tagged with the column it belongs to so entries can be stored and read back per column. Every
 * text column starts as an empty string.
 */
package com.eldero.android.product.application.model.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 部门办事分类（行政类型），按栏目缓存
 */
@Table(name = "banshi_class")
public class BMBanshiClassEntity {

    /**
     * Primary key column; this class has no getter or setter for it.
     */
    @Column(isId = true, name = "id")
    private int id;

    @Column(name = "columnid")
    private String columnid = "";

    @Column(name = "leixing")
    private String leixing = "";

    @Column(name = "lxid")
    private String lxid = "";

    public void setColumnId(String columnid) {
        this.columnid = columnid;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public String getLxid() {
        return lxid;
    }

    public void setLxid(String lxid) {
        this.lxid = lxid;
    }
}
