/*
 * Shows a paged list of the records returned by requestMyRelease and opens ExpApplyDateActivity
 * for a tapped item. onCreate requests page 1. Each successful response goes to setData, which
 * builds the adapter on the first page, appends to it on later pages, and then advances pageNum.
 * Reaching the end of the list calls onLoadMore, which requests the current pageNum.
 * Pull-to-refresh is disabled, so the list only grows.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.EXP.ExpApplyDateActivity;
import com.renrinia.uclick.adapter.ApplyRequestAdapter;
import com.renrinia.uclick.domain.MyReleaseVO;
import com.renrinia.uclick.interactor.realize.UnderOrderInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import okhttp3.Request;

public class ApplyRequestActivity extends UClickBaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    private TextView mTitle_iv_left;
    private TextView mTitle_text_center;
    private XRecyclerView mAppluRequest;
    private UnderOrderInteractor mUnderOrderInteractor;
    private ApplyRequestAdapter mApplyRequestAdapter;
    /**
     * Next page to request. It starts at 1 and is incremented only in setData, so after a failed
     * or empty response the next load-more asks for the same page again.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_request);
        mUnderOrderInteractor = new UnderOrderInteractor();
        initView();
        initData(pageNum);
    }

    /**
     * The page is passed in and sent as a string; the pageNum field is read and changed only in
     * setData.
     */
    private void initData(int pageNum) {

        mUnderOrderInteractor.requestMyRelease(String.valueOf(pageNum), new ResultCallback<MyReleaseVO>() {
            @Override
            public void onError(Request request, Exception e) {
                // Ends the load-more spinner so another load can be triggered; no page is
                // consumed.
                mAppluRequest.loadMoreComplete();
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    MyReleaseVO myReleaseVO = (MyReleaseVO) resultModel.getObject();
                    // A response whose infos is null is handled like a failure: the spinner stops
                    // and pageNum stays the same.
                    if (myReleaseVO.infos != null) {
                        setData(myReleaseVO);
                        return;
                    }
                }
                mAppluRequest.loadMoreComplete();
            }
        });
    }

    public void setData(MyReleaseVO myReleaseVO) {
        // pageNum is still 1 until the first successful page, so the adapter and its click
        // listener are created once. Later pages, such as pageNum 2, are appended to that adapter.
        if (pageNum > 1) {
            mAppluRequest.loadMoreComplete();
            mApplyRequestAdapter.addMyRelease(myReleaseVO);
        } else {
            mApplyRequestAdapter = new ApplyRequestAdapter(this, myReleaseVO);
            mAppluRequest.setAdapter(mApplyRequestAdapter);

            mApplyRequestAdapter.setOnItemClickListener(new ApplyRequestAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MyReleaseVO.InfoVO bean) {
                    // The tapped item's recommendId is the only value passed on, under the key
                    // recommendId.
                    String recommendId = bean.recommendId;
                    Intent i = new Intent(ApplyRequestActivity.this, ExpApplyDateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("recommendId", recommendId);
                    i.putExtras(bundle);
                    startActivity(i);
                }
            });

        }
        pageNum++;

    }

    private void initView() {
        mTitle_iv_left = (TextView) findViewById(R.id.title_iv_left);
        mTitle_text_center = (TextView) findViewById(R.id.title_text_center);
        mTitle_text_center.setText("体验申请查询");

        mAppluRequest = (XRecyclerView) findViewById(R.id.xr_AppluRequest);
        mAppluRequest.setLayoutManager(new LinearLayoutManager(this));
        // With pull refresh off, only onLoadMore is ever used from the listener registered below.
        mAppluRequest.setPullRefreshEnabled(false);
        mAppluRequest.setLoadingListener(this);

        setOnClickListener(this, mTitle_iv_left);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_iv_left) {
            finish();
        }
    }

    /**
     * Left empty because pull refresh is disabled in initView.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        initData(pageNum);
    }
}
