/*
 * Lists recommendations for the current merchant in a pull-to-refresh list. Data is requested
 * through SuggestPresenter on first visibility, on every resume, on pull-to-refresh, on an
 * AddFavEvent of "TOTAL", and after a wish toggle. The reply arrives in setDetailInfo and is
 * handed to SuggestAdapter. A tap on a row opens a screen chosen by the item's sale type or DIY
 * flag. A tap on a wish icon goes through AddFavPresenter, whose callback shows a toast and
 * reloads the list.
 */
package com.renrinia.uclick.fragment.EXP;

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
import com.renrinia.uclick.activity.oldclass.ThemeActivity;
import com.renrinia.uclick.activity.view.IAddFavView;
import com.renrinia.uclick.activity.view.ISuggestFragmentView;
import com.renrinia.uclick.adapter.SuggestAdapter;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.AddFavBean;
import com.renrinia.uclick.domain.RecommendVO;
import com.renrinia.uclick.domain.SuggestBean;
import com.renrinia.uclick.evebusinfo.AddFavEvent;
import com.renrinia.uclick.fragment.view.BaseFragment;
import com.renrinia.uclick.presenter.Justin.SuggestPresenter;
import com.renrinia.uclick.presenter.realize.AddFavPresenter;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;

public class SuggestFragment extends BaseFragment implements ISuggestFragmentView, IAddFavView {

    private View mainView;
    private XRecyclerView recyclerView;
    private SuggestAdapter adapter;
    private SuggestPresenter presenter;
    private SuggestBean suggestBean;
    private AddFavPresenter addFavPresenter;
    /**
     * Optional receiver for "see total" taps. While it is null those taps are dropped.
     */
    private OnSuggestItemClickListener onItemClickListener = null;

    public static SuggestFragment newInstance(){
        SuggestFragment suggestFragment = new SuggestFragment();

        return suggestFragment;
    }

    /**
     * Only the "TOTAL" message reloads the list. Any other message is ignored.
     */
    public void onEvent(AddFavEvent event) {
        String msg = event.getMsg();
        switch (msg) {
            case "TOTAL":
                refreshView();
                break;
        }
    }

    @Override
    public void setAddFavStatus(AddFavBean bean) {
        String status = bean.getStatus();
        String RT_WISH = "wish";
        String removeFav = "已经为您从心愿中取消";
        String addFav = "已经为您添加到心愿";
        // A status equal to "wish" means the item was added, so the added toast is shown. Any
        // other status shows the removed toast. The list is reloaded either way so the wish marks
        // match the server.
        if (status.compareTo(RT_WISH) == 0) {
            ToastUtil.showLongToast(addFav);
        } else {
            ToastUtil.showLongToast(removeFav);
        }

        refreshView();
    }

