/*
 * Recharge success screen. onCreate reads the recordId extra, binds the views and requests the
 * order-check data. A successful reply loads an image into top_imageview with Glide, using a URL
 * built from a fixed prefix plus weedfisId. Tapping that image requests share data for the same
 * recordId and shows its text as a toast. Tapping the left title view asks for confirmation before
 * finishing. Both requests go through one lazily created CZSusInteractor and are wrapped in the
 * inherited progress dialog, shown in onBefore and hidden in onAfter.
 */
package com.renrinia.uclick.activity.recharge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.domain.CZSusBean;
import com.renrinia.uclick.domain.SusShareBean;
import com.renrinia.uclick.interactor.recharge.CZSusInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;
import com.bumptech.glide.Glide;

import okhttp3.Request;

/**
 * 充值成功页
 */
public class CZSuccessActivity extends UClickBaseActivity implements View.OnClickListener {

    private ImageView top_imageview;
    private TextView title_iv_left, title_text_center;

    private CZSusInteractor interactor;

    /**
     * Set only by a successful order-check response and null until then.
     */
    private CZSusBean susBean;
    //传过来的recordId
    private String recordId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_czsus);

        // getStringExtra returns null when the extra is absent; the value is passed unchanged to
        // both requests.
        recordId = getIntent().getStringExtra("recordId");

        initView();

        setOnClickListener(this, title_iv_left, top_imageview);
        //请求页面数据
        requetForInfo(recordId);
    }



    /**
     * 请求充值成功页面的数据
     *
     * @param recordId
     */
    protected void requetForInfo(String recordId) {
        // Created by whichever request runs first, then shared by both request methods.
        if (interactor == null) {
            interactor = new CZSusInteractor();
        }

        ResultCallback<CZSusBean> callback = new ResultCallback<CZSusBean>() {
            @Override
            public void onResponse(Object object) {
                ResultModel resultModel = (ResultModel) object;
                // An unsuccessful result leaves the page unchanged, and onError below is empty, so
                // neither case shows a message.
                if (resultModel.isSuccess()) {
                    susBean = (CZSusBean) resultModel.getObject();
                    String url = "https://203.0.113.10/images/800x800s/" + susBean.weedfisId;
                    Glide.with(CZSuccessActivity.this.getBaseContext()).load(url).into(top_imageview);
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The wait dialog is shown with an empty message; onAfter hides it again.
                CZSuccessActivity.this.showProgress("");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                CZSuccessActivity.this.hideProgress();
            }
        };

        interactor.requestCheckCZOrder(recordId, callback);
    }



    /**
     * 请求分享信息
     *
     * @param recordId
     */
    protected void requetForShare(String recordId) {
        if (interactor == null) {
            interactor = new CZSusInteractor();
        }

        // Unlike the order-check callback, an error here shows a share-failed toast, while an
        // unsuccessful result shows nothing.
        ResultCallback<SusShareBean> callback = new ResultCallback<SusShareBean>() {
            @Override
            public void onResponse(Object object) {
                ResultModel resultModel = (ResultModel) object;
                if (resultModel.isSuccess()) {
                    SusShareBean shareBean = (SusShareBean) resultModel.getObject();
                    ToastUtil.showLongToast(shareBean.text);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast("分享失败");
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                CZSuccessActivity.this.showProgress("");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                CZSuccessActivity.this.hideProgress();
            }
        };

        interactor.requestCheckCZShare(recordId, callback);
    }

    /**
     * 初始化View
     */
    private void initView() {
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        top_imageview = (ImageView) findViewById(R.id.top_imageview);

        title_text_center.setText("充值成功");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // setCancelable(false) stops the back key from dismissing the dialog, so the user must
            // pick yes, which finishes, or no, which dismisses. The system back key instead
            // finishes at once through the base class.
            case R.id.title_iv_left:
                //返回键
                new AlertDialog.Builder(CZSuccessActivity.this).setMessage("是否确定返回?").setCancelable(false).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        CZSuccessActivity.this.finish();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.top_imageview:
                share();
                break;
        }
    }

    /**
     * Every tap sends a fresh share request for the recordId stored in onCreate.
     */
    public void share(){
        requetForShare(recordId);
    }
}
