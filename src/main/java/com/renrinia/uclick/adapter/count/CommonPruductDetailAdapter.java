/*
 * Shows product detail cards with an image, price, wish count, alias and name. Rows stay empty
 * until updateData supplies the list and the file-service base. Taps go through one shared
 * onClick, which reads the row position from the item view's tag and passes the matching
 * DetailsBean to the listener, if one is set.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.CommonProductDetailBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CommonPruductDetailAdapter extends RecyclerView.Adapter<CommonPruductDetailAdapter.DetailHolder> implements View.OnClickListener{

    Context cContext;
    String fileService = null;
    /**
     * Raw list whose items are cast to DetailsBean when read; it starts empty.
     */
    List displayArray;

    public CommonPruductDetailAdapter(Context context){
        cContext = context;
        displayArray = new ArrayList();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored; otherwise the caller's list replaces the current one by reference,
     * so later changes to it are seen here.
     */
    public void updateData(String file,List<CommonProductDetailBean.DetailsBean> updateInfo){
        if (updateInfo == null){
            return;
        }
        displayArray = updateInfo;
        fileService = file;
        notifyDataSetChanged();
    }

    private OnRecyclerViewItemClickListener onItemClickListener = null;
    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CommonProductDetailBean.DetailsBean data);
    }
    //setter
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commonproduct_detail,parent, false);
        DetailHolder holder= new DetailHolder(view);
        // The adapter itself is the click handler for every row, so onClick needs the tag set in
        // onBindViewHolder to know which row was tapped.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position as a String, for example "3", and it is parsed back to index
        // displayArray.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            int position = Integer.parseInt((String)v.getTag());
            CommonProductDetailBean.DetailsBean dd = (CommonProductDetailBean.DetailsBean)displayArray.get(position);
            onItemClickListener.onItemClick(v,dd);
        }
    }

    @Override
    public void onBindViewHolder(final DetailHolder holder, int position) {
        // The tag is written for every row, so a listener set later can still find the item in onClick.
        if (holder!=null){
            holder.itemView.setTag(position+"");
        }
        CommonProductDetailBean.DetailsBean bean = (CommonProductDetailBean.DetailsBean)displayArray.get(position);
        String weedfis = bean.getWeedfis();
        // Built as fileService + "/600x600s/" + the bean's image id; fileService stays null until
        // updateData has run.
        String url = fileService + "/600x600s/" + weedfis;

        holder.iv_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //Glide 加载图片简单用法
        Glide.with(cContext).load(url)
                .placeholder(R.drawable.selectshop)
                .thumbnail( 0.1f )
                .centerCrop()
                .into(holder.iv_imageView);

        // The price is prefixed with the yuan sign, and the wish count is followed by the text for
        // "people saved".
        holder.tv_price.setText("￥"+bean.getClassDetailPrice());
        holder.tv_fav.setText(bean.getWishAmount()+"人收藏");
        holder.tv_title.setText(bean.getClassDetailAlias());
        holder.tv_subtitle.setText(bean.getClassDetailName());
    }

    @Override
    public int getItemCount() {
        return displayArray.size();
    }

    class DetailHolder extends RecyclerView.ViewHolder{
        ImageView iv_imageView;
        TextView tv_price;
        TextView tv_fav;
        TextView tv_title;
        TextView tv_subtitle;

        public DetailHolder(View itemView) {
            super(itemView);
            iv_imageView = (ImageView)itemView.findViewById(R.id.iv_imageview);
            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            tv_fav = (TextView)itemView.findViewById(R.id.tv_fav);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_subtitle = (TextView)itemView.findViewById(R.id.tv_subtitle);
        }
    }

}
