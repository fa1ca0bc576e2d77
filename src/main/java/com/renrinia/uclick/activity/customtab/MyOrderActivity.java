/*
 * Builds a four-tab "my orders" screen. onCreate fills two parallel lists, tab titles and
 * fragments, in the same order, and then initView hands the fragment list to a pager adapter and
 * binds the tab bar to the pager. The adapter reads titles from the activity's mTitleList by
 * position, so both lists must keep the same length and order. The first tab uses
 * OrderTotalFragment, the two middle tabs use OrderFragment with a status constant each, and the
 * last tab uses OrderedFragment.
 */
package com.renrinia.uclick.activity.customtab;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends UClickBaseActivity{
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Index i here matches title i in mTitleList, and getItem and getPageTitle both depend on that
     * pairing.
     */
    private List<Fragment> mFragmentList = new ArrayList<>(); // 页面列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        setTitle("我的订单");
        mTitleList.add("全部订单");
        mFragmentList.add(OrderTotalFragment.newInstance(OrderTotalFragment.TOTAL_ORDERS));
        mTitleList.add("未付款");
        mFragmentList.add(OrderFragment.newInstance(OrderFragment.WAIT_PAY));
        mTitleList.add("进行中");
        mFragmentList.add(OrderFragment.newInstance(OrderFragment.PAY_OK));
        mTitleList.add("已完成");
        mFragmentList.add(OrderedFragment.newInstance(OrderedFragment.DELIVER_OK));
        initView();
    }


    private void initView() {
        mViewPager = findViewById(R.id.vp_view);
        mTabLayout = findViewById(R.id.tabs);
        // 设置TabLayout的模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        UiUtil.reflex(mTabLayout);
        mTabLayout.addTab(mTabLayout.newTab().setText("全部订单").setTag(0));
        mTabLayout.addTab(mTabLayout.newTab().setText("未付款").setTag(1));
        mTabLayout.addTab(mTabLayout.newTab().setText("进行中").setTag(2));
        mTabLayout.addTab(mTabLayout.newTab().setText("已完成").setTag(3));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(),mFragmentList);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the visible titles come from
        // getPageTitle, that is from mTitleList, rather than from the tabs added by hand above.
        mTabLayout.setupWithViewPager(mViewPager);
        // The limit equals the page count of 4, which keeps every fragment alive off-screen, so
        // each one sends its initial request once instead of again on every swipe back.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
    }

    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> pageFragmentList;

        public MyPagerAdapter(FragmentManager fm,List<Fragment> mlist) {
            super(fm);
            pageFragmentList = mlist;
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return pageFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer activity's list directly, so titles follow whatever mTitleList holds
            // at the time of the call.
            return mTitleList.get(position);
        }
    }
}
