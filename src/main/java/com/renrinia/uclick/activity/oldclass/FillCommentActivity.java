/*
 * Shows a comment form for one order, with three rows of five hearts and a text box; the order id
 * and a mode flag come from the intent. When the flag is "1" the screen is read-only: goChaKan
 * loads the saved comment text and the button calls goShanChu. Otherwise the hearts and the button
 * take clicks and goPinglun sends the text with the three ratings. Each heart click repaints its
 * row through one of the onClickStarN helpers and stores the rating in index1, index2 or index3,
 * which goPinglun later reads. The delete and submit calls close the activity only when the server
 * reports success.
 */
package com.renrinia.uclick.activity.oldclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.CommentVO;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.presenter.realize.CommentInteractor;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class FillCommentActivity extends UClickBaseActivity implements View.OnClickListener{

    private TextView mBt_login;
    private ImageView mStar1;
    private ImageView mStar2;
    private ImageView mStar3;
    private ImageView mStar4;
    private ImageView mStar5;
    private ImageView mStar21;
    private ImageView mStar22;
    private ImageView mStar23;
    private ImageView mStar24;
    private ImageView mStar25;
    private ImageView mStar31;
    private ImageView mStar32;
    private ImageView mStar33;
    private ImageView mStar34;
    private ImageView mStar35;
    private CommentInteractor mCommentInteractor;
    /**
     * Order id from the intent; goChaKan, goShanChu and goPinglun all send it.
     */
    private String mOrderId;
    private EditText mFill_text;
    /**
     * Mode flag, checked in both onCreate and onClick; only the exact string "1" selects read-only
     * mode.
     */
    private String mIsComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_comment);

        mCommentInteractor = new CommentInteractor();
        Intent intent = getIntent();
        // Missing extras give null; a null mIsComment falls into edit mode because
        // "1".equals(null) is false.
        mOrderId = intent.getStringExtra("FillCommentActivity");
        mIsComment = intent.getStringExtra("FillCommentActivity1");
        initView();

        // In read-only mode only mBt_login gets the listener, so heart taps are ignored and the
        // three ratings are never changed.
        if ("1".equals(mIsComment)){
            mBt_login.setText("删除");
            mFill_text.setEnabled(false);
            // Runs after initView, because setData writes into mFill_text.
            goChaKan();
            setOnClickListener(this, mBt_login);
        }else {
            // Registers this activity for the button and all fifteen hearts, so every tap arrives
            // in the one onClick switch.
            setOnClickListener(this, mBt_login, mStar1, mStar2, mStar3, mStar4, mStar5, mStar21, mStar22, mStar23, mStar24, mStar25, mStar31, mStar32, mStar33, mStar34, mStar35);
            mBt_login.setText("评论");
            mFill_text.setEnabled(true);
        }

    }

    private void initView() {
        setTitle("填写评论");
        mStar1 = ((ImageView) findViewById(R.id.star1));
        mStar2 = ((ImageView) findViewById(R.id.star2));
        mStar3 = ((ImageView) findViewById(R.id.star3));
        mStar4 = ((ImageView) findViewById(R.id.star4));
        mStar5 = ((ImageView) findViewById(R.id.star5));
        mStar21 = ((ImageView) findViewById(R.id.star21));
        mStar22 = ((ImageView) findViewById(R.id.star22));
        mStar23 = ((ImageView) findViewById(R.id.star23));
        mStar24 = ((ImageView) findViewById(R.id.star24));
        mStar25 = ((ImageView) findViewById(R.id.star25));
        mStar31 = ((ImageView) findViewById(R.id.star31));
        mStar32 = ((ImageView) findViewById(R.id.star32));
        mStar33 = ((ImageView) findViewById(R.id.star33));
        mStar34 = ((ImageView) findViewById(R.id.star34));
        mStar35 = ((ImageView) findViewById(R.id.star35));
        mFill_text = (EditText) findViewById(R.id.fill_text);


        // Looked up as a TextView, so any view type that extends TextView works in the layout.
        mBt_login = ((TextView) findViewById(R.id.bt_login));
    }


    /**
     * Ratings default to 5, so a comment sent without tapping any heart carries 5, 5, 5; a tap
     * sets a value from 1 to 5.
     */
    private int index1 = 5;
    private int index2 = 5;
    private int index3 = 5;

    @Override
    public void onClick(View v) {
        // Ids star1–star5 drive row one and index1, star21–star25 row two and index2,
        // star31–star35 row three and index3; for example, tapping star23 calls onClickStar3 on
        // row two, fills its first three hearts and sets index2 to 3.
        switch (v.getId()) {
            case R.id.bt_login:
                // The button is shared by both modes, so the flag is checked again to pick delete
                // or submit.
                if ("1".equals(mIsComment)){
                    goShanChu();
                }else {
                    goPinglun();
                }

                break;
            case R.id.star1:
                onClickStar1(mStar1, mStar2, mStar3, mStar4, mStar5);
                index1 = 1;
                break;
            case R.id.star2:
                onClickStar2(mStar1, mStar2, mStar3, mStar4, mStar5);
                index1 = 2;
                break;
            case R.id.star3:
                onClickStar3(mStar1, mStar2, mStar3, mStar4, mStar5);
                index1 = 3;
                break;
            case R.id.star4:
                onClickStar4(mStar1, mStar2, mStar3, mStar4, mStar5);
                index1 = 4;
                break;
            case R.id.star5:
                onClickStar5(mStar1, mStar2, mStar3, mStar4, mStar5);
                index1 = 5;
                break;
            case R.id.star21:
                onClickStar1(mStar21, mStar22, mStar23, mStar24, mStar25);
                index2 = 1;
                break;
            case R.id.star22:
                onClickStar2(mStar21, mStar22, mStar23, mStar24, mStar25);
                index2 = 2;
                break;
            case R.id.star23:
                onClickStar3(mStar21, mStar22, mStar23, mStar24, mStar25);
                index2 = 3;
                break;
            case R.id.star24:
                onClickStar4(mStar21, mStar22, mStar23, mStar24, mStar25);
                index2 = 4;
                break;
            case R.id.star25:
                onClickStar5(mStar21, mStar22, mStar23, mStar24, mStar25);
                index2 = 5;
                break;
            case R.id.star31:
                onClickStar1(mStar31, mStar32, mStar33, mStar34, mStar35);
                index3 = 1;
                break;
            case R.id.star32:
                onClickStar2(mStar31, mStar32, mStar33, mStar34, mStar35);
                index3 = 2;
                break;
            case R.id.star33:
                onClickStar3(mStar31, mStar32, mStar33, mStar34, mStar35);
                index3 = 3;
                break;
            case R.id.star34:
                onClickStar4(mStar31, mStar32, mStar33, mStar34, mStar35);
                index3 = 4;
                break;
            case R.id.star35:
                onClickStar5(mStar31, mStar32, mStar33, mStar34, mStar35);
                index3 = 5;
                break;

        }
    }

    //获取评论详情
    public void goChaKan(){
        // A failed request does nothing here, so the text box stays as the layout left it.
        mCommentInteractor.postChaKan(mOrderId, new ResultCallback<CommentVO>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                // The response is cast to ResultModel whatever the callback's type argument is.
                ResultModel result = (ResultModel)response;
                if(result.isSuccess()){
                    // Reached only on success; the payload must be a CommentVO or the cast throws.
                    CommentVO object = (CommentVO) result.getObject();
                    setData(object);
                }
            }
        });
    }

    //删除评论
    public void goShanChu(){
        // A failed reply shows the server's message and leaves the screen open, as does onError.
        mCommentInteractor.postShanchu(mOrderId, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showSingtonToast("删除失败");
            }

            @Override
            public void onResponse(Object response) {
                // An unsuccessful result shows the server's error message and keeps the screen
                // open.
                if (!((ResultModel) response).isSuccess()) {
                    ToastUtil.showSingtonToast(((ResultModel) response).getErrorMsg());
                    return;
                }
                // Closing the screen after the delete returns the user to the previous activity.
                ToastUtil.showSingtonToast("删除成功");
                finish();
            }
        });
    }

    //评论
    private void goPinglun() {
        String s = mFill_text.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces is
        // still sent.
        if(!TextUtils.isEmpty(s)){
            // Sends the order id, the text and the three current ratings in the order index1,
            // index2, index3.
            mCommentInteractor.postPingLun(mOrderId, s, index1, index2, index3, new ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtil.showSingtonToast("评论失败");
                }

                @Override
                public void onResponse(Object response) {
                    // On an unsuccessful result the server's message is shown and the form stays
                    // filled, so the user can retry.
                    if (!((ResultModel) response).isSuccess()) {
                        ToastUtil.showSingtonToast(((ResultModel) response).getErrorMsg());
                        return;
                    }
                    ToastUtil.showSingtonToast("评论成功");
                    finish();
                }
            });
        }else {
            ToastUtil.showSingtonToast("请先输入评论");
        }
    }

    /**
     * Each onClickStarN helper gives the first N views the hreat_blue drawable and the rest
     * hreat_white; callers must pass exactly the five hearts of one row, left to right.
     */
    private void onClickStar1(ImageView... imageViews) {
        imageViews[0].setImageResource(R.drawable.hreat_blue);
        imageViews[1].setImageResource(R.drawable.hreat_white);
        imageViews[2].setImageResource(R.drawable.hreat_white);
        imageViews[3].setImageResource(R.drawable.hreat_white);
        imageViews[4].setImageResource(R.drawable.hreat_white);
    }

    private void onClickStar2(ImageView... imageViews) {
        imageViews[0].setImageResource(R.drawable.hreat_blue);
        imageViews[1].setImageResource(R.drawable.hreat_blue);
        imageViews[2].setImageResource(R.drawable.hreat_white);
        imageViews[3].setImageResource(R.drawable.hreat_white);
        imageViews[4].setImageResource(R.drawable.hreat_white);
    }

    private void onClickStar3(ImageView... imageViews) {
        imageViews[0].setImageResource(R.drawable.hreat_blue);
        imageViews[1].setImageResource(R.drawable.hreat_blue);
        imageViews[2].setImageResource(R.drawable.hreat_blue);
        imageViews[3].setImageResource(R.drawable.hreat_white);
        imageViews[4].setImageResource(R.drawable.hreat_white);
    }

    private void onClickStar4(ImageView... imageViews) {
        imageViews[0].setImageResource(R.drawable.hreat_blue);
        imageViews[1].setImageResource(R.drawable.hreat_blue);
        imageViews[2].setImageResource(R.drawable.hreat_blue);
        imageViews[3].setImageResource(R.drawable.hreat_blue);
        imageViews[4].setImageResource(R.drawable.hreat_white);
    }

    private void onClickStar5(ImageView... imageViews) {
        imageViews[0].setImageResource(R.drawable.hreat_blue);
        imageViews[1].setImageResource(R.drawable.hreat_blue);
        imageViews[2].setImageResource(R.drawable.hreat_blue);
        imageViews[3].setImageResource(R.drawable.hreat_blue);
        imageViews[4].setImageResource(R.drawable.hreat_blue);
    }

    public void setData(CommentVO object) {
        // Shows only the first entry of commetInf; the list must hold at least one entry, or
        // get(0) throws.
        mFill_text.setText(object.commentInfo.commetInf.get(0).comment);
    }
}
