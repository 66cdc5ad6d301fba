package com.eldero.android.product.application.control.fragment;

/**
 * 我的：首页框架中的个人页，条目与侧边菜单相同
 */
public class ProductMineFragment extends ProductLeftFragment {
}
