/*
 * Shows a paged product list for one class id. newInstance puts the id into the arguments and
 * onCreate reads it back. The first time the fragment becomes visible, refreshView asks
 * CommonDetailPresenter for page 1, with 15 items per page, for that id and the current merchant.
 * Pull to refresh and load more send further requests, and the presenter answers through
 * setDetailInfo. setDetailInfo replaces or extends detailArray, hands it to the adapter and ends
 * the list's loading state. pageNum is shared between the requests and setDetailInfo, which uses
 * it to choose between replacing and appending and steps it back on failure.
 */
package com.renrinia.uclick.fragment.EXP;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.Justin.ProductDetailActivity;
import com.renrinia.uclick.activity.view.ICommonproductDetailView;
import com.renrinia.uclick.adapter.count.CommonPruductDetailAdapter;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.CommonProductDetailBean;
import com.renrinia.uclick.fragment.view.BaseFragment;
import com.renrinia.uclick.presenter.Justin.CommonDetailPresenter;
import com.renrinia.uclick.util.LogUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CommonProductDetailFragment extends BaseFragment implements ICommonproductDetailView {

    private View mainView;

    private CommonPruductDetailAdapter adapter;

    private XRecyclerView recyclerView;

    private CommonDetailPresenter presenter;

    /**
     * Page last requested: refreshView sets it to 1, onLoadMore adds one, and a failed later page
     * subtracts one.
     */
    private int pageNum;

    // A pull to refresh while a later page is still loading runs once that page has arrived.
    private boolean loadingMore, refreshAfterLoadMore;

    /**
     * Items gathered across pages, created on the first successful answer.
     */
    private List<CommonProductDetailBean.DetailsBean> detailArray;

    private String fileService;

    private String classDetailId;

    protected boolean isVisible;

    /**
     * Updates isVisible and calls onVisible or onInvisible, which only write log lines here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
    protected void onVisible(){
        if(classDetailId !=null)
        {
            LogUtil.d("jacky--classDetailId","classDetailId");
        }
        LogUtil.d("jacky--","onVisible");
    }

    protected void onInvisible(){
        LogUtil.d("jacky--","onInvisible");
        if(classDetailId !=null)
        {
            LogUtil.d("jacky--classDetailId","classDetailId");
        }
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first page is requested here, on BaseFragment's first-visible callback, rather than
        // in onCreate.
        refreshView();
    }
        /* 新建一个标签实例的方法*/
    public static CommonProductDetailFragment newInstance(String classId) {


        CommonProductDetailFragment commonProductDetailFragmentInstance = new CommonProductDetailFragment();
        //新建bundle对象来保存变量
        Bundle bundle = new Bundle();
        // Stored under "classId", the key onCreate reads.
        bundle.putString("classId", classId);
        commonProductDetailFragmentInstance.setArguments(bundle);
        LogUtil.d("jacky--","CommonProductDetailFragment newInstance");

        return commonProductDetailFragmentInstance;
    }



    public void refreshView(){

        // Created lazily because refreshView is reached both from the first-visible callback and
        // from pull to refresh.
        if (presenter == null) {
            presenter = new CommonDetailPresenter(this);
        }

        // Resetting to 1 makes setDetailInfo clear the list, so a refresh replaces items instead
        // of appending them.
        pageNum = 1;

        presenter.requestForDetail(classDetailId, UClickApplication.getCurrentMerchant(), pageNum, 15);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returns the cached view, so the list, adapter and listeners persist when the view is
        // requested again.
        if (mainView != null) {

            return mainView;

        }

        mainView = inflater.inflate(R.layout.justin_commonproduct_detail, null);

        recyclerView = mainView.findViewById(R.id.rc_product_detaio);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);

        adapter = new CommonPruductDetailAdapter(getContext());

        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Deferring keeps pageNum from dropping to 1 while a later page is in flight.
                // Suppose page 2 is pending and a refresh sets pageNum to 1: when page 2 arrives,
                // the list would be cleared and hold only page 2. setDetailInfo runs the deferred
                // refresh instead.
                if (loadingMore) {
                    refreshAfterLoadMore = true;
                    return;
                }
                refreshView();

            }

            @Override
            public void onLoadMore() {

                // Incremented before the request, for example from 1 to 2, so setDetailInfo sees
                // the page it is answering.
                pageNum = pageNum+1;
                loadingMore = true;
                presenter.requestForDetail(classDetailId, UClickApplication.getCurrentMerchant(), pageNum, 15);

            }
        });

        adapter.setOnItemClickListener(new CommonPruductDetailAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CommonProductDetailBean.DetailsBean bean) {
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                // The product page receives the clicked item's class detail id under "detailId".
                bundle.putString("detailId", bean.getClassDetailId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        LogUtil.d("jacky--","CommonProductDetailFragment onCreateView");
        return mainView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set, as newInstance does; otherwise this throws.
        classDetailId = getArguments().getString("classId");
        LogUtil.d("jacky--","CommonProductDetailFragment onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This view shows no progress indicator; these three methods do nothing.
     */
    @Override
    public void showProgress(String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isProgressShowing() {
        return false;
    }


    @Override
    public void setDetailInfo(Boolean isSus, CommonProductDetailBean data) {
            // On failure, data is not read.
            if(isSus){

                fileService = data.getFileService();

                List<CommonProductDetailBean.DetailsBean> list = data.getDetails();

                if(detailArray == null){
                    detailArray = new ArrayList<>();
                }

                // Page 1 replaces the list; any later page appends to it.
                if(pageNum == 1){

                    detailArray.clear();

                }


                // details must be non-null on success.
                detailArray.addAll(list);
                adapter.updateData(fileService,detailArray);
            }
            else{
                // A failed later page steps back, so the next load more asks for the same page
                // again: if page 3 fails, pageNum returns to 2 and the next request is for page 3
                // again.
                if(pageNum>1){
                    pageNum = pageNum-1;
                }
            }

            // Cleared after success or failure alike.
            loadingMore = false;
            if (refreshAfterLoadMore) {
                refreshAfterLoadMore = false;
                // Ends the load-more state, then runs the deferred refresh; refreshComplete is
                // called when that page-1 answer arrives.
                recyclerView.loadMoreComplete();
                refreshView();
                return;
            }
            // Both states are ended because this method does not know which kind of request it
            // answered.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
    }
}
