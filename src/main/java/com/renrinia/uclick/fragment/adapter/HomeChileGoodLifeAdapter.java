/*
 * Shows a list of category titles where exactly one title is highlighted at a time, starting with
 * the first. Selection is kept in a boolean list that runs parallel to goodsTypes by index. When a
 * title is tapped, the flags are reset, the tapped index is marked, every row is redrawn, and the
 * category's classId is passed to the registered listener.
 */
package com.renrinia.uclick.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.CityHomeGoodVo;

import java.util.ArrayList;
import java.util.List;

public class HomeChileGoodLifeAdapter extends RecyclerView.Adapter<HomeChileGoodLifeAdapter.HomeChileGoodLifeHolder> {

    private Context mContext;
    private List<CityHomeGoodVo.GeneralInfos> goodsTypes;
    /**
     * Selection flag for each row, matched to goodsTypes by index. It is filled once in the
     * constructor, and nothing in this class changes its size afterwards.
     */
    private List<Boolean> isClicks;

    public HomeChileGoodLifeAdapter(Context context,List<CityHomeGoodVo.GeneralInfos> goodsTypes) {
        mContext = context;
        this.goodsTypes = goodsTypes;
        isClicks = new ArrayList<>();
        // For three categories this yields [true, false, false]. An empty goodsTypes leaves the
        // list empty, so no row starts selected.
        for (int i = 0; i < goodsTypes.size(); i++) {
            if (i==0){
                isClicks.add(true);
            }else {
                isClicks.add(false);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String detailId);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public HomeChileGoodLifeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeChileGoodLifeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chile_good_life, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeChileGoodLifeHolder holder, final int position) {
        // Both branches set a color because recycled holders keep the color from the row they last
        // showed.
        if (isClicks.get(position)) {
            holder.mTitle.setTextColor(Color.parseColor("#419fe3"));
        } else {
            holder.mTitle.setTextColor(Color.parseColor("#444444"));
        }
        holder.mTitle.setText(goodsTypes.get(position).className);

        holder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes only while a listener is set. Without one, tapping leaves the
                // highlight and the colors as they are.
                if (mOnItemClickListener != null) {
                    for (int i = 0; i < isClicks.size(); i++) {
                        isClicks.set(i, false);
                    }
                    isClicks.set(position, true);
                    // A full rebind is needed so the previously highlighted title goes back to the
                    // default color, not just the tapped row.
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(goodsTypes.get(position).classId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsTypes.size();
    }

    class HomeChileGoodLifeHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;

        public HomeChileGoodLifeHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
