/*
 * Plain holder for a department column: its id, its display name and its image. All three start as
 * empty strings. The image can be set but has no getter here, so nothing reads it back through
 * this class.
 */
package com.eldero.android.product.application.model.entity;

/**
 * 部门（栏目）
 */
public class BanshiColumEntity {

    private String columnid = "";
    private String columnname = "";
    private String columnimage = "";

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public String getColumnname() {
        return columnname;
    }

    public void setColumnname(String columnname) {
        this.columnname = columnname;
    }

    public void setColumnimage(String columnimage) {
        this.columnimage = columnimage;
    }
}
