/*
 * Shows evaluation labels from ContentListVo items as selectable chips, and when the adapter is
 * editable a tap toggles the item's isSelector flag. The flags live on the caller's items, so
 * getData reads the current choice straight from the list.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ContentListVo;

import java.util.List;

/**
 * 服务评价 评价计数适配器
 */

public class CommentCountAdapter extends RecyclerView.Adapter<CommentCountAdapter.CommentCountHolder> {

    public Context mContext;
    public List<ContentListVo> mListData;
    /**
     * When false, chips show the isSelector state they were given but taps change nothing.
     */
    private boolean isClick;


    public CommentCountAdapter(Context context, List<ContentListVo> listData,boolean isClick) {
        this.mContext = context;
        this.mListData = listData;
        this.isClick = isClick;
    }

    /**
     * Joins the content of every selected item, each followed by a comma; for example, with "Fast"
     * and "Kind" selected the result is "Fast,Kind,", and with nothing selected it is empty.
     */
    public String getData(){
        StringBuffer sb = new StringBuffer();
        for (ContentListVo contentListVo : mListData) {
            if (contentListVo.isSelector){
                sb.append(contentListVo.content);
                sb.append(",");
            }
        }
        String s = sb.toString();
        return TextUtils.isEmpty(s) ? "" : s;
    }

    @Override
    public CommentCountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_order_comment, parent, false);
        return new CommentCountHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final CommentCountHolder holder, final int position) {
        final ContentListVo contentListVo = mListData.get(position);
        holder.label_name.setText(contentListVo.content);
        holder.label_name.setSelected(contentListVo.isSelector);
        holder.label_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag on the model itself, so the state survives recycling, and updates
                // the chip at once without a rebind.
                if (isClick){
                    contentListVo.isSelector = !contentListVo.isSelector;
                    holder.label_name.setSelected(contentListVo.isSelector);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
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
