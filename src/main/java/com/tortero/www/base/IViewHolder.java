/*
 * Callbacks a list item implements to build, set up, bind and handle clicks on its view.
 */
package com.tortero.www.base;

import android.view.View;
import android.view.ViewGroup;

public interface IViewHolder<T> {
    void initView();

    void onClick();

    View createItemView(ViewGroup parent);
    void onBind(T data, int pos);

}
