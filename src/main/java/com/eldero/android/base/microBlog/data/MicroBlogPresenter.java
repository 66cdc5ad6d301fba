/*
 * Turns a microblog entity into a self-contained HTML string. It has a style block, a grey info
 * line, the text paragraph, and an image scaled to the page width when the image URL is non-empty.
 */
package com.eldero.android.base.microBlog.data;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.eldero.android.platform.config.AppSettings;

/**
 * 微博内容页：正文 HTML，字号为 AppSettings.mediumFontSize（显示时按设置替换）
 */
public class MicroBlogPresenter {
    /**
     * The constructor keeps nothing; buildHtml needs only its argument.
     */
    public MicroBlogPresenter(Context context, Handler handler) {
    }

    public String buildHtml(MicroBlogEntity entity) {
        StringBuilder html = new StringBuilder();
        html.append("<html><head><meta charset=\"utf-8\"/><style>body{font-size: ").append(AppSettings.mediumFontSize)
                .append(";} .info{color:#999999;} img{max-width:100%;}</style></head><body>");
        // Name, time and text are HTML-escaped, so characters such as < and & show literally
        // instead of forming markup.
        html.append("<p class=\"info\">").append(TextUtils.htmlEncode(entity.getName())).append(" ")
                .append(TextUtils.htmlEncode(entity.getTime())).append("</p>");
        html.append("<p>").append(TextUtils.htmlEncode(entity.getText())).append("</p>");
        if (!TextUtils.isEmpty(entity.getImageUrl())) {
            html.append("<img src=\"").append(entity.getImageUrl()).append("\"/>");
        }
        return html.append("</body></html>").toString();
    }
}
