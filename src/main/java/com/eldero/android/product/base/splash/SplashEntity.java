/*
 * One row of the "splash" table: an image URL, the text and link sent with it, and the local file
 * path filled in once the image is downloaded.
 */
package com.eldero.android.product.base.splash;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 启动图
 */
@Table(name = "splash")
public class SplashEntity {
    /**
     * The primary key column; SplashBlf never sets it and saves new rows only after deleting all
     * old ones.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "imageurl")
    private String imageurl;
    /**
     * Null until the image for this row has been downloaded.
     */
    @Column(name = "localpath")
    private String localpath;
    @Column(name = "text")
    private String text;
    @Column(name = "link")
    private String link;

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
