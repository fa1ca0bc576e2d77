/*
 * Shows the detail page for one experience item. onCreate takes an id from a "detailId" extra or
 * from the end of the launching data URI, then asks NewTiyanDetailPresenter for the detail. The
 * presenter answers through setDetailInfo, which fills the media header (an image carousel or a
 * looping video), the text fields, a map marker, two month calendars marked with active dates, and
 * the item and recommendation lists. The reply is stored in detailBean and stays null until it
 * arrives; the wish toggle, the bottom bar shown on scroll and that bar's booking click all read
 * it.
 */
package com.renrinia.uclick.activity.Justin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.FullyLinearLayoutManager;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.IAddFavView;
import com.renrinia.uclick.activity.view.INewTiyanView;
import com.renrinia.uclick.activity.view.ListenScrollview;
import com.renrinia.uclick.adapter.NewTiyanWishAdapter;
import com.renrinia.uclick.adapter.ProductDetailWishAdapter;
import com.renrinia.uclick.adapter.count.NewTiyanDetailAdapter;
import com.renrinia.uclick.domain.AddFavBean;
import com.renrinia.uclick.domain.NewTiyanDetailBean;
import com.renrinia.uclick.presenter.Justin.NewTiyanDetailPresenter;
import com.renrinia.uclick.presenter.realize.AddFavPresenter;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the view callbacks INewTiyanView and IAddFavView so the two presenters can report
 * results, and is the click and date listener for its own widgets.
 */
public class NewTiyanActivity extends UClickBaseActivity implements OnDateSelectedListener, INewTiyanView, View.OnClickListener, IAddFavView {

    private ImageView iv_back,iv_wish,iv_share;
    private TextView tv_subTitle, tv_title,tv_ty_address;
    private TextView txt_ty_addr, txt_ty_time,txt_ty_detail, txt_ty_msg  ;
    private RollPagerView mRollViewPager;
    MaterialCalendarView widget_A,widget_B;
    private static final DateFormat FORMATTER = SimpleDateFormat.getDateInstance();
    private TextView  tv_ty_amount,tv_ty_need,tv_ty_order;
    private MyVideoView vVideoView;

    private MapView mapView;
    private BaiduMap mBaiduMap;
    private Marker mMarker;

    private RecyclerView rv_detail,rv_wish;
    private ListenScrollview is_scrollview;//滑动监听

    private NewTiyanDetailAdapter msgDetailAdapter;
    private ProductDetailWishAdapter wishApapter;
    private NewTiyanDetailPresenter presenter;
    private AddFavPresenter addFavPresenter;
    private TestLoopAdapter loopAdapter;

    /**
     * Holds the last bean passed to setDetailInfo; every reader null-checks it or forwards it as
     * is, because it is null until the presenter replies.
     */
    private NewTiyanDetailBean detailBean;

    /**
     * Resolved in onCreate; it stays null when neither the extras nor the data URI supply an id.
     */
    private String detailId;

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    protected void onPause() {
        // The map view's lifecycle is driven by hand, so every activity lifecycle step forwards to
        // it here and in onResume and onDestroy.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The bottom bar exists only after the first scroll past the threshold, so it is dismissed
        // here only if it was ever created.
        if (countFragement!=null) {
            countFragement.dismiss();
        }
        mapView.onDestroy();
        super.onDestroy();
    }


    /**
     * The map SDK is initialized before super.onCreate and setContentView so it is ready before
     * the layout that holds the map view is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化地图SDK
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_tiyan);
        // Any exception from binding views is only printed, so the activity goes on and the detail
        // request is still sent.
        try {
            initView();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = getIntent();
        Bundle bundle= intent.getExtras();
        // Extras take priority; the data URI is read only when the intent carries no extras at
        // all.
        if (bundle==null){
            String apGeturl = intent.getDataString();
            if (apGeturl!=null){
                // 从链接末尾取出详情ID
                String detailStr = "RECOMMENDSALE/";
                // Everything after the last "RECOMMENDSALE/" becomes the id, so a URI ending in
                // "RECOMMENDSALE/ab12" gives "ab12". If the marker is missing, or nothing follows
                // it, split returns one element (trailing empty strings are dropped) and detailId
                // stays null.
                String[] array = apGeturl.split(detailStr);
                int strLen = array.length;
                if (strLen>1){
                    detailId = array[strLen-1];
                }
            }
        }else{
            detailId = bundle.getString("detailId");
        }

        // Created once; the detail request below is sent on every onCreate with whatever detailId
        // was resolved.
        if (presenter==null){
            presenter = new NewTiyanDetailPresenter(this);
        }

        //请求外网详情地址
        presenter.requestForDetail(detailId);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);

    }


    /**
     * 将字符串转成日期类型
     * @param strDate
     * @return
     * @throws Exception
     */
    public static Date ConverToDate(String strDate) throws Exception
    {
        // A new SimpleDateFormat is built on each call because instances are not thread-safe.
        // Input must follow year-month-day; anything that does not parse throws ParseException to
        // the caller.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.parse(strDate);
    }



