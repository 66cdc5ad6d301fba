/*
 * Settings screen for push, data-saving, night brightness and font size. Each onResume,
 * prepareParams reloads the stored values and sets the checkbox images and font buttons from them.
 * The recommend row, back, push, save-flow and night controls are bound through xUtils @Event
 * annotations, while the three font-size labels use onClick. Save-flow, night and font changes are
 * written and shown at once. A push change is asynchronous: pushClick only starts XGPushSwitch,
 * and the switch to on or off is saved when handleMessage receives code 100 or 111.
 */
package com.eldero.android.product.application.control.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.BaseActivity;
import com.eldero.android.product.application.control.receiver.XGPushSwitch;
import com.eldero.android.product.config.BaseConfig;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.product_onoff)
public class SettingActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.xiao) private TextView xiao;
    @ViewInject(R.id.zhong) private TextView zhong;
    @ViewInject(R.id.da) private TextView da;
    @ViewInject(R.id.night_chooseimg) private ImageView night_chooseimg;
    @ViewInject(R.id.saveflow_chooseimg) private ImageView saveflow_bg;
    @ViewInject(R.id.push_chooseimg) private ImageView push_bg;
    @ViewInject(R.id.recommend_r1) private RelativeLayout recommendRl;
    /**
     * Boxed Boolean values that are filled in prepareParams; the click handlers rely on onResume
     * having run first.
     */
    private Boolean ispushopen;

    private Boolean issaveflowopen;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes made on other screens show up when the user
        // returns.
        prepareParams();
    }
    /**
     * The default is 222 on the 0–255 scale that night_chooseClick divides by.
     */
    int brightnessvalue ;//亮度值
    boolean brightnessnight;//日晚 true表示晚间

    @Override
    public void prepareParams() {
        sharedPreferences = getSharedPreferences("config_info",
                 MODE_PRIVATE);
        ispushopen = sharedPreferences.getBoolean("issetting_pushopen", false);
        issaveflowopen = sharedPreferences.getBoolean("issetting_saveflowopen", false);
        // These two values are read through SharedPrefsUtil, while push and save-flow are read
        // from the "config_info" preferences.
        brightnessvalue = (int) SharedPrefsUtil.get(this,"brightnessvalue",222);
        brightnessnight = (boolean) SharedPrefsUtil.get(this,"brightnessnight",false);
        if(ispushopen){
            push_bg.setImageResource(R.drawable.checkbox_setting_on);
        }else{
            push_bg.setImageResource(R.drawable.checkbox_setting_off);
        }
        if(issaveflowopen){
            saveflow_bg.setImageResource(R.drawable.checkbox_setting_on);
        }else{
            saveflow_bg.setImageResource(R.drawable.checkbox_setting_off);
        }
        night_chooseimg.setImageResource(brightnessnight ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
        settingFontSize();
        // The listeners are set again on every resume; setting the same listener again has no
        // extra effect.
        xiao.setOnClickListener(this);
        zhong.setOnClickListener(this);
        da.setOnClickListener(this);
    }

    @Event(R.id.recommend_r1)
    private void recommendClick(View v){
        Intent it = new Intent();
        // The recommend row opens the share screen.
        it.setClass(this,ShareActivity.class);
        startActivity(it);
    }
    @Event(R.id.back)
    private void backClick(View v){
        onBackPressed();
    }


    @Event(R.id.push_chooseimg)
    private void pushClick(View v){
        // ispushopen is not changed here. The image and the stored flag keep their old state until
        // handleMessage receives 100 or 111, so a switch that never reports back leaves the screen
        // unchanged.
        new XGPushSwitch(handler, this);
        if (ispushopen) {
            XGPushSwitch.uninitXGPush();
        } else {
            XGPushSwitch.initXGPush();
        }
    }

    @Event(R.id.saveflow_chooseimg)
    private void saveflowClick(View v){
        // The new value is flipped and committed synchronously before the image is redrawn, so the
        // stored state and the screen agree.
        issaveflowopen = !issaveflowopen;
        sharedPreferences.edit().putBoolean("issetting_saveflowopen", issaveflowopen).commit();
        saveflow_bg.setImageResource(issaveflowopen ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
    }



    @Event(R.id.night_chooseimg)
    private void night_chooseClick(View v){
        brightnessnight = !brightnessnight;
        SharedPrefsUtil.put(this, "brightnessnight", brightnessnight);
        night_chooseimg.setImageResource(brightnessnight ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // screenBrightness takes a fraction from 0 to 1. With night off and the default 222, the
        // fraction is 222/255f ≈ 0.87. The change affects this activity's window only.
        lp.screenBrightness = (brightnessnight ? BaseConfig.NIGHTVALUE : brightnessvalue) / 255f;
        getWindow().setAttributes(lp);
    }

    /**
     * Highlights one of the three labels from "font_pos", which defaults to 1. A value of 0
     * selects da, 1 selects zhong and 2 selects xiao. Any other value changes no label.
     */
    private void settingFontSize() {
        //字体大小设置 小 中 大
        int selectPos = (int) SharedPrefsUtil.get(this, "font_pos", 1);
        switch (selectPos){
            case 0:
                xiao.setBackgroundResource(R.drawable.product_center_btn_bg);
                zhong.setBackgroundResource(R.drawable.product_center_btn_bg);
                xiao.setTextColor(getResources().getColor(R.color.app_theme_color));
                zhong.setTextColor(getResources().getColor(R.color.app_theme_color));
                da.setBackgroundResource(R.drawable.product_center_btn_bg_select);
                da.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                xiao.setBackgroundResource(R.drawable.product_center_btn_bg);
                xiao.setTextColor(getResources().getColor(R.color.app_theme_color));
                da.setBackgroundResource(R.drawable.product_center_btn_bg);
                da.setTextColor(getResources().getColor(R.color.app_theme_color));
                zhong.setBackgroundResource(R.drawable.product_center_btn_bg_select);
                zhong.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                zhong.setBackgroundResource(R.drawable.product_center_btn_bg);
                zhong.setTextColor(getResources().getColor(R.color.app_theme_color));
                da.setBackgroundResource(R.drawable.product_center_btn_bg);
                da.setTextColor(getResources().getColor(R.color.app_theme_color));
                xiao.setBackgroundResource(R.drawable.product_center_btn_bg_select);
                xiao.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiao:
                // The stored position runs the opposite way to the labels: xiao saves 2 and da
                // saves 0. This matches the mapping in settingFontSize.
                SharedPrefsUtil.put(SettingActivity.this,"font_pos",2);
                settingFontSize();
                break;
            case R.id.zhong:
                SharedPrefsUtil.put(SettingActivity.this,"font_pos",1);
                settingFontSize();
                break;
            case R.id.da:
                SharedPrefsUtil.put(SettingActivity.this,"font_pos",0);
                settingFontSize();
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class handles the message first; what values other than 100 and 111 get nothing
        // further here.
        super.handleMessage(msg);
        switch (msg.what){
            // 100 marks push as on and saves it. 111 marks it off, saves that and shows a failure
            // toast when the switch failed (obj "fail").
            case 100:
                push_bg.setImageResource(R.drawable.checkbox_setting_on);
                ispushopen = true;
                sharedPreferences.edit().putBoolean("issetting_pushopen", ispushopen).commit();
                break;
            case 111:
                push_bg.setImageResource(R.drawable.checkbox_setting_off);
                ispushopen = false;
                sharedPreferences.edit().putBoolean("issetting_pushopen", ispushopen).commit();
                // Only the string "fail" triggers the toast, so a 111 carrying any other object
                // turns push off quietly.
                if ("fail".equals(msg.obj)) {
                    MyToast.getInstance().showToast("操作失败",this);
                }
                break;
        }
    }
}
