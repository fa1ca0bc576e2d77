/*
 * Lists orders. Each row shows a title built from the cup amount, the shop address, the total
 * price, and a button that opens the phone dialer with the shop's contact number. Rows come from
 * an adapter-owned list that updateData replaces wholesale. Row clicks go through the adapter
 * itself: onCreateViewHolder registers it on each row view, and onBindViewHolder stores the row
 * position as a string tag, which onClick hands to OnRecyclerViewItemClickListener.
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
import com.renrinia.uclick.domain.tradeInfos;

import java.util.ArrayList;
import java.util.List;

public class SNOrderAdapter extends RecyclerView.Adapter<SNOrderAdapter.SNOrderHolder> implements View.OnClickListener  {

    public List<tradeInfos> displayArray;
    Context cContext;
    private OnRecyclerViewItemClickListener onItemClickListener = null;

    public SNOrderAdapter(Context context, List<tradeInfos> info){
        cContext = context;
        // Copies the entries into its own list, so later edits to the caller's list do not show
        // until updateData is called.
        displayArray = new ArrayList<>();
        if (info != null) {
            displayArray.addAll(info);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The tag is the position string set in onBindViewHolder, for example "3" for the
            // fourth row.
            onItemClickListener.onItemClick(view, (String) view.getTag());
        }
    }

    public void updateData(List<tradeInfos> info){
        // A null list is ignored and the current rows stay.
        if (info == null) return;
        displayArray.clear();
        displayArray.addAll(info);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so all rows share one layout.
        return super.getItemViewType(position);
    }

    @Override
    public SNOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout params of the XML
        // root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sn_order,parent,false);
        SNOrderHolder holder = new SNOrderHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SNOrderHolder holder, int position) {
        final tradeInfos info = displayArray.get(position);
        // Set on every bind so a recycled view reports its current position, not the one it was
        // created for.
        holder.itemView.setTag(String.valueOf(position));
        if (info != null) {
            holder.tv_title.setText("DIY花式酸奶" + " x" + info.amount + "杯");
            holder.tv_address.setText(info.businessAddress);
            holder.tv_price.setText("¥" + info.totalPrice);
            holder.btn_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"+info.contactNumber));
                    cContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * data is the row position as a decimal string.
         */
        void onItemClick(View view, String data);
    }


    class SNOrderHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_price;
        private Button btn_phone;
        private TextView tv_address;

        public SNOrderHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            btn_phone = itemView.findViewById(R.id.btn_phone);
            tv_address = itemView.findViewById(R.id.tv_address);

        }

    }
}
