/*
 * Lists all comments on one post and lets the user comment on the post or reply to a comment
 * through an input bar shown in place of mRL_text. The post id and details come from the intent,
 * and the first list comes from the details' wbCommentList. setCommentData later swaps in a fresh
 * list from the presenter. Reply and delete requests arrive as WbCommentEvent2 over EventBus,
 * registered in onCreate and unregistered in onDestroy. The bar closes on back, on a touch outside
 * it, or when the keyboard is measured as hidden.
 */
package com.renrinia.uclick.activity.myweibo;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.myweibo.IWbDetailsView;
import com.renrinia.uclick.adapter.myweibo.WbDetailPlAdapter2;
import com.renrinia.uclick.application.UClickConstant;
import com.renrinia.uclick.domain.myweibo.WbCommentEvent2;
import com.renrinia.uclick.domain.myweibo.WbCommentListVo;
import com.renrinia.uclick.domain.myweibo.WbDetailsVo;
import com.renrinia.uclick.presenter.myweibo.MyWeiBoHomePresenter;
import com.renrinia.uclick.util.UiUtil;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.List;

public class WbLookCommentActivity extends UClickBaseActivity implements
        View.OnClickListener, IWbDetailsView {


    private RelativeLayout mRL_text;

    private RecyclerView allComment;//全部评论

    private TextView mSend_pl;

    private WbDetailsVo mWbDetailsVo;

    private String mWbId;

    private WbDetailPlAdapter2 mWbDetailPlAdapter;

    private EditText mCircleEt;

    private TextView mSendIv;

    private LinearLayout mEditTextBodyLl;

    /**
     * Stays 0 until a choice is made, and getSendText sends nothing while it is 0. The post button
     * sets replyWbType (1) and a reply event sets replyComment (2).
     */
    private int editType = 0; //编辑类型（1：评论帖子，2：回复评论）

    private MyWeiBoHomePresenter mMyWeiBoHomePresenter;

    private WbCommentEvent2 mWbCommentEvent;

    private RelativeLayout mFather_rl;

    /**
     * Last measured gap between the root view's height and the visible window height, so the
     * layout listener acts only when the gap changes.
     */
    private int currentKeyboardH;

    private int replyWbType = 1;

    private int replyComment = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_wb_look_comment);
        mWbId = getIntent().getStringExtra("WbDetailsActivity_id");
        mWbDetailsVo = (WbDetailsVo) getIntent().getSerializableExtra
                ("WbDetailsActivity_data");
        setTitle("全部评论");
        initView();
        initData();
        // Created after the list is shown, with this activity as its IWbDetailsView.
        mMyWeiBoHomePresenter = new MyWeiBoHomePresenter(this);
    }

    private void initView() {
        mRL_text = (RelativeLayout) findViewById(R.id.RL_Text);
        mFather_rl = (RelativeLayout) findViewById(R.id.father_rl);
        mSend_pl = (TextView) findViewById(R.id.send_pl);
        mEditTextBodyLl = (LinearLayout) findViewById(R.id.editTextBodyLl);
        mCircleEt = (EditText) findViewById(R.id.circleEt);
        mSendIv = (TextView) findViewById(R.id.sendIv);
        allComment = (RecyclerView) findViewById(R.id.Rv_all_comment);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        allComment.setLayoutManager(mLayoutManager);
        setKeyboard();
        setOnClickListener(this, mSend_pl, mSendIv);
    }

    private void initData() {
        mWbDetailPlAdapter = new WbDetailPlAdapter2(this, mWbDetailsVo
                .wbCommentList, UClickConstant.SHEQU_USERID);
        allComment.setAdapter(mWbDetailPlAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendIv://发送
                getSendText();
                break;
            case R.id.send_pl://评论主贴
                editType = replyWbType;
                editTextShowOrGone(View.VISIBLE);
                break;
        }
    }

    /**
     * Content is URL-encoded as UTF-8 before sending. A post comment sends an empty comment id and
     * reply target with type "0". A reply sends the stored event's commentId and beReplyedId with
     * type "1". Exceptions are caught here and not passed on.
     */
    public void getSendText() {
        String content = mCircleEt.getText().toString();
        try {
            if (editType == replyWbType) {//回复主贴
                mMyWeiBoHomePresenter.requestWbComment("", URLEncoder.encode
                        (content, "UTF-8"), "0", mWbId, "",
                        UClickConstant.SHEQU_USERID);
            } else if (editType == replyComment) {//回复评论
                mMyWeiBoHomePresenter.requestWbComment(mWbCommentEvent
                        .commentId, URLEncoder.encode(content, "UTF-8"), "1",
                        mWbId, mWbCommentEvent.beReplyedId, UClickConstant
                                .SHEQU_USERID);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is intercepted, and only while the bar is
        // visible. It closes the bar and consumes the key, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (mEditTextBodyLl != null && mEditTextBodyLl.getVisibility() ==
                    View.VISIBLE) {
                editTextShowOrGone(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param showOrGone 是否显示
     */
    public void editTextShowOrGone(int showOrGone) {
        // Only VISIBLE and GONE also toggle mRL_text and the keyboard; any other value just sets
        // the bar's visibility.
        mEditTextBodyLl.setVisibility(showOrGone);
        if (showOrGone == View.VISIBLE) {
            mRL_text.setVisibility(View.GONE);
            mCircleEt.requestFocus();
            UiUtil.showSoftInput(this, mCircleEt);
        } else if (View.GONE == showOrGone) {
            mRL_text.setVisibility(View.VISIBLE);
            UiUtil.hideSoftInput(this, mCircleEt);
        }
    }

    /**
     * 键盘控制监听器
     */
    private void setKeyboard() {
        mFather_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the root while the bar is open closes it and is consumed; otherwise
                // the touch passes through.
                if (mEditTextBodyLl.getVisibility() == View.VISIBLE) {
                    editTextShowOrGone(View.GONE);
                    return true;
                }
                return false;
            }
        });
        mFather_rl.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                           ViewTreeObserver
                                                                                   .OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        //判断窗口可见区域大小
                        Rect r = new Rect();
                        mFather_rl.getWindowVisibleDisplayFrame(r);
                        //根布局高度与可见区域高度之差即软键盘高度
                        int heightDifference = mFather_rl.getRootView()
                                .getHeight() - (r.bottom - r.top);
                        //高度未变化时不处理
                        if (heightDifference == currentKeyboardH) {
                            return;
                        }
                        // With a root 1920 px high and a visible frame of 1000 px, the gap is 920,
                        // so the keyboard is up. When the frame grows back to 1845 px, the gap of
                        // 75 falls below 150 and the bar closes.
                        currentKeyboardH = heightDifference;
                        //软键盘收起时隐藏输入框
                        if (heightDifference < 150) {
                            editTextShowOrGone(View.GONE);
                        }
                    }
                });
    }



    public void onEvent(WbCommentEvent2 event) { //评论接受处理
        // A reply event opens the bar and keeps the event so getSendText can read its commentId
        // and beReplyedId. Any other event asks the presenter to delete the comment it names.
        if (event.isComment) {
            editTextShowOrGone(View.VISIBLE);
            editType = replyComment;//回复评论
            mWbCommentEvent = event;
        } else {//删除评论
            mMyWeiBoHomePresenter.requestDeleteWbComment(event
                            .replyMessageId, event.deleteType,
                    event.commentId);
        }
    }


    @Override
    public void setData(WbDetailsVo wbDetailsVo) {

    }

    @Override
    public void setCommentData(List<WbCommentListVo> listData) {
        // Builds a new adapter instead of updating the old one, so the list is redrawn entirely
        // from listData.
        mWbDetailPlAdapter = new WbDetailPlAdapter2(this, listData,
                UClickConstant.SHEQU_USERID);
        allComment.setAdapter(mWbDetailPlAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