    /**
     * Binds the views, limits each calendar to one month and installs the scroll listener that
     * shows and hides the bottom booking bar.
     */
    private void initView() throws Exception {
        mRollViewPager = findViewById(R.id.roll_view_pager);
        vVideoView = findViewById(R.id.vv_videoview);

        tv_title = findViewById(R.id.tv_title);
        tv_subTitle = findViewById(R.id.tv_subtitle);
        txt_ty_addr = findViewById(R.id.txt_ty_addr);
        txt_ty_time = findViewById(R.id.txt_ty_time);
        txt_ty_detail =findViewById(R.id.txt_ty_detail);
        txt_ty_msg =findViewById(R.id.txt_ty_msg);
        tv_ty_address = findViewById(R.id.tv_ty_address);

        mapView = findViewById(R.id.tymapview);


        widget_A = findViewById(R.id.calendarViewA);
        widget_A.setOnDateChangedListener(this);
        widget_B = findViewById(R.id.calendarViewB);
        widget_B.setOnDateChangedListener(this);
        // 日历A限定为本月
        widget_A.setShowOtherDates(MaterialCalendarView.SHOW_ALL | MaterialCalendarView.SHOW_OUT_OF_RANGE);
        Calendar minDate;
        Calendar maxDate;

        // The range is the 1st through the last day of the current month. Setting MONTH to its own
        // value changes nothing, and both ends keep the current time of day.
        minDate= Calendar.getInstance();
        minDate.set(Calendar.MONTH, minDate.get(Calendar.MONTH));
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        maxDate=Calendar.getInstance();
        maxDate.set(Calendar.MONTH, maxDate.get(Calendar.MONTH));
        maxDate.set(Calendar.DAY_OF_MONTH, maxDate.getActualMaximum(Calendar.DAY_OF_MONTH));

        widget_A.state().edit()
                .setMinimumDate(minDate.getTime())//设置最小的日期
                .setMaximumDate(maxDate.getTime())//设置最大的日期
                .commit();


        // 日历B限定为下个月
        widget_B.setShowOtherDates(MaterialCalendarView.SHOW_ALL | MaterialCalendarView.SHOW_OUT_OF_RANGE);
        Calendar today = Calendar.getInstance();
        widget_B.setSelectedDate(today.getTime());

        // The month is read before any field is set, and DAY_OF_MONTH is set to 1 before the
        // fields are recomputed, so the result is always the 1st of the following month.
        Calendar minDateNextMonth = Calendar.getInstance();
        minDateNextMonth.set(Calendar.MONTH, minDateNextMonth.get(Calendar.MONTH) + 1);
        minDateNextMonth.set(Calendar.DAY_OF_MONTH, 1);
        Calendar maxDateNextMonth = Calendar.getInstance();
        // The day is reset to 1 before the month is moved so a long day such as the 31st cannot
        // spill past a shorter next month. In December, month 11 + 1 becomes January of the next
        // year under the lenient Calendar, and getActualMaximum then gives that month's length.
        maxDateNextMonth.set(Calendar.DAY_OF_MONTH, 1);
        maxDateNextMonth.set(Calendar.MONTH, maxDateNextMonth.get(Calendar.MONTH) + 1);
        maxDateNextMonth.set(Calendar.DAY_OF_MONTH, maxDateNextMonth.getActualMaximum(Calendar.DAY_OF_MONTH));



        widget_B.state().edit()
                .setMinimumDate(minDateNextMonth.getTime())//设置最小的日期
                .setMaximumDate(maxDateNextMonth.getTime())//设置最大的日期
                .commit();

        //团体人数，需求，返还
        tv_ty_amount= findViewById(R.id.ty_amount);
        tv_ty_need= findViewById(R.id.ty_need);
        tv_ty_order=findViewById(R.id.ty_orders);

        rv_detail = findViewById(R.id.rv_detail);
        rv_wish = findViewById(R.id.rv_wish);

        //返回、收藏、分享
        iv_back = findViewById(R.id.iv_back);
        iv_wish = findViewById(R.id.iv_wish);
        iv_share = findViewById(R.id.iv_share);
        // One listener, this activity, handles back, wish and share; onClick has no case for
        // share, so a tap there does nothing.
        setOnClickListener(this,iv_back,iv_wish,iv_share);

        is_scrollview = (ListenScrollview)findViewById(R.id.is_scrollview);
        is_scrollview.setOnScrollListener(new ListenScrollview.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                // Scrolling more than 100 pixels shows the bottom bar; scrolling back to 100 or
                // less hides it. The bar is created once and then reused.
                if (scrollY>100) {
                    if (countFragement==null) {
                        countFragement = new TiyanCountView(NewTiyanActivity.this);
                        countFragement.setBackgroundDrawable(null);
                        //显示底部弹窗
                        countFragement.showAtLocation(iv_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // The booking click forwards detailBean as a Serializable under the key
                        // "date"; it is null if the detail has not arrived yet.
                        countFragement.setOnItemClickListener(new TiyanCountView.ItemClickListener() {
                            @Override
                            public void onItemClick(View v) {
                                Intent tiyanOrder = new Intent(NewTiyanActivity.this, TiyanDateActivity.class);
                                Bundle tiyanData = new Bundle();
                                tiyanData.putSerializable("date", detailBean);
                                tiyanOrder.putExtras(tiyanData);
                                startActivity(tiyanOrder);
                            }
                        });
                    }
                    // The price text is rebuilt on every scroll event past the threshold, so it
                    // fills in once the detail arrives, even if the bar was created before that.
                    if (detailBean!=null &&countFragement!=null){
                        countFragement.setDetailText("\uffe5"+detailBean.getRecommendAmount()+" / \u6bcf\u4f4d");
                    }

                    // Visibility is tracked through the bar's own isShow/setShow flag, not a
                    // window query, so every show or dismiss must update that flag to keep the two
                    // in step.
                    if (!countFragement.isShow()) {
                        countFragement.setShow(true);
                        countFragement.showAtLocation(iv_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                    }
                } else{
                    // Scrolling back up before the bar was ever created has nothing to hide.
                    if (countFragement==null) return;
                    if (countFragement.isShow()) {
                        countFragement.setShow(false);
                        countFragement.dismiss();
                    }
                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_wish:
                // Created on first use. The null check on detailBean comes after this, so the
                // presenter may exist before any detail has loaded.
                if (addFavPresenter==null){
                    addFavPresenter = new AddFavPresenter(this);
                }

                if (detailBean==null){
                    break;
                }
                //切换收藏状态
                boolean isFav = !iv_wish.isSelected();
                // The request asks for the opposite of the icon's current selection. The icon
                // itself is not changed here; it changes only when setAddFavStatus reports the
                // outcome.
                addFavPresenter.requestForWishWithType(isFav,detailBean.getRecommendDetailId(),//详情ID
                        2);

                break;
            default:
                break;
        }
    }

    @Override
    public void setAddFavStatus(AddFavBean bean) {
        String status = bean.getStatus();
        // Only the exact status "wish" marks the item as wished; any other status clears the mark.
        // Each branch shows its own toast.
        if (status.compareTo("wish")==0){
            iv_wish.setSelected(true);
            ToastUtil.showLongToast("\u5df2\u7ecf\u4e3a\u60a8\u6dfb\u52a0\u5230\u5fc3\u613f");
        }else{
            iv_wish.setSelected(false);
            ToastUtil.showLongToast("\u5df2\u7ecf\u4e3a\u60a8\u53d6\u6d88\u5fc3\u613f");
        }
    }

    /**
     * Feeds the auto-looping carousel. It reports zero pages until displayWithData supplies a
     * list, and each page loads its image lazily with Glide.
     */
    private class TestLoopAdapter extends LoopPagerAdapter {
        private List<String> fileArray;
        private String fileService;//存储地址
        private Context cContext;//上下文
        /**
         * Replaces the file list, base address and context, then notifies the pager so it rebuilds
         * its pages from the new list.
         */
        public void displayWithData(String fService,List array,Context context){
            fileArray = array;
            fileService = fService;
            cContext = context;
            this.notifyDataSetChanged();
        }
        public TestLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }
        @Override
        public View getView(ViewGroup container, int position) {
            String viewData = fileArray.get(position);
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The image address is base + "/800x800s/" + file name, so base S and file N give
            // "S/800x800s/N".
            String imageUrl = fileService+"/"+"800x800s"+"/"+viewData;
            Glide.with(cContext).load(imageUrl)
                    .into(view);//加载图片(可以是URI，文件，Resources，byte[]或者String)
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return view;
        }

        @Override
        public int getRealCount() {
            return fileArray == null ? 0 : fileArray.size();
        }
    }



    @Override
    public void setDetailInfo(final NewTiyanDetailBean bean) {
        // Stored first so the wish, scroll and booking handlers can use this bean even if a later
        // step here throws.
        detailBean = bean;

        String fileServer = bean.getFileService();
        String showType = bean.getShowType();
        // Any showType other than exactly "VIDEO" uses the image carousel and hides the video
        // view; "VIDEO" hides the carousel instead.
        if (showType.compareTo("VIDEO")!=0) {
            vVideoView.setVisibility(View.INVISIBLE);
            List<String> weedis = bean.getWeedfis();
            //设置切换时间
            mRollViewPager.setAnimationDurtion(2000);
            //设置播放适配器
            loopAdapter = new TestLoopAdapter(mRollViewPager);
            // A new adapter is attached on each call, so a second reply replaces the pages and
            // does not add to them.
            mRollViewPager.setAdapter(loopAdapter);
            mRollViewPager.setGravity(2);
            loopAdapter.displayWithData(fileServer, weedis, NewTiyanActivity.this);//注意图片的路径
            //设置图片圆点指示器
            mRollViewPager.setHintView(new ColorPointHintView(NewTiyanActivity.this, Color.WHITE, Color.GRAY));
        } else{
            //设置为VIDEO
            mRollViewPager.setVisibility(View.INVISIBLE);
            String videoId = bean.getVideoId();
            String videoService = bean.getVideoFileService();

            // The video address is the video file service, a slash, and the video id.
            final String videoPath = videoService+"/"+videoId;
            LogUtil.d("jacky",videoPath);
            final File videoFile = new File(videoPath);

            vVideoView.setVideoPath(videoPath);

            vVideoView.requestFocus();
            vVideoView.start();
            // Playback loops through setLooping once the player is prepared. The completion
            // listener reloads the same path and starts again, a second way to keep it playing.
            vVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    //反复播放关键是这句话
                    mp.setLooping(true);
                }
            });
            vVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    vVideoView.setVideoPath(videoPath);
                    vVideoView.start();
                }
            });
        }

        tv_title.setText(bean.getTitle());
        tv_subTitle.setText(bean.getSubTitle());
        txt_ty_addr.setText(bean.getTitle());
        txt_ty_time.setText(bean.getServerTime()+"\u5c0f\u65f6");
        txt_ty_detail.setText(bean.getServerProvide());
        txt_ty_msg.setText(bean.getServerExperience());
        // The address and the coordinates below both come from the merchant info, so a reply
        // without it stops the rest of this method.
        tv_ty_address.setText(bean.getMerchantInfo().getAddress());

        //地图
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //Marker图片
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.map_glass);
        //设置经纬度
        NewTiyanDetailBean.MerchantInfoBean merchant = bean.getMerchantInfo();
        LatLng point = new LatLng(merchant.getLatitude(), merchant.getLongitude());
        //构建Marker图标
        BitmapDescriptor bitmapD = BitmapDescriptorFactory.fromBitmap(bitmap);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions options = new MarkerOptions().position(point).icon(bitmapD);
        options.animateType(MarkerOptions.MarkerAnimateType.grow);// 设置生长动画
        // A marker is added on each call and never removed, so repeated replies stack markers at
        // the merchant's location.
        Marker preMarker = (Marker)mBaiduMap.addOverlay(options);
        preMarker.setTitle(merchant.getShortName());

        List<CalendarDay> dates = new ArrayList<>();
        // Each active time is parsed on its own; an entry that does not parse is printed and
        // skipped, so one bad date does not drop the others.
        for (int i=0;i<detailBean.getActiveTimes().size();i++){
            NewTiyanDetailBean.ActiveTimesBean dateBean = detailBean.getActiveTimes().get(i);
            //添加日期
            try {
                Date pDate = ConverToDate(dateBean.getActiveTime());

                Calendar cal =Calendar.getInstance();
                cal.setTime(pDate);
                dates.add(CalendarDay.from(cal));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both calendars get the same list of dates; each one only shows its own month, so it
        // marks only the dates inside that range.
        widget_A.addDecorator(new EventDecorator(NewTiyanActivity.this,dates));
        widget_B.addDecorator(new EventDecorator(NewTiyanActivity.this,dates));

        //团体人数，需求，返还
        tv_ty_amount.setText("\u56e2\u4f53\u4eba\u6570\u6700\u591a"+detailBean.getServerAmount()+"\u4eba");
        tv_ty_need.setText(detailBean.getServerRequir());
        tv_ty_order.setText(detailBean.getServerReturn());

        //体验信息加载
        List<NewTiyanDetailBean.ItemsBean> tiyanItems = bean.getItems();
        // The detail list and the recommendation list are only set when items is non-null.
        if (tiyanItems!=null){
            msgDetailAdapter = new NewTiyanDetailAdapter(this,tiyanItems);

            FullyLinearLayoutManager manager_fullyLinear = new FullyLinearLayoutManager(this){
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            //线性布局管理器
            rv_detail.setLayoutManager(new LinearLayoutManager(this));
            rv_detail.setNestedScrollingEnabled(false);
            rv_detail.setAdapter(msgDetailAdapter);
            manager_fullyLinear.setOrientation(LinearLayoutManager.VERTICAL);



            String otherPicType = bean.getOtherPicType();


            LinearLayoutManager linearManager = new LinearLayoutManager(this);
            linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The recommendation row scrolls horizontally, and its adapter gets the picture type
            // and file base it needs to build image addresses.
            NewTiyanWishAdapter wishAdapter = new NewTiyanWishAdapter(otherPicType,bean.getFileService(),this,bean.getOthrerRecommend());
            wishAdapter.setOnItemClickListener(new NewTiyanWishAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, Object data) {
                    NewTiyanDetailBean.OthrerRecommendBean othrerRecommend = (NewTiyanDetailBean.OthrerRecommendBean) data;
                    // Opening a recommendation starts a new instance of this same activity with a
                    // "detailId" extra, which onCreate reads through its extras branch.
                    Intent intent = new Intent(NewTiyanActivity.this,NewTiyanActivity.class);


                    Bundle bundle = new Bundle();
                    String detailId = othrerRecommend.getRecommendId();
                    bundle.putString("detailId",detailId);

                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            });
            rv_wish.setLayoutManager(linearManager);
            rv_wish.setAdapter(wishAdapter);
        }

        String strStatus = bean.getIsWish();
        // Only the exact string "false" clears the wish icon; any other value, including
        // unexpected ones, shows it as wished.
        if (strStatus.compareTo("false")==0){
            iv_wish.setSelected(false);
        }else{
            iv_wish.setSelected(true);
        }

    }



    /**
     * Bottom booking bar: null until the first scroll past the threshold, then reused for every
     * later show and hide, and dismissed in onDestroy.
     */
    private TiyanCountView countFragement;

    /**
     * 日历控件点击事件
     *
     * @param widget
     * @param date
     * @param selected
     */

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Tapping a date has no effect: the method returns before the detail arrives and does
        // nothing after it.
        if (detailBean == null ) {
            return;
        }
    }

}
