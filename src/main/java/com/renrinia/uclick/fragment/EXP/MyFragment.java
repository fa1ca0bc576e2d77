/*
 * Shows the personal-center tab: a ListView whose header holds the avatar, name and VIP
 * redeem-code card, followed by menu rows that open other activities. In onCreate an InfoPresenter
 * is built with this fragment as its view. onCreateView then asks it for account info, which comes
 * back through setAccountInfo; that call triggers the social-message request answered by
 * setSocialMessage. The adapter reads the shared accountInfo field to decide whether it shows 9 or
 * 10 rows. EventBus registration in onCreate pairs with unregister in onDestroy, and the host must
 * implement FragmentInteraction or onAttach throws.
 */
package com.renrinia.uclick.fragment.EXP;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.EXP.ExpOrderActivity;
import com.renrinia.uclick.activity.Infomation.PersonInfoActivity;
import com.renrinia.uclick.activity.Justin.WishActivity;
import com.renrinia.uclick.activity.customtab.MyAddressActivity;
import com.renrinia.uclick.activity.customtab.MyOrderActivity;
import com.renrinia.uclick.activity.customtab.StatisticActivity;
import com.renrinia.uclick.activity.myweibo.WbMessageActivity;
import com.renrinia.uclick.activity.oldclass.ApplyRequestActivity;
import com.renrinia.uclick.activity.oldclass.FriendActivity;
import com.renrinia.uclick.activity.oldclass.GetHelpActivity;
import com.renrinia.uclick.activity.oldclass.REFRESH_EVENT;
import com.renrinia.uclick.activity.oldclass.RechargeActivity;
import com.renrinia.uclick.activity.oldclass.SettingActivity;
import com.renrinia.uclick.activity.view.IHomeView;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.domain.AccountInfo;
import com.renrinia.uclick.domain.myweibo.WeMessageWarnVo;
import com.renrinia.uclick.presenter.realize.InfoPresenter;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.renrinia.uclick.util.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * （第四页）个人中心
 */
