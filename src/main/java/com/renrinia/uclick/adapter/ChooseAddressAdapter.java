/*
 * Lists Baidu map PoiInfo results as item_choose_address rows with a name and an address, and
 * reports the tapped PoiInfo to a listener. setDisplay replaces the list. Every row shares the
 * adapter as its click handler. onBindViewHolder passes the row position to onClick as a string
 * tag.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.LinkedList;
import java.util.List;

public class ChooseAddressAdapter extends RecyclerView.Adapter<ChooseAddressAdapter.AddressHolder> implements View.OnClickListener {
    Context context;
    private OnRecyclerViewItemClickListener onItemClickListener = null;
    /**
     * Raw list that must hold only PoiInfo entries, since binding and clicks both cast to it.
     */
    List list = new LinkedList();

    public ChooseAddressAdapter(Context context) {
        this.context = context;

    }

    public void setDisplay(List passList) {
        // A null list keeps the current entries but still refreshes.
        if (passList != null) {
            list.clear();
            list.addAll(passList);
        }
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose_address, parent, false);
        AddressHolder holder = new AddressHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, final int position) {

        // The tag is written only while a listener exists, so setOnItemClickListener must come
        // before rows bind, or onClick finds no tag to parse.
        if (holder != null && onItemClickListener != null)
            holder.itemView.setTag("" + position);

        PoiInfo info = (PoiInfo) list.get(position);
        holder.tv_address.setText(info.name);
        holder.tv_address_detail.setText(info.address);


    }


    @Override
    public int getItemCount() {

        return list.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // Example: a row bound at position 3 carries the tag "3", which parses back to 3 and
            // fetches the fourth PoiInfo.
            int poisition = Integer.parseInt((String) v.getTag());
            PoiInfo info = (PoiInfo) list.get(poisition);
            onItemClickListener.onItemClick(v, info);

        }
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        public TextView tv_address;
        public TextView tv_address_detail;

        public AddressHolder(View itemView) {
            super(itemView);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_address_detail = (TextView) itemView.findViewById(R.id.tv_address_detail);

        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, PoiInfo info);
    }
}
