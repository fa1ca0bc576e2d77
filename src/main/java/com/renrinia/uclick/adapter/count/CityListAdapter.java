/*
 * Lists city names from RecommendVO.CityInfosBean entries, one row each, and reports a tapped
 * row's position to a single optional OnItemClickListener.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.RecommendVO;

import java.util.List;

/**
 * 城市列表适配器
 */

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityListHolder> {

    Context mContext;
    /**
     * The caller's list, used directly for both the count and the names.
     */
    List<RecommendVO.CityInfosBean> mList;

    public CityListAdapter(Context context,List<RecommendVO.CityInfosBean> cityInfosBeen) {

        this.mContext = context;
        this.mList = cityInfosBeen;
    }

    @Override
    public CityListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city_name, parent, false);
        return new CityListHolder(view);
    }

    @Override
    public void onBindViewHolder(CityListHolder holder, final int position) {

        holder.mCity_name.setText(mList.get(position).name);
        holder.mRL_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // taps, and with no listener set a tap does nothing.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.OnItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }



    public class CityListHolder extends RecyclerView.ViewHolder {

        private final TextView mCity_name;
        private final RelativeLayout mRL_city;

        public CityListHolder(View itemView) {
            super(itemView);

            mCity_name = (TextView) itemView.findViewById(R.id.city_name);
            mRL_city = (RelativeLayout) itemView.findViewById(R.id.RL_city);
        }
    }

    /**
     * Only one listener is kept; each call to setOnItemClickListener replaces the previous one.
     */
    OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void OnItemClick(int position);
    }

}
