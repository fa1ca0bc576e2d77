/*
 * Shows a merchant's home screen as a tab strip over a pager, one page per goods type. Shop data
 * is requested through DefaultShopPresenter when the fragment first becomes visible, and again
 * when a merchant-change event names a different merchant. The presenter answers through
 * setDefaultShopInfo, which rebuilds every tab and page and picks the starting page. A deep-link
 * string taken from the arguments can instead open a web page or a detail screen. Title-bar clicks
 * either open screens or pass a command string to the host activity through FragmentInteraction.
 */
package com.renrinia.uclick.fragment.EXP;

import android.content.Context;
import android.content.Intent;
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
import com.renrinia.uclick.activity.Justin.NewTiyanActivity;
import com.renrinia.uclick.activity.oldclass.CustomWebViewActivity;
import com.renrinia.uclick.activity.oldclass.SeekHistoryActivity;
import com.renrinia.uclick.activity.view.IDefaultShopView;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.DefaultShopBean;
import com.renrinia.uclick.domain.HotSearchVO;
import com.renrinia.uclick.evebusinfo.NewMerchantInfoEvent;
import com.renrinia.uclick.fragment.oldclass.RecommendFragment;
import com.renrinia.uclick.fragment.view.BaseFragment;
import com.renrinia.uclick.presenter.Justin.DefaultShopPresenter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewHomeFragment extends BaseFragment implements IDefaultShopView, View.OnClickListener {

    /**
     * Holds the tab titles by index. It is kept aligned with mFragmentList, and the pager adapter
     * reads its page titles from here.
     */
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Deep-link text read from the "strFromWeb" argument in onCreateView. setDefaultShopInfo scans
     * it for GENERAL/, RECOMMENDDETAIL/, RECOMMEND/ and RECOMMENDSALE/ markers.
     */
    private String strFromWeb;
    private View mainView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView title_text_left;
    private ImageView title_iv_right;
    private DefaultShopPresenter defPresenter;
    private FragmentManager fragmentManager;
    /**
     * Filled by setHotSearch and passed to the search screen when the centre title is tapped. It
     * stays null until that callback has run.
     */
    private HotSearchVO searchVO;
    private String mGoodType;
    private String GOODS_ShOP_NAME;
    /**
     * The host activity, set in onAttach and cleared in onDetach. Clicks on back and scan are
     * forwarded through it.
     */
    private FragmentInteraction listterner;
    private String mMClassId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read here, so this fragment has to be created with a Bundle that holds
        // the three keys.
        super.onCreate(savedInstanceState);
        // The registration lasts until onDestroy, so a merchant-change event is handled even while
        // the view is torn down.
        EventBus.getDefault().register(this);
        mGoodType = getArguments().getString("GOODS_TYPE");
        GOODS_ShOP_NAME = getArguments().getString("GOODS_ShOP_NAME");
        mMClassId = getArguments().getString("CLASSDETAILID_TYPE");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host has to implement FragmentInteraction. Otherwise attaching fails at once, before
        // any click could reach a null listener.
        if (getContext() instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listterner = null;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.go_back:
                listterner.process("GO_BACK");
                break;
            case R.id.title_text_center:
                Intent intent1 = new Intent(getActivity(), SeekHistoryActivity.class);
                intent1.putExtra("SeekHistoryActivity",searchVO);
                startActivity(intent1);
                break;
            case R.id.title_text_left:
                // Opens the merchant picker as a dialog on the child fragment manager. That
                // manager is only set once onCreateView has run.
                MapFragement.newInstance(null).show(fragmentManager, "fragment_bottom_dialog");
                break;
            case R.id.title_iv_right:
                //二维码扫描
                listterner.process("SCAN");
                break;
            default:break;
        }
    }

    /**
     * Called on the main thread for each NewMerchantInfoEvent. If the id equals the stored current
     * merchant, it returns without a request, so choosing the same shop again does not rebuild the
     * tabs.
     */
    public void onEventMainThread(NewMerchantInfoEvent event) {
        String merchantId = event.getMerchantBean().getId();
        if (merchantId.compareTo(
                UClickApplication.getCurrentMerchant()) == 0) return;
        // An event can arrive before onFragmentFirstVisible has created the presenter, so the
        // presenter is created here if needed.
        if (defPresenter == null) {
            defPresenter = new DefaultShopPresenter(this);
        }

        // The new id is stored before the request, so later events for that same merchant are
        // ignored.
        UClickApplication.setCurrentMerchant(merchantId);
        defPresenter.requestForCity(merchantId, mGoodType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load uses the merchant already stored in the application. The hot-search words
        // are requested alongside the shop info.
        defPresenter = new DefaultShopPresenter(this);
        defPresenter.requestForCity(UClickApplication.getCurrentMerchant(), mGoodType);
        defPresenter.requestHotSearch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            strFromWeb = bundle.getString("strFromWeb");
        }

        // The inflated view is kept and returned on later calls, so recreating the view keeps the
        // same widgets and the same pager.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.justin_activity_newhome,null);
            fragmentManager = getChildFragmentManager();
            mViewPager = (ViewPager)mainView.findViewById(R.id.vp_view); //得到viewPager
            mTabLayout = (TabLayout)mainView.findViewById(R.id.tabs); //得到tabLayout
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE); //设置tabLayout模式
            title_text_left = (TextView)mainView.findViewById(R.id.title_text_left);
            title_iv_right = (ImageView) mainView.findViewById(R.id.title_iv_right);
            ImageView go_back = (ImageView) mainView.findViewById(R.id.go_back);
            setOnClickListener(this,title_text_left,title_iv_right,go_back,mainView.findViewById(R.id.title_text_center));
        }

        return mainView;
    }

    @Override
    public void setDefaultShopInfo(DefaultShopBean bean) {
        String shortName = bean.getShortName();
        title_text_left.setText(shortName + " ▼");
        final List<DefaultShopBean.GoodsTypesBean> goodsTypes = bean.getGoodsTypes();

        //防止商家变更时重复增加Tab
        mFragmentList.clear();
        mTitleList.clear();
        mTabLayout.removeAllTabs();


        String current_cakeId = null;
        String webUrl = null;
        String recommendDetailId = null;
        if (strFromWeb != null) {
            // String.split drops trailing empty strings. For "a/GENERAL/12" this gives ["a/",
            // "12"], so the id is "12". For "a/GENERAL/" the result has one element, so no id is
            // taken.
            String[] cakeIdArr = strFromWeb.split("GENERAL/");
            int length;
            if ((length = cakeIdArr.length) > 1) {
                current_cakeId = cakeIdArr[length - 1];
            }

            String[] recommendDetailIdArr = strFromWeb.split("RECOMMENDDETAIL/");
            if ((length = recommendDetailIdArr.length) > 1) {
                webUrl = recommendDetailIdArr[length - 1];
            }

            // This check runs after RECOMMENDDETAIL/. If both markers are present, the RECOMMEND/
            // value ends up in webUrl.
            String[] recommendIdArr = strFromWeb.split("RECOMMEND/");
            if ((length = recommendIdArr.length) > 1) {
                webUrl = recommendIdArr[length - 1];
            }

            String[] RecommendSaleIdArr = strFromWeb.split("RECOMMENDSALE/");
            if ((length = RecommendSaleIdArr.length) > 1) {
                recommendDetailId = RecommendSaleIdArr[length - 1];
            }
        }

        int currentPage = 0;

        for (int i = 0; i < goodsTypes.size(); i++) {
            DefaultShopBean.GoodsTypesBean goodsTypesBean = goodsTypes.get(i);
            String goodsType = goodsTypesBean.getGoodsType();
            mTitleList.add(goodsType);

            // The page starts at 0 and moves to the last goods type whose id equals the GENERAL/
            // id.
            if (current_cakeId != null) {
                if (current_cakeId.compareTo(goodsTypesBean.getGoodsTypeId()) == 0) {
                    currentPage = i;
                }
            }

            String homeType = goodsTypesBean.getHomeType();
            // SALEEXPERIENCE and SHOWEXPERIENCE get an experience page, RECOMMEND gets a
            // recommendation page, and any other type gets a product list built from the bean.
            if (homeType.compareTo("SALEEXPERIENCE") == 0 || homeType.compareTo("SHOWEXPERIENCE") == 0) {
                TiyanFragment tiyanFragment = TiyanFragment.newInstance(goodsTypesBean.getGoodsTypeId());
                mFragmentList.add(tiyanFragment);
                mTabLayout.addTab(mTabLayout.newTab().setText(goodsType));
            } else if (homeType.compareTo("RECOMMEND") == 0) {
                RecommendFragment recFragment = RecommendFragment.newInstance();
                mFragmentList.add(recFragment);
                recFragment.setOnItemClickListener(new RecommendFragment.OnRecommendItemClickListener() {
                    @Override
                    public void onSeeTotalClick(String typeId) {
                        for (int i = 0; i < goodsTypes.size(); i++) {
                            DefaultShopBean.GoodsTypesBean goodsTypesBean = goodsTypes.get(i);
                            if (goodsTypesBean.getGoodsTypeId().compareTo(typeId) == 0) {
                                mViewPager.setCurrentItem(i);
                                mTabLayout.getTabAt(i).select();
                                break;
                            }
                        }

                    }
                });
                mTabLayout.addTab(mTabLayout.newTab().setText(goodsType));
            } else {
                CommonProductFragment goodFragment = CommonProductFragment.newInstance(goodsTypesBean);
                mFragmentList.add(goodFragment);
                mTabLayout.addTab(mTabLayout.newTab().setText(goodsType));
            }
        }

        //pagerAdapter取fragents和title
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager() ,mFragmentList);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来
        // The offscreen limit is set to the page count, so every page stays alive once created.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());

        mViewPager.setCurrentItem(currentPage);
        //被选中选定指定页页卡标题
        TabLayout.Tab currentTab = mTabLayout.getTabAt(currentPage);
        if (currentTab != null) {
            currentTab.select();
        }
        // A web URL takes precedence over a RECOMMENDSALE/ detail id. The mMClassId selection
        // below runs only when neither is present.
        if (webUrl != null) {
            Intent intent = new Intent(getContext(), CustomWebViewActivity.class);
            intent.putExtra("pass_url", webUrl);
            startActivity(intent);
        } else {
            if (recommendDetailId != null) {
                Intent intent = new Intent(getContext(), NewTiyanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("detailId", recommendDetailId);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // Any goods type that matches the class id from the arguments becomes the selected
                // page. The last match overrides the GENERAL/ choice made above.
                for (int i = 0; i < goodsTypes.size(); i++) {
                    DefaultShopBean.GoodsTypesBean goodsTypesBean = goodsTypes.get(i);
                    if(!TextUtils.isEmpty(mMClassId) && (mMClassId.equals(goodsTypesBean.getGoodsTypeId()))) {
                        mViewPager.setCurrentItem(i);
                        //被选中选定指定页卡标题
                        mTabLayout.getTabAt(i).select();
                    }
                }
            }
        }
    }

    @Override
    public void setSearchName(String goodsName) {
    }

    @Override
    public void setHotSearch(HotSearchVO searchVO) {
       // Kept only for the search screen. Nothing is drawn from it here.
       this.searchVO = searchVO;
    }

    @Override
    public void showProgress(String loadingMsg) {

    }
    @Override
    public void hideProgress() {

    }
    @Override
    public boolean isProgressShowing() {
        return false;
    }

    /**
     * Serves pages from the list given to it, while its titles come from the outer mTitleList. The
     * two lists must keep the same length and order.
     */
    class MyPagerAdapter extends FragmentPagerAdapter{
        private List<Fragment> fragmentList;
        public MyPagerAdapter(FragmentManager fm, List<Fragment> mlist) {
            super(fm);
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
        // One id per fragment instance, so a rebuilt tab set does not re-attach the old pages.
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(fragmentList.get(position));
        }
    }

    /**
     * Implemented by the host activity. It receives command strings such as "GO_BACK" and "SCAN".
     */
    public interface FragmentInteraction {
        void process(String parameter);
    }
}
