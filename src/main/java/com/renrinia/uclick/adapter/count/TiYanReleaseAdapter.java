/*
 * Binds recommendation cards. Each card has a large image, price, names, a comment count, a nested
 * three-column grid of related titles and a row of five rating stars built from the score string.
 * Tapping the image posts a TiyanReleaseEvent carrying the item's recommendId on the default
 * EventBus instead of calling a listener. initPingLun clears and rebuilds the star row on every
 * bind, adding full, half and empty star ImageViews through the three setXStar helpers.
 */
package com.renrinia.uclick.adapter.count;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.MyListAdapter;
import com.renrinia.uclick.domain.TiYanHomeVo;
import com.renrinia.uclick.domain.TiyanReleaseEvent;
import com.renrinia.uclick.util.UiUtil;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TiYanReleaseAdapter extends RecyclerView.Adapter<TiYanReleaseAdapter.HomeReleaseHolder>{

    Context mContext;
    List<TiYanHomeVo.HomeRecommendsBean.RecommendsBean> recommends;
    /**
     * Base address for images; each card's URL is this value plus "/800x800s/" plus homeWeedfis.
     */
    String fileService;
    public  TiYanReleaseAdapter(Context context, List<TiYanHomeVo.HomeRecommendsBean.RecommendsBean> recommends,String fillService){
        this.mContext = context;
        this.recommends = recommends;
        this.fileService = fillService;
    }
    @Override
    public HomeReleaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the item's XML layout parameters are
        // kept while RecyclerView still does the attaching.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homerelease_item, parent, false);
        return new HomeReleaseHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeReleaseHolder holder, int position) {
        // Final so that the click handler below can read the bean's recommendId.
        final TiYanHomeVo.HomeRecommendsBean.RecommendsBean generalInfosBean = recommends.get(position);
        //绑定
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        holder.mItem_release_c.setLayoutManager(gridLayoutManager);
        MyListAdapter myListAdapter = new MyListAdapter(mContext,generalInfosBean.relateTitle);
        holder.mItem_release_c.setAdapter(myListAdapter);
        holder.release_count.setText(generalInfosBean.commentAmount);
        holder.mItem_release_t.setText(generalInfosBean.classDetailName);
        holder.mItem_release_money.setText("¥"+generalInfosBean.price);
        holder.mItem_release_title.setText(generalInfosBean.userData);

        //图片绑定界面
        String imageUrl = fileService + "/800x800s/" + generalInfosBean.homeWeedfis;
        Glide.with(mContext).load(imageUrl) .into(holder.mItem_release_image);
        holder.mItem_release_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers receive only the id; this handler does nothing else.
                TiyanReleaseEvent event = new TiyanReleaseEvent();
                event.id = generalInfosBean.recommendId;
                EventBus.getDefault().post(event);

            }
        });
        //绑定星的部分
        if("0".equals(generalInfosBean.score)){
            holder.start_line.setVisibility(View.GONE);
        }else {
            holder.start_line.setVisibility(View.VISIBLE);
        }
        // Clears the stars from the previous bind; without this, a recycled card would keep adding
        // stars past five.
        holder.ll_stratdat.removeAllViews();
        initPingLun(generalInfosBean.score,holder.ll_stratdat);

    }
    private void initPingLun(String pingLunStr,  LinearLayout ll_start_ll){
        // The score string is read twice: as a number for the fraction, and by its first character
        // for the whole-star count.
        Double pingLunD = Double.valueOf(pingLunStr);
        char[] chars = pingLunStr.toCharArray();
        // The whole-star count is the digit in the first character, so "3.5" gives 3 and "0.8"
        // gives 0.
        Integer startCount = Integer.valueOf(String.valueOf(chars[0]));
        // Any count of 1 or more takes this branch; a count of 0 goes to the fraction-only case
        // below.
        if(startCount>0.9) {//有评论
            for(int x =0;x<startCount;x++){//画实心
                setallStar(ll_start_ll);
            }
            // For example, "3.5" leaves 3.5 - 3 = 0.5, which is above 0.4, so the row gets 3 full
            // stars, one half star and 4 - 3 = 1 empty star, five in all; "3.2" leaves 0.2, so the
            // row gets 3 full stars and 5 - 3 = 2 empty ones.
            if((pingLunD-startCount)>0.4){//半实心
                setBanStar(ll_start_ll);
                for(int k =0;k<4-startCount;k++){//画空心
                    setKongStar(ll_start_ll);
                }
            }else {//空心星
                for(int k =0;k<5-startCount;k++){//画空心
                    setKongStar(ll_start_ll);
                }
            }

        }else {
            // The bound is exclusive, so "0.4" gives five empty stars and "0.95" a half star.
            if(pingLunD> 0.4){//看是否半实心
                setBanStar(ll_start_ll);
                for(int j = 0;j<4;j++){
                    setKongStar(ll_start_ll);
                }
            }else {//无星，全空心
                for(int j = 0;j<5;j++){
                    setKongStar(ll_start_ll);
                }
            }
        }

    }
    public void setBanStar(LinearLayout ll_start_ll) {
        //动态添加view
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.starban2);
        // The half star gets a minimum size of 20 through UiUtil.dip2px, against 12 for full and
        // empty stars.
        imageView.setMinimumHeight(UiUtil.dip2px(mContext, 20));
        imageView.setMinimumWidth(UiUtil.dip2px(mContext, 20));
        //设置layoutParams
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same start margin of 8, through UiUtil.dip2px, spaces all three star types, and each
        // addView adds to the row's width.
        layoutParams.setMarginStart(UiUtil.dip2px(mContext, 8));
        imageView.setLayoutParams(layoutParams);
        ll_start_ll.addView(imageView);
    }

    public void setallStar(LinearLayout ll_start_ll) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.starall);
        imageView.setMinimumHeight(UiUtil.dip2px(mContext, 12));
        imageView.setMinimumWidth(UiUtil.dip2px(mContext, 12));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(UiUtil.dip2px(mContext, 8));
        imageView.setLayoutParams(layoutParams);
        ll_start_ll.addView(imageView);
    }

    public void setKongStar(LinearLayout ll_start_ll) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.starkong2);
        imageView.setMinimumHeight(UiUtil.dip2px(mContext, 12));
        imageView.setMinimumWidth(UiUtil.dip2px(mContext, 12));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(UiUtil.dip2px(mContext, 8));
        imageView.setLayoutParams(layoutParams);
        ll_start_ll.addView(imageView);
    }


    @Override
    public int getItemCount() {
        // Returns the size of the list given to the constructor; the adapter has no setter to
        // replace that list.
        return recommends.size();
    }
    class HomeReleaseHolder extends RecyclerView.ViewHolder {

        private  ImageView mItem_release_image;
        private  TextView mItem_release_money;
        private  TextView mItem_release_title;
        private  TextView mItem_release_t;
        private TextView release_count;
        private RecyclerView mItem_release_c;
        private LinearLayout ll_stratdat;
        private LinearLayout start_line;
        public HomeReleaseHolder(View itemView) {
            super(itemView);
            mItem_release_image = (ImageView) itemView.findViewById(R.id.item_release_image);
            mItem_release_money = (TextView) itemView.findViewById(R.id.item_release_money);
            mItem_release_title = (TextView) itemView.findViewById(R.id.item_release_title);
            mItem_release_t = (TextView) itemView.findViewById(R.id.item_release_t);
            release_count = (TextView) itemView.findViewById(R.id.release_count);
            mItem_release_c = (RecyclerView) itemView.findViewById(R.id.item_release_c);
            ll_stratdat = (LinearLayout) itemView.findViewById(R.id.ll_stratdat);
            start_line = (LinearLayout) itemView.findViewById(R.id.start_line);
        }
    }
}
