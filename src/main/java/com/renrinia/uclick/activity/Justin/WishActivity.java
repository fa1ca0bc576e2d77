/*
 * Shows the user's wish list as up to three tabs, one each for general, goods and store entries.
 * On start it asks FavPresenter for the first page, and setFavInfo rebuilds the tabs from the
 * returned bean. Only non-empty categories get a tab, and each tab's fragment is created once,
 * then updated on later refreshes. An AddFavEvent on the EventBus triggers a fresh request, and
 * setAddFavStatus posts two REFRESH_EVENTs after a wish is toggled. Registration in onCreate is
 * paired with unregistering in onDestroy.
 */
package com.renrinia.uclick.activity.Justin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.REFRESH_EVENT;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.IAddFavView;
import com.renrinia.uclick.activity.view.IFavView;
import com.renrinia.uclick.adapter.count.HreatDIYAdapter;
import com.renrinia.uclick.domain.AddFavBean;
import com.renrinia.uclick.domain.NewFavBean;
import com.renrinia.uclick.evebusinfo.AddFavEvent;
import com.renrinia.uclick.fragment.EXP.WishMDFragement;
import com.renrinia.uclick.fragment.EXP.WishSPFragement;
import com.renrinia.uclick.fragment.EXP.WishZHFragement;
import com.renrinia.uclick.presenter.realize.AddFavPresenter;
import com.renrinia.uclick.presenter.realize.FavPresenter;
import com.renrinia.uclick.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户端心愿液  UClick
 * <p/>
 */
public class WishActivity extends UClickBaseActivity implements View.OnClickListener, IFavView, IAddFavView {
    private LinearLayout mNoHread, mHaveHreat;
    private Button mHreatAdd, mHreatFav;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MyPagerAdapter pageAdapter;

    /**
     * Holds the tab titles and the pages in matching order, so position N of each describes the
     * same tab.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private RecyclerView mRcHreat;
    private HreatDIYAdapter mAdapter;
    private TextView tv_fav_count, title_iv_left, title_text_center;
    private String fireService;
    /**
     * Reset to 1 on every refresh, so only the first page is requested.
     */
    private int pageCount;
    private FavPresenter favPresenter;
    private NewFavBean displayBean;
    private AddFavPresenter addFavPresenter;
    private WishZHFragement zhFragement;
    private WishSPFragement spFragement;

