package com.eldero.android.product.application.model.entity;

/**
 * Holds 22 String fields, each with a getter and setter that store and return the value unchanged.
 * There is no constructor and no initializer, so every field reads null until it is set, and
 * callers must handle null. The setters do no checks, so empty strings and null are kept as given.
 * The class has no persistence annotations and does not implement Serializable, so it cannot
 * travel as a Serializable extra or be stored through xUtils table mapping as written.
 */
public class BanshiEntity1 {

    /**
     * Every field is text, so a numeric id such as orderid compares as a string if compared at
     * all. For example, "10" sorts before "9".
     */
    private String contenturl;//	内容链接
    private String type;
    private String iddeptid;
    private String orderid;
    private String content;//	内容
    private String title;
    private String address;//	地址
    private String source;//	来源
    private String titleid;
    /**
     * time is kept as raw text, with no parsing or format check.
     */
    private String time;
    private String hason;
    private String subtitle;
    private String sxname;
    /**
     * sxcode and sxbm are independent fields; setting one leaves the other unchanged.
     */
    private String sxcode;
    private String obligatetype;
    /**
     * The accessors follow the field spelling columid, so any name-based property lookup must use
     * that spelling.
     */
    private String columid;
    private String obligatestring;
    private String qlkind;
    private String webid;
    private String imageurl;
    private String sxbm;//	事项编码
    private String zxid;

    /**
     * Getters return the stored reference directly, which is null for any field never set.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIddeptid() {
        return iddeptid;
    }

    public void setIddeptid(String iddeptid) {
        this.iddeptid = iddeptid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSxbm() {
        return sxbm;
    }

    public void setSxbm(String sxbm) {
        this.sxbm = sxbm;
    }

    public String getQlkind() {
        return qlkind;
    }

    public void setQlkind(String qlkind) {
        this.qlkind = qlkind;
    }

    public String getColumid() {
        return columid;
    }

    public void setColumid(String columid) {
        this.columid = columid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWebid() {
        return webid;
    }

    public void setWebid(String webid) {
        this.webid = webid;
    }

    public String getContenturl() {
        return contenturl;
    }

    public void setContenturl(String contenturl) {
        this.contenturl = contenturl;
    }

    public String getTitleid() {
        return titleid;
    }

    public void setTitleid(String titleid) {
        this.titleid = titleid;
    }

    public String getObligatetype() {
        return obligatetype;
    }

    public void setObligatetype(String obligatetype) {
        this.obligatetype = obligatetype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHason() {
        return hason;
    }

    public void setHason(String hason) {
        this.hason = hason;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSxname() {
        return sxname;
    }

    public void setSxname(String sxname) {
        this.sxname = sxname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getObligatestring() {
        return obligatestring;
    }

    public void setObligatestring(String obligatestring) {
        this.obligatestring = obligatestring;
    }

    public String getSxcode() {
        return sxcode;
    }

    public void setSxcode(String sxcode) {
        this.sxcode = sxcode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getZxid() {
        return zxid;
    }

    public void setZxid(String zxid) {
        this.zxid = zxid;
    }
}
