/*
 * Pages through views built by the caller, each holding a CropView (iv_crop) loaded with the
 * bitmap at the same index, and keeps those CropViews in mCropViews by page index for getCropViews
 * to return. setViewType changes the crop ratio, and because getItemPosition always returns
 * POSITION_NONE, the pager rebuilds its pages so each shown CropView picks up the new ratio.
 */
package com.renrinia.uclick.adapter.myweibo;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.lyft.android.scissors.CropView;

import java.util.ArrayList;
import java.util.List;

public class CorpImagePagerAdapter extends PagerAdapter {
    private ArrayList<View> viewLists;
    private List<Bitmap> uriArrayList;

    /**
     * Ratios passed to setViewportRatio: TYPE1 is 0.75, TYPE2 is 1.0 and TYPE3 is 1.5.
     */
    public static final float TYPE1 = 3 / 4f;
    public static final float TYPE2 = 1.0f;
    public static final float TYPE3 = 3 / 2f;

    private List<CropView> mCropViews = new ArrayList<>();
    private float mType = TYPE1;

    public CorpImagePagerAdapter(ArrayList<View> viewLists, List<Bitmap> uriArrayList) {
        this.viewLists = viewLists;
        this.uriArrayList = uriArrayList;

    }

    public List<CropView> getCropViews() {
        return mCropViews;
    }

    public void setViewType(float type) {
        mType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = viewLists.get(position);
        CropView iv_crop = view.findViewById(R.id.iv_crop);
        iv_crop.setImageBitmap(uriArrayList.get(position));
        iv_crop.setViewportRatio(mType);  //设置剪裁框宽高比
        // The tag stores the page index on the CropView. A known index replaces its entry;
        // otherwise List.add needs position to be no greater than the list size, so every lower
        // index must already have been instantiated.
        if (mCropViews.size() > position) {
            iv_crop.setTag(position);
            mCropViews.set(position,iv_crop);
        }else {
            //让CropView也能获取Adapter中的position
            iv_crop.setTag(position);
            mCropViews.add(position, iv_crop);
        }

        container.addView(view);
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewLists.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
