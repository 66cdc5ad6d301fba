/*
 * Holds 23 String fields, each with a plain getter and setter. It implements Serializable, so Java
 * serialization can copy it whole, for example into a Bundle. toString prints every field in
 * declaration order, each value quoted.
 */
package com.eldero.android.product.application.model.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field makes data serialized under the old shape fail to deserialize.
 */
public class BanshiJiBenEntity implements Serializable{
    /**
     * Every field starts as null. toString prints that as 'null' in quotes, which looks the same
     * as the literal text "null".
     */
    private String sxbm;// 事项编码
    private String id;
    private String name;// 事项名称
    private String slfw;// 受理范围
    private String bljg;// 办理结果
    private String bgdh;// 咨询电话
    private String blsx;// 办理时限
    private String cnqx;// 承诺期限
    private String bjlx;
    private String sldd;// 受理地点
    private String slsj;// 受理时间
    /**
     * Stored as text with no decoding or validation.
     */
    private String bllct;// 办理流程图
    private String cjwtjd;
    private String blcl;
    private String sbtj;
    private String sfqk;
    /**
     * appointment and handle stay as strings, with no conversion to boolean, so their encoding is
     * whatever the source supplied.
     */
    private String appointment;// 能否预约
    private String handle;// 能否网上办理
    private String infoid;
    /**
     * These four fields come last both in the declarations and in toString output.
     */
    private String sfcf;
    private String zsq;
    private String clbz;
    private String fdyj;

    /**
     * The accessors do no checks, so null and empty strings are stored as given.
     */
    public String getSfcf() {
        return sfcf;
    }

    public void setSfcf(String sfcf) {
        this.sfcf = sfcf;
    }

    public String getZsq() {
        return zsq;
    }

    public void setZsq(String zsq) {
        this.zsq = zsq;
    }

    public String getClbz() {
        return clbz;
    }

    public void setClbz(String clbz) {
        this.clbz = clbz;
    }

    public String getFdyj() {
        return fdyj;
    }

    public void setFdyj(String fdyj) {
        this.fdyj = fdyj;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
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

    public String getSxbm() {
        return sxbm;
    }

    public void setSxbm(String sxbm) {
        this.sxbm = sxbm;
    }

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

    public String getSlfw() {
        return slfw;
    }

    public void setSlfw(String slfw) {
        this.slfw = slfw;
    }

    public String getBljg() {
        return bljg;
    }

    public void setBljg(String bljg) {
        this.bljg = bljg;
    }

    public String getBgdh() {
        return bgdh;
    }

    public void setBgdh(String bgdh) {
        this.bgdh = bgdh;
    }

    public String getBlsx() {
        return blsx;
    }

    public void setBlsx(String blsx) {
        this.blsx = blsx;
    }

    public String getCnqx() {
        return cnqx;
    }

    public void setCnqx(String cnqx) {
        this.cnqx = cnqx;
    }

    public String getBjlx() {
        return bjlx;
    }

    public void setBjlx(String bjlx) {
        this.bjlx = bjlx;
    }

    public String getSldd() {
        return sldd;
    }

    public void setSldd(String sldd) {
        this.sldd = sldd;
    }

    public String getSlsj() {
        return slsj;
    }

    public void setSlsj(String slsj) {
        this.slsj = slsj;
    }

    public String getBllct() {
        return bllct;
    }

    public void setBllct(String bllct) {
        this.bllct = bllct;
    }

    public String getCjwtjd() {
        return cjwtjd;
    }

    public void setCjwtjd(String cjwtjd) {
        this.cjwtjd = cjwtjd;
    }

    public String getBlcl() {
        return blcl;
    }

    public void setBlcl(String blcl) {
        this.blcl = blcl;
    }

    public String getSbtj() {
        return sbtj;
    }

    public void setSbtj(String sbtj) {
        this.sbtj = sbtj;
    }

    public String getSfqk() {
        return sfqk;
    }

    public void setSfqk(String sfqk) {
        this.sfqk = sfqk;
    }


    @Override
    public String toString() {
        // Long values such as bllct appear in full, so logging this object can produce very large
        // lines.
        return "BanshiJiBenEntity{" +
                "sxbm='" + sxbm + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", slfw='" + slfw + '\'' +
                ", bljg='" + bljg + '\'' +
                ", bgdh='" + bgdh + '\'' +
                ", blsx='" + blsx + '\'' +
                ", cnqx='" + cnqx + '\'' +
                ", bjlx='" + bjlx + '\'' +
                ", sldd='" + sldd + '\'' +
                ", slsj='" + slsj + '\'' +
                ", bllct='" + bllct + '\'' +
                ", cjwtjd='" + cjwtjd + '\'' +
                ", blcl='" + blcl + '\'' +
                ", sbtj='" + sbtj + '\'' +
                ", sfqk='" + sfqk + '\'' +
                ", appointment='" + appointment + '\'' +
                ", handle='" + handle + '\'' +
                ", infoid='" + infoid + '\'' +
                ", sfcf='" + sfcf + '\'' +
                ", zsq='" + zsq + '\'' +
                ", clbz='" + clbz + '\'' +
                ", fdyj='" + fdyj + '\'' +
                '}';
    }
}
