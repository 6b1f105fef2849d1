/*
 * Shows bookshelf entries as rows with a cover, a title and reading progress. Each cover is found
 * by building a drawable name from the book id and is loaded with Glide. Progress is derived from
 * the chapter id and the chapter count. setmList swaps the backing list and redraws, and a tap
 * hands the row's BookShelf to the listener from setmItemListener.
 */
package com.tortero.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tortero.www.jywx.Entity.BookShelf;
import com.tortero.www.jywx.LanguageTool;
import com.tortero.www.jywx.R;
import com.tortero.www.jywx.util.Tools;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.IndexViewHolder>{
    private List<BookShelf> mList;
    private ItemClickListener mItemListener;
    private Context mContext;

    public ItemClickListener getmItemListener() {
        return mItemListener;
    }

    public void setmItemListener(ItemClickListener mItemListener) {
        this.mItemListener = mItemListener;
    }

    /**
     * Replaces the list reference rather than its contents and redraws all rows; later changes to
     * the old list no longer reach the adapter.
     */
    public void setmList(List<BookShelf> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public IndexAdapter(Context context,List<BookShelf> list){
        super();
        this.mContext=context;
        this.mList=list;
    }
    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view =LayoutInflater.from(mContext).inflate(R.layout.index_item, viewGroup, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        // Binding does nothing for a null or empty list; getItemCount already returns 0 for null.
        if(null!=mList&&mList.size()!=0){
            final  BookShelf  bookShelf=mList.get(position);
            // The cover is looked up by name, so bid "12" looks up the drawable "book12".
            // getIdentifier returns 0 when no such drawable exists.
            int resId = getResource("book"+bookShelf.getBid());
            Glide.with(mContext).load(resId).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(holder.imageView);
            holder.textView.setText(LanguageTool.currentLocaleString(bookShelf.getBookname()));
            // This expects the chapter id to start with the book id and end with the chapter
            // number. With bid "12", chapterid "1205" and 20 chapters, "05" parses to 5, and
            // 5/20*100 gives 25.0, shown as "25.00%". A non-numeric suffix makes Integer.valueOf
            // throw NumberFormatException, and float division by a zero count yields Infinity or
            // NaN instead of throwing.
            float calculate=Integer.valueOf(bookShelf.getChapterid().substring(bookShelf.getBid().length())).intValue()/(float)bookShelf.getChaptercount()*100;
            DecimalFormat df = new DecimalFormat("0.00");
            String progress=df.format(calculate)+"%";
            holder.progress.setText(Tools.convertToCurrentLanguage("进度:"+progress));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemListener!=null){
                        mItemListener.clickItem(bookShelf);
                    }
                }
            });
        }

    }
    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    class IndexViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private TextView  textView,progress;
        public IndexViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.imageview);
            textView=itemView.findViewById(R.id.item_title);
            progress=itemView.findViewById(R.id.item_progress);
        }
    }
    public interface ItemClickListener{
        void   clickItem(BookShelf bookShelf);
    }

    public  int getResource(String imageName){
        return mContext.getResources().getIdentifier(imageName , "drawable", mContext.getPackageName());
    }
    /**
     * Reads an int field by name through reflection. The Field object is passed as the instance,
     * which getInt ignores only for static fields; for an instance field, as for a missing field,
     * the call fails, the exception is printed, and -1 is returned.
     */
    public static int getResId(String variableName, Class<?> c) {

        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
