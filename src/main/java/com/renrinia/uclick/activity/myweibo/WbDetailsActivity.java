/*
 * Shows the detail screen for one microblog post. onCreate reads the post id from the intent and
 * asks MyWeiBoHomePresenter for the details. setData later fills the header media, counters, topic
 * labels, avatar, comment list and recommended-post grid from the returned WbDetailsVo. Taps go
 * through one onClick switch that opens the comment, blogger or topic screens, toggles follow and
 * like on the stored WbDetailsVo, or opens the share/delete dialog, whose delete ends in
 * deleteResult. One bottom input bar serves both commenting on the post and replying to a comment:
 * editType records which, and comment rows reach the activity as EventBus events handled in
 * onEvent.
 */
package com.renrinia.uclick.activity.myweibo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.myweibo.IDeleteWbView;
import com.renrinia.uclick.activity.view.myweibo.IFollowView;
import com.renrinia.uclick.activity.view.myweibo.IWbDetailsView;
import com.renrinia.uclick.adapter.myweibo.TopImagePagerAdapter;
import com.renrinia.uclick.adapter.myweibo.WbDetailPlAdapter;
import com.renrinia.uclick.adapter.myweibo.WbDetailTjAdapter;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.customizeview.CircleImageView;
import com.renrinia.uclick.dialog.WbShaAndDeleteDialog;
import com.renrinia.uclick.domain.myweibo.WbCommentEvent;
import com.renrinia.uclick.domain.myweibo.WbCommentListVo;
import com.renrinia.uclick.domain.myweibo.WbDetailsVo;
import com.renrinia.uclick.domain.myweibo.WbShaOrDeleteVO;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.renrinia.uclick.presenter.myweibo.WeMessagePresenter;
import com.renrinia.uclick.util.ToastUtil;
import com.renrinia.uclick.util.UiUtil;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：微博详情
 */
public class WbDetailsActivity extends UClickBaseActivity implements IWbDetailsView, View.OnClickListener, IDeleteWbView, IFollowView {
    private RecyclerView mPlContext;
    private RecyclerView mRc_tj;
    private LinearLayout mLabel_ll;
    private ImageView mBack;
    private ImageView mSha;
    private CircleImageView mHead;
    private TextView mName;
    private TextView mGuanzhu;
    private TextView mGz_count;
    private TextView mTime;
    private TextView mLook_alls;
    private TextView mSend_pl;
    private TextView mXh_count;
    private TextView mBPl_count;
    private TextView content;
    private TextView mLook_all;

