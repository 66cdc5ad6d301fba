/*
 * Reads the phonenum.json asset and posts parts of it to the handler as messages with what 0. The
 * grid and list requests send the string arrays under those keys. The detail request sends a
 * PhoneDetailModel built from the detail object. Each request rereads and parses the whole file.
 */
package com.eldero.android.base.phoneNum.data;

import android.os.Handler;

import com.eldero.android.platform.config.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 电话黄页：分类、单位与单位电话，来自随应用发布的 phonenum.json
 */
public class PhoneNumPresenter {
    private Handler handler;

    public PhoneNumPresenter(Handler handler) {
        this.handler = handler;
    }

    /**
     * Constant.context must already be set, since the assets are opened through it. The stream is
     * closed in finally even when reading fails.
     */
    private JSONObject load() throws Exception {
        InputStream in = Constant.context.getAssets().open("phonenum.json");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // The bytes are decoded as UTF-8 only after the whole file is read, so multi-byte
            // characters split across buffer boundaries stay intact.
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            in.close();
        }
    }

    private void sendNames(String key) {
        ArrayList<String> items = new ArrayList<String>();
        try {
            JSONArray array = load().getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                items.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.obtainMessage(0, items).sendToTarget();
    }

    /** 分类 */
    public void requestGridData() {
        sendNames("grid");
    }

    /** 单位 */
    public void requestListData() {
        sendNames("list");
    }

    /** 单位电话 */
    public void requestDetailData() {
        PhoneDetailModel model = new PhoneDetailModel();
        try {
            JSONObject detail = load().getJSONObject("detail");
            model.unit = detail.getString("unit");
            JSONArray numbers = detail.getJSONArray("numbers");
            for (int i = 0; i < numbers.length(); i++) {
                model.names.add(numbers.getJSONObject(i).getString("name"));
                model.tels.add(numbers.getJSONObject(i).getString("tel"));
            }
        } catch (Exception e) {
            // As with the lists, a failure still sends the partly filled model.
            e.printStackTrace();
        }
        handler.obtainMessage(0, model).sendToTarget();
    }
}
