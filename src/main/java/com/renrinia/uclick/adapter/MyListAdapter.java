/*
 * Binds a list of strings to one-text rows in a RecyclerView, showing at most the first six.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;

import java.util.List;

public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.MyListHolder> {

    Context mContext;
    List<String>  baseInfo;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear after a
     * notify call; it must not be null.
     */
    public MyListAdapter(Context context, List<String> baseInfo) {
        mContext = context;
        this.baseInfo = baseInfo;
    }

    @Override
    public MyListAdapter.MyListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, because RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_myadapter, parent, false);
        return new MyListHolder(view);
    }

    @Override
    public void onBindViewHolder(MyListHolder holder, int position) {
        holder.mMy_adapter_name.setText(baseInfo.get(position));
    }

    @Override
    public int getItemCount() {
        // Caps the row count: a list of 10 strings yields 6 rows, and a list of 4 yields 4.
        if (baseInfo.size() > 6) {
            return 6;
        }
        return baseInfo.size();
    }

    class MyListHolder extends RecyclerView.ViewHolder {
        private final TextView mMy_adapter_name;

        public MyListHolder(View itemView) {
            super(itemView);
            mMy_adapter_name = (TextView) itemView.findViewById(R.id.my_adapter_name);
        }
    }
}
