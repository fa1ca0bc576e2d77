/*
 * Shows one user's profile page. It has follow, fan and label counts, an avatar, and two tabs: the
 * photo album and the experiences. onCreate reads the user id and display name from the intent,
 * starts the presenter's user-data request, and binds the views. The result arrives through
 * setImagesData, which builds the tabs through initData and fills the counts and avatar. The three
 * count areas open WbQueryFollowedActivity with a follow type. The right title icon opens
 * PersonInfoActivity for a result. The pager adapter reads its titles from the activity's
 * mTitleList, so titles and fragments must stay in the same order.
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
import com.renrinia.uclick.activity.Infomation.PersonInfoActivity;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.domain.myweibo.LabelDataVO;
import com.renrinia.uclick.domain.myweibo.UserDataVo;
import com.renrinia.uclick.fragment.myweibo.WBPhotoFragment;
import com.renrinia.uclick.fragment.myweibo.WbTiYanFragment;
import com.renrinia.uclick.fragment.myweibo.view.IMyUserDataView;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.renrinia.uclick.util.UiUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BloggerMessageActivity extends UClickBaseActivity implements View.OnClickListener,IMyUserDataView{

    private CircleImageView mHead;

    private TextView mGuanzhu;
    private TextView mFensi;
    private TextView mBiaoqian;
    private TabLayout mTb_title;
    private ViewPager mVp_wiboContext;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mContentList = new ArrayList<>();
    private String mId;
    private MyWeiBoHomePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogger_message2);
        // mId is the one user id that goes to the presenter, to both fragments and to
        // WbQueryFollowedActivity.
        mId = getIntent().getStringExtra("BloggerMessageActivity_id");
        String name = getIntent().getStringExtra("BloggerMessageActivity_name");
        mPresenter = new MyWeiBoHomePresenter(this);
        mPresenter.requestUserData("1","images",mId);
        setTitle(name);
        initView();
    }

    /**
     * This runs only when data arrives, so the pager is empty until then. Titles and fragments are
     * appended to the lists, not replaced. The photo fragment receives the whole UserDataVo plus
     * the id. The experience fragment receives only the id, under the same "WBPhotoFragment_id"
     * key.
     */
    private void initData(UserDataVo data) {
        mTitleList.add("相册");
        mTitleList.add("体验");
        WBPhotoFragment wbPhotoFragment = new WBPhotoFragment();
        WbTiYanFragment wbTiYanFragment = new WbTiYanFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("WBPhotoFragment_data",data);
        bundle.putString("WBPhotoFragment_id",mId);
        wbPhotoFragment.setArguments(bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putString("WBPhotoFragment_id", mId);
        wbTiYanFragment.setArguments(bundle2);
        mContentList.add(wbPhotoFragment);
        mContentList.add(wbTiYanFragment);
        mTb_title.removeAllTabs();
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mContentList);
        mVp_wiboContext.setAdapter(myPagerAdapter);
        mTb_title.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager below rebuilds the tabs from the adapter's page titles. The titles
        // shown therefore come from mTitleList, not from these two addTab calls.
        mTb_title.addTab(mTb_title.newTab().setText("相册"));
        mTb_title.addTab(mTb_title.newTab().setText("体验"));
        //调用反射工具
        UiUtil.reflex(mTb_title);

        mTb_title.setupWithViewPager(mVp_wiboContext);
        // The limit equals the page count, which is 2. That keeps both fragments alive, so swiping
        // never recreates either one.
        mVp_wiboContext.setOffscreenPageLimit(mContentList.size());
        mVp_wiboContext.setCurrentItem(0);
        // getTabAt(0) is non-null only because two tabs exist by now.
        mTb_title.getTabAt(0).select();
    }

    private void initView() {
        ImageView setting = (ImageView) findViewById(R.id.title_iv_right);
        mTb_title = (TabLayout) findViewById(R.id.tb_title);
        mVp_wiboContext = (ViewPager) findViewById(R.id.vp_wiboContext);
        mGuanzhu = (TextView) findViewById(R.id.guanzhu);
        mFensi = (TextView) findViewById(R.id.fensi);
        mBiaoqian = (TextView) findViewById(R.id.biaoqian);
        mHead = (CircleImageView) findViewById(R.id.head);
        LinearLayout LL_bq = (LinearLayout) findViewById(R.id.LL_bq);
        LinearLayout LL_gz = (LinearLayout) findViewById(R.id.LL_gz);
        LinearLayout LL_fs = (LinearLayout) findViewById(R.id.LL_fs);
        setOnClickListener(this,setting ,LL_bq,LL_gz,LL_fs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LL_bq:
                startQueryFollowed("MYLABEL","我的标签");
                break;
            case R.id.LL_fs:
                startQueryFollowed("MYFANS", "我的粉丝");
                break;
            case R.id.LL_gz:
                startQueryFollowed("MYFOLLOW","我的关注");
                break;
            case R.id.title_iv_right:
                Intent intent = new Intent(this,PersonInfoActivity.class);
                Bundle b = new Bundle();
                // The "BloggerMessageActivity_Data" extra is passed on unchanged under "DATA". It
                // is null if the launcher did not set it.
                b.putSerializable("DATA",getIntent().getSerializableExtra("BloggerMessageActivity_Data"));
                intent.putExtras(b);
                startActivityForResult(intent,1000);
                break;
            default:
        }
    }

    /**
     * type is the follow-type code that WbQueryFollowedActivity receives; name is passed along
     * under "WbQueryFollowed_name".
     */
    private void startQueryFollowed(String type,String name) {
        Intent intent = new Intent(BloggerMessageActivity.this, WbQueryFollowedActivity.class);
        intent.putExtra("WbQueryFollowed_userId", mId);
        intent.putExtra("WbQueryFollowed_followType", type);
        intent.putExtra("WbQueryFollowed_name", name);
        startActivity(intent);
    }

    /**
     * Holds the same list instance that initData fills. getPageTitle indexes the outer mTitleList
     * at the same position, so both lists must have equal length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm,List<Fragment> mlist) {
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



    /**
     * The view fields written here must already be bound by initView.
     */
    @Override
    public void setImagesData(UserDataVo data) {
        initData(data);
        mGuanzhu.setText(data.followAmount);
        mFensi.setText(data.fansAmount);
        mBiaoqian.setText(data.labelAmount);
        // With fileService "F" and weedfis "W", the URL is "F/200x200s/W". dontAnimate skips
        // Glide's fade, and the waiting drawable shows until the image loads.
        String url = data.fileService+"/200x200s/"+data.weedfis;
        Glide.with(this).load(url).dontAnimate().placeholder(R.drawable.waiting)	.into(mHead);
    }

    /**
     * Left empty; this screen takes no appended image pages.
     */
    @Override
    public void addImagesData(UserDataVo data) {

    }

    @Override
    public void setLabelData(LabelDataVO labelDataVO) {

    }
}
