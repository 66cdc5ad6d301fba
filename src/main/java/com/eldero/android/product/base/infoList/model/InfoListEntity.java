/*
 * Holds one news item as a row of the xUtils table "info", storing each @Column field under the
 * column name in its annotation, with tid as the primary key. InfoListBlf selects these rows by
 * resourceid and mack, sorts them by topid and orderid, and sets the unmapped isRead flag from a
 * separate read table before posting them in a Message. The class is Serializable, so an instance
 * can be passed whole. The remaining members are plain getters and setters and a toString that
 * prints most fields.
 */
package com.eldero.android.product.base.infoList.model;

import com.eldero.android.product.BaseEntity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 栏目列表 实体类
 * InfoId,ResourceId,ResName,Infotitle,TitleSubtext,SubTilte,Imageurl,Source,Time, Url
 */
@Table(name = "info")
public class InfoListEntity extends BaseEntity implements Serializable{
    /**
     * Key that InfoListBlf passes to findById on InfoReadEntity when it decides whether the item
     * was read; it is not this table's primary key, which is id.
     */
    @Column(name = "infoid")
    private String infoId;
    /**
     * Stored as column resourceid, the column every InfoListBlf loader filters on.
     */
    @Column(name = "resourceid")
    private String resourceId;
    @Column(name = "resourcename")
    private String resName;
    @Column(name = "tagid")
    private String tagid;
    @Column(name = "infotitle")
    private String infotitle;
    @Column(name = "titlesubtext")
    private String titleSubtext;
    @Column(name = "subtitle")
    private String subTilte;
    @Column(name = "imageurl")
    private String imageurl;
    @Column(name = "source")
    private String source;
    @Column(name = "time")
    private String time;
    @Column(name = "sendtime")
    private String sendtime;//要闻时间
    @Column(name = "collectiontime")
    private String collectionTime;//收藏时间
    @Column(name = "url")
    private String url;
    @Column(name = "contenturl")
    private String contentUrl;
    @Column(name = "zname")
    private String zname;//专题或者专栏名称
    @Column(name = "ztid")
    private String ztid;//专题或者专栏id
    @Column(name = "downurl")
    private String downUrl;
    /**
     * Loaders sort by topid descending first, so a larger topId places an item above all items
     * with smaller values, whatever their orderId.
     */
    @Column(name = "topid")
    private int topId;
    /**
     * Second sort key, ascending, applied only among items with equal topId; for two items with
     * topId 0 and orderId 7 and 3, the one with 3 comes first.
     */
    @Column(name = "orderid")
    private int orderId;
    @Column(name = "iscomment")
    private int iscomment;//是否评论
    @Column(name = "commentcount")
    private int commentcount;//评论数量
    @Column(name = "poitype")
    private String poitype;
    @Column(name = "poiLocation")
    private String poiLocation;
    @Column(name = "address")
    private String address;
    @Column(name = "infotype")
    private String infoType;
    @Column(name = "listtype")
    private String listType;
    /**
     * Primary key column tid (isId = true); the loaders never query by it, and read lookups go
     * through infoId instead.
     */
    @Column(isId = true, name = "tid")
    private int id;
    /**
     * Loaders return only rows whose mack equals "c"; a row stored with any other value, or null,
     * is never read back by them.
     */
    @Column(name = "mack")
    private String mack;
    @Column(name = "audiourl")
    private String audiourl;
    @Column(name = "audiotime")
    private String audiotime;
    /**
     * 标签颜色
     */
    @Column(name = "tagcolor")
    private String tagcolor;
    @Column(name = "tagname")
    private String tagname;

    private boolean isRead = false;
    /**
     * Also unmapped; InfoListBlf never sets it, so it stays false unless a caller sets it.
     */
    private boolean isCollection;//是否收藏
    /**
     * Public and unmapped, so it can be read and written directly as well as through isVideoShow
     * and setIsVideoShow.
     */
    public boolean isVideoShow;
    /**
     * Given an initial value here, unlike the other string columns, which start as null.
     */
    @Column(name = "leadercolumnid")
    private String leadercolumnid = "";

    @Column(name = "leadermsgid")
    private String leadermsgid = "";

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getInfotitle() {
        return infotitle;
    }

    public void setInfotitle(String infotitle) {
        this.infotitle = infotitle;
    }

    public String getTitleSubtext() {
        return titleSubtext;
    }

    public void setTitleSubtext(String titleSubtext) {
        this.titleSubtext = titleSubtext;
    }

    public String getSubTilte() {
        return subTilte;
    }

    public void setSubTilte(String subTilte) {
        this.subTilte = subTilte;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPoitype() {
        return poitype;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    /**
     * True only after a loader found a read record or a caller set it; a fresh entity reports
     * false.
     */
    public boolean isRead() {
        return isRead;
    }

    /**
     * setRead and setIsRead write the same field; InfoListBlf uses setRead.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
    public void setMack(String mack) {
        this.mack = mack;
    }
    public String getMack() {
        return this.mack;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getAudiotime() {
        return audiotime;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
    }

    public String getTagcolor() {
        return tagcolor;
    }

    public void setTagcolor(String tagcolor) {
        this.tagcolor = tagcolor;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
    /**
     * Writes the same field as setCollection.
     */
    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public boolean isVideoShow() {
        return isVideoShow;
    }

    /**
     * Writes the public isVideoShow field, the same one a caller can assign directly.
     */
    public void setIsVideoShow(boolean isVideoShow) {
        this.isVideoShow = isVideoShow;
    }

    public String getLeadercolumnid() {
        return leadercolumnid;
    }

    public void setLeadercolumnid(String leadercolumnid) {
        this.leadercolumnid = leadercolumnid;
    }

    public String getLeadermsgid() {
        return leadermsgid;
    }

    public void setLeadermsgid(String leadermsgid) {
        this.leadermsgid = leadermsgid;
    }

    /**
     * Prints every field except leadercolumnid and leadermsgid; strings appear in single quotes,
     * so a null one shows as 'null'.
     */
    @Override
    public String toString() {
        return "InfoListEntity{" +
                "id=" + id +
                ", infoId='" + infoId + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", resName='" + resName + '\'' +
                ", infotitle='" + infotitle + '\'' +
                ", titleSubtext='" + titleSubtext + '\'' +
                ", subTilte='" + subTilte + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", source='" + source + '\'' +
                ", time='" + time + '\'' +
                ", url='" + url + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", downUrl='" + downUrl + '\'' +
                ", topId=" + topId +
                ", orderId=" + orderId +
                ", poitype='" + poitype + '\'' +
                ", poiLocation='" + poiLocation + '\'' +
                ", address='" + address + '\'' +
                ", infoType='" + infoType + '\'' +
                ", listType='" + listType + '\'' +
                ", ztid='" + ztid + '\'' +
                ", zname='" + zname + '\'' +
                ", commentcount=" + commentcount +
                ", iscomment=" + iscomment +
                ", sendtime='" + sendtime + '\'' +
                ", collectionTime='" + collectionTime + '\'' +
                ", mack='" + mack + '\'' +
                ", tagid='" + tagid + '\'' +
                ", audiourl='" + audiourl + '\'' +
                ", audiotime='" + audiotime + '\'' +
                ", tagcolor='" + tagcolor + '\'' +
                ", tagname='" + tagname + '\'' +
                ", isRead=" + isRead +
                ", isCollection=" + isCollection +
                ", isVideoShow=" + isVideoShow +
                '}';
    }
}
