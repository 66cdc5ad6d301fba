/*
 * One report category: an id string that addSortTabs stores in a tab's tag, and a name used as the
 * tab label. Both are fixed at construction.
 */
package com.eldero.android.base.fact.data;

import java.io.Serializable;

/**
 * 报料分类
 */
public class SortEntity implements Serializable {
    private String sortId;
    private String sortName;

    public SortEntity(String sortId, String sortName) {
        this.sortId = sortId;
        this.sortName = sortName;
    }

    public String getSortId() {
        return sortId;
    }

    public String getSortName() {
        return sortName;
    }
}
