/*
 * Shows the detail page of one experience. onCreate reads an id from the intent extras or from the
 * opening URI and asks NewTiyanDetailPresenter for the details. The presenter answers through
 * setExpDetailInfo, which fills the image and video carousel, text fields, item lists, wish icon,
 * tag list and comments. detailBean keeps that answer so the click handlers and the floating price
 * bar can read it later. A scroll listener shows the floating bar past an offset of 100 and hides
 * it at or below 100. AddFavPresenter toggles the wish state and reports the result back through
 * setAddFavStatus.
 */
package com.renrinia.uclick.activity.EXP;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.Justin.MyVideoView;
import com.renrinia.uclick.activity.Justin.TiyanCountView;
import com.renrinia.uclick.activity.oldclass.CommentListActivity;
import com.renrinia.uclick.activity.oldclass.FullyLinearLayoutManager;
import com.renrinia.uclick.activity.oldclass.LookAllMapActivity;
import com.renrinia.uclick.activity.oldclass.LookAllTimeActivity;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.EXP.IExpTiyanView;
import com.renrinia.uclick.activity.view.IAddFavView;
import com.renrinia.uclick.activity.view.ListenScrollview;
import com.renrinia.uclick.adapter.NewTiyanWishAdapter;
import com.renrinia.uclick.adapter.count.AddressAdapter;
import com.renrinia.uclick.adapter.count.BookTimeAdapter;
import com.renrinia.uclick.adapter.count.CommentListAdapter;
import com.renrinia.uclick.adapter.count.NewTiyanDetailAdapter;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.customizeview.CollapsibleTextView;
import com.renrinia.uclick.customizeview.FlowLayoutManager;
import com.renrinia.uclick.customizeview.NestedRecyclerView;
import com.renrinia.uclick.domain.AddFavBean;
import com.renrinia.uclick.domain.ExpTyDetailBean;
import com.renrinia.uclick.presenter.Justin.NewTiyanDetailPresenter;
import com.renrinia.uclick.presenter.realize.AddFavPresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.renrinia.uclick.util.UiUtil;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExpTiyanDetailActivity extends UClickBaseActivity implements OnDateSelectedListener, IExpTiyanView, View.OnClickListener, IAddFavView {
    private RecyclerView rv_detail;
    private NewTiyanDetailPresenter presenter;
    /**
     * Id of the experience to show. onCreate sets it from the "detailId" extra or from the tail of
     * the URI. It is passed to the presenter, and to ExpAuthorActivity as recommendId. It stays
     * null when neither source yields a value.
     */
    private String detailId;
    private RecyclerView rv_wish;
    private NewTiyanDetailAdapter msgDetailAdapter;
    private ImageView iv_back;
    private ImageView iv_wish;

    private ImageView iv_share;
    private RecyclerView kdsj_time;
    private AddFavPresenter addFavPresenter;
    private static final DateFormat FORMATTER = SimpleDateFormat.getDateInstance();
    private ListenScrollview is_scrollview;
    private BaiduMap mBaiduMap;
    private Marker mMarker;
    private TextView txt_contact_name;
    private CollapsibleTextView txt_contact_intro;
    private CircleImageView img_contact_head;
    private TextView txt_goto_contact;
    private RollPagerView mRollViewPager;
    private TestLoopAdapter loopAdapter;
    /**
     * Floating price bar. It is created on the first scroll past 100 and kept for the life of the
     * activity, and onDestroy dismisses it.
     */
    private TiyanCountView countFragement;
    /**
     * Last result passed to setExpDetailInfo. It is null until the presenter answers, so the
     * author-head and wish handlers check it before use.
     */
    private ExpTyDetailBean detailBean;
    private LinearLayout ll_gone;
    private TextView tv_ty_amount;
    private TextView tv_ty_need;
    private TextView tv_ty_order;

    private TextView tv_title;
    private TextView tv_subTitle;
    private NestedRecyclerView txt_ty_msg;
    private TextView tv_ty_address;
    private XRecyclerView mXRecycy_comment_list;
    private TextView mPinlun_count;
    private TextView mTv_comment_number;
    /**
     * Row that initPingLun fills with star images, added left to right in call order.
     */
    private LinearLayout mLl_stratdat;

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The bar was shown with showAtLocation against this activity's views, so it is dismissed
        // here before the activity is destroyed.
        if (countFragement != null) {
            countFragement.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the map SDK is set up before the
        // layout is inflated.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exptiyan_detail);
        // Views are bound before the request goes out, so setExpDetailInfo has them ready when the
        // presenter answers.
        initView();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras, the id is taken from the opening URI: it is whatever follows the last
        // "WEBRECOMMEND/" marker. For example, "x/WEBRECOMMEND/123" splits into two pieces and
        // gives "123". Without the marker, or with nothing after it, split yields one piece and
        // detailId stays null.
        if (extras == null) {
            String dataString = intent.getDataString();
            if (dataString != null) {
                String[] split = dataString.split("WEBRECOMMEND/");
                int length = split.length;
                if (length > 1) {
                    detailId = split[length - 1];
                }
            }
        } else {
            // When extras exist, only the "detailId" key is read, and any URI is ignored.
            detailId = extras.getString("detailId");
        }

        // The presenter is built once per instance. The request is then sent with whatever
        // detailId holds, including null.
        if (presenter == null) {
            presenter = new NewTiyanDetailPresenter(this);
        }
        presenter.requestForExpDetail(detailId);

    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    /**
     * Parses text in the yyyy-MM-dd pattern. It builds a new SimpleDateFormat on each call, so no
     * formatter is shared between threads. DateFormat.parse throws a ParseException, surfaced as
     * Exception, when the start of the text does not match the pattern.
     */
    public static Date ConverToDate(String strDate) throws Exception {
        //String转data
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.parse(strDate);
    }


    /**
     * Binds the views of activity_exptiyan_detail and attaches layout managers and listeners. It
     * must run after setContentView, because every findViewById here depends on the inflated
     * layout.
     */
    private void initView() {

        mRollViewPager = findViewById(R.id.roll_view_pager);

        tv_title = findViewById(R.id.tv_title);
        tv_subTitle = findViewById(R.id.tv_subtitle);
        txt_ty_msg = findViewById(R.id.txt_ty_msg);
        ll_gone = findViewById(R.id.ll_gone);
        // The tag list gets its layout manager now, and setExpDetailInfo supplies its adapter with
        // bean.relateTitle later.
        txt_ty_msg.setLayoutManager(new FlowLayoutManager());
        tv_ty_address = findViewById(R.id.tv_ty_address);
        tv_ty_amount = findViewById(R.id.ty_amount);
        tv_ty_need = findViewById(R.id.ty_need);
        tv_ty_order = findViewById(R.id.ty_orders);
        rv_detail = findViewById(R.id.rv_detail);
        rv_wish = findViewById(R.id.rv_wish);

        kdsj_time = findViewById(R.id.kdsj_time);
        kdsj_time.setLayoutManager(new LinearLayoutManager(this));
        iv_back = findViewById(R.id.iv_back);
        iv_wish = findViewById(R.id.iv_wish);
        iv_share = findViewById(R.id.iv_share);
        txt_contact_name = findViewById(R.id.contact_name);
        txt_contact_intro = findViewById(R.id.contact_intro);
        img_contact_head = findViewById(R.id.contact_headimage);
        txt_goto_contact = findViewById(R.id.exp_go_contact);

        // This first registration is the only one that covers the contact link. The second call at
        // the end of initView repeats three icons and adds the head image, the comment header and
        // the two look-all links.
        setOnClickListener(this, iv_back, iv_wish, iv_share, txt_goto_contact);
        is_scrollview = findViewById(R.id.is_scrollview);
        // Past 100, the floating bar is created if needed, its price text is refreshed and it is
        // shown. At 100 or below it is dismissed. The bar's isShow flag keeps showAtLocation and
        // dismiss from being repeated on every scroll event in the same range.
        is_scrollview.setOnScrollListener(new ListenScrollview.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (scrollY > 100) {
                    if (countFragement == null) {
                        countFragement = new TiyanCountView(ExpTiyanDetailActivity.this);
                        countFragement.setBackgroundDrawable(null);
                        countFragement.showAtLocation(iv_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        // A tap opens LookAllTimeActivity with detailBean under the
                        // "LookAllTimeActivity" key. detailBean is read when the bar is tapped,
                        // not when the bar is built.
                        countFragement.setOnItemClickListener(new TiyanCountView.ItemClickListener() {
                            @Override
                            public void onItemClick(View v) {
                                Intent intent = new Intent(ExpTiyanDetailActivity.this, LookAllTimeActivity.class);
                                intent.putExtra("LookAllTimeActivity", detailBean);
                                startActivity(intent);
                            }
                        });
                    }
                    // The text is set again on each scroll past 100, so it picks up detailBean
                    // even when the data arrives after the bar was created. For example, a
                    // recommendAmount of 99 reads "￥99 / 每位".
                    if (detailBean != null && countFragement != null) {
                        countFragement.setDetailText("￥" + detailBean.getRecommendAmount() + " / 每位");
                    }
                    if (!countFragement.isShow()) {
                        countFragement.setShow(true);
                        countFragement.showAtLocation(iv_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }

                } else {
                    // If the bar was never created, there is nothing to hide.
                    if (countFragement == null) {
                        return;
                    }
                    if (countFragement.isShow()) {
                        countFragement.setShow(false);
                        countFragement.dismiss();
                    }
                }
            }
        });

        RelativeLayout rlLookAll = findViewById(R.id.RL_lookAll);
        mXRecycy_comment_list = findViewById(R.id.xRecycy_comment_list);
        // Pull-to-refresh and load-more are both off, so the comment list shows only what
        // setExpDetailInfo passes in.
        mXRecycy_comment_list.setPullRefreshEnabled(false);
        mXRecycy_comment_list.setLoadingMoreEnabled(false);
        mXRecycy_comment_list.setLayoutManager(new LinearLayoutManager(this));
        mPinlun_count = findViewById(R.id.pinlun_count);
        mTv_comment_number = findViewById(R.id.tv_comment_number);
        mLl_stratdat = findViewById(R.id.ll_stratdat);
        TextView lookAll = findViewById(R.id.look_timeAll);
        TextView lookWzAll = findViewById(R.id.look_wzAll);
        // After this call, the back, wish and share icons have had the listener set twice. Each
        // view still has just this activity as its listener.
        setOnClickListener(this, iv_back, iv_wish, iv_share, img_contact_head, rlLookAll, lookAll, lookWzAll);

    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. An id with no case, such as the share icon's, falls through the
        // switch and nothing happens for it here.
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.exp_go_contact:
                initAliChat();
                break;
            // Opens the author page with the author's webUserId and this page's detailId as
            // recommendId. The tap is ignored until the details have loaded.
            case R.id.contact_headimage:
                if (detailBean == null) {
                    break;
                }
                Intent intent3 = new Intent(this, ExpAuthorActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("webUserId", detailBean.getWebUserId());
                bundle3.putString("recommendId", detailId);
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;

            // The icon's current state decides the direction of the request: a selected icon sends
            // false to remove the wish, and an unselected one sends true to add it. The request is
            // sent with type 2. The icon itself changes only when setAddFavStatus reports back.
            case R.id.iv_wish:
                if (detailBean == null) {
                    break;
                }
                if (addFavPresenter == null) {
                    addFavPresenter = new AddFavPresenter(this);
                }
                addFavPresenter.requestForWishWithType(!iv_wish.isSelected(), detailBean.getRecommendDetailId(), 2);
                break;
            case R.id.iv_share:
                share();
                break;
            // The comment, time and map pages each read their data from detailBean: the recommend
            // id for comments, and the whole bean for the other two.
            case R.id.RL_lookAll:
                Intent intents = new Intent(this, CommentListActivity.class);
                intents.putExtra("CommentListActivity", detailBean.getReommendId());
                startActivity(intents);
                break;
            case R.id.look_timeAll:
                Intent intent = new Intent(this, LookAllTimeActivity.class);
                intent.putExtra("LookAllTimeActivity", detailBean);
                startActivity(intent);
                break;
            case R.id.look_wzAll:
                Intent maps = new Intent(this, LookAllMapActivity.class);
                maps.putExtra("LookAllMapActivity", detailBean);
                startActivity(maps);
                break;
        }
    }

    private void initAliChat() {

    }

    public void share() {

    }

    @Override
    public void setAddFavStatus(AddFavBean favBean) {
        if (favBean.getStatus().compareTo("wish") == 0) {
            iv_wish.setSelected(true);
            ToastUtil.showLongToast("已经为您添加到心愿");

        } else {
            iv_wish.setSelected(false);
            ToastUtil.showLongToast("已经为您取消心愿");

        }

    }

    @Override
    public void setExpDetailInfo(ExpTyDetailBean bean) {
        detailBean = bean;
        kdsj_time.setAdapter(new BookTimeAdapter(this, bean.getActiveTimes()));
        String fileService = bean.getFileService();
        bean.getShowType();
        mRollViewPager.setAnimationDurtion(2000);
        // The adapter is attached before it has data, so getRealCount reports 0 until the
        // displayWithData call below fills it.
        loopAdapter = new TestLoopAdapter(mRollViewPager);
        mRollViewPager.setAdapter(loopAdapter);
        mRollViewPager.setGravity(2);
        loopAdapter.displayWithData(fileService, bean, this);
        mRollViewPager.setHintView(new ColorPointHintView(this, Color.WHITE, Color.GRAY));
        tv_title.setText(bean.getTitle());
        tv_subTitle.setText(bean.getSubTitle());
        tv_ty_address.setText(bean.getMerchantInfo().getAddress());
        txt_contact_name.setText("来认识一下" + bean.getEditName());
        String introduce1 = bean.getIntroduce();
        txt_contact_intro.setDesc(introduce1, TextView.BufferType.NORMAL);
        // The head image URL joins the file service base, the "/200x200s/" size segment and the
        // author's image key. For example, base "b" and key "k" give "b/200x200s/k".
        String s = bean.getFileService() + "/200x200s/" + bean.getEditWeedfis();
        Glide.with(this).load(s).into(img_contact_head);
        // For example, a serverAmount of 8 reads "团体人数最多8人".
        tv_ty_amount.setText("团体人数最多" + detailBean.getServerAmount() + "人");
        tv_ty_need.setText(detailBean.getServerRequir());
        tv_ty_order.setText(detailBean.getServerReturn());
        List<ExpTyDetailBean.ItemsBean> items = bean.getItems();
        // The detail items and the row of other recommendations are set up only when the item list
        // is non-null. Otherwise both lists are left without adapters.
        if (items != null) {
            msgDetailAdapter = new NewTiyanDetailAdapter(this, items);
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            rv_detail.setLayoutManager(new LinearLayoutManager(this));
            // Nested scrolling is off, so the outer ListenScrollview does the scrolling, and that
            // scrolling is what drives the floating-bar listener.
            rv_detail.setNestedScrollingEnabled(false);
            rv_detail.setAdapter(msgDetailAdapter);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            String otherPicType = bean.getOtherPicType();
            LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            NewTiyanWishAdapter newTiyanWishAdapter = new NewTiyanWishAdapter(otherPicType, bean.getFileService(), this, bean.getOthrerRecommend());
            // Tapping another recommendation opens a new instance of this same activity with that
            // recommendId as detailId. Each tap adds one more page to the back stack.
            newTiyanWishAdapter.setOnItemClickListener(new NewTiyanWishAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, Object data) {
                    ExpTyDetailBean.OthrerRecommendBean bean = (ExpTyDetailBean.OthrerRecommendBean) data;
                    Intent intent = new Intent(ExpTiyanDetailActivity.this, ExpTiyanDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("detailId", bean.getRecommendId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            rv_wish.setLayoutManager(linearLayoutManagers);
            rv_wish.setAdapter(newTiyanWishAdapter);
        }
        // Only the exact text "false" clears the wish icon, and any other value selects it.
        if (bean.getIsWish().compareTo("false") == 0) {
            iv_wish.setSelected(false);
        } else {
            iv_wish.setSelected(true);
        }
        // Fills the tag list prepared with FlowLayoutManager in initView.
        AddressAdapter addressAdapter = new AddressAdapter(this, bean.relateTitle);
        txt_ty_msg.setAdapter(addressAdapter);
        // With at least one comment, the comment list and the rating stars are filled. With none,
        // the ll_gone section is hidden and no stars are drawn.
        if (bean.commetInf.size() > 0) {
            CommentListAdapter commentListAdapter = new CommentListAdapter(this, bean.commetInf, bean.getFileService());
            mXRecycy_comment_list.setAdapter(commentListAdapter);
            initPingLun(bean);
        } else {
            ll_gone.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the comment count and rating text, then draws stars from commentNumber. The first
     * character is read as the number of whole stars, so the rating is expected to be a decimal
     * below 10. A fractional part above 0.4 adds a half star, and empty stars fill the row. For
     * example, "3.5" gives three full, one half and one empty star, while "3.2" gives three full
     * and two empty.
     */
    private void initPingLun(ExpTyDetailBean bean) {
        mPinlun_count.setText(bean.commentCount);
        mTv_comment_number.setText(bean.commentNumber);
        Double dobStar = Double.valueOf(bean.commentNumber);//转成double类型
        char[] charStar = bean.commentNumber.toCharArray();//转成char类型
        Integer intStar = Integer.valueOf(String.valueOf(charStar[0]));//拿到整数
        // intStar is a whole number, so this test means at least one full star.
        if (intStar > 0.9) {
            for (int i = 0; i < intStar; i++) {
                setallStar();   //实心星星
            }
            if (dobStar - intStar > 0.4) {
                setBanStar();
                // The half star takes one slot, so one fewer empty star is added. For example,
                // "4.5" gives four full stars, one half star and no empty ones.
                for (int i = 0; i < 4 - intStar; i++) {
                    setKongStar();  //空心星星
                }
            } else {
                for (int i = 0; i < 5 - intStar; i++) {
                    setKongStar();  //空心星星
                }
            }
        } else {
            // Below 1, "0.5" and "0.9" give a half star and 4 empty ones. "0.3" gives 5 empty
            // stars.
            if (dobStar > 0.4) {
                setBanStar();
                for (int i = 0; i < 4; i++) {
                    setKongStar();  //空心星星
                }
            } else {
                for (int i = 0; i < 5; i++) {
                    setKongStar();  //空心星星
                }
            }
        }

    }

    /**
     * Appends one half-star image at a 20dp minimum size, slightly larger than the 18dp full and
     * empty stars. Like the other star images, it has an 8dp start margin.
     */
    public void setBanStar() {
        ImageView imageview = new ImageView(this);
        imageview.setImageResource(R.drawable.starban2);
        imageview.setMinimumHeight(UiUtil.dip2px(this, 20));
        imageview.setMinimumWidth(UiUtil.dip2px(this, 20));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(UiUtil.dip2px(this, 8));
        imageview.setLayoutParams(params);
        mLl_stratdat.addView(imageview);
    }

    /**
     * Appends one full-star image at an 18dp minimum size with an 8dp start margin.
     */
    public void setallStar() {
        ImageView imageview = new ImageView(this);
        imageview.setImageResource(R.drawable.starall);
        imageview.setMinimumHeight(UiUtil.dip2px(this, 18));
        imageview.setMinimumWidth(UiUtil.dip2px(this, 18));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(UiUtil.dip2px(this, 8));
        imageview.setLayoutParams(params);
        mLl_stratdat.addView(imageview);
    }

    /**
     * Appends one empty-star image at an 18dp minimum size with an 8dp start margin.
     */
    public void setKongStar() {
        ImageView imageview = new ImageView(this);
        imageview.setImageResource(R.drawable.starkong2);
        imageview.setMinimumHeight(UiUtil.dip2px(this, 18));
        imageview.setMinimumWidth(UiUtil.dip2px(this, 18));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(UiUtil.dip2px(this, 8));
        imageview.setLayoutParams(params);
        mLl_stratdat.addView(imageview);
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if (detailBean == null) {
            return;
        }
    }

    /**
     * Looping carousel over the detail's images, with an optional video first. A videoId of "0"
     * means there is no video: the page count equals the image count, and page n shows image n.
     * Otherwise page 0 plays the video and page n shows image n-1. For example, three images plus
     * a video give four pages.
     */
    private class TestLoopAdapter extends LoopPagerAdapter {

        private Context cContext;
        private String fileService;
        ExpTyDetailBean bean;

        /**
         * Stores the data and calls notifyDataSetChanged so the pager rebuilds with the new count.
         * Before this call, bean is null and the carousel has no pages.
         */
        public void displayWithData(String fileService, ExpTyDetailBean bean, Context context) {
            this.bean = bean;
            this.fileService = fileService;
            cContext = context;
            notifyDataSetChanged();
        }

        public TestLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }


        @Override
        public int getRealCount() {
            if (bean == null) {
                return 0;
            }
            if ("0".equals(bean.getVideoId())) {
                return bean.getWeedfis().size();
            }
            return bean.getWeedfis().size() + 1;
        }


        @Override
        public View getView(ViewGroup container, int position) {
            // Each page is inflated fresh. The video view starts hidden and becomes visible only
            // on page 0 when a video exists.
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_image_video, container, false);
            ImageView imageView = view.findViewById(R.id.image);
            //显示视频
            MyVideoView vVideoView = view.findViewById(R.id.vv_videoview);
            vVideoView.setVisibility(View.GONE);
            if ("0".equals(bean.getVideoId())) {
                String picPath = bean.getWeedfis().get(position);
                // The image URL joins fileService, the "/800x800s/" size segment and the image
                // key.
                String urls = fileService + "/800x800s/" + picPath;
                Glide.with(cContext).load(urls).into(imageView);
            } else {
                if (position == 0) {
                    vVideoView.setVisibility(View.VISIBLE);
                    // The video URL is the video file service base joined to the videoId with "/".
                    final String uriString = bean.getVideoFileService() + "/" + bean.getVideoId();
                    vVideoView.setVideoPath(uriString);
                    vVideoView.requestFocus();
                    vVideoView.start();
                    // Playback is started right away and again in onPrepared, where looping is
                    // turned on. On completion, the path is set again and playback restarts.
                    vVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                            mp.setLooping(true);
                        }
                    });
                    vVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            vVideoView.setVideoPath(uriString);
                            vVideoView.start();
                        }
                    });
                } else {
                    vVideoView.setVisibility(View.GONE);
                    // The video occupies page 0, so image indexes are shifted back by one. For
                    // example, page 1 shows the first image.
                    String picPath = bean.getWeedfis().get(position - 1);
                    String urls = fileService + "/800x800s/" + picPath;
                    Glide.with(cContext).load(urls).into(imageView);
                }
            }

            return view;
        }
    }

}
