/*
 * Lets the user pick up to six photos, choose one of three crop shapes, and pass the cropped
 * images on to WbLabelAddActivity. onCreate sizes the preview for the first shape and opens the
 * photo picker. The picker result either builds the crop pager and thumbnail strip or, on cancel,
 * finishes the activity. The size buttons change the preview bounds (intentW, intentH) and the
 * imageType code. The continue button crops every page on a worker thread, saves each bitmap and
 * returns the paths to the main thread through mHandler.
 */
package com.renrinia.uclick.activity.myweibo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.adapter.myweibo.CorpImagePagerAdapter;
import com.renrinia.uclick.adapter.myweibo.WbImageSizeTabAdapter;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.PhotoBitmapUtils;
import com.lyft.android.scissors.CropView;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class WbImageSizeActivity extends UClickBaseActivity implements View
        .OnClickListener, WbImageSizeTabAdapter.OnImageClickListener {

    /**
     * Request code shared by the picker launch in initData and the check in onActivityResult.
     */
    private final int PHOTO_REQUEST_CODE = 1234;

    /**
     * Shape codes passed to setImageSize: 1 is 3:4, 2 is 1:1 and 3 is 3:2, as the size
     * computations there show.
     */
    private final int SIZE_TYPE1 = 1;

    private final int SIZE_TYPE2 = 2;

    private final int SIZE_TYPE3 = 3;

    private RecyclerView mTabLayout;

    private ViewPager mIv_pager;

    private ImageView back_square;

    private TextView mSize1, mSize2, mSize3;

    private WbImageSizeTabAdapter mWbImageSizeTabAdapter;

    private boolean mIsShowCamera;

    /**
     * Preview height and width in pixels from the last setImageSize call, forwarded so the next
     * screen can size its pager the same way.
     */
    private int intentH;

    private int intentW;

    private CorpImagePagerAdapter mCira;

    /**
     * Shape code sent onward as "imageType": "0" for 3:4, "2" for 1:1 and "1" for 3:2; it starts
     * at "0" to match the 3:4 shape selected in onCreate.
     */
    private String imageType = "0";

    private int lastPosition = 0;

    private String mLabelId;

    private String labelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UClickApplication.getApplication().addFinish(this);
        setContentView(R.layout.activity_wb_image_size);
        mIsShowCamera = getIntent().getBooleanExtra("isShowCamera", false);
        labelName = getIntent().getStringExtra("mLabelName");
        mLabelId = getIntent().getStringExtra("mLabelId");
        setTitle("编辑图片");
        initView();
        // Selects 3:4 before the picker opens, so intentW and intentH hold values even if the user
        // continues without touching a size button.
        setTextViewColor(mSize1,SIZE_TYPE1);
        initData();
    }

    private void initData() {
        // Camera capture is offered only when the caller passed isShowCamera, and the picker's own
        // preview is turned off.
        PhotoPicker.builder().setPhotoCount(6).setShowCamera(mIsShowCamera)
                .setShowGif(true).setPreviewEnabled(false).start(this,
                PHOTO_REQUEST_CODE);
    }


    private void initView() {
        TextView rightView = (TextView) findViewById(R.id.title_iv_right);
        rightView.setText("继续");
        mIv_pager = (ViewPager) findViewById(R.id.Iv_Pager);
        mTabLayout = (RecyclerView) findViewById(R.id.tabs);
        back_square = (ImageView) findViewById(R.id.back_square);
        mSize1 = (TextView) findViewById(R.id.size1);
        mSize2 = (TextView) findViewById(R.id.size2);
        mSize3 = (TextView) findViewById(R.id.size3);
        LinearLayoutManager praiseLinearLayoutManager = new LinearLayoutManager
                (this);
        praiseLinearLayoutManager.setOrientation(LinearLayoutManager
                .HORIZONTAL);
        mTabLayout.setLayoutManager(praiseLinearLayoutManager);
        setOnClickListener(this, mSize1, mSize2, mSize3, rightView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.size1://3:4的图片
                imageType = "0";
                setTextViewColor(mSize1,SIZE_TYPE1);
                mCira.setViewType(CorpImagePagerAdapter.TYPE1);
                break;
            case R.id.size2://1:1的图片
                imageType = "2";
                setTextViewColor(mSize2,SIZE_TYPE2);
                mCira.setViewType(CorpImagePagerAdapter.TYPE2);
                break;
            case R.id.size3://3:2的图片
                imageType = "1";
                setTextViewColor(mSize3,SIZE_TYPE3);
                mCira.setViewType(CorpImagePagerAdapter.TYPE3);
                break;
            case R.id.title_iv_right://添加标签
                gainDataNextTo();
                break;
        }
    }


    /**
     * Runs off the main thread because cropping and writing every page can be slow. Paths are
     * collected in the order getCropViews returns them, and the whole list is sent to mHandler as
     * one message after every page is saved.
     */
    public void runImagePath() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<CropView> mCropViews = mCira.getCropViews();
                ArrayList<String> mImagePath = new ArrayList<>();
                for (CropView mIv : mCropViews) {
                    LogUtil.d("CropViewTag" + (int) mIv.getTag());
                    mImagePath.add(PhotoBitmapUtils.savePhotoToSD(mIv.crop(),
                            WbImageSizeActivity.this));
                }
                mHandler.obtainMessage(1, mImagePath).sendToTarget();
            }
        }).start();
    }

    /**
     * Created in a field initializer, so it is bound to the main thread's looper and handleMessage
     * runs on the UI thread, where the dialog can be hidden and the activity started. It ignores
     * msg.what and reads obj as the path list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            ArrayList<String> mImagePath = (ArrayList<String>) msg.obj;
            Intent data = new Intent(WbImageSizeActivity.this,
                    WbLabelAddActivity.class);
            data.putExtra("intentH", intentH);
            data.putExtra("intentW", intentW);
            data.putStringArrayListExtra("WbLabelAddActivity_ImagePath",
                    mImagePath);
            data.putExtra("imageType", imageType);
            data.putExtra("mLabelName", labelName);
            data.putExtra("mLabelId", mLabelId);
            startActivity(data);
        }
    };

    /**
     * 获取数据，并下一步
     */
    private void gainDataNextTo() {
        // This progress dialog is hidden only in mHandler, after all crops are saved.
        showProgress("");
        runImagePath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, including a cancelled picker, closes the screen because there is
        // nothing to crop.
        if (requestCode == PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
            setImageData(data.getStringArrayListExtra("SELECTED_PHOTOS"));
        }else {
            finish();
        }
    }

    private void setImageData(final ArrayList<String> photos) {
        // Builds one rotation-corrected bitmap and one inflated crop page for each chosen path, in
        // the same order, then attaches the pager and the thumbnail strip, whose clicks come back
        // to imageClick.
        UClickApplication.getAppHandler().post(new Runnable() {
            @Override
            public void run() {
                ArrayList<Bitmap> mBitmapList = new ArrayList<>();
                ArrayList<View> mCorpImageList = new ArrayList<>();
                LayoutInflater mLoadInflater = getLayoutInflater();
                for (String mImagePath1 : photos) {
                    mBitmapList.add(PhotoBitmapUtils.amendRotatePhoto
                            (mImagePath1, WbImageSizeActivity.this));
                    mCorpImageList.add(mLoadInflater.inflate(R.layout.view_pager_corp_image, null, false));
                }
                mCira = new CorpImagePagerAdapter(mCorpImageList,
                        mBitmapList);
                // A limit of six covers the picker's maximum of six photos, so every page stays
                // instantiated while swiping.
                mIv_pager.setOffscreenPageLimit(6);
                mIv_pager.setAdapter(mCira);
                mWbImageSizeTabAdapter = new WbImageSizeTabAdapter
                        (WbImageSizeActivity.this, photos);
                mTabLayout.setAdapter(mWbImageSizeTabAdapter);
                mWbImageSizeTabAdapter.setOnImageClickListener
                        (WbImageSizeActivity.this);
            }
        });
    }
    /**
     * 设置TabText颜色
     */
    private void setTextViewColor(TextView textView,int imageType) {
        // Resets all three buttons to the unselected background and grey text, highlights only the
        // given one, then resizes the preview.
        mSize1.setBackgroundResource(R.drawable.hei_kong_back);
        mSize2.setBackgroundResource(R.drawable.hei_kong_back);
        mSize3.setBackgroundResource(R.drawable.hei_kong_back);
        textView.setBackgroundResource(R.drawable.lan_kong_back);
        mSize1.setTextColor(Color.parseColor("#484848"));
        mSize2.setTextColor(Color.parseColor("#484848"));
        mSize3.setTextColor(Color.parseColor("#484848"));
        textView.setTextColor(Color.parseColor("#00A1EF"));
        setImageSize(imageType);
    }

    public void setImageSize(int imageType) {
        // Width starts at full screen width and height at 0, so any code other than 1 to 3 leaves
        // the height at 0. Division truncates before multiplying. With WIDTH_PIXELS 1080, type 1
        // gives w 864, 864/3 = 288, h 1152; type 2 gives 1080 × 1080; type 3 gives 1080/3 = 360, h
        // 720. With a width of 1000, type 3 gives 333 × 2 = 666.
        int w = UClickConstant.WIDTH_PIXELS, h = 0;
        if (imageType == SIZE_TYPE1) {
            w = (int) (UClickConstant.WIDTH_PIXELS * 0.8D);
            int w2 = w / 3;
            h = w2 * 4;
        } else if (imageType == SIZE_TYPE2) {
            h = UClickConstant.WIDTH_PIXELS;
        } else if (imageType == SIZE_TYPE3) {
            int h2 = UClickConstant.WIDTH_PIXELS / 3;
            h = h2 * 2;
        }
        // The pager and back_square get the same width and height, so both share the crop bounds.
        ViewGroup.LayoutParams params = mIv_pager.getLayoutParams();
        params.width = w;
        params.height = h;
        mIv_pager.setLayoutParams(params);
        ViewGroup.LayoutParams params1 = back_square.getLayoutParams();
        params1.width = w;
        params1.height = h;
        back_square.setLayoutParams(params1);
        // Kept for mHandler, which forwards them to WbLabelAddActivity.
        intentH = h;
        intentW = w;
    }

    @Override
    public void imageClick(int position, Uri imageUrl) {
        // A click on the page shown is ignored.
        if (position == mIv_pager.getCurrentItem()) {
            return;
        }
        // The page changes only once photos have loaded and the pager has an adapter.
        if (mCira != null) {
            mIv_pager.setCurrentItem(position);
            lastPosition = position;
        }
    }

}
