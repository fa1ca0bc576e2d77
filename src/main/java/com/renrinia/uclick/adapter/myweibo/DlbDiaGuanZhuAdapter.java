/*
 * Inflates a constant ten item_wb_guanzhu rows showing the layout's own content, using the context
 * only for inflation.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;

public class DlbDiaGuanZhuAdapter extends RecyclerView.Adapter<DlbDiaGuanZhuAdapter.MyHolder> {

    private Context mContext;
    private Object mObject;

    public DlbDiaGuanZhuAdapter(Context context, Object object) {
        this.mContext = context;
        this.mObject = object;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_wb_guanzhu, parent, false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    /**
     * Nothing is bound, so each row shows its layout exactly as inflated.
     */
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten, so the object given to the constructor does not change it.
        return 10;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        public MyHolder(View itemView) {
            super(itemView);
        }
    }

}
