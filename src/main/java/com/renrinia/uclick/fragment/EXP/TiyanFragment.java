/*
 * Shows a paged list of recommendations for one goods type in an XRecyclerView, with
 * pull-to-refresh and load-more. Both actions go through TiyanPresenter, which reports back
 * through setDetailInfo. pageNum tracks the page requested, and lastPageNum remembers the page
 * reached before a refresh. Tapping an item opens a web page or the detail activity, depending on
 * its sale type.
 */
package com.renrinia.uclick.fragment.EXP;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.Justin.NewTiyanActivity;
import com.renrinia.uclick.activity.oldclass.CustomWebViewActivity;
import com.renrinia.uclick.activity.view.ITiyanView;
import com.renrinia.uclick.adapter.TiyanAdapter;
import com.renrinia.uclick.domain.TiyanBean;
import com.renrinia.uclick.fragment.view.BaseFragment;
import com.renrinia.uclick.presenter.Justin.TiyanPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TiyanFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TiyanFragment extends BaseFragment implements ITiyanView {

    private View mainView;
    private XRecyclerView recyclerView;
    private TiyanPresenter presenter;
    private String goodsTypeId;
    private String fileService;
    /**
     * Page last requested, set to 1 by each refresh; onLoadMore raises it before the request and
     * setDetailInfo lowers it again on failure.
     */
    private int pageNum;
    /**
     * The pageNum in effect before the latest refresh, used only to restore pageNum after a failed
     * refresh.
     */
    private int lastPageNum;
    /**
     * Items gathered across pages; null also marks that the first load has not run yet.
     */
    private List<TiyanBean.RecommendsBean> detailArray;
    private TiyanAdapter adapter;

    public static TiyanFragment newInstance(String goodsTypeId) {
        TiyanFragment fragment = new TiyanFragment();
        Bundle args = new Bundle();
        args.putString("goodsTypeId", goodsTypeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the presenter lazily, so onLoadMore relies on a refresh having happened first. Saves
     * the current page, then asks for page 1 with 15 items; for example, pageNum 3 becomes
     * lastPageNum 3 and pageNum 1.
     */
    public void refreshView() {
        if (presenter == null) {
            presenter = new TiyanPresenter(this);
        }
        lastPageNum = pageNum;
        pageNum = 1;
        presenter.requestForTiyan(pageNum, 15, goodsTypeId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and reused, keeping the adapter and its list across view
        // recreation.
        if (mainView != null) {
            return mainView;
        }
        mainView = inflater.inflate(R.layout.fragment_tiyan, null);
        recyclerView = (XRecyclerView) mainView.findViewById(R.id.rv_tiyan);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        adapter = new TiyanAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshView();
            }

            @Override
            public void onLoadMore() {
                // Increments before the request, so setDetailInfo sees the new page number; a
                // failure rolls it back.
                pageNum += 1;
                presenter.requestForTiyan(pageNum, 15, goodsTypeId);
            }
        });
        adapter.setOnItemClickListener(new TiyanAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, TiyanBean.RecommendsBean data) {
                // SHOWEXPERIENCE items open their recommend URL in a web view titled with the item
                // title; any other sale type opens NewTiyanActivity with the recommend id.
                // getSaleType() must not be null.
                if (data.getSaleType().compareTo("SHOWEXPERIENCE") == 0) {
                    String url = data.getRecommendUrl();
                    Intent intent = new Intent(getContext(), CustomWebViewActivity.class);
                    intent.putExtra("pass_url", url);
                    intent.putExtra("SHA_TITLE", data.getTitle());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), NewTiyanActivity.class);
                    Bundle args = new Bundle();
                    args.putString("detailId", data.getRecommendId());
                    intent.putExtras(args);
                    startActivity(intent);
                }
            }
        });
        return mainView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // goodsTypeId is read here, before refreshView passes it to the presenter.
        goodsTypeId = getArguments().getString("goodsTypeId");
        // First visibility loads page 1; later calls only redraw the existing list.
        if (detailArray == null) {
            detailArray = new ArrayList<>();
            refreshView();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setDetailInfo(boolean success, TiyanBean data) {
        if (success) {
            fileService = data.getFileService();
            List<TiyanBean.RecommendsBean> dataArray = data.getRecommends();
            // Page 1 replaces the list and later pages append to it; for example, 15 items from
            // page 1 plus 15 from page 2 give 30.
            if (pageNum == 1) {
                detailArray.clear();
            }
            detailArray.addAll(dataArray);
            adapter.updateData(fileService, detailArray);
        } else {
            // Undoes the increment from onLoadMore, but never goes below 1. A failed refresh
            // restores the page reached before it, since the old list is kept.
            if (pageNum == 1) {
                pageNum = Math.max(1, lastPageNum);
            } else if (pageNum > 1) {
                pageNum -= 1;
            }
        }

        // Both loading indicators are stopped on success and failure alike, whichever one started
        // the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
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

}
