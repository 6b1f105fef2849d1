/*
 * Base item holder: createItemView inflates the layout named by getItemLayoutId and stores the
 * view and its context. findById, getContext and getItemView then return what was stored.
 */
package com.tortero.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortero.www.base.IViewHolder;

public abstract  class ViewHolderImpl<T>  implements IViewHolder<T> {
    private Context context;
    private View view;
    @Override
    public View createItemView(ViewGroup parent) {
        this.view= LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        context=parent.getContext();
        return view;
    }
    protected abstract int getItemLayoutId();
    /**
     * Works only after createItemView has run, because the view field stays null until then. The
     * result is cast to the caller's type V without a check.
     */
    protected <V extends View> V  findById(int id){
        return  view.findViewById(id);
    }
    protected Context getContext() {
        return context;
    }
    protected View getItemView(){return this.view;}

    @Override
    public void onClick() {
     // we nee do  nothing
    }
}
