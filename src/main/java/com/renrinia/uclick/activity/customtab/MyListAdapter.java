/*
 * RecyclerView adapter that shows each address in a BlueAddrListVo list as one row and reports the
 * tapped row's AddrsVO to the registered listener. It keeps the list reference it is given, so a
 * caller that changes that list must notify the adapter itself.
 */
package com.renrinia.uclick.activity.customtab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;

import java.util.List;

public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.MyHolder> {
    public Context mContext;
    public List<BlueAddrListVo.AddrsVO> listData;
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BlueAddrListVo.AddrsVO addr);
    }

    /**
     * Must be set before any row is tapped, because the row click handler calls it directly.
     */
    public void setOnItemClickListener(OnItemClickListener on) {
        this.mOnItemClickListener = on;

    }

    public MyListAdapter(Context context, List<BlueAddrListVo.AddrsVO> objects) {
        this.mContext = context;
        this.listData = objects;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_blue_add, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.name.setText(listData.get(position).address);
        // The whole row container takes the click. The handler is rebound each time a holder is
        // reused, so it always points at the current position.
        holder.view_change_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(listData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return listData!=null?listData.size():0;
    }


    class MyHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RelativeLayout view_change_name;

        public MyHolder(final View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            view_change_name = (RelativeLayout) itemView.findViewById(R.id.view_change_name);
        }
    }
}
