/*
 * Shows a merchant's home page list and turns click events received on the EventBus into activity
 * launches. The fragment registers with the default bus in onCreate and unregisters in onDestroy,
 * so its onEvent handlers run for the fragment's whole life, whether or not the view exists.
 * setData may arrive before or after the view; it keeps the data and binds a fresh CityHomeAdapter
 * once the list exists. Pull-to-refresh posts an empty CityHomePageOneVo to the bus, and the
 * spinner stops on the next setData. Several handlers read the merchant's short name from the
 * stored page data, so they need setData to have run first.
 */
package com.renrinia.uclick.fragment.EXP;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.EXP.ExpTiyanDetailActivity;
import com.renrinia.uclick.activity.Justin.NewTiyanActivity;
import com.renrinia.uclick.activity.Justin.ProductDetailActivity;
import com.renrinia.uclick.activity.oldclass.CustomWebViewActivity;
import com.renrinia.uclick.activity.oldclass.DIYoghourtActicity;
import com.renrinia.uclick.activity.oldclass.FriendActivity;
import com.renrinia.uclick.activity.oldclass.NoShaWebViewActivity;
import com.renrinia.uclick.activity.oldclass.RechargeActivity;
import com.renrinia.uclick.activity.oldclass.RecommendActivity;
import com.renrinia.uclick.activity.oldclass.ThemeActivity;
import com.renrinia.uclick.activity.oldclass.TiYanActivity;
import com.renrinia.uclick.adapter.count.CityHomeAdapter;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.CityBannerEvent;
import com.renrinia.uclick.domain.CityGoodsAllEvent;
import com.renrinia.uclick.domain.CityGoodsEvent;
import com.renrinia.uclick.domain.CityHomePageOneVo;
import com.renrinia.uclick.domain.CityReleaseEvent;
import com.renrinia.uclick.domain.GoodDiyEvent;
import com.renrinia.uclick.domain.HomeWelcomeEvent;
import com.renrinia.uclick.evebusinfo.LocationEvent;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;

public class HomeChildHomeFragment extends UClickBaseFrament implements XRecyclerView.LoadingListener {
    private View mHomeView;

    /**
     * Pull-to-refresh list of home page sections; loading more is switched off in onCreateView.
     */
    private XRecyclerView mXrContext;

    private CityHomePageOneVo mCityHomePageOneVo;

    public static HomeChildHomeFragment newInstance() {
        HomeChildHomeFragment youthHomeChildHomefragment = new HomeChildHomeFragment();
        return youthHomeChildHomefragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view keeps the list and its adapter across view recreation.
        if (mHomeView != null) {
            return mHomeView;
        }
        mHomeView = inflater.inflate(R.layout.home_child_home, null);
        mXrContext = (XRecyclerView) mHomeView.findViewById(R.id.Xr_home_child_home);
        mXrContext.setLoadingListener(this);
        // The page is loaded as a whole, so only pull-to-refresh is enabled and onLoadMore stays
        // empty.
        mXrContext.setLoadingMoreEnabled(false);
        mXrContext.setLayoutManager(new LinearLayoutManager(getContext()));
        // Applies data that setData delivered before the view existed.
        if (mCityHomePageOneVo != null) setData(mCityHomePageOneVo);
        return mHomeView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's lifetime rather than the view's, so events are still
        // handled while the view is detached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {
        // This fragment has no handler for CityHomePageOneVo, so the post only reaches other
        // subscribers; the spinner keeps running until setData is next called.
        EventBus.getDefault().post(new CityHomePageOneVo());
    }

    @Override
    public void onLoadMore() {

    }

