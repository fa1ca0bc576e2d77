/*
 * Shows one not yet completed experience order, fetched by the orderId extra, with its cover,
 * host, schedule, requirements, item list and a Baidu map marker at the merchant's location.
 * onCreate builds the views, then requestForInfo loads the order asynchronously and
 * displayWithInfo fills everything in. Until that reply arrives orderBean is null, and the cancel
 * button does nothing. Tapping the map hands directions to the Baidu Maps app, cancel opens
 * ExpRefundActivity, and an OK result from it closes this screen. The MapView's pause, resume and
 * destroy follow the activity's own lifecycle.
 */
package com.renrinia.uclick.activity.EXP;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.FullyLinearLayoutManager;
import com.renrinia.uclick.activity.oldclass.GetHelpActivity;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.adapter.count.NewTiyanDetailAdapter;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.domain.ExpOrderInfo;
import com.renrinia.uclick.interactor.EXP.ExpOrderInfoInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;

import java.util.List;

import okhttp3.Request;

public class ExpUnFinishActivity extends UClickBaseActivity implements View.OnClickListener {

    private ImageView iv_back,iv_wish,iv_share;
    private CircleImageView img_contact_head;
    private TextView txt_goto_contact;
    private ImageView img_cover;
    private TextView tv_title;
    private TextView tv_subTitle;
    private TextView txt_contact_name;
    private TextView txt_contact_intro;
    private TextView tv_ty_address;
    private MapView mapView;
    private TextView tv_ty_need;
    private TextView tv_ty_order;
    private RecyclerView rv_detail;
    private TextView tv_ty_cancel;
    private TextView tv_ty_help;
    private BaiduMap mBaiduMap;
    private Marker mMarker;
    private NewTiyanDetailAdapter msgDetailAdapter;

    private ExpOrderInfoInteractor interactor;
    /**
     * After loading, this and orderBean hold the same order: orderBean is set in the response
     * callback and this field in displayWithInfo.
     */
    private ExpOrderInfo mExpOrderInfo;
    private ExpOrderInfo orderBean;
    /**
     * This is kept from the intent so the cancel screen gets the same order id.
     */
    private String orderId;

    @Override
    protected void onPause() {
        //在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        //在activity执行onResume时执行mMapView. onResume (),实现地图生命周期管理
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy(),实现地图生命周期管理
        mapView.onDestroy();
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The Baidu SDK is initialized before setContentView so it is ready when the layout's
        // MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_unfinsh);

        initView();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The caller must supply the orderId extra. The request starts only after initView, so the
        // callback has views to fill.
        String orderId = bundle.getString("orderId");
        this.orderId = orderId;
        requestForInfo(orderId);

    }

