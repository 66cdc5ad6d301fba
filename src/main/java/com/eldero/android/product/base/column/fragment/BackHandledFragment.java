/*
 * Base for fragments that get first claim on the Back key; onBackPressed reports whether the key
 * was consumed. onCreate casts the host activity, so a host that does not implement
 * BackHandledInterface throws ClassCastException when the fragment is created.
 */
package com.eldero.android.product.base.column.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 能处理返回键的Fragment：宿主Activity须实现BackHandledInterface
 */
public abstract class BackHandledFragment extends Fragment {

    protected BackHandledInterface mBackHandledInterface;

    /**
     * @return true 已处理返回键，宿主不再处理
     */
    public abstract boolean onBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBackHandledInterface = (BackHandledInterface) getActivity();
    }
}
