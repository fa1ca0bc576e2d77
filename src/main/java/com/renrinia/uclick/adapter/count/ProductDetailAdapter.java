/*
 * Shows product detail rows, each a title over collapsible body text, from a typed list of
 * ProductDetailBean.ItemsBean. It uses the same row layout as NewTiyanDetailAdapter but accepts
 * only this one bean type.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.CollapsibleTextView;
import com.renrinia.uclick.domain.ProductDetailBean;

import java.util.List;

public class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailAdapter.DetailMsgHolder> {
    public Context mContext;
    public List<ProductDetailBean.ItemsBean> displayArray;
    /**
     * Keeps the given list itself rather than a copy of it; getItemCount requires it to be
     * non-null.
     */
    public ProductDetailAdapter(Context context, List<ProductDetailBean.ItemsBean> items) {
        this.mContext=context;
        this.displayArray=items;
    }

    @Override
    public DetailMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LinearLayout.inflate(mContext, R.layout.item_product_detail_msg,null);
        return new DetailMsgHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailMsgHolder holder, int position) {
        ProductDetailBean.ItemsBean itemsBean = displayArray.get(position);
        holder. tv_title.setText(itemsBean.getTitle());

        // Body text goes through the custom collapsible view's setDesc with a normal buffer type.
        holder.tv_subtitle.setDesc(itemsBean.getText(), TextView.BufferType.NORMAL);
    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    public class DetailMsgHolder extends RecyclerView.ViewHolder{

        private final TextView tv_title;
        private final CollapsibleTextView tv_subtitle;

        public DetailMsgHolder(View itemView) {
            super(itemView);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_subtitle=(CollapsibleTextView)itemView.findViewById(R.id.tv_subtitle);
        }
    }
}
