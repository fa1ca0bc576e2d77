/*
 * Shows community entries in a paged list and opens the tapped entry's URL in
 * CustomWebViewActivity. The page field is shared: refreshView sets it to 1, load-more raises it,
 * and setCommunityInfo steps it back when nothing comes back. All requests go through
 * CommunityPresenter, which answers in setCommunityInfo. That method rebuilds displayInfo and
 * gives the whole accumulated list to the adapter.
 */
package com.renrinia.uclick.fragment.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.CustomWebViewActivity;
import com.renrinia.uclick.activity.view.ICommunityView;
import com.renrinia.uclick.adapter.count.SheQuAdapter;
import com.renrinia.uclick.domain.CommunityBeans;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.presenter.realize.CommunityPresenter;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名： SheQuFragment
 * @功能描述：社区Fragment
 */
public class SheQuFragment extends UClickBaseFrament implements ICommunityView {


    public SheQuFragment() {
    }

    private XRecyclerView mRvShequ;
    private SheQuAdapter adapter;
    /**
     * Holds entries from every page loaded since the last page-1 response, which are passed to the
     * adapter in full.
     */
    private List displayInfo;
    private CommunityPresenter presenter;
    /**
     * The page last requested. It is 1 after a refresh and is kept at 1 or above by
     * setCommunityInfo.
     */
    private int page;
    private TextView title_iv_left;
    private TextView title_text_center;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shequ, null);
        mRvShequ = (XRecyclerView) view.findViewById(R.id.rv_shequ);
        mRvShequ.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SheQuAdapter(getActivity(), new ArrayList<CommunityBeans.CommunityPlatformInfosBean>());
        mRvShequ.setAdapter(adapter);
        displayInfo = new ArrayList();


        title_iv_left = (TextView) view.findViewById(R.id.title_iv_left);
        // The shared title bar hides its left control and shows a fixed title.
        title_iv_left.setVisibility(View.GONE);
        title_text_center = (TextView) view.findViewById(R.id.title_text_center);
        title_text_center.setText("社区");
        adapter.setOnItemClickListener(new SheQuAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CommunityBeans.CommunityPlatformInfosBean detailBean) {
                String url = detailBean.getUrl();
                Intent i = new Intent(getContext(), CustomWebViewActivity.class);
                i.putExtra("pass_url", url);
                i.putExtra("SHA_TITLE", detailBean.getTittle());
                startActivity(i);
            }
        });
        mRvShequ.setLoadingMoreEnabled(true);
        mRvShequ.setLoadingMoreEnabled(true);
        mRvShequ.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshView();
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request. setCommunityInfo steps it back if
                // that page comes back empty or the request fails.
                SheQuFragment.this.page++;
                presenter.requsetCommunity(page);
            }
        });
        // initData creates the presenter that the load-more listener above relies on, then
        // requests page 1.
        initData();
        return view;
    }

    private void initData() {
        presenter = new CommunityPresenter(this);
        refreshView();
    }

    /**
     * Package-private; it restarts paging at page 1, and the page-1 response clears the old
     * entries.
     */
    void refreshView() {
        LogUtil.d("刷新界面");
        page = 1;
        presenter.requsetCommunity(page);
    }


    @Override
    public void setCommunityInfo(CommunityBeans bean, boolean isSus) {
        if (isSus) {
            // Only a page-1 response clears the list, so later pages are appended to what is
            // shown.
            if (page == 1) {
                displayInfo.clear();
            }
            List<CommunityBeans.CommunityPlatformInfosBean> communityPlatformInfos = bean.getCommunityPlatformInfos();
            displayInfo.addAll(communityPlatformInfos);
            adapter.setDisplayArray(displayInfo, bean.getFileService());
            // Example: load-more raises page from 2 to 3. If page 3 comes back empty, the toast is
            // shown and page returns to 2, so the next load-more asks for page 3 again.
            if (communityPlatformInfos.size() == 0) {
                ToastUtil.showShortToast("没有更多数据了");
                page--;
                // Keeps the page from dropping below 1 when page 1 itself comes back empty.
                if (page <= 0) {
                    page = 1;
                }
            }
        } else if (page > 1) {
            page--;
        }
        // Both indicators are stopped on every response, because the same callback serves refresh
        // and load-more.
        mRvShequ.refreshComplete();
        mRvShequ.loadMoreComplete();
    }


}
