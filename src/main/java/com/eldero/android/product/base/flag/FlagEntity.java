/*
 * One row of the flag table, keyed by resource id and interface type, holding the last flag and an
 * info count as strings. fid is the primary key; FlagBlf reuses a found row so that saveOrUpdate
 * updates it. FlagBlf reads infonum but never writes it.
 */
package com.eldero.android.product.base.flag;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 接口标识 实体类：每个资源(id)每种接口(type)的flag和信息数
 */
@Table(name = "flag")
public class FlagEntity {
    @Column(isId = true, name = "fid")
    private int fid;
    @Column(name = "id")
    private String id;
    @Column(name = "type")
    private String type;
    @Column(name = "flag")
    private String flag;
    @Column(name = "infonum")
    private String infonum;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getInfonum() {
        return infonum;
    }

    public void setInfonum(String infonum) {
        this.infonum = infonum;
    }
}
