/*
 * Fills one horizontal strip of home-page cards from either a DIY goods list or one goods-class
 * group's general entries; each card has an image, a name, a wish count and a heart icon. The
 * parent list adapter creates it, sets a click listener, then calls one of the two display
 * methods. Each display method stores the data plus the file-service base URL and then refreshes.
 * Binding, item count and click routing all check the DIY list first and the general group second,
 * so whichever source is set decides the row contents. Clicks on the image or the heart go to the
 * listener with the matching bean.
 */
package com.renrinia.uclick.adapter;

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
import com.renrinia.uclick.domain.CoverBean;
import com.renrinia.uclick.domain.CoverBean.DiyGoodsInfosBean;
import com.renrinia.uclick.domain.CoverBean.GoodsClassInfosBean.GeneralInfosBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 首页 Diy和通用分类图片区域适配器
 */
public class HomeDIYAdapter extends RecyclerView.Adapter<HomeDIYAdapter.DIYViewHolder> {

    /**
     * Must be an Activity, because the constructor casts it to read display metrics.
     */
    Context mContext;
    /**
     * Screen width in pixels, read once at construction.
     */
    private final int mScreenWidth;
    /**
     * DIY source; when set, it takes precedence over generalGoodsInfo for binding and counting.
     */
    private List<CoverBean.DiyGoodsInfosBean> diyGoodsInfo;
    private OnRecyclerViewItemClickListener onItemClickListener = null;
    /**
     * General source; its getGeneralInfos() list supplies the rows when no DIY list is set.
     */
    private CoverBean.GoodsClassInfosBean generalGoodsInfo;
    /**
     * Base URL put in front of each image key; both display methods set it together with the data.
     */
    private String fileService;

