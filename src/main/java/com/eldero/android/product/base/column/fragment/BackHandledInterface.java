/*
 * Callbacks a host activity gives its back-handling fragments: register the fragment that
 * currently receives Back, and hide or show the home bottom bar.
 */
package com.eldero.android.product.base.column.fragment;

/**
 * 承载BackHandledFragment的Activity实现：返回键先交给选中的Fragment，首页底栏随之隐藏/显示
 */
public interface BackHandledInterface {

    void setSelectedFragment(BackHandledFragment selectedFragment);

    void notifyHomeBottomHide(BackHandledFragment fragment);

    void notifyHomeBottomShow(BackHandledFragment fragment);
}
