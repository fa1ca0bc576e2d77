/*
 * Shows wish-list goods as cards, each with a product image loaded by Glide, the product name, a
 * coloured count of people who added it and a heart icon. The constructor takes the first list,
 * and setDisplayView later swaps in the list and the image-server prefix from a FavoriteBean and
 * redraws every row. Bind reads the item at each position, builds its image URL from the prefix,
 * and wires the image and the heart to the registered listener, whose callbacks receive the tapped
 * bean.
 */
package com.renrinia.uclick.adapter.count;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.FavoriteBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class HreatDIYAdapter extends RecyclerView.Adapter<HreatDIYAdapter.DIYViewHolder> {
    private List<FavoriteBean.WishInfosBean> wishInfos;
    private String fileService;
    private final int mScreenWidth;
    Context mContext;
    /**
     * Callbacks for a tap on the card image (onItemClick) and on the heart icon (onItemClickFav);
     * each receives the bean of the tapped row.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view , FavoriteBean.WishInfosBean bean);
        void onItemClickFav(View view , FavoriteBean.WishInfosBean bean);
    }
    private OnRecyclerViewItemClickListener onItemClickListener = null;
    /**
     * The context is cast to Activity to read the display metrics, so passing any other kind of
     * Context throws ClassCastException.
     */
    public HreatDIYAdapter(Context context, List wishList) {
        this.mContext=context;
        DisplayMetrics metrics=new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mScreenWidth=metrics.widthPixels;
        this.wishInfos=wishList;
        // Stays empty until setDisplayView runs, so image URLs built before then begin with
        // "/600x600s/".
        this.fileService="";
    }

    @Override
    public HreatDIYAdapter.DIYViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LinearLayout.inflate(mContext, R.layout.item_home_diy,null);
        return new HreatDIYAdapter.DIYViewHolder(view);
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    @Override
    public void onBindViewHolder(final DIYViewHolder holder, final int position) {

        // Position tags are set only when a listener has been registered.
        if (holder != null && onItemClickListener != null) {
            holder.mRl.setTag(position+"");
            holder.mIvHomeHreat.setTag(position+"");
        }
        // Both handlers look up wishInfos at click time with the position captured at bind time,
        // so they read whatever list setDisplayView last installed.
        holder.mIvHomeHreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteBean.WishInfosBean wishInfosBean = wishInfos.get(position);
                onItemClickListener.onItemClickFav(v,wishInfosBean);
            }
        });
        holder.mIvHomeSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteBean.WishInfosBean wishInfosBean = wishInfos.get(position);
                onItemClickListener.onItemClick(v,wishInfosBean);
            }
        });
        FavoriteBean.WishInfosBean wishInfosBean = wishInfos.get(position);
        // A prefix P and weedfis value W give the URL P + "/600x600s/" + W.
        String url1= fileService+"/600x600s/"+wishInfosBean.getWeedfis();
        holder.mIvHomeSrc.setScaleType(ImageView.ScaleType.FIT_XY);
        // Glide shows the waiting drawable until loading ends, draws a tenth-size thumbnail first
        // and center-crops the final image into the view.
        Glide.with(mContext).load(url1).placeholder(R.drawable.waiting)
                .thumbnail(0.1f)
                 .centerCrop()
                .into(  holder.mIvHomeSrc);
        String wishAmount = wishInfosBean.getWishAmount();
        // A null amount is shown as 0, and the number is wrapped in a font tag so that
        // Html.fromHtml renders it blue before the fixed suffix text.
        String wishNum="<font color='#0099da'>"+(wishAmount==null?"0":wishAmount)+"</font>人添加到心愿";
        holder.mHomePerson.setText(Html.fromHtml(wishNum));
        holder.mHomeName.setText(wishInfosBean.getGoodsName());
        // Set again on every bind, so a recycled row always shows the blue heart.
        holder.mIvHomeHreat.setImageResource(R.drawable.hreat_blue);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn before data arrives.
        return wishInfos!=null?wishInfos.size():0;
    }

    public  void setDisplayView(FavoriteBean favoriteBean) {
        // A null bean is ignored and the current list and prefix stay in place.
        if (null != favoriteBean) {
            wishInfos = favoriteBean.getWishInfos();
            this.fileService = favoriteBean.getFileService();
             notifyDataSetChanged();
        }

    }
    class DIYViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout mRl;
        public ImageView mIvHomeSrc;
        public TextView mHomeName;
        public TextView mHomePerson;
        public ImageView mIvHomeHreat;

        public DIYViewHolder(View itemView) {
            super(itemView);
            this.mRl=(RelativeLayout)itemView.findViewById(R.id.iv_home_select);
            this.mIvHomeSrc=(ImageView)itemView.findViewById(R.id.iv_home);
            this.mIvHomeHreat=(ImageView)itemView.findViewById(R.id.iv_home_hreat);
            this.mHomeName=(TextView)itemView.findViewById(R.id.tv_home_name);
            this.mHomePerson=(TextView)itemView.findViewById(R.id.tv_home_person);


        }
    }

}