public class MyFragment extends UClickBaseFrament implements IHomeView, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Null until the presenter delivers data or PersonInfoActivity returns an edited copy; the
     * adapter and the share row both check it.
     */
    private AccountInfo accountInfo;
    private CircleImageView iv_my_head;
    private ListView mLv_my;
    private TextView tv_my_name;
    private TextView tv_my_click;
    private InfoPresenter infoPresenter;
    private MyFragmentAdapter mAdapter;
    private TextView title_iv_left;
    private RelativeLayout mRl_head;
    private CardView mRl_convert;
    private EditText mEt_convert;
    private TextView title_text_center;
    private ImageView mTitleMessage;
    /**
     * Latest social-message status, forwarded to WbMessageActivity when the title's right button
     * is tapped.
     */
    private WeMessageWarnVo mWarnVo;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 创建
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive REFRESH_EVENT posts, including the one
        // setCutCard sends; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Created here, before onCreateView, because onCreateView calls requsetInfo on it right
        // away.
        infoPresenter = new InfoPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //初始化布局
        View view = inflater.inflate(R.layout.fragment_my, null);
        // The header is a separate layout; once added to the list it occupies list position 0.
        View headView = View.inflate(getContext(), R.layout.item_my_title, null);
        mLv_my = ((ListView) view.findViewById(R.id.lv_my));
        //将适配器对象进行复用
        mAdapter = new MyFragmentAdapter();
        mLv_my.setAdapter(mAdapter);
        initeHead(headView);
        // Because of this header, onItemClick positions run one ahead of getView positions: the
        // row drawn at adapter position 0 arrives as click position 1.
        mLv_my.addHeaderView(headView);
        mLv_my.setOnItemClickListener(this);
        //隐藏左侧的标题，右侧是消息中心
        title_iv_left = (TextView) view.findViewById(R.id.title_iv_left);
        TextView title_iv_right = (TextView) view.findViewById(R.id.title_iv_right);
        title_iv_left.setVisibility(View.GONE);
        title_iv_right.setBackgroundResource(R.drawable.nwdxx);
        title_iv_right.setVisibility(View.VISIBLE);
        //设置中间标题
        title_text_center = (TextView) view.findViewById(R.id.title_text_center);
        mTitleMessage = (ImageView) view.findViewById(R.id.title_message);
        title_text_center.setText("我");
        //网络请求申请请求加载信息
        infoPresenter.requsetInfo();
        //设置点击事件
        setOnClickListener(this, title_iv_right);
        return view;
    }

    /**
     * 列表中条目的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and has no case, so a tap on it does nothing here. Case 10 is
        // reachable only when getCount returns 10, i.e. accountInfo is loaded and isVip is not
        // "false".
        switch (position) {
            case 1:
                startActivity(new Intent(getContext(), MyOrderActivity.class));
                break;
            case 2:
                startActivity(new Intent(getContext(), ExpOrderActivity.class));
                break;
            case 3:
                startActivity(new Intent(getContext(), RechargeActivity.class));
                break;
            case 4:
                // Until account info has loaded, a tap on the share row is silently ignored.
                if (accountInfo != null) {
                    Intent intentFriend = new Intent(getContext(), FriendActivity.class);
                    intentFriend.putExtra("SHA_TITLE", "分享有礼");
                    startActivity(intentFriend);
                }
                break;
            case 5:
                Intent intentMyAddress = new Intent(getContext(), MyAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isNeedChoose",false);
                intentMyAddress.putExtras(bundle);
                startActivity(intentMyAddress);
                break;
            case 6:
                // Request code 9999 is matched in onActivityResult, where an OK result asks the
                // host to switch to its first page.
                startActivityForResult(new Intent(getContext(), WishActivity.class), 9999);
                break;
            case 7:
                startActivity(new Intent(getContext(), ApplyRequestActivity.class));
                break;

            case 8:
                startActivity(new Intent(getContext(), GetHelpActivity.class));
                break;
            case 9:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case 10:
                startActivity(new Intent(getContext(), StatisticActivity.class));
                break;
        }

    }




    /**
     * 初始化头部布局
     */
    private void initeHead(View headView) {
        //设置文本中的个人信息
        tv_my_name = (TextView) headView.findViewById(R.id.tv_my_name);
        tv_my_click = (TextView) headView.findViewById(R.id.tv_my_click);
        iv_my_head = (CircleImageView) headView.findViewById(R.id.tv_my_srchead);
        mRl_head = (RelativeLayout) headView.findViewById(R.id.Rl_head);
        RelativeLayout Rl_vip= (RelativeLayout) headView.findViewById(R.id.Rl_vip);
        mRl_convert = (CardView) headView.findViewById(R.id.Rl_convert);
        mEt_convert = (EditText) headView.findViewById(R.id.Et_convert);
        TextView tv_convert= (TextView) headView.findViewById(R.id.vip_convert);
        // The redeem card is hidden when the global VIP flag is already set at the moment the
        // header is built; setCutCard hides it later if redemption succeeds.
        if(UClickConstant.IS_VIP){
            mRl_convert.setVisibility(View.GONE);
        }
        //设置按钮
        setOnClickListener(this, mRl_head,Rl_vip,tv_convert);
    }

    /**
     * 接受返回的值,以及根据值的大小确定的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1000 is the request code used by setHead for PersonInfoActivity.
            case 1000:
                //修改个人信息之后接受数据 保存并设置到界面中
                if (resultCode == getActivity().RESULT_OK) {
                    // The edited account object under "DATA" replaces the field and is redrawn.
                    // Going through setAccountInfo also refreshes the nickname preference, the
                    // global user id and the social-message request.
                    AccountInfo accountInfoChanged = (AccountInfo) data.getSerializableExtra("DATA");
                    this.accountInfo = accountInfoChanged;
                    setAccountInfo(accountInfoChanged);
                }
                break;
            case 9999:
                if (resultCode == getActivity().RESULT_OK) {
                    LogUtil.d("TAG", "收到返回值了");
                    // listterner was set in onAttach from the host context.
                    listterner.process("GOTO_FIRST"); //跳转到第一个界面
                }
                break;
        }

    }

    /**
     * 具体的点击回调
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Rl_head:
                setHead();
                break;
            case R.id.Rl_vip:
                startVip();
                break;
            case R.id.title_iv_right:
                Intent intent = new Intent(getActivity(), WbMessageActivity.class);
                intent.putExtra("BloggerMessageActivity_Red", mWarnVo);
                startActivity(intent);
                // Opening the message center hides the unread dot; setSocialMessage can show it
                // again on the next status update.
                mTitleMessage.setVisibility(View.GONE);
                break;
            case R.id.vip_convert:
                convertVip();
                break;
        }
    }

    private void convertVip() {
        // An empty code is rejected with a toast and no request. Otherwise the presenter reports
        // success through setCutCard.
        String content=mEt_convert.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtil.showSingtonToast("兑换码不能为空");
            return;
        }
        infoPresenter.requestCutCard(content);

    }

    /**
     * 开通会员
     */
    private void startVip() {
        startActivity(new Intent(getActivity(),VipCardActivity.class));
    }

    /**
     * 个人中心的点击事件的处理
     *
     */
    private void setHead() {

        // Passes the current accountInfo, which may still be null if loading hasn't finished, and
        // waits for the edited result under request code 1000.
        Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", accountInfo);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void setAccountInfo(AccountInfo accountInfo) {
        // Besides filling the header, stores the nickname in preferences and the user id in a
        // global, then requests social messages for that id; setSocialMessage receives the answer.
        SharedPreferenUtil.putString("NICKNAME", accountInfo.myName);
        UClickConstant.SHEQU_USERID=accountInfo.userId;
        infoPresenter.requestSocialMessage(accountInfo.userId);
        //显示用户名
        tv_my_name.setText(accountInfo.myName);
        String fileSerVer = accountInfo.fileServer;
        String path = accountInfo.fileName;
        //显示头像
        if (path != null) {
            if (iv_my_head!= null){
                // The thumbnail URL is server, size segment and file name joined by slashes:
                // fileServer "S" with fileName "a.jpg" gives "S/200x200s/a.jpg".
                String headurl=(fileSerVer+"/" + "200x200s" + "/" + path);
                LogUtil.d("jacky_head",headurl);
                // Glide shows the default head drawable until the image loads, and dontAnimate
                // skips the fade-in.
                Glide.with(this).load(headurl).dontAnimate().placeholder(R.drawable.home_user_head).into(iv_my_head);
            }
        }
        //显示修改信息
        tv_my_click.setText("点击查看我的主页>");
        // The field must be set before notifyDataSetChanged so that getCount and the wallet and
        // share rows read the new data.
        this.accountInfo = accountInfo;
        mAdapter.notifyDataSetChanged();

    }


    @Override
    public void setSocialMessage(WeMessageWarnVo warnVo) {
        mWarnVo = warnVo;
        // Any entry with status "1" shows the unread dot. This method only ever makes it visible,
        // never hides it.
        List<WeMessageWarnVo.MessageStausBean> messageStaus = warnVo.messageStaus;
        for (WeMessageWarnVo.MessageStausBean item : messageStaus) {
            if ("1".equals(item.status)) {//status =1有消息
                mTitleMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setCutCard() {
        ToastUtil.showSingtonToast("会员兑换成功~");
        // Marks the user as VIP globally and hides the redeem card.
        UClickConstant.IS_VIP = true;
        mRl_convert.setVisibility(View.GONE);
        // This fragment is itself registered, so the event also reaches its onEventMainThread,
        // which reloads account info. Other subscribers to "REF_FORTH" are notified as well.
        EventBus.getDefault().post(new REFRESH_EVENT("REF_FORTH"));
        startActivity(new Intent(getActivity(),VipCardActivity.class));
    }

    //MyFragment的监听
    public interface FragmentInteraction {
        /**
         * The host activity implements this. MyFragment only sends "GOTO_FIRST", after
         * WishActivity returns OK.
         */
        void process(String message);
    }

    private FragmentInteraction listterner;

    //需要一个监听成为Activity中另一个FramentView
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attach fail with
        // IllegalArgumentException rather than failing later in onActivityResult.
        if (getContext() instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread, so views may
     * be touched here. Only the "REF_FORTH" message triggers a reload.
     */
    public void onEventMainThread(REFRESH_EVENT event) {
        if (event.eventMsg.compareTo("REF_FORTH") == 0) {
            infoPresenter.requsetInfo();
            LogUtil.d("刷新第一页");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Inner (non-static) class, so it reads the fragment's accountInfo directly instead of holding
     * its own data.
     */
    public class MyFragmentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // With no account, or isVip equal to "false", 9 rows are shown. Any other isVip value
            // adds a tenth row, the area-manager statistics entry at adapter position 9.
            if (accountInfo !=null){
                if (accountInfo.isVip.equals("false")){
                    return 9;
                }
                return 10;
            }
            return 9;
        }

        @Override
        public Object getItem(int position) {
            // No item objects or ids are used, because onItemClick decides purely by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused. Each case resets the title and icon, and most also clear
            // the state text.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_my, null);
            }

            TextView tv_my_title = (TextView) convertView.findViewById(R.id.tv_my_title);
            ImageView tv_my_src = (ImageView) convertView.findViewById(R.id.tv_my_src);
            TextView tv_my_state = (TextView) convertView.findViewById(R.id.tv_my_state);
            // These are adapter positions, one less than the matching onItemClick case because of
            // the header.
            switch (position) {
                case 0:
                    tv_my_title.setText("我的订单");
                    tv_my_state.setText("");
                    tv_my_src.setBackgroundResource(R.drawable.nwddd);
                    break;
                case 1:
                    tv_my_title.setText("我的体验订单");
                    tv_my_state.setText("");
                    tv_my_src.setBackgroundResource(R.drawable.nwdtydd);
                    break;
                case 2:
                    tv_my_title.setText("我的钱包");
                    if (accountInfo !=null){
                        tv_my_state.setTextColor(Color.parseColor("#000000"));
                        // The wallet and share rows fill the state text from account fields only
                        // once accountInfo is loaded.
                        tv_my_state.setText(accountInfo.activeContent);
                    }
                    tv_my_src.setBackgroundResource(R.drawable.nwdqb);
                    break;
                case 3:
                    tv_my_title.setText("分享有礼");
                    if (accountInfo !=null){
                        tv_my_state.setTextColor(Color.parseColor("#92cbe6"));
                        tv_my_state.setText(accountInfo.inviteGift);
                    }
                    tv_my_src.setBackgroundResource(R.drawable.nfxyl);
                    break;
                case 4:
                    tv_my_title.setText("我的地址");
                    tv_my_state.setText("");
                    tv_my_src.setBackgroundResource(R.drawable.nwddz);
                    break;
                case 5:
                    tv_my_title.setText("心愿");
                    tv_my_state.setText("");
                    tv_my_src.setBackgroundResource(R.drawable.nxy);
                    break;
                case 6:
                    tv_my_title.setText("体验申请查询");
                    tv_my_state.setText("");
                    tv_my_src.setBackgroundResource(R.drawable.ntyddcx);
                    break;
                case 7:
                    tv_my_title.setText("获取帮助");
                    tv_my_state.setText("");
                    tv_my_src.setBackgroundResource(R.drawable.nhqbz);
                    break;
                case 8:
                    tv_my_title.setText("设置");
                    tv_my_state.setText("");
                    tv_my_src.setBackgroundResource(R.drawable.nsz);
                    break;
                case 9:
                    tv_my_title.setText("区域经理今日实时数据");
                    tv_my_state.setText("");
                    tv_my_src.setBackgroundResource(R.drawable.nsz);
                    break;
                default:
                    break;
            }

            return convertView;
        }
    }


}
