/*
 * Lists the names in a WbSeek2VO search result as one tappable title per entry. The tapped
 * SeachDataBean goes to the listener registered through setOnItemSeekNameListener. A null or empty
 * seachData list yields zero rows.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.myweibo.WbSeek2VO;

public class SeekProductAdapter extends RecyclerView.Adapter<SeekProductAdapter.ProductHolder> {
    private Context context;
    private WbSeek2VO wbSeek2VO;
    private SeekProductAdapter.OnItemSeekNameListener mOnItemSeekNameListener;

    public SeekProductAdapter(Context context, WbSeek2VO wbSeek2VO) {
        this.context = context;
        this.wbSeek2VO = wbSeek2VO;
    }
    public void setOnItemSeekNameListener(OnItemSeekNameListener onItemSeekNameListener) {
        this.mOnItemSeekNameListener = onItemSeekNameListener;
    }
    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // View.inflate with a null parent gives the row no parent layout params, so the root
        // attributes of wb_product_item are not applied by this inflate.
        return new ProductHolder(View.inflate(context,R.layout.wb_product_item,null));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder viewHolder, final int position) {
        viewHolder.title.setText(wbSeek2VO.seachData.get(position).name);
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before any title
                // can be tapped.
                mOnItemSeekNameListener.itemSeekNameClick(wbSeek2VO.seachData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and an empty list both give 0 rows, so onBindViewHolder never reads a missing list;
        // a list of 5 gives 5.
        if (wbSeek2VO.seachData == null || !(wbSeek2VO.seachData.size() > 0)){
            return 0;
        }
        return wbSeek2VO.seachData.size();
    }

     class ProductHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.body);
        }
    }
    /**
     * Receives the search entry the user tapped; WbAddLabelAdapter.addDragView takes the same bean
     * type.
     */
    public interface OnItemSeekNameListener{
        void itemSeekNameClick(WbSeek2VO.SeachDataBean bean);
    }
}
