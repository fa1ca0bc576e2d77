/*
 * Splash screen that waits one second, then asks UpdatePresenter for update info, and meanwhile
 * stores the screen size in UClickConstant. The presenter reports back through setUpdateInfo,
 * which either moves on to AdvertisementActivity through goinHome or shows a forced or optional
 * upgrade dialog. Confirming the dialog checks the write-storage permission and either starts
 * UpdateManager through alertUpdate or asks for the permission; onRequestPermissionsResult then
 * resumes from isforces and myUrl. Those two fields carry the dialog's choice across the
 * permission request.
 */
package com.renrinia.uclick.activity.oldclass;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.renrinia.uclick.activity.view.IUpdateView;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.domain.UpdateInfo;
import com.renrinia.uclick.presenter.realize.UpdatePresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.renrinia.uclick.util.UpdateManager;

/**
 * 应用闪屏Activity
 *
 */
public class FlickerActivity extends UClickBaseActivity implements IUpdateView {

    /**
     * Set by setUpdateInfo before either dialog is shown, and read again after the permission
     * answer.
     */
    public boolean isforces;
    /**
     * Download URL saved from the update info so the permission callback can start the update
     * without the dialog's local data.
     */
    public String myUrl;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 118 is the request code used by both update dialogs. When permission is granted, the
        // update resumes with the URL and force flag saved in setUpdateInfo. When it is denied,
        // a toast shows and an optional update goes on to the home flow.
        if (requestCode == 118) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                alertUpdate(myUrl, isforces);
            } else {
                ToastUtil.showSingtonToast("本地存储权限功能被禁止，无法更新");
                if (!isforces) goinHome();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //发送版本信息，等待回应
        UClickApplication.getAppHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdatePresenter presenter = new UpdatePresenter(FlickerActivity.this);
                presenter.requsetForUpdate();
            }
        }, 1000);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Static fields, filled in onCreate, before the delayed update check runs.
        UClickConstant.HEIGHT_PIXELS = dm.heightPixels;
        UClickConstant.WIDTH_PIXELS = dm.widthPixels;
    }


    @Override
    public void setUpdateInfo(final UpdateInfo info) {
        // With no update info the splash moves straight on to the home flow.
        if (info == null) {
            goinHome();
        } else {
            myUrl = info.url;
            // compareTo("true") == 0 only for the exact lowercase string, so "TRUE" or "1" counts
            // as no upgrade.
            if (info.upgrade.compareTo("true") == 0) {
                if (info.forceUpgrade.compareTo("true") == 0) {
                    isforces = true;
                    // Forced dialog: it can't be cancelled and has no negative button, so
                    // confirming is the only way out.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("升级提醒").setMessage(info.upgradeMessage).setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // The download needs write access to storage; without it the
                                    // request uses code 118, which onRequestPermissionsResult
                                    // handles.
                                    if (ContextCompat.checkSelfPermission(FlickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(FlickerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 118);
                                    } else {
                                        alertUpdate(info.url, true);
                                    }

                                }
                            }).show();
                    builder.create();
                } else {
                    isforces = false;
                    // Optional dialog: same confirm path as the forced one, plus a cancel button
                    // that leads to the home flow.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("升级提醒").setMessage(info.upgradeMessage).setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    if (ContextCompat.checkSelfPermission(FlickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(FlickerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 118);
                                    } else {
                                        alertUpdate(info.url, false);
                                    }

                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            goinHome();
                        }
                    }).show();
                    builder.create();
                }
            } else {
                goinHome();
            }
        }
    }

    /**
     * Finishes the splash so the back button doesn't return to it.
     */
    public void goinHome() {
        startActivity(new Intent(this, AdvertisementActivity.class));
        finish();
    }

    /**
     * Hands the URL and force flag to UpdateManager, which runs the download from here on.
     */
    private void alertUpdate(String url, boolean isForceUpgrade) {
        UpdateManager m = new UpdateManager(this, url);
        m.checkUpdateInfo(isForceUpgrade);
    }
}
