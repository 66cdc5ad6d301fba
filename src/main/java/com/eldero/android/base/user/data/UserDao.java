/*
 * A UserService created with only a context and a null handler.
 */
package com.eldero.android.base.user.data;

import android.content.Context;

/**
 * 本地保存的用户
 */
public class UserDao extends UserService {

    public UserDao(Context context) {
        super(context, null);
    }
}
