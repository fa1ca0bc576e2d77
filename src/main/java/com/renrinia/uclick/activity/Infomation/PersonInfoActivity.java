/*
 * Shows and edits the user profile: name, gender, birthday and head image, plus the phone number
 * kept in shared preferences. The profile comes from the "DATA" extra or, if there is none, from
 * InfoInteractor, and is held in accountInfo. Each edit goes out through a presenter, and its
 * callback (setModifyBithday, setModifyGender, setInfo) writes the new value into accountInfo and
 * the matching view. The name is edited in ModifyNameActivity under request 9999. A new head image
 * goes through a pick (1001) or a camera shot (1002), then a crop (1003), a saved file and an
 * upload. Leaving through either back path returns accountInfo to the caller.
 */
package com.renrinia.uclick.activity.Infomation;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.IImageUpView;
import com.renrinia.uclick.activity.view.IModifyBithdayView;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.domain.AccountInfo;
import com.renrinia.uclick.interactor.realize.InfoInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.presenter.realize.ImagePresenter;
import com.renrinia.uclick.presenter.realize.InfoPresenter;
import com.renrinia.uclick.util.HeadSelect;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.renrinia.uclick.util.UiUtil;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import okhttp3.Request;

/**
 * Shows the AccountInfo passed as "DATA". Edits are written back into accountInfo, which either
 * back (title or hardware) returns to the caller.
 */
