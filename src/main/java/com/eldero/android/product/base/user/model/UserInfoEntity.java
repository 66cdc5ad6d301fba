/*
 * Serializable record of the logged-in user, holding only a name that is set and read through its
 * accessors.
 */
package com.eldero.android.product.base.user.model;

import java.io.Serializable;

/**
 * 登录用户
 */
public class UserInfoEntity implements Serializable {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
