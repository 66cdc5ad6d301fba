package com.eldero.android.base.classify.fragment;

import com.eldero.android.product.base.article.fragment.ArticleWebviewFragment;

/**
 * 网页内容：参数 webviewurl、title、showtopbar
 */
public class WebContentFragment extends ArticleWebviewFragment {
}