public class PersonInfoActivity extends UClickBaseActivity implements View.OnClickListener, IImageUpView, IModifyBithdayView {
    private TextView title_iv_left;
    private TextView title_text_center;
    private CircleImageView iv_person_image;
    private TextView tv_name;
    private TextView tv_sex;
    private TextView tv_birthday;
    private TextView tv_phone;
    private RelativeLayout view_change_head;
    private RelativeLayout view_change_name;
    private RelativeLayout view_change_sex;
    private RelativeLayout view_change_birthday;
    private AccountInfo accountInfo;
    private PopupWindow headImagePW;
    /**
     * Made once, when the activity is created; setBirthday opens the picker at this date, not at
     * the stored birthday.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Rebuilt on every setSex call; the listeners set there dismiss the newest window.
     */
    private PopupWindow SexPW;
    /**
     * Created on the first birthday or gender change and reused for both.
     */
    private InfoPresenter infoPresenter;
    /**
     * Request code sent when the camera permission is asked for before taking a photo.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CAMERA_PICK = 101;
    /**
     * Request code sent when storage read permission is asked for before picking from the gallery.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_STORAGE_PICK = 103;
    private ImagePresenter imagePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_infos);
        initView();
        title_text_center.setText("个人信息");
        // Without a "DATA" extra (the blogger page has none to pass) the profile is loaded first.
        accountInfo = (AccountInfo) getIntent().getSerializableExtra("DATA");
        if (accountInfo != null) DisplayData(accountInfo);
        else new InfoInteractor().requestAccountInfo(new ResultCallback<AccountInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showShortToast("获取个人信息失败");
                finish();
            }

            @Override
            public void onResponse(Object response) {
                // Only a successful reply fills accountInfo and the views; any other reply leaves
                // both untouched and keeps the screen open.
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) DisplayData(accountInfo = (AccountInfo) resultModel.getObject());
            }
        });
        // Listeners are set at once, before any network profile has arrived.
        setOnClickListener(this, title_iv_left, view_change_head, view_change_name, view_change_sex, view_change_birthday);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 9999 name edit, 1001 gallery pick, 1002 camera shot, 1003 crop. The pick
        // and the shot both lead to a crop, which leads to the upload.
        switch (requestCode) {
            // Result from ModifyNameActivity, which sets RESULT_OK on a successful save.
            case 9999:
                if (resultCode == RESULT_OK) {
                    String newName = data.getStringExtra("NAME");
                    tv_name.setText(newName);
                    accountInfo.myName = newName;
                }
                break;
            // Checks only for data, not resultCode; a pick cancelled without data starts no crop.
            case 1001:
                if (data != null) {
                    // Asks for a 1:1 crop scaled to 150x150, with the bitmap returned in the
                    // result extras because of "return-data".
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(data.getData(), "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 150);
                    intent.putExtra("outputY", 150);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, 1003);
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK) {
                    // The camera wrote to the file named in startGetCamera, so the code looks for
                    // that file instead of reading the result intent.
                    File imageFile = new File(Environment.getExternalStorageDirectory() + "/aqlktemp.jpg");
                    if (imageFile.exists()) {
                        Intent intent1 = new Intent("com.android.camera.action.CROP");
                        intent1.setDataAndType(Uri.fromFile(imageFile), "image/*");
                        intent1.putExtra("crop", "true");
                        intent1.putExtra("aspectX", 1);
                        intent1.putExtra("aspectY", 1);
                        intent1.putExtra("outputX", 150);
                        intent1.putExtra("outputY", 150);
                        intent1.putExtra("return-data", true);
                        startActivityForResult(intent1, 1003);
                    }
                }
                break;
            case 1003:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The cropped bitmap comes in the "data" extra because the crop request
                        // set "return-data".
                        Bitmap bitmap = bundle.getParcelable("data");
                        iv_person_image.setImageBitmap(bitmap);
                        // headImagePW exists here because the pick and shoot buttons that lead to
                        // this result live in the popup that setHead opened.
                        headImagePW.dismiss();
                        File imgFile = null;
                        // If saving fails, the exception is printed and the user is told. The
                        // preview already shows the new bitmap, but no upload is made.
                        try {
                            imgFile = HeadSelect.saveFile(bitmap);
                            // A new presenter per upload; its result reaches setInfo through
                            // IImageUpView.
                            imagePresenter = new ImagePresenter(this);
                            imagePresenter.requestForUploadImage(imgFile, "/user/myImageUpload");
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("头像保存失败");
                        }
                    }
                }
                break;
        }
    }

    private void DisplayData(AccountInfo accountInfo) {
        // gender is shown as stored; after an edit, setModifyGender stores it as the display text.
        tv_name.setText(accountInfo.myName);
        tv_sex.setText(accountInfo.gender);
        tv_birthday.setText(accountInfo.birthday);
        // The phone number comes from shared preferences under "MOBILE", not from accountInfo, and
        // shows empty when nothing is stored there.
        tv_phone.setText(SharedPreferenUtil.getString("MOBILE", ""));
        // The head URL is the file server, the size folder and the file name joined by slashes:
        // server S and file F give "S/200x200s/F".
        String head = accountInfo.fileServer+"/"+"200x200s"+"/"+accountInfo.fileName;
        LogUtil.d("jacky_head",head);
        // placeholder shows header_noo until the image loads; dontAnimate stops a fade on the
        // circular view.
        Glide.with(this).load(head).dontAnimate().placeholder(R.drawable.header_noo).into(iv_person_image);

    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        iv_person_image = (CircleImageView) findViewById(R.id.iv_person_image);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        view_change_head = (RelativeLayout) findViewById(R.id.view_change_head);
        view_change_name = (RelativeLayout) findViewById(R.id.view_change_name);
        view_change_sex = (RelativeLayout) findViewById(R.id.view_change_sex);
        view_change_birthday = (RelativeLayout) findViewById(R.id.view_change_birthday);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                // Returns the possibly edited accountInfo under "DATA" with RESULT_OK.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", accountInfo);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.view_change_head:
                setHead();
                break;
            case R.id.view_change_name:
                setName();
                break;
            case R.id.view_change_sex:
                setSex();
                break;
            case R.id.view_change_birthday:
                setBirthday();
                break;
        }
    }

    /**
     * Sends the current name so the edit field starts filled; the answer comes back under request
     * 9999.
     */
    private void setName() {
        Intent intent = new Intent(this, ModifyNameActivity.class);
        intent.putExtra("NAME", accountInfo.myName);
        startActivityForResult(intent, 9999);
    }

    private void setBirthday() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from 0, so January (0) becomes "1" before
                // UiUtil.CompleateData formats it.
                String month = "" + (monthOfYear + 1);
                String day = "" + dayOfMonth;

