/*
 * Shows one choice of reading background in a list, using the item_read_bg layout. initView finds
 * the background view, onBind draws the unselected frame, and setChecked or setbackground then
 * replace it.
 */
package com.tortero.www.base;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.tortero.www.MyApplication;
import com.tortero.www.adapter.ViewHolderImpl;
import com.tortero.www.jywx.R;

public class PageStyleHolder extends ViewHolderImpl<Drawable> {
    private RelativeLayout mReadBg;

    @Override
    public void initView() {
        mReadBg = findById(R.id.read_bg_view);


    }


    @Override
    public void onBind(Drawable value, int pos) {

        // Every bind resets the cell to item_normal, whatever drawable is passed in, so a selected
        // cell must be marked again through setChecked after it is bound.
        Drawable drawable = ContextCompat.getDrawable(MyApplication.getMyApplication(), R.drawable.item_normal);
        mReadBg.setBackground(drawable);
    }

    public void setChecked() {
        Drawable drawable = ContextCompat.getDrawable(MyApplication.getMyApplication(), R.drawable.item_select);
        mReadBg.setBackground(drawable);
    }

    public void setbackground(Drawable drawable) {
        mReadBg.setBackground(drawable);

    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_read_bg;
    }
}
