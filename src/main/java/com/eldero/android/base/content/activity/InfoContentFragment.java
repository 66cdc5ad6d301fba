package com.eldero.android.base.content.activity;

import com.eldero.android.product.base.article.fragment.ArticleSingleFragment;

/**
 * 信息详情页：即产品的文章详情页
 */
public class InfoContentFragment extends ArticleSingleFragment {
}
