/*
 * Renders every entry of generalInfos as a release card with title, price, user text, comment
 * count, an 800x800 image, a nested three-column grid of related titles, and a row of star icons
 * built from the score string. An image tap posts CityReleaseEvent carrying the detail id on the
 * default EventBus. The stars are produced by initPingLun, which decides how many full, half and
 * empty icons the score needs and appends each one through setallStar, setBanStar or setKongStar.
 * onBindViewHolder clears the star row before calling it, because icons are only ever added.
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
import com.renrinia.uclick.domain.CityReleaseEvent;
import com.renrinia.uclick.domain.HomePageInfosBean;
import com.renrinia.uclick.util.UiUtil;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

public class HomeCityReleaseAdapter extends RecyclerView.Adapter<HomeCityReleaseAdapter.HomeReleaseHolder> {

    Context mContext;
    HomePageInfosBean baseInfo;
    String fileService;

    public HomeCityReleaseAdapter(Context mContext, HomePageInfosBean baseInfo, String fileService) {
        this.mContext = mContext;
        this.baseInfo = baseInfo;
        this.fileService = fileService;
    }

    @Override
    public HomeReleaseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homerelease_item, viewGroup, false);
        return new HomeReleaseHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeReleaseHolder homeReleaseHolder, int position) {

        final HomePageInfosBean.GeneralInfosBean generalInfosBean = baseInfo.generalInfos.get(position);

        // A fresh layout manager and MyListAdapter are created on every bind, so the nested grid
        // shows this item's relateTitle even when the holder is recycled.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        homeReleaseHolder.mItem_release_c.setLayoutManager(layoutManager);

        homeReleaseHolder.release_count.setText(generalInfosBean.commentAmount);

        MyListAdapter myListAdapter = new MyListAdapter(mContext, generalInfosBean.relateTitle);
        homeReleaseHolder.mItem_release_c.setAdapter(myListAdapter);

        homeReleaseHolder.mItem_release_t.setText(generalInfosBean.classDetailName);
        homeReleaseHolder.mItem_release_money.setText("¥" + generalInfosBean.price);
        homeReleaseHolder.mItem_release_title.setText(generalInfosBean.userData);

        String url = fileService + "/800x800s/" + generalInfosBean.homeWeedfis;
        // No placeholder or centerCrop is set here, so the image view keeps whatever it held until
        // Glide replaces it.
        Glide.with(mContext).load(url).into(homeReleaseHolder.mItem_release_image);

        homeReleaseHolder.mItem_release_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityReleaseEvent cityReleaseEvent = new CityReleaseEvent();
                cityReleaseEvent.id = generalInfosBean.classDetailId;
                EventBus.getDefault().post(cityReleaseEvent);
            }
        });

        // The whole star line is hidden only when score is exactly the string "0", but the stars
        // are still rebuilt into ll_stratdat below.
        if ("0".equals(generalInfosBean.score)) {
            homeReleaseHolder.start_line.setVisibility(View.GONE);
        } else {
            homeReleaseHolder.start_line.setVisibility(View.VISIBLE);
        }
        // The star helpers append views, so without this a recycled holder would accumulate icons
        // from every earlier bind.
        homeReleaseHolder.ll_stratdat.removeAllViews();
        initPingLun(generalInfosBean.score,homeReleaseHolder.ll_stratdat);
    }


    /**
     * Takes the whole stars from the first character of the score and the fraction from the full
     * parsed value; a fraction above 0.4 adds a half star, and empty stars pad the row to five.
     * For "3.6", three full stars are added, then a half star since 0.6 > 0.4, then one empty. For
     * "3.2" the result is three full and two empty, "0.5" gives a half and four empty, and "0.3"
     * gives five empty. The score must parse as a Double and begin with a digit, or valueOf
     * throws.
     */
    private void initPingLun(String bean, LinearLayout ll_stratdat) {

        Double w = Double.valueOf(bean);
        char[] chars = bean.toCharArray();
        // Only the first character is read, so the whole part is taken to be a single digit.
        String s = String.valueOf(chars[0]);
        Integer integer = Integer.valueOf(s);
        // For an integer, the test against 0.9 is the same as integer >= 1.
        if (integer > 0.9) {
            for (int a = 0; a < integer; a++) {
                setallStar(ll_stratdat);
            }
            if (w - integer > 0.4) {
                setBanStar(ll_stratdat);
                for (int b = 0; b < (4 - integer); b++) {
                    setKongStar(ll_stratdat);
                }
            } else {
                for (int b = 0; b < (5 - integer); b++) {
                    setKongStar(ll_stratdat);
                }
            }
        } else if (w > 0.4) {
            setBanStar(ll_stratdat);
            for (int b = 0; b < (4); b++) {
                setKongStar(ll_stratdat);
            }
        } else {
            for (int b = 0; b < (5); b++) {
                setKongStar(ll_stratdat);
            }
        }
    }

    /**
     * Adds a half star with a 20dp minimum size, while the full and empty stars use 12dp; all
     * three helpers set an 8dp start margin.
     */
    public void setBanStar(LinearLayout ll_stratdat) {
        ImageView imageView2 = new ImageView(mContext);
        imageView2.setImageResource(R.drawable.starban2);
        imageView2.setMinimumHeight(UiUtil.dip2px(mContext, 20));
        imageView2.setMinimumWidth(UiUtil.dip2px(mContext, 20));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(UiUtil.dip2px(mContext, 8));
        imageView2.setLayoutParams(layoutParams);
        ll_stratdat.addView(imageView2);
    }

    /**
     * Adds one full star to the end of the row.
     */
    public void setallStar(LinearLayout ll_stratdat) {
        ImageView imageView3 = new ImageView(mContext);
        imageView3.setImageResource(R.drawable.starall);
        imageView3.setMinimumHeight(UiUtil.dip2px(mContext, 12));
        imageView3.setMinimumWidth(UiUtil.dip2px(mContext, 12));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMarginStart(UiUtil.dip2px(mContext, 8));
        imageView3.setLayoutParams(layoutParams3);
        ll_stratdat.addView(imageView3);
    }

    /**
     * Adds one empty star to the end of the row.
     */
    public void setKongStar(LinearLayout ll_stratdat) {
        ImageView imageView4 = new ImageView(mContext);
        imageView4.setImageResource(R.drawable.starkong2);
        imageView4.setMinimumHeight(UiUtil.dip2px(mContext, 12));
        imageView4.setMinimumWidth(UiUtil.dip2px(mContext, 12));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMarginStart(UiUtil.dip2px(mContext, 8));
        imageView4.setLayoutParams(layoutParams4);
        ll_stratdat.addView(imageView4);
    }


    @Override
    public int getItemCount() {
        // Unlike the goods lists, every entry is shown, with no cap.
        return baseInfo.generalInfos.size();
    }

    class HomeReleaseHolder extends RecyclerView.ViewHolder {

        //图片
        private ImageView mItem_release_image;
        //价格
        private TextView mItem_release_money;
        //标题
        private TextView mItem_release_title;
        //商品名字
        private TextView mItem_release_t;
        //评论数
        private TextView release_count;
        //评论 的商品
        private RecyclerView mItem_release_c;

        /**
         * ll_stratdat receives the generated star icons.
         */
        private LinearLayout ll_stratdat;
        /**
         * start_line is the container whose visibility depends on the score.
         */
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
