/*
 * Shows the paid amount of an experience order and, after the user confirms in a dialog, asks the
 * server to cancel it. The order id and the ExpOrderInfo come from the intent, and the amount
 * shown is the order's actual amount. ExpRefundInteractor sends the request, and its callback
 * shows a progress indicator around the call and reports the outcome. On success the callback
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.renrinia.uclick.activity.EXP;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.domain.ExpOrderInfo;
import com.renrinia.uclick.domain.NobodyInfo;
import com.renrinia.uclick.interactor.EXP.ExpRefundInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class ExpRefundActivity extends UClickBaseActivity implements View.OnClickListener {

    private String orderId;
    private ExpOrderInfo bean;
    private Button btn_refund;
    private TextView title_iv_left;
    private TextView title_text_center;
    private TextView tv_amount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_refund);
        initView();
        Intent intent=getIntent();
       // Both the "orderId" extra and the serialized "ExpOrderInfo" must be supplied, because bean
       // is read right away for the amount.
       orderId =intent.getExtras().getString("orderId");
        bean=(ExpOrderInfo)intent.getSerializableExtra("ExpOrderInfo");
        setOnClickListener(this,title_iv_left,btn_refund);
        tv_amount.setText("￥"+bean.getActualAmount());

    }

    private void initView() {
        title_text_center=(TextView)findViewById(R.id.title_text_center);
        title_text_center.setText("退款详情");
        title_iv_left=(TextView)findViewById(R.id.title_iv_left);
        tv_amount=(TextView)findViewById(R.id.tv_amount);
        btn_refund=(Button)findViewById(R.id.btn_refund);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_iv_left:
                this.finish();
                break;
            case R.id.btn_refund:

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // setCancelable(false) keeps the back key from closing the dialog, so it only
                // closes through "是" or "否".
                builder.setMessage("您确认要取消本次体验？").setCancelable(false).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Only the positive answer sends the cancel request; "否" just dismisses
                        // the dialog.
                        requestForRefund(orderId);
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) { dialog.dismiss();  }});
                AlertDialog dialog2 = builder.create();
                dialog2.show();

                break;
        }
    }

    /**
     * Created on the first confirmed cancel and reused if the user tries again after a failure.
     */
    private ExpRefundInteractor interactor;
    private void requestForRefund(String oID){
        if(interactor==null)interactor=new ExpRefundInteractor();
        interactor.requestForDetail(oID, new ResultCallback<NobodyInfo>() {
            // On failure the server's error message is shown. onError shows a network error
            // message, and onAfter still hides the progress.
            @Override
            public void onResponse(Object object) {
                // The response object is cast to ResultModel, and its isSuccess flag decides
                // between closing the screen and showing the server's message.
                ResultModel model=(ResultModel)object;
                if(model.isSuccess()){
                    ToastUtil.showLongToast("您已经取消了本次体验,如果您已添加到日历，请手动删除该行程。");
                    // Tells the order screen underneath that the order is gone.
                    setResult(RESULT_OK);
                    ExpRefundActivity.this.finish();
                    ExpRefundActivity.this.finish();
                }else ToastUtil.showLongToast(model.getErrorMsg());
            }
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast("网络异常，请检查网络后重试");
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Shown before the request goes out, so the user cannot start a second cancel
                // while one is pending.
                showProgress("");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideProgress();
            }
        });
    }
}
