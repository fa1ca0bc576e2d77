/*
 * Binds the rows of the "my works" page. Each row shows a total price and up to three lines of
 * material text built from the item's material groups, plus two buttons. Either button writes
 * "GIVE_FRIEND" or "GIVE_MYSELF" into the item's way field and posts that same ListMyWorks object
 * on the default EventBus, so a subscriber elsewhere acts on the way value. loadMore appends a
 * page to the backing list and redraws every row.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ListMyWorks;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Function: 我的作品页
 */
public class MyproductionAdapter extends RecyclerView.Adapter<MyproductionAdapter.MyProducHolder> {
    Context context;
    List<ListMyWorks> list;

    public MyproductionAdapter(Context context, List<ListMyWorks> listMyWorks) {
        this.context = context;
        list = listMyWorks;
    }
    /**
     * Appends to the very list object passed to the constructor, so the caller's list grows too,
     * then refreshes every row.
     */
    public void loadMore(List<ListMyWorks> loadMordlist){
        list.addAll(loadMordlist);
        notifyDataSetChanged();
    }

    @Override
    public MyProducHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyProducHolder(LayoutInflater.from(context).inflate(R.layout.item_my_production,null));
    }

    @Override
    public void onBindViewHolder(MyProducHolder holder, final int position) {
        holder.tv_mp_money.setText("总价:¥ "+list.get(position).price);
        ListMyWorks listMyWorks = list.get(position);
        String tradeId = listMyWorks.tradeId;
        // Cleared first so a recycled row with fewer than three material groups shows no stale
        // line.
        holder.tv_mp_zx.setText("");
        holder.tv_mp_sg.setText("");
        holder.tv_mp_gw.setText("");

        // Group 0 goes to tv_mp_zx and group 1 to tv_mp_sg, while every group from index 2 on
        // overwrites tv_mp_gw; with four groups, tv_mp_gw ends up showing group 3.
        for (int i=0;i<listMyWorks.tradeMaterials.size();i++){
            String text = getText(listMyWorks.tradeMaterials.get(i));
            if (i==0){
                holder.tv_mp_zx.setText(text);
            }else if (i==1){
                holder.tv_mp_sg.setText(text);
            }else {
                holder.tv_mp_gw.setText(text);
            }
        }

        if (onSelecltSrc!=null){
            holder.iv_my_yog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // The bean at the bind-time position is changed in place before it is posted, so its way
        // value stays set in the list after the event.
        holder.bt_mp_frad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.get(position).way="GIVE_FRIEND";
                EventBus.getDefault().post(list.get(position));
            }
        });
        holder.bt_mp_self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.get(position).way="GIVE_MYSELF";
                EventBus.getDefault().post(list.get(position));
            }
        });
        holder.ll_my_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {


                // Returning true marks the long press as handled, so no click follows it.
                return true;
            }
        });

    }

    /**
     * Joins each material as its name, "*", its amount and a space; materials "A" with amount 2
     * and "B" with amount 1 give "A*2 B*1 ", and an empty group gives "".
     */
    public String getText(List<ListMyWorks.TradeMaterials> tradeMaterials){
        StringBuffer sb=new StringBuffer();
        for (ListMyWorks.TradeMaterials tm:tradeMaterials){
            sb.append(tm.materialName).append("*").append(tm.amount+" ");
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since its size is read directly.
        return list.size();
    }
    class MyProducHolder extends RecyclerView.ViewHolder{

        public ImageView iv_my_yog;
        public TextView tv_mp_money;
        public TextView tv_mp_name;
        public TextView tv_mp_zx;
        public TextView tv_mp_sg;
        public TextView tv_mp_gw;
        public Button bt_mp_frad;
        public Button bt_mp_self;
        public RelativeLayout ll_my_item;

        public MyProducHolder(View itemView) {
            super(itemView);
            iv_my_yog = (ImageView) itemView.findViewById(R.id.iv_my_yog);
            tv_mp_money = (TextView) itemView.findViewById(R.id.tv_mp_money);
            tv_mp_name = (TextView) itemView.findViewById(R.id.tv_mp_name);
            tv_mp_zx = (TextView) itemView.findViewById(R.id.tv_mp_zx);
            tv_mp_sg = (TextView) itemView.findViewById(R.id.tv_mp_sg);
            tv_mp_gw = (TextView) itemView.findViewById(R.id.tv_mp_gw);
            bt_mp_frad = (Button) itemView.findViewById(R.id.bt_mp_frad);
            bt_mp_self = (Button) itemView.findViewById(R.id.bt_mp_self);
            ll_my_item = (RelativeLayout) itemView.findViewById(R.id.ll_my_item);
        }
    }
    /**
     * Set through setOnSelectSrc; bind checks it for null before attaching a click listener to
     * iv_my_yog.
     */
    OnSelecltSrc onSelecltSrc;
    public  void setOnSelectSrc(OnSelecltSrc onSelectSrc){
        this.onSelecltSrc=onSelectSrc;
    }
    /**
     * Two callbacks, each taking a material picture string.
     */
    public interface OnSelecltSrc{
        void onSetPhoto(String materialHdPic);
        void onSetCamera(String materialHdPic);
    }
}