                // The parts are joined as year-month-day with hyphens; the value is only shown and
                // stored after setModifyBithday reports success.
                String birthday = year + "-" + UiUtil.CompleateData(month) + "-" + UiUtil.CompleateData(day);
                if (infoPresenter == null) {
                    infoPresenter = new InfoPresenter(PersonInfoActivity.this);
                }
                infoPresenter.requsetModifyBirthday(birthday);
            }
        }, calendar.get(calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void startGetCamera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file must be the one that the 1002 branch of onActivityResult reads back:
        // aqlktemp.jpg in external storage.
        File imageFile = new File(Environment.getExternalStorageDirectory(), "aqlktemp.jpg");
        Uri imageUri = Uri.fromFile(imageFile);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // EXTRA_OUTPUT makes the camera write the full photo to that file, and the 1002 branch
        // then checks that the file exists.
        startActivityForResult(imageCaptureIntent, 1002);
    }

    private void setSex() {
        // Uses the same popup layout as setHead and relabels its two action buttons as male and
        // female.
        View view = LayoutInflater.from(this).inflate(R.layout.home_titlie_life_head, null);
        TextView tv_head_title = (TextView) view.findViewById(R.id.tv_head_title);
        TextView tv_head_shoot = (TextView) view.findViewById(R.id.tv_head_shoot);
        TextView tv_head_photo = (TextView) view.findViewById(R.id.tv_head_photo);
        TextView tv_head_dismis = (TextView) view.findViewById(R.id.tv_head_dismis);
        tv_head_title.setText("请修改您的性别");
        tv_head_shoot.setText("男");
        tv_head_photo.setText("女");
        SexPW = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so the window is drawn with it and the focusable window
        // takes touches.
        SexPW.setBackgroundDrawable(new ColorDrawable(0xaa000000));
        SexPW.setFocusable(true);
        SexPW.setOutsideTouchable(false);    // 设置点击范围不是全屏
        // The anchor view only supplies the window; the popup sits at the bottom centre of the
        // screen.
        SexPW.showAtLocation((View) findViewById(R.id.tv_birthday), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        tv_head_dismis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SexPW.dismiss();
            }
        });
        tv_head_shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoPresenter == null) {
                    infoPresenter = new InfoPresenter(PersonInfoActivity.this);
                }
                // The server codes are "MEN" and "WOMEN"; the display text is set later in
                // setModifyGender.
                infoPresenter.requestModifyGender("MEN");
                SexPW.dismiss();
            }
        });
        tv_head_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoPresenter == null) {
                    infoPresenter = new InfoPresenter(PersonInfoActivity.this);
                }
                infoPresenter.requestModifyGender("WOMEN");
                SexPW.dismiss();
            }
        });
    }

    private void setHead() {
        View view = LayoutInflater.from(this).inflate(R.layout.home_titlie_life_head, null);
        TextView tv_head_title = (TextView) view.findViewById(R.id.tv_head_title);
        TextView tv_head_shoot = (TextView) view.findViewById(R.id.tv_head_shoot);
        TextView tv_head_photo = (TextView) view.findViewById(R.id.tv_head_photo);
        TextView tv_head_dismis = (TextView) view.findViewById(R.id.tv_head_dismis);
        tv_head_title.setText("请修改您的头像");
        tv_head_shoot.setText("拍照");
        tv_head_photo.setText("相册");
        // Kept in a field because the 1003 result dismisses it after the crop returns.
        headImagePW = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headImagePW.setBackgroundDrawable(new ColorDrawable(0xaa000000));
        headImagePW.setFocusable(true);
        headImagePW.setOutsideTouchable(false);    // 设置点击范围不是全屏
        headImagePW.showAtLocation((View) findViewById(R.id.tv_birthday), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        tv_head_dismis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headImagePW.dismiss();
            }
        });
        tv_head_shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hasCameraPermission = ContextCompat.checkSelfPermission(PersonInfoActivity.this, Manifest.permission.CAMERA);
                // Without camera permission the tap only asks for it and opens no camera; a later
                // tap with the permission granted opens it.
                if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PersonInfoActivity.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_ACCESS_CAMERA_PICK);
                    ActivityCompat.shouldShowRequestPermissionRationale(PersonInfoActivity.this,
                            Manifest.permission.READ_CONTACTS);

                } else {
                    startGetCamera();
                }

            }
        });
        tv_head_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hasCameraPermission = ContextCompat.checkSelfPermission(PersonInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                // Gallery picking needs storage read permission, which is asked for the same way;
                // the pick starts only once it is granted.
                if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PersonInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_ACCESS_STORAGE_PICK);
                    ActivityCompat.shouldShowRequestPermissionRationale(PersonInfoActivity.this,
                            Manifest.permission.READ_CONTACTS);

                } else {
                    // Picks from external images; the chosen Uri comes back as data under request
                    // 1001.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 1001);
                }

            }
        });
    }

    /** Hardware back returns the edited profile as the title button does. */
    @Override
    public void onBackPressed() {
        onClick(title_iv_left);
    }

    @Override
    public void setInfo(String camera) {
        // Stores the name the upload reports, so the profile returned to the caller points at the
        // new image.
        accountInfo.fileName = camera;
    }

    @Override
    public void setModifyBithday(Boolean flag, String msg) {
        // On failure nothing changes; on success msg holds the new birthday string.
        if (flag) {
            accountInfo.birthday = msg;
            tv_birthday.setText(msg);
        }

    }

    @Override
    public void setModifyGender(String msg) {
        // "MEN" maps to 男; any other reply, not only "WOMEN", maps to 女.
        if (msg.equals("MEN")) {
            accountInfo.gender = "男";
        } else {
            accountInfo.gender = "女";
        }
        tv_sex.setText(accountInfo.gender);
    }
}
