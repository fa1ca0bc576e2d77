/*
 * Hosts a tab strip over a ViewPager of three child pages (recommended, followed and community)
 * with a search button and a publish button. onCreate fills mTitleList and mContentList in
 * matching order, since the pager adapter takes page i from one list and its title from the other.
 * onCreateView inflates the layout once and runs initData, which binds the pager to the tabs and
 * shows the publish button only on the first page. Clicks open the search screen or the publish
 * dialog.
 */
package com.renrinia.uclick.fragment.myweibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.myweibo.WbSeek2Activity;
import com.renrinia.uclick.dialog.WbSendDialog;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.fragment.oldclass.SheQuFragment;
import com.renrinia.uclick.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的微博碎片
 */
public class MyWeiBoFragment extends UClickBaseFrament implements View.OnClickListener {
    private View myWeiBoView;
    private TabLayout mTb_title;
    private ViewPager mVp_wiboContext;
    private ImageView mFaBu;

    /**
     * Tab titles; entry i must match the fragment at index i in mContentList.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mContentList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleList.add("推荐");
        mTitleList.add("关注");
        mContentList.add(new RecommendWbFragment());
        mContentList.add(new AttentionWeiBoFragment());
        mTitleList.add("社区");
        mContentList.add(new SheQuFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and then reused, so initData and the click listeners are set up
        // only on the first onCreateView.
        if (myWeiBoView == null) {
            myWeiBoView = inflater.inflate(R.layout.fragment_my_weibo, null);
            mTb_title = (TabLayout) myWeiBoView.findViewById(R.id.tb_title);
            mFaBu = (ImageView) myWeiBoView.findViewById(R.id.fabu);
            ImageView iv_title_ss = (ImageView) myWeiBoView.findViewById(R.id.iv_title_ss);
            mVp_wiboContext = (ViewPager) myWeiBoView.findViewById(R.id.vp_wiboContext);
            initData();
            setOnClickListener(this, iv_title_ss, mFaBu);
        }
        return myWeiBoView;
    }

    private void initData() {
        mTb_title.removeAllTabs();
        // The child fragment manager is used because the pages are nested inside this fragment.
        MyPagerAdapter  pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mContentList);
        mVp_wiboContext.setAdapter(pagerAdapter);
        mTb_title.setTabMode(TabLayout.MODE_FIXED);
        // These two tabs do not last: setupWithViewPager below rebuilds the tab strip from the
        // adapter's page titles, so the strip ends with all three titles.
        mTb_title.addTab(mTb_title.newTab().setText("推荐"));
        mTb_title.addTab(mTb_title.newTab().setText("关注"));
        //设置指示器宽度
        UiUtil.reflex(mTb_title);
        mTb_title.setupWithViewPager(mVp_wiboContext);
        // The limit equals the page count, 3 here, so all pages keep their views while swiping.
        mVp_wiboContext.setOffscreenPageLimit(mContentList.size());
        mVp_wiboContext.setCurrentItem(0);
        mVp_wiboContext.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0, the recommended list, shows the publish button; swiping to any
                // other page hides it.
                if (position == 0) {
                    mFaBu.setVisibility(View.VISIBLE);
                } else {
                    mFaBu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selecting tab 0 matches setCurrentItem(0), so the strip and the pager start on the same
        // page.
        mTb_title.getTabAt(0).select();
    }


    /**
     * Inner class so getPageTitle can read the outer mTitleList; the page count comes from the
     * fragment list alone, so mTitleList must hold at least as many entries.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;


        public MyPagerAdapter(FragmentManager fm, List<Fragment> mlist ) {
            super(fm);
            this.fragmentList=mlist;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_title_ss://跳转到微博搜索页面
                Intent intent = new Intent(getActivity(), WbSeek2Activity.class);
                startActivity(intent);
                break;

            case R.id.fabu://弹出这个发布功能页面
                // Opens the publish dialog on this fragment's manager with an empty string
                // argument.
                WbSendDialog.newInstance(getFragmentManager(),"");
                break;
        }
    }


}
