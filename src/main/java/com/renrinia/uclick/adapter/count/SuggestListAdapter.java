/*
 * Fills a product list in one of two modes: DIY goods from a plain list, or general goods from a
 * home-page bean whose image type picks the row layout. The mode depends on which of diyGoodsInfo
 * and generalGoodsInfo is non-null. DIY wins whenever its list is set, because nothing here clears
 * it. getItemViewType, getItemCount and onBindViewHolder all repeat that same check. Taps on the
 * image or the heart go to the registered listener along with the bean at the row's position.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.SuggestBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class SuggestListAdapter extends RecyclerView.Adapter<SuggestListAdapter.ListHolder> {


    private List<SuggestBean.DiyGoodsInfosBean> diyGoodsInfo;
    private SuggestBean.HomePageInfosBean generalGoodsInfo;
    Context mContext;
    /**
     * View type codes; onCreateViewHolder maps each one to its row layout.
     */
    private final int LIST_HORIZONTAL = 1001;
    private final int LIST_lONG = 1002;
    private final int LIST_MEDIUMlONG = 1003;
    private final int LIST_SQUARE = 1004;
    private String fileService;

    public SuggestListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        //1.先判断是不是diy
        if (diyGoodsInfo != null) {
            // The type depends only on adapter state, not on position, so every row in DIY mode
            // uses the horizontal layout.
            return LIST_HORIZONTAL;
        } else if (generalGoodsInfo != null) {
            //如果是普通的列表：按图片类型选择布局，其他类型用横向布局
            String type = generalGoodsInfo.getImageType();
            // compareTo == 0 is an exact, case-sensitive match, so "long" or any other value falls
            // through to the horizontal layout.
            if (type.compareTo("LONG") == 0) {
                return LIST_lONG;
            } else if (type.compareTo("MEDIUMLONG") == 0) {
                return LIST_MEDIUMlONG;
            } else if (type.compareTo("SQUARE") == 0) {
                return LIST_SQUARE;
            }
        }

        return LIST_HORIZONTAL;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row layout is bound through the same ListHolder, so each layout must contain the
        // five view ids it looks up.
        if (viewType == LIST_HORIZONTAL) {
            View itemView = LinearLayout.inflate(mContext, R.layout.item_list_horizontal, null);
            ListHolder holder = new ListHolder(itemView);
            return holder;
        } else if (viewType == LIST_lONG) {
            View itemView = LinearLayout.inflate(mContext, R.layout.item_list_long, null);
            ListHolder holder = new ListHolder(itemView);
            return holder;
        } else if (viewType == LIST_MEDIUMlONG) {
            View itemView = LinearLayout.inflate(mContext, R.layout.item_list_mediumiong, null);
            ListHolder holder = new ListHolder(itemView);
            return holder;
        } else if (viewType == LIST_SQUARE) {
            View itemView = LinearLayout.inflate(mContext, R.layout.item_list_square, null);
            ListHolder holder = new ListHolder(itemView);
            return holder;
        }
        return null;
    }

    /*---------------------------------------对外的接口---------------------------------------------*/
    public interface OnRecyclerViewItemClickListener {
        void onItemDiyFavClick(View view, SuggestBean.DiyGoodsInfosBean beans);

        void onItemDiyClick(View view, SuggestBean.DiyGoodsInfosBean beans);

        void onItemGeneralClick(View view, SuggestBean.HomePageInfosBean.GeneralInfosBean beans);
    }

    /**
     * Stays null until setOnItemClickListener is called; the click handlers below call it without
     * a check, so it must be set before a row is tapped.
     */
    private OnRecyclerViewItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    @Override
    public void onBindViewHolder(ListHolder holder, final int position) {
        //点击图片
        holder.mIvHomeSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //diy的
                if (diyGoodsInfo != null) {
                    SuggestBean.DiyGoodsInfosBean infosBean = diyGoodsInfo.get(position);
                    onItemClickListener.onItemDiyClick(v, infosBean);
                }
                //普通的
                if (diyGoodsInfo == null && generalGoodsInfo != null) {
                    SuggestBean.HomePageInfosBean.GeneralInfosBean info = generalGoodsInfo.getGeneralInfos().get(position);
                    onItemClickListener.onItemGeneralClick(v, info);
                }
            }
        });
        //点击心愿
        holder.mIvHomeHreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //diy的
                if (diyGoodsInfo != null) {
                    SuggestBean.DiyGoodsInfosBean infosBean = diyGoodsInfo.get(position);
                    onItemClickListener.onItemDiyFavClick(v, infosBean);
                }
            }
        });

        //绑定数据：分开绑定
        //1、自定义diy
        if (diyGoodsInfo != null) {
            SuggestBean.DiyGoodsInfosBean info = diyGoodsInfo.get(position);
            String viewImage = fileService + "/600x600s/" + info.getWeedfis();
            // FIT_XY then stretches Glide's center-cropped bitmap to fill the view.
            holder.mIvHomeSrc.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext).load(viewImage).placeholder(R.drawable.waiting).thumbnail(0.1f).centerCrop().into(holder.mIvHomeSrc);
            //加载的部分
            holder.mHomeName.setText(info.getGoodsClass());
            // DIY rows show the goods class as the name and never show a price.
            holder.mPrice.setVisibility(View.GONE);
            //是否已加入心愿
            if (info.getIsWish().compareTo("false") == 0) {
                holder.mIvHomeHreat.setImageResource(R.drawable.hreat_white);
            } else {
                holder.mIvHomeHreat.setImageResource(R.drawable.hreat_blue);
            }
            // The count is wrapped in a font tag so that Html.fromHtml colours just the number;
            // for example, 12 shows as a coloured "12" followed by the text.
            String amount = "<font color='#0099da'>" + info.getWishAmount() + "</font>人添加到心愿";
            holder.mHomePerson.setText(Html.fromHtml(amount));
        }

        //2、普通商品
        if (diyGoodsInfo == null && generalGoodsInfo != null) {
            SuggestBean.HomePageInfosBean.GeneralInfosBean info = generalGoodsInfo.getGeneralInfos().get(position);
            String viewImage = fileService + "/600x600s/" + info.getHomeWeedfis();
            holder.mIvHomeSrc.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext).load(viewImage).placeholder(R.drawable.waiting).thumbnail(0.1f).centerCrop().into(holder.mIvHomeSrc);
            //加载的部分
            if (info.getPrice() != null) {
                String money = "￥" + info.getPrice();
                String aTrue = info.getClassDetailName();
                holder.mHomeName.setText(aTrue);
                holder.mPrice.setText(money);
                holder.mPrice.setVisibility(View.VISIBLE);
            } else {
                holder.mHomeName.setText(info.getClassDetailName());
                holder.mPrice.setVisibility(View.GONE);
            }
            int amountInt = info.getWishAmount();
            // A zero count clears the text rather than leaving an earlier row's count in a
            // recycled view.
            if (amountInt != 0) {
                String amount = "<font color='#0099da'>" + amountInt + "</font>人添加到心愿";
                holder.mHomePerson.setText(Html.fromHtml(amount));
            } else {
                holder.mHomePerson.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        //1.diy
        if (diyGoodsInfo != null) {
            return diyGoodsInfo.size();
        } else if (generalGoodsInfo != null) {
            return generalGoodsInfo.getGeneralInfos().size();
        }
        // If neither data set has been given, the list is empty.
        return 0;
    }

    class ListHolder extends RecyclerView.ViewHolder {
        public ImageView mIvHomeSrc;
        public ImageView mIvHomeHreat;
        public TextView mHomeName;
        public TextView mHomePerson;
        public TextView mPrice;

        public ListHolder(View itemView) {
            super(itemView);
            mIvHomeSrc = (ImageView) itemView.findViewById(R.id.iv_home);
            mIvHomeHreat = (ImageView) itemView.findViewById(R.id.iv_home_hreat);
            mHomeName = (TextView) itemView.findViewById(R.id.tv_home_name);
            mHomePerson = (TextView) itemView.findViewById(R.id.tv_home_person);
            mPrice = (TextView) itemView.findViewById(R.id.tv_home_price);
        }
    }

    /*---------------------------------------填充的数据---------------------------------------------*/
    public void displayWithDiyInfo(List<SuggestBean.DiyGoodsInfosBean> info, String passFileService) {
        // Setting this puts the adapter into DIY mode from then on, even if general data is set
        // later.
        diyGoodsInfo = info;
        fileService = passFileService;
        notifyDataSetChanged();
    }

    public void displayWithGeneralInfo(SuggestBean.HomePageInfosBean info, String passFileService) {
        // Takes effect only while no DIY list has been set.
        generalGoodsInfo = info;
        fileService = passFileService;
        notifyDataSetChanged();
    }

}
