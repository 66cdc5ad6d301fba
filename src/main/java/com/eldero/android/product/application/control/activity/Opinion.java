/*
 * Lets a signed-in or anonymous user send feedback text with an optional contact, and browse past
 * feedback in a pull-to-refresh list. Requests go through OpinionBlf. Every reply comes back as a
 * Message to the single Handler built in initView, which dismisses the progress dialog and then
 * updates the form or the list. The shared field type sets the list mode: 1 rebuilds the list from
 * the start, and 2 appends the page after the last loaded item. A TextWatcher undoes any insertion
 * that contains emoji and shows how many of 140 characters remain.
 */
package com.eldero.android.product.application.control.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.materialdialogs.Theme;
import com.eldero.android.platform.thirdgit.pullToRefresh.SingleLayoutListView;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.platform.utils.StringUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.application.control.adapter.OpinionAdapter;
import com.eldero.android.product.application.model.blf.OpinionBlf;
import com.eldero.android.product.application.model.entity.OpinionEntity;
import com.eldero.android.product.base.user.model.UserBlf;
import com.eldero.android.product.base.user.model.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.product_opinion)
public class Opinion extends Activity {
    @ViewInject(R.id.et_contact)
    private EditText et_number;
    @ViewInject(R.id.et_opinion)
    private EditText et_opinion;
    @ViewInject(R.id.back_rl)
    private RelativeLayout btn_back;

    /**
     * Indeterminate progress dialog shown while an upload is pending; the handler dismisses it on
     * every reply, whatever its code.
     */
    private MaterialDialog md;

    private OpinionAdapter opinionAdapter;
    @ViewInject(R.id.infolist)
    private SingleLayoutListView opinionlistview;
    @ViewInject(R.id.tv_opinionsize)
    private TextView tv_opinionsize;
    @ViewInject(R.id.top_btn_rl)
    private RelativeLayout btn_rl;

    /**
     * Snapshot of the feedback text taken just before each edit, so an edit that inserted emoji
     * can be undone.
     */
    private String tmp;

