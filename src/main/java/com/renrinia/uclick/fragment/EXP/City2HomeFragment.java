/*
 * Builds a home screen from two answers. CityHomePresenter is asked for location data and home
 * page data for the current coordinates, and it answers through setHomeLocationData and
 * setHomePageOneData. The location answer rebuilds the tab strip and ViewPager of child pages, and
 * the page data goes to the reused home child fragment and ends the progress indicator.
 * Coordinates start from stored values with fixed fallbacks. A merchant-change event replaces them
 * and re-requests both answers, while a CityHomePageOneVo event re-requests only the page data.
 * The host activity must implement FragmentInteraction, and the fragment stays registered with
 * EventBus from onCreate to onDestroy.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.SeekHistoryActivity;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.CityHomeLocationVo;
import com.renrinia.uclick.domain.CityHomePageOneVo;
import com.renrinia.uclick.domain.HotSearchVO;
import com.renrinia.uclick.domain.ShopInfo;
import com.renrinia.uclick.evebusinfo.NewMerchantInfoEvent;
import com.renrinia.uclick.fragment.view.CityHomeView;
import com.renrinia.uclick.interactor.Justin.DefaultShopInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.presenter.CityHomePresenter;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class City2HomeFragment extends UClickBaseFrament implements View.OnClickListener,
        TabLayout.OnTabSelectedListener, CityHomeView {

    /**
     * Host activity, cast in onAttach and cleared in onDetach; onClick sends it "SCAN" from the
     * right title icon.
     */
    private FragmentInteraction listterner;

    /**
     * Root view, inflated once; later onCreateView calls return this same view, so initView and
     * the hot-search request are not repeated.
     */
    private View mCityHome;
    /**
     * Page titles, kept index for index with mFragmentList; MyPagerAdapter.getPageTitle reads them
     * by position.
     */
    private List<String> mTitleList;
    /**
     * Pages for the ViewPager, cleared and refilled on each setHomeLocationData; each adapter
     * holds this same list object.
     */
    private List<Fragment> mFragmentList;
    /**
     * Created once in onCreate and put back into every rebuilt tab set, so setHomePageOneData has
     * a target even before any tab exists.
     */
    private HomeChildHomeFragment mChildHomeFragment;
    private HomeChildGoodFragment mChildGoodFragment;
    private HomeChildCakeFragment mChildCakeFragment;
    private HomeChildTyFragment mChildTyFragment;
    private MyPagerAdapter mViewPAdapter;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private CityHomePresenter mCityHomePresenter;
    private DefaultShopInteractor mDefaultshop;
    private TextView mTitleleft;
    private TextView mTitleCenter;
    private ImageView mTitleRight;
    private TextView mHomeWelcomeTitle;
    /**
     * Last location answer, null until the first one arrives; it is handed to MapFragement when
     * the left title is clicked.
     */
    private CityHomeLocationVo mCityHomeLocationVo;
    private String mLongitude; //传递使用的经度
    private String mLatitude; //传递使用的纬度
    /**
     * Last hot-search answer, null until getTitleText succeeds; it is passed to
     * SeekHistoryActivity on a center-title click.
     */
    private HotSearchVO searchVO;

    /**
     * The host activity must implement this; onAttach enforces it.
     */
    public interface FragmentInteraction {
        void process(String process_flag);
    }


    public City2HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request is sent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mChildHomeFragment = HomeChildHomeFragment.newInstance();
        mCityHomePresenter = new CityHomePresenter(this);
        mDefaultshop = new DefaultShopInteractor();
        // Reads stored coordinates under the keys "longtude" and "latitude"; the fixed strings are
        // used when nothing is stored.
        mLongitude = SharedPreferenUtil.getString("longtude", "116.481");
        mLatitude = SharedPreferenUtil.getString("latitude", "39.916");
        // Runs last because it needs the presenter and both coordinates set above; its requests go
        // out before onCreateView has bound any view.
        initDate();
    }

   /**
    * A merchant change replaces both coordinates and repeats the location and home page data
    * requests.
    */
   public  void onEventMainThread(NewMerchantInfoEvent event){
       ShopInfo.MerchantsBean merchantBean = event.getMerchantBean();
       // A null merchant leaves the coordinates unchanged and sends no request; unlike initDate,
       // no progress indicator is shown here.
       if(merchantBean!=null){
         mLongitude = String.valueOf(merchantBean.getLongitude());
         mLatitude =  String.valueOf(merchantBean.getLatitude());
         mCityHomePresenter.postCityHomeLocationData(mLongitude, mLatitude);
         mCityHomePresenter.postCityHomeData(mLongitude, mLatitude);
       }
 }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mCityHome == null) {
            // Inflated without a parent; initView and getTitleText run only for this first
            // inflation.
            mCityHome = inflater.inflate(R.layout.fragment_city2_home, null);
            initView(mCityHome);
            getTitleText();
        }
        return mCityHome;
    }


    /**
     * setHomeLocationData writes to the views bound here, so they must be bound before a location
     * answer is handled.
     */
    private void initView(View view) {
        mTitleleft = view.findViewById(R.id.title_text_left);
        mTitleCenter = view.findViewById(R.id.title_text_center);
        mTitleRight = view.findViewById(R.id.title_iv_right);
        mHomeWelcomeTitle = view.findViewById(R.id.home_welcome_title);
        mViewPager = view.findViewById(R.id.vp_view);

        mTabLayout = view.findViewById(R.id.tabs);
        mTabLayout.addOnTabSelectedListener(this);
        // TabLayout 默认固定样式tab页标签会被压缩显示，要实现可以横向滑动的样式，必须让Tablayout 的tabmod=MODE_SCROLLABLE
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        setOnClickListener(this, mTitleleft, mTitleCenter, mTitleRight);
    }

    /**
     * Shows the progress indicator and sends both requests; setHomePageOneData hides the
     * indicator, but the location answer does not.
     */
    private void initDate() {
        showProgress("");
        mCityHomePresenter.postCityHomeLocationData(mLongitude, mLatitude);
        mCityHomePresenter.postCityHomeData(mLongitude, mLatitude);

    }

    //接受到主页1信息后重新刷新数据
    public void onEvent(CityHomePageOneVo bean) {
        // The event's payload is not read; page data is requested again with the current
        // coordinates, and setHomePageOneData hides the indicator shown here.
        showProgress("");
        mCityHomePresenter.postCityHomeData(mLongitude, mLatitude);
    }

    /**
     * Rebuilds every tab from the location answer, so bean and its merchantInfo, belongCityInfo
     * and dimensionInfoNews must be non-null. Each entry of type HOME, GOODS, CAKE or WEBRECOMMEND
     * adds one page, titled "1" to "4", and any other type adds none. GOODS and WEBRECOMMEND
     * create new pages that carry the entry id, CAKE creates a new page, and HOME reuses
     * mChildHomeFragment.
     */
    @Override
    public void setHomeLocationData(final CityHomeLocationVo bean) {
        mCityHomeLocationVo = bean;
        mFragmentList.clear();
        mTitleList.clear();
        // Stored application-wide; CommonProductDetailFragment reads it back through
        // getCurrentMerchant when it requests products.
        UClickApplication.setCurrentMerchant(bean.merchantInfo.id);
        mTitleleft.setText(bean.belongCityInfo.name + "|" + bean.merchantInfo.shortName);
        mHomeWelcomeTitle.setText(bean.title);
        // Holds the dimensionInfoNews index behind each added tab, because skipped entries make
        // tab numbers and entry numbers differ. For example, types HOME, X, GOODS give the pages
        // home and goods and the indices 0, 2.
        List<Integer> tabEntryIndices = new ArrayList<>();
        for (int i = 0; i < bean.dimensionInfoNews.size(); i++) {
            String dimensionType = bean.dimensionInfoNews.get(i).dimensiontype;
            if ("HOME".equals(dimensionType)) {
                mFragmentList.add(mChildHomeFragment);
                mTitleList.add("1");
            } else if ("GOODS".equals(dimensionType)) {
                mChildGoodFragment = HomeChildGoodFragment.newInstance(
                        bean.merchantInfo.id,bean.dimensionInfoNews.get(i).id);
                mFragmentList.add(mChildGoodFragment);
                mTitleList.add("2");
            } else if ("CAKE".equals(dimensionType)) {
                mChildCakeFragment = HomeChildCakeFragment.newInstance();
                mFragmentList.add(mChildCakeFragment);
                mTitleList.add("3");
            } else if ("WEBRECOMMEND".equals(dimensionType)) {
                mChildTyFragment = HomeChildTyFragment.newInstance(bean.dimensionInfoNews.get(i).id, "");
                mFragmentList.add(mChildTyFragment);
                mTitleList.add("4");
            }
            // Each entry adds at most one page, so the page list is longer than this list only
            // when entry i has just added one.
            if (tabEntryIndices.size() < mFragmentList.size()) {
                tabEntryIndices.add(i);
            }
        }
        // A fresh adapter is set on every rebuild, over the same mFragmentList object.
        mViewPAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPAdapter);
        // Creates one tab per page, titled by getPageTitle; the loop below must come after this
        // call because it reads the tab count.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // The underline view is stored as the custom view's tag, where onTabSelected and
            // onTabUnselected look it up.
            View view = View.inflate(getContext(), R.layout.tiyan_title_name, null);
            ImageView tiyanImage = view.findViewById(R.id.tiyan_title_imag);
            View line = view.findViewById(R.id.line);
            // The first tab starts out selected, so its underline is shown here.
            if (i == 0) {
                line.setVisibility(View.VISIBLE);
            }
            view.setTag(line);
            // Tab i's image comes from the dimensionInfoNews entry that produced tab i. For example,
            // fileService "S" with weedfisId "7" gives "S/800x800s/7".
            String url = bean.fileService + "/800x800s/"
                    + bean.dimensionInfoNews.get(tabEntryIndices.get(i)).weedfisId;
            Glide.with(getContext()).load(url).placeholder(R.drawable.waiting).centerCrop().into(tiyanImage);
            mTabLayout.getTabAt(i).setCustomView(view);
        }
        // The limit equals the page count, which keeps every page alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
    }


    /**
     * Pages come from the list passed in and titles from the outer mTitleList, so the two lists
     * must stay the same length.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> pageFragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> mlist) {
            super(fm);
            this.pageFragmentList = mlist;
        }

        /**
         * Returns the existing instance; FragmentPagerAdapter calls this only when no fragment
         * with the item's id is already attached.
         */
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

        // One id per fragment instance, so a rebuilt tab set does not re-attach the old pages.
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(pageFragmentList.get(position));
        }
    }

    @Override
    public void setHomePageOneData(CityHomePageOneVo bean) {
        // The progress indicator is hidden once the page data arrives (or its request fails).
        mChildHomeFragment.setData(bean);
        hideProgress();
    }


    /**
     * Asks DefaultShopInteractor for hot-search data. A successful ResultModel fills the center
     * title, a failed one shows its error message, and a transport error shows a fixed toast.
     */
    public void getTitleText() {
        mDefaultshop.requestHotSearch(new ResultCallback<HotSearchVO>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showSingtonToast("网络连接失败");
            }

            @Override
            public void onResponse(Object response) {
                // The response is a ResultModel, and its object is cast to HotSearchVO only on
                // success.
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    setHotSearch((HotSearchVO) resultModel.getObject());
                } else {
                    ToastUtil.showSingtonToast(resultModel.getErrorMsg());
                }

            }
        });
    }

    /**
     * Shows searchDefault as the center title and keeps the object for the search-history click.
     */
    public void setHotSearch(HotSearchVO data) {
        mTitleCenter.setText(data.searchDefault);
        searchVO = data;

    }

    /**
     * The left title opens the map dialog with the last location answer, and the center title
     * opens SeekHistoryActivity with the last hot-search answer. The right icon forwards "SCAN" to
     * the host. Before the answers arrive, null is passed.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_text_left:
                MapFragement currenMapDialog = MapFragement.newInstance(mCityHomeLocationVo);
                currenMapDialog.show(getFragmentManager(), "fragment_bottom_dialog");
                break;
            case R.id.title_text_center:
                intent = new Intent(getActivity(), SeekHistoryActivity.class);
                intent.putExtra("SeekHistoryActivity", searchVO);
                startActivity(intent);
                break;
            case R.id.title_iv_right:
                listterner.process("SCAN");
                break;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is the underline view set in setHomeLocationData, and a tab without a custom
        // view or tag is left alone. Selecting a tab shows its underline and onTabUnselected hides
        // it, so the underline follows the selection.
        View customView = tab.getCustomView();
        if (customView != null) {
            View tag = (View) customView.getTag();
            if (tag != null) {
                tag.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            View tag = (View) customView.getTag();
            if (tag != null) {
                tag.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            int result = data.getIntExtra("", 0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentInteraction, or attaching throws
        // IllegalArgumentException; onClick relies on listterner while the fragment is attached.
        if (getContext() instanceof FragmentInteraction) {
            this.listterner = (FragmentInteraction) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; after this no event reaches the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference taken in onAttach.
        listterner = null;
    }
}
