package com.eldero.android.product;

import java.io.Serializable;

/**
 * 实体基类
 */
public class BaseEntity implements Serializable {
}
