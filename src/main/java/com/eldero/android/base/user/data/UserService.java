/*
 * Wraps the saved user info from UserBlf in a UserEntity that copies only the user name.
 */
package com.eldero.android.base.user.data;

import android.content.Context;
import android.os.Handler;

import com.eldero.android.product.base.user.model.UserBlf;
import com.eldero.android.product.base.user.model.UserInfoEntity;

/**
 * 用户：读取保存的登录信息，未登录时为 null
 */
public class UserService extends UserBlf {

    public UserService(Context context, Handler handler) {
        super(context, handler);
    }

    public UserEntity getUser() {
        UserInfoEntity info = getUserInfo();
        // No saved info yields null rather than an empty user, so callers must check for null.
        if (info == null) {
            return null;
        }
        UserEntity user = new UserEntity();
        user.setUserName(info.getUserName());
        return user;
    }
}