    private Handler handler;
    private OpinionBlf opinionBlf;
    private ArrayList<OpinionEntity> list = new ArrayList<OpinionEntity>();
    private String sendtime = "";
    /**
     * 1 means refresh from the first item and 2 means load the next page; getData and every
     * handler branch read it to choose cursor and indicator.
     */
    private int type = 1;
    private String loginname = "";
    /**
     * Set in onTextChanged, then read by the afterTextChanged of the same edit and by the
     * beforeTextChanged of the next one.
     */
    private boolean isEmoji = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Runs after injection because it configures the injected views; initView must follow it
        // before getData, which needs opinionBlf.
        findViewById();
        initUserInfo();
        initView();
        //请求获取列表
        getData();

    }

    private void findViewById() {
        md = new MaterialDialog.Builder(this).theme(Theme.LIGHT)
                .content(R.string.please_wait_opinion).progress(true, 0)
                .progressIndeterminateStyle(false).build();
        et_opinion.setFocusable(true);
        et_opinion.setFocusableInTouchMode(true);
        et_opinion.requestFocus();
        opinionlistview.setCanLoadMore(true);
        opinionlistview.setAutoLoadMore(true);
        opinionlistview.setCanRefresh(true);
        opinionlistview.setMoveToFirstItemAfterRefresh(true);
        opinionlistview.setDoRefreshOnUIChanged(false);

    }

    public void initUserInfo() {
        UserBlf userService = new UserBlf(this, null);
        UserInfoEntity userInfoEntity = userService.getUserInfo();
        // With no stored user the login name stays empty, and both upload and list requests are
        // sent with that empty name.
        if (userInfoEntity != null) {
            loginname = userInfoEntity.getUserName();
        } else {
            loginname = "";
        }
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        et_opinion.addTextChangedListener(mTextWatcher);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                md.dismiss();
                if (msg.what == OpinionBlf.OPINION_UPLOAD) {
                    et_number.setText("");
                    et_opinion.setText("");
                    // After a successful upload the form is cleared and the list is reloaded in
                    // refresh mode so the new entry can appear.
                    type = 1;
                    getData();
                } else if (msg.what == OpinionBlf.OPINION_LIST) {
                    // Refresh mode discards the old items before adding the reply; load-more mode
                    // keeps them and appends.
                    if (type == 1) {
                        opinionlistview.onRefreshComplete();
                        list.clear();
                    } else if (type == 2) {
                        opinionlistview.onLoadMoreComplete();
                    }
                    ArrayList<OpinionEntity> morelist = (ArrayList<OpinionEntity>) msg.obj;
                    list.addAll(morelist);
                    opinionAdapter.notifyDataChanged(list);

                    // A reply shorter than BaseConfig.LIST_COUNT is treated as the last page, so
                    // load-more is switched off; a full page switches it back on.
                    if (morelist == null || morelist.size() < BaseConfig.LIST_COUNT) {
                        opinionlistview.setCanLoadMore(false);
                        opinionlistview.setAutoLoadMore(false);
                    } else {
                        opinionlistview.setCanLoadMore(true);
                        opinionlistview.setAutoLoadMore(true);
                    }
                } else if (msg.what == 444) {
                    MyToast.getInstance().showToast("反馈列表获取失败，请检查网络设置！", Opinion.this);
                    if (type == 1) {
                        opinionlistview.onRefreshComplete();
                    } else if (type == 2) {
                        opinionlistview.onLoadMoreComplete();
                    }
                } else if (msg.what == BaseConfig.REQUEST_FAIL) {
                    MyToast.getInstance().showToast("反馈失败，请检查网络设置！", Opinion.this);
                } else if (type == 1) {
                    opinionlistview.onRefreshComplete();
                } else if (type == 2) {
                    opinionlistview.onLoadMoreComplete();
                }
                super.handleMessage(msg);
            }
        };
        opinionBlf = new OpinionBlf(this, handler);
        opinionAdapter = new OpinionAdapter(this, list);
        opinionlistview.setAdapter(opinionAdapter);
        opinionlistview.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                type = 1;
                getData();
            }
        });
        opinionlistview.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                type = 2;
                getData();
            }
        });
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // before == 0 means nothing was removed, so the edit is a pure insertion; the text
            // from the insert start to the end is scanned for emoji. A deletion or replacement
            // clears the flag.
            if (before == 0) {
                CharSequence input = s.subSequence(start, s.length());
                isEmoji = StringUtil.containsEmoji(input.toString());
            } else {
                isEmoji = false;
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // While isEmoji is still true the snapshot is kept, so the setText below, which runs
            // this watcher again, cannot overwrite the pre-emoji text.
            if (!isEmoji) {
                tmp = s.toString();
            }
        }

        public void afterTextChanged(Editable s) {
            if (isEmoji) {
                // Restores the text from before the edit and moves the cursor to its end, then
                // tells the user emoji are not supported.
                et_opinion.setText(tmp);
                et_opinion.setSelection(tmp.length());
                et_opinion.invalidate();

                MyToast.getInstance().showToast("不支持表情输入", Opinion.this);
            } else {
                int num = s.length();
                // Example: 25 characters gives 140 - 25 = 115 remaining; above 140 the label is
                // not updated and keeps its last value.
                if (num <= 140) {
                    num = 140 - num;
                    tv_opinionsize.setText("还可以输入" + num + "字");
                    tv_opinionsize.setTextColor(Color.BLACK);
                }
            }
        }
    };
    @Event(R.id.back_rl)
    private void back_rlClick(View v){
        finish();
        new ScreenOperationUtil().closeSoftInput(this);
    }

    /**
     * 反馈按钮
     *
     * @param v
     */
    @Event(R.id.top_btn_rl)
    private void top_btn_rlClick(View v){
        // Content is trimmed, so whitespace-only input counts as empty; the contact is sent
        // exactly as typed.
        String content = et_opinion.getText().toString().trim();
        String contact = et_number.getText().toString();
        // Taps that follow too closely are ignored, so one press cannot send the feedback twice.
        if (!ScreenOperationUtil.isFastDoubleClick()) {
            if ("".equals(content)) {
                Toast.makeText(Opinion.this,
                        "您还没有输入内容", Toast.LENGTH_SHORT).show();
            } else {
                new ScreenOperationUtil().closeSoftInput(this);
                md.show();
                opinionBlf.requestUploadfeed(content, contact, loginname);
            }
        }
    }

    private void getData() {
        // A refresh sends an empty cursor; load-more sends the creation time of the last loaded
        // item as the paging position. If the list is empty in load-more mode, sendtime keeps its
        // previous value.
        if (type == 1) {
            sendtime = "";
        } else if (type == 2) {
            if (list != null && list.size() > 0) {
                sendtime = list.get(list.size() - 1).getVc_createtime();
            }
        }
        opinionBlf.requestList(sendtime, type, loginname);
    }
}
