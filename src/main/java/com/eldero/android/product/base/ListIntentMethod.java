/*
 * Turns a list item into the Intent that opens it, and marks the item read. An item with a
 * non-empty url opens in WebViewFragmentActivity. Any other item opens WrapFragmentActivity with
 * type 5 and a bundle carrying the entity, origin, title, comment flag and "show" for the top bar.
 */
package com.eldero.android.product.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldero.android.product.application.control.activity.WebViewFragmentActivity;
import com.eldero.android.product.base.infoList.model.InfoListEntity;

/**
 * 列表信息的跳转：外链打开网页，其余打开文章详情页
 */
public class ListIntentMethod {

    public static Intent intentActivity(Activity activity, InfoListEntity entity, String from, String title, int iscomment) {
        // A null activity or entity returns null without marking anything read, so callers must
        // check before calling startActivity.
        if (activity == null || entity == null) {
            return null;
        }
        Intent intent;
        // An empty url counts the same as null and takes the article-page branch.
        if (entity.getUrl() != null && !"".equals(entity.getUrl())) {
            intent = new Intent(activity, WebViewFragmentActivity.class);
            intent.putExtra("webviewurl", entity.getUrl());
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", entity);
            bundle.putString("from", from);
            bundle.putString("title", title);
            bundle.putInt("iscomment", iscomment);
            bundle.putString("showtopbar", "show");
            intent = new Intent(activity, WrapFragmentActivity.class);
            intent.putExtra("type", 5);
            intent.putExtra("bundle", bundle);
        }
        // 列表中随即显示为已读
        entity.setRead(true);
        return intent;
    }
}
