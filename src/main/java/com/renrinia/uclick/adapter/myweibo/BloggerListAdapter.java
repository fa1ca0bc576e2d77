/*
 * Shows a fixed run of ten blogger rows from item_blogger_list with no data bound, and reports a
 * tap on any row's item_click layout to the OnClickItemListener registered through
 * setOnClickItemListener.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renrinia.uclick.R;

public class BloggerListAdapter extends RecyclerView.Adapter<BloggerListAdapter.BloggerListHolder> {
    public Context mContext;
    public OnClickItemListener mOnClickItemListener;

    public BloggerListAdapter(Context context, Object bloggerlist) {
        this.mContext = context;
    }

    // 点击事件
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    @Override
    public BloggerListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_blogger_list, parent, false);
        BloggerListHolder bloggerListHolder = new BloggerListHolder(inflate);
        return bloggerListHolder;
    }

    @Override
    public void onBindViewHolder(BloggerListHolder holder, int position) {
        //点击事件
        holder.mItem_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so it must be set before a row is
                // tapped; the callback carries no position, so every row reports the same event.
                mOnClickItemListener.onItemClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is a constant ten and does not depend on any data.
        return 10;
    }

    // 创建自定义viewHolder
    public class BloggerListHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout mItem_click;

        public BloggerListHolder(View itemView) {
            super(itemView);
            // 点击事件
            mItem_click = itemView.findViewById(R.id.item_click);
        }
    }

    //点击事件  Item
    public interface OnClickItemListener {
        void onItemClick();
    }
}
