/*
 * Shows a user's profile for one recommendation: avatar, a heading with the user's name,
 * collapsible introduction and reason texts, certification text, registration time and a list of
 * that user's recommendations. onCreate reads "webUserId" and "recommendId" from the extras and
 * calls requestForInfo. A successful response goes to displayWithInfo, which fills the views and
 * hands the recommendation list to a DetailAdapter. Tapping a recommendation opens
 * ExpTiyanDetailActivity with its id under "detailId".
 */
package com.renrinia.uclick.activity.EXP;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.FullyLinearLayoutManager;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.customizeview.CollapsibleTextView;
import com.renrinia.uclick.domain.ExpAuthorInfo;
import com.renrinia.uclick.interactor.EXP.ExpAuthorInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ExpAuthorActivity extends UClickBaseActivity implements View.OnClickListener {
    private CollapsibleTextView txt_intro;        //个人描述
    private CollapsibleTextView txt_pass;         //推荐理由
    private ImageView img_contact_head;           //用户头像
    private TextView txt_cert;
    private TextView txt_time;
    private TextView ty_about_temp;
    private String webUserId;

    private ImageView iv_back;  //返回
    private RecyclerView rv_detail;

    private DetailAdapter adapter;


    private ExpAuthorInteractor interactor;
    private String recommendId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_author);

        initView();
        Intent intent = getIntent();
        // The activity must be started with extras; a missing key yields null, which is passed on
        // to the request as is.
        Bundle bundle = getIntent().getExtras();

        //用户ID
        webUserId = bundle.getString("webUserId");
        recommendId = bundle.getString("recommendId");

        requestForInfo(webUserId,recommendId);
    }

    private void initView() {
        img_contact_head = (ImageView)findViewById(R.id.contact_headimage);
        ty_about_temp = (TextView)findViewById(R.id.ty_about_temp);
        txt_intro = (CollapsibleTextView)findViewById(R.id.ty_about);
        txt_pass = (CollapsibleTextView)findViewById(R.id.ty_pass);
        txt_cert = (TextView)findViewById(R.id.ty_cert);
        txt_time = (TextView)findViewById(R.id.ty_regtime);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        rv_detail = (RecyclerView) findViewById(R.id.rv_detail);
        setOnClickListener(ExpAuthorActivity.this, iv_back);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this handler, and tapping it closes the screen.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
    private void displayWithInfo(ExpAuthorInfo bean){
        // The avatar URL joins the file server, a fixed 800x800s size segment and the image id;
        // for example, server "S" and image "a1" give "S/800x800s/a1".
        String url = bean.getFileServer() + "/800x800s/" + bean.getImageUrl();

        Glide.with(this).load(url).into(img_contact_head);

        // The heading reads "About 【name】", with the author's name inside the brackets.
        ty_about_temp.setText("关于【" + bean.getName() + "】");
        txt_intro.setDesc(bean.getIntruduce(), TextView.BufferType.NORMAL);
        txt_pass.setDesc(bean.getReson(), TextView.BufferType.NORMAL);
        txt_cert.setText(bean.getCheckInfo());
        txt_time.setText(bean.getRegisterTime());

        List<ExpAuthorInfo.RecommendsBean> sentenceArray = bean.getRecommends();
        // A fresh adapter is created for each non-null list. When the list is null and no adapter
        // exists yet, the method returns below and the list stays empty.
        if(sentenceArray != null) {
            adapter = new DetailAdapter(ExpAuthorActivity.this);
            FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(ExpAuthorActivity.this) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };

            rv_detail.setLayoutManager(new LinearLayoutManager(ExpAuthorActivity.this));
            // Nested scrolling is turned off, so this list does not take part in nested scrolling
            // with an enclosing scrolling parent.
            rv_detail.setNestedScrollingEnabled(false);
            rv_detail.setAdapter(adapter);
            mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        }
        if (adapter == null) {
            return;
        }
        // The rebind that notifyDataSetChanged schedules runs on a later layout pass, after the
        // listener below is set, so the rows are bound with the position tags that the adapter's
        // onClick reads.
        adapter.updateData(bean.getFileServer(), sentenceArray);
        adapter.setOnItemClickListener(new DetailAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ExpAuthorInfo.RecommendsBean bean) {
                Intent intent = new Intent(ExpAuthorActivity.this, ExpTiyanDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("detailId", bean.getRecommendId());

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    //获取 authorInfo
    protected void requestForInfo(String userID, String recommendID) {
        // The interactor is created on the first call and reused for any later request.
        if (interactor == null) {
            interactor = new ExpAuthorInteractor();
        }
        interactor.requestForDetail(userID, recommendID, new ResultCallback<ExpAuthorInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                // The failure toast asks the user to check the network and try again.
                ToastUtil.showLongToast("加载失败，请检查网络后重试");
            }

            @Override
            public void onResponse(Object object) {
                ResultModel result = (ResultModel) object;

                // On success the result's object is cast to ExpAuthorInfo and displayed; otherwise
                // the server's error message is shown in a long toast.
                if (result.isSuccess()) {
                    ExpAuthorInfo info = (ExpAuthorInfo) result.getObject();
                    displayWithInfo(info);

                } else {
                    ToastUtil.showLongToast(result.getErrorMsg());
                }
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
            }
        });
    }

    /**
     * Adapter for the recommendation list. Each row shows a picture from the file server and the
     * item's title, and a tap on a row is turned back into its RecommendsBean and passed to the
     * listener. The list is untyped, so its items are cast back to RecommendsBean wherever they
     * are used.
     */
    public static class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailHolder> implements View.OnClickListener {
        Context cContext;
        List displayArray;
        String fileService = null;
        private OnRecyclerViewItemClickListener onItemClickListener = null;
        public DetailAdapter(Context context) {
            cContext = context;
            displayArray = new ArrayList();
            notifyDataSetChanged();
        }

        /**
         * A null list is ignored, and the previous rows and server are kept. The list is kept by
         * reference, and the server string becomes the prefix of each row's image URL.
         */
        public void updateData(String fileServer,List<ExpAuthorInfo.RecommendsBean> updateInfo) {
            if (updateInfo == null) {
                return;
            }
            this.displayArray = updateInfo;
            fileService = fileServer;
            notifyDataSetChanged();
        }

        public static interface OnRecyclerViewItemClickListener {
            void onItemClick(View view, ExpAuthorInfo.RecommendsBean bean);
        }

        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        @Override
        public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commonproduct_detail, parent, false);
            DetailHolder holder = new DetailHolder(view);
            view.setOnClickListener(this);

            return holder;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The row's position comes from the string tag set in onBindViewHolder; for
                // example, a row bound at position 3 carries "3", parseInt gives 3, and item 3 is
                // passed on.
                int position = Integer.parseInt((String) v.getTag());
             ExpAuthorInfo.RecommendsBean selectBean = (ExpAuthorInfo.RecommendsBean) displayArray.get(position);
                onItemClickListener.onItemClick(v, selectBean);
            }

        }

        @Override
        public void onBindViewHolder(DetailHolder holder, int position) {
            if (holder != null && onItemClickListener != null) {
                // The tag is written only while a listener exists, which matches onClick reading
                // it only in that case.
                holder.itemView.setTag("" + position);
            }
            ExpAuthorInfo.RecommendsBean bean = (ExpAuthorInfo.RecommendsBean) displayArray.get(position);

            String weedfs = bean.getWeedfs();
            // For example, server "S" and weedfs "w9" give the URL "S/600x600s/w9".
            String imgUrl = fileService + "/600x600s/" + weedfs;

            //图片样式设置
            holder.iv_imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Glide shows the placeholder while loading, first draws a thumbnail at a tenth of
            // full size, and then crops the image to fill the view.
            Glide.with(cContext).load(imgUrl)
                    .placeholder(R.drawable.selectshop)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .into(holder.iv_imageView);

            holder.tv_price.setText(bean.getTitle());

        }

        @Override
        public int getItemCount() {
            return displayArray.size();
        }

        class DetailHolder extends RecyclerView.ViewHolder {
            ImageView iv_imageView;
            TextView tv_price;

            public DetailHolder(View itemView) {
                super(itemView);
                iv_imageView = (ImageView) itemView.findViewById(R.id.iv_imageview);
                tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            }
        }
    }
}
