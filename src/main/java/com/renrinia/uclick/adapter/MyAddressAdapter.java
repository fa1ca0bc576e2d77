/*
 * Lists delivery address beans in a RecyclerView, one row per bean showing name with mobile and
 * address with detail. setDisplay loads the rows, and onBindViewHolder tags each clickable view
 * with its position and routes every click to this adapter. onClick and onLongClick read that tag
 * back, fetch the bean and pass it to the registered OnMyaddressClickListener.
 * setOnItemClickListener must be called before the user can touch a row, since both handlers call
 * the listener without a check.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.MyAddressBean;

import java.util.ArrayList;
import java.util.List;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.AddressHolder> implements View.OnClickListener, View.OnLongClickListener{

    Context context;
    /**
     * Raw list; every element must be a MyAddressBean.SendFlashAddressBean, because binding and
     * both click handlers cast to that type.
     */
    List displayList;
    /**
     * Starts true, and only setDisplay changes it, only ever to false; nothing sets it back, so
     * once select buttons are hidden they stay hidden for this adapter.
     */
    boolean isAddNewAddress;
    private OnMyaddressClickListener onItemClickListener = null;
    public void setOnItemClickListener(OnMyaddressClickListener listener) {
        this.onItemClickListener = listener;
    }
    public MyAddressAdapter(Context context) {
        this.context = context;
        displayList = new ArrayList();
        isAddNewAddress = true;
    }

    /**
     * Replaces the rows with passList's elements, and null leaves the list empty. Passing isAddNew
     * false hides the select button on every row bound afterwards.
     */
    public void setDisplay(List passList, boolean isAddNew) {
        displayList.clear();
        if (passList != null) {
            displayList.addAll(passList);
        }
        if(!isAddNew){ isAddNewAddress = false; }
        notifyDataSetChanged();
    }

    @Override
    public MyAddressAdapter.AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_my_address, null);
        AddressHolder itemHolder;
        itemHolder = new AddressHolder(rootView);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, final int position) {
        // Read by onLongClick, which receives the item view itself and casts this tag back to an
        // int.
        holder.itemView.setTag(position);
        MyAddressBean.SendFlashAddressBean data = (MyAddressBean.SendFlashAddressBean)displayList.get(position);
        holder.tv_name.setText(data.getName()+" "+data.getMobile());
        holder.tv_address.setText(data.getAddr()+" "+data.getAddrDetail());
        if(!isAddNewAddress) {
            holder.bt_select.setVisibility(View.INVISIBLE);
        }
        // Each clickable child carries its position as an Integer, which onClick casts back with
        // (int) to find the bean.
        holder.bt_select.setTag(position);
        holder.bt_modify.setTag(position);
        holder.right_view.setTag(position);

        holder.bt_select.setOnClickListener(this);
        holder.bt_modify.setOnClickListener(this);
        holder.right_view.setOnClickListener(this);

        // The long press covers the whole row and reports only the bean's id, not the bean.
        holder.itemView.setOnLongClickListener(this);
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    class AddressHolder extends RecyclerView.ViewHolder{
        public Button bt_select;
        public Button bt_modify;
        public TextView tv_name;
        public TextView tv_address;
        public RelativeLayout right_view;

        public AddressHolder(View itemView) {
            super(itemView);
            bt_select = itemView.findViewById(R.id.bt_select);
            bt_modify = itemView.findViewById(R.id.bt_modify);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            right_view = itemView.findViewById(R.id.right_view);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int position = (int)view.getTag();
        MyAddressBean.SendFlashAddressBean data = (MyAddressBean.SendFlashAddressBean)displayList.get(position);
        // The listener receives data.getId() as a String; there is no null check here, so a
        // listener must already be set.
        onItemClickListener.onItemLongClick(view, data.getId());
        return true;
    }

    @Override
    public void onClick(View view) {
        int position;
        MyAddressBean.SendFlashAddressBean data;
        switch (view.getId()) {
            case R.id.bt_select:
                position = (int)view.getTag();
                data = (MyAddressBean.SendFlashAddressBean)displayList.get(position);
                onItemClickListener.onItemChooseClick(view, data);
                break;
            // The modify button and the right area fall through to the same modify callback with
            // the full bean.
            case R.id.bt_modify:
            case R.id.right_view:
                position = (int)view.getTag();
                data = (MyAddressBean.SendFlashAddressBean)displayList.get(position);
                onItemClickListener.onItemModifyClick(view, data);
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks the host implements: choose and modify receive the whole bean, while a long press
     * receives only its id.
     */
    public interface OnMyaddressClickListener {
        void onItemChooseClick(View view, MyAddressBean.SendFlashAddressBean data);
        void onItemModifyClick(View view, MyAddressBean.SendFlashAddressBean data);
        void onItemLongClick(View view, String id);
    }
}
