/*
 * Lists the user's works in a paged, pull-to-refresh list and turns a chosen work into a purchase
 * order. Pages from MyProductionPresenter arrive in setPrData, which builds a new adapter, or in
 * addPrData, which appends to it. pagNum always names the next page to ask for. A ListMyWorks
 * event opens SelectShopActivity, and its 1111 result combines the stored work with the chosen
 * merchant into a MakeFoodPresenter request; enterGm then opens the order screen for the returned
 * order id. Request codes 1001 to 1003 chain a gallery or camera pick through cropping into an
 * image upload.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.IImageUpView;
import com.renrinia.uclick.activity.view.IMyPrView;
import com.renrinia.uclick.adapter.count.MyproductionAdapter;
import com.renrinia.uclick.domain.ListMyWorks;
import com.renrinia.uclick.domain.TradeInfo;
import com.renrinia.uclick.domain.TradeMaterialInfos;
import com.renrinia.uclick.domain.YogMakeFoodGwc;
import com.renrinia.uclick.presenter.realize.ImagePresenter;
import com.renrinia.uclick.presenter.realize.MakeFoodPresenter;
import com.renrinia.uclick.presenter.realize.MyProductionPresenter;
import com.renrinia.uclick.util.HeadSelect;
import com.renrinia.uclick.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MyProductionActivity extends UClickBaseActivity implements View.OnClickListener, IImageUpView,IMyPrView,XRecyclerView.LoadingListener{

    private XRecyclerView rv_myproduction;
    private TextView title_iv_left;
    /**
     * Next page to request, starting at 1, bumped after each non-null page and reset by onRefresh.
     * For example, after the first page arrives it is 2, so onLoadMore asks for page 2, and a
     * successful reply makes it 3.
     */
    private int pagNum = 1;
    private MyProductionPresenter mpp;
    private TextView title_text_center;
    MyproductionAdapter adapter;
    private ImagePresenter imagePresenter;
    private MakeFoodPresenter mfp;
    private String selectMerchantId;
    /**
     * Work picked through the event, kept so the 1111 result can still build the order after
     * SelectShopActivity returns. While it is null, no order is sent.
     */
    private ListMyWorks wantBuyWork;
    /**
     * Trade id last reported by the adapter's camera or photo callback.
     */
    private String SelectTradeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myproduction);
        // Paired with the unregister in onDestroy, so onEventMainThread receives ListMyWorks
        // events only while this screen exists.
        EventBus.getDefault().register(this);
        initView();
        title_text_center.setText("我的作品");
        setOnClickListener(this, title_iv_left);
        mpp = new MyProductionPresenter(this);
        mfp = new MakeFoodPresenter(this);
        // Asks for the first page with a page size of "15", passed as a string; refresh and
        // load-more use the same size.
        mpp.getMyProductionList(pagNum,"15");
    }

    //选择门店及图片完成回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1112 means a shop was chosen in SelectShopActivity. The order always has
        // amount "1", so price and totalPrice are both the work's price. This branch does not
        // return, but 1111 matches no case in the switch below.
        if (requestCode == 1111 && resultCode==1112 && wantBuyWork != null){
            selectMerchantId = data.getStringExtra("merchantId");
            YogMakeFoodGwc gwc = new YogMakeFoodGwc();
            TradeInfo info = new TradeInfo();
            info.amount = "1";
            info.customerType = wantBuyWork.way;
            info.price = wantBuyWork.price;
            info.totalPrice = wantBuyWork.price;
            info.tradeMaterialInfos = getYogList(wantBuyWork);
            info.merchantId = selectMerchantId;
            gwc.tradeInfo = info;
            mfp.requestZpGm(gwc);
        }
        // The image request codes are handled on their own, apart from the order branch above.
        switch (requestCode) {
            case 1001://图库选择
                if (data != null) {
                    HeadSelect.photoClip(this, data.getData());
                }
                break;
            case 1002://相机选择
                // The camera writes to a fixed temp file, so cropping starts only when the result
                // is RESULT_OK and that file exists.
                if (resultCode == RESULT_OK) {
                    File temp = new File(Environment.getExternalStorageDirectory() + "/aqlktemp2.jpg");
                    if (temp.exists()) {
                        HeadSelect.photoClip(this, Uri.fromFile(temp));
                    }
                }
                break;
            case 1003://裁剪完成回调
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The cropper returns the bitmap in the "data" extra. It is saved to a
                        // file and uploaded, and if saving throws, the stack trace is printed and
                        // nothing is uploaded.
                        Bitmap photo = extras.getParcelable("data");
                        File file = null;
                        try {
                            file = HeadSelect.saveFile(photo);
                            imagePresenter = new ImagePresenter(this);
                            imagePresenter.requestForUploadImage(file, "/user/myImageUpload");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {   super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted ListMyWorks. A newer event replaces
     * the stored work before the shop picker opens again.
     */
    public void onEventMainThread(ListMyWorks event) {
        wantBuyWork = event;
        Intent intent = new Intent(this, SelectShopActivity.class);
        intent.putExtra("is_frome_production", true);
        startActivityForResult(intent,1111);
    }

    @Override
    public void setInfo(String imageurl) {

    }

    @Override
    public void enterGm(String OrderId) {
        // Passes the created order's id to CommonPostOrderActivity under "orderId", then hides the
        // progress indicator.
        Intent intent = new Intent(this, CommonPostOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", OrderId);
        intent.putExtras(bundle);
        startActivity(intent);
        hideProgress();
    }


    //购买订单中要传递的材料list
    public List<TradeMaterialInfos> getYogList(ListMyWorks listMyWorks) {
        // tradeMaterials is a list of groups, and the two loops flatten every group into one list.
        // Each material is copied and its category and material names are URL-encoded as UTF-8, so
        // a space becomes "+". Java always supports UTF-8, so the catch that would skip an item is
        // not reached in practice.
        List<TradeMaterialInfos> list = new ArrayList<>();

        for (int i = 0; i < listMyWorks.tradeMaterials.size(); i++) {

            for(ListMyWorks.TradeMaterials materials: listMyWorks.tradeMaterials.get(i)){
                TradeMaterialInfos infos = new TradeMaterialInfos();
                try {
                    infos.price = materials.price;
                    infos.amount = materials.amount;
                    infos.categoryName = URLEncoder.encode(materials.categoryName, "utf-8");
                    infos.classificationId = materials.classificationId;
                    infos.materialId = materials.materialId;
                    infos.materialName = URLEncoder.encode(materials.materialName, "utf-8");
                    infos.totalPrice = materials.totalPrice;
                    list.add(infos);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        }
        return list;
    }

    private void initView() {
        title_iv_left = (TextView) findViewById(R.id.title_iv_left);
        title_text_center = (TextView) findViewById(R.id.title_text_center);
        rv_myproduction = (XRecyclerView) findViewById(R.id.rv_myproduction);
        rv_myproduction.setLayoutManager(new LinearLayoutManager(this));
        // This activity receives both the pull-to-refresh and the load-more callbacks.
        rv_myproduction.setLoadingListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_iv_left:
                finish();
                break;
        }
    }

    @Override
    public void setPrData(List<ListMyWorks> data) {
        // A null page keeps any existing adapter and does not advance pagNum, but refreshComplete
        // still runs so the refresh indicator stops.
        if (data != null) {
            // Each first page gets a fresh adapter, which replaces the list shown instead of
            // appending to it.
            adapter = new MyproductionAdapter(this, data);
            rv_myproduction.setAdapter(adapter);
            pagNum++;
            // Both callbacks only record the trade id in SelectTradeId.
            adapter.setOnSelectSrc(new MyproductionAdapter.OnSelecltSrc() {
                @Override
                public void onSetCamera(String tradeId) {
                    SelectTradeId = tradeId;
                }

                @Override
                public void onSetPhoto(String tradeId) {
                    SelectTradeId = tradeId;
                }

            });
        }
        rv_myproduction.refreshComplete();
    }

    @Override
    public void addPrData(List<ListMyWorks> data) {
        // Appends to the adapter built by setPrData, so a first page must already have arrived. A
        // null page is taken as the end of the list and leaves pagNum unchanged, so the next
        // load-more asks for the same page again.
        if (data != null) {
            pagNum++;
            adapter.loadMore(data);
        }else {
            ToastUtil.showShortToast("没有更多数据了");
        }
        rv_myproduction.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1; once setPrData handles that page, pagNum is 2 again.
        pagNum = 1;
        mpp.getMyProductionList(pagNum,"15");
    }

    @Override
    public void onLoadMore() {
        mpp.getMyProductionList(pagNum,"15");
    }
}
