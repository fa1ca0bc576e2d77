/*
 * Shows search suggestions as a vertical list of sections. Each section is a title plus a nested
 * RecyclerView that lays its words out with FlowLayoutManager. The outer list holds one word list
 * per section: index 0 is the hot-search section, and index 1, when present, is the history
 * section that setSeekHistory fills and the cancel button clears. Tapping a word or the cancel
 * button reports to the single OnItemSeekNameListener. The outer notifyDataSetChanged rebuilds
 * every section's inner adapter on the next bind.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.FlowLayoutManager;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {
    /**
     * Shared with the caller, not copied. Entry 0 holds hot-search words and entry 1, if present,
     * holds history words.
     */
    private List<List<String>> itemName;
    private Context context;
    private OnItemSeekNameListener mOnItemSeekNameListener;

    public ProductAdapter(Context context, List<List<String>> lists){
        this.context = context;
        this.itemName = lists;
    }

    /**
     * Replaces the history entry: if a second entry exists it is removed at index 1 and the new
     * list is appended. Starting from [hot, oldHistory] this gives [hot, newHistory], and starting
     * from [hot] it also gives [hot, newHistory].
     */
    public void setSeekHistory(List<String> historys){
        if (itemName.size() > 1){
            itemName.remove(1);
            itemName.add(historys);
        } else {
            itemName.add(historys);
        }
        notifyDataSetChanged();
    }

    public void setOnItemSeekNameListener(OnItemSeekNameListener listener){
        this.mOnItemSeekNameListener = listener;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ProductHolder(View.inflate(context, R.layout.product_item, null));
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, final int position) {
        // Position 0 gets the hot-search title and no cancel button; every other position gets the
        // history title with cancel shown.
        if (position == 0){
            holder.title.setText("热搜");
            holder.cancel.setVisibility(View.GONE);
        } else {
            holder.title.setText("历史记录");
            holder.cancel.setVisibility(View.VISIBLE);
        }
        // A new layout manager and inner adapter are made on each bind, so the inner list always
        // reflects itemName.get(position) at that moment.
        FlowLayoutManager manager = new FlowLayoutManager();
        holder.des.setLayoutManager(manager);
        FlowAdapter adapter = new FlowAdapter(itemName.get(position));
        holder.des.setAdapter(adapter);
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal only happens when a listener is set. The listener is told first, then
                // entry 1 is dropped and the list is redrawn with only the hot-search section.
                if (mOnItemSeekNameListener != null){
                    mOnItemSeekNameListener.cleanHistoryItem();
                    itemName.remove(1);
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemName.size();
    }

    class ProductHolder extends RecyclerView.ViewHolder{

        private TextView title;
        private TextView cancel;
        private RecyclerView des;
        public ProductHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            cancel = itemView.findViewById(R.id.tv_cancel);
            des = itemView.findViewById(R.id.des);

        }
    }

    class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.NameHolder>{

        private List<String> names;

        public FlowAdapter(List<String> names){
            this.names = names;
        }

        @Override
        public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NameHolder(View.inflate(context, R.layout.flow_item, null));
        }

        @Override
        public void onBindViewHolder(NameHolder holder, final int position) {
            holder.name.setBackground(context.getResources().getDrawable(R.drawable.product_item_back));
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setText(names.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemSeekNameListener != null){
                        // The word is read from names at click time using the position captured at
                        // bind.
                        mOnItemSeekNameListener.itemSeekNameClick(names.get(position));
                    }
                    // Refreshes only this inner word list, not the outer sections.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        class NameHolder extends RecyclerView.ViewHolder{

            private TextView name;

            public NameHolder(View itemView) {
                super(itemView);

                name = itemView.findViewById(R.id.flow_text);
            }
        }

    }

    /**
     * itemSeekNameClick receives the tapped word, and cleanHistoryItem runs just before the
     * adapter drops its history entry.
     */
    public interface OnItemSeekNameListener{
        void itemSeekNameClick(String name);

        void cleanHistoryItem();
    }
}
