/*
 * Lets the user write a post with either a set of photos or one video, and publishes photo posts.
 * onCreate reads the photos, video path, image size type and an optional starting topic from the
 * Intent. A video path shows a thumbnail; otherwise the photos appear in a three-column grid where
 * a long press starts a drag. Topics live in the text as "#name# ": typing "#" at the end opens a
 * search screen, its result appends the picked name, and the delete key removes a whole topic in
 * two presses. Publishing uploads the photos one after another, then hands the assembled post to
 * SendWeiBoPresenter.
 */
package com.renrinia.uclick.activity.myweibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.myweibo.ISendWeiBoView;
import com.renrinia.uclick.adapter.myweibo.CompileAdapter;
import com.renrinia.uclick.adapter.myweibo.DividerGridItemDecoration;
import com.renrinia.uclick.adapter.myweibo.MyItemTouchCallback;
import com.renrinia.uclick.adapter.myweibo.OnRecyclerItemClickListener;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.domain.ImageUploadBean;
import com.renrinia.uclick.domain.myweibo.LabelMoveBean;
import com.renrinia.uclick.domain.myweibo.MoveBean;
import com.renrinia.uclick.domain.myweibo.SendWbLabelInfo;
import com.renrinia.uclick.domain.myweibo.SendWbWeedSVo;
import com.renrinia.uclick.domain.myweibo.SendWeiBoBean;
import com.renrinia.uclick.domain.myweibo.WbCompileBean;
import com.renrinia.uclick.domain.myweibo.WbSeek2VO;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.presenter.myweibo.SendWeiBoPresenter;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.PhotoBitmapUtils;
import com.renrinia.uclick.util.TextUtil;
import com.renrinia.uclick.util.ToastUtil;

import java.io.File;

import okhttp3.Request;

