/*
 * Renders an order summary as a RecyclerView: one goods row per trade info, then a single address
 * row after the last goods row. getItemViewType and onBindViewHolder both split on position <
 * displayArray.size(), and the holder looks up only its own type's views, so all three must agree.
 * The adapter is the click listener of every row, and onClick hands the row's position tag to the
 * registered listener. updateData swaps in a new order and refreshes the list.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.CommonOrderInfos;

import java.util.ArrayList;
import java.util.List;

public class CommonPostOrderAdapter extends RecyclerView.Adapter<CommonPostOrderAdapter.CommonOrderHolder> implements View.OnClickListener {

    Context cContext;
    /**
     * A private copy of the trade infos filled by addAll; the caller's list is not referenced
     * after construction or updateData.
     */
    public List<CommonOrderInfos.TradeInfosBean> displayArray;
    /**
     * Keeps the whole order for the address row, which reads customer type, address, send name and
     * phone from it.
     */
    private CommonOrderInfos displayInfos;
    /**
     * Despite its name, TYPE_HEADER marks goods rows and TYPE_FOOTER the trailing address row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;

    //实现单击事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data);
    }

    private OnRecyclerViewItemClickListener onItemClickListener = null;

    public CommonPostOrderAdapter(Context context, CommonOrderInfos data) {
        cContext = context;
        displayArray = new ArrayList<>();
        if (data != null) {
            displayInfos = data;
            displayArray.addAll(data.getTradeInfos());
        }

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag is the position string set in onBindViewHolder, e.g. "2" for the third row.
            // The address row passes displayArray.size() as text.
            onItemClickListener.onItemClick(v, (String) v.getTag());
        }
    }

    public void updateData(CommonOrderInfos data) {
        if (data == null) return;

        // Cleared first so the new trade infos replace the old ones instead of being appended.
        displayArray.clear();
        if (data != null) {
            displayInfos = data;
            displayArray.addAll(data.getTradeInfos());
        }

        notifyDataSetChanged();
    }

    @Override
    public CommonOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_postorder_list, parent, false);
            CommonOrderHolder commonOrderHolder = new CommonOrderHolder(view, viewType);
            view.setOnClickListener(this);
            return commonOrderHolder;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_postorder_address, parent, false);
        CommonOrderHolder commonOrderHolder = new CommonOrderHolder(view, viewType);
        view.setOnClickListener(this);
        return commonOrderHolder;
    }

    @Override
    public void onBindViewHolder(final CommonOrderHolder holder, int position) {
        // Set before the branch so address rows carry a tag too; with 3 goods the address row gets
        // "3".
        holder.itemView.setTag(String.valueOf(position));
        if (position < displayArray.size()) {
            /*绑定列表*/
            CommonOrderInfos.TradeInfosBean oneGoods = displayArray.get(position);
            if (oneGoods != null) {
                if (oneGoods.getGoodsDetailName() == null ) {
                    holder.tv_title.setText("DIY花式酸奶");
                } else {
                    holder.tv_title.setText(oneGoods.getGoodsDetailName() + "");
                }
                // Amount 2 and total price 12.5 show as "x2" and "¥12.5".
                holder.tv_amount.setText("x" + oneGoods.getAmount());
                holder.tv_money.setText("¥" + oneGoods.getTotalPrice());
            }
        } else {
            /*绑定地址*/
            final CommonOrderInfos.TradeInfosBean addressInfo = displayArray.get(0);
            // Store details come from the first trade info, which exists because getItemCount
            // yields an address row only for a non-empty list. compareTo(...) == 0 is plain string
            // equality, and getCustomerType() must not be null. These two types show the store
            // address and a phone button.
            if (displayInfos.getCustomerType().compareTo("GIVE_MYSELF") == 0
                    || displayInfos.getCustomerType().compareTo("GIVE_FLASHSEND") == 0) {
                holder.tv_address_phrase.setText("门店自取地点");
                holder.tv_address.setText(addressInfo.getBusinessAddress());
                holder.btn_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in and places no
                        // call by itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + addressInfo.getContactNumber());
                        intent.setData(data);
                        cContext.startActivity(intent);
                    }
                });
            } else {
                // Any other customer type hides the phone button and prints delivery address,
                // recipient name and phone on two lines.
                holder.btn_phone.setVisibility(View.GONE);
                holder.tv_address_phrase.setText("快递配送");
                holder.tv_address.setText("地址: " + displayInfos.getAddress() + "\n姓名: " + displayInfos.getSendName()+"("
                        + displayInfos.getSendPhoneNumber() + ")");
            }
        }
    }

    @Override
    public int getItemCount() {
        // 3 goods give 4 rows; an empty order gives 0, with no address row.
        if (displayArray.size() > 0) {
            return displayArray.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < displayArray.size()) {
            return TYPE_HEADER;
        }

        return TYPE_FOOTER;
    }

    class CommonOrderHolder extends RecyclerView.ViewHolder {
        private TextView tv_money;
        private TextView tv_title;
        private TextView tv_amount;

        private Button btn_phone;
        private TextView tv_address;
        private TextView tv_address_phrase;

        /**
         * Only the given type's views are looked up and the others stay null, so a holder must be
         * bound through the matching branch.
         */
        public CommonOrderHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == TYPE_HEADER) {
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_money = (TextView) itemView.findViewById(R.id.tv_money);
                tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            } else {
                tv_address_phrase = (TextView) itemView.findViewById(R.id.tv_address_phrase);
                btn_phone = (Button) itemView.findViewById(R.id.btn_phone);
                tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            }
        }
    }
}
