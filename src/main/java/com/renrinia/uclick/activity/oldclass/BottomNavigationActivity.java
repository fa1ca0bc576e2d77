/*
 * Acts as the app's main screen. It links the bottom NavButtons to fragment swaps, checks the
 * location permissions at start and starts MapLocationUtil once they are granted, and fetches VIP
 * data whose callback, setBugCount, fills and slides in the pop-up card. Presenters report back
 * through the view callbacks implemented here, such as setGoodSpec, setAddToCart and setCutCard.
 * EventBus events trigger a specification lookup, an add-to-cart request and a return to the home
 * tab. A static reference makes each new instance finish the previous one; onDestroy clears that
 * reference and unregisters from EventBus.
 */
package com.renrinia.uclick.activity.oldclass;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.Justin.ProductDetailActivity;
import com.renrinia.uclick.activity.view.IGoodSpecView;
import com.renrinia.uclick.activity.view.IHomeView;
import com.renrinia.uclick.activity.view.IYoghourtCountView;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.customizeview.NavButton;
import com.renrinia.uclick.domain.AccountInfo;
import com.renrinia.uclick.domain.GotoCartgoEvent;
import com.renrinia.uclick.domain.MyInfoData;
import com.renrinia.uclick.domain.SpecInfosEvent;
import com.renrinia.uclick.domain.SpecificationEvent;
import com.renrinia.uclick.domain.SpecificationVo;
import com.renrinia.uclick.domain.myweibo.VipAndCardVO;
import com.renrinia.uclick.domain.myweibo.WeMessageWarnVo;
import com.renrinia.uclick.fragment.EXP.City2HomeFragment;
import com.renrinia.uclick.fragment.EXP.DialogSpecification;
import com.renrinia.uclick.fragment.EXP.MyFragment;
import com.renrinia.uclick.fragment.EXP.VipCardActivity;
import com.renrinia.uclick.fragment.oldclass.CartGoFragment;
import com.renrinia.uclick.fragment.oldclass.LiJuanFragment;
import com.renrinia.uclick.fragment.myweibo.MyWeiBoFragment;
import com.renrinia.uclick.presenter.CityHomePresenter;
import com.renrinia.uclick.presenter.Justin.DefaultShopPresenter;
import com.renrinia.uclick.presenter.realize.InfoPresenter;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.MapLocationUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.renrinia.uclick.util.UiUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the five bottom tabs, each swapping a fragment into layout_contexts. It also shows the VIP
 * pop-up card, handles QR scan results and receives EventBus events.
 */
