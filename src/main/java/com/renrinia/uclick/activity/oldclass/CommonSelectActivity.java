/*
 * Shows the product detail for a theme named in the launching intent and turns the chosen spec
 * into a cart entry or an order. onCreate reads merchantId, themeId and themeName, then asks
 * CommonSelectPresenter for the detail. setDetailInfo stores the returned bean, loads its first
 * image and selects spec 0. The plus and minus buttons move through the spec list via setInfoSize,
 * and refreshTheView copies the chosen spec into the text views. Add-to-cart and buy-now send the
 * selected spec with quantity "1". Unless the send type is "GIVE_MYSELF", buy-now first collects
 * an address through AddAddressActivity and only orders in onActivityResult.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.ISelectDetailView;
import com.renrinia.uclick.customizeview.gallery.FancyCoverFlow;
import com.renrinia.uclick.domain.CommonDetailBeans;
import com.renrinia.uclick.presenter.realize.CommonSelectPresenter;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

public class CommonSelectActivity extends UClickBaseActivity implements ISelectDetailView, View.OnClickListener {

    private TextView title_iv_left;

    private FancyCoverFlow fcf_head;
    private TextView tv_name;
    private TextView tv_discription;

    private TextView tv_select_size;

    private ImageView iv_flower_back;

    private Button btn_minus;
    private Button btn_add;

    private Button btn_nowtobuy;
    private Button btn_addtocart;
    private TextView tv_money;
    private ImageView iv_mainimageview;

    private CommonSelectPresenter presenter;

    /**
     * Null until a detail with at least one spec has been received; the cart and buy buttons check
     * it before reading spec id and price.
     */
    private CommonDetailBeans.SpecInfosBean selectBean;
    private CommonDetailBeans displayBean;
    private String ThemeId;
    private String ThemeName;
    private String merchantId;
    private String fileService;

    /**
     * Position in displayBean.getSpecInfos(); setInfoSize keeps it within 0..size-1.
     */
    private int selectSizeIndex = 0;
    String send_type;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address page's answer counts: request code 1000 is used in onClick, and result
        // 1001 carries NAME, PHONE, ADDRESS and COMMENT extras.
        if (requestCode == 1000 && resultCode == 1001) {
            Bundle bundle = data.getExtras();
            String name = bundle.getString("NAME");
            String phone = bundle.getString("PHONE");
            String address = bundle.getString("ADDRESS");
            String comment = bundle.getString("COMMENT");

            // Orders quantity "1", so the spec price is passed for both price arguments.
            CommonSelectActivity.this.presenter.requsetForNowToBuy(send_type, address, phone,
                    name, comment, merchantId, ThemeId, selectBean.getSpecId(), "1", "" + selectBean.getPrice(), "" + selectBean.getPrice());

        }
    }

    private void initView() {
        title_iv_left = ((TextView) findViewById(R.id.title_iv_left));
        fcf_head = ((FancyCoverFlow) findViewById(R.id.fcf_head));
        tv_name = ((TextView) findViewById(R.id.tv_name));
        tv_discription = ((TextView) findViewById(R.id.tv_discription));
        tv_select_size = ((TextView) findViewById(R.id.tv_select_size));
        iv_flower_back = ((ImageView) findViewById(R.id.iv_flower_back));
        btn_minus = ((Button) findViewById(R.id.btn_minus));
        btn_add = ((Button) findViewById(R.id.btn_add));

        btn_nowtobuy = ((Button) findViewById(R.id.btn_nowtobuy));
        btn_addtocart = ((Button) findViewById(R.id.btn_addtocart));
        tv_money = ((TextView) findViewById(R.id.tv_money));
        iv_mainimageview = ((ImageView) findViewById(R.id.iv_mainimageview));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_select);
        initView();

        //初始化参数
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras; getExtras returns null otherwise and getString
        // would throw.
        merchantId = bundle.getString("merchantId");
        ThemeId = bundle.getString("themeId");
        ThemeName = bundle.getString("themeName");

        LogUtil.d("Robin_merchant", merchantId + "-" + ThemeId);

        presenter = new CommonSelectPresenter(this);
        // setDetailInfo is the view callback that receives this detail. Until it runs, displayBean
        // and selectBean stay null and the buttons do nothing useful.
        presenter.requsetForDetail(ThemeId);

        // Falls back to "GIVE_MYSELF" when no type is stored, which makes buy-now skip the address
        // page.
        send_type = SharedPreferenUtil.getString("CUSTOM_TYPE", "GIVE_MYSELF");

        setOnClickListener(this, title_iv_left, btn_add, btn_minus, btn_addtocart, btn_nowtobuy, iv_flower_back, iv_mainimageview);
    }

    /**
     * Clamps the wanted index to the list bounds, then shows that spec. With 3 specs, index 3
     * becomes 2 and index -1 becomes 0. With no detail or an empty list, it returns without
     * touching the selection.
     */
    private void setInfoSize(int index) {
        int size = displayBean == null ? 0 : displayBean.getSpecInfos().size();
        if (size == 0) {
            return;
        }
        selectSizeIndex = index;
        if (index >= size) {
            selectSizeIndex = size - 1;
        }

        // Both checks test the raw index, so with one spec, index 1 is first set to 0 by the upper
        // check and stays 0.
        if (index <= 0) {
            selectSizeIndex = 0;
        }

        selectBean = displayBean.getSpecInfos().get(selectSizeIndex);
        refreshTheView();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                setInfoSize(selectSizeIndex + 1);
                break;
            case R.id.btn_minus:
                setInfoSize(selectSizeIndex - 1);
                break;
            case R.id.iv_mainimageview:
                if (displayBean == null) {
                    break;
                }
                List<String> weedfis = displayBean.getWeedfis();
                Bundle bundle = new Bundle();
                bundle.putString("fileService", fileService);
                // ShowImageActivity gets the whole image name list plus fileService to build its
                // own URLs.
                bundle.putSerializable("DATA", (Serializable) weedfis);
                Intent intentShow = new Intent(CommonSelectActivity.this, ShowImageActivity.class);
                intentShow.putExtras(bundle);
                startActivity(intentShow);
                break;
            case R.id.btn_addtocart:
                if (selectBean == null) {
                    ToastUtil.showShortToast("您还没有选择商品.");
                    return;
                }
                presenter.requsetForAddToCart(send_type, merchantId, ThemeId, selectBean.getSpecId(), "1", "" + selectBean.getPrice());
                break;
            case R.id.btn_nowtobuy:
                if (selectBean == null) {
                    ToastUtil.showShortToast("您还没有选择商品.");
                    return;
                }
                // compareTo returning 0 means the strings are equal. In that case the order is
                // placed at once with empty name, address, phone and comment.
                if (send_type.compareTo("GIVE_MYSELF") == 0) {
                    presenter.requsetForNowToBuy(send_type, "", "", "", "", merchantId, ThemeId, selectBean.getSpecId(), "1", "" + selectBean.getPrice(), "" + selectBean.getPrice());
                } else {
                    //跳到填写页面
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("ThemeName", ThemeName);
                    bundle1.putSerializable("selectBean", selectBean);
                    Intent intent = new Intent(CommonSelectActivity.this, AddAddressActivity.class);
                    intent.putExtras(bundle1);
                    // Request code 1000 ties the result back to the check in onActivityResult.
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.iv_flower_back:
                finish();
                break;
            case R.id.title_iv_left:
                finish();
                break;
        }
    }

    /**
     * Does nothing while no spec is selected. For theme "Cup" and spec name "Large", the
     * description reads "Cup(Large)".
     */
    void refreshTheView() {
        if (selectBean != null) {
            tv_money.setText("¥" + selectBean.getPrice());
            tv_discription.setText(ThemeName + "(" + selectBean.getSpecName() + ")");
            tv_name.setText(selectBean.getSpecDescribe());
            tv_select_size.setText(selectBean.getSpecComment());
        }
    }

    /**
     * Receives the detail bean and resets the selection to spec 0 each time it is called.
     */
    @Override
    public void setDetailInfo(CommonDetailBeans info) {
        displayBean = info;
        fileService = info.getFileService();
        List<String> weedfis = info.getWeedfis();
        if (weedfis.size() > 0) {
            String weedfi = weedfis.get(0);
            // The first image name is joined to the file service base with the "/600x600s/" path
            // segment.
            String url = fileService + "/600x600s/" + weedfi;
            Glide.with(this).load(url).fitCenter().into(iv_mainimageview);
        }

        if (info.getSpecInfos().size() > 0) {
            selectSizeIndex = 0;
            selectBean = info.getSpecInfos().get(selectSizeIndex);
            refreshTheView();
        }
    }

    /**
     * Called with the id of the created order; the order page is opened with it under "orderId".
     */
    @Override
    public void setNowToBuy(String orderId) {
        Intent intent = new Intent(CommonSelectActivity.this, CommonPostOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setAddToCart() {
        ToastUtil.showShortToast("加入购物车成功");
        startActivity(new Intent(CommonSelectActivity.this, CommonCartgoActivity.class));
    }
}
