/*
 * Shows the recommendation list for the current merchant and turns taps inside it into navigation.
 * SuggestPresenter fetches the data, and setDetailInfo builds a fresh RecommendAdapter from each
 * successful result. Taps reach this fragment as events on the default EventBus, and each onEvent
 * overload opens a detail, web or DIY screen. Heart taps go through AddFavPresenter, whose result
 * reloads the list. The bus registration made in onCreate is the one removed in onDestroy, so
 * events are handled across the whole create-to-destroy span, not only while the view is shown.
 */
package com.renrinia.uclick.fragment.oldclass;

import android.content.Intent;
import android.os.Bundle;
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
import com.renrinia.uclick.activity.oldclass.NoShaWebViewActivity;
import com.renrinia.uclick.activity.oldclass.ThemeActivity;
import com.renrinia.uclick.activity.view.IAddFavView;
import com.renrinia.uclick.activity.view.ISuggestFragmentView;
import com.renrinia.uclick.adapter.count.RecommendAdapter;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.AddFavBean;
import com.renrinia.uclick.domain.BannerEvent;
import com.renrinia.uclick.domain.DiyEvent;
import com.renrinia.uclick.domain.GoodsAllEvent;
import com.renrinia.uclick.domain.GoodsEvent;
import com.renrinia.uclick.domain.HomeHeartEvent;
import com.renrinia.uclick.domain.RecommendVO;
import com.renrinia.uclick.domain.ReleaseEvent;
import com.renrinia.uclick.domain.SuggestBean;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.presenter.Justin.SuggestPresenter;
import com.renrinia.uclick.presenter.realize.AddFavPresenter;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;

/**
 * @类名： RecommendFragment
 * @功能描述：推荐Fragment
 */
public class RecommendFragment extends UClickBaseFrament implements ISuggestFragmentView, IAddFavView, XRecyclerView.LoadingListener {
    public RecommendFragment() {
    }

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    /**
     * Inflated view returned from onCreateView; mRecommend lives inside it.
     */
    private View mainView; // 主视图
    private XRecyclerView mRecommend;
    private RecommendAdapter mRecommendAdapter;
    private SuggestPresenter suggestp;

    private AddFavPresenter mAddFavPresenter;

    /**
     * Host callback for "see all" taps; it stays null until setOnItemClickListener is called.
     */
    private OnRecommendItemClickListener onItemClickListener;

    public interface OnRecommendItemClickListener {
        void onSeeTotalClick(String goodsTypeId);
    }

