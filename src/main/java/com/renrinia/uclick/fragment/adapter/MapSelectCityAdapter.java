/*
 * Lists cities by name, adding the number of merchants in parentheses when a city has any. Tapping
 * a city tells the listener a single boolean: false when the city's name equals "北京" and true for
 * any other city. The tapped city's identity is not passed on, so the listener learns only which
 * of those two cases applies.
 */
package com.renrinia.uclick.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.CityHomeLocationVo;

import java.util.List;

public class MapSelectCityAdapter extends RecyclerView.Adapter<MapSelectCityAdapter.MapSelectCityHolder>{

    private Context mContext;
    private List<CityHomeLocationVo.CityInfosBean> mCityInfBeans;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        void itemOnClick(boolean isChoose);
    }

    public MapSelectCityAdapter(Context context, List<CityHomeLocationVo.CityInfosBean> mCityInfBeans){
        this.mContext = context;
        this.mCityInfBeans = mCityInfBeans;
    }

    @Override
    public MapSelectCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MapSelectCityHolder(LayoutInflater.from(mContext).inflate(R.layout.item_map_city,parent,false));
    }

    @Override
    public void onBindViewHolder(MapSelectCityHolder holder,final int position) {
        String cityName = mCityInfBeans.get(position).name;
        // For example, a city with four merchants shows its name followed by "(4)". A null or
        // empty merchant list shows the bare name.
        if(mCityInfBeans.get(position).allMerchantInfos!=null && mCityInfBeans.get(position).allMerchantInfos.size()>0 ){
            cityName = cityName + "("+mCityInfBeans.get(position).allMerchantInfos.size()+")";
        }
        holder.mCityName.setText(cityName);
        holder.mCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener call is not guarded, so setOnItemClickListener must be called
                // before any city can be tapped. The check matches the exact name string, not any
                // id.
                if("北京".equals(mCityInfBeans.get(position).name)){
                    mOnItemClickListener.itemOnClick(false);
                }else{
                    mOnItemClickListener.itemOnClick(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCityInfBeans.size();
    }

    class MapSelectCityHolder extends RecyclerView.ViewHolder{
        private TextView mCityName;

        public MapSelectCityHolder(View itemView) {
            super(itemView);
            mCityName = (TextView) itemView.findViewById(R.id.cityName);
        }
    }
}
