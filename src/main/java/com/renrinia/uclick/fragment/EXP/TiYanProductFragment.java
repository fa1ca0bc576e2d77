/*
 * Builds a tabbed pager of category pages from the goods-type bean in the arguments, once the
 * fragment first becomes visible. The bean's home type decides which child fragment each category
 * gets. One title per category goes into mTitleList, which the pager adapter reads back as tab
 * titles. After the pager is tied to the TabLayout, each tab gets a custom view whose tag holds an
 * underline view, and the tab callbacks show or hide that underline. The category named in the
 * arguments is preselected, and a TiYanHomeEvent posted on the default EventBus can later switch
 * to any tab by position.
 */
package com.renrinia.uclick.fragment.EXP;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.DefaultShopBean;
import com.renrinia.uclick.domain.TiYanHomeEvent;
import com.renrinia.uclick.fragment.oldclass.TiYanHomeFragment;
import com.renrinia.uclick.fragment.view.BaseFragment;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TiYanProductFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TiYanProductFragment extends BaseFragment implements TabLayout.OnTabSelectedListener{

    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    /**
     * Child pages, kept index-aligned with mTitleList: onFragmentFirstVisible adds one entry to
     * each list per category, so getPageTitle(i) labels getItem(i).
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Root view kept across view recreation; onCreateView inflates it only once and returns it
     * afterwards, which keeps the pager and tab fields pointing at live views.
     */
    private View mainView;
    private  MyPagerAdapter adapter;

    public interface FragmentInteraction {
        void process(String string);
    }

    /**
     * Puts the goods-type bean (Serializable) and the class id to preselect into the arguments.
     * onCreate reads the id and onFragmentFirstVisible reads the bean, so these keys must match
     * those reads.
     */
    public static TiYanProductFragment newInstance(DefaultShopBean.GoodsTypesBean defaultShop,String ClassifyType) {
        TiYanProductFragment fragment = new TiYanProductFragment();
        Bundle args = new Bundle();
        args.putSerializable("goods",defaultShop);
        args.putString("CLASSDETAILID_TYPE",ClassifyType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Serves the prebuilt fragments by position but takes titles from the outer mTitleList rather
     * than its own list, so both lists must be the same length.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> pageFragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.pageFragmentList = fragmentList;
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
            return mTitleList.get(position);
        }
    }
    @Override
    public void showProgress(String page) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isProgressShowing() {
        return false;
    }

    private ViewPager mViewPager;//viewPager
    private TabLayout mTabLayout;//TabLayout
    /**
     * Class id to preselect, read from the CLASSDETAILID_TYPE argument; when it is null or empty,
     * the first tab stays selected.
     */
    private String mMClassId;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setDefautData(Context applicationContext) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Custom tab views built in onFragmentFirstVisible carry their underline view as the tag;
        // a tab with no custom view or no tag is left unchanged.
        View view = tab.getCustomView();
        if(view !=null) {
            View view1 = (View) view.getTag();
            if(view1!=null)
                view1.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if(view !=null) {
            View view1 = (View) view.getTag();
            if(view1!=null)
                view1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public TiYanProductFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent so the same view can be returned on later calls; the tab
        // listener is added once here, before any tab exists.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.justin_fragment_tiyan, null);
            mViewPager = (ViewPager) mainView.findViewById(R.id.vp_view);
            mTabLayout = (TabLayout) mainView.findViewById(R.id.tabs);
            mTabLayout.addOnTabSelectedListener(this);

            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        return mainView;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        mMClassId = getArguments().getString("CLASSDETAILID_TYPE");
        // Paired with unregister in onDestroy, so TiYanHomeEvent reaches this fragment from
        // creation to destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Uses mTabLayout and mViewPager, so onCreateView must already have set them.
        final DefaultShopBean.GoodsTypesBean defaultShop = (DefaultShopBean.GoodsTypesBean)getArguments().getSerializable("goods");
        List<DefaultShopBean.GoodsTypesBean.GeneralInfosBean> generalInfos = defaultShop.getGeneralInfos();
        String homeType = defaultShop.getHomeType();
        // GOODS gives CommonProductDetailFragment pages. RELEASEERIENCE chooses per category by
        // showType: HOME gives TiYanHomeFragment and any other value gives ExpIssueFragment. Any
        // other home type gives CommonRecommendFragment pages. homeType must not be null, because
        // equals is called on it.
        if(homeType.equals("GOODS")){
            for (int i=0;i<generalInfos.size();i++){
                DefaultShopBean.GoodsTypesBean.GeneralInfosBean generalInfosBean = generalInfos.get(i);
                mTitleList.add(generalInfosBean.getClassName());
                CommonProductDetailFragment commonProductDetailFragment = CommonProductDetailFragment.newInstance(generalInfosBean.getClassId());
                mFragmentList.add(commonProductDetailFragment);
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tiyan_title_name));
            }
        }else if(homeType.equals("RELEASEERIENCE")){
            for (int i=0;i<generalInfos.size();i++){
                DefaultShopBean.GoodsTypesBean.GeneralInfosBean generalInfosBean = generalInfos.get(i);
                mTitleList.add(generalInfosBean.getClassName());
                if("HOME".equals(generalInfosBean.showType)) {
                    TiYanHomeFragment Fragmentcommon = TiYanHomeFragment.newInstance(generalInfosBean.getClassId());
                    mFragmentList.add(Fragmentcommon);
                    mTabLayout.addTab(mTabLayout.newTab().setText(generalInfosBean.getClassName()));
                }else{

                    ExpIssueFragment commonRecommendFragment = ExpIssueFragment.newInstance(generalInfosBean.getClassId());
                    mFragmentList.add(commonRecommendFragment);
                    mTabLayout.addTab(mTabLayout.newTab().setText(generalInfosBean.getClassName()));
                }

            }
        }

        else{
            for (int i=0;i<generalInfos.size();i++){
                DefaultShopBean.GoodsTypesBean.GeneralInfosBean generalInfosBean = generalInfos.get(i);
                mTitleList.add(generalInfosBean.getClassName());
                CommonRecommendFragment commonRecommendFragment = CommonRecommendFragment.newInstance(generalInfosBean.getClassId());
                mFragmentList.add(commonRecommendFragment);
                mTabLayout.addTab(mTabLayout.newTab().setText(generalInfosBean.getClassName()));
            }
        }
        // The child fragment manager ties the pages' lifecycle to this fragment.
        // setupWithViewPager then clears the tabs added above and creates one per adapter page
        // from getPageTitle, so the tab count equals generalInfos.size().
        adapter = new MyPagerAdapter(getChildFragmentManager(),mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        //循环注入自定义布局
        for (int j = 0; j < mTabLayout.getTabCount(); j++) {

            // Index j also indexes generalInfos, which holds because tabs and categories are built
            // one to one. Only the first tab's underline starts visible, matching the pager's
            // default first page.
            View customView = View.inflate(getContext(),R.layout.tiyan_title_name,null);
            TextView textView = (TextView) customView.findViewById(R.id.tiyan_title_name);
            ImageView tiyan_title = (ImageView) customView.findViewById(R.id.tiyan_title_imag);
            View line = customView.findViewById(R.id.line);
            textView.setText(generalInfos.get(j).getClassName());
            if (j == 0) {
                line.setVisibility(View.VISIBLE);
            }
            // The underline stored as the tag is the view that onTabSelected and onTabUnselected
            // toggle.
            customView.setTag(line);
            // The image URL is a fixed base path plus the category's weedfis value; Glide shows
            // the waiting drawable until the image loads.
            String  img_url  = "https://203.0.113.10/images/800x800s/" +generalInfos.get(j).weedfis;
            Glide.with(getContext()).load(img_url).placeholder(R.drawable.waiting).centerCrop().into(tiyan_title);
            mTabLayout.getTabAt(j).setCustomView(customView);//view添加到标签布局
        }
        // Every matching category is selected in turn, so with duplicate class ids the last match
        // wins; with no match, the first tab stays current.
        for (int i=0;i<generalInfos.size();i++) {
            if(!TextUtils.isEmpty(mMClassId)&&mMClassId.equals(generalInfos.get(i).getClassId()))
            {
                mViewPager.setCurrentItem(i);
                mTabLayout.getTabAt(i).select();
            }
        }
        // The limit equals the page count, so every page stays alive once created; for example, 5
        // categories keep up to 5 neighbours on each side.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
    }

    /**
     * EventBus delivers to onEventMainThread on the main thread. event.position must be a valid
     * tab index, or getTabAt returns null.
     */
    public void onEventMainThread(TiYanHomeEvent event){
        mViewPager.setCurrentItem(event.position);
        mTabLayout.getTabAt(event.position).select();
    }
}
