/*
 * Shows a bottom dialog with a Baidu map, finds the device's position, centres the map on it with
 * a purple pin and then asks a SelectShopPresenter for shops. The shop list comes back through
 * setShopInfo, which draws a marker for each shop and fills a horizontal list; tapping a list item
 * posts the merchant on EventBus and closes the dialog. A city panel, filled from the
 * CityHomeLocationVo argument, is shown and hidden by two text views. The location client and map
 * are built in onCreateView, are used by the location callback and lifecycle methods, and are
 * released in onDestroy.
 */
package com.renrinia.uclick.fragment.EXP;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.ISelectShopView;
import com.renrinia.uclick.adapter.SelectShopAdapter;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.CityHomeLocationVo;
import com.renrinia.uclick.domain.ShopInfo;
import com.renrinia.uclick.evebusinfo.NewMerchantInfoEvent;
import com.renrinia.uclick.fragment.adapter.MapSelectCityAdapter;
import com.renrinia.uclick.presenter.realize.SelectShopPresenter;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Acts as its own location listener, shop view and click handler, so callbacks from the location
 * client, the presenter and the city views all land on this instance.
 */
public class MapFragement extends DialogFragment implements BDLocationListener,ISelectShopView, View.OnClickListener {

    private RecyclerView recyclerView_select;
    private LinearLayoutManager mLayoutManager;

    private LocationClient mLocationClient;
    private BDLocationListener mListener;
    private MapView bdMapView;
    private BaiduMap mBaiduMap;
    private Marker mMarker;
    private ImageView iv_cancel;
    private SelectShopAdapter mAdapter;
    private SelectShopPresenter shopPrensenter;
    private CityHomeLocationVo mHomeLocationVo;
    private TextView title_iv_left;

    private TextView mCity, mDismiss;
    private RecyclerView mXr_city;
    private RelativeLayout mRL_city;

