/*
 * Shows a paged list of "recommends" user data for the id passed in the arguments. A
 * MyWeiBoHomePresenter is created with this fragment as its view and asked for page 1 in onCreate.
 * setImagesData installs a new adapter and addImagesData appends to it, so addImagesData needs an
 * earlier setImagesData. Pull-to-refresh resets pageNum to 1, and load-more advances it before
 * each request.
 */
package com.renrinia.uclick.fragment.myweibo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.myweibo.WbTiYanAdapter;
import com.renrinia.uclick.domain.myweibo.LabelDataVO;
import com.renrinia.uclick.domain.myweibo.UserDataVo;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.fragment.myweibo.view.IMyUserDataView;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * @ClassName: WbTiYanFragment
 *
 */
public class WbTiYanFragment extends UClickBaseFrament implements IMyUserDataView, XRecyclerView.LoadingListener {

	private View mContentView;

	private XRecyclerView mRc_reContent;

	private WbTiYanAdapter mReWeiBoAdapter;

	/**
	 * Id from the "WBPhotoFragment_id" argument, sent with every request.
	 */
	private String mId;

	private MyWeiBoHomePresenter mPresenter;

	/**
	 * Page number for the next request, sent as a string; it starts at 1.
	 */
	private int pageNum=1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		mId = arguments.getString("WBPhotoFragment_id");
		// Passing this as the view lets the presenter call back into the IMyUserDataView methods
		// below.
		mPresenter = new MyWeiBoHomePresenter(this);
		mPresenter.requestUserData(String.valueOf(pageNum),"recommends",mId);


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (mContentView == null) {
			mContentView = inflater.inflate(R.layout.fragment_att_weibo1, null);

			mRc_reContent = (XRecyclerView) mContentView.findViewById(R.id.Rc_ReContent);
			mRc_reContent.setLayoutManager(new LinearLayoutManager(getContext()));
			mRc_reContent.setLoadingListener(this);
		}
		return mContentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void setImagesData(UserDataVo userDataVo) {

		// Ends the pull-to-refresh spinner before replacing the list with a new adapter.
		mRc_reContent.refreshComplete();
		mReWeiBoAdapter = new WbTiYanAdapter(getContext(), userDataVo);
		mRc_reContent.setAdapter(mReWeiBoAdapter);

	}

	@Override
	public void addImagesData(UserDataVo userDataVo) {
		mRc_reContent.refreshComplete();
		// Uses the adapter made in setImagesData; until that has run, mReWeiBoAdapter is still
		// null.
		mReWeiBoAdapter.addData(userDataVo);
	}

	@Override
	public void setLabelData(LabelDataVO labelData) {

	}

	@Override
	public void onRefresh() {
		// The indicator stops as soon as the request is sent, not when the data arrives.
		mRc_reContent.refreshComplete();
		pageNum=1;
		mPresenter.requestUserData(String.valueOf(pageNum),"recommends",mId);
	}

	@Override
	public void onLoadMore() {
		mRc_reContent.loadMoreComplete();
		// pageNum goes up before any reply, e.g. from 1 to 2, so this request asks for "2".
		pageNum++;
		mPresenter.requestUserData(String.valueOf(pageNum),"recommends",mId);

	}
}
