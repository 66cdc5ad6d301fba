/*
 * Holds a unit name and two parallel lists where names[i] and tels[i] form one entry.
 */
package com.eldero.android.base.phoneNum.data;

import java.util.ArrayList;

/**
 * 单位的电话：名称与号码
 */
public class PhoneDetailModel {
    public String unit;
    public ArrayList<String> names = new ArrayList<String>();
    public ArrayList<String> tels = new ArrayList<String>();
}
