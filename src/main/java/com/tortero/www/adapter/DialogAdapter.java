/*
 * Lists an array of strings as dialog rows in a RecyclerView, passing each text through
 * Tools.convertToCurrentLanguage before display. Every row gets the same selector background and a
 * divider, except that the last row has no divider. Tapping a row hands its position to the
 * listener set through setItemClickListener.
 */
package com.tortero.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortero.www.jywx.R;
import com.tortero.www.jywx.util.Tools;

public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.ViewHolder>{
    private String[] mList;
    private Context mContext;
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public DialogAdapter( Context context,String[] list){
        super();
        this.mContext=context;
        this.mList=list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_dialog, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) { if(holder!=null){
        holder.mTextView.setText(Tools.convertToCurrentLanguage(mList[position]));
        holder.mViewline.setVisibility(View.VISIBLE);
        // All three branches set the same drawable, so the branches differ only in the divider.
        // With a one-element array, position 0 takes the first branch, so that single row keeps
        // its divider.
        if(position==0){
            holder.mLinearLayout.setBackgroundResource(R.drawable.dialog_item_bg_selecter);
        }else if(position==mList.length-1){
            holder.mLinearLayout.setBackgroundResource(R.drawable.dialog_item_bg_selecter);
            // Only the last row hides its divider; every bind above shows it again for a recycled
            // row.
            holder.mViewline.setVisibility(View.GONE);
        }else {
            holder.mLinearLayout.setBackgroundResource(R.drawable.dialog_item_bg_selecter);
        }
            holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.ItemClickListener(position);
                }
            });
    }

    }
    @Override
    public int getItemCount() {
        // A null array gives zero rows, so onBindViewHolder is never reached while mList is null.
        return mList==null?0:mList.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTextView;
        private LinearLayout mLinearLayout;
        private View mViewline;
        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_item);
            mLinearLayout = itemView.findViewById(R.id.linearLayout);
            mViewline =  itemView.findViewById(R.id.view_line);
        }
    }
    public interface ItemClickListener{
        void   ItemClickListener(int position);
    }
}
