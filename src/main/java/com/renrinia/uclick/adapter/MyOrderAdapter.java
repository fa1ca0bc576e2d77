/*
 * Fragment pager adapter backed by a caller-supplied list: page i is fragment i, and the page
 * count is the list size. The list is stored as given, not copied.
 */
package com.renrinia.uclick.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in list order.
 */
public class MyOrderAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public MyOrderAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
