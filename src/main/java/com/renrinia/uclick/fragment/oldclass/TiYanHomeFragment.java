/*
 * Shows the home content of one experience category, identified by the classId argument, in a
 * single-page list. The first request is made when the base class reports the fragment first
 * visible. That request goes through RecommendTableInteractor, and each successful response
 * replaces the adapter through setData. Several instances can be registered on the default
 * EventBus at once, so the tap handlers act only while this instance is visible and resumed.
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
import com.renrinia.uclick.activity.oldclass.NoShaWebViewActivity;
import com.renrinia.uclick.adapter.TiYanHomeAdapter;
import com.renrinia.uclick.domain.TiYanBannerEvent;
import com.renrinia.uclick.domain.TiYanHomeVo;
import com.renrinia.uclick.domain.TiyanReleaseEvent;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.interactor.EXP.RecommendTableInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;

import okhttp3.Request;

public class TiYanHomeFragment extends UClickBaseFrament {

    /**
     * Mirrors the user-visible hint and is read by both onEvent handlers.
     */
    protected boolean isVisible;
    private RecommendTableInteractor interactor;
    private View mainView;
    private String classDetailId;
    private XRecyclerView recyclerView;
    private TiYanHomeAdapter adapter;
    /**
     * Set to 1 by refreshView and not changed anywhere else here.
     */
    private int pageNum;


    /**
     * 记录Fragment当前是否对用户可见.
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The load waits until the page is first visible instead of happening at creation.
        super.onFragmentFirstVisible();
        refreshView();
    }

    public static TiYanHomeFragment newInstance(String classId) {
        TiYanHomeFragment fragment = new TiYanHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The interactor is created lazily on the first call and reused after that; the numbers are
     * sent as decimal strings.
     */
    protected void requestForInfo(String classId, int pageNum, int length) {
        if (interactor == null) {
            interactor = new RecommendTableInteractor();
        }
        interactor.requestHomeForDetail(classId, pageNum + "", length + "", new ResultCallback<TiYanHomeVo>() {
            @Override
            public void onResponse(Object object) {
                ResultModel resultModel = (ResultModel) object;
                // Only a successful result is shown. onError does nothing, so on failure the
                // current list stays as it is.
                if (resultModel.isSuccess()) {
                    TiYanHomeVo object1 = (TiYanHomeVo) resultModel.getObject();
                    setData(object1);
                }

            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Progress is shown before the request, and onAfter hides it and stops both list
                // indicators.
                showProgress("");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideProgress();
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }

        });
    }

    /**
     * Always asks for page 1 with 15 items.
     */
    public void refreshView() {
        pageNum = 1;
        requestForInfo(classDetailId, pageNum, 15);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If the view already exists, it is returned as is when the host asks for the view again,
        // so the loaded adapter is kept.
        if (mainView != null) {
            return mainView;
        }
        mainView = inflater.inflate(R.layout.justin_commonproduct_home, null);
        recyclerView = (XRecyclerView) mainView.findViewById(R.id.rc_product_detaio);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh and load-more are both off, so data only comes from refreshView.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        return mainView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the classId that newInstance puts in the arguments; creating the fragment without
        // them leaves getArguments null.
        classDetailId = getArguments().getString("classId");
        EventBus.getDefault().register(this);
    }

    public void setData(TiYanHomeVo data) {
        // Each response builds a new adapter rather than updating the existing one.
        adapter = new TiYanHomeAdapter(getContext(), data);
        recyclerView.setAdapter(adapter);
    }

    public void onEvent(TiYanBannerEvent bannerEvent) {
        // The events are global: only the page on screen acts on a tap.
        if (!isVisible || !isResumed()) return;
        String type = bannerEvent.goodsSaleType;
        // Only URL and RELEASEERIENCE banners are handled; other sale types are ignored.
        if (type.compareTo("URL") == 0) {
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

    public void onEvent(TiyanReleaseEvent releaseEvent) {
        if (!isVisible || !isResumed()) return;
        Intent intent = new Intent(getContext(), ExpTiyanDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("detailId", releaseEvent.id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate, so destroyed pages stop receiving events.
        EventBus.getDefault().unregister(this);
    }
}
