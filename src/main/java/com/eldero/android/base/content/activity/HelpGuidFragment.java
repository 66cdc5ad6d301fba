/*
 * Reuses the article web view fragment but overrides getUrl, so the page address comes from the
 * hudongurl argument.
 */
package com.eldero.android.base.content.activity;

import android.os.Bundle;

import com.eldero.android.product.base.article.fragment.ArticleWebviewFragment;

/**
 * 互动网页（如责任清单）：参数 hudongurl、title、showtopbar
 */
public class HelpGuidFragment extends ArticleWebviewFragment {

	@Override
	protected String getUrl(Bundle bundle) {
		return bundle.getString("hudongurl");
	}
}
