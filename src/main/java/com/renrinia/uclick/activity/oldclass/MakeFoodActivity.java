/*
 * Builds a custom yogurt order: the screen loads a product definition through MakeFoodPresenter,
 * hands it to the MakeFoodRelativeLay container, and lets the user step through ingredient
 * choices. The container reports each choice back over EventBus: MakeFoodBottom events carry the
 * selected materials and switch the bottom bar, and MakeFoodMoney events adjust the running price.
 * Adding to the cart or buying sends the same order payload to the presenter. The presenter then
 * calls enterGwc or enterGm to move on. Registration in onCreate must stay paired with
 * unregistration in onDestroy so events stop once the screen is gone.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IMakeFoodView;
import com.renrinia.uclick.customizeview.MakeFoodRelativeLay;
import com.renrinia.uclick.domain.TradeInfo;
import com.renrinia.uclick.domain.TradeMaterialInfos;
import com.renrinia.uclick.domain.YogMakeFoodGwc;
import com.renrinia.uclick.domain.YoghourtInfo;
import com.renrinia.uclick.evebusinfo.MakeFoodBottom;
import com.renrinia.uclick.evebusinfo.MakeFoodMoney;
import com.renrinia.uclick.presenter.realize.MakeFoodPresenter;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

public class MakeFoodActivity extends UClickBaseActivity implements View.OnClickListener, IMakeFoodView {

    private TextView title_iv_left, title_text_center;
    private ImageView rp_money;
    private TextView tv_makefood_hint;
    private Button bt_next;
    private LinearLayout ll_makef_result;
    private LinearLayout ll_makefood_money;
    private TextView tv_makef_gwc;
    private TextView makeFood_money;
    private TextView tv_makef_gm;
    private String typeId;
    private MakeFoodRelativeLay ll_vessel;
    private int progress;
    /**
     * Running price in whole currency units; SetMakeFoodInfo seeds it with basePrice and each
     * MakeFoodMoney event adds to it.
     */
    private int yogMoney;
    private TextView makeFood_money2;
    /**
     * Materials chosen so far, as last reported by a MakeFoodBottom event; sent as
     * tradeMaterialInfos in both order payloads.
     */
    public List<TradeMaterialInfos> evenbuslist;
    private String merchantId;
    private MakeFoodPresenter makeFoodPresenter;
    private YoghourtInfo yoghourtInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makefood);

        // Registered before the presenter requests data, so events raised while the container is
        // being filled are not missed.
        EventBus.getDefault().register(this);
        initTitle();
        initView();
        setOnClickListener(this, bt_next, tv_makef_gwc, tv_makef_gm, title_iv_left);

        merchantId = getIntent().getStringExtra("merchantId");
        typeId = getIntent().getStringExtra("DIYoghourtActicity_typeId");

        makeFoodPresenter = new MakeFoodPresenter(this);

        // An empty type id loads the default product, and any other value, including a missing
        // extra (null), requests that specific type; "".equals avoids a null dereference.
        if ("".equals(typeId)) {
            makeFoodPresenter.requsetSNInfo(merchantId);
        } else {

            makeFoodPresenter.requestNewSN(typeId, merchantId);
        }


    }


    private void initTitle() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        title_text_center.setText("创造专属味蕾");

    }

    private void initView() {
        rp_money = (ImageView) findViewById(R.id.rp_money);
        tv_makefood_hint = (TextView) findViewById(R.id.tv_makefood_hint);
        tv_makef_gwc = (TextView) findViewById(R.id.tv_makef_gwc);
        makeFood_money = (TextView) findViewById(R.id.makeFood_money);
        makeFood_money2 = (TextView) findViewById(R.id.makeFood_money2);
        tv_makef_gm = (TextView) findViewById(R.id.tv_makef_gm);
        ll_vessel = (MakeFoodRelativeLay) findViewById(R.id.ll_vessel);

        ll_makef_result = (LinearLayout) findViewById(R.id.ll_makef_result);
        ll_makefood_money = (LinearLayout) findViewById(R.id.ll_makefood_money);

        bt_next = (Button) findViewById(R.id.bt_next);

    }


    /**
     * Called on the main thread by EventBus because of the onEventMainThread name, so views can be
     * touched directly.
     */
    public void onEventMainThread(MakeFoodBottom data) {
        // A null list keeps the previous selection instead of clearing it.
        if (data.list != null) {
            evenbuslist = data.list;
        }

        // True shows the result area (cart and buy) and hides the price strip; false does the
        // reverse, so exactly one of the two is visible.
        if (data.boottom == true) {
            ll_makef_result.setVisibility(View.VISIBLE);
            ll_makefood_money.setVisibility(View.GONE);


        } else {
            ll_makef_result.setVisibility(View.GONE);
            ll_makefood_money.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Increments are cumulative: with basePrice 10 and events carrying 3 then 2, both price labels
     * read "¥15".
     */
    public void onEventMainThread(MakeFoodMoney data) {
        yogMoney += data.classifiType;
        makeFood_money.setText("¥" + yogMoney);
        makeFood_money2.setText("¥" + yogMoney);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_iv_left:

                finish();


                break;
            case R.id.bt_next:
                try {
                    // The container advances to its next ingredient category and updates the price
                    // image and hint; an IOException is only logged and the screen stays as it is.
                    ll_vessel.nextOption(rp_money, tv_makefood_hint);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;


            case R.id.tv_makef_gwc:
                showProgress("");
                // Quantity is fixed at 1, so price and totalPrice are both the current yogMoney as
                // a string; for example, yogMoney 15 gives "15" for each.
                YogMakeFoodGwc MFGwcEntity = new YogMakeFoodGwc();
                TradeInfo gwcTInfoEntity = new TradeInfo();
                gwcTInfoEntity.amount = "1";
                gwcTInfoEntity.customerType = "GIVE_MYSELF";
                gwcTInfoEntity.merchantId = merchantId;
                gwcTInfoEntity.price = yogMoney + "";
                gwcTInfoEntity.totalPrice = yogMoney + "";
                gwcTInfoEntity.tradeMaterialInfos = evenbuslist;
                MFGwcEntity.tradeInfo = gwcTInfoEntity;
                MFGwcEntity.diyTypeId = typeId;
                makeFoodPresenter.requestSnGwc(MFGwcEntity);


                break;
            // Builds the same payload as the cart branch but sends it to requestSnGm, whose
            // success leads to enterGm with the new order id.
            case R.id.tv_makef_gm:

                showProgress("");
                YogMakeFoodGwc MFGmEntity = new YogMakeFoodGwc();
                TradeInfo TInfoEntity = new TradeInfo();
                TInfoEntity.amount = "1";
                TInfoEntity.customerType = "GIVE_MYSELF";
                TInfoEntity.merchantId = merchantId;
                TInfoEntity.price = yogMoney + "";
                TInfoEntity.totalPrice = yogMoney + "";
                TInfoEntity.tradeMaterialInfos = evenbuslist;
                MFGmEntity.tradeInfo = TInfoEntity;
                MFGmEntity.diyTypeId = typeId;
                makeFoodPresenter.requestSnGm(MFGmEntity);

                break;
            default:
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void enterGwc() {
        startActivity(new Intent(this, CommonCartgoActivity.class));
    }

    @Override
    public void enterGm(String OrderId) {
        Intent intent = new Intent(this, CommonPostOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", OrderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void SetMakeFoodInfo(YoghourtInfo passYoghourtInfo) {
        yoghourtInfo=passYoghourtInfo;
        yogMoney=passYoghourtInfo.basePrice;
        ll_vessel.setDate(yoghourtInfo);
       // Assumes materialClassInfos has at least one entry; the hint names the first category and
       // its maxSize limit.
       tv_makefood_hint.setText("选择你喜欢的"+yoghourtInfo.materialClassInfos.get(0).categoryName+",最多"+yoghourtInfo.materialClassInfos.get(0).maxSize+"种");
    }
}
