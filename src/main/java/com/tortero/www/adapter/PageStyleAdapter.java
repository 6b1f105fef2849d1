/*
 * Shows the five reading background colors as swatches and marks the one at currentChecked.
 * createViewHolder fills the drawable array that onBindViewHolder indexes by position, so a holder
 * must be created before any bind. A tap updates the checked index and redraws.
 * setPageStyleChecked maps a PageStyle to a position by its enum ordinal.
 */
package com.tortero.www.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortero.www.MyApplication;
import com.tortero.www.base.BaseListAdapter;
import com.tortero.www.base.BaseViewHolder;
import com.tortero.www.base.IViewHolder;
import com.tortero.www.base.PageStyleHolder;
import com.tortero.www.jywx.R;
import com.tortero.www.jywx.widght.page.PageStyle;

public class PageStyleAdapter extends BaseListAdapter<Drawable> {
    Drawable[] drawables  ;
    private int currentChecked;

    @Override
    protected IViewHolder<Drawable> createViewHolder(int viewType) {
           // The array is rebuilt on every holder creation, each drawable taken from a color
           // resource through the application context.
           drawables  = new Drawable[]{
           ContextCompat.getDrawable(MyApplication.getMyApplication(), R.color.nb_read_bg_1),
           ContextCompat.getDrawable(MyApplication.getMyApplication(), R.color.nb_read_bg_2),
           ContextCompat.getDrawable(MyApplication.getMyApplication(), R.color.nb_read_bg_3),
           ContextCompat.getDrawable(MyApplication.getMyApplication(), R.color.nb_read_bg_4),
           ContextCompat.getDrawable(MyApplication.getMyApplication(), R.color.nb_read_bg_5)};
        return new PageStyleHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            super.onBindViewHolder(holder, position);
            ((PageStyleHolder)((BaseViewHolder)holder).holder).setbackground(drawables[position]);
            if (position == currentChecked) {
                ((PageStyleHolder)((BaseViewHolder)holder).holder).setChecked();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void  setPageStyleChecked(PageStyle pageStyle){
        // The ordinal must follow the order of the drawables array. The new value takes effect
        // only at the next bind, since no redraw is requested here.
        currentChecked=pageStyle.ordinal();
    }

    @Override
    protected void onItemClick(View v, int pos) {
        super.onItemClick(v, pos);
        currentChecked=pos;
        notifyDataSetChanged();
    }
}
