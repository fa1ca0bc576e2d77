/*
 * Shows a grid of images in two columns with pull-to-refresh and paging. onCreate takes the first
 * page and an id from the arguments, so the grid is filled at once without a request; later pages
 * are fetched by the presenter with the type "images" and this id. setImagesData rebuilds the
 * adapter and addImagesData appends to it.
 */
package com.renrinia.uclick.fragment.myweibo;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.myweibo.WbPhotoAdapter;
import com.renrinia.uclick.domain.myweibo.LabelDataVO;
import com.renrinia.uclick.domain.myweibo.UserDataVo;
import com.renrinia.uclick.fragment.EXP.UClickBaseFrament;
import com.renrinia.uclick.fragment.myweibo.view.IMyUserDataView;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 微书主页，美图
 */
public class WBPhotoFragment extends UClickBaseFrament implements XRecyclerView.LoadingListener, IMyUserDataView {
    private XRecyclerView mRc_reContent;
    private int pageNum = 1;
    private View mContentView;
    private MyWeiBoHomePresenter mPresenter;
    private WbPhotoAdapter mReWeiBoAdapter;
    private UserDataVo mData;
    private String mId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MyWeiBoHomePresenter(this);
        // Both arguments must be set by whoever creates the fragment, since getArguments() is read
        // without a null check.
        mData = (UserDataVo) this.getArguments().getSerializable("WBPhotoFragment_data");
        mId = this.getArguments().getString("WBPhotoFragment_id");
    }

    public void onEventMainThread() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_title_weibo, null);
            mRc_reContent = (XRecyclerView) mContentView.findViewById(R.id.Rc_ReContent);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            mRc_reContent.setLayoutManager(gridLayoutManager);
            // The first page comes from the arguments, so no request is made when the view is
            // built.
            mReWeiBoAdapter = new WbPhotoAdapter(getContext(), mData);
            mRc_reContent.setAdapter(mReWeiBoAdapter);
            mRc_reContent.setLoadingListener(this);
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Reset to 1 so the next load more asks for page 2.
        pageNum = 1;
        mPresenter.requestUserData(String.valueOf(pageNum), "images", mId);
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        mPresenter.requestUserData(String.valueOf(pageNum), "images", mId);
    }

    @Override
    public void setImagesData(UserDataVo userDataVo) {
        mRc_reContent.refreshComplete();
        // Each refresh result builds a new adapter, which drops pages appended by load more.
        mReWeiBoAdapter = new WbPhotoAdapter(getContext(), userDataVo);
        mRc_reContent.setAdapter(mReWeiBoAdapter);
    }

    @Override
    public void addImagesData(UserDataVo userDataVo) {
        mRc_reContent.loadMoreComplete();
        // The adapter is non-null here because onCreateView made one before the loading listener
        // was attached.
        mReWeiBoAdapter.addData(userDataVo);
    }

    @Override
    public void setLabelData(LabelDataVO labelData) {

    }


}