    /**
     * The info argument is not stored, and data arrives later through displayWithDiyInfo or
     * displayWithGoodsInfo. Passing a context that is not an Activity throws ClassCastException at
     * the cast below.
     */
    public HomeDIYAdapter(Context mContext, List info) {
        this.mContext = mContext;
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);//得到屏幕的宽高
        mScreenWidth = outMetrics.widthPixels;
    }

    @Override
    public DIYViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView does not apply the item root's layout
        // params.
        View inflate = LinearLayout.inflate(mContext, R.layout.item_home_diy, null);
        DIYViewHolder holder = new DIYViewHolder(inflate);
        return holder;
    }

    //外部实现监听
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The click listeners capture the position passed here, so a click reports the bean that was
     * at that position when the row was last bound.
     */
    @Override
    public void onBindViewHolder(final DIYViewHolder holder, final int position) {
        // 图片点击事件 给实现者传递一个加载者
        holder.mIvHomeSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two checks are independent, so if both sources are set, one click reports to
                // both callbacks.
                if (diyGoodsInfo != null) {
                    DiyGoodsInfosBean bean = diyGoodsInfo.get(position);
                    onItemClickListener.onItemDiyClick(v,bean);
                }

                if (generalGoodsInfo != null) {
                    CoverBean.GoodsClassInfosBean.GeneralInfosBean bean = generalGoodsInfo.getGeneralInfos().get(position);
                    onItemClickListener.onItemGeneralClick(v,bean);
                }
            }
        });
        //Favorite点击事件
        holder.mIvHomeHreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (diyGoodsInfo != null) {
                    DiyGoodsInfosBean bean = diyGoodsInfo.get(position);
                    onItemClickListener.onItemDiyFavClick(v,bean);
                }

                if (generalGoodsInfo != null) {
                    GeneralInfosBean bean = generalGoodsInfo.getGeneralInfos().get(position);
                    onItemClickListener.onItemGeneralFavClick(v,bean);
                }
            }
        });

        //Diy显示逻辑
        if (diyGoodsInfo != null) {
            DiyGoodsInfosBean bean = diyGoodsInfo.get(position);

            // The image URL is the file service, a fixed 600x600s size segment, then the bean's
            // image key; for example, base B and key K give B/600x600s/K.
            String mUrl = fileService + "/600x600s/" + bean.getWeedfis();
            holder.mIvHomeSrc.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide shows the waiting drawable until the image loads and first shows a copy at 10%
            // size; centerCrop decides the final cropping.
            Glide.with(mContext).load(mUrl).placeholder(R.drawable.waiting)
                    .thumbnail(0.1f).centerCrop().into(holder.mIvHomeSrc);//使用缩略图

            // The wish count is wrapped in a font tag so that Html.fromHtml colours only the
            // number.
            String mConText = "<font color='#0099da'>" + bean.getWishAmount() + "</font>人添加到心愿";
            holder.mHomePerson.setText(Html.fromHtml(mConText));//添加到心愿人数
            holder.mHomeName.setText(bean.getGoodsClass());//商品名字
            // Only the exact string "false" gives the white heart; any other value shows the blue
            // heart.
            if (bean.getIsWish().compareTo("false") == 0) { //在心愿区域查询不到改商品添加状态
                holder.mIvHomeHreat.setImageResource(R.drawable.hreat_white);
            } else {
                holder.mIvHomeHreat.setImageResource(R.drawable.hreat_blue);
            }
        } else if (generalGoodsInfo != null) { //显示逻辑

            GeneralInfosBean bean = generalGoodsInfo.getGeneralInfos().get(position);

            String mUrl = fileService + "/600x600s/" + bean.getWeedfis();
            holder.mIvHomeSrc.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext).load(mUrl).placeholder(R.drawable.waiting)
                    .thumbnail(0.1f).centerCrop().into(holder.mIvHomeSrc);//使用缩略图

            String mConText = "<font color='#0099da'>" + bean.getWishAmount() + "</font>人添加到心愿";
            holder.mHomePerson.setText(Html.fromHtml(mConText));//添加到心愿人数
            holder.mHomeName.setText(bean.getClassName());// 心愿列表名字

            // The check below sets the icon again, so the final icon follows getIsWish() the same
            // way as in the DIY branch.
            holder.mIvHomeHreat.setImageResource(R.drawable.hreat_blue);
            if (bean.getIsWish().compareTo("false") == 0) { //在心愿区域查询不到改商品添加状态
                holder.mIvHomeHreat.setImageResource(R.drawable.hreat_white);
            } else {
                holder.mIvHomeHreat.setImageResource(R.drawable.hreat_blue);
            }
        }
    }

    /**
     * Uses the same priority as binding: the DIY list size, else the general entry count, else 0
     * before any data is set.
     */
    @Override
    public int getItemCount() {
        if (diyGoodsInfo != null) {
            return diyGoodsInfo.size();
        } else if (generalGoodsInfo != null) {
            return generalGoodsInfo.getGeneralInfos().size();

        }
        return 0;
    }

    /**
     * Looks up the card's child views once per inflated item, so binding does not repeat the
     * lookups.
     */
    class DIYViewHolder extends RecyclerView.ViewHolder {
         public RelativeLayout mRl;
         public ImageView mIvHomeSrc;
         public ImageView mIvHomeHreat;
         public TextView mHomeName;
         public TextView mHomePerson;


        public DIYViewHolder(View itemView) {
            super(itemView);
            // Looked up but not used by this adapter's binding.
            mRl = (RelativeLayout) itemView.findViewById(R.id.iv_home_select);//选中状态
            mIvHomeSrc = (ImageView) itemView.findViewById(R.id.iv_home);//图片
            mIvHomeHreat = (ImageView) itemView.findViewById(R.id.iv_home_hreat);//心愿添加状态
            mHomeName = (TextView) itemView.findViewById(R.id.tv_home_name);//商品名字
            mHomePerson = (TextView) itemView.findViewById(R.id.tv_home_person);//添加到心愿人数

        }
    }

    /**
     * 点击事件接口(外部实现)
     */
    public interface OnRecyclerViewItemClickListener {
         /**
          * HomeListAdapter implements these and forwards each callback to its own listener, which
          * has the same four methods.
          */
         void onItemDiyClick(View mView, DiyGoodsInfosBean mBean);
         void onItemDiyFavClick(View mView, DiyGoodsInfosBean bean);
        void onItemGeneralClick(View mView, CoverBean.GoodsClassInfosBean.GeneralInfosBean bean);
        void onItemGeneralFavClick(View v, GeneralInfosBean bean);

    }

    /**
     * Replaces the DIY source and redraws all rows; generalGoodsInfo is left as it was.
     */
    public void displayWithDiyInfo(List<CoverBean.DiyGoodsInfosBean> diy, String fileServicePath) {
        this.diyGoodsInfo = diy;
        this.fileService = fileServicePath;
        notifyDataSetChanged();
    }
    /**
     * Replaces the general source; if a DIY list was set earlier, it still wins in binding and
     * counting.
     */
    public void displayWithGoodsInfo(CoverBean.GoodsClassInfosBean generalInfo, String fileServicePath) {
        this.generalGoodsInfo = generalInfo;
        this.fileService = fileServicePath;
        notifyDataSetChanged();
    }
}
