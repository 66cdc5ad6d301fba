/*
 * Reuses the column-with-list screen but fetches card items for all columns in one request. The
 * request asks for page 1 with an empty second argument, and the reply is delivered to the Blf's
 * handler under CARDWITHLIST.
 */
package com.eldero.android.product.base.cardColumnWithInfoList.fragment;

import com.eldero.android.product.base.indexColumnWithInfoList.fragment.ColumnMultiWithInfoListFragment;
import com.eldero.android.product.base.infoList.model.InfoListBlf;
import com.eldero.android.product.config.BaseRequestUrl;

/**
 * 分类+列表卡片式：各栏目的卡片信息来自cardinfolist.do，不入库
 */
public class CardInfolistFragment extends ColumnMultiWithInfoListFragment {

    @Override
    protected void requestInfo() {
        infoListService.xRequestOnThread(BaseRequestUrl.getInstance().getCardInfo(allcolumnresid, "", 1),
                InfoListBlf.CARDWITHLIST);
    }
}
