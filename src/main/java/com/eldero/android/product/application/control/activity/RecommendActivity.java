/*
 * Lets the user submit a referral code and, once the server accepts one, shows a result panel
 * holding the saved code instead of the input form. onCreate binds the views and opens the
 * "config_info" preferences, picks a panel from the stored "isrecommend" flag, builds the Handler,
 * and only then creates UserBlf with that handler. Replies to the request therefore arrive in
 * handleMessage. A click sends the typed code through UserBlf behind a progress dialog. The
 * handler closes the dialog, stores the flag and code on success, redraws the panels and shows the
 * returned message.
 */
package com.eldero.android.product.application.control.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.platform.widget.EditTextWithDelete;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.BaseActivity;
import com.eldero.android.product.base.user.model.UserBlf;
import com.eldero.android.product.view.widget.ProductTitleBar;

/**
 * 推荐码界面
 */

public class RecommendActivity extends BaseActivity implements ProductTitleBar.OnTopBackImgClickListener {

    /**
     * Built in initView with the handler, so it must not be created before initHandle has run.
     */
    private UserBlf userService;
    public Handler handler;
    public ProgressDialog pDialog;
    public EditTextWithDelete codeEdit;
    private String codeStr;
    private ProductTitleBar titlebar;
    public Button sendcodeBtn;
    public LinearLayout submitLinear;
    public LinearLayout resultlinear;
    private TextView codeText;
    /**
     * Never read in the shown code; the panel choice comes from the "isrecommend" preference
     * instead.
     */
    private boolean isrecommend;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend);
        // Must run first: IsRecommend reads sharedPreferences and the two panels that this call
        // assigns.
        findViewById();
        IsRecommend();
        // initHandle has to precede initView, because UserBlf is constructed with the handler
        // field and would otherwise receive null.
        initHandle();
        initView();

    }

    private void findViewById() {
        sharedPreferences = getSharedPreferences("config_info", MODE_PRIVATE);
        codeEdit = (EditTextWithDelete) findViewById(R.id.recomend_codeedit);
        titlebar = (ProductTitleBar) findViewById(R.id.titlebar);
        sendcodeBtn = (Button) findViewById(R.id.user_sendcode_btn);
        codeText = (TextView) findViewById(R.id.code_text);
        submitLinear = (LinearLayout) findViewById(R.id.submitll);
        resultlinear = (LinearLayout) findViewById(R.id.resultll);
        titlebar.setOnTopBackImgClickListener(this);
        titlebar.showTopView(R.color.white, 0, "推广码", R.color.product_main_color, 0);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getString(R.string.please_wait));

    }

    /**
     * 如果已填写推荐码，界面显示为成功样式
     */


    private void IsRecommend() {
        // The flag defaults to false, so a fresh install shows the input form.
        if (sharedPreferences.getBoolean("isrecommend", false)) {
            resultlinear.setVisibility(View.VISIBLE);
            submitLinear.setVisibility(View.GONE);
            // "000" is shown only when the flag is set but no code was stored.
            codeText.setText(sharedPreferences.getString("recomcode", "000"));
        } else {
            resultlinear.setVisibility(View.GONE);
            submitLinear.setVisibility(View.VISIBLE);

        }
    }

    private void initView() {
        userService = new UserBlf(this, handler);
        sendcodeBtn.setOnClickListener(sendcodeClickListener);
    }

    public View.OnClickListener sendcodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that come too quickly after the previous one are dropped, so a burst of taps
            // sends a single request.
            if (ScreenOperationUtil.isFastDoubleClick()) {
                return;
            }
            // Closes the keyboard so it does not cover the progress dialog or the toast.
            new ScreenOperationUtil().closeSoftInput(RecommendActivity.this);
            codeStr = codeEdit.getText().toString();
            // Empty input gets a toast and no request, and the dialog is not shown.
            if (!TextUtils.isEmpty(codeStr)) {
                pDialog.show();
                userService.requestRecommendCode(codeStr);
            } else {
                MyToast.getInstance().showToast("推广码不存在", RecommendActivity.this);
            }
        }
    };


    @SuppressLint("HandlerLeak")
    public void initHandle() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Dismissed for every message, whatever its what value, so any reply ends the
                // waiting state.
                pDialog.dismiss();
                if (msg.what == UserBlf.USER_RECOMMEND) {
                    Bundle bundle = (Bundle) msg.obj;
                    String result = bundle.getString("result");
                    String message = bundle.getString("message");
                    String recomcode = bundle.getString("recomcode");
                    // The server's result must be the exact string "true". Any other value,
                    // including a missing one, leaves the preferences unchanged, but the message
                    // toast still appears.
                    if ("true".equals(result)) {
                        sharedPreferences.edit().putBoolean("isrecommend", true).commit();
                        // Prefers the code the server returns and falls back to the text that was
                        // typed when the request was sent.
                        if (!TextUtils.isEmpty(recomcode)) {
                            sharedPreferences.edit().putString("recomcode", recomcode).commit();
                        } else {
                            sharedPreferences.edit().putString("recomcode", codeStr).commit();
                        }
                        // Re-reads the flag just saved, which switches the screen to the result
                        // panel.
                        IsRecommend();
                    }
                    MyToast.getInstance().showToast(message, RecommendActivity.this);
                }
            }
        };
    }

    @Override
    public void backPress(String str) {
        // The title bar's back arrow simply closes the screen.
        finish();
    }


}
