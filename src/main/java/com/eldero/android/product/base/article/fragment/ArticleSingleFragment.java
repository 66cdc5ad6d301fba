/*
 * Shows one article: title, time and source come from the InfoListEntity, and the body comes from
 * a content request rendered as HTML in the WebView. When no entity arrives, it first asks
 * InfoListBlf for the detail by resourceid and waits for INFO_DETAIL on its handler. Both paths
 * end in showArticle, which marks the item read, checks the local collection table and fetches the
 * content. The collect button appears only after content loads; it toggles an info-table row whose
 * mack is "s". Request failures reveal the no-data text.
 */
package com.eldero.android.product.base.article.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.TimeConvertUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.BaseSimpleFragment;
import com.eldero.android.product.base.infoList.model.InfoListBlf;
import com.eldero.android.product.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;
import com.eldero.android.product.view.widget.ProductTitleBar;

import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 文章详情：标题、时间、来源和正文(infocontent.do)，打开即标为已读，可收藏。
 * 参数entity为列表中的信息；栏目单篇文章(from=single)只有resourceid，先请求infodetail.do
 */
@ContentView(R.layout.article_single_fragment)
public class ArticleSingleFragment extends BaseSimpleFragment implements ProductTitleBar.OnTopBackImgClickListener {

    @ViewInject(R.id.titlebar)
    private ProductTitleBar titlebar;
    @ViewInject(R.id.article_title)
    private TextView articleTitle;
    @ViewInject(R.id.article_time)
    private TextView articleTime;
    @ViewInject(R.id.article_source)
    private TextView articleSource;
    @ViewInject(R.id.article_webview)
    private WebView webView;
    @ViewInject(R.id.article_nodata)
    private TextView nodata;
    @ViewInject(R.id.article_collect)
    private TextView collect;

