/*
 * Pages through images being labelled, where each WbAddLabelVo holds an image URL and a list of
 * DragBean labels that wrap a DragView. addDragView builds a white-on-black DragView from a chosen
 * search result, stores it with the page at dragPosition and asks the ViewPager to rebuild its
 * pages. instantiateItem inflates a fresh page and moves every stored DragView into it. The
 * DragViews live in the data, not in the page, so they persist when pages are destroyed and
 * recreated.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.DragView;
import com.renrinia.uclick.domain.myweibo.DragBean;
import com.renrinia.uclick.domain.myweibo.WbAddLabelVo;
import com.renrinia.uclick.domain.myweibo.WbSeek2VO;
import com.renrinia.uclick.util.UiUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class WbAddLabelAdapter extends PagerAdapter {
    private List<WbAddLabelVo> mList;
    private Context mContext;
    /**
     * Counts the coming getItemPosition calls that should report POSITION_NONE; addDragView sets
     * it and each call lowers it by one.
     */
    private int mChildCount = 0;

    public WbAddLabelAdapter(List<WbAddLabelVo> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    /**
     * Returns the adapter's own list, so callers see each DragBean with its current DragView.
     */
    public List<WbAddLabelVo> getData() {
        return mList;
    }

    public void addDragView(WbSeek2VO.SeachDataBean bean, int dragPosition) {
        final DragBean mDragBean = new DragBean();
        mDragBean.labelId = bean.labelId;
        mDragBean.name = bean.name;
        mDragBean.userId = bean.userId;
        DragView mDragView = new DragView(mContext);
        mDragView.setText(bean.name);
        mDragView.setTextColor(Color.parseColor("#ffffff"));
        mDragView.setBackgroundColor(Color.parseColor("#000000"));
        mDragBean.mDragView = mDragView;
        // dragPosition indexes mList, so it must be a valid page index, and that entry's
        // mDragViews must be non-null.
        mList.get(dragPosition).mDragViews.add(mDragBean);
        // For 3 pages, mChildCount becomes 3. The next three getItemPosition calls made during
        // notifyDataSetChanged then return POSITION_NONE, and later calls fall back to the
        // default.
        mChildCount = getCount();
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy that page and call instantiateItem again,
        // which is how a newly added DragView appears.
        if (mChildCount > 0) {
            mChildCount --;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RelativeLayout layout;
        // A new page view is inflated on every call, so the labels must be re-added from the data
        // each time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wb_add_image, container, false);
        ImageView imageView = view.findViewById(R.id.wb_mt_send);
        RelativeLayout rl_father = view.findViewById(R.id.Rl_father);
        if (mList.get(position).mDragViews != null && mList.get(position).mDragViews.size() > 0) {
            for (int i = 0; i < mList.get(position).mDragViews.size(); i++) {
                DragView mDragView = mList.get(position).mDragViews.get(i).mDragView;

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margins come from the view's last laid-out left and top in pixels, so a
                // rebuilt page positions existing labels from their previous
                // layout.
                layoutParams.leftMargin = mDragView.getLeft();
                layoutParams.topMargin = mDragView.getTop();
                mDragView.setLayoutParams(layoutParams);
                // A DragView still attached to the previous page's layout is detached first. A
                // View can have only one parent, and addView would otherwise throw.
                if (mDragView.getParent() != null) {

                    layout = (RelativeLayout) mDragView.getParent();
                    layout.removeView(mDragView);
                }
                rl_father.addView(mDragView);

            }
        }
        // The image loads after the labels are placed, so the labels sit in rl_father
        // independently of the image load.
        Glide.with(mContext).load(mList.get(position).imageUrl).centerCrop().into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
