/*
 * Its constructor takes a context and a handler but stores neither, so the class holds no state.
 */
package com.eldero.android.base.content.data;

import android.content.Context;
import android.os.Handler;

/**
 * 内容页数据（微博内容页只保存它）
 */
public class ContentPresenter {

    public ContentPresenter(Context context, Handler handler) {
    }
}
