/*
 * Base fragment whose view comes from xUtils. onCreateView hands the inflater and container to the
 * injector, which builds the layout named by the subclass annotation and fills its annotated
 * fields.
 */
package com.eldero.android.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * 页面基类：由 xUtils 按子类的 @ContentView 生成视图并注入
 */
public class BaseSimpleFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }
}
