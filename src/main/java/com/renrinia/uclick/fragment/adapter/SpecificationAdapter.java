/*
 * Shows the specification options for one product, each as a row with a name and a price. Tapping
 * a row passes the whole SpecInfosBean for that row to the registered listener, so the listener
 * gets both name and price without another lookup. Clicks go through CustomClickListener, whose
 * onSingleClick is the callback used here instead of onClick.
 */
package com.renrinia.uclick.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.CustomClickListener;
import com.renrinia.uclick.domain.SpecificationVo;

import java.util.List;

public class SpecificationAdapter extends RecyclerView.Adapter<SpecificationAdapter.SpecificationHolder> {

    private Context mContext;
    /**
     * Backing list used both for the row count and for the lookup at click time. Positions index
     * straight into it.
     */
    private List<SpecificationVo.SpecInfosBean> mSpecInfos;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(SpecificationVo.SpecInfosBean mSpecInfosBean);
    }

    public SpecificationAdapter(Context context, List<SpecificationVo.SpecInfosBean> specInfos) {
        mContext = context;
        this.mSpecInfos = specInfos;
    }

    @Override
    public SpecificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecificationHolder(LayoutInflater.from(mContext).inflate(R.layout.item_specitication, parent, false));
    }

    @Override
    public void onBindViewHolder(SpecificationHolder holder, final int position) {
        // The price is shown after the currency sign and a space; for example, a price of 12.5
        // shows as "¥ 12.5".
        holder.mMoney.setText("¥ " + mSpecInfos.get(position).price);
        holder.mSpectition.setText(mSpecInfos.get(position).specName);
        holder.mItem_click.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // The bean is read from the list by the captured bind position when the tap
                // happens. The listener is not null-checked, so it must be set before any row can
                // be tapped.
                mOnItemClickListener.onItemClick(mSpecInfos.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSpecInfos.size();
    }

    class SpecificationHolder extends RecyclerView.ViewHolder {
        /**
         * Clickable container for the whole row. The tap target is the row, not the title or price
         * text.
         */
        private RelativeLayout mItem_click;
        private TextView mSpectition;   //标题
        private TextView mAdd;          //立即添加
        private TextView mMoney;

        public SpecificationHolder(View itemView) {
            super(itemView);
            mItem_click = (RelativeLayout) itemView.findViewById(R.id.item_Click);
            mSpectition = (TextView) itemView.findViewById(R.id.spectition);
            mAdd = (TextView) itemView.findViewById(R.id.add);
            mMoney = (TextView) itemView.findViewById(R.id.money);
        }
    }
}
