/*
 * Shows a label's page: a header image with text, and "最新" and "最热" tabs that each hold a
 * WBShowPhotoFragment. onCreate reads the label id and name, sends two presenter requests
 * ("created" and "hot"), builds the views and wires the back and send buttons. Each answer arrives
 * through its own callback. setCreatedData fills the header and forwards to the created fragment,
 * and setHotData forwards only to the hot fragment. The pager adapter reads titles from the
 * activity's mTitleList.
 */
package com.renrinia.uclick.activity.myweibo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.myweibo.IIndexTextDataView;
import com.renrinia.uclick.dialog.WbSendDialog;
import com.renrinia.uclick.domain.myweibo.IndexTextVo;
import com.renrinia.uclick.fragment.myweibo.WBShowPhotoFragment;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.renrinia.uclick.util.UiUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class IndexTextDataActivity extends UClickBaseActivity implements IIndexTextDataView {
    private ImageView mTitle_image;
    private TextView mRv_dy;
    private TabLayout mTb_title;
    private ViewPager mVp_wiboContext;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mContentList = new ArrayList<>();
    private String mId;
    private String mLabelName;
    private MyWeiBoHomePresenter mPresenter;
    private WBShowPhotoFragment mCreatedFragment;
    private WBShowPhotoFragment mHotFragment;
    private ImageView wbSend;//发微博
    private ImageView back;//返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_text_data);
        // The extras use the "BloggerMessageActivity_" key names, so the launcher must use those
        // keys.
        mId = getIntent().getStringExtra("BloggerMessageActivity_id");
        mLabelName = getIntent().getStringExtra("BloggerMessageActivity_name");
        mPresenter = new MyWeiBoHomePresenter(this);
        // There are two independent requests, one per ordering. Their callbacks need the fragments
        // and header views that initView creates.
        mPresenter.requestIndexTextData("created",mId,"1");
        mPresenter.requestIndexTextData("hot",mId,"1");
        initView();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wbSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send dialog receives the fragment manager, the label name and the id; its
                // return value is not kept.
                WbSendDialog.newInstance(getSupportFragmentManager(),mLabelName,mId);
            }
        });
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        mTitle_image = (ImageView) findViewById(R.id.title_image);
        mRv_dy = (TextView) findViewById(R.id.rv_dy);
        mTb_title = (TabLayout) findViewById(R.id.tb_title);
        mVp_wiboContext = (ViewPager) findViewById(R.id.vp_wiboContext);
        wbSend = (ImageView) findViewById(R.id.fabu);
        mTitleList.add("最新");
        mTitleList.add("最热");

        // Both tabs use the same fragment class, and "WBPhotoFragment_type" tells them apart. The
        // fields keep the instances so the callbacks can push data into them directly.
        mCreatedFragment = new WBShowPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WBPhotoFragment_id", mId);
        bundle.putString("WBPhotoFragment_type", "created");
        mCreatedFragment.setArguments(bundle);

        mHotFragment = new WBShowPhotoFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("WBPhotoFragment_id", mId);
        bundle2.putString("WBPhotoFragment_type", "hot");
        mHotFragment.setArguments(bundle2);
        mContentList.add(mCreatedFragment);
        mContentList.add(mHotFragment);

        mTb_title.removeAllTabs();
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mContentList);
        mVp_wiboContext.setAdapter(myPagerAdapter);
        mTb_title.setTabMode(TabLayout.MODE_FIXED);
        mTb_title.addTab(mTb_title.newTab().setText("最新"));
        mTb_title.addTab(mTb_title.newTab().setText("最热"));
        //调用反射工具
        UiUtil.reflex(mTb_title);
        // setupWithViewPager repopulates the tabs from the adapter's page titles, so the labels
        // shown come from mTitleList.
        mTb_title.setupWithViewPager(mVp_wiboContext);

        // A limit equal to the two pages keeps both fragments attached. The data pushed through
        // setCreatedData and setHotData is therefore not lost by a swipe.
        mVp_wiboContext.setOffscreenPageLimit(mContentList.size());
        mVp_wiboContext.setCurrentItem(0);
        mTb_title.getTabAt(0).select();
    }

    @Override
    public void setCreatedData(IndexTextVo indexTextVo) {
        mRv_dy.setText(indexTextVo.indexText);
        // With fileService "F" and indexTextWeedfisId "I", the header loads "F/800x800s/I".
        String url = indexTextVo.fileService + "/800x800s/" + indexTextVo.indexTextWeedfisId;
        Glide.with(this).load(url).placeholder(R.drawable.waiting)	.into(mTitle_image);
        // Only the "created" result updates the header. The hot result goes to its fragment alone.
        mCreatedFragment.setCreatedData(indexTextVo);
    }

    @Override
    public void setHotData(IndexTextVo indexTextVo) {
        mHotFragment.setHotData(indexTextVo);
    }

    @Override
    public void addData(IndexTextVo createdListBean, String type) {

    }

    /**
     * Same pattern as the profile screen's adapter. It shares the fragment list and takes titles
     * by position from mTitleList.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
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
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }
}
