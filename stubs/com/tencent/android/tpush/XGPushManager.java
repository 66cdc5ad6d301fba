package com.tencent.android.tpush;

import android.content.Context;

/**
 * Plain stand-in for the Tencent XG push service (not rebuilt): registering and unregistering
 * succeed at once; registered tells which was last.
 */
public class XGPushManager {
    public static boolean registered;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        registered = true;
        callback.onSuccess("token-" + context.getPackageName(), 0);
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        registered = false;
        callback.onSuccess(null, 0);
    }
}
