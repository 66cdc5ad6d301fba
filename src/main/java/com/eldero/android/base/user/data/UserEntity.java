/*
 * A logged-in user whose login id and user id both return the user name.
 */
package com.eldero.android.base.user.data;

import com.eldero.android.product.base.user.model.UserInfoEntity;

/**
 * 登录用户：登录名即用户标识
 */
public class UserEntity extends UserInfoEntity {

    public String getLoginId() {
        return getUserName();
    }

    public String getUserId() {
        return getUserName();
    }
}
