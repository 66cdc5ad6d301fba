/*
 * Asks the update URL for the latest version and compares it with BaseConfig.VERSION through
 * isNewer. A newer version opens a dialog whose download button opens the returned url with
 * ACTION_VIEW. Otherwise, and on failure, only "about" mode shows a toast, and other modes stay
 * silent. The optional dialog passed in is dismissed on each reply or error.
 */
package com.eldero.android.product.base.versionUpdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.R;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.BaseRequestUrl;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 版本检查："splash" 只在有新版本时提示；"about" 关闭等待框并说明结果
 */
public class CheckVersion {
    private static CheckVersion instance;

    /**
     * Lazily creates the one shared instance; it keeps no per-request state, because every input
     * travels in the call arguments.
     */
    public static CheckVersion getInstance() {
        if (instance == null) {
            instance = new CheckVersion();
        }
        return instance;
    }

    public void requestNewVersion(final String mode, final Activity activity, final DialogInterface dialog) {
        x.http().get(new RequestParams(BaseRequestUrl.getInstance().getUpdateUrl()), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonstr) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    JSONObject json = new JSONObject(jsonstr);
                    String version = json.optString("version", "");
                    // A reply with modecode set is handled like a reply with no newer version.
                    if (json.isNull("modecode") && isNewer(version, BaseConfig.VERSION)) {
                        showUpdate(activity, version, json.optString("message", ""), json.optString("url", ""));
                    } else if ("about".equals(mode)) {
                        MyToast.getInstance().showToast(activity.getString(R.string.version_newest), activity);
                    }
                } catch (Exception e) {
                    // A malformed reply takes the network-error path, so "about" shows bad_net
                    // rather than version_newest.
                    onError(e, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if ("about".equals(mode)) {
                    MyToast.getInstance().showToast(activity.getString(R.string.bad_net), activity);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showUpdate(final Activity activity, String version, String message, final String url) {
        // Skips the dialog once the activity is finishing, because a dialog cannot be shown on a
        // window that is going away.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.version_update, version))
                .setMessage(message)
                .setPositiveButton(R.string.version_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton(R.string.version_later, null).show();
    }

    /**
     * 逐段比较点分版本号，如 4.10 比 4.9 新
     */
    static boolean isNewer(String server, String local) {
        // split takes a regular expression, so the dot is escaped.
        String[] s = server.split("\\.");
        String[] l = local.split("\\.");
        try {
            for (int i = 0; i < Math.max(s.length, l.length); i++) {
                // Missing segments count as 0: "4.1" against "4.1.0" compares 4 to 4, 1 to 1 and 0
                // to 0, then returns false.
                int a = i < s.length ? Integer.parseInt(s[i].trim()) : 0;
                int b = i < l.length ? Integer.parseInt(l[i].trim()) : 0;
                if (a != b) {
                    return a > b;
                }
            }
        } catch (NumberFormatException e) {
            // Any non-numeric segment gives false, and so does a missing version field, whose ""
            // cannot be parsed; either way no update dialog appears.
            return false;
        }
        return false;
    }
}
