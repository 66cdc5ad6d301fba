/*
 * Plain holder for one power-list item: its infoid, type, title, code, body and lawbase. Every
 * field starts as an empty string. Each has a getter and setter with no checks, so a reader sees
 * null only when a setter was given null.
 */
package com.eldero.android.product.application.model.entity;

/**
 * 部门权力清单事项
 */
public class QuanliEntity {

    private String infoid = "";
    private String type = "";
    private String title = "";
    private String code = "";
    private String body = "";
    private String lawbase = "";

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLawbase() {
        return lawbase;
    }

    public void setLawbase(String lawbase) {
        this.lawbase = lawbase;
    }
}
