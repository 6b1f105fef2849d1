/*
 * Adapter whose subclasses only choose an IViewHolder per view type. Rows are created and bound
 * through that holder, and clicks go first to the holder and then to an optional listener.
 */
package com.tortero.www.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T whose rows are built and bound by an IViewHolder.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled with the adapter's own copy of the items, so later changes to the caller's list do
     * not show until refreshItems is called again.
     */
    private final List<T> mList = new ArrayList<>();
    private OnItemClickListener mClickListener;

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IViewHolder<T> viewHolder = createViewHolder(viewType);
        // Keeps the IViewHolder inside the RecyclerView holder so onBindViewHolder can get it
        // back.
        return new BaseViewHolder<>(viewHolder.createItemView(parent), viewHolder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns BaseViewHolder instances.
        final IViewHolder<T> viewHolder = ((BaseViewHolder<T>) holder).holder;
        viewHolder.onBind(mList.get(position), position);
        // A new listener is attached on each bind, capturing this position; the row's own onClick
        // runs before the adapter-level callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.onClick();
                onItemClick(v, position);
            }
        });
    }

    protected void onItemClick(View v, int pos) {
        if (mClickListener != null) {
            mClickListener.onItemClick(v, pos);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void refreshItems(List<T> list) {
        mList.clear();
        mList.addAll(list);
        // Redraws every row, since no finer change events are sent.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
