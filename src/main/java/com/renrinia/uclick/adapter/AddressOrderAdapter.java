/*
 * Lists the lines of an order in item_address_order rows, each with a name, a quantity and a
 * price. Which constructor is used decides the row data. One takes spec entries of a themed item,
 * named with the theme title, and the other takes goods entries from a cart. Both update methods
 * replace displayArray with a fresh copy and refresh the list. onBindViewHolder chooses the text
 * for each row by checking the element's runtime type.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.CartgoSelfBean;
import com.renrinia.uclick.domain.CommonDetailBeans;
import com.renrinia.uclick.domain.CommonThemeBean;

import java.util.ArrayList;
import java.util.List;

public class AddressOrderAdapter extends RecyclerView.Adapter<AddressOrderAdapter.OrderViewHolder> implements View.OnClickListener {
    private OnRecyclerViewItemClickListener onItemClickListener = null;
    Context cContext;
    /**
     * Raw list holding either SpecInfosBean or GoodsTradeInfosBean entries; binding casts each
     * element by its runtime type.
     */
    List displayArray;
    CommonDetailBeans.SpecInfosBean passBean;
    /**
     * Prefix for spec row names; only the spec constructor sets it, and cart rows never read it.
     */
    String ThemeTitle;
    public AddressOrderAdapter(Context context, String themeTitle, List<CommonDetailBeans.SpecInfosBean> info) {
        cContext = context;
        ThemeTitle = themeTitle;
        updateArrayData(info);
    }

    public AddressOrderAdapter(Context context, List<CartgoSelfBean.GoodsTradeInfosBean> info) {
        cContext = context;
        updateFromCartData(info);
    }

    /**
     * A null list keeps displayArray as it was; when called from a constructor, that means it
     * stays unassigned, so callers pass a non-null list.
     */
    public void updateArrayData(List<CommonDetailBeans.SpecInfosBean> info) {
        if (info != null) {
            displayArray = new ArrayList<>();
            displayArray.addAll(info);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Follows the same replacement rule as updateArrayData, but for cart entries.
     */
    public void updateFromCartData(List<CartgoSelfBean.GoodsTradeInfosBean> info) {
        if (info != null) {
            displayArray = new ArrayList<>();
            displayArray.addAll(info);
        }
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_address_order, parent, false);
        OrderViewHolder holder = new OrderViewHolder(view);
        // One shared click handler is attached to every row; the row's position travels in its
        // tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            Integer.parseInt((String) v.getTag());
        }
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {

        // Tags are written only while a listener is set, so a listener has to be registered before
        // rows bind.
        if (holder != null && onItemClickListener != null)
            holder.itemView.setTag("" + position);

        // Example: theme title Tea, spec Large, amount 2 and price 9.5 show as Tea(Large), x2 and
        // ¥9.5.
        if (displayArray.get(position) instanceof CommonDetailBeans.SpecInfosBean) {
            final CommonDetailBeans.SpecInfosBean bean = (CommonDetailBeans.SpecInfosBean) displayArray.get(position);
            holder.add_order_name.setText(ThemeTitle + "(" + bean.getSpecName() + ")");
            holder.add_order_amount.setText("x" + bean.amount);
            holder.add_order_price.setText("¥" + bean.getPrice());
        }else{
            final CartgoSelfBean.GoodsTradeInfosBean infosBean=(CartgoSelfBean.GoodsTradeInfosBean) displayArray.get(position);
            holder.add_order_name.setText(infosBean.getGoodsDetailName());
            holder.add_order_amount.setText("x" + infosBean.getAmount());
            holder.add_order_price.setText("¥" + infosBean.getPrice());
        }

    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView add_order_name;
        public TextView add_order_amount;
        public TextView add_order_price;

        public OrderViewHolder(View itemView) {
            super(itemView);

            add_order_name = (TextView) itemView.findViewById(R.id.add_order_name);
            add_order_amount = (TextView) itemView.findViewById(R.id.add_order_amount);
            add_order_price = (TextView) itemView.findViewById(R.id.add_order_price);
        }
    }
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CommonThemeBean.DetailsBean info);
    }
}
