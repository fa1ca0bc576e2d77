/*
 * Lists a product's spec options with name and price and keeps exactly one of them marked as
 * selected. selectItem holds the chosen position and starts at 0. Tapping a row or its button
 * stores that row's position and redraws all rows, and binding marks the button as selected only
 * on the row whose position equals selectItem.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ProductDetailBean;

import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleHolder> implements View.OnClickListener {

    private OnRecyclerViewItemClickListener onItemClickListener = null;
    public Context mContext;
    public List displayArray;
    public String fileService;
    public int selectItem;

    public StyleAdapter(Context context, List list) {
        mContext = context;
        displayArray = list;
        selectItem = 0;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LinearLayout.inflate(mContext, R.layout.item_detail_style, null);
        StyleHolder viewHolder = new StyleHolder(view);
        // This listener is replaced in onBindViewHolder, which sets its own click handler on
        // itemView.
        view.setOnClickListener(this);//设置监听
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StyleHolder holder, final int position) {
        // displayArray is an untyped List, so each element is cast to SpecInfosBean here; any
        // other element type throws ClassCastException.
        ProductDetailBean.SpecInfosBean name = (ProductDetailBean.SpecInfosBean) displayArray.get(position);
        holder.mTitle.setText(name.getSpecName());
        // The price is shown after a yen sign, so price 99 gives "￥99".
        holder.mContent.setText("￥" + name.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem = position;
                // Redrawing every row, not just the two that changed, is what clears the old
                // selection, because the selected state is set only during binding.
                notifyDataSetChanged();
            }
        });
        // For example, with selectItem 2, row 2's button is selected and every other row's is
        // cleared, which also resets views that are recycled.
        if (position == selectItem) {
            holder.mSelect.setSelected(true);
        } else {
            holder.mSelect.setSelected(false);
        }
        holder.mSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    @Override
    public void onClick(View v) {
    }


    /* ---------------------------------------Holder界面---------------------------------------------- */

    public class StyleHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final TextView mContent;
        private final Button mSelect;

        public StyleHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mContent = (TextView) itemView.findViewById(R.id.tv_price);
            mSelect = (Button) itemView.findViewById(R.id.bt_select);
        }
    }

}
