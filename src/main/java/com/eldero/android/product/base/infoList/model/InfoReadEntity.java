/*
 * Database record marking one info item as read. It is keyed by infoid, which the caller supplies
 * rather than the database generating, so each id has at most one row.
 */
package com.eldero.android.product.base.infoList.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 已读信息 实体类：有记录即已读
 */
@Table(name = "inforead")
public class InfoReadEntity {
    @Column(isId = true, autoGen = false, name = "infoid")
    private String infoid;
    @Column(name = "isread")
    private boolean read;

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