    public void setData(CityHomePageOneVo cityHomePageOneVo) {
        // Data that arrives before onCreateView is kept and shown once the view exists.
        // Kept so the event handlers can read merchantInfo.shortName for RecommendActivity.
        mCityHomePageOneVo = cityHomePageOneVo;
        if (mXrContext != null) {
            // Ends the spinner started by onRefresh; every call replaces the old adapter with a
            // new one.
            mXrContext.refreshComplete();
            CityHomeAdapter cityHomeAdapter = new CityHomeAdapter(getContext(), cityHomePageOneVo.homePageInfos);
            mXrContext.setAdapter(cityHomeAdapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep the destroyed
        // fragment and keep calling its handlers.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(GoodDiyEvent event) {//DIY事件
        // The chosen kind is stored under current_type before the launch. CAKE and FLOWER both
        // open ThemeActivity with the current merchant id and differ only in that stored value.
        // Any other type does nothing, and a null type throws because compareTo is called on it.
        if (event.type.compareTo("DIYYOGURT") == 0) {
            SharedPreferenUtil.putString("current_type", "YOGURT");
            Intent intent = new Intent();
            intent.setClass(getActivity(), DIYoghourtActicity.class);
            startActivity(intent);
        } else if (event.type.compareTo("DIYCAKE") == 0) {


            SharedPreferenUtil.putString("current_type", "CAKE");
            Intent intent = new Intent();
            intent.setClass(getActivity(), ThemeActivity.class);
            // The bundle stays empty, so putExtras adds nothing beyond the merchantId extra.
            Bundle bundle = new Bundle();
            String merchantId = UClickApplication.getCurrentMerchant();
            intent.putExtra("merchantId", merchantId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (event.type.compareTo("DIYFLOWER") == 0) {
            SharedPreferenUtil.putString("current_type", "FLOWER");
            Intent intent = new Intent();
            intent.setClass(getActivity(), ThemeActivity.class);
            Bundle bundle = new Bundle();
            String merchantId = UClickApplication.getCurrentMerchant();
            intent.putExtra("merchantId", merchantId);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

    public void onEvent(CityGoodsAllEvent event) {//查看全部事件
        // Goods open RecommendActivity with the type id and shop name; everything else opens
        // TiYanActivity with the same id as its recommend type.
        if (event.isGoods) {
            Intent intent = new Intent(getActivity(), RecommendActivity.class);
            intent.putExtra("GOODS_TYPE", event.goodsTypeId);
            // Needs setData to have run, since the shop name comes from the stored page data.
            intent.putExtra("GOODS_ShOP_NAME", mCityHomePageOneVo.merchantInfo.shortName);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), TiYanActivity.class);
            intent.putExtra("WEBRECOMMEND_TYPE", event.goodsTypeId);
            startActivity(intent);
        }
    }

    public void onEvent(CityReleaseEvent event) {//发布的体验
        // Opens the published experience, passing its id as detailId.
        Intent intent = new Intent(getContext(), ExpTiyanDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", event.id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onEvent(HomeWelcomeEvent event) {//Welcome Event
        // Compares with the constant's equals, so a null dimensiontype matches nothing and the
        // event is ignored. The CAKE branch launches ThemeActivity the same way as the
        // GoodDiyEvent handler.
        if ("WEBRECOMMEND".equals(event.dimensiontype)) {
            Intent intent = new Intent(getActivity(), TiYanActivity.class);
            intent.putExtra("WEBRECOMMEND_TYPE", event.id);
            startActivity(intent);
        } else if ("GOODS".equals(event.dimensiontype)) {
            Intent intent = new Intent(getActivity(), RecommendActivity.class);
            intent.putExtra("GOODS_TYPE", event.id);
            intent.putExtra("GOODS_ShOP_NAME", mCityHomePageOneVo.merchantInfo.shortName);
            startActivity(intent);
        } else if ("CAKE".equals(event.dimensiontype)) {
            SharedPreferenUtil.putString("current_type", "CAKE");
            Intent intent = new Intent();
            intent.setClass(getActivity(), ThemeActivity.class);
            Bundle bundle = new Bundle();
            String merchantId = UClickApplication.getCurrentMerchant();
            intent.putExtra("merchantId", merchantId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void onEvent(CityBannerEvent event) {// Banner Event
        String goodsSaleType = event.goodsSaleType;
        // Dispatches on goodsSaleType; unknown values do nothing and a null value throws. GOODS
        // and RELEASEERIENCE both pass classDetailId as detailId but open different detail
        // screens.
        if (goodsSaleType.compareTo("GOODS") == 0) {
            Intent intent = new Intent(getContext(), ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detailId", event.classDetailId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (goodsSaleType.compareTo("URL") == 0) {
            // The web view receives the URL plus the title, alias and image under the SHA_ keys.
            Intent intent = new Intent(getContext(), NoShaWebViewActivity.class);
            intent.putExtra("pass_url", event.url);
            intent.putExtra("SHA_TITLE", event.classDetailName);
            intent.putExtra("SHA_BODY", event.classDetailAlias);
            intent.putExtra("SHA_IMAGE", event.imageUrl);
            startActivity(intent);
        } else if (goodsSaleType.compareTo("RELEASEERIENCE") == 0) {
            Intent intent = new Intent(getContext(), ExpTiyanDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detailId", event.classDetailId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (goodsSaleType.compareTo("FUND_ACOUNT") == 0) {
            // The fund account and user share banners open fixed screens and take no ids from the
            // event.
            startActivity(new Intent(getContext(), RechargeActivity.class));
        } else if (goodsSaleType.compareTo("USER_SHARE") == 0) {
            Intent intent = new Intent(getContext(), FriendActivity.class);
            intent.putExtra("SHA_TITLE", "分享有礼");
            startActivity(intent);
        } else if (goodsSaleType.compareTo("RECOMMENDTYPE") == 0) {
            // Both type-list branches pass dimensionId as the list type and classDetailId as a
            // second extra; GOODSTYPE also needs the stored shop name.
            Intent intent = new Intent(getActivity(), TiYanActivity.class);
            intent.putExtra("WEBRECOMMEND_TYPE", event.dimensionId);
            intent.putExtra("CLASSDETAILID_TYPE", event.classDetailId);
            startActivity(intent);
        } else if (goodsSaleType.compareTo("GOODSTYPE") == 0) {
            Intent intent = new Intent(getActivity(), RecommendActivity.class);
            intent.putExtra("GOODS_TYPE", event.dimensionId);
            intent.putExtra("CLASSDETAILID_TYPE", event.classDetailId);
            intent.putExtra("GOODS_ShOP_NAME", mCityHomePageOneVo.merchantInfo.shortName);
            startActivity(intent);
        }
    }

    public void onEvent(CityGoodsEvent event) {// good Event
        String goodsSaleType = event.goodsSaleType;
        // Same dispatch style as the banner handler, for goods items: SHOWEXPERIENCE opens
        // recommendUrl in a web view and SALEEXPERIENCE opens NewTiyanActivity with detailId.
        if (goodsSaleType.compareTo("GOODS") == 0) {
            Intent intent = new Intent(getContext(), ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detailId", event.classDetailId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (goodsSaleType.compareTo("SHOWEXPERIENCE") == 0) {
            Intent intent = new Intent(getContext(), CustomWebViewActivity.class);
            intent.putExtra("pass_url", event.recommendUrl);
            intent.putExtra("SHA_TITLE", event.classDetailName);
            startActivity(intent);
        } else if (goodsSaleType.compareTo("SALEEXPERIENCE") == 0) {
            Intent intent = new Intent(getContext(), NewTiyanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detailId", event.classDetailId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (goodsSaleType.compareTo("RELEASEERIENCE") == 0) {
            Intent intent = new Intent(getContext(), ExpTiyanDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detailId", event.classDetailId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void onEvent(LocationEvent event) {

    }
}
