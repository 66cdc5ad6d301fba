/*
 * Reuses ArticleWebviewFragment unchanged, except that showTopbar answers false whatever the
 * arguments are.
 */
package com.eldero.android.product.base.jssdk;

import android.os.Bundle;

import com.eldero.android.product.base.article.fragment.ArticleWebviewFragment;

/**
 * 轻应用：加载 webviewurl，不显示标题栏
 */
public class CordovaNoTitleFragment extends ArticleWebviewFragment {

	@Override
	protected boolean showTopbar(Bundle bundle) {
		return false;
	}
}
