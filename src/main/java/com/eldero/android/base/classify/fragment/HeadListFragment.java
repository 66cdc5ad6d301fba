package com.eldero.android.base.classify.fragment;

import com.eldero.android.product.base.column.fragment.ColumnScrollFragment;

/**
 * 顶部导航：channelId 下的栏目显示为顶部标签页
 */
public class HeadListFragment extends ColumnScrollFragment {
}
