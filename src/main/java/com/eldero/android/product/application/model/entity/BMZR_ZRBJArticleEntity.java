/*
 * Plain holder for a responsibility article's sections, one string field per section. Each field
 * starts as an empty string, and each setter stores its argument unchanged. So a reader gets null
 * only if a setter was given null. Getters and setters do no trimming or validation. The fields
 * are filled independently, so any subset may still be empty when the object is displayed.
 */
package com.eldero.android.product.application.model.entity;

/**
 * 部门责任正文：部门职责、部门边界、监管指导、服务事项的各项内容
 */
public class BMZR_ZRBJArticleEntity {

    private String glsx = "";
    private String zzfg = "";
    private String xgsx = "";
    private String al = "";
    private String sxmc = "";
    private String jgdx = "";
    private String jgnr = "";
    private String jgfs = "";
    /**
     * Write-only: it has a setter but no getter, unlike every other field in this class.
     */
    private String articleContent = "";
    private String jtgzsx = "";
    private String fwsx = "";
    private String zynr = "";
    private String cbjg = "";
    private String lxdh = "";

    /**
     * All getters below return the stored reference directly, so an empty string means that
     * section was never set or came back empty.
     */
    public String getGlsx() {
        return glsx;
    }

    public void setGlsx(String glsx) {
        this.glsx = glsx;
    }

    public String getZzfg() {
        return zzfg;
    }

    public void setZzfg(String zzfg) {
        this.zzfg = zzfg;
    }

    public String getXgsx() {
        return xgsx;
    }

    public void setXgsx(String xgsx) {
        this.xgsx = xgsx;
    }

    public String getAl() {
        return al;
    }

    public void setAl(String al) {
        this.al = al;
    }

    public String getSxmc() {
        return sxmc;
    }

    public void setSxmc(String sxmc) {
        this.sxmc = sxmc;
    }

    public String getJgdx() {
        return jgdx;
    }

    public void setJgdx(String jgdx) {
        this.jgdx = jgdx;
    }

    public String getJgnr() {
        return jgnr;
    }

    public void setJgnr(String jgnr) {
        this.jgnr = jgnr;
    }

    public String getJgfs() {
        return jgfs;
    }

    public void setJgfs(String jgfs) {
        this.jgfs = jgfs;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public String getJtgzsx() {
        return jtgzsx;
    }

    public void setJtgzsx(String jtgzsx) {
        this.jtgzsx = jtgzsx;
    }

    public String getFwsx() {
        return fwsx;
    }

    public void setFwsx(String fwsx) {
        this.fwsx = fwsx;
    }

    public String getZynr() {
        return zynr;
    }

    public void setZynr(String zynr) {
        this.zynr = zynr;
    }

    public String getCbjg() {
        return cbjg;
    }

    public void setCbjg(String cbjg) {
        this.cbjg = cbjg;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }
}
