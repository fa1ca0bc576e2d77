/*
 * Shows one product's detail page: onCreate reads the detailId extra and asks
 * ProductDetailPresenter for data, and the presenter answers through the view callbacks
 * setDetailInfo, setNowToBuy and setAddToCart. setDetailInfo fills either a looping video or an
 * image carousel, then the title texts, the item list and a horizontal list of related products
 * whose taps reopen this activity with another detailId. Scrolling the page past an offset of 100
 * brings up a ProductDetailCountView popup for choosing spec and quantity, and its buttons send
 * add-to-cart or buy-now requests; scrolling back hides it. Tapping the wish icon sends the
 * inverse of its selected state to AddFavPresenter, and setAddFavStatus sets the icon from the
 * reply.
 */
package com.renrinia.uclick.activity.Justin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.CommonCartgoActivity;
import com.renrinia.uclick.activity.oldclass.CommonPostOrderActivity;
import com.renrinia.uclick.activity.oldclass.FullyLinearLayoutManager;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.IAddFavView;
import com.renrinia.uclick.activity.view.IProductDetailView;
import com.renrinia.uclick.activity.view.ListenScrollview;
import com.renrinia.uclick.adapter.ProductDetailWishAdapter;
import com.renrinia.uclick.adapter.count.ProductDetailAdapter;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.AddFavBean;
import com.renrinia.uclick.domain.ProductDetailBean;
import com.renrinia.uclick.fragment.oldclass.ProductDetailCountView;
import com.renrinia.uclick.presenter.Justin.ProductDetailPresenter;
import com.renrinia.uclick.presenter.realize.AddFavPresenter;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.List;

/***
 * 产品详情界面
 * **/
