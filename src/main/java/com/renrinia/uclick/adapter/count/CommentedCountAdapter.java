/*
 * Read-only version of the label chips: each ContentListVo's content is shown with the chip always
 * drawn as selected, and there is no click handling.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ContentListVo;

import java.util.List;

/**
 * 用户中心 我的评价计数适配器
 */

public class CommentedCountAdapter extends RecyclerView.Adapter<CommentedCountAdapter.CommentCountHolder> {

    public Context mContext;
    public List<ContentListVo> mListData;


    public CommentedCountAdapter(Context context, List<ContentListVo> listData) {
        this.mContext = context;
        this.mListData = listData;
    }


    @Override
    public CommentCountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_order_comment, parent, false);
        return new CommentCountHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CommentCountHolder holder, final int position) {
        final ContentListVo contentListVo = mListData.get(position);
        holder.label_name.setText(contentListVo.content);
        // Always true, whatever isSelector holds, since these labels are ones the user already
        // gave.
        holder.label_name.setSelected(true);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (mListData == null){
            return 0;
        }
        return mListData.size();
    }

    class CommentCountHolder extends RecyclerView.ViewHolder{

        private TextView label_name;

        public CommentCountHolder(View itemView) {
            super(itemView);

            label_name = (TextView) itemView.findViewById(R.id.label_name);
        }
    }
}
