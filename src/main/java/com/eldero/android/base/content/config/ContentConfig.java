package com.eldero.android.base.content.config;

/**
 * 正文显示设置
 */
public class ContentConfig {
    /** 正文字号，由设置页按 font_pos 写入 */
    public static String fontSize = "17px";
}
