/*
 * Shows a coupon list from which the user can claim coupons or sign in, and redraws it every
 * second while it is visible. The presenter loads page 1 on create and on pull-to-refresh, and a
 * successful claim or sign-in reloads page 1 as well. setListInfo stores the list and starts a
 * once-a-second handler loop. The loop runs while getTicketInfo is set and isHidden is false, so
 * pausing or hiding stops it at its next tick, and resuming or showing restarts it.
 */
package com.renrinia.uclick.fragment.oldclass;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.GetTicketAdapter;
import com.renrinia.uclick.domain.GetTicketListInfo;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.fragment.view.IGetTicketView;
import com.renrinia.uclick.presenter.realize.GetTicketPresenter;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GetTicketFragment extends UClickBaseFrament implements IGetTicketView{
    private TextView title_iv_left, title_text_center;
	private XRecyclerView mRvLingquan;
	private GetTicketAdapter adapter;
	private GetTicketPresenter presenter;
	/**
	 * True while paused or hidden; the handler loop checks it before each redraw.
	 */
	private boolean isHidden;

	/**
	 * Last list returned; it is null until the first successful load, which keeps the loop from
	 * running.
	 */
	private GetTicketListInfo getTicketInfo;
	private boolean isHadSecKill;
	private int page;
	/** 列表可见且有数据时，每秒刷新一次 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			LogUtil.d("kestrel","handleMessage");
			// Message 1 is the only one handled; each run posts itself again one second later,
			// giving a 1000 ms redraw tick until canFresh turns false.
			if (msg.what == 1){
				boolean canFresh = (getTicketInfo != null && !isHidden);
				if (canFresh){
					// Redraws every row from the current data on each tick.
					adapter.notifyDataSetChanged();
					handler.sendEmptyMessageDelayed(1,1000);
				}
			}
		}
	};

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden){
			isHidden = true;
		}else {
			isHidden = false;
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// This stops the loop at its next tick; the pending message is not removed.
		isHidden = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		isHidden = false;
		handler.sendEmptyMessage(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_lingquan, null);
		title_iv_left = (TextView) view.findViewById(R.id.title_iv_left);// 返回建不可见
		title_iv_left.setVisibility(View.GONE);
		title_text_center = (TextView) view.findViewById(R.id.title_text_center);
		title_text_center.setText("我");
		mRvLingquan = (XRecyclerView) view.findViewById(R.id.rv_lingquan);
		mRvLingquan.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter = new GetTicketAdapter(getActivity());
		mRvLingquan.setAdapter(adapter);
		adapter.setOnItemClickListener(new GetTicketAdapter.OnTicketListClickListener() {
			@Override
			public void onItemGetTicket(View view, String activeId) {
				LogUtil.d("kestrel_click", "抢权");
				// presenter is assigned in initData further down, which runs before any click can
				// arrive.
				presenter.requsetGetTicket(activeId);
			}

			@Override
			public void onItemSignTicket(View view, String activeId) {
				presenter.requsetSignTicket(activeId);
			}
		});
		// Load-more is disabled, so scrolling does not reach onLoadMore below.
		mRvLingquan.setLoadingMoreEnabled(false);
		mRvLingquan.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				refreshView();
			}

			@Override
			public void onLoadMore() {
				presenter.requsetList(page + 1);
			}
		});
		initData();
		return  view;
    }

	private void initData() {
		isHidden = false;
		isHadSecKill = false;
		presenter = new GetTicketPresenter(this);
		refreshView();
	}

	/**
	 * Resets page to 1 and asks the presenter for it; the result comes back through setListInfo.
	 */
	void refreshView () {
		LogUtil.d("刷新界面");
		page = 1;
		presenter.requsetList(page);
	}


	@Override
	public void setListInfo(Boolean isSus, GetTicketListInfo info, int page) {
		if (isSus){
			// Stored even when null, which stops the redraw loop at its next tick.
			this.getTicketInfo = info;
			if (info!=null){
				adapter.displayWithListInfo(info);
				handler.sendEmptyMessage(1);
			}
		}
		// Both indicators stop whatever the outcome, so a failed load does not leave a spinner
		// running.
		mRvLingquan.refreshComplete();
		mRvLingquan.loadMoreComplete();
	}

	@Override
	public void setGetTicketInfo(Boolean isSus) {
		// On failure nothing happens here: no reload and no message.
		if (isSus){
			refreshView();
			ToastUtil.showShortToast("恭喜您,获得一张优惠券");
		}
	}

	@Override
	public void setSignTicketInfo(Boolean isSus) {
		if (isSus){
			refreshView();
			ToastUtil.showShortToast("恭喜您,签到成功");
		}
	}
}
