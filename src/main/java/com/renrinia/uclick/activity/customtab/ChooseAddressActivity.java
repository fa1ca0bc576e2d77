/*
 * Lets the user pick a place either by keyword search in one fixed city or by moving the map, then
 * hands the chosen PoiInfo back to the caller. initView wires everything together. Each location
 * fix recentres the map and reverse-geocodes that point, a finished map drag reverse-geocodes the
 * new centre, and the search button runs a city POI search. All three paths end in
 * mAdapter.setDisplay, so the list shows whichever result arrived last. Tapping a row finishes
 * with result code 1000, and onDestroy releases the location client, the map view and both search
 * objects.
 */
package com.renrinia.uclick.activity.customtab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.adapter.ChooseAddressAdapter;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class ChooseAddressActivity extends UClickBaseActivity implements View.OnClickListener {

    private TextView title_iv_left, title_iv_right, title_text_center;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private XRecyclerView rv_addresslist;
    private EditText ed_searchbar;
    private Button bt_searchbtn;
    /**
     * Keyword POI search. Its listener writes straight into mAdapter, which is created later in
     * initView but before any search can be started from the button.
     */
    private PoiSearch mPorSearch;
    private PoiCitySearchOption mCitySearchOption;
    private GeoCoder mGeoSearch;
    /**
     * One reverse-geocode option shared by the map-drag and location callbacks. Each callback sets
     * its own location on it right before issuing a request.
     */
    private ReverseGeoCodeOption geoSearchOption;
    private ChooseAddressAdapter mAdapter;
    private ImageView mIvPin;
    /**
     * Kept in fields only so onDestroy can unregister the listener and stop the client.
     */
    private LocationClient mLocClient;
    private BDLocationListener mLocListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK has to be initialised before a layout containing a MapView is
        // inflated, so this must stay ahead of setContentView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_choose_address);
        initView();
        title_text_center.setText("选择地址");
        setOnClickListener(this, title_iv_left, title_iv_right);
    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_iv_right = (TextView) findViewById(R.id.title_iv_right);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        mIvPin = (ImageView) findViewById(R.id.iv_pin);
        mMapView = (MapView) findViewById(R.id.bmapView);
        ed_searchbar = (EditText) findViewById(R.id.ed_searchbar);
        bt_searchbtn = (Button) findViewById(R.id.bt_searchbtn);
        mPorSearch = PoiSearch.newInstance();
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Replaces the whole list with the POIs of the latest city search; the list does
                // not add them to earlier results.
                List<PoiInfo> pois = poiResult.getAllPoi();
                mAdapter.setDisplay(pois);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        mPorSearch.setOnGetPoiSearchResultListener(listener);
        bt_searchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard on every tap, even when nothing will be searched.
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                // An empty keyword skips the search and leaves the current list unchanged.
                if(ed_searchbar.getText().length()!=0){
                    if(mCitySearchOption==null){
                        mCitySearchOption = new PoiCitySearchOption();
                    }
                    // The option object is created once and reused: the city is always the same
                    // literal, and only the keyword changes per search.
                    mCitySearchOption.city("北京").keyword(ed_searchbar.getText().toString());
                    mPorSearch.searchInCity(mCitySearchOption);
                }

            }
        });
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        rv_addresslist = (XRecyclerView) findViewById(R.id.rv_addresslist);
        rv_addresslist.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChooseAddressAdapter(this);
        rv_addresslist.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ChooseAddressAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PoiInfo data) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller receives the tapped PoiInfo as a Parcelable under the key "PoiInfo",
                // together with result code 1000.
                bundle.putParcelable("PoiInfo", data);
                intent.putExtras(bundle);
                setResult(1000,intent);
                finish();
            }

        });


        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Runs once a pan or zoom settles. target is the map centre, so the list shows
                // places near wherever the user stopped dragging.
                LatLng target = mapStatus.target;
                if(mGeoSearch==null) mGeoSearch = GeoCoder.newInstance();
                if (geoSearchOption == null) {
                    geoSearchOption = new ReverseGeoCodeOption().location(target);
                }
                // Set again even right after creation, so the reused option always carries this
                // latest centre and not one from an earlier call.
                geoSearchOption.location(target);

                mGeoSearch.reverseGeoCode(geoSearchOption);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }
        });
        OnGetGeoCoderResultListener errListener = new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR)
                {

                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Only a non-null result with NO_ERROR replaces the list; after an error the
                // previous entries stay visible.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR)
                {
                    List<PoiInfo> pois = reverseGeoCodeResult.getPoiList();
                    mAdapter.setDisplay(pois);
                }
            }
        };
        // Given the result listener here; reverse geocodes requested from the map-drag and
        // location callbacks report back through it.
        mGeoSearch = GeoCoder.newInstance();
        mGeoSearch.setOnGetGeoCodeResultListener(errListener);

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.clear();
        mBaiduMap.setMyLocationEnabled(true);
        // Starts at zoom 16 before any fix arrives; the location callback applies the same zoom
        // again once it centres on the user.
        MapStatus mMapStatus = new MapStatus.Builder()
                .zoom(16)
                .build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        LocationClient client = new LocationClient(getApplicationContext());
        BDLocationListener myListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Runs for each fix the client delivers: it recentres on the fix, zooms to 16,
                // draws the my-location marker and lists nearby places through the same reverse
                // geocode the map-drag path uses.
                LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(msu);
                msu = MapStatusUpdateFactory.zoomTo(16f);
                mBaiduMap.animateMapStatus(msu);
                MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
                locationBuilder.latitude(bdLocation.getLatitude());
                locationBuilder.longitude(bdLocation.getLongitude());
                MyLocationData locationData = locationBuilder.build();
                mBaiduMap.setMyLocationData(locationData);
                if(mGeoSearch==null) mGeoSearch = GeoCoder.newInstance();
                if (geoSearchOption == null) {
                    geoSearchOption = new ReverseGeoCodeOption().location(latLng);
                }
                geoSearchOption.location(latLng);
                mGeoSearch.reverseGeoCode(geoSearchOption);
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        };
        client.registerLocationListener(myListener);
        mLocClient = client;
        mLocListener = myListener;
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setNeedDeviceDirect(true);
        option.setOpenGps(true);
        // The fix's coordinates go unconverted into the map and the geocoder, so the coordinate
        // system asked for here must match what they expect.
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        // Location requests start only here, after the listener and the options are in place.
        client.start();
    }


    @Override
    public void onClick(View v) {
        // Only the left title button is handled here; any other registered view does nothing.
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        // MapView needs the activity's lifecycle calls, so pause and resume are forwarded to it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The location listener is detached and the client stopped first, before the map view and
        // the search objects that the callback uses are destroyed.
        mLocClient.unRegisterLocationListener(mLocListener);
        mLocClient.stop();
        mMapView.onDestroy();
        mPorSearch.destroy();
        mGeoSearch.destroy();
        super.onDestroy();
    }
}
