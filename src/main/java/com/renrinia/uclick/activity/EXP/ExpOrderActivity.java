/*
 * Shows the user's experience orders as two swipeable pages under a tab strip: the open-orders
 * fragment first, the finished-orders fragment second. The fragment list and TITLES must stay in
 * the same order, because the adapter pages the list by index and each tab label is looked up by
 * that same index.
 */
package com.renrinia.uclick.activity.EXP;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.adapter.MyOrderAdapter;
import com.renrinia.uclick.fragment.oldclass.DoneOrderFragment;
import com.renrinia.uclick.fragment.oldclass.UnderOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * My experience orders: tab "未完成" lists the open orders, tab "已完成" the finished ones. It uses
 * the tab and pager layout of MyOrderActivity.
 */
public class ExpOrderActivity extends UClickBaseActivity {

    private static final String[] TITLES = {"未完成", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        setTitle("我的体验订单");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new UnderOrderFragment());
        fragments.add(new DoneOrderFragment());
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_view);
        viewPager.setAdapter(new MyOrderAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                // TabLayout asks for one title per page, so position runs from 0 to 1 and indexes
                // TITLES directly; a third fragment would also need a third title.
                return TITLES[position];
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // MODE_FIXED gives both tabs an equal share of the strip's width instead of a scrolling
        // row.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }
}
