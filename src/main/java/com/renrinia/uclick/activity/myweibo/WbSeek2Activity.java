/*
 * Runs a keyword search with two tabs, each a WbSeek2Fragment that gets a boolean argument: true
 * for the first tab ("用户") and false for the second ("标签"). Paging to a tab sets mPosition to a
 * search type, 1 for the first tab and 0 for the second. Pressing Enter in the input box copies
 * that type to mRequestPosition and asks the presenter for page 1 with the URL-encoded keyword.
 * The presenter's setData callback then hands the result to the fragment chosen by
 * mRequestPosition.
 */
package com.renrinia.uclick.activity.myweibo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.domain.myweibo.WbSeek2VO;
import com.renrinia.uclick.fragment.myweibo.WbSeek2Fragment;
import com.renrinia.uclick.fragment.myweibo.view.IWbSeek2View;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.renrinia.uclick.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WbSeek2Activity extends UClickBaseActivity implements View.OnClickListener, View.OnKeyListener, IWbSeek2View {
    private TabLayout mTb_title;
    private TextView mTv_cancel;
    private EditText inputText;
    private WbSeek2Fragment mWbPhotoFragment;
    private WbSeek2Fragment mWbTiYanFragment;
    private List<String> mTitleList = new ArrayList<>();
    private ViewPager mVp_wiboContext;
    private List<Fragment> mContentList = new ArrayList<>();
    private MyWeiBoHomePresenter mPresenter;
    /**
     * Search type for the next request. It starts at 1 to match tab 0, which is shown first,
     * because onPageSelected may not fire for the initial page.
     */
    private int mPosition=1;
    /** Search type of the last request sent, used to route its results. */
    private int mRequestPosition=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek2);
        initView();
        initData();
         // The presenter is only used from onKey, so creating it after initData still happens
         // before any search can be sent.
         mPresenter = new MyWeiBoHomePresenter(this);
    }



    private void initView() {
        mTb_title = (TabLayout) findViewById(R.id.tb_title);
        mTv_cancel = (TextView) findViewById(R.id.tv_cancel);
        inputText = (EditText) findViewById(R.id.ed_inputText);
        mVp_wiboContext = (ViewPager) findViewById(R.id.vp_wiboContext);
        inputText.setOnKeyListener(this);
        setOnClickListener(this,mTv_cancel);
    }


    /**
     * mTitleList and mContentList are filled in the same order, so index 0 is the true-argument
     * fragment with title "用户" and index 1 is the false-argument fragment with title "标签".
     */
    private void initData() {
        mTitleList.add("用户");
        mTitleList.add("标签");
        mWbPhotoFragment = new WbSeek2Fragment();
        mWbTiYanFragment = new WbSeek2Fragment();

        Bundle mBundle1 = new Bundle();
        mBundle1.putBoolean("WbSeek2Fragment", true);
        mWbPhotoFragment.setArguments(mBundle1);

        Bundle mBundle2 = new Bundle();
        mBundle2.putBoolean("WbSeek2Fragment", false);
        mWbTiYanFragment.setArguments(mBundle2);

        mContentList.add(mWbPhotoFragment);
        mContentList.add(mWbTiYanFragment);
        this.mTb_title.removeAllTabs();

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mContentList);
        mVp_wiboContext.setAdapter(adapter);
        this.mTb_title.setTabMode(TabLayout.MODE_FIXED);
        this.mTb_title.addTab(mTb_title.newTab().setText("用户"));
        this.mTb_title.addTab(mTb_title.newTab().setText("标签"));
        // setupWithViewPager fills the tabs from the adapter's getPageTitle, so the labels shown
        // come from mTitleList by page index.
        this.mTb_title.setupWithViewPager(mVp_wiboContext);
        // With a limit equal to the page count (2), both fragments stay alive while the other page
        // is shown, so setData can reach either one.
        mVp_wiboContext.setOffscreenPageLimit(mContentList.size());

        mVp_wiboContext.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Example: selecting the "标签" page (position 1) sets mPosition to 0, so the next
                // search sends type "0". Returning to position 0 sets it back to 1.
                if (position ==0){
                    mPosition=1;
                }else {
                    mPosition=0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVp_wiboContext.setCurrentItem(0);
        this.mTb_title.getTabAt(0).select();

    }

    /**
     * Returns fragments from the shared list and titles from the enclosing activity's mTitleList,
     * both by the same position.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel://取消
                finish();
                break;

        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is handled, so one press sends one search and the key-up is
        // ignored.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            hideNotAlways();

            // An empty box shows a toast and sends no request.
            if (!TextUtils.isEmpty(inputText.getText().toString())) {

                try {
                    // The type is recorded at send time, so switching tabs while a request is in
                    // flight does not change which fragment gets the results.
                    mRequestPosition = mPosition;
                    // The arguments are type, page "1" and the keyword encoded as UTF-8 form data.
                    // For example, "a b" is sent as "a+b".
                    mPresenter.requestUserOrLabelData(String.valueOf(mPosition),
                            String.valueOf(1),
                            URLEncoder.encode(inputText.getText().toString(), "UTF-8"));

                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this branch is not expected to
                    // run.
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showSingtonToast("请输入搜索关键字");
            }
        }
        // Returning false lets the EditText still handle the key itself.
        return false;
    }
    /**
     * 关闭输入法
     */
    public void hideNotAlways() {
        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void setData(WbSeek2VO wbSeek2VO) {
        // Results go to a fragment based on the search type recorded when the request was sent.
        if (mRequestPosition ==1){
            // Type 1 goes to the first tab's fragment (argument true). Any other value goes to the
            // second.
            mWbPhotoFragment.setData(wbSeek2VO);
        }else {
            mWbTiYanFragment.setData(wbSeek2VO);
        }

    }
}
