/*
 * Shows search results as a list, or a placeholder image when there are none. onCreate reads a
 * user flag from the arguments, and onCreateView builds the list once and keeps the view. setData
 * later swaps in a new adapter for each result set. setData touches the list and placeholder
 * views, so it needs onCreateView to have run first.
 */
package com.renrinia.uclick.fragment.myweibo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.myweibo.WbGuanZhuAdapter2;
import com.renrinia.uclick.domain.myweibo.WbSeek2VO;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 查找结果
 *
 * @ClassName: WbSeek2Fragment
 *
 */
public class WbSeek2Fragment extends UClickBaseFrament implements
		XRecyclerView.LoadingListener {

	private View mContentView;

	/**
	 * Read from the "WbSeek2Fragment" argument and handed to every adapter built in setData.
	 */
	private boolean mIsUser;

	private XRecyclerView mSeekContent;

	private ImageView mNothing;

	/**
	 * 加载的时候
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		mIsUser = arguments.getBoolean("WbSeek2Fragment");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is inflated once and reused when the fragment's view is recreated, so the list
		// keeps its setup.
		if (mContentView == null) {
			mContentView = inflater.inflate(R.layout.fragment_re_seek2, null);

			mSeekContent = (XRecyclerView) mContentView.findViewById(R.id.seekContent);
			mNothing=(ImageView) mContentView.findViewById(R.id.wb_nothingx);
			mSeekContent.setLayoutManager(new LinearLayoutManager(getContext()));
			mSeekContent.setLoadingListener(this);
			// Both pull-to-refresh and load-more are switched off, so the list does not drive the
			// empty onRefresh and onLoadMore below.
			mSeekContent.setPullRefreshEnabled(false);
			mSeekContent.setLoadingMoreEnabled(false);
		}
		return mContentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void setData(WbSeek2VO wbSeekVO) {

		// On null or empty results the placeholder is shown and the earlier list is hidden.
		if (wbSeekVO.seachData != null && wbSeekVO.seachData.size() > 0) {
			mNothing.setVisibility(View.GONE);
			mSeekContent.setVisibility(View.VISIBLE);
			// A fresh adapter on each call replaces the earlier results rather than appending to
			// them.
			WbGuanZhuAdapter2 adapter2 = new WbGuanZhuAdapter2(getContext(),wbSeekVO,mIsUser);
			mSeekContent.setAdapter(adapter2);
		} else {
			mNothing.setVisibility(View.VISIBLE);
			mSeekContent.setVisibility(View.GONE);
		}

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

}
