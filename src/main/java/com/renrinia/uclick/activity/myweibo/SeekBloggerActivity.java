/*
 * Shows a profile page for either a user or a label, chosen by the SeekBloggerActivity_type extra,
 * with a header, a follow button and a two-page tab pager. onCreate asks MyWeiBoHomePresenter for
 * user or label data and then binds the views in initView. The setImagesData or setLabelData view
 * callback fills the header, records the follow state and builds the pages. A follow click sends
 * the opposite state through WeMessagePresenter and remembers it, and setFollowResult applies that
 * remembered state. The fans and photo areas open WbQueryFollowedActivity with a follow type.
 */
package com.renrinia.uclick.activity.myweibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.myweibo.IFollowView;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.domain.myweibo.LabelDataVO;
import com.renrinia.uclick.domain.myweibo.UserDataVo;
import com.renrinia.uclick.fragment.myweibo.WBPhotoFragment;
import com.renrinia.uclick.fragment.myweibo.WbLabelPhotoFragment;
import com.renrinia.uclick.fragment.myweibo.WbTiYanFragment;
import com.renrinia.uclick.fragment.myweibo.view.IMyUserDataView;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.renrinia.uclick.presenter.myweibo.WeMessagePresenter;
import com.renrinia.uclick.util.TextUtil;
import com.renrinia.uclick.util.UiUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SeekBloggerActivity extends UClickBaseActivity implements View.OnClickListener, IMyUserDataView, IFollowView {
    private CircleImageView mHead;
    private TextView blogger_1;
    private TextView mGuanzhu;
    private MyWeiBoHomePresenter mPresenter;
    private String mId;
    private boolean mIsUser;
    private TabLayout mTb_title;
    private ViewPager mVp_wiboContext;
    /**
     * Follow state as last reported by a data callback or applied by setFollowResult; onClick
     * reads it to decide what to request.
     */
    private boolean isFollow;
    /**
     * State asked for by the latest follow click, held until setFollowResult copies it into
     * isFollow.
     */
    private boolean mRequestedFollow;
    private WeMessagePresenter mWePresenter;
    /**
     * Both public fields are filled only by setImagesData or setLabelData and are passed to
     * TextUtil.sha on the share click; before either callback runs they are null.
     */
    public String shareHtml;
    public String name;
    /**
     * In user mode zuinew shows the follow count and zuihot the fans count; in label mode they
     * show the image count and the follow count.
     */
    private TextView zuinew;
    private TextView zuihot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogger_message);
        // This local name serves only as the title and as the label request key; it shadows the
        // name field, which the data callbacks set later.
        String name = getIntent().getStringExtra("SeekBloggerActivity_name");
        mId = getIntent().getStringExtra("SeekBloggerActivity_id");
        // A missing type extra reads as false, so the page then opens in label mode.
        mIsUser = getIntent().getBooleanExtra("SeekBloggerActivity_type", false);
        mPresenter = new MyWeiBoHomePresenter(this);
        mWePresenter = new WeMessagePresenter(this);
        if (mIsUser) {
            mPresenter.requestUserData("1", "images", mId);
        } else {
            mPresenter.requestLabelData("created", TextUtil.toURLEncoded(name), mId, "1");
        }
        setTitle(name);
        // The data callbacks use the views found in initView, so it has to have run before either
        // callback arrives.
        initView();
    }

    /**
     * Page titles and fragments are kept at matching positions: MyPagerAdapter reads fragments
     * from mContentList and titles from mTitleList by the same index. Each init call appends two
     * entries to each list.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mContentList = new ArrayList<>();

    /**
     * Builds the user pages: an album page that gets the user data and id, and an experience page
     * that gets only the id, then wires both to the pager and opens page 0.
     */
    private void initUserData(UserDataVo userDataVo) {
        mTitleList.add("相册");
        mTitleList.add("体验");
        WBPhotoFragment photoFragment = new WBPhotoFragment();
        WbTiYanFragment wbTiYanFragment = new WbTiYanFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("WBPhotoFragment_data", userDataVo);
        bundle.putString("WBPhotoFragment_id", mId);
        photoFragment.setArguments(bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putString("WBPhotoFragment_id", mId);
        wbTiYanFragment.setArguments(bundle1);
        mContentList.add(photoFragment);
        mContentList.add(wbTiYanFragment);
        mTb_title.removeAllTabs();
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mContentList);
        mVp_wiboContext.setAdapter(myPagerAdapter);
        mTb_title.setTabMode(TabLayout.MODE_FIXED);
        mTb_title.addTab(mTb_title.newTab().setText("相册"));
        mTb_title.addTab(mTb_title.newTab().setText("体验"));
        UiUtil.reflex(mTb_title);
        // setupWithViewPager rebuilds the tabs from MyPagerAdapter.getPageTitle, so the tab text
        // shown comes from mTitleList.
        mTb_title.setupWithViewPager(mVp_wiboContext);
        // With two pages the limit is 2, so both fragments stay created while swiping between
        // them.
        mVp_wiboContext.setOffscreenPageLimit(mContentList.size());
        mVp_wiboContext.setCurrentItem(0);
        mTb_title.getTabAt(0).select();
    }

    /**
     * Same wiring as initUserData but for a label: both pages are WbLabelPhotoFragment, the first
     * seeded with the label data and the second told to load the hot list.
     */
    private void initLabelData(LabelDataVO labelDataVO) {
        mTitleList.add("最新");
        mTitleList.add("最热");
        WbLabelPhotoFragment photoFragment = new WbLabelPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("WBPhotoFragment_data", labelDataVO);
        bundle.putString("WBPhotoFragment_id", mId);
        photoFragment.setArguments(bundle);

        WbLabelPhotoFragment photoFragment1 = new WbLabelPhotoFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("WBPhotoFragment_id", mId);
        // The second page loads the label's hottest posts itself.
        bundle1.putString("WBPhotoFragment_type", "hot");
        photoFragment1.setArguments(bundle1);
        mContentList.add(photoFragment);
        mContentList.add(photoFragment1);
        mTb_title.removeAllTabs();
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mContentList);
        mVp_wiboContext.setAdapter(myPagerAdapter);
        mTb_title.setTabMode(TabLayout.MODE_FIXED);
        mTb_title.addTab(mTb_title.newTab().setText("最新"));
        mTb_title.addTab(mTb_title.newTab().setText("最热"));
        UiUtil.reflex(mTb_title);
        mTb_title.setupWithViewPager(mVp_wiboContext);
        mVp_wiboContext.setOffscreenPageLimit(mContentList.size());
        mVp_wiboContext.setCurrentItem(0);
        mTb_title.getTabAt(0).select();
    }


    private void initView() {
        ImageView mIv_right = findViewById(R.id.title_iv_right);
        mTb_title = findViewById(R.id.tb_title);
        mVp_wiboContext = findViewById(R.id.vp_wiboContext);
        zuinew = findViewById(R.id.zuinew);
        zuihot = findViewById(R.id.zuihot);
        mHead = findViewById(R.id.head);
        blogger_1 = findViewById(R.id.blogger_1);
        mGuanzhu = findViewById(R.id.guanzhu);
        LinearLayout mPhoto = findViewById(R.id.photo);
        LinearLayout mFans = findViewById(R.id.fans);
        // Only user mode listens on the photo area, so the R.id.photo case in onClick is reached
        // only for users.
        if (mIsUser) {
            blogger_1.setText("关注");
            mPhoto.setOnClickListener(this);
        } else {
            blogger_1.setText("照片");
        }
        setOnClickListener(this, mIv_right, mFans, mGuanzhu);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_right:
                TextUtil.sha(this, "", shareHtml, name);
                break;
            case R.id.fans:
                if (mIsUser) {
                    // Users list their fans with the MYFANS type and labels with LABELFANS; the
                    // display text is the same for both.
                    startQueryFollowed("MYFANS", "我的粉丝");
                } else {
                    startQueryFollowed("LABELFANS", "我的粉丝");
                }

                break;
            case R.id.guanzhu:
                // The request asks for the opposite of the current state: with isFollow false it
                // sends true with type USER or LABEL, and stores true so setFollowResult can apply
                // it.
                mRequestedFollow = !isFollow;
                if (isFollow) {
                    if (mIsUser) {
                        mWePresenter.requestGuanZhu(mId, "USER", !isFollow);
                    } else {
                        mWePresenter.requestGuanZhu(mId, "LABEL", !isFollow);
                    }
                } else {
                    if (mIsUser) {
                        mWePresenter.requestGuanZhu(mId, "USER", !isFollow);
                    } else {
                        mWePresenter.requestGuanZhu(mId, "LABEL", !isFollow);
                    }
                }
                break;
            case R.id.photo:
                startQueryFollowed("MYFOLLOW", "我的关注");

                break;
        }
    }

    /**
     * Opens WbQueryFollowedActivity for mId, passing the follow type and the display text as
     * extras.
     */
    private void startQueryFollowed(String type, String name) {
        Intent intent = new Intent(this, WbQueryFollowedActivity.class);
        intent.putExtra("WbQueryFollowed_userId", mId);
        intent.putExtra("WbQueryFollowed_followType", type);
        intent.putExtra("WbQueryFollowed_name", name);
        startActivity(intent);
    }

    /**
     * Fills the user header: follow button text and state, the pager pages, share data, counts and
     * avatar.
     */
    @Override
    public void setImagesData(UserDataVo userDataVo) {
        // isFollow is "0" (not followed) or "1" (followed).
        if ("0".equals(userDataVo.isFollow)) {
            mGuanzhu.setText("关注");
            isFollow = false;
        } else {
            mGuanzhu.setText("已关注");
            isFollow = true;
        }
        initUserData(userDataVo);
        shareHtml = userDataVo.shareHtml;
        name = userDataVo.name;
        zuinew.setText(userDataVo.followAmount);
        zuihot.setText(userDataVo.fansAmount);
        // The avatar URL joins the file service and the image key around a fixed size path:
        // fileService F and weedfis W give F/200x200s/W.
        String url = userDataVo.fileService + "/200x200s/" + userDataVo.weedfis;
        Glide.with(this).load(url).dontAnimate().placeholder(R.drawable.waiting).into(mHead);
    }

    @Override
    public void setLabelData(LabelDataVO labelData) {
        // Same rule as setImagesData: only "0" means not followed.
        if ("0".equals(labelData.isFollow)) {
            mGuanzhu.setText("关注");
            isFollow = false;
        } else {
            mGuanzhu.setText("已关注");
            isFollow = true;
        }
        initLabelData(labelData);
        shareHtml = labelData.shareHtml;
        name = labelData.name;
        zuinew.setText(labelData.imageAmount);
        zuihot.setText(labelData.followAmount);
        // Unlike user mode, the label's weedfis is loaded as it is, with no file service prefix or
        // size path.
        Glide.with(this).load(labelData.weedfis).dontAnimate().placeholder(R.drawable.waiting).into(mHead);
    }

    /**
     * Applies the state that onClick asked for, keeping the button text in step.
     */
    @Override
    public void setFollowResult() {
        // Copies the stored request instead of flipping isFollow, so a repeated result callback
        // leaves the same state.
        isFollow = mRequestedFollow;
        if (isFollow) {
            mGuanzhu.setText("已关注");
        } else {
            mGuanzhu.setText("关注");
        }
    }


    /**
     * Nothing is appended here; this page builds its content only from setImagesData.
     */
    @Override
    public void addImagesData(UserDataVo userDataVo) {

    }

    /**
     * Serves the activity's fragments by position; titles come from the enclosing activity's
     * mTitleList, so that list must be at least as long as the fragment list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mlist) {
            super(fm);
            // Keeps the caller's list itself, not a copy, so later additions to mContentList
            // change what the adapter reports.
            this.fragmentList = mlist;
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
