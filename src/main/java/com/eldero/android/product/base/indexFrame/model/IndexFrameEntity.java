/*
 * Persistent record of one bottom-navigation frame, stored by the xUtils DbManager in the
 * indexframe table and filled from the server's frame list. The parser builds one instance per
 * JSON entry and replaces the whole table with the new list. The main fragment compares lists of
 * these records by several of their fields to decide whether to rebuild the navigation.
 */
package com.eldero.android.product.base.indexFrame.model;

import com.eldero.android.product.BaseEntity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 首页框架（底部导航） 实体类
 */
@Table(name = "indexframe")
public class IndexFrameEntity extends BaseEntity {
    /**
     * Row key. The parser never sets it; every other column is filled from the JSON entry key of
     * the same name.
     */
    @Column(isId = true, name = "fid")
    private int fid;
    /**
     * The parser substitutes an empty string when a string field is missing from the entry, so
     * parsed instances never hold null in the string columns.
     */
    @Column(name = "id")
    private String id;//框架对应的频道/栏目id
    @Column(name = "name")
    private String name;
    @Column(name = "type")
    private String type;//0频道 1资源 其他为我的
    @Column(name = "channeltype")
    private int channeltype;//1普通分类子页 2分级子页
    @Column(name = "coltype")
    private String coltype;//1分类 2文章 3轻应用
    @Column(name = "inventtype")
    private String inventtype;
    @Column(name = "commontype")
    private String commontype;
    /**
     * bannerid, issearch and lightappurl are left out of the comparison key in SlideMainFragment.
     * A server list that differs only in these fields therefore does not rebuild the navigation,
     * and the frames on screen keep their old values.
     */
    @Column(name = "bannerid")
    private String bannerid;
    /**
     * channeltype and issearch default to 0 when the JSON entry lacks them.
     */
    @Column(name = "issearch")
    private int issearch;
    @Column(name = "lightappurl")
    private String lightappurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(int channeltype) {
        this.channeltype = channeltype;
    }

    public String getColtype() {
        return coltype;
    }

    public void setColtype(String coltype) {
        this.coltype = coltype;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getCommontype() {
        return commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public int getIssearch() {
        return issearch;
    }

    public void setIssearch(int issearch) {
        this.issearch = issearch;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }
}
