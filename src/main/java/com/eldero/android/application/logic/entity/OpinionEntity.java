/*
 * Plain holder for one feedback record with id, content, time and reply strings, filled from the
 * service's JSON and read by the list adapter; missing JSON fields arrive as empty strings.
 */
package com.eldero.android.application.logic.entity;

/**
 * 反馈记录
 */
public class OpinionEntity {
    private String id;
    private String content;
    private String time;
    private String reply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
