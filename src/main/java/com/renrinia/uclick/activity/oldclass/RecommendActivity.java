/*
 * Hosts NewHomeFragment and reacts to the messages the fragment sends through process. The
 * fragment receives three string extras copied from the launching intent. "GO_BACK" finishes the
 * activity. "SCAN" opens ScanActivity once camera permission is present or granted. A scan result
 * that splits on commas into at least three fields, the first being "CLICKPAY", opens
 * ClickpayActivity with an order id and an amount.
 */
package com.renrinia.uclick.activity.oldclass;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.renrinia.uclick.R;
import com.renrinia.uclick.fragment.EXP.NewHomeFragment;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.MapLocationUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class RecommendActivity extends UClickBaseActivity
        implements NewHomeFragment.FragmentInteraction
{

    /**
     * Request codes that route permission results to the matching case in
     * onRequestPermissionsResult; 100 belongs to the camera check in maxCard.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 102;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CAMERA_SCAN = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        NewHomeFragment fragment = new NewHomeFragment();
        Bundle args = new Bundle();

        // Each extra is copied under the same key; a missing extra is stored as null.
        String param = getIntent().getStringExtra("GOODS_TYPE");
        args.putString("GOODS_TYPE", param);

        param = getIntent().getStringExtra("CLASSDETAILID_TYPE");
        args.putString("CLASSDETAILID_TYPE", param);

        param = getIntent().getStringExtra("GOODS_ShOP_NAME");
        args.putString("GOODS_ShOP_NAME", param);
        fragment.setArguments(args);


        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.layout_contexts,fragment);
        // Because of the back-stack entry, the first back press pops the fragment and leaves
        // layout_contexts empty before a later press leaves the activity.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void process(String msg)
    {
        // Calling equals on the constant means a null msg matches neither case and is ignored.
        if("GO_BACK".equals(msg))
        {
            finish();
        }
        else if("SCAN".equals(msg))
        {
            maxCard();
        }
    }

    /**
     * If camera permission is already granted, the scanner opens at once. Otherwise permission is
     * requested, and the scanner opens once it is granted (onRequestPermissionsResult).
     */
    private void maxCard()
    {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_ACCESS_CAMERA_SCAN);

            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS);

        } else {
            startScan();
        }
    }

    private void startScan() {
        Intent openCameraIntent = new Intent(this, ScanActivity.class);
        // 1004 is the request code that onActivityResult checks for the scan result.
        startActivityForResult(openCameraIntent, 1004);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        LogUtil.d("expJacky_requestCode", requestCode + "");

        switch (requestCode)
        {
            case MY_PERMISSIONS_REQUEST_ACCESS_CAMERA_SCAN:
                // The scanner opens only when the first result is PERMISSION_GRANTED; a denial
                // does nothing further.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    startScan();
                break;
            case MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    LogUtil.d("expJacky", "Permission Granted");
                    // When location permission is granted, MapLocationUtil is started; a denial
                    // shows a toast instead.
                    MapLocationUtil.MapLocationUtil();

                } else
                {
                    ToastUtil.showLongToast("请打开定位权限,否则无法使用");
                }

        }
    }

    /**
     * 处理二维码扫描结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果
        if (requestCode == 1004 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString(CodeUtils.RESULT_STRING);
                // For example, "CLICKPAY,123,9.90" splits into three parts, giving orderId "123"
                // and payAmount "9.90". A different first field or fewer than three parts is
                // ignored, and any fields after the third are dropped.
                String[] results = result.split(",");
                if(results!=null && results.length >= 3 && results[0].compareTo("CLICKPAY")==0)
                {
                    Intent intent = new Intent(this,ClickpayActivity.class);
                    Bundle args = new Bundle();
                    args.putString("orderId",results[1]);
                    args.putString("payAmount",results[2]);
                    intent.putExtras(args);
                    startActivity(intent);
                }

            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                // Other result types show no message.
                ToastUtil.showSingtonToast("解析二维码失败");
            }
        }
    }
}
