/*
 * Shows one section of a service item's details as HTML in a WebView inside a fragment. The
 * fragment's arguments carry a serialized BanshiJiBenEntity under "entity" and a section code
 * under "type". onActivityCreated reads them, has BanshiContentMake build the HTML for that code,
 * and loads it. The WebViewClient intercepts every link tap in the page. Document links ask before
 * handing off to another app, tel links open the dialer, and openweb links open
 * BanshiWebviewActivity with a title and HTML taken from the same entity.
 */
package com.eldero.android.product.application.control.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.materialdialogs.Theme;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.product.application.control.activity.BanshiWebviewActivity;
import com.eldero.android.product.application.model.BanshiContentMake;
import com.eldero.android.product.application.model.entity.BanshiJiBenEntity;

/**
 * 办事基本信息fragment
 */
public class BanshiJBXXFragment extends Fragment {

    private View root;
    private WebView webView;
    /**
     * Read from the arguments and shared with the WebViewClient, which reads it and may rewrite
     * its fields when a link is tapped.
     */
    private BanshiJiBenEntity entity;
    /**
     * Section code "0" to "5" choosing the content builder; any other value leaves content at its
     * initial value, which is then loaded as is.
     */
    private String type = "";
    private String content = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.banshi_jbxxcontent_fragment_layout,null);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView has set root; the settings are applied before the load so
        // they take effect for the first page.
        webView = (WebView) root.findViewById(R.id.webview);

        setWebView();

        prepareParms();

        // Each code maps to exactly one BanshiContentMake builder, e.g. "2" gives
        // getShoulitiaojian(entity).
        if (type.equals("0")){
            content = BanshiContentMake.getJibenContent(entity);
        }else if (type.equals("1")) {
            content = BanshiContentMake.getBanlicailiao(entity);
        }else if (type.equals("2")) {
            content = BanshiContentMake.getShoulitiaojian(entity);
        }else if (type.equals("3")) {
            content = BanshiContentMake.getJibenContent1(entity);
        }else if (type.equals("4")) {
            content = BanshiContentMake.getZiyouliangcai(entity);
        }else if (type.equals("5")) {
            content = BanshiContentMake.getFalvyiju(entity);
        }

        webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
    }

    //读取fragment参数中的实体和类型
    private void prepareParms() {
        // Requires arguments holding both keys, with the entity stored as a Serializable.
        Bundle bundle = getArguments();
        entity = (BanshiJiBenEntity) bundle.getSerializable("entity");
        type = bundle.getString("type");
    }

    private void setWebView() {
        WebSettings webSettings = webView.getSettings();
        // Together with overview mode, a wide viewport lets the page lay out at its own width and
        // then scale down to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);    // 设置支持JavaScript脚本
        webSettings.setBlockNetworkImage(false);  // 设置是否不加载图片
        webSettings.setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);

        webView.setBackgroundColor(0);//设置背景透明

        webView.setWebViewClient(new WebViewClient() {
            //在这个方法里拦截文件的url地址 实现自己的逻辑
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                Intent intent = new Intent();
                // Matching is by suffix only, so a URL with a query string after the extension is
                // not treated as a document.
                if(url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt")
                        || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx")
                        || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")
                        ){
                    //防止连续点击重复弹出dialog
                    if (ScreenOperationUtil.isFastDoubleClick()) {
                        return true;
                    }
                    new MaterialDialog.Builder(getActivity()).
                            theme(Theme.LIGHT).
                            canceledOnTouchOutside(false).
                            title(R.string.article_is_download).
                            positiveText(R.string.sure).
                            negativeText(R.string.cancle).
                            negativeColor(Color.parseColor("#444344")).
                            callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void  onPositive(MaterialDialog dialog) {
                                    dialog.dismiss();
                                    //交给其他程序打开文件地址
                                    Uri uri = Uri.parse(url);
                                    // The implicit VIEW intent lets whichever installed app
                                    // handles the URL open or download it, rather than the
                                    // WebView.
                                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                                    startActivity(intent);
                                }
                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }else if (url.endsWith("jpg") || url.endsWith("png")) {
                    //图片地址不做处理
                }else if (url.startsWith("tel")) {
                    // Removes paragraph tags stuck to the link, e.g. "tel:123</p>" becomes
                    // "tel:123", before the dialer opens with that number; ACTION_DIAL only fills
                    // in the number and needs no call permission.
                    String url1 = url.replace("<p>","").replace("</p>","");
                    intent.setAction(Intent.ACTION_DIAL);
                    Uri data = Uri.parse(url1);
                    intent.setData(data);
                    startActivity(intent);
                }else if(url.contains("openweb1")) {
                    intent.putExtra("title", "办理流程图");
                    // Empty or literal "null" values are replaced in the entity itself, so later
                    // taps see "无" too.
                    if (entity.getBllct().equals("") || entity.getBllct().equals("null")) {
                        entity.setBllct("无");
                    }
                    intent.putExtra("data", entity.getBllct());
                    intent.setClass(getActivity(), BanshiWebviewActivity.class);
                    startActivity(intent);
                }else if(url.contains("openweb2")) {
                    intent.putExtra("title", "常见问题解答");
                    if (entity.getCjwtjd().equals("null") || entity.getCjwtjd().equals("")) {
                        entity.setCjwtjd("无");
                    }
                    intent.putExtra("data", entity.getCjwtjd());
                    intent.setClass(getActivity(), BanshiWebviewActivity.class);
                    startActivity(intent);
                }else if(url.contains("openweb0")) {
                    intent.putExtra("title", "受理地点/时间");
                    String slsj = "";
                    // Unlike sldd, the time falls back only in a local copy, and the entity keeps
                    // its original value.
                    if (!entity.getSlsj().equals("null") && !entity.getSlsj().equals("")) {
                        slsj = entity.getSlsj();
                    } else {
                        slsj = "无";
                    }
                    if (entity.getSldd().equals("null") || entity.getSldd().equals("")) {
                        entity.setSldd("无");
                    }
                    // For example, sldd "A" with an empty slsj gives
                    // "受理地点：</br>A</br>办理时间：</br>无".
                    String sldd = "受理地点：</br>"+entity.getSldd()+"</br>办理时间：</br>" + slsj;
                    intent.putExtra("data", sldd);
                    intent.setClass(getActivity(), BanshiWebviewActivity.class);
                    startActivity(intent);
                }
                // Every branch, including image links and unmatched URLs, ends here, so the
                // WebView never loads a tapped link in place.
                return true;
            }

            // Only delegates to the superclass; nothing extra happens when a page starts.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

        });
    }

    /**
     * Nothing is refreshed on resume; the content loaded in onActivityCreated stays as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