public class ProductDetailActivity extends UClickBaseActivity implements IProductDetailView, View.OnClickListener, IAddFavView {
    private ListenScrollview is_scrollview;
    private RecyclerView rv_detail;
    private RecyclerView rv_wish;
    private RollPagerView mRollViewPager;
    private TextView tv_title;
    private TextView tv_subTitle;
    private RelativeLayout vv_RL;
    private ImageView iv_back;
    private ImageView iv_share;
    private ImageView iv_wish;
    /**
     * Product id from the launching intent; every detail, cart, buy and wish request made here
     * sends it.
     */
    private String detailId;
    private ProductDetailPresenter presenter;
    private TestLoopAdapter loopAdapter;
    private ProductDetailAdapter msgDetailAdapter;
    /**
     * Last bean handed to setDetailInfo; the spec popup reads its spec infos when it is first
     * built.
     */
    private ProductDetailBean detailBean;
    private ProductDetailWishAdapter wishApapter;
    /**
     * Spec and quantity popup, built on the first deep scroll and then kept; its isShow flag, set
     * by this class, decides whether a scroll shows or dismisses it.
     */
    private ProductDetailCountView countFragement;
    private AddFavPresenter addFavPresenter;
    private CustomVideoView vVideoView;

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        initView();
        // Requires an intent with extras holding a detailId string, since getExtras() returns null
        // when the intent carries none; the related-item click in setDetailInfo builds such an
        // intent.
        detailId = getIntent().getExtras().getString("detailId");
        presenter = new ProductDetailPresenter(this);
        // The reply arrives later through setDetailInfo, which also stores detailBean.
        presenter.requestForDetail(UClickApplication.getCurrentMerchant(), detailId);
    }

    private void initView() {
        mRollViewPager = (RollPagerView) findViewById(R.id.roll_view_pager);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_subTitle = (TextView) findViewById(R.id.tv_subtitle);
        vv_RL = (RelativeLayout) findViewById(R.id.vv_RL);
        rv_detail = (RecyclerView) findViewById(R.id.rv_detail);
        rv_wish = (RecyclerView) findViewById(R.id.rv_wish);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_wish = (ImageView) findViewById(R.id.iv_wish);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        vVideoView = (CustomVideoView) findViewById(R.id.vv_videoview);
        // Back, wish and share icons all route to onClick, which dispatches on the view id.
        setOnClickListener(this, iv_back, iv_wish, iv_share);
        is_scrollview = (ListenScrollview) findViewById(R.id.is_scrollview);
        is_scrollview.setOnScrollListener(new ListenScrollview.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Checked on every scroll event: at scrollY 150 the popup is built if needed and
                // shown; at 80 it is dismissed if marked shown, and nothing happens if it was
                // never built.
                if (scrollY > 100) {
                    if (countFragement == null) {
                        // Reads detailBean's spec infos, so it depends on setDetailInfo having
                        // stored a bean before the user scrolls this far.
                        countFragement = new ProductDetailCountView(ProductDetailActivity.this, detailBean.getSpecInfos());
                        countFragement.setBackgroundDrawable(null);
                        countFragement.setOnItemClickListener(new ProductDetailCountView.ItemClickListener() {
                            @Override
                            public void onItemClick(View v) {
                                switch (v.getId()) {
                                    case R.id.bt_addcartgo:
                                        // Spec id, count and unit price come from the popup's
                                        // current fields; the numbers are turned into strings by
                                        // concatenating with an empty string.
                                        presenter.requsetForAddToCart("GIVE_MYSELF",
                                                UClickApplication.getCurrentMerchant(),
                                                detailId,
                                                countFragement.specId,
                                                countFragement.count + "",
                                                countFragement.specPrice + "");
                                        break;
                                    case R.id.bt_buynow:
                                        // Buy-now sends four empty strings plus the same popup
                                        // fields and the total price; the presenter replies with
                                        // an order id through setNowToBuy.
                                        presenter.requsetForNowToBuy("GIVE_MYSELF",
                                                "",
                                                "",
                                                "",
                                                "",
                                                UClickApplication.getCurrentMerchant(),
                                                detailId,
                                                countFragement.specId,
                                                countFragement.count + "",
                                                countFragement.specPrice + "",
                                                countFragement.totalPrice + "");
                                        break;
                                    case R.id.tv_change:
                                        //选择套餐
                                        countFragement.dismiss();
                                        // Dismissing, switching the panel mode and showing again
                                        // redraws the popup at the bottom in the other mode;
                                        // tv_change passes false and tv_change2 passes true.
                                        countFragement.showCountView(false);
                                        countFragement.showAtLocation(iv_back,
                                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        break;
                                    case R.id.tv_change2:
                                        //选择套餐
                                        countFragement.dismiss();
                                        countFragement.showCountView(true);
                                        countFragement.showAtLocation(iv_back,
                                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        break;
                                }
                            }
                        });
                        // iv_back only serves as the anchor view for showAtLocation; the gravity
                        // places the popup at the bottom, centred horizontally.
                        countFragement.showAtLocation(iv_back,
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                    // The flag stops a second show while the popup is marked shown, and setShow
                    // keeps the flag in step with the show and dismiss calls.
                    if (!countFragement.isShow()) {
                        countFragement.setShow(true);
                        countFragement.showAtLocation(iv_back,
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                } else {
                    // A scroll back up before the popup was ever built has nothing to hide.
                    if(countFragement == null){
                        return;
                    }
                    if (countFragement.isShow()) {
                        countFragement.setShow(false);
                        countFragement.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void setDetailInfo(final ProductDetailBean bean) {
        detailBean = bean;
        String fileService = bean.getFileService();
        List<String> weedfis = null;
        // Only an exact "VIDEO" picks video mode; any other showType, lowercase included, takes
        // the carousel branch.
        if (bean.getShowType().compareTo("VIDEO") == 0) {
            mRollViewPager.setVisibility(View.GONE);
            // The video URL joins the video file service and the video id with a slash, e.g.
            // service "s" and id "v1" give "s/v1".
            final String videoFileService = bean.getVideoFileService() + "/" + bean.getVideoId();
            LogUtil.d("jacky", "videoFileService = " + videoFileService);
            vVideoView.setVideoPath(videoFileService);//视频播放文件的路径地址
            vVideoView.requestFocus();//让vv获取焦点
            vVideoView.start();//开始播放
            // Once prepared, the player starts and loops; the completion listener below reloads
            // the same path and starts again as a second route to replay.
            vVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mp.setLooping(true);//循环播放
                }
            });
            vVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    vVideoView.setVideoPath(videoFileService);//视频播放文件的路径地址
                    vVideoView.start();//开始播放
                }
            });
        } else {
            // Both the video view and its container are hidden so the image carousel takes their
            // place.
            vVideoView.setVisibility(View.GONE);
            vv_RL.setVisibility(View.GONE);
            weedfis = bean.getWeedfis();
            //设置切换动画时长
            mRollViewPager.setAnimationDurtion(2000);
            //设置轮播适配器
            loopAdapter = new TestLoopAdapter(mRollViewPager);
            // The adapter is attached before it has data, so getRealCount reports 0 until
            // displayWithData stores the list and calls notifyDataSetChanged.
            mRollViewPager.setAdapter(loopAdapter);
            mRollViewPager.setGravity(2);
            loopAdapter.displayWithData(fileService, weedfis, this);
            mRollViewPager.setHintView(new ColorPointHintView(this, Color.WHITE, Color.GRAY));
        }
        tv_title.setText(bean.getTitle());
        tv_subTitle.setText(bean.getSubTitle());
        List<ProductDetailBean.ItemsBean> items = bean.getItems();
        // With no items the method returns here, leaving the related-product list and the wish
        // icon state unset.
        if (items == null) {
            return;
        }
        msgDetailAdapter = new ProductDetailAdapter(this, items);
        FullyLinearLayoutManager fullyGridLayoutManager = new FullyLinearLayoutManager(ProductDetailActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Nested scrolling is off so the list moves with the outer ListenScrollview, whose offset
        // controls the spec popup.
        rv_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_detail.setNestedScrollingEnabled(false);
        rv_detail.setAdapter(msgDetailAdapter);
        fullyGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        String imageType = bean.getImageType();
        LinearLayoutManager wishManager = new LinearLayoutManager(this
                , LinearLayoutManager.HORIZONTAL, false);
        // Related products are built from the image type, the file service and the bean's details
        // list.
        ProductDetailWishAdapter wishAdapter = new ProductDetailWishAdapter(imageType, bean.getFileService(), this, bean.getDetails());
        wishAdapter.setOnItemClickListener(new ProductDetailWishAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ProductDetailBean.DetailsBean info) {
                // Opens a new instance of this activity for the tapped product, passing its
                // classDetailId under "detailId", the key onCreate reads.
                Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("detailId", info.getClassDetailId());
                //将Bundle对象和intent对象关联
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rv_wish.setLayoutManager(wishManager);
        rv_wish.setAdapter(wishAdapter);
        // Only the exact string "false" clears the wish icon; any other value marks it selected.
        if (bean.getIsMyWish().compareTo("false") == 0) {
            iv_wish.setSelected(false);
        } else {
            iv_wish.setSelected(true);
        }
    }

    @Override
    public void setNowToBuy(String orderId) {
        // Hands the order id from the buy-now reply to CommonPostOrderActivity under the "orderId"
        // key.
        Intent intent = new Intent(this, CommonPostOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setAddToCart() {
        // Called after the presenter reports a successful add; the toast is followed by a jump to
        // the cart screen.
        ToastUtil.showShortToast("加入购物车成功");
        Intent intent = new Intent(this, CommonCartgoActivity.class);
        startActivity(intent);
    }

    public void share() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.iv_wish:
                // The favourite presenter is created on the first wish tap and reused afterwards.
                if (addFavPresenter == null) {
                    addFavPresenter = new AddFavPresenter(this);
                }
                // Sends the inverse of the icon state: a selected icon requests false, an
                // unselected one true. The icon only changes when setAddFavStatus gets the reply.
                addFavPresenter.requestForWishWithType(iv_wish.isSelected() ? false : true, detailId, 1);
                break;
        }
    }

    @Override
    public void setAddFavStatus(AddFavBean bean) {
        // A status of "wish" selects the icon; any other status clears it and shows the removal
        // toast.
        if (bean.getStatus().compareTo("wish") == 0) {
            iv_wish.setSelected(true);
            ToastUtil.showLongToast("已经为您添加到心愿");
        } else {
            iv_wish.setSelected(false);
            ToastUtil.showLongToast("已经为您取消心愿");
        }
    }

    /**
     * Carousel adapter over image file names held with the file service base and the context Glide
     * loads with.
     */
    private class TestLoopAdapter extends LoopPagerAdapter {
        private String fileService;
        private List<String> fileArray;
        private Context cContext;

        /**
         * Takes the list as a raw List; the notifyDataSetChanged call makes the pager ask
         * getRealCount again.
         */
        public void displayWithData(String _fileService, List mData, Context context) {
            fileArray = mData;
            fileService = _fileService;
            cContext = context;
            //这里注意要调用这个方法
            this.notifyDataSetChanged();
        }

        public TestLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // The position indexes fileArray directly, so it has to lie between 0 and
            // getRealCount() - 1.
            String str = fileArray.get(position);
            ImageView view = new ImageView(container.getContext());

            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Requests the 800x800s size under the file service, e.g. base "s" and name "a.jpg"
            // give "s/800x800s/a.jpg".
            String fileUrl = fileService + "/800x800s/" + str;
            Glide.with(cContext).load(fileUrl).into(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return view;
        }

        @Override
        public int getRealCount() {
            // A null list counts as zero pages, which is the state before displayWithData runs.
            return fileArray == null ? 0 : fileArray.size();
        }
    }
}
