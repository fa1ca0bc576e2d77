/*
 * Loads a paged list of recommendations for one class id and shows it in a pull-to-refresh,
 * load-more list whose rows open ExpTiyanDetailActivity. newInstance puts the class id in the
 * arguments, onCreate reads it, and onFragmentFirstVisible makes the first request through
 * refreshView. requestForInfo asks for 15 items per page, and its callback merges the result into
 * the adapter. pageNum is shared between the load-more listener, which raises it, and the error
 * callback, which lowers it. The nested adapter owns the displayed list and turns row clicks back
 * into recommendation beans.
 */
package com.renrinia.uclick.fragment.EXP;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.EXP.ExpTiyanDetailActivity;
import com.renrinia.uclick.domain.RecommendTableBean;
import com.renrinia.uclick.interactor.EXP.RecommendTableInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 不确定类型的页面
 */
public class CommonRecommendFragment extends UClickBaseFrament {
    private CommonRecommendDetailAdapter adapter;
    private String classDetailId;

    /**
     * Mirrors getUserVisibleHint; onVisible and onInvisible only write log lines.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        if (null != classDetailId) {
            LogUtil.d("jacky--classDetailId", "classDetailId");
        }
        LogUtil.d("jacky--", "onVisible");

    }

    protected void onInvisible() {
        LogUtil.d("jacky--", "onInvisible");
        if (null != classDetailId) {
            LogUtil.d("jacky--classDetailId", "classDetailId");
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        refreshView();
    }

    public static CommonRecommendFragment newInstance(String classId) {
        CommonRecommendFragment fragment = new CommonRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        fragment.setArguments(bundle);

        LogUtil.d("jacky--", "CommonProductDetailFragment newInstance");
        return fragment;
    }

    private XRecyclerView recyclerView;
    private List<RecommendTableBean.RecommendsBean> detailArray;
    private String fileService;
    private int pageNum;

    private RecommendTableInteractor interactor;

    /**
     * The interactor is created on first use and then reused; page and pagelimit are sent as
     * decimal strings, e.g. page 2 and limit 15 become "2" and "15".
     */
    protected void requestForInfo(String theId, int page, int pagelimit) {
        if (null == interactor) {
            interactor = new RecommendTableInteractor();
        }
        interactor.requestForDetail(theId, ("" + page), ("" + pagelimit),
                new ResultCallback<RecommendTableBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again; e.g. pageNum 3 fails, drops to 2, and the next scroll asks
                        // for 3 once more. Page 1 is never lowered.
                        if (pageNum > 1) pageNum--;

                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showProgress("");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        hideProgress();
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }

                    // Success with a body replaces the whole list, or extends it for a later page.
                    // A failure or a null body leaves the current items on screen.
                    @Override
                    public void onResponse(Object object) {
                        ResultModel reusltModel = (ResultModel) object;
                        if (reusltModel.isSuccess()) {
                            RecommendTableBean expRecommendList
                                    = (RecommendTableBean) reusltModel.getObject();
                            if (null != expRecommendList) {
                                // A later page is shown after the items already listed.
                                if (pageNum > 1 && null != expRecommendList.getRecommends()) expRecommendList.getRecommends().addAll(0, adapter.displayArray);
                                adapter.updateData(expRecommendList.getFileService(),
                                        expRecommendList.getRecommends());
                            }
                        }
                    }

                });

    }

    /**
     * Resetting pageNum first makes the next load-more ask for page 2.
     */
    public void refreshView() {
        pageNum = 1;
        requestForInfo(classDetailId, 1, 15);
    }

    private View mainView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view keeps its list, adapter and listeners
        // instead of building new ones.
        if (mainView != null) {
            return mainView;
        }
        mainView = inflater.inflate(R.layout.justin_commonproduct_detail, null);

        recyclerView = (XRecyclerView) mainView.findViewById(R.id.rc_product_detaio);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);

        adapter = new CommonRecommendDetailAdapter(getContext());
        recyclerView.setAdapter(adapter);
        //上拉加载下拉刷新
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            public void onRefresh() {
                refreshView();
            }

            public void onLoadMore() {
                pageNum++;
                requestForInfo(classDetailId, pageNum, 15);
            }
        });
        // Set before any data arrives, which the adapter's click handling needs, because row tags
        // are only written while a listener is set.
        adapter.setOnItemClickListener(new CommonRecommendDetailAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, RecommendTableBean.RecommendsBean detailBean) {
                Intent intent = new Intent(getContext(), ExpTiyanDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("detailId", detailBean.getRecommendId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        LogUtil.d("jacky--", "CommonProductDetailFragment onCreateView");
        return mainView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must exist, so the fragment has to come from newInstance.
        classDetailId = bundle.getString("classId");
        LogUtil.d("jacky--", "CommonProductDetailFragment onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Holds the rows and the fileService base used to build image paths, and acts as the click
     * listener for every row it creates.
     */
    public static class CommonRecommendDetailAdapter
            extends RecyclerView.Adapter<CommonRecommendDetailAdapter.DetailHolder> implements View.OnClickListener {
        Context cContext;
        String fileService = null;
        /**
         * Raw list, read back with casts to RecommendsBean; it starts empty, so no rows show
         * before the first response.
         */
        List displayArray;

        public CommonRecommendDetailAdapter(Context context) {
            this.cContext = context;
            displayArray = new ArrayList();
            notifyDataSetChanged();
        }

        // 点击事件接口
        private OnRecyclerViewItemClickListener onItemClickListener = null;

        //创建新View，被LayoutManager所调用
        @Override
        public DetailHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_commonproduct_detail, parent, false);
            DetailHolder vh = new DetailHolder(view);

            //将创建的View注册点击事件
            view.setOnClickListener(this);
            return vh;
        }

        /**
         * A null list is ignored and keeps both the old rows and the old fileService; otherwise
         * the given list itself becomes the display list, not a copy, so later changes to it show
         * on the next notify.
         */
        public void updateData(String aFileService, List<RecommendTableBean.RecommendsBean> updateInfo) {
            if (updateInfo == null) {
                return;
            }

            this.displayArray = updateInfo;
            this.fileService = aFileService;

            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                //注意这里使用getTag方法获取数据
                int position = Integer.parseInt((String) v.getTag());
                RecommendTableBean.RecommendsBean returnBean =
                        (RecommendTableBean.RecommendsBean) displayArray.get(position);

                onItemClickListener.onItemClick(v, returnBean);
            }
        }

        @Override
        public void onBindViewHolder(DetailHolder holder,
                                     final int position) {
            // The tag is only written while a listener is set, so rows bound before
            // setOnItemClickListener stay untagged until they are bound again.
            if (holder != null && onItemClickListener != null) {
                //将position保存在itemView的Tag中，以便点击时进行获取
                holder.itemView.setTag("" + position);
            }

            RecommendTableBean.RecommendsBean detailBean =
                    (RecommendTableBean.RecommendsBean) displayArray.get(position);
            String weedfs = detailBean.getWeedfs();

            // The path is the fileService base, a fixed segment and the item's weedfs key, e.g.
            // base "F" and key "W" give "F/600x600s/W".
            String imagePath = fileService + "/600x600s/" + weedfs;
            holder.iv_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide shows the placeholder while loading and loads a tenth-size thumbnail before
            // the full image.
            Glide.with(cContext)
                    .load(imagePath)
                    .placeholder(R.drawable.selectshop)
                    .thumbnail(0.1f) //缩略图
                    .centerCrop()
                    .into(holder.iv_imageView);

            holder.tv_price.setText("\uffe5" + detailBean.getAmount());
            holder.tv_title.setText(detailBean.getName());
            holder.tv_subtitle.setText(detailBean.getTitle());

        }

        @Override
        public int getItemCount() {
            return displayArray.size();
        }

        class DetailHolder extends RecyclerView.ViewHolder {
            ImageView iv_imageView;
            TextView tv_price;
            TextView tv_fav;
            TextView tv_title;
            TextView tv_subtitle;

            public DetailHolder(View itemView) {
                super(itemView);

                iv_imageView = (ImageView) itemView.findViewById(R.id.iv_imageview);
                tv_price = (TextView) itemView.findViewById(R.id.tv_price);
                tv_fav = (TextView) itemView.findViewById(R.id.tv_fav);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);

            }
        }
        public interface OnRecyclerViewItemClickListener {
            //传出的数据为自定义的RecommendTableBean.RecommendsBean类型
            void onItemClick(View view,
                             RecommendTableBean.RecommendsBean detailBean);
        }

    }
}
