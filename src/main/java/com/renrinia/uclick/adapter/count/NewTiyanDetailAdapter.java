/*
 * Shows detail rows, each a title over collapsible body text, from a raw list that may mix three
 * bean types. Bind checks each element's class and reads getTitle and getText from whichever of
 * NewTiyanDetailBean.ItemsBean, ExpTyDetailBean.ItemsBean or ExpOrderInfo.ItemsBean it is. One
 * adapter can therefore serve three kinds of detail page through the shared
 * item_product_detail_msg layout.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.CollapsibleTextView;
import com.renrinia.uclick.domain.ExpOrderInfo;
import com.renrinia.uclick.domain.ExpTyDetailBean;
import com.renrinia.uclick.domain.NewTiyanDetailBean;

import java.util.List;

public class NewTiyanDetailAdapter extends RecyclerView.Adapter<NewTiyanDetailAdapter.DetailMsgHolder> {
    public Context mContext;
    /**
     * Left untyped so it can hold any of the three item bean types; getItemCount requires it to be
     * non-null.
     */
    public List displayArray;
    public NewTiyanDetailAdapter(Context context, List items) {
        this.mContext=context;
        this.displayArray=items;
    }

    @Override
    public DetailMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LinearLayout.inflate(mContext, R.layout.item_product_detail_msg,null);
        return new DetailMsgHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailMsgHolder holder, int position) {
        // An element of any other type leaves the holder untouched, so a recycled row would keep
        // the text of its earlier position.
        Object info = displayArray.get(position);
        if (info instanceof NewTiyanDetailBean.ItemsBean){
            NewTiyanDetailBean.ItemsBean itemsBean= (NewTiyanDetailBean.ItemsBean) info;
            holder. tv_title.setText(itemsBean.getTitle());

            // The body goes through CollapsibleTextView.setDesc rather than setText, with a normal
            // buffer type.
            holder.tv_subtitle.setDesc(itemsBean.getText(), TextView.BufferType.NORMAL);
        }else if (info instanceof ExpTyDetailBean.ItemsBean){
            ExpTyDetailBean.ItemsBean itemsBean= (ExpTyDetailBean.ItemsBean) info;
            holder. tv_title.setText(itemsBean.getTitle());
            holder.tv_subtitle.setDesc(itemsBean.getText(), TextView.BufferType.NORMAL);
        }else if (info instanceof ExpOrderInfo.ItemsBean){
            ExpOrderInfo.ItemsBean itemsBean= (ExpOrderInfo.ItemsBean) info;
            holder. tv_title.setText(itemsBean.getTitle());
            holder.tv_subtitle.setDesc(itemsBean.getText(), TextView.BufferType.NORMAL);
        }
    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    public class DetailMsgHolder extends RecyclerView.ViewHolder{

        private TextView tv_title;
        private CollapsibleTextView tv_subtitle;

        public DetailMsgHolder(View itemView) {
            super(itemView);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_subtitle=(CollapsibleTextView)itemView.findViewById(R.id.tv_subtitle);
        }
    }
}
