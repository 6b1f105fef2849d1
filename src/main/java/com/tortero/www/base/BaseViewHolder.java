/*
 * Pairs a RecyclerView holder with an IViewHolder delegate and calls the delegate's initView once,
 * while the holder is being built.
 */
package com.tortero.www.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public IViewHolder<T> holder;


    public BaseViewHolder(View itemView, IViewHolder<T> holder) {
        super(itemView);
        this.holder = holder;
        holder.initView();
    }
}
