/*
 * Builds the home page as a vertical list of alternating rows: a section title, then a horizontal
 * strip of cards for that section. Section 0 is the DIY area, and each later section is one entry
 * of the CoverBean's goods-class list. setDisplayView supplies the CoverBean and refreshes the
 * list. Every list row gets a fresh HomeDIYAdapter that is fed the section data. Its four click
 * callbacks are forwarded to this adapter's listener, which callers set with
 * setOnItemClickListener.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.CoverBean;

import java.util.List;

/**
 * 主页列表视图总适配器(每一个item一个适配器).
 */
public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeListHolder> {

    /**
     * View type for even positions; inflates the title layout.
     */
    private final int HOME_RECYCVIEW_TITLE = 1001;
    /**
     * View type for odd positions; inflates the layout that holds the horizontal RecyclerView.
     */
    private final int HOME_RECYCVIEW_CONTEXT = 1002;
    public Context mContext;
    private OnRecyclerViewItemClickListener onItemClickListener = null;
    /**
     * Source for all rows; stays null until setDisplayView gets a non-null bean, and the count is
     * 0 until then.
     */
    public CoverBean displayBean;

    public HomeListAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * 视图累类型
     */
    @Override
    public int getItemViewType(int position) {
        // Types alternate: positions 0, 1, 2, 3 give title, list, title, list.
        return position % 2 == 0 ? HOME_RECYCVIEW_TITLE : HOME_RECYCVIEW_CONTEXT;
    }

    @Override
    public HomeListAdapter.HomeListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeListAdapter.HomeListHolder holder = null;
        // Both types use the same holder class, so each layout only needs the view it will be
        // bound through.
        switch (viewType) {
            case HOME_RECYCVIEW_TITLE:
                View inflate = LinearLayout.inflate(mContext, R.layout.fragment_item_home_title, null);
                holder = new HomeListAdapter.HomeListHolder(inflate);
                return holder;
            case HOME_RECYCVIEW_CONTEXT:
                View inflate1 = LinearLayout.inflate(mContext, R.layout.fragment_item_home, null);
                holder = new HomeListAdapter.HomeListHolder(inflate1);
                return holder;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeListAdapter.HomeListHolder holder, int position) {
        // 标题显示逻辑
        if (position % 2 == 0) {
            // Halving the position gives the section index; for example, position 4 is section 2,
            // whose title comes from getGoodsClassInfos().get(1).
            int i = position / 2;// 第几轮
            if (i <= 0) {// diy区域
                holder.tv_home_title.setText(displayBean.getDiyName());
            } else {
                List<CoverBean.GoodsClassInfosBean> mList = displayBean.getGoodsClassInfos();
                CoverBean.GoodsClassInfosBean bean = mList.get(i - 1);
                holder.tv_home_title.setText(bean.getGoodsType());
            }
            // Title rows stop here, so none of the list setup below touches them.
            return;
        }

        // A new horizontal layout manager and child adapter are built on every bind, so a recycled
        // row never keeps the previous section's strip.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false);
        holder.mLl.setLayoutManager(linearLayoutManager);

        // The child constructor casts mContext to Activity, so this adapter's context must be an
        // Activity too.
        final HomeDIYAdapter homeDIYAdapter = new HomeDIYAdapter(mContext, null);
        homeDIYAdapter.setOnItemClickListener(new HomeDIYAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemDiyClick(View mView, CoverBean.DiyGoodsInfosBean mBean) {
                // Forwarding goes through this adapter's listener, which must be set before the
                // first card is tapped.
                HomeListAdapter.this.onItemClickListener.onItemDiyClick(mView, mBean);
            }

            @Override
            public void onItemDiyFavClick(View v, CoverBean.DiyGoodsInfosBean bean) {
                HomeListAdapter.this.onItemClickListener.onItemDiyFavClick(v, bean );
            }

            @Override
            public void onItemGeneralClick(View v, CoverBean.GoodsClassInfosBean.GeneralInfosBean bean) {
                HomeListAdapter.this.onItemClickListener.onItemGeneralClick(v,bean);
            }

            @Override
            public void onItemGeneralFavClick(View v, CoverBean.GoodsClassInfosBean.GeneralInfosBean bean) {
                HomeListAdapter.this.onItemClickListener.onItemGeneralFavClick(v,bean);
            }
        });

        holder.mLl.setAdapter(homeDIYAdapter);

        // Uses the same section mapping as the title branch: position 1 shows the DIY goods,
        // position 3 the first goods class and position 5 the second.
        int i = position/2;
        if(i <= 0){
            homeDIYAdapter.displayWithDiyInfo(displayBean.getDiyGoodsInfos(),displayBean.getFileService());
        }else {
            CoverBean.GoodsClassInfosBean bean = displayBean.getGoodsClassInfos().get(i - 1);
            homeDIYAdapter.displayWithGoodsInfo(bean,displayBean.getFileService());
        }
    }


    //外部实现监听
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {

        this.onItemClickListener = listener;
    }

    //线外部传递数据,显示的入口
    public void setDisplayView(CoverBean pBean) {

        // A null bean is ignored, and the current contents stay on screen.
        if (pBean != null) {
            this.displayBean = pBean;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {

        int size = 0;
        if (displayBean != null) {
            displayBean.getDiyGoodsInfos();
            // Each section has one title row and one list row, and the DIY area counts as an extra
            // section; three goods classes give (3 + 1) * 2 = 8 rows.
            size += (displayBean.getGoodsClassInfos().size() + 1) * 2;// 每个区域一个标题 + 一个列表
        }

        return size;

    }

    public class HomeListHolder extends RecyclerView.ViewHolder {

        // 水平线形列表
        private final RecyclerView mLl;
        private final TextView tv_home_title;

        public HomeListHolder(View itemView) {
            super(itemView);
            // The horizontal strip inside list rows.
            mLl = (RecyclerView) itemView.findViewById(R.id.ll_hei); // 水平区域
            tv_home_title = (TextView) itemView.findViewById(R.id.tv_home_title); //名字
        }
    }

    /**
     * 点击事件接口(外部实现)
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemDiyClick(View mView, CoverBean.DiyGoodsInfosBean mBean);
        void onItemDiyFavClick(View mView, CoverBean.DiyGoodsInfosBean bean);
        void onItemGeneralClick(View mView, CoverBean.GoodsClassInfosBean.GeneralInfosBean bean);
        void onItemGeneralFavClick(View v, CoverBean.GoodsClassInfosBean.GeneralInfosBean bean);
    }
}
