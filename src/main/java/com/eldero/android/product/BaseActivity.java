/*
 * Gives screens a fixed start-up order. onCreate lets xUtils inject the layout and views first,
 * then calls prepareParams, initWidget and initData in that order, so a subclass reads its
 * arguments before setting up widgets and loads data last. Messages posted to the shared handler
 * are forwarded to the overridable handleMessage on the main thread.
 */
package com.eldero.android.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import org.xutils.x;

/**
 * 界面基类：注入视图后依次调用 prepareParams、initWidget、initData
 */
public class BaseActivity extends FragmentActivity {

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        prepareParams();
        initWidget();
        initData();
    }

    /**
     * 读取传入的参数
     */
    public void prepareParams() {
    }

    /**
     * 初始化控件
     */
    public void initWidget() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 处理 handler 收到的消息
     */
    public void handleMessage(Message msg) {
    }
}