    private void initView() {

        img_cover = (ImageView) findViewById(R.id.iv_coverImage);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int screenWidth = outMetrics.widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_cover.getLayoutParams();
        // The cover height is 66% of the screen width, truncated: a 1080-pixel-wide screen gives
        // 712.
        layoutParams.height = (int) ((double) screenWidth * 0.66);
        img_cover.setLayoutParams(layoutParams);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_subTitle = (TextView) findViewById(R.id.tv_subtitle);
        txt_contact_name = (TextView) findViewById(R.id.contact_name);
        txt_contact_intro = (TextView) findViewById(R.id.contact_intro);
        img_contact_head = (CircleImageView) findViewById(R.id.contact_headimage);
        txt_goto_contact = (TextView) findViewById(R.id.exp_go_contact);

        tv_ty_address = (TextView) findViewById(R.id.tv_ty_address);
        mapView = (MapView) findViewById(R.id.tymapview);
        tv_ty_need = (TextView) findViewById(R.id.ty_need);
        tv_ty_order = (TextView) findViewById(R.id.ty_orders);
        rv_detail = (RecyclerView) findViewById(R.id.rv_detail);
        tv_ty_cancel = (TextView) findViewById(R.id.exp_go_cancel);
        tv_ty_help = (TextView) findViewById(R.id.exp_go_help);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_wish = (ImageView) findViewById(R.id.iv_wish);
        iv_share = (ImageView) findViewById(R.id.iv_share);

        // Wish and share are hidden, and their cases in onClick do nothing.
        iv_wish.setVisibility(View.GONE);
        iv_share.setVisibility(View.GONE);

        // Clicks from these views go to onClick. The map and head image have no case there and
        // fall to default; map taps are handled instead by the listener set in displayWithInfo.
        setOnClickListener(this,mapView,iv_back,iv_wish,iv_share,tv_ty_cancel,tv_ty_help,txt_goto_contact,img_contact_head);
    }



    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = super.onCreateView(name, context, attrs);
        return view;
    }

    protected void requestForInfo(String orderId) {

        // The interactor is created once and reused for later requests.
        if (interactor == null) {
            interactor = new ExpOrderInfoInteractor();
        }
        interactor.requestForDetail(orderId,new ResultCallback<ExpOrderInfo>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

                // Only a successful model fills the screen. Assigning orderBean here is what lets
                // the cancel button work.
                ResultModel model = (ResultModel) response;
                // A reply that arrives after back has closed the screen is dropped.
                if (model.isSuccess() && !isDestroyed()){
                    orderBean = (ExpOrderInfo) model.getObject();
                    displayWithInfo(orderBean);

                }
            }

            @Override
            public void onBefore(Request request) {
                // onBefore and onAfter bracket the request with the progress indicator.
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

    public void displayWithInfo(ExpOrderInfo bean) {

        mExpOrderInfo = bean;
        String imgPre = "/800x800s/";
        // Each image URL is the file service base, a size segment and the file id; the cover asks
        // for the 800x800 variant and the host portrait for 200x200.
        String imgFul = bean.getFileService() + imgPre + bean.getCoverWeeds();
        Glide.with(this)
                .load(imgFul)
                .placeholder(R.drawable.waiting)
                .into(img_cover);

        tv_title.setText(bean.getTitle());

        // This reads as the active date followed by the start and end times.
        tv_subTitle.setText(bean.getActiveTime() + " " + bean.getStartTime() + " - " + bean.getEndTime());

        txt_contact_name.setText(bean.getEditName());

        txt_contact_intro.setText(bean.getIntroduce());

        String headimgUrl = bean.getFileService() + "/200x200s/" + bean.getEditWeedfis();
        Glide.with(this)
                .load(headimgUrl)
                .into(img_contact_head);

        mBaiduMap = mapView.getMap();
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The merchant is read from the orderBean field, which on the response path is the
                // same object passed in as bean.
                goToBaiduActivity(ExpUnFinishActivity.this, orderBean.getMerchantInfo().getAddress(),
                        orderBean.getMerchantInfo().getLatitude(), orderBean.getMerchantInfo().getLongitude());
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //通过资源Id构建Bitmap对象
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map_glass);
        // The marker sits at the merchant's coordinates with the map_glass image and takes the
        // merchant address as its title.
        ExpOrderInfo.MerchantInfoBean address = bean.getMerchantInfo();
        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        //构建MarkerOption， 用于在地图上添加Marker
        MarkerOptions ooA = new MarkerOptions()
                .position(latLng)
                .icon(icon);
        ooA.animateType(MarkerOptions.MarkerAnimateType.grow); //从地下生长效果
        //在地图上添加Marker，并显示
        mMarker =  (Marker)mBaiduMap.addOverlay(ooA);

        mMarker.setTitle(address.getAddress());


        tv_ty_need.setText(bean.getServerRequir());

        tv_ty_order.setText(bean.getServerReturn());


        List<ExpOrderInfo.ItemsBean> array = bean.getItems();

        // Without items the detail list gets no adapter and stays empty.
        if (array != null) {
            msgDetailAdapter = new NewTiyanDetailAdapter(this,array);

            FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            rv_detail.setLayoutManager(new LinearLayoutManager(this));
            // Nested scrolling is turned off so the list does not run its own nested scroll.
            rv_detail.setNestedScrollingEnabled(false);
            rv_detail.setAdapter(msgDetailAdapter);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }



    }

    /**
     * 打开百度地图
     * @param context
     * @param address 地址名
     * @param lat 纬度
     * @param lon 经度
     */
    public void goToBaiduActivity(Context context, String address, double lat, double lon){
        // The origin is left empty, and the destination is latitude, longitude and address joined
        // by commas: 31.2, 121.5 and address A give destination=31.2,121.5,A, in driving mode.
        Uri mUri = Uri.parse("baidumap://map/direction?" + "origin=" + "&destination=" + lat + ","+ lon + "," + address + "&mode=driving");
        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
        // The Baidu Maps app counts as installed when the package manager knows it. Otherwise the
        // user gets a toast and the store page for the app.
        if (isInstallByread("com.baidu.BaiduMap")) {
            startActivity(mIntent);
        } else {
            ToastUtil.showLongToast("您还没有安装百度地图客户端");
            Uri uri2 = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW,uri2);
            context.startActivity(intent);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the device lacks, and that
     * exception becomes false.
     */
    private boolean isInstallByread(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                break;
            case R.id.iv_wish:
                break;
            case R.id.exp_go_cancel:
                // This is ignored until the order has loaded, since the refund screen is handed
                // the full order object.
                if (orderBean == null) break;
                Intent cancelIntent = new Intent(ExpUnFinishActivity.this, ExpRefundActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putSerializable("ExpOrderInfo", orderBean);
                cancelIntent.putExtras(bundle);
                // Request code 1 is what onActivityResult checks to close this screen after the
                // cancel flow.
                startActivityForResult(cancelIntent, 1);
                break;
            case R.id.exp_go_help:
                Intent helpIntent = new Intent(ExpUnFinishActivity.this, GetHelpActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.exp_go_contact:

                initAliChat();

                break;
            default:
                break;
        }
    }





    /** A cancelled order is no longer unfinished: back to the list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result leaves the screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) finish();
    }

    private void initAliChat() {


    }

}
