/*
 * Shows the recommended feed with pull-to-refresh and paging, and reacts to two EventBus events.
 * The presenter is made in onCreateView along with the request for page 1; setReData rebuilds the
 * adapter from a result and addData appends only community posts from later pages. pageNum tracks
 * the page last asked for. The fragment stays registered on EventBus from onCreate to onDestroy,
 * so events reach it for its whole life, not only while its view exists.
 */
package com.renrinia.uclick.fragment.myweibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.myweibo.IndexTextDataActivity;
import com.renrinia.uclick.adapter.myweibo.ReWeiBoAdapter;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.domain.myweibo.ReTabEvent;
import com.renrinia.uclick.domain.myweibo.ReTitleEvent;
import com.renrinia.uclick.domain.myweibo.WeiBoHomeInfo;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.fragment.myweibo.view.ReWBView;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;

/**
 * 推荐页面
 */
public class RecommendWbFragment extends UClickBaseFrament implements View.OnClickListener, ReWBView, XRecyclerView.LoadingListener {

    private XRecyclerView mRc_reContent;
    private int pageNum = 1;
    private View mContentView;
    private MyWeiBoHomePresenter mPresenter;
    private ReWeiBoAdapter mReWeiBoAdapter;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);//注册事件
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once and reused; the presenter and the first page request are made only here, so a
        // reused view does not reload.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_re_weibo, null);
            mRc_reContent = (XRecyclerView) mContentView.findViewById(R.id.Rc_ReContent);
            mRc_reContent.setLayoutManager(new LinearLayoutManager(getContext()));
            mRc_reContent.setLoadingListener(this);
            mPresenter = new MyWeiBoHomePresenter(this);
            mPresenter.requestHomeData(String.valueOf(pageNum));//第一页
        }
        return mContentView;
    }

    /**
     * 当微博标签推荐点击的时候
     *
     * @param event
     */
    public void onEvent(ReTabEvent event) {
        // EventBus 2 finds this method by its onEvent name and runs it on the posting thread; it
        // opens IndexTextDataActivity with the event's id and name as extras.
        Intent intent = new Intent(getActivity(), IndexTextDataActivity.class);
        intent.putExtra("BloggerMessageActivity_id", event.id);
        intent.putExtra("BloggerMessageActivity_name", event.name);
        startActivity(intent);
    }

    public void onEvent(ReTitleEvent event) {
        // Sends the event's user id with the fixed type "USER" and true to the presenter.
        mPresenter.requestGuanZhu(event.userId, "USER", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//注销事件
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void setReData(WeiBoHomeInfo whi) {
        mRc_reContent.refreshComplete();
        // Each result builds a new adapter, dropping any pages appended by load more.
        mReWeiBoAdapter = new ReWeiBoAdapter(getContext(), whi);
        mRc_reContent.setAdapter(mReWeiBoAdapter);
        //保存当前用户id
        UClickConstant.SHEQU_USERID = whi.userId;
    }

    @Override
    public void addData(WeiBoHomeInfo whi) {
        mRc_reContent.loadMoreComplete();
        // Items whose type is not "COMMUNITY" are skipped, so a page may add fewer rows than it
        // returned, or none.
        for (WeiBoHomeInfo.WeiBoInfoVO info : whi.infos) {
            if ("COMMUNITY".equals(info.type)) {
                mReWeiBoAdapter.addBodyData(info);
            }
        }
    }

    @Override
    public void hideTuijian() {
        // Reloads from page 1 in the same way as a pull refresh.
        pageNum = 1;
        mPresenter.requestHomeData(String.valueOf(pageNum));
    }


    @Override
    public void onRefresh() {
        pageNum = 1;
        mPresenter.requestHomeData(String.valueOf(pageNum));//下拉刷新后
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so from page 1 the first load more asks for "2".
        pageNum++;
        mPresenter.requestHomeData(String.valueOf(pageNum));//上拉加载获取数据
    }
}
