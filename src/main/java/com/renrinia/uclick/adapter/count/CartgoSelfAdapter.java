/*
 * Shows a mixed cart list holding two kinds of entries, goods entries and entries with material
 * groups, each with a title, count, formatted total, business address and selection button.
 * getItemViewType picks a layout by entry class, and onBindViewHolder casts using the same class
 * test, so the list must contain only these two bean types. The adapter changes no counts or
 * selection itself. Button taps and long presses are reported by position to the
 * OnCartgoClickListener, and the displayed values change only when new data arrives through
 * updateView.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.CustomClickListener;
import com.renrinia.uclick.domain.CartgoSelfBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CartgoSelfAdapter extends RecyclerView.Adapter<CartgoSelfAdapter.CartgoSelfHolder> {
    private OnCartgoClickListener onCartgoClickListener;
    private Context context;
    /**
     * Raw list mixing both bean types; each element is tested with instanceof before it is cast.
     */
    private List displayArray;
    private final DecimalFormat mDf;

    public CartgoSelfAdapter(Context context) {
        this.context = context;
        displayArray = new ArrayList();
        // "0.00" always prints two decimals. For example, 12.5 gives "12.50" and 0.5 gives "0.50".
        mDf = new DecimalFormat("0.00");
    }

    /**
     * Replaces the contents of the adapter's own list, so a later change to the caller's list is
     * not seen. Null empties the cart.
     */
    public void updateView(List data) {
        displayArray.clear();
        if (data != null) {
            displayArray.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    public void setOnClick(OnCartgoClickListener listener) {
        onCartgoClickListener = listener;
    }

    public interface OnCartgoClickListener {
        void onItemLongClick(View view, int position);

        //点击则更改选择状态
        void onSelectItem(int position);

        //点击则数量增加
        void onAdd(int position);

        //点击则数量减少
        void onMinus(int position);
    }

    @Override
    public CartgoSelfHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 uses the material-group layout and any other type uses the goods layout; the
        // values come from getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cartgo_sn,null);
            return new CartgoSelfHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cartgo_general,null);
            return new CartgoSelfHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Entries with material groups get type 0, and everything else, such as a goods entry,
        // gets type 1.
        if (displayArray.get(position) instanceof CartgoSelfBean.TradeInfosBean) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(CartgoSelfHolder holder, final int position) {
        holder.setView();

        // Button listeners are only set when a listener is registered at bind time. Rows bound
        // before registration get no button listeners until they are bound again.
        if (onCartgoClickListener != null) {
            // Add and minus go through CustomClickListener's onSingleClick, while selection uses a
            // plain click listener. Each passes the position captured at this bind.
            holder.bt_add.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
                    onCartgoClickListener.onAdd(position);
                }
            });

            holder.bt_minus.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick() {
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

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Unlike the buttons, the long-press listener is always set and checks for a
                // listener only when pressed, so registering later still works. Returning false
                // leaves the event unconsumed.
                if (onCartgoClickListener != null) {
                    onCartgoClickListener.onItemLongClick(v, position);
                }
                return false;
            }
        });

        if (displayArray.get(position) instanceof CartgoSelfBean.GoodsTradeInfosBean) {
            CartgoSelfBean.GoodsTradeInfosBean bean = (CartgoSelfBean.GoodsTradeInfosBean) displayArray.get(position);

            holder.tv_title.setText(bean.getGoodsDetailName());
            holder.tv_count.setText(bean.getAmount() + "");
            holder.tv_money.setText("￥" + mDf.format(bean.getTotalPrice()));
            holder.tv_mater_address.setText(bean.getBusinessAddress());

            // An isSelect of 0 shows the button unselected; any other value, such as 1, shows it
            // selected.
            if (bean.isSelect == 0) {
                holder.bt_select.setSelected(false);
            } else {
                holder.bt_select.setSelected(true);
            }
        } else {
            // Every entry that is not a goods entry is treated as a material-group entry.
            CartgoSelfBean.TradeInfosBean bean = (CartgoSelfBean.TradeInfosBean) displayArray.get(position);

            holder.tv_title.setText(bean.getDiyName());
            holder.tv_count.setText(bean.getAmount() + "");
            holder.tv_money.setText("￥" + mDf.format(bean.getTotalPrice()));
            holder.tv_mater_address.setText(bean.getBusinessAddress());

            // Clearing the three material lines first stops a recycled row from keeping an earlier
            // entry's text when this entry has fewer groups.
            holder.tv_mater_a.setText("");
            holder.tv_mater_b.setText("");
            holder.tv_mater_c.setText("");

            for (int i = 0; i < bean.getTransTradeMaterialInfos().size(); i++) {
                List<CartgoSelfBean.TradeInfosBean.TransTradeMaterialInfosBean> list = bean.getTransTradeMaterialInfos().get(i);

                String st = "";
                for (int j = 0; j < list.size(); j++) {
                    CartgoSelfBean.TradeInfosBean.TransTradeMaterialInfosBean materialBean = list.get(j);
                    String materialName = materialBean.getMaterialName();
                    int amount = materialBean.getAmount();

                    // Each material adds its name, " * ", its amount and two spaces. Tea amount 2
                    // followed by Milk amount 1 gives "Tea * 2  Milk * 1  ".
                    st += materialName;
                    st += " * ";
                    st += amount;
                    st += "  ";
                }

                if (i == 0) {
                    holder.tv_mater_a.setText(st);
                } else if (i == 1) {
                    holder.tv_mater_b.setText(st);
                } else if (i == 2) {
                    holder.tv_mater_c.setText(st);
                }
            }

            if (bean.isSelect == 0) {
                holder.bt_select.setSelected(false);
            } else {
                holder.bt_select.setSelected(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    class CartgoSelfHolder extends RecyclerView.ViewHolder {

        private Button bt_select;
        private Button bt_minus;
        private Button bt_add;
        private TextView tv_money;
        private TextView tv_count;
        private TextView tv_title;
        public TextView tv_mater_a;
        public TextView tv_mater_b;
        public TextView tv_mater_c;
        public TextView tv_mater_address;

        public CartgoSelfHolder(View itemView) {
            super(itemView);
            bt_select = (Button) itemView.findViewById(R.id.bt_select);
            bt_minus = (Button) itemView.findViewById(R.id.bt_minus);
            bt_add = (Button) itemView.findViewById(R.id.bt_add);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_mater_a = (TextView) itemView.findViewById(R.id.tv_mater_a);
            tv_mater_b = (TextView) itemView.findViewById(R.id.tv_mater_b);
            tv_mater_c = (TextView) itemView.findViewById(R.id.tv_mater_c);
            tv_mater_address = (TextView) itemView.findViewById(R.id.tv_mater_address);
        }

        public void setView() {

        }
    }
}
