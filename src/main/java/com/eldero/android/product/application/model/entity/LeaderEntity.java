/*
 * Holds seven String fields as a Serializable value object with plain getters and setters. Each
 * field starts as "", so reads return empty text rather than null until a setter stores null.
 */
package com.eldero.android.product.application.model.entity;

import java.io.Serializable;

/**
 * 描述：领导介绍
 */
public class LeaderEntity implements Serializable{

    /**
     * Java deserialization restores the serialized values, including null, rather than these ""
     * defaults.
     */
    private String i_id ="";
    private String vc_name = "";
    private String vc_abs = "";
    private String leader_img = "";
    private String leader_context = "";
    private String leader_time = "";
    private String leader_source = "";


    /**
     * No serialVersionUID is declared, so changing the fields breaks reading data serialized under
     * the old shape.
     */
    public String getI_id() {
        return i_id;
    }

    public void setI_id(String i_id) {
        this.i_id = i_id;
    }

    public String getVc_name() {
        return vc_name;
    }

    public void setVc_name(String vc_name) {
        this.vc_name = vc_name;
    }

    public String getVc_abs() {
        return vc_abs;
    }

    public void setVc_abs(String vc_abs) {
        this.vc_abs = vc_abs;
    }

    public String getLeader_img() {
        return leader_img;
    }

    public void setLeader_img(String leader_img) {
        this.leader_img = leader_img;
    }

    public String getLeader_context() {
        return leader_context;
    }

    public void setLeader_context(String leader_context) {
        this.leader_context = leader_context;
    }

    public String getLeader_time() {
        return leader_time;
    }

    public void setLeader_time(String leader_time) {
        this.leader_time = leader_time;
    }

    public String getLeader_source() {
        return leader_source;
    }

    public void setLeader_source(String leader_source) {
        this.leader_source = leader_source;
    }
}
