/*
 * Stand-in for RollPagerView (com.jude:rollviewpager), which no registry here serves.
 * A RelativeLayout holding a support ViewPager over the adapter's pages, with the hint view along
 * the bottom; while attached it moves to the next page (wrapping to the first) every 3 seconds.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.hintview.ColorPointHintView;

public class RollPagerView extends RelativeLayout {

    private static final int PLAY_DELAY = 3000;

    private final ViewPager pager;
    private ColorPointHintView hintView;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // From the last page this jumps to item 0, so the pager animates back across the
                // pages, whereas the library's LoopPagerAdapter reports a very large count so that
                // autoplay keeps moving forward.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, PLAY_DELAY);
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateHint();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateHint();
            }
        });
    }

    public ViewPager getViewPager() {
        return pager;
    }

    /** Length of the page-change animation: the stand-in keeps ViewPager's own, so unused. */
    public void setAnimationDurtion(int duration) {
    }

    public void setAdapter(PagerAdapter adapter) {
        adapter.registerDataSetObserver(observer);
        pager.setAdapter(adapter);
        updateHint();
    }

    public void setHintView(ColorPointHintView view) {
        if (hintView != null) removeView(hintView);
        hintView = view;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (20 * getResources().getDisplayMetrics().density));
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(view, lp);
        updateHint();
    }

    private void updateHint() {
        if (hintView != null) {
            PagerAdapter adapter = pager.getAdapter();
            hintView.setCurrent(adapter == null ? 0 : adapter.getCount(), pager.getCurrentItem());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(next, PLAY_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
