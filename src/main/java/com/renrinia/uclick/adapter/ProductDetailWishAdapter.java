/*
 * Binds product detail entries into cards. Each card has an image loaded by Glide, a name that is
 * prefixed by a styled price when the price is non-zero, and a wish count. The image server base
 * comes from fileService. The card layout comes from imageType and is chosen once per view holder
 * in onCreateViewHolder. The list is used as given, and row taps hand the bound DetailsBean to an
 * optional OnRecyclerViewItemClickListener.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ProductDetailBean;
import com.renrinia.uclick.util.LogUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class ProductDetailWishAdapter extends RecyclerView.Adapter<ProductDetailWishAdapter.DetailMsgHolder> {
    public Context mContext;
    public List<ProductDetailBean.DetailsBean> displayArray;
    /**
     * Base address put in front of each image path.
     */
    public String fileService;
    /**
     * Picks the card layout; the three-argument constructor leaves it null.
     */
    public String imageType;
    private OnRecyclerViewItemClickListener onItemClickListener = null;

    public ProductDetailWishAdapter(String file, Context context, List<ProductDetailBean.DetailsBean> info){
        mContext = context;
        fileService = file;
        // A null list leaves displayArray null, which getItemCount reports as zero rows.
        if (info != null)
            displayArray = info;
    }

    public ProductDetailWishAdapter(String type, String file, Context context, List<ProductDetailBean.DetailsBean> info){
        mContext = context;
        imageType = type;
        fileService = file;
        if (info != null)
            displayArray = info;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        onItemClickListener = listener;
    }


    @Override
    public DetailMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The long layout is the default, used for a null or unrecognized imageType; the branches
        // below inflate again for the four known values.
        View view = LinearLayout.inflate(mContext,R.layout.item_list_long,null);

        if ("MEDIUMLONG".equals(imageType)){
            view = LinearLayout.inflate(mContext,R.layout.item_list_mediumiong,null);
        }else if("LONG".equals(imageType)){
            view = LinearLayout.inflate(mContext,R.layout.item_list_long,null);
        }else if("HORIZONTAL".equals(imageType)){
            view = LinearLayout.inflate(mContext,R.layout.item_list_horizontal,null);
        }else if("SQUARE".equals(imageType)){
            view = LinearLayout.inflate(mContext,R.layout.item_list_square,null);
        }


        return new DetailMsgHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailMsgHolder holder, int position) {
        final ProductDetailBean.DetailsBean bean = displayArray.get(position);
        // For fileService "F" and weedfis "abc" this gives "F/600x600s/abc".
        String imagePath = fileService + "/" + "600x600s" + "/" + bean.getWeedfis();
        holder.iv_home.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext).load(imagePath)
                .placeholder(R.drawable.waiting)
                .centerCrop()
                .into(holder.iv_home);
        // 价格部分单独设置样式
        if (bean.getPrice() != 0){
            // The two trailing spaces separate price from name. If the price prints as 12, price
            // is "￥12  ", and the span covers those five characters, leaving the name unstyled.
            String price = "￥" + bean.getPrice() + "  ";
            String title = bean.getClassDetailName();
            SpannableStringBuilder styledText = new SpannableStringBuilder(price + title);
            LogUtil.d("jacky - styledText", styledText.toString());
            TextAppearanceSpan style = new TextAppearanceSpan(mContext, R.style.style_price);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the price style from spreading to text later inserted
            // at either edge of the price.
            styledText.setSpan(style, 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_home_name.setText(styledText);
        } else
            holder.tv_home_name.setText(bean.getClassDetailName());

        int number = bean.getWishAmount();

        // The count text is set only for a non-zero amount. A zero clears the view's current text.
        if (number != 0) {
            // Only the number gets the colour; Html.fromHtml turns the font tag into a colour span
            // before it reaches the TextView.
            String text = "<font color='#0099da'>" + number + "</font>人添加到心愿";
            holder.tv_home_person.setText(Html.fromHtml(text));
        } else {
            holder.tv_home_person.setText("");
        }
        // The heart icon is hidden on every row of this adapter.
        holder.iv_home_hreat.setVisibility(View.INVISIBLE);
        // The listener field is read at click time, so a listener set after binding still takes
        // effect. bean is captured per bind, so a recycled holder reports its latest item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (displayArray == null) ? 0 : displayArray.size();
    }


    /**
     * Holds view references looked up once per inflated card; the same IDs have to exist in all
     * four item layouts.
     */
    public class DetailMsgHolder extends RecyclerView.ViewHolder{

        private final ImageView iv_home;
        private final ImageView iv_home_hreat;
        private TextView tv_home_name;
        private TextView tv_home_person;

        public DetailMsgHolder(View itemView) {
            super(itemView);
            iv_home =  itemView.findViewById(R.id.iv_home);
            iv_home_hreat =  itemView.findViewById(R.id.iv_home_hreat);
            tv_home_name = itemView.findViewById(R.id.tv_home_name);
            tv_home_person = itemView.findViewById(R.id.tv_home_person);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ProductDetailBean.DetailsBean bean);
    }
}
