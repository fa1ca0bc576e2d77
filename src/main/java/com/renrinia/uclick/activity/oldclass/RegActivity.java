/*
 * Collects registration profile data: an avatar image, a sex choice and a birth date. Tapping the
 * avatar offers camera or gallery, and each path checks its runtime permission before HeadSelect
 * launches the source. Returned images go to HeadSelect.photoClip. The cropped bitmap (code 1003)
 * is shown, saved to a file and uploaded through ImagePresenter. The finish button sends sex and
 * birth date through RegInfoPresenter, and setInfo(Boolean, String) then opens
 * BottomNavigationActivity on success or shows the error text.
 */
package com.renrinia.uclick.activity.oldclass;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IImageUpView;
import com.renrinia.uclick.activity.view.IRegView;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.presenter.realize.ImagePresenter;
import com.renrinia.uclick.presenter.realize.RegInfoPresenter;
import com.renrinia.uclick.util.HeadSelect;
import com.renrinia.uclick.util.ToastUtil;
import com.renrinia.uclick.util.UiUtil;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class RegActivity extends UClickBaseActivity implements View.OnClickListener,IImageUpView,IRegView {

    private CircleImageView iv_reg_head;

    /**
     * btn_male and btn_female act as a two-way toggle through their selected state; the click
     * cases always select one and clear the other, and male starts selected.
     */
    private Button btn_male,btn_female;
    private Button btn_finish;
    private Button btn_reg_daybox;
    /**
     * Filled by the date picker as year-month-day joined with hyphens. It stays null until a date
     * is picked, which blocks submission in the btn_reg_fin case.
     */
    private String strChooseData=null;
    private ImagePresenter imagePresenter;
    private RegInfoPresenter infoPresenter;

    /**
     * onRequestPermissionsResult compares against these class-level values, and requestCamera and
     * requestPhoto pass them when asking.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CAMERA_PICK = 100;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_STORAGE_PICK = 200;

    // 当前日期
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);

        initView();
        // Male is the default, so a sex value is always available at submission.
        btn_male.setSelected(true);

        setOnClickListener(this,btn_male,btn_female,btn_finish,btn_reg_daybox,iv_reg_head);
    }

    private void initView() {
        btn_male=findViewById(R.id.btn_male);
        btn_female=findViewById(R.id.btn_female);
        btn_finish=findViewById(R.id.btn_reg_fin);
        btn_reg_daybox=findViewById(R.id.btn_reg_daybox);
        iv_reg_head = findViewById(R.id.iv_reg_head);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1001 returns a content Uri in the intent, which goes straight to cropping; a null
            // intent skips it.
            case 1001:
                if (data != null) {
                    Uri uri = data.getData();
                    HeadSelect.photoClip(RegActivity.this, uri);
                }
                break;
            case 1002:
                // 1002 carries no data. The image is read from a fixed temp file in external
                // storage, and cropping runs only when the result is OK and that file exists.
                if (resultCode == RESULT_OK) {
                    File tempFile = new File(Environment.getExternalStorageDirectory()
                            + "/aqlktemp2.jpg");
                    if (tempFile.exists())
                        HeadSelect.photoClip(RegActivity.this, Uri.fromFile(tempFile));
                }

                break;
            case 1003:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The cropped image comes back as a bitmap in the "data" extra. It is
                        // displayed first, then saved and uploaded to "/user/myImageUpload".
                        Bitmap photo = extras.getParcelable("data");
                        iv_reg_head.setImageBitmap(photo);
                        try {
                            File file=HeadSelect.saveFile(photo);

                            // A new presenter is created for each crop result.
                            imagePresenter=new ImagePresenter(this);
                            imagePresenter.requestForUploadImage(file,"/user/myImageUpload");

                        } catch (IOException e) {
                            e.printStackTrace();
                            // If saving fails, the bitmap stays on screen but nothing is uploaded.
                            ToastUtil.showLongToast("头像保存失败，请重新选择");
                        }
                    }
                }
                break;
        }
    }

    private void requestCamera() {
        // If permission is already granted, the camera opens at once. Otherwise the request is
        // made and onRequestPermissionsResult opens the camera once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_ACCESS_CAMERA_PICK);

            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS);

        } else {
            HeadSelect.getPicFromCamera(this);
        }
    }

    private void requestPhoto() {
        // Same flow as requestCamera, but for READ_EXTERNAL_STORAGE and the gallery.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_ACCESS_STORAGE_PICK);

            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS);

        } else {
            HeadSelect.getPicFromPhoto(this);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()){
            case R.id.iv_reg_head:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("选择图片")
                        .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                            public static final int MY_PERMISSIONS_REQUEST_ACCESS_CAMERA_PICK = 200;
                            public static final int MY_PERMISSIONS_REQUEST_ACCESS_STORAGE_PICK = 201;

                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 ("拍照") takes the camera path; any other item takes the
                                // gallery path.
                                if (which == 0) {
                                    requestCamera();
                                } else {
                                    requestPhoto();
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .show();
                builder.create();
                break;
            case R.id.btn_reg_daybox:
                // 创建一个日期;监听器;当前年月日，并显示
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so 1 is added. Month and day then go
                        // through UiUtil.CompleateData before being joined with the year.
                        String month=(monthOfYear + 1)+"";
                        String day=dayOfMonth+"";
                        strChooseData = year + "-" + UiUtil.CompleateData(month) + "-" + UiUtil.CompleateData(day);
                        btn_reg_daybox.setText(strChooseData);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;

            case R.id.btn_male:
                btn_male.setSelected(true);
                btn_female.setSelected(false);
                break;

            case R.id.btn_female:
                btn_male.setSelected(false);
                btn_female.setSelected(true);
                break;
            case R.id.btn_reg_fin:
                infoPresenter=new RegInfoPresenter(this);
                // The sex code sent is "MEN" when btn_male is selected, otherwise "WOMEN".
                String sex=btn_male.isSelected()?"MEN":"WOMEN";
                String birthDate = strChooseData;
                if (birthDate==null){
                    Toast.makeText(getApplicationContext(), "请选择生日日期", Toast.LENGTH_SHORT).show();
                    // break leaves the switch, so no request is sent until a date is picked.
                    break;
                }
                // Only sex and birth date are sent; the first argument is null, and the result
                // arrives in setInfo(Boolean, String).
                infoPresenter.requsetForRegInfo(null,sex,birthDate);
                break;
        }
    }

    @Override
    public void setInfo(String s) {

    }

    @Override
    public void setInfo(Boolean state, String info) {
        if (state){
            // On success the next screen starts, but this activity is not finished.
            Intent mintent=new Intent(this,BottomNavigationActivity.class);

            startActivity(mintent);
        }
        else
            Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each request code is handled by its own check. A grant launches the matching source, and
        // a denial or empty result shows a toast.
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_CAMERA_PICK)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                HeadSelect.getPicFromCamera(this);
            } else
            {
                ToastUtil.showLongToast("请打开相机权限, 否则无法使用");
            }
        }

        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_STORAGE_PICK)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                HeadSelect.getPicFromPhoto(this);
            } else
            {
                ToastUtil.showLongToast("请打开获取本地文件权限,否则无法使用");
            }
        }
    }
}
