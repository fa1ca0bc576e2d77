/*
 * Lists orders with status "delever" page by page and opens the order detail when one is tapped.
 * onResume reloads page 1, and load-more at the end of the list asks for the next page. Each
 * successful response goes to initView, which builds the adapter for page 1 or appends later
 * pages, then advances mPageNum. Pull-to-refresh is off, so onRefresh is left empty.
 */
package com.renrinia.uclick.fragment.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.EXP.ExpFinishActivity;
import com.renrinia.uclick.adapter.UnderOrderAdapter;
import com.renrinia.uclick.domain.UnderOrderVO;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.interactor.realize.UnderOrderInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import okhttp3.Request;

public class DoneOrderFragment extends UClickBaseFrament implements XRecyclerView.LoadingListener ,UnderOrderAdapter.OnItemClickListener {

	/**
	 * Next page to request. Example: resume sets 1, the reply builds the adapter and sets 2;
	 * load-more then asks for "2", appends, and sets 3.
	 */
	private int mPageNum=1;

	private XRecyclerView mXr_underOrder;

	private UnderOrderAdapter mUnderOrderAdapter;

	private UnderOrderInteractor mUnderOrderInteractor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnderOrderInteractor = new UnderOrderInteractor();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Requests whatever page mPageNum holds, which initView has already moved one past the
		// last page shown.
		getUnderOrderVO("delever", String.valueOf(mPageNum));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = View.inflate(getContext(), R.layout.fragment_done_order, null);

		mXr_underOrder = (XRecyclerView) view.findViewById(R.id.xr_UnderOrder);

		mXr_underOrder.setLayoutManager(new LinearLayoutManager(getContext())); // 垂直

		mXr_underOrder.setPullRefreshEnabled(false);

		mXr_underOrder.setLoadingListener(this);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page 1 again on every resume (the first one included), so a new comment shows.
		mPageNum = 1;
		getUnderOrderVO("delever", String.valueOf(mPageNum));
	}

	public void getUnderOrderVO(String orderStatus, String pageNum) {
		mUnderOrderInteractor.requestUnder(orderStatus,pageNum, new ResultCallback<UnderOrderVO>() {
			@Override
			public void onError(Request request, Exception e) {
				// A failure shows a toast and ends a pending load-more; mPageNum is unchanged, so the
				// next load asks for the same page.
				ToastUtil.showLongToast("网络状况欠佳, 请检查网络");
				if (mPageNum > 1) {
					mXr_underOrder.loadMoreComplete();
				}
			}

			@Override
			public void onResponse(Object response) {
				ResultModel model = (ResultModel) response;
				if (model.isSuccess()) {
					initView((UnderOrderVO) model.getObject());
				} else if (mPageNum > 1) {
					mXr_underOrder.loadMoreComplete();
				}
			}
		});
	}

	public void initView(UnderOrderVO underOrderVO) {
		// A value above 1 means a later page, so the rows go into the existing adapter instead of
		// replacing it.
		if (mPageNum > 1) {
			mXr_underOrder.loadMoreComplete();
			mUnderOrderAdapter.addData(underOrderVO);
		} else {
			// Page 1 gets a new adapter, which drops the rows of earlier loads and registers the
			// click listener again.
			mUnderOrderAdapter = new UnderOrderAdapter(getContext(),underOrderVO);
			mXr_underOrder.setAdapter(mUnderOrderAdapter);
			mUnderOrderAdapter.setOnItemClickListener(this);
		}
		mPageNum++;
	}

	@Override
	public void onItemClick(UnderOrderVO.OrdersBean ordersBean) {
		// The tapped order's id goes to ExpFinishActivity under "orderId".
		Intent intent = new Intent(getContext(), ExpFinishActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("orderId", ordersBean.orderId);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
