/*
 * Lists address entries, showing the sender name, phone and address in each row, and reports taps
 * on a row to a registered listener along with that row's bean. The adapter itself is the click
 * listener of every row view. On bind it stores the row position as a string tag, and on click it
 * parses that tag back into an index into its copied list. Tags are only written while a listener
 * is present, so the listener has to be set before rows are bound.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> implements View.OnClickListener {

    Context cContext;
    private OnRecyclerViewItemClickListener onItemClickListener = null;
    /**
     * Raw list holding AddressInfosBean entries; each element is cast back to that type when read.
     */
    List displayArray = new ArrayList<>();

    public AddressListAdapter(Context context, List<AddressBean.AddressInfosBean> info) {
        super();
        cContext = context;
        updateArrayData(info);
    }

    /**
     * Copies the given entries into a new list, so later changes to the caller's list do not reach
     * the adapter. With null the previous list stays, yet the views are still refreshed.
     */
    public void updateArrayData(List<AddressBean.AddressInfosBean> info) {
        if (info != null) {
            displayArray = new ArrayList<>();
            displayArray.addAll(info);
        }
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false);
        AddressViewHolder vh = new AddressViewHolder(v);
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag is the position written in onBindViewHolder, for example "2" for the third
            // row, which parseInt turns back into index 2.
            String str = (String)v.getTag();
            int pos = Integer.parseInt(str);
            AddressBean.AddressInfosBean bean = (AddressBean.AddressInfosBean)displayArray.get(pos);
            onItemClickListener.onItemClick(v, bean);
        }
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        if (holder != null && onItemClickListener != null) {
            holder.itemView.setTag("" + position);
        }

        AddressBean.AddressInfosBean bean = (AddressBean.AddressInfosBean)displayArray.get(position);

        holder.addr_name.setText(bean.getSendName());
        holder.addr_phone.setText(bean.getSendPhoneNumber());
        holder.addr_address.setText(bean.getAddress());
    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView addr_name;
        public TextView addr_phone;
        public TextView addr_address;
        public AddressViewHolder(View itemView) {
            super(itemView);
            addr_name = (TextView)itemView.findViewById(R.id.addr_name);
            addr_phone = (TextView)itemView.findViewById(R.id.addr_phone);
            addr_address = (TextView)itemView.findViewById(R.id.addr_address);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, AddressBean.AddressInfosBean data);
    }
}
