/*
 * Shows cart goods entries as item_cartgo_express rows with a title, a count, a total price and a
 * select button. It reports plus, minus, select and long-press actions by row position. updateView
 * copies a caller's list into the adapter. The adapter never changes amounts or selection itself;
 * it only passes the row position to the listener set through setOnClick.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.CartgoSelfBean;

import java.util.ArrayList;
import java.util.List;

public class CartgoExpressAdapter extends RecyclerView.Adapter<CartgoExpressAdapter.CartgoExpressHolder> {
    private Context context;
    /**
     * Raw list that binding casts to GoodsTradeInfosBean, so it must hold only those entries.
     */
    private List displayArray;
    private OnCartgoClickListener onCartgoClickListener;

    public CartgoExpressAdapter(Context context) {
        this.context = context;
        this.displayArray = new ArrayList<>();
    }

    /**
     * Clears first, so a null list empties the adapter rather than keeping the old rows.
     */
    public void updateView(List array) {
        displayArray.clear();
        if (array != null) {
            displayArray.addAll(array);
        }
        this.notifyDataSetChanged();
    }

    public void setOnClick(OnCartgoClickListener onCartgoClickListener) {
        this.onCartgoClickListener = onCartgoClickListener;
    }

    @Override
    public CartgoExpressHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_cartgo_express, null);
        return new CartgoExpressHolder(view);

    }

    public interface OnCartgoClickListener {
        void onAdd(int position);

        void onMinus(int position);

        void onSelectItem(int position);

        void onItemLongClick(View v, int position);
    }

    @Override
    public void onBindViewHolder(CartgoExpressHolder holder, final int position) {

        holder.setView();
        // Button listeners are attached only if a listener is already set when the row binds; a
        // listener set later reaches these buttons only after the rows bind again.
        if (onCartgoClickListener != null) {
            holder.bt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCartgoClickListener.onAdd(position);
                }
            });
            holder.bt_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCartgoClickListener.onMinus(position);
                }
            });
            holder.bt_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCartgoClickListener.onSelectItem(position);
                }
            });
        }
        // This handler checks the listener at press time and returns false, so the long press is
        // not marked as consumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCartgoClickListener != null) {
                    onCartgoClickListener.onItemLongClick(v, position);
                }
                return false;
            }
        });
        CartgoSelfBean.GoodsTradeInfosBean bean = (CartgoSelfBean.GoodsTradeInfosBean) displayArray.get(position);
        holder.tv_title.setText(bean.getGoodsDetailName());
        holder.tv_count.setText("" + bean.getAmount());
        // Shows the entry's total price, not a unit price; for example, amount 3 with total 30
        // shows 3 and ￥30.
        holder.tv_money.setText("￥" + bean.getTotalPrice());
        // isSelect 0 means unselected; any other value, such as 1, shows the button as selected.
        if (bean.isSelect == 0) {
            holder.bt_select.setSelected(false);
        } else {
            holder.bt_select.setSelected(true);
        }

    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    class CartgoExpressHolder extends RecyclerView.ViewHolder {
        private Button bt_select;
        private Button bt_minus;

        private Button bt_add;
        private TextView tv_money;
        private TextView tv_count;
        private TextView tv_title;

        public CartgoExpressHolder(View itemView) {
            super(itemView);

            bt_select = (Button) itemView.findViewById(R.id.bt_select);
            bt_minus = (Button) itemView.findViewById(R.id.bt_minus);
            bt_add = (Button) itemView.findViewById(R.id.bt_add);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

        }

        public void setView() {

        }
    }
}
