/*
 * Shows the order summary for booking an experience and submits it. onCreate reads the experience
 * details, the participant list and the chosen date from the launching Intent. It multiplies the
 * per-person amount by the participant count and fills the summary views with the result. The
 * confirm button passes the experience id, date and participants to BuyTiyanPresenter. The
 * presenter reports a created order back through setOrderSus, which opens PostOrderActivity.
 */
package com.renrinia.uclick.activity.Justin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.PostOrderActivity;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.IBuyTiyanView;
import com.renrinia.uclick.domain.AddPersonBean;
import com.renrinia.uclick.domain.NewTiyanDetailBean;
import com.renrinia.uclick.presenter.Justin.BuyTiyanPresenter;

import java.util.ArrayList;

public class CheckTiyanActivity extends UClickBaseActivity implements IBuyTiyanView {

    private NewTiyanDetailBean detailBean;
    private String selectDate;

    private ArrayList<AddPersonBean> personArray;
    private TextView tv_time ;
    private TextView tv_detail ;
    private TextView tv_moneydetail ;
    private TextView tv_moneyamount ;
    private TextView tv_priceamount ;
    private ImageView iv_back;
    private Button btn_order_confirm;

    private BuyTiyanPresenter buyPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_tiyan);
        Intent intent = getIntent();
        // The detail bean comes under "date", the participants under "person" and the date text
        // under "selectDate". The bean and the list are used directly below, so the launcher must
        // supply both.
        detailBean = (NewTiyanDetailBean) intent.getSerializableExtra("date");
        personArray = (ArrayList<AddPersonBean>) intent.getSerializableExtra("person");
        selectDate = intent.getStringExtra("selectDate");

        // Must run before the listeners and texts below, since they use the views it looks up.
        initView();

        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        int count = personArray.size();
        int perAmount = detailBean.getRecommendAmount();
        // Integer product shown in both price views, e.g. 3 participants at 120 each give 360.
        final int totalAmount = count * perAmount;
        tv_time.setText(selectDate);
        tv_detail.setText("1个体验, " + count  + "个参加者");
        tv_moneydetail.setText("￥" + perAmount + " * " + count +"个参加者");
        tv_priceamount.setText("￥" + totalAmount);
        tv_moneyamount.setText("￥" + totalAmount);

        // Created once in onCreate and reused for every confirm tap.
        if (buyPresenter == null) {
            buyPresenter = new BuyTiyanPresenter(this);
        }
        final String recommendId = detailBean.getReommendId();
        btn_order_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               buyPresenter.requestForBuyTiyan(recommendId, selectDate, personArray);
            }
        });
    }
    private void initView(){
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tv_moneydetail = (TextView) findViewById(R.id.tv_moneydetail);
        tv_moneyamount = (TextView) findViewById(R.id.tv_moneyamount);
        tv_priceamount = (TextView) findViewById(R.id.tv_priceamount);
        btn_order_confirm = (Button) findViewById(R.id.btn_order_confirm);
    }

    /**
     * Called by the presenter with the new order id. goodsClass is fixed to "RECOMMEND" for the
     * next screen. This activity does not finish, so it stays behind PostOrderActivity.
     */
    @Override
    public void setOrderSus(String orderId) {
        Intent intent = new Intent(this, PostOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("goodsClass", "RECOMMEND");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