    private LinearLayout mEditTextBodyLl;
    private TextView mSendIv;
    private EditText mCircleEt;
    private JzvdStd mVideo;
    private WbDetailsVo mWbDetailsVo;
    private ViewPager pagerTop;
    /**
     * One inflated page view per image, rebuilt on each setTopPager call and handed to the pager
     * adapter together with the image list.
     */
    private ArrayList<View> aList;
    private MyWeiBoHomePresenter mMyWeiBoHomePresenter;
    private WbDetailPlAdapter mWbDetailPlAdapter;//评论列表
    private WbCommentEvent mWbCommentEvent;
    private RelativeLayout Rl_Pl;
    private RelativeLayout Rl_Dz;
    private RelativeLayout mFather_rl;
    /**
     * Header height in pixels from setTopHigh; setTopPager passes it to TopImagePagerAdapter, so
     * setTopHigh has to run before the pager is built.
     */
    private int mViewPageh;
    /**
     * Chooses what the send button does: 0 sends nothing, replyWbType comments on the post, and
     * replyComment replies to the comment held in mWbCommentEvent.
     */
    private int editType = 0;
    private int replyWbType = 1;
    private int replyComment = 2;
    private String mWbId;
    /**
     * Two instances of one presenter class: the casts in onCreate pick the constructor overload,
     * because this activity implements both IDeleteWbView and IFollowView, so each instance is
     * built for one callback interface.
     */
    private WeMessagePresenter mWmp;
    private WeMessagePresenter mFollowPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb_details);
        // Matched by the unregister in onDestroy; while the activity is registered, onEvent
        // receives WbCommentEvent posts.
        EventBus.getDefault().register(this);
        mMyWeiBoHomePresenter = new MyWeiBoHomePresenter(this);
        // The post id read here is reused for every request and passed to the comment screen and
        // the delete call.
        mWbId = getIntent().getStringExtra("WbDetailsActivity");
        mMyWeiBoHomePresenter.requestWbDetail(mWbId);
        mWmp = new WeMessagePresenter((IDeleteWbView) this);
        mFollowPresenter = new WeMessagePresenter((IFollowView) this);
        initView();
    }

    private void initView() {
        mLabel_ll = (LinearLayout) findViewById(R.id.label_LL);

        mBack = (ImageView) findViewById(R.id.back_);
        mBack.setOnClickListener(this);
        mSha = (ImageView) findViewById(R.id.sha);
        mFather_rl = (RelativeLayout) findViewById(R.id.father_rl);
        mHead = (CircleImageView) findViewById(R.id.head);
        mName = (TextView) findViewById(R.id.name);
        mGuanzhu = (TextView) findViewById(R.id.guanzhu);
        mGz_count = (TextView) findViewById(R.id.gz_count);
        mTime = (TextView) findViewById(R.id.time);
        mLook_all = (TextView) findViewById(R.id.look_all);
        mLook_alls = (TextView) findViewById(R.id.look_alls);
        mSend_pl = (TextView) findViewById(R.id.send_pl);
        mPlContext = (RecyclerView) findViewById(R.id.plContext);
        mRc_tj = (RecyclerView) findViewById(R.id.Rc_tj);
        mXh_count = (TextView) findViewById(R.id.xh_count);
        mBPl_count = (TextView) findViewById(R.id.bPl_count);
        content = (TextView) findViewById(R.id.context);
        mVideo = (JzvdStd) findViewById(R.id.videoplayer);
        pagerTop = (ViewPager) findViewById(R.id.view_pager_top);
        mEditTextBodyLl = (LinearLayout) findViewById(R.id.editTextBodyLl);
        mCircleEt = (EditText) findViewById(R.id.circleEt);
        mSendIv = (TextView) findViewById(R.id.sendIv);
        Rl_Pl = (RelativeLayout) findViewById(R.id.Rl_Pl);
        Rl_Dz = (RelativeLayout) findViewById(R.id.Rl_Dz);

        mPlContext.setLayoutManager(new LinearLayoutManager(this));
        mRc_tj.setLayoutManager(new GridLayoutManager(this, 2));

        // Installs the touch and layout listeners that hide the input bar, so it needs mFather_rl,
        // mEditTextBodyLl and mCircleEt to be found first.
        setKeyboard();

        setOnClickListener(this, mSend_pl, mSendIv, Rl_Pl, Rl_Dz, mLook_all, mLook_alls, mGuanzhu, mSha, mHead);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_pl://评论
                // Opening the bar from this button always switches to post-comment mode, replacing
                // any reply mode left by an earlier comment event.
                editType = replyWbType;
                editTextShowOrGone(View.VISIBLE);//键盘显示
                break;
            case R.id.sendIv://发送评论
                getSendText();
                break;
            case R.id.Rl_Pl://查看评论
            case R.id.look_all:
            case R.id.look_alls:
                // The comment area, the count link and the view-all link share this branch; the
                // stored detail is passed along and is still null if setData has not run yet.
                Intent intent = new Intent(WbDetailsActivity.this, WbLookCommentActivity.class);
                intent.putExtra("WbDetailsActivity_id", mWbId);
                intent.putExtra("WbDetailsActivity_data", mWbDetailsVo);
                startActivity(intent);
                break;
            case R.id.Rl_Dz://喜欢
                onClickLick();
                break;
            case R.id.back_:
                finish();
                break;
            case R.id.guanzhu://关注
                onClickAttention();
                break;
            case R.id.head:
                // Ignored until the detail has loaded, because the blogger id and name come from
                // it.
                if (mWbDetailsVo == null) break;
                Intent intent1 = new Intent(WbDetailsActivity.this, SeekBloggerActivity.class);
                intent1.putExtra("SeekBloggerActivity_type", true);
                intent1.putExtra("SeekBloggerActivity_id", mWbDetailsVo.userId);
                intent1.putExtra("SeekBloggerActivity_name", mWbDetailsVo.nickName);
                startActivity(intent1);
                break;
            case R.id.sha:
                if (mWbDetailsVo == null) break;
                WbShaOrDeleteVO wbShaOrDeleteVO = new WbShaOrDeleteVO();
                wbShaOrDeleteVO.shareHtml = mWbDetailsVo.shareHtml;
                wbShaOrDeleteVO.head = mWbDetailsVo.nickName;
                wbShaOrDeleteVO.body = mWbDetailsVo.content;
                // Only the exact string "1" marks the post as the user's own; the dialog receives
                // that flag as isMyself.
                wbShaOrDeleteVO.isMyself = "1".equals(mWbDetailsVo.isMyself);
                wbShaOrDeleteVO.id = mWbDetailsVo.userId;
                WbShaAndDeleteDialog.newInstance(getSupportFragmentManager(), wbShaOrDeleteVO).setDeleteWb(new WbShaAndDeleteDialog.DeleteWbOnclickListener() {
                    @Override
                    public void deleteWbOnClick() {//删除微博
                        // The delete goes through mWmp, the presenter built for IDeleteWbView,
                        // whose result handler deleteResult closes this screen.
                        mWmp.requestDeleteWb(mWbId);
                    }
                });
                break;
        }
    }


    /**
     * 关注
     */
    private void onClickAttention() {
        if (mWbDetailsVo == null) return;
        // Only the string "0" counts as not followed; any other value is treated as followed. The
        // change is sent to the server, and the local copy and the labels change at once.
        mFollowPresenter.requestGuanZhu(mWbDetailsVo.userId, "USER", "0".equals(mWbDetailsVo.isFollow));
        if ("0".equals(mWbDetailsVo.isFollow)) {//未关注
            mGuanzhu.setText("已关注");
            mWbDetailsVo.isFollow = "1";
            // For example, a followRecord of 10 with isFollow "0" sends true, sets isFollow to "1"
            // and shows "11人已关注".
            mWbDetailsVo.followRecord = mWbDetailsVo.followRecord + 1;
            mGz_count.setText(mWbDetailsVo.followRecord + "人已关注");
        } else {//已关注
            mGuanzhu.setText("关注");
            mWbDetailsVo.isFollow = "0";
            mWbDetailsVo.followRecord = mWbDetailsVo.followRecord - 1;
            mGz_count.setText(mWbDetailsVo.followRecord + "人已关注");
        }
    }

    /**
     * 喜欢
     */
    private void onClickLick() {
        // Toggles the like flag and count on the stored object and refreshes the label; for
        // example, isFavor "0" with colletionAmount 5 becomes "1" and "喜欢6". Any value other than
        // "0" counts as already liked, and the next setData replaces these values.
        if (mWbDetailsVo == null) return;
        if ("0".equals(mWbDetailsVo.isFavor)) {//未点喜欢
            mWbDetailsVo.isFavor = "1";
            mWbDetailsVo.colletionAmount = mWbDetailsVo.colletionAmount + 1;
            mXh_count.setText("喜欢" + mWbDetailsVo.colletionAmount);
        } else {//已点喜欢
            mWbDetailsVo.isFavor = "0";
            mWbDetailsVo.colletionAmount = mWbDetailsVo.colletionAmount - 1;
            mXh_count.setText("喜欢" + mWbDetailsVo.colletionAmount);
        }
    }


    public void getSendText() {
        // The text is URL-encoded as UTF-8 before it is sent, so spaces become "+" and non-ASCII
        // characters become percent escapes.
        String ss = mCircleEt.getText().toString();
        try {

            // A post comment passes empty comment and replied-to ids with type "0", while a reply
            // takes both ids from the last WbCommentEvent and uses type "1". With editType 0,
            // nothing is sent, and any exception raised while encoding or requesting is caught so
            // nothing further happens.
            if (editType == replyWbType) {//评论微博
                mMyWeiBoHomePresenter.requestWbComment("", URLEncoder.encode(ss, "UTF-8"), "0", mWbId, "", UClickConstant.SHEQU_USERID);
            } else if (editType == replyComment) {
                // mWbCommentEvent is assigned in onEvent at the same moment editType becomes
                // replyComment, so it is set whenever this branch runs.
                mMyWeiBoHomePresenter.requestWbComment(mWbCommentEvent.commentId, URLEncoder.encode(ss, "UTF-8"), "1", mWbId, mWbCommentEvent.beReplyedId, UClickConstant.SHEQU_USERID);
            }

        } catch (Exception e) {

        }
    }


    @Override
    public void setData(WbDetailsVo wbDetailsVo) {
        // images must hold at least one entry: its imageSize sets the header height and its
        // videoId chooses between the image pager and the video player. setTopHigh can run before
        // mWbDetailsVo is assigned because it uses only the size string.
        setTopHigh(wbDetailsVo.images.get(0).imageSize);
        mWbDetailsVo = wbDetailsVo;
        if (TextUtils.isEmpty(wbDetailsVo.images.get(0).videoId)) {//图片
            setTopPager();
        } else {//视频
            pagerTop.setVisibility(View.GONE);
            mVideo.setVisibility(View.VISIBLE);
            setVideo();
        }
        mXh_count.setText("喜欢" + wbDetailsVo.colletionAmount);
        mBPl_count.setText("评论" + wbDetailsVo.commentAmount);
        mTime.setText("最后编辑时间：" + wbDetailsVo.created);
        mGz_count.setText(wbDetailsVo.followRecord + "人已关注");
        if ("0".equals(wbDetailsVo.isFollow)) {//未关注
            mGuanzhu.setText("关注");
        } else {//已关注
            mGuanzhu.setText("已关注");
        }
        mName.setText(wbDetailsVo.nickName);
        wbDetailsContent(wbDetailsVo);
        mLook_all.setText("共" + wbDetailsVo.commentAmount + "条评论>");
        mLook_alls.setText("查看全部" + wbDetailsVo.commentAmount + "条评论");
        String path = "https://203.0.113.10/images/200x200s/" + wbDetailsVo.userWeedfis;
        Glide.with(this).load(path)
                .placeholder(R.drawable.header_noo)
                .centerCrop()
                .into(mHead);
        // Both adapters are rebuilt on every setData, so each refresh started from onResume resets
        // the comments and recommendations to the server's copy.
        mWbDetailPlAdapter = new WbDetailPlAdapter(this, wbDetailsVo.wbCommentList, UClickConstant.SHEQU_USERID);
        mPlContext.setAdapter(mWbDetailPlAdapter);

        WbDetailTjAdapter wbDetailTjAdapter = new WbDetailTjAdapter(this, wbDetailsVo.recommendWbs);
        mRc_tj.setAdapter(wbDetailTjAdapter);
    }

    private void wbDetailsContent(final WbDetailsVo wbDetailsVo) {
        mLabel_ll.removeAllViews();
        String cont = wbDetailsVo.content;
        // The content is cut at every "#"; for example, "hi #tag# ok" yields "hi ", "tag" and "
        // ok".
        String[] arr = cont.split("#");
        for (int i = 0; i < arr.length; i++) {
            // Empty pieces, such as the one before a leading "#", and pieces that are a single
            // space produce no label.
            if (!TextUtils.isEmpty(arr[i]) && !" ".equals(arr[i])) {
                TextView textView = new TextView(this);
                final String name = arr[i];
                textView.setTextSize(12f);
                // A piece containing a space is shown as grey plain text. Any piece without a
                // space, including plain text with no "#" around it, is shown as a blue "#piece# "
                // topic.
                if (arr[i].contains(" ")) {//黑色
                    textView.setText(name);
                    textView.setTextColor(Color.parseColor("#767676"));
                } else {//蓝色话题
                    textView.setText("#" + name + "# ");
                    textView.setTextColor(Color.parseColor("#419fe3"));
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every label, topic or not, opens the topic page with the post's single
                        // indexTextId and that label's own text, and only when the id is not
                        // empty.
                        if (!TextUtils.isEmpty(wbDetailsVo.indexTextId)) {
                            Intent intent = new Intent(WbDetailsActivity.this, IndexTextDataActivity.class);//话题详情
                            intent.putExtra("BloggerMessageActivity_id", wbDetailsVo.indexTextId);
                            intent.putExtra("BloggerMessageActivity_name", name);
                            startActivity(intent);
                        }
                    }
                });
                mLabel_ll.addView(textView);
            }
        }
    }

    private int topH = 0;

    /**
     * For a WIDTH_PIXELS of 1080, "0" gives 1080/3*4 = 1440 and "1" gives 720; integer division
     * comes first, so a width of 1000 gives 333*4 = 1332. A null type throws, because a switch on
     * a String calls hashCode on it.
     */
    private void setTopHigh(String type) {
        switch (type) {
            case "0"://3x4
                topH = UClickConstant.WIDTH_PIXELS / 3 * 4;
                break;
            case "1"://3x2
                topH = UClickConstant.WIDTH_PIXELS / 3 * 2;
                break;
            case "2"://1x1
                topH = UClickConstant.WIDTH_PIXELS;
                break;
        }
        // An unrecognised type leaves topH at its previous value, which is 0 before any successful
        // call.
        ViewGroup.LayoutParams layoutParams = pagerTop.getLayoutParams();
        layoutParams.height = topH;
        layoutParams.width = UClickConstant.WIDTH_PIXELS;
        pagerTop.setLayoutParams(layoutParams);
        mViewPageh = topH;
    }

    private void setVideo() {
        // Only the first image's videoId is played; it is handed to the player as the video source
        // with an empty title.
        mVideo.setUp(mWbDetailsVo.images.get(0).videoId, "", 0);
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground, including when the comment or
        // blogger screens open on top.
        Jzvd.releaseAllVideos();
    }

    /**
     * 顶部图片
     */
    private void setTopPager() {
        aList = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        for (WbDetailsVo.ImagesBean imagesBean : mWbDetailsVo.images) {
            aList.add(inflater.inflate(R.layout.view_pager_top_image, null, false));
        }
        // mViewPageh must already hold the height from setTopHigh, which setData guarantees by
        // calling it first.
        pagerTop.setAdapter(new TopImagePagerAdapter(this, aList, mWbDetailsVo.images, mViewPageh));
    }


    @Override
    public void setCommentData(List<WbCommentListVo> wbCommentListVo) {
        // Swaps in a new adapter built over the list the presenter delivers, rather than updating
        // the existing one.
        mWbDetailPlAdapter = new WbDetailPlAdapter(this, wbCommentListVo, UClickConstant.SHEQU_USERID);
        mPlContext.setAdapter(mWbDetailPlAdapter);
    }


    /**
     * greenrobot EventBus finds this handler by its name onEvent and the event type. A reply event
     * opens the bar in reply mode and keeps the event for the ids that getSendText needs.
     */
    public void onEvent(WbCommentEvent wbCommentEvent) {
        if (wbCommentEvent.isComment) {//是否是回复评论
            editTextShowOrGone(View.VISIBLE);//键盘显示
            editType = replyComment;
            mWbCommentEvent = wbCommentEvent;
        } else {//删除回复
            // Any event with isComment false is treated as a delete request, using the reply id,
            // delete type and comment id it carries.
            mMyWeiBoHomePresenter.requestDeleteWbComment(wbCommentEvent.replyMessageId, wbCommentEvent.deleteType, wbCommentEvent.commentId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again after returning from any screen opened here, so the
        // details are fetched and setData rebuilds the page each time.
        mMyWeiBoHomePresenter.requestWbDetail(mWbId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press while the input bar is visible only closes the bar; repeated key
        // events are ignored here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mEditTextBodyLl != null && mEditTextBodyLl.getVisibility() == View.VISIBLE) {
                editTextShowOrGone(View.GONE);//键盘隐藏
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes View.VISIBLE or View.GONE; any other value changes the bar's visibility without
     * touching focus or the keyboard.
     */
    public void editTextShowOrGone(int isBool) {
        mEditTextBodyLl.setVisibility(isBool);
        if (isBool == View.VISIBLE) {
            mCircleEt.requestFocus();
            UiUtil.showSoftInput(this, mCircleEt);   //获得焦点时键盘弹起
        } else if (View.GONE == isBool) { //不是焦点时键盘关闭
            UiUtil.hideSoftInput(this, mCircleEt);
        }
    }

    /**
     * Last keyboard-height estimate, kept so that repeated layout passes with the same height
     * return early.
     */
    private int currentKeyboardH;

    private void setKeyboard() {
        mFather_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the bar is open, a touch on the root layout closes it and is consumed, so
                // that tap does nothing else.
                if (mEditTextBodyLl.getVisibility() == View.VISIBLE) {//软件盘存在
                    editTextShowOrGone(View.GONE);//键盘隐藏
                    return true;
                }
                return false;
            }
        });
        mFather_rl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mFather_rl.getWindowVisibleDisplayFrame(r);
                int screenHeight = mFather_rl.getRootView().getHeight();
                // The estimate is the root view's height minus the visible frame's height. For
                // example, with a root of 1920, top 0 and bottom 1100 it gives 820, meaning the
                // keyboard is up; once the keyboard closes, bottom 1920 gives 0.
                int heightDifference = screenHeight - (r.bottom - r.top);//键盘的高度
                if (heightDifference == currentKeyboardH) {
                    return;
                }
                currentKeyboardH = heightDifference;
                // Any estimate under 150 pixels counts as no keyboard, which also covers a status
                // bar sitting inside the visible frame, so a keyboard dismissed by the system also
                // closes the bar.
                if (heightDifference < 150) {//软件盘不存在
                    editTextShowOrGone(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setFollowResult() {
        // The labels were already changed when the button was tapped.
    }

    @Override
    public void deleteResult() {
        // Reached after the delete started from the share dialog succeeds; the toast is shown and
        // the screen closes because the post no longer exists.
        ToastUtil.showLongToast("删除成功");
        finish();
    }
}
