/*
 * Holder for one feedback entry: its content, creation time and reply. Being Serializable lets it
 * be placed in a Bundle or Intent as a Serializable extra. Unlike the other entities, its fields
 * start as null, so a reader must check before using them.
 */
package com.eldero.android.product.application.model.entity;

import java.io.Serializable;

/**
 * 意见反馈：内容、提交时间、回复
 */
public class OpinionEntity implements Serializable {
    private String vc_content;
    private String vc_createtime;
    private String vc_reply;

    public String getVc_content() {
        return vc_content;
    }

    public void setVc_content(String vc_content) {
        this.vc_content = vc_content;
    }

    public String getVc_createtime() {
        return vc_createtime;
    }

    public void setVc_createtime(String vc_createtime) {
        this.vc_createtime = vc_createtime;
    }

    public String getVc_reply() {
        return vc_reply;
    }

    public void setVc_reply(String vc_reply) {
        this.vc_reply = vc_reply;
    }
}
