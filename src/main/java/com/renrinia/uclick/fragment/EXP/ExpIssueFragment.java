/*
 * Loads a paged list of issue recommendations for one class id into a pull-to-refresh, load-more
 * list, using the CommonRecommendDetailAdapter from the adapter package. Tapping a row opens
 * ExpTiyanDetailActivity with its recommend id. The class id comes from the arguments set by
 * newInstance, and onFragmentFirstVisible makes the first page-1 request. Each response is added
 * to detailArray, which this fragment keeps and passes to the adapter. The load-more listener
 * raises pageNum, and the error callback checks it.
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
import com.renrinia.uclick.adapter.CommonRecommendDetailAdapter;
import com.renrinia.uclick.domain.ExpIssueVO;
import com.renrinia.uclick.interactor.EXP.RecommendTableInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import okhttp3.Request;

public class ExpIssueFragment extends UClickBaseFrament {
    private CommonRecommendDetailAdapter adapter;
    private String classDetailId;

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
        }
        else {
            isVisible = false;
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        refreshView();
    }
    public static ExpIssueFragment newInstance(String classId) {
        ExpIssueFragment fragment = new ExpIssueFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private XRecyclerView recyclerView;
    /**
     * Rows gathered over all pages since the last page-1 response; the first response creates it.
     */
    private List<ExpIssueVO.RecommendsVo> detailArray;
    private String fileService;
    private int pageNum;

    private RecommendTableInteractor interactor;
    protected void requestForInfo(String theId, int page, int pagelimit) {
        if (null == interactor) {
            interactor = new RecommendTableInteractor();
        }

        // Same interactor call as the recommendation list, but here the result is typed as
        // ExpIssueVO.
        interactor.requestForDetail(theId, (""+page), (""+pagelimit),
                new ResultCallback<ExpIssueVO>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed later page is requested again on the next load-more.
                        if (page > 1 && pageNum == page) pageNum--;
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showProgress("");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        hideProgress();
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }

                    // A failure or a null body keeps the current items.
                    @Override
                    public void onResponse(Object object) {
                        ResultModel reusltModel = (ResultModel)object;
                        if (reusltModel.isSuccess()) {
                            ExpIssueVO expRecommendList = (ExpIssueVO)reusltModel.getObject();
                            if (null != expRecommendList) {
                                // Page 1 starts the list again; later pages are added to it.
                                if (page == 1 || null == detailArray) detailArray = new java.util.ArrayList<>();
                                detailArray.addAll(expRecommendList.recommends);
                                adapter.updateData(expRecommendList.fileService, detailArray);
                            }
                        }
                    }

                });

    }

    /**
     * pageNum goes back to 1 first, so the next load-more asks for page 2.
     */
    public void refreshView() {
        pageNum = 1;
        requestForInfo(classDetailId, 1,15);
    }

    private View mainView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cached view keeps its list, adapter and listeners when the view is recreated.
        if (mainView != null) {
            return mainView;
        }
        mainView = inflater.inflate(R.layout.justin_commonproduct_detail, null);

        recyclerView = (XRecyclerView) mainView.findViewById(R.id.rc_product_detaio);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);

        adapter = new CommonRecommendDetailAdapter(getContext());
        recyclerView.setAdapter(adapter);
        //上拉加载下拉刷新
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            public void onRefresh() {
                refreshView();
            }

            // pageNum is raised before the request, so the callback's page equals pageNum unless a
            // later request changes it.
            public void onLoadMore() {
                pageNum++;
                requestForInfo(classDetailId, pageNum, 15);
            }
        });
        adapter.setOnItemClickListener(new CommonRecommendDetailAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ExpIssueVO.RecommendsVo detailBean) {
                Intent intent = new Intent(getContext(),ExpTiyanDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("detailId", detailBean.recommendId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return mainView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must be present, so the fragment has to be made by newInstance.
        classDetailId = bundle.getString("classId");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