    /**
     * The argument key must match the one read in onCreate. setCancelable(false) stops back
     * presses and outside touches from closing the dialog, so it closes only through iv_cancel or
     * a shop pick.
     */
    public static MapFragement newInstance(CityHomeLocationVo bean) {
        Bundle args = new Bundle();
        args.putSerializable("CityHomeLocationVo", bean);
        MapFragement mapFragement = new MapFragement();
        mapFragement.setArguments(args);
        mapFragement.setCancelable(false);
        return mapFragement;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle arguments = getArguments();
        // Requires the fragment to be built with newInstance, because getArguments() is otherwise
        // null and this line throws; a null bean leaves mHomeLocationVo null, which onCreateView
        // checks.
        mHomeLocationVo = (CityHomeLocationVo) arguments.getSerializable("CityHomeLocationVo");
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the host lifecycle forwarded to it; bdMapView is only set in onCreateView,
        // so these calls rely on the view having been created.
        bdMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bdMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //退出时销毁定位
        mLocationClient.unRegisterLocationListener(MapFragement.this);
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        bdMapView.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isAdded()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // Runs in onStart because the dialog window exists by then; it makes the dialog
                // span the full screen width while its height follows the content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map SDK is initialised before the layout holding the MapView is inflated.
        SDKInitializer.initialize(getActivity().getApplicationContext());
        View view = inflater.inflate(R.layout.fragment_mapview, null);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        bdMapView = view.findViewById(R.id.bmapview);
        mBaiduMap = bdMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        mLocationClient.registerLocationListener(MapFragement.this);
        // Options are applied before start() so the first request already uses them.
        initLocationClient();
        mLocationClient.start();
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView_select = view.findViewById(R.id.recyclerView_select);
        recyclerView_select.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_select.setLayoutManager(mLayoutManager);
        mAdapter = new SelectShopAdapter(getContext());
        recyclerView_select.setAdapter(mAdapter);

        mRL_city = view.findViewById(R.id.RL_city);
        mDismiss = view.findViewById(R.id.dismiss);
        mXr_city = view.findViewById(R.id.Xr_city);
        mCity = view.findViewById(R.id.city);
        mDismiss.setOnClickListener(this);
        mCity.setOnClickListener(this);
        mXr_city.setLayoutManager(new LinearLayoutManager(getContext()));
        // Opened without the home's location data (RecommendActivity, or before it arrived): no city list.
        if (mHomeLocationVo != null) {
        // Shows the first city as the current one, so cityInfos must hold at least one entry or
        // get(0) throws.
        mCity.setText(mHomeLocationVo.cityInfos.get(0).name + ">");
        MapSelectCityAdapter selectCityAdapter = new MapSelectCityAdapter(getContext(), mHomeLocationVo.cityInfos);
        selectCityAdapter.setOnItemClickListener(new MapSelectCityAdapter.OnItemClickListener() {
            @Override
            public void itemOnClick(boolean openTemp) {
                if (openTemp) {
                    // A city with openTemp true only gets a toast saying it is not yet open; the
                    // panel closes in either case.
                    ToastUtil.showSingtonToast("暂未开业");
                }
                mRL_city.setVisibility(View.GONE);
            }
        });
        mXr_city.setAdapter(selectCityAdapter);
        }
        /**
         * 当前地点 每个点
         */
        mAdapter.setOnItemClickListener(new SelectShopAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ShopInfo.MerchantsBean Bean) {
                // The chosen merchant leaves this dialog only through this event, and then the
                // dialog closes.
                EventBus.getDefault().post(new NewMerchantInfoEvent(Bean));
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    @Override
    public void onClick(View v) {
        // The city label opens the city panel and the dismiss view closes it.
        switch (v.getId()) {
            case R.id.city:
                mRL_city.setVisibility(View.VISIBLE);
                break;
            case R.id.dismiss:
                mRL_city.setVisibility(View.GONE);
                break;
        }
    }

    private void initLocationClient() {
        // Some options are set twice. The final call wins, so address description ends up off
        // (false overrides the earlier true), while the others repeat the same value.
        LocationClientOption option = new LocationClientOption(); //声明LocationClient类实例并配置定位参数

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
// LocationMode. Battery_Saving：低功耗；
// LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        option.setScanSpan(10000);
        //可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次，默认为0
//如果设置非0，需设置1000ms以上才有效

        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要地址描述

        option.setIgnoreKillProcess(false);
        //可选，定位SDK内部是一个服务，并放到了独立进程。
//设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.SetIgnoreCacheException(false);
        //可选，设置是否收集Crash信息，默认收集，即参数为false

        option.setEnableSimulateGps(false);
        //可选，default false，设置是否需要过滤GPS仿真结果，默认需要，即参数为false

        /**
         * 设置是否需要显示地址信息。默认情况是不需要设置的，也就是说不需要地址信息。
         */
        option.setIsNeedAddress(true);

        /**
         * 设置GPS优先，返回GPS定位结果，如果30秒内GPS没有返回定位结果则进行网络定位
         * 注意：只有在高精度模式下的单次定位有效，其他方式无效
         */
        option.setOpenGps(true);

        /**
         * 设置是否当GPS有效时按照1S/1次频率输出GPS结果
         */
        option.setLocationNotify(true);

        /**
         * 可选，默认false，设置定位结果是否带有描述性语义化结果,例如"在北京天安门附近"
         */
        option.setIsNeedLocationDescribe(false);

        /**
         * 可选，默认false，设置是否当前POI信息，详参考POI描述
         */
        option.setIsNeedLocationPoiList(false);

        /**
         * 可选，定位SDK内部是一个service，并放到了独立进程。
         * 设置是否在stop的时候杀死这个进程，默认（建议）不杀死
         */
        option.setIgnoreKillProcess(false);

        /**
         * 可选，设置是否收集Crash信息，默认收集
         */
        option.SetIgnoreCacheException(false);

        /**
         * 可选，设置是否需要过滤gps仿真结果，默认需要
         */
        option.setEnableSimulateGps(false);


        mLocationClient.setLocOption(option);
        // Hands the finished option set to the client.
        mLocationClient.setLocOption(option);//把option设置给LocationClient


    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix counts as failed for the three named error types or any type from 162 to 167,
        // since the bounds are exclusive. For example, type 161 passes on to the success branch
        // and 162 shows the toast.
        if (location.getLocType() == BDLocation.TypeCriteriaException
                || location.getLocType() == BDLocation.TypeNetWorkException
                || location.getLocType() == BDLocation.TypeOffLineLocationFail
                || (location.getLocType() > 161 && location.getLocType() < 168)
                ) {
            ToastUtil.showLongToast("定位失败, 请检查是否打开定位权限");
        } else {
            // The position is stored both in the application and in shared preferences as strings,
            // under the keys "latitude" and "longtude".
            UClickApplication.setLatitude(location.getLatitude());
            UClickApplication.setLongitude(location.getLongitude());
            SharedPreferenUtil.putString("latitude", location.getLatitude() + "");
            SharedPreferenUtil.putString("longtude", location.getLongitude() + "");
            // Stopping after the first good fix means the presenter is built and the shop request
            // is sent once per successful location, rather than every 10 s.
            mLocationClient.stop();
            // The presenter is created only here, so no shops are requested until a location
            // arrives.
            shopPrensenter = new SelectShopPresenter(this);
            shopPrensenter.requsetShopImages();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            //定义地图状态
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(latLng)
                    .zoom(17)
                    .build();
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            //改变地图状态
            mBaiduMap.setMapStatus(mMapStatusUpdate);
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin_purple);
            // With both scale factors at 1.0, createBitmap returns a pin the same size as the
            // drawable; changing sx or sy resizes the pin.
            float sx = 1.0f;
            float sy = 1.0f;

            Matrix matrix = new Matrix();

            matrix.postScale(sx, sy);
            Bitmap resizeBmp = Bitmap
                    .createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                            matrix, true);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(resizeBmp);

//构建MarkerOption，用于在地图上添加Marker
            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap);
            options.animateType(MarkerOptions.MarkerAnimateType.grow);
//在地图上添加Marker，并显示
            mMarker = (Marker) mBaiduMap.addOverlay(options);

        }

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setShopInfo(ShopInfo shopInfo) {
        // The shop icon is decoded once, outside the loop, and reused for every marker.
        Bitmap bitmapdata = BitmapFactory.decodeResource(getResources(), R.drawable.map_glass);

        List<ShopInfo.MerchantsBean> merchants = shopInfo.getMerchants();
        // The list and the markers are built from the same merchants list in the same order. A
        // null list would throw at size(), and an empty one adds no markers.
        mAdapter.refeshView(merchants);
        for (int i = 0; i < merchants.size(); i++) {
            //定义Maker坐标点
            ShopInfo.MerchantsBean merchantsBean = merchants.get(i);
            LatLng point = new LatLng(merchantsBean.getLatitude(), merchantsBean.getLongitude());

//构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(bitmapdata);
//构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            option.animateType(MarkerOptions.MarkerAnimateType.grow);
//在地图上添加Marker，并显示
            ((Marker) mBaiduMap.addOverlay(option)).setTitle(merchantsBean.getShortName());
        }
    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public boolean isProgressShowing() {
        // Always false, and showProgress and hideProgress do nothing, so this view never shows
        // progress.
        return false;
    }
}
