/*
 * Shows a cart of trade entries. Each row lists up to three lines of material groups, the count,
 * total price, business address and a type label, with plus and minus buttons that change the
 * count in place. Each button updates the bound entry directly, recomputes its total from the unit
 * price and redraws the count and price. It then posts the whole list on the default EventBus so
 * subscribers see the new totals. Long presses are forwarded to the registered listener with the
 * row position.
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
import com.renrinia.uclick.domain.tradeInfos;
import com.renrinia.uclick.domain.transTradeMaterialInfos;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CartgoAdapter extends RecyclerView.Adapter<CartgoAdapter.CartgoHolder> implements View.OnClickListener {

    Context cContext;
    private OnRecyclerViewItemClickListener onItemClickListener = null;
    /**
     * A copy filled from the caller's list. This same object is what gets posted on EventBus after
     * each count change.
     */
    public List<tradeInfos> displayArray;

    public CartgoAdapter(Context context, List<tradeInfos> info) {
        cContext = context;
        displayArray = new ArrayList<>();
        if (info != null)
            displayArray.addAll(info);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        onItemClickListener = listener;
    }

    //更新数据
    public void updateData(List<tradeInfos> info) {
        // A null list is ignored and leaves the current rows. Otherwise the contents are replaced
        // within the same list object, so references already posted still see the new data.
        if (info == null) {
            return;
        }
        displayArray.clear();
        displayArray.addAll(info);
        this.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public CartgoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cartgo, parent, false);
        CartgoHolder vh = new CartgoHolder(v);
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final CartgoHolder holder, final int position) {
        // A fresh long-click listener is set on every bind and captures this bind's position.
        // Returning false leaves the event unconsumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onItemLongClick(v, position);
                return false;
            }
        });

        final tradeInfos info = displayArray.get(position);
        List<List<transTradeMaterialInfos>> list = info.transTradeMaterialInfos;
        // Clearing all three material lines first keeps a recycled row from showing a previous
        // entry's materials when this entry has fewer groups.
        holder.tv_mater_a.setText("");
        holder.tv_mater_b.setText("");
        holder.tv_mater_c.setText("");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                List<transTradeMaterialInfos> listData = list.get(i);
                String str = "";
                for (int j = 0; j < listData.size(); j++) {
                    transTradeMaterialInfos bean = listData.get(j);
                    // Each material adds its name, "x", its amount and a space. A group of Tea
                    // amount 2 and Milk amount 1 becomes "Teax2 Milkx1 ".
                    str += bean.materialName + "x" + bean.amount + " ";
                }

                if (i == 0) {
                    holder.tv_mater_a.setText(str);
                } else if (i == 1) {
                    holder.tv_mater_b.setText(str);
                } else {
                    holder.tv_mater_c.setText(str);
                }
            }
        }

        holder.tv_count.setText(info.amount + "");
        holder.tv_money.setText("￥" + info.totalPrice);
        holder.tv_mater_address.setText(info.businessAddress);

        // Only the exact type GIVE_FRIEND gets the first label; any other type gets the second.
        if (info.customerType.compareTo("GIVE_FRIEND") == 0) {
            holder.tv_type.setText("赠送好友");
        } else {
            holder.tv_type.setText("犒劳自己");
        }


        holder.bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one to the count and sets the total to count times unit price. For example,
                // count 2 at price 15 becomes count 3 with total 45.
                int nums = info.amount;
                int price = info.price;
                nums++;
                int total = nums * price;

                info.amount = nums;
                info.price = price;
                info.totalPrice = total;

                holder.tv_count.setText(info.amount + "");
                holder.tv_money.setText("￥" + total);

                EventBus.getDefault().post(displayArray);
            }
        });

        holder.bt_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nums = info.amount;
                // The count never drops below one: pressing minus at one does nothing and posts no
                // event.
                if (nums == 1)
                    return;


                int price = info.price;
                nums--;
                int total = nums * price;

                info.amount = nums;
                info.price = price;
                info.totalPrice = total;

                holder.tv_count.setText(info.amount + "");
                holder.tv_money.setText("￥" + total);

                EventBus.getDefault().post(displayArray);
            }
        });
    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemLongClick(View view, int position);
    }

    class CartgoHolder extends RecyclerView.ViewHolder {
        public Button bt_add;
        public Button bt_minus;
        public TextView tv_count;
        public TextView tv_money;
        public TextView tv_mater_a;
        public TextView tv_mater_b;
        public TextView tv_mater_c;
        public TextView tv_mater_address;
        public TextView tv_type;

        public CartgoHolder(View itemView) {
            super(itemView);
            bt_add = (Button) itemView.findViewById(R.id.bt_add);
            bt_minus = (Button) itemView.findViewById(R.id.bt_minus);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_mater_a = (TextView) itemView.findViewById(R.id.tv_mater_a);
            tv_mater_b = (TextView) itemView.findViewById(R.id.tv_mater_b);
            tv_mater_c = (TextView) itemView.findViewById(R.id.tv_mater_c);
            tv_mater_address = (TextView) itemView.findViewById(R.id.tv_mater_address);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}
