/*
 * Feeds a FancyCoverFlow carousel of flower images. Each item is a square ImageView sized to 80%
 * of screen width and filled by Glide from fileService plus the item's flowerWeedfsId. It reuses
 * the view the carousel passes back and sets size and scale type only when creating a fresh one.
 * updateData swaps both the list and the server base, then redraws.
 */
package com.renrinia.uclick.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.customizeview.gallery.FancyCoverFlow;
import com.renrinia.uclick.customizeview.gallery.FancyCoverFlowAdapter;
import com.renrinia.uclick.domain.flowerDetailInfos;
import com.bumptech.glide.Glide;

import java.util.List;

public class SelectFlowerAdapter extends FancyCoverFlowAdapter {

    private Context context;
    private List<flowerDetailInfos> list;
    private String fileService;
    private int[] images = {
            R.drawable.waiting,
            R.drawable.waiting,
            R.drawable.waiting
    };


    public SelectFlowerAdapter(Context context, String fileService, List<flowerDetailInfos> list) {
        // Both fields stay null unless both arguments are non-null, and getCount then reports
        // zero.
        if (fileService != null && list != null) {
            this.list = list;
            this.fileService = fileService;
        }
        this.context = context;
    }


    public void updateData(String fileService, List<flowerDetailInfos> list) {
        this.list = list;
        this.fileService = fileService;
        notifyDataSetChanged();
    }


    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
        ImageView imageView = null;


        // First check for reuseable view
        if (reuseableView != null) {

            // The cast holds because this method only ever returns ImageViews for the carousel to
            // recycle.
            imageView = (ImageView) reuseableView;

        } else {

            DisplayMetrics dm = new DisplayMetrics();
            dm = context.getResources().getDisplayMetrics();
            // On a 1080-pixel-wide screen this gives items 864 pixels square.
            int defaultItemSize = (int)(dm.widthPixels * 0.8);
            // Make sure scale type is set properly
            imageView = new ImageView(viewGroup.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new FancyCoverFlow.LayoutParams(defaultItemSize, defaultItemSize));
        }


        String sourceId = list.get(i).flowerWeedfsId;
        String dimension600 = "600x600s";
        // For fileService "F" and flowerWeedfsId "abc" this gives "F/600x600s/abc"; a recycled
        // view gets the new image loaded over its old one.
        String imagePath = fileService + "/" + dimension600 + "/" + sourceId;

        Glide.with(context).load(imagePath)
                .fitCenter()
                .into(imageView);

        return imageView;
    }


    @Override
    public int getCount() {

        return (list != null) ? list.size() : 0;

    }

    @Override
    public Object getItem(int i) {

        // Returns a placeholder drawable id, not the flower entry at i.
        return images[i];

    }

    @Override
    public long getItemId(int i) {

        return i;

    }


}
