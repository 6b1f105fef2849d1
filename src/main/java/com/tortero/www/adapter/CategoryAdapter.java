/*
 * Shows a list of ChapterEntity rows in a RecyclerView and marks the row whose index equals
 * currentSelected in red and as selected. refreshItems and setChapter change the shared list or
 * index and then request a full redraw through AppUtils.runOnUI. onBindViewHolder then reads both
 * the list and the index for each row. A tap on a row's chapter text reports that row's position
 * to the listener given to setItemClickListener, if one is set.
 */
package com.tortero.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortero.www.jywx.Entity.ChapterEntity;
import com.tortero.www.jywx.R;
import com.tortero.www.jywx.util.AppUtils;
import com.tortero.www.jywx.util.ReadSettingManager;
import com.tortero.www.jywx.util.Tools;

import java.util.List;

public class CategoryAdapter extends  RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private List<ChapterEntity> chapterEntities;
     /**
      * Index of the highlighted row. It starts at 0, so the first row is highlighted until
      * setChapter is called, and a value outside the list highlights no row.
      */
     private  int currentSelected=0;
    private Context context;
    private  OnItemClickListener itemClickListener;
    public CategoryAdapter(List<ChapterEntity>  chapterEntities, Context context){
        this.chapterEntities= chapterEntities;
        this.context=context;
    }
    /*刷新整个列表*/
    public void refreshItems(List<ChapterEntity> chapters) {
        // The list passed to the constructor is cleared and refilled in place, so the caller's
        // list object changes too; passing that same list as chapters would empty it before addAll.
        chapterEntities.clear();
        chapterEntities.addAll(chapters);
        try {
            AppUtils.runOnUI(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 设置选择的章节
     * @param chapter
     */
    public void setChapter(int chapter){
        this.currentSelected=chapter;
        try {
            AppUtils.runOnUI(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Gives the same count as getItemCount, for callers outside RecyclerView.
     */
    public int getCount(){
        return chapterEntities.size();
    }

    public  interface OnItemClickListener{
        void onClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder   extends RecyclerView.ViewHolder{

        TextView mTvChapter;
        TextView category_tv_chapter_bottom;
        public ViewHolder(View view) {
            super(view);
            mTvChapter = view.findViewById(R.id.category_tv_chapter);
            category_tv_chapter_bottom = view.findViewById(R.id.category_tv_chapter_bottom);
        }

    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view=LayoutInflater.from(context).inflate(R.layout.item_category,parent,false);

        return new CategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryAdapter.ViewHolder holder, final int position) {
        try {
            // A position past the end of the list throws here; the catch at the end prints it and
            // leaves the row as it was before this bind.
            ChapterEntity entity=chapterEntities.get(position);
            // The default color and selection are set on every bind because recycled rows may still
            // carry the red and selection of a previously selected row.
            holder.mTvChapter.setTextColor(ContextCompat.getColor(context, ReadSettingManager.getInstance().getPageStyle().getFontColor()));
            holder.mTvChapter.setSelected(false);
            holder.mTvChapter.setText(Tools.convertToCurrentLanguage(entity.ChapterName));
            /*当前章节显示*/
            if(position == currentSelected){
                holder.mTvChapter.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.mTvChapter.setSelected(true);
            }
            // The listener captures the position from bind time, so it reports the index the row
            // had when it was last bound.
            holder.mTvChapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        itemClickListener.onClick(position);
                    }
                }
            });
            // The empty listener makes this view clickable, so taps on it are consumed without any
            // action.
            holder.category_tv_chapter_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return chapterEntities.size();
    }


}
