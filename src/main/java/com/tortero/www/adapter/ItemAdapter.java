/*
 * Backs a BaseAdapter-driven list with ItemEntity items, showing each item's title after
 * LanguageTool.simpleToTraditional.
 */
package com.tortero.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortero.www.db.ItemEntity;
import com.tortero.www.jywx.LanguageTool;
import com.tortero.www.jywx.R;

import java.util.List;

public class ItemAdapter extends BaseAdapter {
    private List<ItemEntity> list;
    private Context context;
    public  ItemAdapter(List<ItemEntity> list,Context context){
        this.list=list;
        this.context=context;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so ids change whenever items shift.
        return  i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is overwritten. With a null
        // parent, the layout parameters of the layout's root are not applied.
        view= LayoutInflater.from(context).inflate(R.layout.sub_item,null);
        ItemEntity itemEntity=list.get(i);
        TextView sub_title=view.findViewById(R.id.sub_title );
        sub_title.setText(LanguageTool.simpleToTraditional(itemEntity.getItem_title()));
        return view;
    }
}
