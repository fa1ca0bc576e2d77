package com.renrinia.uclick.activity.myweibo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.myweibo.IQueryFollowedView;
import com.renrinia.uclick.adapter.myweibo.QueryFollowedAdapter;
import com.renrinia.uclick.domain.myweibo.QueryFolloweVo;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Pages through one user's follow list. The user id, follow type and title all come from the
 * intent.
 */
public class WbQueryFollowedActivity extends UClickBaseActivity implements IQueryFollowedView {
    private XRecyclerView mReContent;
    private String mUserId;
    private String mFollowType;
    private QueryFollowedAdapter mAdapter;
    private TextView nonData;
    private int pageNum = 1;
    private String pageLimit="20";
    private MyWeiBoHomePresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb_query_followe);
        mPresenter = new MyWeiBoHomePresenter(this);
        mUserId = getIntent().getStringExtra("WbQueryFollowed_userId");
        mFollowType = getIntent().getStringExtra("WbQueryFollowed_followType");
        setTitle(getIntent().getStringExtra("WbQueryFollowed_name"));
        // Page 1 here; loading more asks for the next pages. setData uses the views from initView,
        // so the response must arrive after onCreate returns.
        mPresenter.requestFollowed(String.valueOf(pageNum),pageLimit,mUserId,mFollowType);
        initView();
    }

    private void initView() {
        nonData = (TextView) findViewById(R.id.none_data);
        mReContent = (XRecyclerView) findViewById(R.id.Rv_content);
        mReContent.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off, so nothing here requests page 1 again.
        mReContent.setPullRefreshEnabled(false);
        mReContent.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                mPresenter.requestFollowed(String.valueOf(pageNum), pageLimit, mUserId, mFollowType);
            }
        });
    }

    @Override
    public void setData(QueryFolloweVo queryFolloweVo) {
        mReContent.loadMoreComplete();
        // The response's pageNum is a string. "1" builds a new adapter and shows the empty-state
        // text only when that page has no entries. Any other page appends to mAdapter, so page 1
        // must already have arrived.
        if ("1".equals(queryFolloweVo.pageNum)){
            mAdapter = new QueryFollowedAdapter(this, queryFolloweVo);
            mReContent.setAdapter(mAdapter);
            nonData.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }else {
            mAdapter.addData(queryFolloweVo);
        }
    }
}
