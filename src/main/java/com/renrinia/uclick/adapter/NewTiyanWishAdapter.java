/*
 * A RecyclerView adapter that shows recommendation rows from a list holding either of two
 * OthrerRecommendBean types. The row layout is chosen once per holder from imageType when the
 * holder is created. Binding builds an image URL from fileService and the bean's weedfis value and
 * loads it with Glide. The price is shown as a styled prefix before the name, and row clicks are
 * forwarded to the listener set through setOnItemClickListener.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ExpTyDetailBean;
import com.renrinia.uclick.domain.NewTiyanDetailBean;
import com.renrinia.uclick.util.LogUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewTiyanWishAdapter extends RecyclerView.Adapter<NewTiyanWishAdapter.DetailMsgHolder> {

    public Context mContext;
    public String fileService;
    /**
     * A raw List, read by position in onBindViewHolder; only elements of the two
     * OthrerRecommendBean types get bound, any other element type gets no binding.
     */
    public List displayArray;
    /**
     * Selects the row layout in onCreateViewHolder; null or an unrecognized value gives
     * item_list_long.
     */
    public String imageType;

    /**
     * Leaves imageType null, so every row uses the long layout; a null displayArray leaves the
     * field null and getItemCount reports 0.
     */
    public NewTiyanWishAdapter(String fileService, Context ctx, List displayArray) {
        mContext = ctx;
        this.fileService = fileService;
        if(displayArray != null) this.displayArray = displayArray;
    }

    public NewTiyanWishAdapter(String imageType, String fileService, Context ctx,List displayArray) {
        mContext = ctx;
        this.imageType = imageType;
        this.fileService = fileService;
        if(displayArray != null) this.displayArray = displayArray;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Object item);
    }
    private OnRecyclerViewItemClickListener onItemClickListener = null;
    /**
     * The click handlers made in onBindViewHolder call this listener without a null check, so it
     * is expected to be set before rows can be clicked.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public DetailMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the default first so that a null or unmatched imageType still yields a view;
        // the null root means no parent layout params are applied.
        View  mView = LinearLayout.inflate(mContext, R.layout.item_list_long, null);

        // without an image type the long layout is used
        if(imageType != null) {
            // compareTo(...) == 0 is an exact, case-sensitive match, so for example "square" in
            // lower case falls back to the long layout.
            if(imageType.compareTo("MEDIUMLONG") == 0) {
                mView = LinearLayout.inflate(mContext, R.layout.item_list_mediumiong, null);
            }else if(imageType.compareTo("LONG") == 0){
                mView = LinearLayout.inflate(mContext, R.layout.item_list_long, null);
            }else if(imageType.compareTo("HORIZONTAL") == 0){
                mView = LinearLayout.inflate(mContext, R.layout.item_list_horizontal, null);
            }else if(imageType.compareTo("SQUARE") == 0){
                mView = LinearLayout.inflate(mContext, R.layout.item_list_square, null);
            }
        }

        return new DetailMsgHolder(mView);
    }



    @Override
    public void onBindViewHolder(DetailMsgHolder holder, int position) {

        final Object bean = this.displayArray.get(position);

        if(bean instanceof NewTiyanDetailBean.OthrerRecommendBean){
            final NewTiyanDetailBean.OthrerRecommendBean tmpBean = (NewTiyanDetailBean.OthrerRecommendBean) bean;

            // With fileService "F" and weedfis "abc", the URL is "F/600x600s/abc".
            String imageUrl = fileService + "/600x600s/" + tmpBean.getWeedfis();

            // Glide's centerCrop transforms the bitmap itself, and the placeholder shows until the
            // load finishes.
            holder.iv_home.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext).load(imageUrl).placeholder(R.drawable.waiting).centerCrop().into(holder.iv_home);
            if(tmpBean.getPrice()!=null) {

                // The two trailing spaces separate price from name; with price "9.9" and name
                // "Tea" the text is "￥9.9  Tea", and the span covers indices 0 to 6, the price
                // part only.
                String PriceColor = "￥" + tmpBean.getPrice() + "  ";

                String tmpName = tmpBean.getClassDetailName();

                SpannableStringBuilder styledText = new SpannableStringBuilder(PriceColor + tmpName);

                LogUtil.d("robin - styledText", styledText.toString());
                styledText.setSpan(new TextAppearanceSpan(mContext, R.style.style_price), 0, PriceColor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_home_name.setText(styledText);
            }else{
                holder.tv_home_name.setText(tmpBean.getClassDetailName());
            }
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            holder.iv_home_hreat.setVisibility(View.INVISIBLE);

            // The listener is replaced on every bind, so a recycled holder reports the bean now at
            // its position, not an earlier one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    onItemClickListener.onItemClick(view, tmpBean);
                }
            });

        }else if(bean instanceof ExpTyDetailBean.OthrerRecommendBean){
            // Same binding as the branch above, applied to the ExpTyDetailBean variant.
            final ExpTyDetailBean.OthrerRecommendBean tmpBean = (ExpTyDetailBean.OthrerRecommendBean) bean;

            String imageUrl = fileService + "/600x600s/" + tmpBean.getWeedfis();

            holder.iv_home.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext).load(imageUrl).placeholder(R.drawable.waiting).centerCrop().into(holder.iv_home);
            if(tmpBean.getPrice()!=null) {

                String PriceColor = "￥" + tmpBean.getPrice() + "  ";

                String tmpName = tmpBean.getClassDetailName();

                SpannableStringBuilder styledText = new SpannableStringBuilder(PriceColor + tmpName);

                LogUtil.d("robin - styledText", styledText.toString());
                styledText.setSpan(new TextAppearanceSpan(mContext, R.style.style_price), 0, PriceColor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_home_name.setText(styledText);
            }else{
                holder.tv_home_name.setText(tmpBean.getClassDetailName());
            }
            holder.iv_home_hreat.setVisibility(View.INVISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    onItemClickListener.onItemClick(view, tmpBean);
                }
            });

        }
    }



    @Override
    public int getItemCount() {
        return displayArray == null ? 0 : displayArray.size();
    }

    /**
     * Looks up the row's views once per holder so binding does not repeat findViewById.
     */
    public class DetailMsgHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_home;
        private final ImageView iv_home_hreat;
        private TextView tv_home_name;
        private TextView tv_home_person;

        public DetailMsgHolder( View view ) {
            super(view);
            iv_home = (ImageView) view.findViewById(R.id.iv_home);
            iv_home_hreat = (ImageView) view.findViewById(R.id.iv_home_hreat);
            tv_home_name = (TextView) view.findViewById(R.id.tv_home_name);
            tv_home_person = (TextView) view.findViewById(R.id.tv_home_person);

        }
    }




}
