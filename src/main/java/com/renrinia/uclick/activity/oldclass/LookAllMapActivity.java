/*
 * Shows one merchant's address and a map marker, taken from an ExpTyDetailBean passed in the
 * "LookAllMapActivity" extra. A tap on the map opens driving directions to the merchant in the
 * Baidu Map app; if that app is absent, a toast appears and its store page opens. The MapView is
 * told about pause, resume and destroy from the matching activity callbacks.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ExpTyDetailBean;
import com.renrinia.uclick.util.ToastUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;


public class LookAllMapActivity extends UClickBaseActivity {

    private MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is required; the lines below read the merchant info from it without a null
        // check.
        ExpTyDetailBean data = (ExpTyDetailBean) getIntent().getSerializableExtra("LookAllMapActivity");
        setContentView(R.layout.activity_lookall_map);
        setTitle("详细地址");
        TextView mTvAddress = (TextView) findViewById(R.id.tv_ty_address);
        mMapView = (MapView) findViewById(R.id.tymapview);
        mTvAddress.setText(data.getMerchantInfo().getAddress());
        BaiduMap baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.map_glass);
        final ExpTyDetailBean.MerchantInfoBean merchantInfo = data.getMerchantInfo();
        // The marker goes at the merchant's latitude and longitude.
        LatLng latLng = new LatLng(merchantInfo.getLatitude(), merchantInfo.getLongitude());
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bmp);// 创建Marker覆盖物描述的图片
        MarkerOptions overlayOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor).animateType(MarkerOptions.MarkerAnimateType.grow);// 创建Marker覆盖物选项
        // addOverlay returns an Overlay; the cast to Marker holds because MarkerOptions were
        // passed.
        Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);// 在地图上添加Marker覆盖物
        marker.setTitle(merchantInfo.getAddress());
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The directions always target the merchant, not the point that was tapped.
                goToBaiduActivity(LookAllMapActivity.this, merchantInfo.getAddress(), merchantInfo.getLatitude(), merchantInfo.getLongitude());
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    //跳转到百度地图客户端
    public void goToBaiduActivity(Context context, String endNodeStr, double lat, double lon) {
        // The origin is left empty, and the destination is latitude, longitude and the address
        // text, inserted as is. For example, 39.9, 116.4 and "A" give destination=39.9,116.4,A.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin=&destination=" + lat + "," + lon + "," + endNodeStr
                + "&mode=driving"));
        // Installation is judged by whether the package manager knows the package.
        if (isInstallByread("com.baidu.BaiduMap")) {
            startActivity(intent);

        } else {
            // Fallback path: a toast, then the same intent variable is reused for the store page
            // and started through the context argument.
            ToastUtil.showLongToast("您还没有安装百度地图客户端");
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    private boolean isInstallByread(String packageName) {
        // getPackageInfo succeeds only for an installed package; NameNotFoundException means not
        // installed.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
        mMapView.onDestroy();
    }
}
