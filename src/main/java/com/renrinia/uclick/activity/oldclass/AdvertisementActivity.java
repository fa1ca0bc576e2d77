/*
 * Splash advert screen: it shows an ad image fetched for "HOME_PAGE", counts down on the app-wide
 * handler, then moves on to login or the main screen. The adverTime runnable reschedules itself
 * every ONE_SECOND milliseconds and lowers time until it reaches 0, then calls goinHome. The skip
 * button and a clickable ad cancel the countdown, and onDestroy removes it. goinHome chooses its
 * destination by whether a stored password exists, and the RE_LOGIN_EVENT handler clears that
 * password. Location permission results start MapLocationUtil when the permission is granted.
 */
package com.renrinia.uclick.activity.oldclass;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IAdverView;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.domain.AdImageInfo;
import com.renrinia.uclick.presenter.realize.AderPresenterRealize;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.MapLocationUtil;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementActivity extends UClickBaseActivity implements View.OnClickListener ,IAdverView {

    /**
     * Request code that onRequestPermissionsResult matches to decide whether to start location.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 10;
    private TextView tv_avoid;
    private ImageView iv_adImageview;
    /**
     * Countdown value shown on the skip button; it drops by one per tick.
     */
    private int time=4;
    /**
     * The value is 800 ms, so each countdown tick lasts 0.8 s.
     */
    private final int ONE_SECOND= 800;
    private AdImageInfo mAdImageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advrisement);
        //前台广告
        tv_avoid = (TextView)findViewById(R.id.tv_avoid);
        iv_adImageview = (ImageView)findViewById(R.id.iv_adv_imageview);
        setOnClickListener(this,tv_avoid,iv_adImageview);
        AderPresenterRealize aderPresenterRealize = new AderPresenterRealize(this);
        // The presenter answers through setSrc, which loads the image and stores the ad info that
        // onClick checks.
        aderPresenterRealize.getImageUrl("HOME_PAGE");

        UClickApplication.getAppHandler().postDelayed(adverTime, ONE_SECOND);
        // Registration is needed for onEvent(RE_LOGIN_EVENT) to be called, and onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

    }

    private void initPermission() {

        String permissions[] = {Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        ArrayList<String> toApplyList = new ArrayList<>();

        // Collects only the permissions not yet granted, and requests them with code 123 only if
        // at least one is missing; the switch in onRequestPermissionsResult has no case for 123.
        for (String perm : permissions){
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                //进入到这里代表没有权限.
                toApplyList.add(perm);
            }
        }
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()){
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }


    private void initMapServer(){

        // Without coarse location, the permission is requested and the answer arrives in
        // onRequestPermissionsResult; if it is already granted, location starts at once.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.READ_CONTACTS);
        } else {
            MapLocationUtil.MapLocationUtil();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("expJacky_requestCode",""+requestCode);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Denial or cancellation only shows a toast and location is not started.
                    MapLocationUtil.MapLocationUtil();
                } else {
                    ToastUtil.showLongToast("定位权限");
                }
                return;
            }
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // Stores the newest intent so that later getIntent calls return it instead of the one that
        // first created the activity.
        setIntent(intent);
    }

    /**
     * An expired token and the stored password that goinHome checks are cleared, VIP status is
     * reset and the login screen is opened.
     */
    public void onEvent(RE_LOGIN_EVENT errorEvent){

        //token过期
        SharedPreferenUtil.putString("qulk_token", "");
        SharedPreferenUtil.putString("UClick_Ali_password", "");
        UClickConstant.IS_VIP = false;
        startActivity(new Intent(this, LoginActivity.class));

    }

    @Override
    protected void onDestroy() {
        // The handler is app-wide and outlives this activity, so the pending tick must be removed
        // or it would still call goinHome after the screen is gone.
        UClickApplication.getAppHandler().removeCallbacks(adverTime);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_avoid:{
                // Cancelling first stops the countdown from starting a second navigation later.
                UClickApplication.getAppHandler().removeCallbacks(adverTime);
                goinHome();
            }break;
            case R.id.iv_adv_imageview:{
                // Only an ad with loaded info and isClick equal to "1" reacts: the countdown stops
                // and the web view opens with the ad's url and title and GO_HOME set; any other
                // tap is ignored and the countdown continues.
                if(mAdImageInfo!=null&&"1".equals(mAdImageInfo.isClick)){
                    //跳转页面 同时退出前台广告
                    UClickApplication.getAppHandler().removeCallbacks(adverTime);
                    Intent intent = new Intent(this,NoShaWebViewActivity.class);
                    intent.putExtra("pass_url", mAdImageInfo.url);
                    intent.putExtra("SHA_TITLE", mAdImageInfo.title);
                    intent.putExtra("GO_HOME",true);
                    startActivity(intent);
                }
            }
            break;
        }
    }

    /**
     * Trace: the first run comes 800 ms after onCreate and shows "跳过4", then 3, 2 and 1; the fifth
     * run finds time 0 and calls goinHome, about 4000 ms in.
     */
    Runnable adverTime = new Runnable() {
        @Override
        public void run() {
            if(time==0) {
                goinHome();
            }
            else {
                tv_avoid.setText("跳过"+time);
                time--;
                UClickApplication.getAppHandler().postDelayed(this, ONE_SECOND);
            }
        }
    };

    private void goinHome(){
        String pass = SharedPreferenUtil.getString("UClick_Ali_password", "");
        // An empty stored password leads to the login screen and any other value to
        // BottomNavigationActivity; this screen is not finished here.
        if(pass.compareTo("")==0){
            startActivity(new Intent(this, LoginActivity.class));
        }
        else startActivity(new Intent(this, BottomNavigationActivity.class));
    }

    @Override
    public void setSrc(AdImageInfo adImageInfo) {
        String urlHead = adImageInfo.fileService;
        List<String> servers = adImageInfo.weedfis;
        // The URL is fileService + "/800x800s/" + the first weedfis entry, e.g. "A" and ["B"] give
        // "A/800x800s/B". With an empty list no image is loaded, but the info is still stored for
        // the click check.
        if(servers.size()>0) {
            String controllLine = "/" + "800x800s" + "/";
            String server = servers.get(0);
            String url = urlHead + controllLine + server;
            Glide.with(this)
                    .load(url)
                    .placeholder(R.drawable.open_background)
                    .into(iv_adImageview);
        }
        mAdImageInfo = adImageInfo;
    }
}
