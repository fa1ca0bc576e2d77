/*
 * Drives a home-screen RecyclerView of one banner row followed by alternating title and content
 * rows, all built from a SuggestBean. displayWithBean stores the bean and refreshes. getItemCount
 * and getItemViewType map each position to a banner, title or content row, and onBindViewHolder
 * turns the same position into a section index: index 0 is the DIY goods section and index n is
 * getHomePageInfos().get(n - 1). Each content row gets its own horizontal SuggestListAdapter, and
 * its item clicks, like the title row's "see total" click, go to the listener given to
 * setOnItemClickListener. The banner uses an inner LoopPagerAdapter that reads the same
 * displayBean.
 */
package com.renrinia.uclick.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.NoShaWebViewActivity;
import com.renrinia.uclick.adapter.count.SuggestListAdapter;
import com.renrinia.uclick.domain.SuggestBean;
import com.renrinia.uclick.util.LogUtil;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.List;

/**
 * 首页的适配器
 */
public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.SuggestHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private final int HOME_RECYCVIEW_TITLE = 1001;
    private final int HOME_RECYCVIEW_CONTEXT = 1002;
    private final int HOME_RECYCVIEW_BANANA = 1000;

    /**
     * Data for every row. It is null until displayWithBean is called; in that state only the
     * banner row is counted, and it binds nothing.
     */
    public SuggestBean displayBean;

    public Context mContext;

    /**
     * Receives all row clicks. It is called without a null check, so it has to be set before any
     * title or content row can be clicked.
     */
    private OnRecyclerViewItemClickListener onItemClickListener = null;
    private TestLoopAdapter loopAdapter;

    public SuggestAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the whole data set and rebinds every row, because the number and order of rows
     * depend on the size of getHomePageInfos().
     */
    public void displayWithBean(SuggestBean passBean) {
        displayBean = passBean;
        notifyDataSetChanged();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemDiyClick(View view, SuggestBean.DiyGoodsInfosBean data);

        void onItemGeneralClick(View view, SuggestBean.HomePageInfosBean.GeneralInfosBean data);

        void onItemDiyFavClick(View view, SuggestBean.DiyGoodsInfosBean data);

        void onItemSeeTotalClick(View view, String goodsTypeId);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Position 0 is the banner; after it, odd positions are titles and even positions are content.
     * For example, position 3 gives (3 - 1) % 2 == 0, a title, and position 4 gives content.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HOME_RECYCVIEW_BANANA;
        } else if ((position - 1) % 2 == 0) {
            return HOME_RECYCVIEW_TITLE;
        } else {
            return HOME_RECYCVIEW_CONTEXT;
        }
    }

    @Override
    public SuggestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SuggestHolder holder;
        switch (viewType) {
            case HOME_RECYCVIEW_BANANA:
                // Each row type inflates its own layout. SuggestHolder looks up all of its views
                // in every layout, so only the views present in that layout are non-null.
                holder = new SuggestHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_banner, null));
                break;
            case HOME_RECYCVIEW_TITLE:
                holder = new SuggestHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_item_home_title, null));
                break;
            case HOME_RECYCVIEW_CONTEXT:
                holder = new SuggestHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_item_home, null));
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final SuggestHolder holder, int position) {
        if (position == 0) {

            if (displayBean == null) {
                return;
            }

            // A fresh TestLoopAdapter is attached on every bind of row 0, so the banner always
            // shows the current displayBean.
            holder.mRollViewPager.setAnimationDurtion(2000);
            TestLoopAdapter adapter = new TestLoopAdapter(holder.mRollViewPager);
            holder.mRollViewPager.setAdapter(adapter);

            holder.mRollViewPager.setGravity(2);
            adapter.displayWithData(displayBean, mContext);

            // The page indicator dots are drawn in the two given colors.
            holder.mRollViewPager.setHintView(new ColorPointHintView(mContext, Color.parseColor("#92cbe6"), Color.GRAY));

        }else if ((position - 1) % 2 == 0) {// 文字
            // Maps a title position to its section. Position 1 gives (1 - 1) / 2 = 0, the DIY
            // section; position 5 gives (5 - 1) / 2 = 2, the header for getHomePageInfos().get(1).
            final int realPos = (position - 1) / 2;
            if (realPos <= 0) {
                holder.tv_home_title.setText(displayBean.getDiyName());
                // The DIY section has no "see total" link. INVISIBLE rather than GONE keeps the
                // link's space, so this title row lines up with the others.
                holder.tv_see_total.setVisibility(View.INVISIBLE);
            } else {
                final SuggestBean.HomePageInfosBean bean = displayBean.getHomePageInfos().get(realPos - 1);
                holder.tv_home_title.setText(bean.getGoodsType());
                holder.tv_see_total.setVisibility(View.VISIBLE);

                // The bean is captured final, so the click reports the goods type id of the
                // section this row was bound to.
                holder.tv_see_total.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemSeeTotalClick(v, bean.getGoodsTypeId());
                    }
                });
            }
        } else {
            // Every bind of a content row builds a new horizontal list adapter, so nothing from a
            // recycled holder's previous section carries over.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            SuggestListAdapter adapter = new SuggestListAdapter(mContext);

            // Forwards the three item clicks of the inner list unchanged to this adapter's
            // listener.
            adapter.setOnItemClickListener(new SuggestListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemDiyClick(View view, SuggestBean.DiyGoodsInfosBean data) {
                    onItemClickListener.onItemDiyClick(view, data);
                }

                @Override
                public void onItemGeneralClick(View view, SuggestBean.HomePageInfosBean.GeneralInfosBean data) {
                    onItemClickListener.onItemGeneralClick(view, data);
                }

                @Override
                public void onItemDiyFavClick(View view, SuggestBean.DiyGoodsInfosBean data) {
                    onItemClickListener.onItemDiyFavClick(view, data);
                }

            });

            holder.recyclerView.setAdapter(adapter);
            holder.recyclerView.setLayoutManager(layoutManager);

            // Same mapping as for titles. Position 2 gives 0 and shows the DIY goods; position 4
            // gives 1 and shows getHomePageInfos().get(0). Each content row therefore sits
            // directly under its title.
            int realPos = (position - 1) / 2;
            if (realPos <= 0) {
                adapter.displayWithDiyInfo(displayBean.getDiyGoodsInfos(), displayBean.getFileService());
            } else {
                SuggestBean.HomePageInfosBean bean = displayBean.getHomePageInfos().get(realPos - 1);
                adapter.displayWithGeneralInfo(bean, displayBean.getFileService());
            }
        }
    }

    /**
     * Counts one banner plus a title row and a content row for the DIY section and for each home
     * page info. With 2 home page infos that is (2 + 1) * 2 + 1 = 7 rows, positions 0 to 6.
     */
    @Override
    public int getItemCount() {
        int bakSum = 0;
        if (displayBean != null) {
            displayBean.getDiyGoodsInfos();
            int homePageInfos = displayBean.getHomePageInfos().size() + 1;
            bakSum = homePageInfos * 2;
        }

        return bakSum + 1;
    }
    /**
     * Shared holder for all three row types.
     */
    public class SuggestHolder extends RecyclerView.ViewHolder {

        private final RecyclerView recyclerView;
        private final TextView tv_home_title;
        private final TextView tv_see_total;

        private RollPagerView mRollViewPager;

        public SuggestHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.ll_hei);
            tv_home_title = (TextView) itemView.findViewById(R.id.tv_home_title);
            tv_see_total = (TextView) itemView.findViewById(R.id.tv_see_total);
            mRollViewPager = (RollPagerView) itemView.findViewById(R.id.roll_view_pager);
        }
    }

    // 滚动图数据加载
    private class TestLoopAdapter extends LoopPagerAdapter {

        private SuggestBean suggestBean;
        /**
         * Used by Glide and for starting the web page. getView and getRealCount read the outer
         * adapter's displayBean rather than suggestBean.
         */
        private Context cContext;

        /**
         * Must run before pages are built, because getView needs cContext; the banner bind calls
         * it right after setAdapter.
         */
        public void displayWithData(SuggestBean suggestBean, Context context) {
            this.suggestBean = suggestBean;
            cContext = context;
            notifyDataSetChanged();
        }

        public TestLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        /**
         * Builds one full-size, center-cropped image page per banner entry. The image is loaded
         * through Glide from fileService + "/800x800s/" + weedfisId.
         */
        @Override
        public View getView(ViewGroup container, final int position) {
            LogUtil.d("sam's", "getView");
            String weedfisId = displayBean.sowingMapInfo.get(position).weedfisId;
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            String filePath = displayBean.getFileService() + "/800x800s/" + weedfisId;
            Glide.with(cContext).load(filePath).into(view);

            /**
             * 设置滚动图的点击事件
             */
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only entries whose isClick is the string "1" open a page, passing their
                    // title and url to NoShaWebViewActivity as SHA_TITLE and pass_url. cContext
                    // must be an Activity for these casts to succeed.
                    if ("1".equals(displayBean.sowingMapInfo.get(position).isClick)) {
                        Intent intent = new Intent((Activity) cContext, NoShaWebViewActivity.class);
                        intent.putExtra("SHA_TITLE", displayBean.sowingMapInfo.get(position).title);
                        intent.putExtra("pass_url", displayBean.sowingMapInfo.get(position).url);
                        ((Activity) cContext).startActivity(intent);
                    }
                }
            });
            return view;
        }

        @Override
        public int getRealCount() {
            // A missing banner list counts as zero pages.
            if (displayBean.sowingMapInfo == null) {
                return 0;
            }
            return displayBean.sowingMapInfo.size();
        }
    }
}
