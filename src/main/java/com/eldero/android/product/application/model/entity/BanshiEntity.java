/*
 * Maps the xUtils database table "banshi_list", with each @Column field stored under the column
 * name given. The qllx, zhuxbm and zixbm fields have no @Column, so the table mapping leaves them
 * out and they live only in memory. The getters and setters read and write the fields directly,
 * apart from the Object-typed getSxbm.
 */
package com.eldero.android.product.application.model.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "banshi_list")
public class BanshiEntity {

    /**
     * The string columns start as "", so a new instance reads empty text rather than null. sxbm
     * and lxid have no initializer and start as null.
     */
    @Column(name = "infoid")
    private String infoid = "";

    /**
     * Stored rows use the column name exactly as written, so renaming it changes which column is
     * read.
     */
    @Column(name = "cloumnid")
    private String cloumnid = "";

    @Column(name = "infoname")
    private String infoname = "";

    @Column(name = "appointment")
    private String appointment = "";

    @Column(name = "handle")
    private String handle = "";

    @Column(name = "isfrom")
    private String isfrom = "";

    @Column(name = "infofrom")
    private String infofrom = "";

    /**
     * These fields are typed Object and are not persisted, so they do not survive a save and
     * reload.
     */
    private Object qllx;// 权力类型
    private Object zhuxbm;// 主项编码
    private Object zixbm;// 子项编码
    @Column(name = "sxbm")
    private String sxbm;// 事项编码

    @Column(name = "lxid")
    private String lxid;

    /**
     * isId marks iid as the table key. An instance that has never been saved holds the int default
     * of 0.
     */
    @Column(isId = true, name = "iid")
    private int iid;//数据id

    public int getIid() {
        return iid;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public String getIsfrom() {
        return isfrom;
    }

    public void setIsfrom(String isfrom) {
        this.isfrom = isfrom;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getInfoname() {
        return infoname;
    }

    public void setInfoname(String infoname) {
        this.infoname = infoname;
    }

    public String getInfofrom() {
        return infofrom;
    }

    public void setInfofrom(String infofrom) {
        this.infofrom = infofrom;
    }

    public String getAppointment() {
        return appointment;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public Object getQllx() {
        return qllx;
    }

    public void setQllx(Object qllx) {
        this.qllx = qllx;
    }

    public Object getZhuxbm() {
        return zhuxbm;
    }

    public void setZhuxbm(Object zhuxbm) {
        this.zhuxbm = zhuxbm;
    }

    public Object getZixbm() {
        return zixbm;
    }

    public void setZixbm(Object zixbm) {
        this.zixbm = zixbm;
    }

    /**
     * The field is a String, but this getter returns Object, so callers need a cast or toString to
     * use it as text.
     */
    public Object getSxbm() {
        return sxbm;
    }

    public void setSxbm(String sxbm) {
        this.sxbm = sxbm;
    }

    public String getCloumnid() {
        return cloumnid;
    }

    public void setCloumnid(String cloumnid) {
        this.cloumnid = cloumnid;
    }

    public String getLxid() {
        return lxid;
    }

    public void setLxid(String lxid) {
        this.lxid = lxid;
    }

    @Override
    public String toString() {
        // cloumnid, lxid and iid are left out of this text, and infofrom and sxbm are printed
        // without quotes.
        return "BanshiEntity{" +
                "infoid='" + infoid + '\'' +
                ", infoname='" + infoname + '\'' +
                ", infofrom=" + infofrom +
                ", appointment='" + appointment + '\'' +
                ", handle='" + handle + '\'' +
                ", qllx=" + qllx +
                ", zhuxbm=" + zhuxbm +
                ", zixbm=" + zixbm +
                ", sxbm=" + sxbm +
                ", isfrom='" + isfrom + '\'' +
                '}';
    }
}
