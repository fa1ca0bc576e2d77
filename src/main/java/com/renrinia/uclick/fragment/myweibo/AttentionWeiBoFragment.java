/*
 * Shows the list of followed posts with pull-to-refresh and paging, and lets each item be deleted.
 * MyWeiBoHomePresenter fetches pages by number and answers through setWeiBoGzMessage, which
 * rebuilds the list, or addMessageData, which appends to it. WeMessagePresenter deletes a post and
 * answers through deleteResult, which reloads page 1. pagNum holds the page last asked for and is
 * shared by refresh, load more and the first request in onCreate, and onResume asks for page 1
 * again.
 */
package com.renrinia.uclick.fragment.myweibo;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.myweibo.IDeleteWbView;
import com.renrinia.uclick.adapter.myweibo.AttentionWbAdapter;
import com.renrinia.uclick.domain.myweibo.WeiBoGzMessage;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.fragment.myweibo.view.IWeiBoGzMessage;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.renrinia.uclick.presenter.myweibo.WeMessagePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 关注页面
 */
public class AttentionWeiBoFragment extends UClickBaseFrament implements IWeiBoGzMessage, XRecyclerView.LoadingListener,IDeleteWbView {
    private XRecyclerView mAtt_content;
    private int pagNum = 1;
    private View mContentView;
    /**
     * Screen height in pixels, read once in onCreate and passed to each new AttentionWbAdapter.
     */
    private int mHeightPixels;
    private MyWeiBoHomePresenter mMyWeiBoHomePresenter;
    private int mWidthPixels;
    private AttentionWbAdapter mAttentionWbAdapter;

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mHeightPixels = outMetrics.heightPixels;
        mWidthPixels = outMetrics.widthPixels;
        mMyWeiBoHomePresenter = new MyWeiBoHomePresenter(this);
        mWeMP = new WeMessagePresenter(this);
        mMyWeiBoHomePresenter.requestGzMessage(String.valueOf(pagNum));
    }

    private WeMessagePresenter mWeMP;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so coming back to the fragment
        // reuses the same list and adapter.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_att_weibo, null);
            mAtt_content = (XRecyclerView) mContentView.findViewById(R.id.att_Content);
        }
        return mContentView;
    }

    @Override
    public void setWeiBoGzMessage(WeiBoGzMessage gz) {
        // Stopped before the null check, so the refresh indicator ends even when the result is
        // null.
        mAtt_content.refreshComplete();
        // A null result leaves the current adapter in place; an empty list replaces it, so a
        // refresh with no items clears the list.
        if(gz!=null&&gz.generalInfos!=null){
            // Each result replaces the adapter, dropping pages added by load more.
            mAtt_content.setLayoutManager(new LinearLayoutManager(getContext()));
            // The loading listener is attached only once a result arrives, so pull and load-more
            // gestures before then reach no listener.
            mAtt_content.setLoadingListener(this);
            mAttentionWbAdapter = new AttentionWbAdapter(getFragmentManager(), getContext(), gz, mHeightPixels);
            mAtt_content.setAdapter(mAttentionWbAdapter);
            mAttentionWbAdapter.setDeleteWb(new AttentionWbAdapter.DeleteWbOnclickListener() {
                @Override
                public void deleteWbOnClick(String id) {
                    // The tapped post's id goes to WeMessagePresenter; its answer comes back
                    // through deleteResult.
                    mWeMP.requestDeleteWb(id);
                }
            });
        }
    }

    @Override
    public void deleteResult() {
        // After a delete the list is reloaded from page 1 rather than removing the item locally.
        onRefresh();
    }
    @Override
    public void addMessageData(WeiBoGzMessage gz) {
        // The load-more indicator stops on every answer; a null or empty page appends nothing.
        mAtt_content.loadMoreComplete();
        if(gz!=null&&gz.generalInfos!=null&&gz.generalInfos.size()>0){
            mAttentionWbAdapter.addData(gz);
        }
    }

    @Override
    public void onRefresh() {
        pagNum = 1;
        mMyWeiBoHomePresenter.requestGzMessage(String.valueOf(pagNum));
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request: from page 1 the first load more asks for "2".
        pagNum++;
        mMyWeiBoHomePresenter.requestGzMessage(String.valueOf(pagNum));
    }
}
