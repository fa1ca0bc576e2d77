/*
 * Shows a gift-ticket screen with three tabbed pages in a ViewPager, a redemption-code field, and
 * a gift button whose label and target come from TicketBean events. onCreate registers with
 * EventBus and onDestroy unregisters, so onEvent can be delivered for the fragment's whole life. A
 * redemption request goes through GiftPresenter, which answers in setConvertInfo; on success the
 * first two pages are asked to refresh. MyPagerAdapter.instantiateItem keeps mUnderOrderFragment
 * and mDoneOrderFragment pointing at the page instances the pager actually attached.
 */
package com.renrinia.uclick.fragment.oldclass;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.FriendActivity;
import com.renrinia.uclick.activity.oldclass.RechargeActivity;
import com.renrinia.uclick.activity.view.IGiftView;
import com.renrinia.uclick.domain.TicketBean;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.presenter.realize.GiftPresenter;
import com.renrinia.uclick.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LiJuanFragment extends UClickBaseFrament implements IGiftView, View.OnClickListener {
    private View mView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Used by setConvertInfo to refresh the first page; instantiateItem replaces it with the
     * instance the FragmentManager attaches at position 0.
     */
    private RedPacketFragment mUnderOrderFragment;
    private HuoDongFragment mDoneOrderFragment;

    private TextView title_iv_left;
    private TextView title_iv_right;
    private TextView title_text_center;
    private EditText ed_duihuanma;
    private Button bt_duihuan;
    private TextView imageview_giftbtn;
    private GiftPresenter presenter;
    /**
     * Set from the latest TicketBean event and read by onClick to choose where the gift button
     * leads; while it is null, neither branch matches and the click does nothing.
     */
    private String shareType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and returned again when the view is recreated, so pages,
        // titles and presenter are built only once per instance; without this return,
        // mFragmentList and mTitleList would gain duplicate entries on every recreation.
        if (mView != null) {
            return mView;
        }
        mView = inflater.inflate(R.layout.activity_discount2, null);
        title_iv_left = mView.findViewById(R.id.title_iv_left);
        title_iv_left.setVisibility(View.INVISIBLE);
        title_text_center = mView.findViewById(R.id.title_text_center);
        title_iv_right = mView.findViewById(R.id.title_iv_right);
        ed_duihuanma = mView.findViewById(R.id.ed_duihuanma);
        bt_duihuan = mView.findViewById(R.id.bt_duihuan);

        mTabLayout = (TabLayout) mView.findViewById(R.id.tabs);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        imageview_giftbtn = mView.findViewById(R.id.imageview_giftbtn);
        mViewPager = mView.findViewById(R.id.vp_view);
        mUnderOrderFragment = new RedPacketFragment();
        mDoneOrderFragment = new HuoDongFragment();
        // Each index in mFragmentList must match the same index in mTitleList, because
        // getPageTitle reads titles by position; instantiateItem also expects RedPacketFragment at
        // 0 and HuoDongFragment at 1.
        mFragmentList.add(mUnderOrderFragment);
        mFragmentList.add(mDoneOrderFragment);
        mTitleList.add("红包礼券");
        mTitleList.add("活动礼券");
        mFragmentList.add(new GetTicketFragment());
        mTitleList.add("领取礼券");

        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(myPagerAdapter);
        // setupWithViewPager creates one tab per adapter page and labels it from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

        title_text_center.setText("我的礼券");
        // Clicks on the two title views match no case in onClick, so they have no effect here.
        setOnClickListener(this, title_iv_left, title_iv_right, bt_duihuan, imageview_giftbtn);
        presenter = new GiftPresenter(this);
        return mView;
    }


    /**
     * EventBus delivers TicketBean posts to this method by its onEvent name; it stores the share
     * type and shows the event's text on the gift button.
     */
    public void onEvent(TicketBean event) {
        shareType = event.shareType;
        imageview_giftbtn.setText(event.activeText);
    }

    //更改TabLayout的Indicator的宽度
    @Override
    public void onStart() {
        super.onStart();
        // Posting defers the reflection until the TabLayout's message queue runs, after the tabs
        // from setupWithViewPager exist; it is reapplied on every onStart.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 50, 50);
            }
        });
    }

    /**
     * Reads TabLayout's private field "slidingTabIndicator" by reflection and gives every tab
     * equal width with the given side margins. The margins are converted with the system display metrics and
     * truncated, so 50 dip at density 2.0 gives 100 px.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                rightDip, Resources.getSystem().getDisplayMetrics());

        // Each tab gets width 0 and weight 1, so the tabs share the strip equally once the margins
        // are taken out; e.g. 3 tabs on 1080 px with 100 px margins per side leave (1080 − 600) /
        // 3 = 160 px of content per tab.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_duihuan:
                String string = ed_duihuanma.getText().toString();
                // Only an empty string is stopped; any other text, including spaces, goes to the
                // presenter unchanged.
                if (string.length() == 0) {
                    ToastUtil.showShortToast("请输入兑换码");
                } else {
                    presenter.requsetConvert(string);
                }
                break;
            case R.id.imageview_giftbtn:
                // The literal is compared first so a null shareType simply matches no branch
                // instead of throwing.
                if ("FUND_ACOUNT".equals(shareType)) {
                    startActivity(new Intent(getContext(), RechargeActivity.class));
                } else if ("USER_SHARE".equals(shareType)) {
                    Intent intent = new Intent(getContext(), FriendActivity.class);
                    intent.putExtra("SHA_TITLE", "分享有礼");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The ticket-list callbacks of IGiftView are not used by this screen and do nothing.
     */
    @Override
    public void setInfo(Boolean isSus, List<TicketBean.GiftTicketsBean> info,String msg,int currentp) {

    }

    @Override
    public void setRefresh(Boolean isSus,List<TicketBean.GiftTicketsBean> info, int currentp){

    }

    @Override
    public void setConvertInfo(Boolean isSus, String msg) {
        // Both branches show the presenter's message; only success refreshes the first two pages
        // so the redeemed ticket can appear.
        if (isSus) {
            ToastUtil.showShortToast(msg);
            mUnderOrderFragment.redPacketRefresh();
            mDoneOrderFragment.redPacketRefresh();
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment is already attached for a position,
     * so after restoration the attached pages can differ from the objects in fragmentList.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mlist) {
            super(fm);
            fragmentList = mlist;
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
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either the already-attached fragment or the one from getItem; the
            // instanceof checks keep the casts from failing.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0 && fragment instanceof RedPacketFragment) {
                mUnderOrderFragment = (RedPacketFragment) fragment;
            } else if (position == 1 && fragment instanceof HuoDongFragment) {
                mDoneOrderFragment = (HuoDongFragment) fragment;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Reads the outer mTitleList, so it must stay the same length as fragmentList.
            return mTitleList.get(position);
        }
    }
}
