/*
 * Wraps a ViewPager in a FrameLayout and fills it from a list of image URLs through a
 * caller-supplied listener, which both loads each page's image and receives its taps.
 * setImageResources installs a new PagerAdapter whose pages are plain ImageViews created on
 * demand. startImageCycle posts the mNextPage runnable, which moves one page forward and reposts
 * itself, so the loop runs by itself once started. The loop ends only when the callbacks are
 * removed in onDetachedFromWindow; restarting it after that takes another startImageCycle call.
 */
package com.renrinia.uclick.customizeview.ImageCycle;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Carousel of images given by URL. The listener loads each image and receives taps; once started
 * the pages advance every CYCLE_DELAY ms until the view is detached.
 */
public class ImageCycleView extends FrameLayout {

    private static final long CYCLE_DELAY = 3000;
    private final ViewPager mPager;
    private ArrayList<String> mUrls = new ArrayList<>();
    private ImageCycleViewListener mListener;

    /**
     * The runnable reposts itself every time, even with zero or one URL, so the loop stays alive
     * until removed. The modulo wraps the last page back to the first: with three URLs, page 2
     * becomes (2 + 1) % 3 = 0.
     */
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (mUrls.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size());
            }
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageResources(ArrayList<String> imageUrlList, ImageCycleViewListener listener) {
        // The caller's list is kept by reference, not copied, and getCount and instantiateItem
        // read it when they run.
        mUrls = imageUrlList;
        mListener = listener;
        // A fresh adapter on each call, so calling again replaces every page with the new list.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so identity is enough to match a view
                // to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Pages are built anew for each position and never reused; the final position is
                // captured so a tap reports the index of the tapped page.
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onImageClick(position, v);
                    }
                });
                // The view never loads images itself; the listener is called here, so it must
                // already be set when the pager creates pages.
                mListener.displayImage(mUrls.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void startImageCycle() {
        // Removing the callback first keeps repeated calls from stacking several loops; the next
        // advance comes CYCLE_DELAY ms after the latest call.
        removeCallbacks(mNextPage);
        postDelayed(mNextPage, CYCLE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }
}