    private WishMDFragement mdFragement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_hraet);
        initView();
        // Registered after initView, so an event arriving at this point finds the presenter
        // already built.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the whole list whenever a wish is added or removed elsewhere.
     */
    public void onEvent(AddFavEvent event) {
        refreshView();
    }


    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    private void initView() {
        title_iv_left = (TextView) this.findViewById(R.id.title_iv_left);
        title_text_center = (TextView) this.findViewById(R.id.title_text_center);
        title_text_center.setText("心愿");


        mNoHread = (LinearLayout) this.findViewById(R.id.ll_no_hread);
        mHaveHreat = (LinearLayout) this.findViewById(R.id.ll_have_hreat);

        mHreatAdd = (Button) this.findViewById(R.id.bt_hreat_add);
        mHreatFav = (Button) this.findViewById(R.id.bt_start_fav);

        // Back finishes with no result; the two buttons finish with RESULT_OK.
        setOnClickListener(this, mHreatAdd, mHreatFav, title_iv_left);
        mViewPager = (ViewPager) this.findViewById(R.id.vp_view);
        mTabLayout = (TabLayout) this.findViewById(R.id.tabs);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        favPresenter = new FavPresenter(this);
        addFavPresenter = new AddFavPresenter(this);
        refreshView();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_hreat_add://新增心愿
                setResult(RESULT_OK, new Intent());
                finish();
                break;

            case R.id.bt_start_fav://开始收藏
                setResult(RESULT_OK, new Intent());
                finish();
                break;

            case R.id.title_iv_left:
                finish();
                break;
        }
    }

    /**
     * The reply comes back through setFavInfo.
     */
    public void refreshView() {
        pageCount = 1;
        favPresenter.requsetFav(pageCount);
    }

    @Override
    public void setFavInfo(NewFavBean info) {
        displayBean = info;
        // Both lists are emptied before being rebuilt; the adapter holds mFragmentList itself, so
        // it sees the same change.
        mTitleList.clear();
        mFragmentList.clear();
        // The adapter is created once and reused, so later refreshes only change its list
        // contents.
        if (pageAdapter == null) {
            pageAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList);
        }
        mViewPager.setAdapter(pageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(mFragmentList.size());

        // Null when no bean arrived; that case shows the empty layout and never uses this value.
        String fileService = info != null ? info.getFileService() : null;
        if (displayBean == null) {
            mNoHread.setVisibility(View.VISIBLE);
            mHaveHreat.setVisibility(View.GONE);
        } else {
            fireService = info.getFileService();
            List<NewFavBean.ClassWishInfosBean> wishInfos = displayBean.getClassWishInfos();   //综合
            // Tabs are added in a fixed order, general, goods, then stores, and an empty category
            // gets no tab.
            if (wishInfos.size() > 0){
                mTitleList.add("综合");
                // The fragment is built once with newInstance; on later refreshes it keeps its
                // instance and only its data is replaced.
                if (zhFragement == null) {
                    zhFragement = WishZHFragement.newInstance(fileService, wishInfos);
                } else {
                    zhFragement.updateView(fileService, wishInfos);
                }
                mFragmentList.add(zhFragement);
            }


            List<NewFavBean.ClassDetailWishInfosBean> detailWishInfos = displayBean.getClassDetailWishInfos();  //商品
            if (detailWishInfos.size() > 0){
                mTitleList.add("商品");
                if (spFragement == null) {
                    spFragement = WishSPFragement.newInstance(fileService, detailWishInfos);
                } else {
                    spFragement.updateView(fireService, detailWishInfos);
                }
                mFragmentList.add(spFragement);
            }

            List<NewFavBean.RecommendDetailWishInfosBean> recommendWishInfo = displayBean.getRecommendDetailWishInfos();//门店
            if (recommendWishInfo.size() > 0){
                mTitleList.add("门店");
                if (mdFragement == null) {
                    mdFragement = WishMDFragement.newInstance(fileService, recommendWishInfo);
                } else {
                    mdFragement.updateView(fireService, recommendWishInfo);
                }
                mFragmentList.add(mdFragement);
            }
            // Tells the pager that the rebuilt lists may now hold a different number of tabs.
            pageAdapter.notifyDataSetChanged();


            // Shows the empty layout when none of the three lists has entries, the tabs otherwise.
            if (mTitleList.size() == 0) {
                mNoHread.setVisibility(View.VISIBLE);
                mHaveHreat.setVisibility(View.GONE);
            } else {
                mNoHread.setVisibility(View.GONE);
                mHaveHreat.setVisibility(View.VISIBLE);
            }


        }


    }


    @Override
    public void setAddFavStatus(AddFavBean bean) {
        // compareTo equal to 0 means the status is exactly "wish", with matching case; any other
        // value is treated as a cancelled wish.
        if (bean.getStatus().compareTo("wish") == 0) {
            ToastUtil.showShortToast("添加到心愿");
        } else {
            ToastUtil.showShortToast("已取消心愿");
        }
        // Posts two tagged refresh events so that listeners for either tag can reload.
        EventBus.getDefault().post(new REFRESH_EVENT("REF_FIRST"));
        EventBus.getDefault().post(new REFRESH_EVENT("REF_SECOND"));
    }

    /**
     * Inner class, so it reads the activity's title list directly, while pages come from the list
     * passed into the constructor.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> pageFragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mlist) {
            super(fm);
            // Keeps the caller's list by reference rather than copying it, so clearing and
            // refilling mFragmentList changes what getCount and getItem return.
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
            // Depends on mTitleList having one title for each page in pageFragmentList.
            return mTitleList.get(position);
        }

        /** Keyed by the tab's title, so a page keeps its own fragment when an earlier tab goes. */
        @Override
        public long getItemId(int position) {
            return mTitleList.get(position).hashCode();
        }

    }

}
