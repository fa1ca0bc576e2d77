/*
 * Order-success screen. It requests SNOrderSusInfo for the orderId in the intent extras and lays
 * out the screen from it in setInfo. setInfo shows the gift-wallet progress of buyCount out of
 * sendGiftAmount and the order number. For self-pickup orders it also shows either a QR code of
 * the order id or an order keyword. Buttons either lead back or open the send-to-friend and
 * code-detail screens with the same orderId. displayInfo stays null until setInfo has run.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.view.ISNOrderSusView;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.customizeview.RoundProgressBar;
import com.renrinia.uclick.domain.SNOrderSusInfo;
import com.renrinia.uclick.presenter.realize.SNOrderSusPresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class CommonOrderSusActivity extends UClickBaseActivity implements ISNOrderSusView,View.OnClickListener {

    private TextView title_iv_left;
    private TextView title_text_center;
    private TextView tv_send_notice;
    private Button btn_order_share;
    private Button btn_order_send;
    private Button btn_order_longsend;
    private TextView tv_order_self_id;
    private ImageView iv_sendself_code;
    private ImageView mSus_diss;
    private ImageView mSus_image;
    private RelativeLayout mRl_diss;
    private RelativeLayout Rl_wallet_count;  //钱包

    private TextView tv_wallet_sncount;		//看进度
    private TextView tv_wallet_needtime;		//你需要/天
    private RoundProgressBar rp_wallet_count;		//进度条



    private TextView tv_order_prase;
    private String inviteUrl;

    private SNOrderSusInfo displayInfo;
    private SNOrderSusPresenter presenter;
    private String orderId;

    private String sendFriendUrl;

    private String redBagUrl;
    private String redBagTitle;
    private String redBagText;
    private String redBagSign;

    private String shareTitle;
    private String shareText;
    private String shareUrl;
    /**
     * True when the screen was opened with the boolean extra "orderInfo"; the back button then
     * only finishes instead of going to the main screen.
     */
    private Boolean isFromOrder=false;
    private TextView tv_send_keyword;
    private TextView tv_send_keyword_temp;
    Boolean isForSelf = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_ordersus);

        initView();
        title_text_center.setText("订单成功");

        Bundle bundle=getIntent().getExtras();
        orderId=bundle.getString("orderId");

        isFromOrder=bundle.getBoolean("orderInfo",false);

        // Registers the back, share, send, long-send, QR-code, dismiss and share-image views for
        // clicks.
        setOnClickListener(this,title_iv_left,btn_order_share,btn_order_send,btn_order_longsend,iv_sendself_code,mSus_diss,mSus_image);

        presenter=new SNOrderSusPresenter(this);
        presenter.requestInfo(orderId);
    }

    private void initView() {
        title_iv_left=(TextView)findViewById(R.id.title_iv_left);
        title_text_center=(TextView)findViewById(R.id.title_text_center);
        tv_order_self_id=(TextView)findViewById(R.id.tv_order_self_id);
        iv_sendself_code=(ImageView)findViewById(R.id.iv_sendself_code);
        tv_order_prase=(TextView)findViewById(R.id.tv_order_prase);
        tv_send_notice=(TextView)findViewById(R.id.tv_send_notice);
        mSus_diss=(ImageView) findViewById(R.id.sus_diss);
        mSus_image=(ImageView) findViewById(R.id.sus_image);
        mRl_diss=(RelativeLayout)findViewById(R.id.rl_diss);
        Rl_wallet_count=(RelativeLayout)findViewById(R.id.Rl_wallet_count);
        tv_wallet_sncount=(TextView)findViewById(R.id.tv_wallet_sncount);
        tv_wallet_needtime=(TextView)findViewById(R.id.tv_wallet_needtime);
        rp_wallet_count=(RoundProgressBar) findViewById(R.id.rp_wallet_count);
        //邀请好友代码区域

        btn_order_share=(Button)findViewById(R.id.btn_order_share);//邀请有好礼
        btn_order_send=(Button)findViewById(R.id.btn_order_send);//赠送
        btn_order_longsend=(Button)findViewById(R.id.btn_order_longsend);


        tv_send_keyword=(TextView) findViewById(R.id.tv_send_keyword);
        tv_send_keyword_temp=(TextView) findViewById(R.id.tv_send_keyword_temp);

        // The dismiss overlay and the share image start out hidden.
        mRl_diss.setVisibility(View.GONE);

        mSus_image.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_iv_left:
                // If the screen was not opened with the "orderInfo" flag, the back button starts
                // BottomNavigationActivity. FLAG_ACTIVITY_CLEAR_TOP closes the activities above it
                // when it is already in the task.
                if (isFromOrder){
                    finish();
                }else {
                    Intent i = new Intent(this,BottomNavigationActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    //要给下一个Activity的传递的key/value信息
                    Bundle bundle = new Bundle();
                    bundle.putString("key", "value");
                    i.putExtras(bundle);
                    startActivity(i);
                }

                break;

            case R.id.btn_order_send:
                Bundle bundle=new Bundle();
                bundle.putString("orderId",orderId);
                // Sends displayInfo under the same key name, "orderInfo", but as a Serializable.
                // The value is null if this is tapped before setInfo has run.
                bundle.putSerializable("orderInfo",displayInfo);

                Intent intent=new Intent(this,CommonSendFriendActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.iv_sendfriend_code:
                Intent intentfriend=new Intent(this,CodeDetailActivity.class);
                intentfriend.putExtra("orderId",orderId);
                startActivity(intentfriend);
                break;

            // The QR code opens CodeDetailActivity and passes only the order id.
            case R.id.iv_sendself_code:
                Intent intentself=new Intent(this,CodeDetailActivity.class);
                intentself.putExtra("orderId",orderId);
                startActivity(intentself);

                break;

            case R.id.sus_diss:
                mRl_diss.setVisibility(View.GONE);
                break;

        }
    }


    public void setInfo(boolean sucess, SNOrderSusInfo info){
        displayInfo =info;
        // customerType must not be null, because compareTo is called on it below.
        String customerType=info.customerType;

        String buyCount=info.buyCount;
        String sendGiftAmount=info.sendGiftAmount;


        //对蓝色钱包进行动态显示
        tv_wallet_sncount.setText(buyCount + "/" + sendGiftAmount);
        tv_wallet_needtime.setText("每原价购买"+sendGiftAmount+"杯酸奶");

        // buyCount and sendGiftAmount must be integer strings, otherwise parseInt throws; a zero
        // sendGiftAmount gives 0. Integer division gives a whole percent; for example, 3 of 10
        // gives 30.
        int j = Integer.parseInt(buyCount);
        int k = Integer.parseInt(sendGiftAmount);
        int f = k == 0 ? 0 : j * 100 / k;
        rp_wallet_count.setProgress(f, "");


        sendFriendUrl=displayInfo.sendFriendUrl;   //赠予信息

        redBagUrl=displayInfo.redBagUrl;//红包
        redBagSign=displayInfo.redBagSign;
        redBagText=displayInfo.redBagText;
        redBagTitle=displayInfo.redBagTitle;

        // Any type other than GIVE_EXPRESS and GIVE_FLASHSEND takes the self-pickup layout.
        if(customerType.compareTo("GIVE_EXPRESS")!=0 && customerType.compareTo("GIVE_FLASHSEND")!=0){
            isForSelf = true;
            btn_order_longsend.setVisibility(View.INVISIBLE);
            tv_send_notice.setVisibility(View.INVISIBLE);
            //更新自取的界面
            tv_order_self_id.setText("订单编号: "+info.orderNumber);
           // The QR code encodes orderId at 100x100 with the app logo in the middle.
           Bitmap mBitmap = CodeUtils.createImage(orderId, 100, 100,
                   BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo_new));

            iv_sendself_code.setImageBitmap(mBitmap);


            // A non-empty redBagSign changes the button text to the red-packet wording. redBagSign
            // must not be null.
            if(redBagSign.length()>0){
                btn_order_share.setText("开始发红包吧");
                btn_order_longsend.setText("开始发红包吧");
            }else {
                btn_order_share.setText("邀请有好礼");
                btn_order_longsend.setText("邀请有好礼");
            }

            // With no send-to-friend URL, only the long-send button stays visible; share and send
            // are hidden.
            if(sendFriendUrl.length()==0){
                btn_order_longsend.setVisibility(View.VISIBLE);
                btn_order_share.setVisibility(View.INVISIBLE);
                btn_order_send.setVisibility(View.INVISIBLE);
            }

            // An order keyword replaces the QR code. With no keyword, the QR code shows and the
            // keyword labels hide.
            if(info.orderWord!=null&&info.orderWord.length()>0){
                iv_sendself_code.setVisibility(View.INVISIBLE);
                tv_send_keyword.setText(info.orderWord);
                tv_send_keyword_temp.setVisibility(View.VISIBLE);
                tv_send_keyword.setVisibility(View.VISIBLE);
            }else {
                iv_sendself_code.setVisibility(View.VISIBLE);
                tv_send_keyword.setVisibility(View.INVISIBLE);
                tv_send_keyword_temp.setVisibility(View.INVISIBLE);
            }
        }else{
            //更新邀请，赠送的界面
                isForSelf = true;
                btn_order_share.setVisibility(View.INVISIBLE);
                btn_order_send.setVisibility(View.INVISIBLE);

                iv_sendself_code.setVisibility(View.INVISIBLE);

                tv_send_keyword_temp.setVisibility(View.INVISIBLE);
                tv_send_keyword.setVisibility(View.INVISIBLE);

                tv_order_self_id.setText("订单编号: "+info.orderNumber);

            }

        // The share image URL is fileServer, then "/800x800s/", then shareWeedfis; Glide shows a
        // waiting drawable until it loads.
        String path = info.fileServer+"/800x800s/" + info.shareWeedfis;
        Glide.with(CommonOrderSusActivity.this)
                .load(path)
                .placeholder(R.drawable.waiting)
                .centerCrop()
                .into(mSus_image);

        // VIP users never see the wallet block. For other users it is shown only when buyCount is
        // not "0"; when it is "0", the visibility from the layout stays.
        if(UClickConstant.IS_VIP){
          Rl_wallet_count.setVisibility(View.GONE);
        }else {
            if(!info.buyCount.equals("0")) {
              Rl_wallet_count.setVisibility(View.VISIBLE);
            }
        }

        // These lines run after both branches, so the long-send and share buttons end up invisible
        // whatever the branches set.
        btn_order_longsend.setVisibility(View.INVISIBLE);
        btn_order_share.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setSendFriendInfo(boolean sucess) {

    }

    @Override
    public void setGetRedbagInfo(boolean sucess) {
        // The toast shows whatever the value of sucess.
        ToastUtil.showLongToast("成功获取一张礼券!");
    }


}