public class WbCompileActivity extends UClickBaseActivity implements
        View.OnClickListener,
        MyItemTouchCallback.OnDragListener,ISendWeiBoView{
    /**
     * Photos of the post, read from the Intent; in photo mode it must hold a labelMoveBean list,
     * since both the grid adapter and uploadImage read that list directly.
     */
    private WbCompileBean mWbCompileBean;
    private RecyclerView mImage_content;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Empty or absent means photo mode; otherwise the screen shows this video's thumbnail and the
     * publish button takes the video branch.
     */
    private String mVideoPath;
    private EditText mTv_compile;
    private String mLabelName;
    /**
     * Sent as the post's indexTextId, and may be null when no topic was passed in.
     */
    private String mLabelId;
    /**
     * Copied unchanged into imageSize for every uploaded photo.
     */
    private String imageType;
    private SendWeiBoPresenter mSwp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the application object; sendWeiBoResult later asks that
        // same object to close activities.
        UClickApplication.getApplication().addFinish(this);
        setContentView(R.layout.activity_wb_compile);
        mSwp = new SendWeiBoPresenter(this);
        mVideoPath = getIntent().getStringExtra("video_path");
        mWbCompileBean = getIntent().getParcelableExtra("WbCompileActivity_data");
        imageType = getIntent().getStringExtra("imageType");
        mLabelName = getIntent().getStringExtra("mLabelName");
        mLabelId = getIntent().getStringExtra("mLabelId");
        // initView has to run before the prefill below, because it is what looks up mTv_compile.
        initView();
        if (!TextUtils.isEmpty(mLabelName)){
            mTv_compile.setText("#" + mLabelName +"# ");
        }
        // Both listeners are attached after the prefill, so setting the starting topic does not
        // run the watcher.
        mTv_compile.addTextChangedListener(textWatcher);
        mTv_compile.setOnKeyListener(mOnKeyListener);

    }

    /**
     * 一个点 两个删除 前面的"#"
     */
    private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL){
                String strText = mTv_compile.getText().toString();
                if (TextUtils.isEmpty(strText)){
                    return false;
                }
                // The last character picks the case; the empty check above keeps this substring
                // from starting at index -1.
                String strEnd = strText.substring(strText.length() - 1, strText.length());
                //第一个状态 直接点击进来的
                if (mLabelName!=null && ("#" + mLabelName + "# ").equals(strText)){

                    return true;
                }
                //第二个状态 点击 添加话题后出现的label
                else if (" ".equals(strEnd)){
                    // A selected range means an earlier press already highlighted the topic, so
                    // returning false lets the default delete remove that selection.
                    if (mTv_compile.getSelectionStart() != mTv_compile.getSelectionEnd()){
                        return false;
                    }
                    String[] split = strText.split("#");
                    // Fewer than three parts, or a last part other than one space, means the text
                    // does not end in a topic, so the key gets its default handling.
                    if (split.length < 3 || !" ".equals(split[split.length - 1])){
                        return false;
                    }
                    String str1 = split[split.length - 1];
                    String str2 = split[split.length - 2];
                    int del_length = str1.length() + str2.length() + 2;
                    // For "hi #abc# " (length 9) the split gives ["hi ", "abc", " "], so
                    // del_length is 1 + 3 + 2 = 6 and the selection runs from 3 to 8, covering
                    // "#abc#" and leaving the trailing space.
                    mTv_compile.setSelection(strText.length() - del_length,strText.length() - 1);

                    // Consuming the key here means the first press only highlights and removes
                    // nothing.
                    return true;
                }else {
                    return false;
                }
            }
            return false;
        }
    };

    /**
     * 输入"#" 进入添加话题页面
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // True when this change inserted more characters than it removed, which
            // afterTextChanged needs to tell typing from deleting.
            mGrew = count > before;
        }

        private boolean mGrew;

        @Override
        public void afterTextChanged(Editable s) {
            String upperStr = s.toString();
            if (TextUtils.isEmpty(upperStr)){
               return;
            }
            // Only the last character is checked, and only when the text grew, so typing "#" at
            // the end opens the topic search, but a "#" typed mid-text or left by a delete does not.
            String start = upperStr.substring(s.length() - 1, s.length());
            if (mGrew && "#".equals(start)){
                Intent intent = new Intent(WbCompileActivity.this, WbSeekHistoryActivity.class);
                // Request code 1003 is the one onActivityResult checks for a picked topic.
                startActivityForResult(intent,1003);
                LogUtil.d("ooooo");
            }else {
                LogUtil.d("ccccc");
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        String mTextContent = mTv_compile.getText().toString();
        if (requestCode == 1003 && data != null){
          WbSeek2VO.SeachDataBean seachDataBean= (WbSeek2VO.SeachDataBean) data.getSerializableExtra("WbAddLabelActivity_Drag");
            // The picked name completes the "#" already typed: "hi #" with "abc" becomes "hi #abc#
            // ", and its trailing space keeps the watcher from reopening the search.
            mTextContent = mTextContent + seachDataBean.name + "# ";
        }else {
            // Any other outcome, including a search closed with null data, drops the last
            // character, the "#" that opened the search.
            String substring = mTextContent.substring(0, mTextContent.length() - 1);
            mTextContent = substring;
        }
        mTv_compile.setText(mTextContent);
        // The cursor goes to the end so the next "#" typed there is again the last character.
        mTv_compile.setSelection(mTextContent.length());
    }

    private void initView() {
        mTv_compile = ((EditText) findViewById(R.id.tv_Compile));
        TextView title_iv_right = (TextView) findViewById(R.id.title_iv_right);
        title_iv_right.setOnClickListener(this);
        title_iv_right.setText("发布");
        if (TextUtils.isEmpty(mVideoPath)){
            mImage_content = (RecyclerView) findViewById(R.id.image_Content);
            final CompileAdapter compileAdapter = new CompileAdapter(this,mWbCompileBean.labelMoveBean);
            mImage_content.setLayoutManager(new GridLayoutManager(this,3));
            mImage_content.setAdapter(compileAdapter);
            mImage_content.addItemDecoration(new DividerGridItemDecoration(this));
            MyItemTouchCallback myItemTouchCallback = new MyItemTouchCallback(compileAdapter);
            myItemTouchCallback.setOnDragListener(this);
            // Kept in a field so the long-press handler below can start drags on it.
            mItemTouchHelper = new ItemTouchHelper(myItemTouchCallback);
            mItemTouchHelper.attachToRecyclerView(mImage_content);
            mImage_content.addOnItemTouchListener(new OnRecyclerItemClickListener(mImage_content) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {

                }

                @Override
                public void onLongClick(RecyclerView.ViewHolder vh) {
                    // Every photo can be dragged to a new place.
                    mItemTouchHelper.startDrag(vh);
                }
            });
        }else {
            ImageView video_image = (ImageView) findViewById(R.id.video_image);
            video_image.setImageBitmap(PhotoBitmapUtils.getLocalVideoThumbnail(mVideoPath));
        }


    }

    /**
     * 拖拽完成
     */
    @Override
    public void onFinishDrag() {
    }

    /**
     * 微博"发布"
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_right:
                // The mode is chosen by mVideoPath again, matching the view initView built.
                if (TextUtils.isEmpty(mVideoPath)){
                    sendWeiBoToImage();
                }else {
                    sendWeiBoToVideo();
                }
                break;
        }
    }

    @Override
    public void sendWeiBoResult() {
        // Runs once the send is done, closing through the application object this activity
        // registered with in onCreate.
        UClickApplication.getApplication().closeActivity();
    }

    private void sendWeiBoToVideo() {
    }

    private void sendWeiBoToImage() {
        // The progress stays up across the whole upload chain and is hidden on the first failure
        // or just before the send.
        showProgress("");
        // Starts at photo 0 with an empty post that each upload step fills in.
        uploadImage(0, new SendWeiBoBean());
    }

    /**
     * Uploads photo i (in the order shown) through the app's image upload, adds its id, size and
     * labels to the post, then goes on with the next photo; after the last one the post is sent.
     */
    private void uploadImage(final int i, final SendWeiBoBean bean) {
        // Once every photo is uploaded, i equals the list size; with no photos this holds at once
        // and the post is sent with an empty weedsList.
        if (i == mWbCompileBean.labelMoveBean.size()) {
            hideProgress();
            bean.indexTextId = mLabelId;
            // The typed text, topics included, is URL-encoded before it goes into the post.
            bean.content = TextUtil.toURLEncoded(mTv_compile.getText().toString());
            mSwp.requestSendWb(bean);
            return;
        }
        final LabelMoveBean image = mWbCompileBean.labelMoveBean.get(i);
        // Each upload starts only from the previous one's success callback, so with three photos
        // the uploads run 0, 1, 2 and the send follows at i == 3.
        new BaseInteractor().PostWithFile(new File(image.imageUrl), "/user/myImageUpload", new ResultCallback<ImageUploadBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed upload ends the chain: no later photo is uploaded and the post is not
                // sent.
                hideProgress();
                ToastUtil.showLongToast("操作失败请重试...");
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (!resultModel.isSuccess()) {
                    hideProgress();
                    ToastUtil.showLongToast(resultModel.getErrorMsg());
                    return;
                }
                SendWbWeedSVo weeds = new SendWbWeedSVo();
                weeds.weedfisId = ((ImageUploadBean) resultModel.getObject()).weedfis;
                weeds.imageSize = imageType;
                // The sequence is the photo's index in labelMoveBean, so the post keeps that
                // list's order.
                weeds.sequence = String.valueOf(i);
                // Each label placed on the photo is copied with its id and its lat and lng turned
                // into strings.
                for (MoveBean moveBean : image.mMoveBeanList) {
                    SendWbLabelInfo label = new SendWbLabelInfo();
                    label.labelId = moveBean.id;
                    label.lat = String.valueOf(moveBean.lat);
                    label.lng = String.valueOf(moveBean.lng);
                    weeds.labelInfos.add(label);
                }
                bean.weedsList.add(weeds);
                uploadImage(i + 1, bean);
            }
        });
    }
}
