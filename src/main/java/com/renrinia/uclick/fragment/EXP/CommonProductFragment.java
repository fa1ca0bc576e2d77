/*
 * Shows one goods type as a row of tabs over swipeable pages, with one page for each entry in the
 * type's info list. newInstance stores the type bean in the arguments, and onCreateView inflates
 * the pager and tab strip once and then reuses them. onFragmentFirstVisible reads the bean back
 * and picks the page fragment class from homeType. It fills the titles, pages and tabs in the same
 * index order before it attaches the adapter. TiYanHomeEvent posts over EventBus can also switch
 * pages, but only once the adapter exists.
 */
package com.renrinia.uclick.fragment.EXP;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.DefaultShopBean;
import com.renrinia.uclick.domain.TiYanHomeEvent;
import com.renrinia.uclick.fragment.oldclass.TiYanHomeFragment;
import com.renrinia.uclick.fragment.view.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选推荐页面
 */
public class CommonProductFragment extends BaseFragment {

    /**
     * Stays null until onFragmentFirstVisible builds the pages; onEventMainThread treats that null
     * as nothing to switch yet.
     */
    private MyPagerAdapter adapter;

    private View mainView;

    private ViewPager mViewPager;

    private TabLayout mTabLayout;

    /**
     * Parallel to mFragmentList: entry i is the title of page i, and MyPagerAdapter.getPageTitle
     * reads it by that index.
     */
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();

    public interface FragmentInteraction {
        public void process(String message);
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isProgressShowing() {
        return false;
    }

    public void setDefautData(Context context) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The bean travels as a Serializable under the "goods" key, which onFragmentFirstVisible reads
     * back, so the fragment has to be built here rather than with the bare constructor.
     */
    public static CommonProductFragment newInstance(DefaultShopBean.GoodsTypesBean bean) {
        CommonProductFragment fragment = new CommonProductFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in mainView, so a later onCreateView returns the same pager
        // and tabs with their pages instead of new empty ones.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.justin_fragment_common, null);
            mViewPager = (ViewPager) mainView.findViewById(R.id.vp_view);
            mTabLayout = (TabLayout) mainView.findViewById(R.id.tabs);

            //设置TabLayout的模式，有多个标题时可以滑动
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        return mainView;
    }


    /**
     * Registration here pairs with the unregister in onDestroy. Events that arrive before the
     * pages are built are ignored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Each branch adds one title, one page and one tab for each info entry, in list order; an
        // empty list gives a pager with no pages. homeType must be non-null, since equals is
        // called on it.
        Bundle bundle = getArguments();
        DefaultShopBean.GoodsTypesBean bean =
                (DefaultShopBean.GoodsTypesBean) bundle.getSerializable("goods");

        List<DefaultShopBean.GoodsTypesBean.GeneralInfosBean> infosBeen = bean.getGeneralInfos();
        //homeType 为 GOODS 时为商品分类；
        //为 RELEASEERIENCE 时按 showType 区分，HOME 对应体验首页，其余为专题
        String showType = bean.getHomeType();
        // Goods categories get a detail page for each class id, and their tabs use the custom
        // tiyan_title_name layout instead of plain text.
        if (showType.equals("GOODS")) {
            for (int i = 0; i < infosBeen.size(); i++) {
                DefaultShopBean.GoodsTypesBean.GeneralInfosBean detailBean = infosBeen.get(i);
                mTitleList.add(detailBean.getClassName());

                CommonProductDetailFragment fragment
                        = CommonProductDetailFragment.newInstance(detailBean.getClassId());
                mFragmentList.add(fragment);
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tiyan_title_name));
            }
        } else if (showType.equals("RELEASEERIENCE")) {
            for (int i = 0; i < infosBeen.size(); i++) {
                DefaultShopBean.GoodsTypesBean.GeneralInfosBean detailBean = infosBeen.get(i);
                mTitleList.add(detailBean.getClassName());
                // showType is compared from the constant side, so a null showType falls through to
                // ExpIssueFragment instead of throwing.
                if ("HOME".equals(detailBean.showType)) {
                    TiYanHomeFragment fragment
                            = TiYanHomeFragment.newInstance(detailBean.getClassId());
                    mFragmentList.add(fragment);
                    mTabLayout.addTab(mTabLayout.newTab().setText(detailBean.getClassName()));
                } else {
                    ExpIssueFragment fragment
                            = ExpIssueFragment.newInstance(detailBean.getClassId());
                    mFragmentList.add(fragment);
                    mTabLayout.addTab(mTabLayout.newTab().setText(detailBean.getClassName()));
                }
            }
        } else {
            // Any other homeType, including an unknown value, gets a recommendation page for each
            // class id.
            for (int i = 0; i < infosBeen.size(); i++) {
                DefaultShopBean.GoodsTypesBean.GeneralInfosBean detailBean = infosBeen.get(i);
                mTitleList.add(detailBean.getClassName());

                CommonRecommendFragment fragment
                        = CommonRecommendFragment.newInstance(detailBean.getClassId());
                mFragmentList.add(fragment);
                mTabLayout.addTab(mTabLayout.newTab().setText(detailBean.getClassName()));

            }
        }

        adapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The limit equals the page count, so every page stays alive while swiping; with 5 pages a
        // limit of 5 reaches every other page from any position, and none is destroyed and
        // reloaded.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
    }

    public void onEventMainThread(TiYanHomeEvent event) {//处理TiYanHomeEvent事件
        if (adapter == null) {
            return;
        }
        // event.position must be a valid page index; both the pager and the tab strip are moved so
        // the selected tab matches the shown page.
        mViewPager.setCurrentItem(event.position);
        mTabLayout.getTabAt(event.position).select();
    }

    /**
     * Holds mFragmentList by reference, so pages must be added to it before setAdapter; titles
     * come from the outer mTitleList at the same index.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> pageFragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mlist) {
            super(fm);
            this.pageFragmentList = mlist;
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
            return (CharSequence) mTitleList.get(position);
        }
    }
}
