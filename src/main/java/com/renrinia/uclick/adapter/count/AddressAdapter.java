/*
 * Shows a list of strings in a RecyclerView, one row per string. The list is kept by reference. A
 * caller that changes it must notify the adapter before the rows show the change. Each row's text
 * view is looked up once in the holder and filled on bind.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

    Context context;
    List<String> addresses;
    public AddressAdapter(Context context, List<String> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row without a parent; the RecyclerView attaches it itself.
        return new AddressHolder(View.inflate(context, R.layout.item_ass, null));
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        holder.addressText.setText(addresses.get(position));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public class AddressHolder extends RecyclerView.ViewHolder{

        private final TextView addressText;

        public AddressHolder(View itemView) {
            super(itemView);
            addressText = (TextView) itemView.findViewById(R.id.ass_tv);

        }
    }

}
