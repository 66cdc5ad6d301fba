/*
 * One cached column, mapped by the xUtils annotations to a row of the cate table. Rows are grouped
 * by topid: ColumnBlf deletes and re-saves all rows of one topid per server response, and reads
 * them back by topid and parid ordered by orderid. It is Serializable so it can travel in an
 * Intent extra, as ColumnIndexListAdapter sends it. DyFragment changes isselect and orderid after
 * loading and writes just those two columns.
 */
package com.eldero.android.product.base.column.model;

import com.eldero.android.product.BaseEntity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 栏目 实体类
 */
@Table(name = "cate")
public class ColumnEntity extends BaseEntity implements Serializable {
    /**
     * Primary key column cid; DyFragment's partial updates find the row by this value.
     */
    @Column(isId = true, name = "cid")
    private int id;
    /**
     * Shared by every row saved from one response; the delete before each save matches on it.
     */
    @Column(name = "topid")
    private String topId;//请求的栏目/频道id
    /**
     * Taken from the response or, when absent, set to topid. Callers of getColInfo in the shown
     * code pass the same id for both, so they select rows whose parid equals topid.
     */
    @Column(name = "parid")
    private String parid;//父栏目id
    @Column(name = "resourceid")
    private String resourceId;
    @Column(name = "resourcename")
    private String resourceName;
    @Column(name = "resourcetype")
    private String resourceType;//1分类 2文章 3轻应用
    @Column(name = "inventtype")
    private String inventtype;
    @Column(name = "commontype")
    private String commonType;
    @Column(name = "bannerid")
    private String bannerid;
    @Column(name = "issearch")
    private int issearch;
    @Column(name = "iscomment")
    private int iscomment;
    @Column(name = "cateimgurl")
    private String cateimgUrl;
    @Column(name = "spec")
    private String spec;
    @Column(name = "hudongurl")
    private String hudongUrl;
    /**
     * Sort key, read in ascending order. It defaults to the item's position in the response and
     * becomes the grid index when DyFragment saves.
     */
    @Column(name = "orderid")
    private int orderid;
    /**
     * Parsed as 1 when the response omits it; DyFragment treats any value other than 1 as not
     * subscribed.
     */
    @Column(name = "isselect")
    private int isselect;//频道栏目是否已订阅 1是 0否

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getParid() {
        return parid;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getCommonType() {
        return commonType;
    }

    public void setCommonType(String commonType) {
        this.commonType = commonType;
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

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public String getCateimgUrl() {
        return cateimgUrl;
    }

    public void setCateimgUrl(String cateimgUrl) {
        this.cateimgUrl = cateimgUrl;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getHudongUrl() {
        return hudongUrl;
    }

    public void setHudongUrl(String hudongUrl) {
        this.hudongUrl = hudongUrl;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getIsselect() {
        return isselect;
    }

    public void setIsselect(int isselect) {
        this.isselect = isselect;
    }
}
