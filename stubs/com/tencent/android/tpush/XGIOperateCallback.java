package com.tencent.android.tpush;

/**
 * Plain stand-in for the Tencent XG push service (not rebuilt): the result of a register or
 * unregister call.
 */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