    public void setOnItemClickListener(OnRecommendItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mAddFavPresenter = new AddFavPresenter(this);
        // onCreate always runs before onCreateView, so the presenter used there and in the refresh
        // paths already exists.
        if (suggestp == null) {
            suggestp = new SuggestPresenter(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_recommend, null);
        mRecommend = (XRecyclerView) mainView.findViewById(R.id.rv_recommend);
        // With loading more switched off, the empty onLoadMore is never reached; pull-to-refresh
        // is the only reload gesture.
        mRecommend.setLoadingMoreEnabled(false); // 设置不可加载状态
        mRecommend.setLoadingListener(this);
        mRecommend.setLayoutManager(new LinearLayoutManager(getContext()));

        // The list is requested again each time the view is created, for whatever merchant
        // UClickApplication reports at that moment.
        suggestp.requestForSuggest(UClickApplication.getCurrentMerchant());
        return mainView;
    }

    @Override
    public void setAddFavStatus(AddFavBean bean) {
        // Only the status "wish" counts as added; any other status shows the removal toast. The
        // list is then requested again so the items reflect the new state.
        if (bean.getStatus().compareTo("wish") != 0) {
            ToastUtil.showLongToast("已经为您从心愿中取消");
        } else {
            ToastUtil.showLongToast("已经为您添加到心愿");
        }
        suggestp.requestForSuggest(UClickApplication.getCurrentMerchant());
    }

    /**
     * This overload does nothing here; the RecommendVO overload is the one that shows data.
     */
    @Override
    public void setDetailInfo(boolean isSus, SuggestBean bean) {

    }


    @Override
    public void setDetailInfo(boolean isSus, RecommendVO bean) {
        // Stopping the refresh indicator comes before the success check, so a failed request also
        // ends the pull-to-refresh animation.
        mRecommend.refreshComplete();
        if (isSus) {
            // Each success replaces the adapter instead of updating the old one, so the list is
            // rebuilt from the new RecommendVO.
            mRecommendAdapter = new RecommendAdapter(getActivity(), bean);
            mRecommend.setAdapter(mRecommendAdapter);
        }
    }

    @Override
    public void onRefresh() {
        suggestp.requestForSuggest(UClickApplication.getCurrentMerchant());
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Forwards the goods type id to the host, which must have called setOnItemClickListener before
     * such an event arrives.
     */
    public void onEvent(GoodsAllEvent goodsAllEvent) {
        onItemClickListener.onSeeTotalClick(goodsAllEvent.goodsTypeId);
    }

    public void onEvent(ReleaseEvent releaseEvent) {
        Intent intent = new Intent(getContext(), ExpTiyanDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", releaseEvent.id);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public void onEvent(HomeHeartEvent homeHeartEvent) {
        // If isWish is "false", the item is added to the wish list (true). Any other value,
        // including null, requests removal (false).
        if ("false".equals(homeHeartEvent.isWish)) {
            mAddFavPresenter.requestForWishWithType(true, homeHeartEvent.classId, homeHeartEvent.type);

        } else {
            mAddFavPresenter.requestForWishWithType(false, homeHeartEvent.classId, homeHeartEvent.type);
        }
    }

    public void onEvent(BannerEvent bannerEvent) {
        String type = bannerEvent.goodsSaleType;
        // Three sale types are handled: GOODS opens the product detail, URL opens a web page and
        // RELEASEERIENCE opens the experience detail. Any other type does nothing.
        if (type.compareTo("GOODS") == 0) {
            //跳转到商品详情
            Intent i = new Intent(getContext(), ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detailId", bannerEvent.classDetailId);
            i.putExtras(bundle);
            startActivity(i);
        } else if (type.compareTo("URL") == 0) {

            // The page URL goes under pass_url, and the banner's name, alias and image URL go
            // under the SHA_ keys.
            Intent i = new Intent(getContext(), NoShaWebViewActivity.class);
            i.putExtra("pass_url", bannerEvent.url);
            i.putExtra("SHA_TITLE", bannerEvent.classDetailName);
            i.putExtra("SHA_BODY", bannerEvent.classDetailAlias);
            i.putExtra("SHA_IMAGE", bannerEvent.imageUrl);
            startActivity(i);
        } else if (type.compareTo("RELEASEERIENCE") == 0) {
            Intent intent = new Intent(getContext(), ExpTiyanDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detailId", bannerEvent.classDetailId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void onEvent(GoodsEvent goodsEvent) {
        String type = goodsEvent.goodsSaleType;
        // GoodsEvent handles four sale types. GOODS and SALEEXPERIENCE pass classDetailId as
        // detailId to different screens. SHOWEXPERIENCE opens recommendUrl in a web view, and
        // RELEASEERIENCE opens the experience detail. Unmatched types are ignored.
        if (type.compareTo("GOODS") == 0) {
            //跳转到商品详情
            Intent i = new Intent(getContext(), ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detailId", goodsEvent.classDetailId);
            i.putExtras(bundle);
            startActivity(i);
        } else if (type.compareTo("SHOWEXPERIENCE") == 0) {
            //跳转到内部WebView
            Intent i = new Intent(getContext(), CustomWebViewActivity.class);
            i.putExtra("pass_url", goodsEvent.recommendUrl);
            i.putExtra("SHA_TITLE", goodsEvent.classDetailName);
            startActivity(i);
        } else if (type.compareTo("SALEEXPERIENCE") == 0) {
            //跳转到体验介绍
            Intent intent = new Intent(getContext(), NewTiyanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detailId", goodsEvent.classDetailId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (type.compareTo("RELEASEERIENCE") == 0) {
            Intent intent = new Intent(getContext(), ExpTiyanDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detailId", goodsEvent.classDetailId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void onEvent(DiyEvent diyEvent) {
        // Each DIY kind first stores its name under "current_type" in shared preferences, then
        // starts its screen. Yogurt has its own activity. Cake and flower share ThemeActivity and
        // pass the current merchant as merchantId.
        String type = diyEvent.diyFlag;
        if (type.compareTo("DIYYOGURT") == 0) {
            SharedPreferenUtil.putString("current_type", "YOGURT");
            Intent intent2 = new Intent();
            intent2.setClass(getActivity(), DIYoghourtActicity.class);
            startActivity(intent2);

        } else if (type.compareTo("DIYCAKE") == 0) {
            SharedPreferenUtil.putString("current_type", "CAKE");
            Intent intent2 = new Intent();
            intent2.setClass(getActivity(), ThemeActivity.class);
            Bundle bundle2 = new Bundle();
            intent2.putExtra("merchantId", UClickApplication.getCurrentMerchant());
            intent2.putExtras(bundle2);
            startActivity(intent2);

        } else if (type.compareTo("DIYFLOWER") == 0) {
            SharedPreferenUtil.putString("current_type", "FLOWER");
            Intent intent2 = new Intent();
            intent2.setClass(getActivity(), ThemeActivity.class);
            Bundle bundle2 = new Bundle();
            intent2.putExtra("merchantId", UClickApplication.getCurrentMerchant());
            intent2.putExtras(bundle2);
            startActivity(intent2);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the subscriber here matches the register call in onCreate, so the bus keeps no
        // reference to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
