/*
 * Lists bookmarks in a RecyclerView and colors their texts with the current page style's font
 * color. Each row shows the bookmark's info, or its mark name when the info is empty, along with a
 * page number and a formatted add time. A tap passes the bookmark's chapter id, position and
 * progress to the listener from setItemClickListener.
 */
package com.tortero.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortero.www.db.BookMark;
import com.tortero.www.jywx.R;
import com.tortero.www.jywx.util.ReadSettingManager;
import com.tortero.www.jywx.util.TimeUtils;

import java.util.Date;
import java.util.List;

public class ShuQianAdapter extends RecyclerView.Adapter<ShuQianAdapter.ViewHoler> {
    private Context context;
    private List<BookMark> bookMarks;
    private ItemClickListener itemClickListener;
    public ShuQianAdapter(Context context, List<BookMark> bookMarks){
        this.context=context;
        this.bookMarks=bookMarks;
    }
    @Override
    public ViewHoler onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view =LayoutInflater.from(context).inflate(R.layout.shuqian_item,viewGroup,false);
        return new ViewHoler(view);
    }

    @Override
    public void onBindViewHolder(ViewHoler holer, final int position) {
        try {

            // The font color is read from ReadSettingManager on each bind, so a page style change
            // shows only after rows are bound again.
            holer.tv_name.setTextColor(context.getResources().getColor(ReadSettingManager.getInstance().getPageStyle().getFontColor()));
            holer.page.setTextColor(context.getResources().getColor(ReadSettingManager.getInstance().getPageStyle().getFontColor()));
            holer.date.setTextColor(context.getResources().getColor(ReadSettingManager.getInstance().getPageStyle().getFontColor()));

            if (! TextUtils.isEmpty(bookMarks.get(position).getInfo())) {
                holer.tv_name.setText(bookMarks.get(position).getInfo());
            } else {
                holer.tv_name.setText(bookMarks.get(position).getMarkname());
            }
            // A page number is shown only when progress is exactly 0; other rows clear the text.
            if (bookMarks.get(position).getProgress() == 0) {
                // The page number is pos plus one, so a pos of 0 is shown as page 1.
                holer.page.setText("第"+(bookMarks.get(position).getPos() + 1)+"页");
            } else {
                holer.page.setText("");
            }
            /**书签添加时间在限定范围内才显示日期**/
            Date pDate= new Date();
            // diff is the bookmark's age in milliseconds. The date text is set only when diff is
            // within the fixed limit; otherwise the date view is left untouched. A null add time
            // throws here and is caught below.
            long diff=pDate.getTime() - bookMarks.get(position).getAddtime().getTime();
            if (diff <= 642816000000L ) {
                holer.date.setText(TimeUtils.getTimeFormatText(bookMarks.get(position).getAddtime()));
            }
            holer.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        // The values are read from the list at tap time using the bind-time
                        // position, so they reflect the list as it is when tapped.
                        itemClickListener.click(bookMarks.get(position).getChapterid(),bookMarks.get(position).getPos(),bookMarks.get(position).getProgress());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // bookMarks must not be null, since the count reads its size directly.
        return bookMarks.size();
    }
     public  class ViewHoler extends RecyclerView.ViewHolder{
        TextView tv_name;
        TextView page;
        TextView date;
        public ViewHoler(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            page=itemView.findViewById(R.id.page);
            date=itemView.findViewById(R.id.date);
        }
    }
    public interface ItemClickListener{
        void   click(int chapterIndex,int pos,float progress);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