public class BottomNavigationActivity extends UClickBaseActivity implements
        NavButton.OnNavClickListener, City2HomeFragment.FragmentInteraction,
        MyFragment.FragmentInteraction, CartGoFragment.FragmentInteraction,
        View.OnClickListener, IYoghourtCountView, IGoodSpecView, IHomeView {
    private NavButton mNav_home;
    private NavButton mNav_hreat;
    private NavButton mNav_my;
    private NavButton mNav_getTicket;
    private City2HomeFragment mHomeFragment;
    private String strFromWeb;//h5切换首页时用到的参数
    private LiJuanFragment mGetTicketFragment;
    private MyFragment mMyFragment;
    private MyWeiBoFragment mWeiBoFragment;
    private CityHomePresenter mCityHomePresenter;
    private CartGoFragment cartgoFragment;
    private InfoPresenter mInfoPresenter;
    /**
     * Set in setBugCount. onClick on pop_gd reads it, and pop_gd gets its listener only in
     * setBugCount, after this field is assigned.
     */
    private VipAndCardVO mVipAndCardVO;
    /**
     * Both views are looked up in setBugCount rather than in initView; showPopWindow and
     * dismissPopWindow animate them.
     */
    private RelativeLayout rl_home_snSelect;
    private CardView mPopCardView;
    /** The bottom bar on screen: a new one (after a login, an order...) finishes the one before. */
    private static BottomNavigationActivity sShown;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The previous instance is finished before the static reference is replaced, so only the
        // newest bottom bar is tracked.
        if (sShown != null) sShown.finish();
        sShown = this;
        // Registration makes the onEvent methods below receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.bottomnav_activity);
        initView();
        strFromWeb = getIntent().getDataString();

        mCityHomePresenter = new CityHomePresenter(this);
        mInfoPresenter = new InfoPresenter(this);

        // Asks for any location permissions that are missing; the answer arrives in
        // onRequestPermissionsResult with code 102.
        initApps();
    }

    private void initView() {
        mNav_home = (NavButton) findViewById(R.id.nav_home);
        mNav_hreat = (NavButton) findViewById(R.id.nav_hreat);
        mNav_my = (NavButton) findViewById(R.id.nav_my);
        mNav_getTicket = (NavButton) findViewById(R.id.nav_lingquan);

        ImageView mIvRight = (ImageView) findViewById(R.id.iv_close);
        mIvRight.setOnClickListener(this);

        mNav_home.setOnNavClickListener(this);
        mNav_hreat.setOnNavClickListener(this);
        mNav_my.setOnNavClickListener(this);
        mNav_getTicket.setOnNavClickListener(this);
        ((NavButton) findViewById(R.id.nav_weibo)).setOnNavClickListener(this);

        mNav_home.performClick();   // 模拟点击首页

        // Starts the VIP request whose answer arrives in setBugCount, which decides whether the
        // card is shown.
        initPopVipWindow();

    }

    private void initPopWindow() {
        DefaultShopPresenter presenter = new DefaultShopPresenter(this);
        presenter.requestBuyCount2();
    }

    private void initPopVipWindow() {
        DefaultShopPresenter presenter = new DefaultShopPresenter(this);
        presenter.requestBuyCount();
    }

    private void showPopWindow() {
        // The card starts one own-height above its place (Y factor -1.0) and slides down to its
        // place over 300 ms. The animation is attached to the card as the overlay is made visible.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        rl_home_snSelect.setVisibility(View.VISIBLE);
        mPopCardView.setAnimation(animation);
    }

    private void dismissPopWindow() {
        // Moves the card down by its height plus 200 px, so a 600 px card ends 800 px lower. The
        // overlay is hidden only when the animation ends, which keeps the slide visible.
        int y = mPopCardView.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(mPopCardView, "translationY",
                0, y + 200);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rl_home_snSelect.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    public void setFragmentView(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace plus addToBackStack(null) adds a back-stack entry on every tab click, including
        // a repeat click on the same tab. The cached fragment instances in the fields are reused.
        transaction.replace(R.id.layout_contexts, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("expAlex_requestCode", requestCode + "");
        switch (requestCode) {
            // Code 102 is the one initApps uses for the location set. Only grantResults[0], the
            // result for the first permission requested, decides whether location starts.
            case MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.d("expAlex", "Permission Granted");
                    MapLocationUtil.MapLocationUtil();
                } else {
                    ToastUtil.showLongToast("请打开定位权限,否则无法使用");
                }

                return;
            }
        }
    }

    /**
     * 102 is shared by initApps and onRequestPermissionsResult. 100 is used by maxCard when it
     * asks for the camera.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 102;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CAMERA_SCAN = 100;

    /**
     * When the camera permission is already granted, the scanner starts at once. Otherwise the
     * permission is requested with code 100 and the method returns without scanning.
     */
    private void maxCard() {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // 检查权限
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_ACCESS_CAMERA_SCAN);

            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS);
            return;
        } else {
            // 已经有权限
            startScan();
        }
    }

    // 启动二维码扫描
    private void startScan() {
        Intent intent = new Intent(this, ScanActivity.class);
        // Request code 1004 is matched in onActivityResult to read the scan result.
        startActivityForResult(intent, 1004);
    }

    @Override   // 底部导航条可点击事件监听, int viewId 是当前点击的控件ID
    public void click(int viewId) {
        switch (viewId) {
            case R.id.nav_home:
                if (mHomeFragment == null) { // 相互切换不会被销毁，有效避免重新加载界面信息（可能会造成界面闪烁，图片闪烁或重新下载等多种情况）
                    mHomeFragment = new City2HomeFragment();
                }
                // strFromWeb holds the launch intent's data string; when it is present, it is set
                // as the home fragment's arguments on each home click.
                if (strFromWeb != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("strFromWeb", strFromWeb);
                    mHomeFragment.setArguments(bundle);
                }
                setFragmentView(mHomeFragment);
                break;
            case R.id.nav_hreat:
                if (cartgoFragment == null) {
                    cartgoFragment = new CartGoFragment();
                }
                setFragmentView(cartgoFragment);
                // Opening the cart clears the red dot that setAddToCart shows.
                mNav_hreat.setRedGone();
                break;
            case R.id.nav_lingquan:
                if (mGetTicketFragment == null)
                    mGetTicketFragment = new LiJuanFragment();
                setFragmentView(mGetTicketFragment);

                break;
            case R.id.nav_weibo:
                if (mWeiBoFragment == null)
                    mWeiBoFragment = new MyWeiBoFragment();
                setFragmentView(mWeiBoFragment);
                break;
            case R.id.nav_my:
                if (mMyFragment == null)
                    mMyFragment = new MyFragment();
                setFragmentView(mMyFragment);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_gd:
                // IS_VIP comes from the latest setBugCount or from setCutCard. VIP users open the
                // product in openScreenDto; other users open the link in CustomWebViewActivity
                // with sayHello as the title.
                if (UClickConstant.IS_VIP) {
                    if (mVipAndCardVO.openScreenDto != null) {
                        Intent i = new Intent(BottomNavigationActivity.this, ProductDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("detailId", mVipAndCardVO.openScreenDto.goodsDetailId);
                        i.putExtras(bundle);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(BottomNavigationActivity.this, CustomWebViewActivity.class);
                    i.putExtra("pass_url", mVipAndCardVO.link);
                    i.putExtra("SHA_TITLE", mVipAndCardVO.sayHello);
                    startActivity(i);
                }
                break;
            case R.id.iv_close:
                dismissPopWindow();
                break;
            case R.id.title_iv_right:
                maxCard();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//表示按返回键
            // Back sends the whole task to the background instead of finishing or popping the
            // fragment back stack, so the activity and its fragments stay alive.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the code startScan uses. A null Intent, such as when the scanner is closed
        // without a result, is ignored.
        if (requestCode == 1004) {
            if (data == null) {
                return;
            }
            /**
             * 处理二维码扫描结果
             */
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String scanResult = bundle.getString(CodeUtils.RESULT_STRING);
                    //商品链接进入商品详情，否则按逗号分隔处理支付或会员卡
                    if (scanResult.contains("http://mobile.shop.example")) {
                        shopDetail(scanResult);
                        return;
                    }
                    // Splits the text on commas. For example, CLICKPAY,A1,9.90 sends orderId A1
                    // and payAmount 9.90 to ClickpayActivity, VIPCARD,X sends X to requestCutCard,
                    // and any other first part is ignored. Text with no comma gives a single
                    // element, so scanResults[0] always exists.
                    String[] scanResults = scanResult.split(",");
                    if (scanResults != null) {
                        String s = scanResults[0];
                        // The length checks keep the index reads in range: CLICKPAY needs three
                        // parts and VIPCARD needs two.
                        if (s.compareTo("CLICKPAY") == 0 && scanResults.length > 2) {
                            Intent i = new Intent(BottomNavigationActivity.this, ClickpayActivity.class);
                            Bundle bundlecode = new Bundle();
                            bundlecode.putString("orderId", scanResults[1]);
                            bundlecode.putString("payAmount", scanResults[2]);
                            i.putExtras(bundlecode);
                            startActivity(i);
                        } else {
                            if (s.compareTo("VIPCARD") == 0 && scanResults.length > 1) {
                                //兑换会员卡
                                mInfoPresenter.requestCutCard(scanResults[1]);
                            }
                        }
                    }
                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    ToastUtil.showSingtonToast("解析二维码失败");
                }
            }
        }
    }

    private void shopDetail(String result) {
        // Takes the text after the first '=' as the detail id, so a link ending in a=42 opens
        // detail 42. A second '=' cuts the id there, and a link with no '=' opens nothing.
        String[] ss = result.split("=");
        if (ss.length > 1) {
            String merchantId = ss[1];
            Intent i = new Intent(BottomNavigationActivity.this, ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detailId", merchantId);
            i.putExtras(bundle);
            startActivity(i);
        }
    }

    @Override
    public void process(String event) {
        // GOTO_FIRST selects the home tab and SCAN goes through the camera check; POP_WINDOW does
        // nothing here.
        if (event != null) {
            if (event.compareTo("GOTO_FIRST") == 0) {
                mNav_home.performClick();
            } else if (event.compareTo("POP_WINDOW") == 0) {
            } else if (event.compareTo("SCAN") == 0) {
                //判断和请求权限
                maxCard();
            }
        }
    }

    //EventBus事件回调的时候调
    public void onEvent(SpecificationEvent event) {
        // The progress shown here is hidden in setGoodSpec once the specification arrives, or
        // when its request fails.
        showProgress("");
        // The answer arrives in setGoodSpec together with the same detailId.
        mCityHomePresenter.queryGoodSpec(event.detailId);
    }

    @Override
    public void setBugCount(VipAndCardVO vipAndCardVO) {
        mVipAndCardVO = vipAndCardVO;
        // The VIP flag is stored globally before the card is built, so onClick on pop_gd uses this
        // latest value.
        UClickConstant.IS_VIP = vipAndCardVO.isvip;
        rl_home_snSelect = (RelativeLayout) findViewById(R.id.rl_home_snSelect);
        mPopCardView = (CardView) findViewById(R.id.card1);
        ImageView vip_image = (ImageView) findViewById(R.id.vip_image);
        ImageView NoVipImage = (ImageView) findViewById(R.id.NoVipImage);
        ImageView pop_gd = (ImageView) findViewById(R.id.pop_gd);
        TextView vipTvHello = (TextView) findViewById(R.id.vipTvHello);
        TextView vipTvContent = (TextView) findViewById(R.id.vipTvContent);
        TextView vipTvExceedDay = (TextView) findViewById(R.id.vipTvExceedDay);
        TextView vipCount = (TextView) findViewById(R.id.vipCount);

        if (vipAndCardVO.isvip) {
            if (vipAndCardVO.openScreenDto != null) {
                UiUtil.glideSetImage(this, vipAndCardVO.openScreenDto.image, vip_image);
                vipTvHello.setText(vipAndCardVO.sayHello);
                vipTvContent.setText(vipAndCardVO.openScreenDto.content);
                // Colors the day count. The prefix is two characters, the discount one, and the
                // next text four, so with a one-character discount such as 8 the day count starts
                // at index 7. The five-character suffix after it gives the end, length minus 5. A
                // two-character discount shifts the colored range by one.
                String sss = "您的" + vipAndCardVO.discount + "折卡还有" + vipAndCardVO.exceedDay + "天，用它！";
                vipTvExceedDay.setText(UiUtil.setTextColor(sss, Color.parseColor("#419FE3"), 7, sss.length() - 5));
            }
        } else {
            if (vipAndCardVO.openScreenDto != null) {
                UiUtil.glideSetImage(this, vipAndCardVO.openScreenDto.image, NoVipImage);
                vipCount.setText(vipAndCardVO.cutCardUserAmount);
            }
        }

        // The pop_gd listener is attached only here, once mVipAndCardVO is set.
        setOnClickListener(this, pop_gd);

        // Without openScreenDto the card is not slid in, for VIP and non-VIP users alike.
        if (vipAndCardVO.openScreenDto != null) {
            showPopWindow();
        }
    }

    @Override
    public void setBugCount2(MyInfoData myInfoData) {

        showPopWindow();

    }

    @Override
    public void setGoodSpec(SpecificationVo specificationVO, String detailId) {
        // Hides the progress shown in onEvent(SpecificationEvent) before the specification dialog
        // opens.
        hideProgress();
        DialogSpecification dialogSpecification = new DialogSpecification(this);
        dialogSpecification.setData(specificationVO, detailId);
        dialogSpecification.show();
    }

    //EventBus事件回调的时候调,底购物车
    public void onEvent(SpecInfosEvent event) {
        // Progress for the add-to-cart request, which carries GIVE_MYSELF, the current merchant
        // and the event's detail, spec, sequence and price values.
        showProgress("");
        mCityHomePresenter.requestForAddToCart("GIVE_MYSELF", UClickApplication.getCurrentMerchant(),
                event.detailId, event.specId, event.sequence, event.price);
    }

    @Override
    public void setSocialMessage(WeMessageWarnVo weMessageWarnVo) {

    }

    @Override
    public void setAddToCart() {
        ToastUtil.showSingtonToast("添加购物车成功");
        // The red dot stays until the cart tab is opened in click.
        mNav_hreat.setRedVisible();
    }

    @Override
    public void setCutCard() {
        ToastUtil.showSingtonToast("会员兑换成功~");
        // Marks the user as VIP locally at once, without waiting for a new setBugCount.
        UClickConstant.IS_VIP = true;
        startActivity(new Intent(this, VipCardActivity.class));
    }

    //EventBus事件回调的时候调
    public void onEvent(GotoCartgoEvent event) {
        // This event selects the home tab through the same click path as the home button.
        mNav_home.performClick();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points here, because a newer instance may
        // already have replaced it in onCreate.
        if (sShown == this) sShown = null;
        EventBus.getDefault().unregister(this);
    }

    private void initApps() {
        //android6.0权限校验
        // 地图，定位
        String[] perms = {
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE"
        };
        List<String> mPermissionsToRequest = new ArrayList<String>();
        // Collects only the permissions that are not yet granted. If just the two location
        // permissions are missing, those two are requested with code 102 and location waits for
        // the result; if none are missing, location starts at once.
        for (String perm : perms) {
            int check = ContextCompat.checkSelfPermission(this, perm); // 分别检查4种权限
            if (check != PackageManager.PERMISSION_GRANTED) {
                mPermissionsToRequest.add(perm);
            }
        }
        // The array is sized to the list so toArray fills it rather than allocating another one.
        String[] strings = new String[mPermissionsToRequest.size()];
        if (!mPermissionsToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(this, mPermissionsToRequest.toArray(strings), MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
        } else {
            MapLocationUtil.MapLocationUtil();
        }
    }

    @Override
    public void setAccountInfo(AccountInfo accountInfo) {

    }
}
