/*
 * Lists DIY yoghurt types from a DiyTypeVO in a RecyclerView. Each picture is loaded with Glide
 * from the object's own fileService, alongside the name and starting price. A tap on the picture
 * hands that entry to the OnItemClickListener, which is attached during binding.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.DiyTypeVO;
import com.bumptech.glide.Glide;

public class DIYoghourtAdapter extends RecyclerView.Adapter<DIYoghourtAdapter.DIYoghourtHolder> {

    Context context;
    DiyTypeVO diyTypeVO;

    //定义接口---------------begin
    public interface OnItemClickListener {
        void onItemClick(DiyTypeVO.InfosBean data);
    }
    /**
     * Read in onBindViewHolder, so rows bound before setOnItemClickListener get no tap handler
     * until they are bound again.
     */
    OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener =listener;
    }
    //定义接口---------------end


    public DIYoghourtAdapter(Context context, DiyTypeVO diyTypeVO){
        this.context = context;
        this.diyTypeVO = diyTypeVO;
    }

    @Override
    public DIYoghourtHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_diy_yoghourt, parent, false);
        DIYoghourtHolder holder = new DIYoghourtHolder(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(DIYoghourtHolder holder, final int position) {
        //点击事件
        if(mOnItemClickListener !=null){
            // The tap indexes infos with the position captured at this bind.
            holder.iv_yoghourt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //此时使用接口的回调方法,将点击的这一条数据传递出去
                    mOnItemClickListener.onItemClick(diyTypeVO.infos.get(position));
                }
            });
        }

        // fileService "F" and weedfis "w.jpg" give "F/800x800s/w.jpg".
        String imaurl = diyTypeVO.fileService + "/800x800s/" + diyTypeVO.infos.get(position).weedfis;
        holder.tv_name.setText(diyTypeVO.infos.get(position).name);
        // A price of 12 shows as "¥12起".
        holder.tv_money.setText("¥" + diyTypeVO.infos.get(position).price + "起");
        // With thumbnail(0.1f), Glide first shows a tenth-size version of the same image, with the
        // waiting drawable before that.
        Glide.with(context)
                .load(imaurl)
                .placeholder(R.drawable.waiting)
                .thumbnail(0.1f)
                .centerCrop()
                .into(holder.iv_yoghourt);
    }

    @Override
    public int getItemCount() {
        // A null infos list throws here and in binding.
        return diyTypeVO.infos.size();
    }

    public class DIYoghourtHolder extends RecyclerView.ViewHolder {
        ImageView iv_yoghourt;
        TextView tv_money;
        TextView tv_name;
        public DIYoghourtHolder(View itemView) {
            super(itemView);
            iv_yoghourt = (ImageView) itemView.findViewById(R.id.iv_yoghourt);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }




}