    public void setOnItemClickListener (OnSuggestItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Creates the presenter on first use and always asks for the merchant stored in the
     * application at the time of the call.
     */
    public void refreshView() {
        if (presenter == null) presenter = new SuggestPresenter(this);
        String currentMerchant = UClickApplication.getCurrentMerchant();
        presenter.requestForSuggest(currentMerchant);
    }

    public interface OnSuggestItemClickListener{
        void onSeeTotalClick (View view, String pos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wish presenter exists before any view is built, so a wish tap always has a presenter
        // to use.
        if (addFavPresenter == null) addFavPresenter = new AddFavPresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        refreshView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and adapter are built once. Later calls return the same view, so the list and
        // its listeners are not rebuilt.
        if(mainView != null) return mainView;
        mainView = inflater.inflate(R.layout.fragment_suggest,null);
        recyclerView = (XRecyclerView) mainView.findViewById(R.id.rv_suggest);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only pull-to-refresh is used. Paging is off, and onLoadMore does nothing.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        adapter = new SuggestAdapter(getActivity());
        adapter.setOnItemClickListener(new SuggestAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemSeeTotalClick(View view, String pos) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSeeTotalClick(view, pos);
                }
            }

            @Override
            public void onItemGeneralClick(View view, SuggestBean.HomePageInfosBean.GeneralInfosBean bean) {
                String goodsSaleType = bean.getGoodsSaleType();
                String GENERAL_TYPE = "GOODS";
                String EXP_TYPE = "SHOWEXPERIENCE";
                String EXP_PRODUCT = "SALEEXPERIENCE";
                String EXP_RELEASE = "RELEASEERIENCE";
                // GOODS opens product details, SHOWEXPERIENCE opens the recommend URL in the web
                // view, and SALEEXPERIENCE and RELEASEERIENCE open their own detail screens. Any
                // other sale type does nothing.
                if (goodsSaleType.compareTo(GENERAL_TYPE) == 0) {
                    Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("detailId",bean.getClassDetailId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (goodsSaleType.compareTo(EXP_TYPE) == 0) {
                    String mUrl = bean.getRecommendUrl();
                    Intent intent = new Intent(getContext(), CustomWebViewActivity.class);
                    intent.putExtra("pass_url",mUrl);
                    intent.putExtra("SHA_TITLE",bean.getClassDetailName());
                    startActivity(intent);
                } else if (goodsSaleType.compareTo(EXP_PRODUCT) == 0) {
                    Intent intent = new Intent(getContext(), NewTiyanActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("detailId",bean.getClassDetailId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (goodsSaleType.compareTo(EXP_RELEASE) == 0) {
                    Intent intent = new Intent(getContext(), ExpTiyanDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("detailId",bean.getClassDetailId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemDiyClick(View view, SuggestBean.DiyGoodsInfosBean bean) {
                String diyFlag = bean.getDiyFlag();
                String DIY_YOGHURT = "DIYYOGURT";
                String DIY_CAKE = "DIYCAKE";
                String DIY_FLOWER = "DIYFLOWER";
                // Stores the chosen type under "current_type" in shared preferences before
                // launching. Cake and flower open the same theme screen with the current merchant
                // id, and that stored value is the only thing that tells them apart.
                if(diyFlag.compareTo(DIY_YOGHURT) == 0){
                    SharedPreferenUtil.putString("current_type","YOGURT");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), DIYoghourtActicity.class);
                    startActivity(intent);
                } else if (diyFlag.compareTo(DIY_CAKE) == 0) {
                    SharedPreferenUtil.putString("current_type","CAKE");
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), ThemeActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("merchantId", UClickApplication.getCurrentMerchant());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (diyFlag.compareTo(DIY_FLOWER) == 0) {
                    SharedPreferenUtil.putString("current_type","FLOWER");
                    Intent intent = new Intent();
                    intent.setClass(view.getContext(), ThemeActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("merchantId", UClickApplication.getCurrentMerchant());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemDiyFavClick(View view, SuggestBean.DiyGoodsInfosBean bean) {
                String found = "false";
                // An isWish of "false" sends true, which adds the item. Any other value sends
                // false, which removes it. The result comes back through setAddFavStatus.
                if (bean.getIsWish().compareTo(found) == 0) {
                    addFavPresenter.requestForWishWithType(true, bean.getClassId(), 0);
                } else {
                    addFavPresenter.requestForWishWithType(false, bean.getClassId(), 0);
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshView();
            }

            @Override
            public void onLoadMore() {
            }
        });

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a detail screen shows fresh data for
        // whichever merchant is current.
        if (presenter == null) presenter = new SuggestPresenter(this);
        String currentMerchant = UClickApplication.getCurrentMerchant();
        presenter.requestForSuggest(currentMerchant);
    }

    @Override
    public void setDetailInfo(boolean isSuc, SuggestBean bean) {
        // Data is replaced only on success. Both loading indicators are cleared either way, so a
        // failed pull does not leave the refresh spinner running.
        if (isSuc) {
            this.suggestBean = bean;
            adapter.displayWithBean(bean);
        }

        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void setDetailInfo(boolean isSuc, RecommendVO bean) {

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
}
