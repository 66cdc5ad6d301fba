/*
 * Has only a constructor, which ignores the activity it receives.
 */
package com.eldero.android.base.content;

import android.app.Activity;

/**
 * 内容页脚本接口（页面中为 methods；微博正文不调用它）
 */
public class ContentJsInterface {

    public ContentJsInterface(Activity activity) {
    }
}
