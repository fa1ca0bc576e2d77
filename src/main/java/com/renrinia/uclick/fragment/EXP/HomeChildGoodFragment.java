/*
 * Shows a merchant's goods as scrollable tabs, a category list and a content list, loading data in
 * a fixed chain. onCreate asks for the DIY types, and setDiyData stores them before requesting the
 * city goods with the merchant and dimension ids from the arguments, so mDiyTypeVO is set before
 * the goods tabs can exist. setTitleData turns every goods type except the first into a tab tagged
 * with its list index. Selecting a tab fills the left list and then either builds a DIY content
 * list or asks for detail content. setListContent shows that content and ends the progress started
 * by onItemClick.
 */
package com.renrinia.uclick.fragment.EXP;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IdiyVIew;
import com.renrinia.uclick.domain.CityGoodContentVo;
import com.renrinia.uclick.domain.CityHomeGoodVo;
import com.renrinia.uclick.domain.DiyTypeVO;
import com.renrinia.uclick.fragment.adapter.HomeChileGoodLifeAdapter;
import com.renrinia.uclick.fragment.adapter.HomeChileRightAdapter;
import com.renrinia.uclick.fragment.view.CityHomeChildView;
import com.renrinia.uclick.presenter.CityHomePresenter;
import com.renrinia.uclick.presenter.realize.AddFavPresenter;
import com.renrinia.uclick.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeChildGoodFragment extends UClickBaseFrament implements TabLayout.OnTabSelectedListener, CityHomeChildView, IdiyVIew,HomeChileGoodLifeAdapter.OnItemClickListener {
    private View mHomeView;
    private TabLayout mTabLayout;
    private RecyclerView mXr_list, mXr_content;
    private CityHomePresenter mCityHomePresenter;
    private String mMerchantId;
    private HomeChileGoodLifeAdapter mLifeAdapter;
    private CityHomeGoodVo mCityHomeGoodVo;
    /**
     * Content adapter built from the DIY types in onTabSelected, reused by onItemClick when a
     * category has no classId.
     */
    private HomeChileRightAdapter mDiyRightAdapter;
    /**
     * Filled by setDiyData; onTabSelected copies its infos into the DIY content list.
     */
    private DiyTypeVO mDiyTypeVO;


    public static HomeChildGoodFragment newInstance(String merchantId, String dimensionId) {
        HomeChildGoodFragment youthHomeChildHomefragment = new HomeChildGoodFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", merchantId);
        bundle.putString("dimensionId", dimensionId);
        youthHomeChildHomefragment.setArguments(bundle);
        return youthHomeChildHomefragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCityHomePresenter = new CityHomePresenter(this);
        mMerchantId = getArguments().getString("merchantId");
        // The DIY type request starts the loading chain; its result arrives in setDiyData.
        AddFavPresenter addFavPresenter = new AddFavPresenter(this);
        addFavPresenter.requestDiyType();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and returned again on later calls, so tabs and adapters survive
        // view recreation.
        if (mHomeView != null) {
            return mHomeView;
        }
        mHomeView = inflater.inflate(R.layout.home_child_good, null);
        mTabLayout = (TabLayout) mHomeView.findViewById(R.id.tabs);
        mXr_list = (RecyclerView) mHomeView.findViewById(R.id.Xr_list);
        mXr_content = (RecyclerView) mHomeView.findViewById(R.id.Xr_content);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mXr_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mXr_content.setLayoutManager(new LinearLayoutManager(getContext()));
        UiUtil.reflex(mTabLayout);
        mTabLayout.addOnTabSelectedListener(this);
        return mHomeView;
    }

    public void setTitleData(CityHomeGoodVo cityHomeGoodVo) {
        mCityHomeGoodVo = cityHomeGoodVo;
        // Index 0 gets no tab but still counts, so tab tags match goodsTypes indexes: with three
        // types, the tabs are tagged 1 and 2. TabLayout selects the first tab added to an empty
        // layout, which fires onTabSelected for index 1. Each call appends tabs to those already
        // present.
        for (int i = 0; i < cityHomeGoodVo.goodsTypes.size(); i++) {
            CityHomeGoodVo.GoodsTypesBean goodsTypesBean = cityHomeGoodVo.goodsTypes.get(i);
            if (i != 0) {
                mTabLayout.addTab(mTabLayout.newTab().setText(goodsTypesBean.goodsType).setTag(i));
            }

        }
    }

    public void setListContent(CityGoodContentVo cityGoodContentVo) {
        HomeChileRightAdapter homeChileRightAdapter = new HomeChileRightAdapter(getContext(), cityGoodContentVo);
        mXr_content.setAdapter(homeChileRightAdapter);
        hideProgress();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag set in setTitleData is the goodsTypes index. Only the first general info's
        // classId decides the right-hand content, so that list must hold at least one entry.
        int curent_position = (Integer) tab.getTag();
        mLifeAdapter = new HomeChileGoodLifeAdapter(getContext(), mCityHomeGoodVo.goodsTypes.get(curent_position).generalInfos);
        mXr_list.setAdapter(mLifeAdapter);
        mLifeAdapter.setOnItemClickListener(this);
        String classid = mCityHomeGoodVo.goodsTypes.get(curent_position).generalInfos.get(0).classId;
        // An empty classId marks the DIY category: each DIY type becomes a detail row with
        // wishAmount "DIY", kept in mDiyRightAdapter for later item clicks.
        if (TextUtils.isEmpty(classid)) {
            CityGoodContentVo cityGoodContentVo = new CityGoodContentVo();
            cityGoodContentVo.details = new ArrayList<>();
            List<DiyTypeVO.InfosBean> bean = mDiyTypeVO.infos;
            for (DiyTypeVO.InfosBean n : bean) {
                CityGoodContentVo.DetailsBean detailsBean = new CityGoodContentVo.DetailsBean();
                detailsBean.weedfis = n.weedfis;
                detailsBean.classDetailName = n.name;
                detailsBean.classDetailPrice = n.price;
                detailsBean.classDetailId = n.typeId;
                detailsBean.wishAmount = "DIY";
                cityGoodContentVo.details.add(detailsBean);
            }
            mDiyRightAdapter = new HomeChileRightAdapter(getContext(), cityGoodContentVo);
            mXr_content.setAdapter(mDiyRightAdapter);

        } else {
            onItemClick(classid);
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onItemClick(String classId) {
        // Empty ids reuse the DIY adapter from the last DIY tab selection. Other ids request
        // details for the class and merchant with the fixed arguments "1" and "20"; the progress
        // shown here is hidden again in setListContent.
        if (TextUtils.isEmpty(classId)) {
            mXr_content.setAdapter(mDiyRightAdapter);
        } else {
            showProgress("");
            mCityHomePresenter.requestForDetail(classId, mMerchantId, "1", "20");
        }
    }

    @Override
    public void setDiyData(DiyTypeVO diyData) {
        // Stored before the city request is sent, so a DIY tab never reads it unset.
        mDiyTypeVO = diyData;
        String dimensionId = getArguments().getString("dimensionId");
        mCityHomePresenter.requestForCity(mMerchantId, dimensionId);
    }
}