    /**
     * Set either from the arguments or from the INFO_DETAIL reply. showArticle and collectClick
     * both dereference it, so it must be set before either runs.
     */
    private InfoListEntity entity;
    private String resourceid, title, showtopbar;
    private InfoListBlf infoListService;
    private DbManager db;
    /**
     * Mirrors whether a collection row exists for this infoid. collectClick flips it only after
     * the database write succeeds.
     */
    private boolean isCollection;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            entity = (InfoListEntity) bundle.getSerializable("entity");
            resourceid = bundle.getString("resourceid");
            title = bundle.getString("title");
            showtopbar = bundle.getString("showtopbar");
        }
        db = x.getDb(new DbManager.DaoConfig().setDbName(BaseConfig.DB_NAME)
                .setDbVersion(BaseConfig.DB_VERSION).setAllowTransaction(true));
        // The Blf receives this fragment's handler, so its detail reply and failures come back
        // through handleMessage.
        infoListService = new InfoListBlf(getActivity(), handler);
        titlebar.setOnTopBackImgClickListener(this);
        if ("show".equals(showtopbar)) {
            titlebar.setVisibility(View.VISIBLE);
            titlebar.showTopView(R.color.white, 0, title == null ? "" : title, R.color.product_main_color, 0);
        } else {
            titlebar.setVisibility(View.GONE);
        }
        // Hidden until content arrives; showCollect makes it visible.
        collect.setVisibility(View.GONE);
        if (entity != null) {
            showArticle();
        } else {
            // Passes an empty string as the first argument and the resourceid as the second. The
            // result arrives later on the handler.
            infoListService.requestInfodetail("", resourceid);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops replies that arrive after the fragment is detached, when its views and
            // getString would no longer be usable.
            if (getActivity() == null || !isAdded()) {
                return;
            }
            if (msg.what == InfoListBlf.INFO_DETAIL) {
                entity = (InfoListEntity) msg.obj;
                showArticle();
            } else {
                // Any message other than INFO_DETAIL reveals the no-data text, including
                // REQUEST_FAIL sent by requestContent.
                nodata.setVisibility(View.VISIBLE);
            }
        }
    };

    private void showArticle() {
        articleTitle.setText(entity.getInfotitle());
        // Open-data items carry their time in milliseconds; the page shows it as their list row does.
        String time = entity.getTime();
        // A time made only of digits, such as "1500000000000", is parsed as milliseconds and
        // formatted. Any other string, and null, is shown unchanged.
        articleTime.setText(time != null && time.matches("\\d+") ? TimeConvertUtil.formatDate1(Long.parseLong(time)) : time);
        articleSource.setText(entity.getSource());
        // Marks the item read through the Blf and on the in-memory entity. A list holding the same
        // object therefore also sees it as read.
        infoListService.markRead(entity.getInfoId());
        entity.setRead(true);
        // Looked up before content is requested, so the label is already correct when showCollect
        // runs.
        isCollection = queryCollection() != null;
        requestContent();
    }

    private void requestContent() {
        // The content URL is built from both the entity's info id and its resource id.
        String url = BaseRequestUrl.getInstance().getUrlContent(entity.getInfoId(), entity.getResourceId());
        x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A reply with the server's error code means the article is not there: it is
                    // offered for collecting only when its content came.
                    if (json.isNull("modecode")) {
                        // With no base URL, the HTML is loaded as data. A missing content field
                        // loads an empty page, but collecting is still offered.
                        webView.loadDataWithBaseURL(null, json.optString("content", ""), "text/html", "utf-8", null);
                        showCollect();
                        return;
                    }
                } catch (Exception e) {
                    // Unparseable JSON falls through to the failure message, the same as an
                    // error-code reply.
                    e.printStackTrace();
                }
                // Reached for an error-code reply or a parse failure. Either way the handler shows
                // the no-data text, and the collect button stays hidden.
                handler.sendEmptyMessage(BaseConfig.REQUEST_FAIL);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors take the same no-data path; cancellation and
                // completion need no handling.
                handler.sendEmptyMessage(BaseConfig.REQUEST_FAIL);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 收藏的文章存为info表中mack为"s"的行
     */
    private InfoListEntity queryCollection() {
        try {
            // Matches on infoid plus mack "s" and returns the first row, or null. A database error
            // also returns null, which is read as not collected.
            return db.selector(InfoListEntity.class).where("infoid", "=", entity.getInfoId()).and("mack", "=", "s").findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showCollect() {
        collect.setVisibility(View.VISIBLE);
        // The label names the action the next tap will perform.
        collect.setText(isCollection ? R.string.article_uncollect : R.string.article_collect);
    }

    @Event(R.id.article_collect)
    private void collectClick(View v) {
        try {
            if (isCollection) {
                // Deletes every collected row with this infoid, so duplicate rows are removed too.
                db.delete(InfoListEntity.class, WhereBuilder.b("infoid", "=", entity.getInfoId()).and("mack", "=", "s"));
                MyToast.getInstance().showToast(getString(R.string.article_uncollected), getActivity());
            } else {
                // Saves a new entity rather than the one on screen, so the shown object is not
                // changed. The stored row gets mack "s" and the current time in milliseconds as
                // its collection time.
                InfoListEntity collection = new InfoListEntity();
                collection.setMack("s");
                collection.setInfoId(entity.getInfoId());
                collection.setResourceId(entity.getResourceId());
                collection.setResName(entity.getResName());
                collection.setInfotitle(entity.getInfotitle());
                collection.setTime(entity.getTime());
                collection.setSource(entity.getSource());
                collection.setImageurl(entity.getImageurl());
                collection.setIscomment(entity.getIscomment());
                collection.setCollectionTime(String.valueOf(System.currentTimeMillis()));
                db.save(collection);
                MyToast.getInstance().showToast(getString(R.string.article_collected), getActivity());
            }
            // Skipped when the write throws, so the flag and label keep their old state.
            isCollection = !isCollection;
            showCollect();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backPress(String flag) {
        // Title-bar back finishes the host activity directly; no fragment back stack is consulted.
        getActivity().finish();
    }
}
