/*
 * One microblog post: author name, time, text and image URL. Every field starts as an empty string
 * rather than null, and an empty image URL means the post has no picture.
 */
package com.eldero.android.base.microBlog.data;

import java.io.Serializable;

/**
 * 一条微博
 */
public class MicroBlogEntity implements Serializable {
    private String name = "";
    private String time = "";
    private String text = "";
    private String imageUrl = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
