/*
 * Shows every comment on one item, with the comment count, the rating text and a row of star icons
 * for the rating. onCreate reads the item id, builds the interactor, finds the views and only then
 * requests the list, because the response callback writes into those views. The request asks for
 * page "1" only. A successful response with a non-null body goes to setData, which fills the list
 * and draws the stars.
 */
package com.renrinia.uclick.activity.oldclass;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.adapter.CommentListAdapter2;
import com.renrinia.uclick.domain.CommentListVo;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.presenter.realize.CommentInteractor;
import com.renrinia.uclick.util.ToastUtil;
import com.renrinia.uclick.util.UiUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import okhttp3.Request;

public class CommentListActivity extends UClickBaseActivity {

    private XRecyclerView mXRecycler;
    private CommentListAdapter2 mCommentListAdapter;

    private CommentInteractor mCommentInteractor;
    private String recommendId;
    private TextView mCommentNumber;
    private TextView pinlun_count;
    private LinearLayout ll_stratdat;
    private ImageView look_zz;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        // The extra's key is the literal string "CommentListActivity", so callers must store the
        // item id under that exact key.
        recommendId = getIntent().getStringExtra("CommentListActivity");
        mCommentInteractor=new  CommentInteractor();
        // initView has to run before initMode, since setData uses the views that initView looks
        // up.
        initView();
        initMode();
    }

    private void initMode() {
        // Only page "1" is requested, and initView turns loading more off, so the list holds just
        // that first page. On an error a short message is shown and the page stays empty.
        mCommentInteractor.postCommetList(recommendId,"1",new ResultCallback<CommentListVo>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showShortToast("评论加载失败");
            }
            @Override
            public void onResponse(Object response) {
                ResultModel resultModel=(ResultModel) response;
                if(resultModel.isSuccess()){
                    CommentListVo listvo=(CommentListVo) resultModel.getObject();
                    if(listvo!=null){
                        setData(listvo);
                    }
                }

            }
        });
    }

    private void initView() {
        setTitle("全部评论");
        mCommentNumber=(TextView) findViewById(R.id.tv_comment_number);
        pinlun_count=(TextView) findViewById(R.id.pinlun_count);
        mXRecycler = (XRecyclerView) findViewById(R.id.xRecycy_comment_list);
       ll_stratdat=(LinearLayout) findViewById(R.id.ll_stratdat);
        look_zz=(ImageView) findViewById(R.id.look_zz) ;
        mXRecycler.setLoadingMoreEnabled(false);
        mXRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 从服务器获取数据，渲染页面
     * @param data
     */
    public void setData(CommentListVo data) {
        mCommentListAdapter=new CommentListAdapter2(this,data.commetInf,data.fileService);
        mXRecycler.setAdapter(mCommentListAdapter);
        // commentCount and commentNumber are both strings and go into the labels as they are.
        pinlun_count.setText(data.commentCount);
        mCommentNumber.setText(data.commentNumber);
        // commentNumber must be a decimal string whose first character is a digit; otherwise
        // valueOf throws NumberFormatException and the stars are not drawn.
        Double sf= Double.valueOf(data.commentNumber);
        char[] chars=data.commentNumber.toCharArray();

        // Only the first character is read, as the whole-star count. For "3.5", iq is 3 and sf is
        // 3.5.
        Integer iq=Integer.valueOf(String.valueOf(chars[0]));
        // An iq of 1 or more draws iq full stars. For "3.5" that is 3 full stars, then one half
        // star because 0.5 is above 0.4, then 4-3=1 empty star. For "3.2" it is 3 full stars and
        // 5-3=2 empty stars.
        if(iq>0.9){
            for(int i=0;i<iq.intValue();i++){
                setallStar();
            }
            if(sf-(iq.intValue())>0.4){
                setBanStar();
                for(int e=0;e<4-iq.intValue();e++){
                    setKongStar();
                }
            }else{
                for(int e=0;e<5-iq.intValue();e++){
                    setKongStar();
                }

            }

        }else if(sf>0.4){
            setBanStar();
            for( int i=0;i<4;i++){
                setKongStar();
            }
        }else{
            for( int i=0;i<5;i++){
                setKongStar();
            }
        }
    }

    /**
     * The three star methods differ only in their drawable. Each appends one 18dp-minimum icon
     * with an 8dp start margin to ll_stratdat, so the icons line up left to right in call order.
     * Nothing clears the row first.
     */
    public void setBanStar(){
        ImageView ban=new ImageView(this);
        ban.setImageResource(R.drawable.starban);
        ban.setMinimumHeight(UiUtil.dip2px(this,18));
        ban.setMinimumWidth(UiUtil.dip2px(this,18));
        LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMarginStart(UiUtil.dip2px(this,8));
        ban.setLayoutParams(params1);
        ll_stratdat.addView(ban);
    }
    public void setallStar(){
        ImageView ban=new ImageView(this);
        ban.setImageResource(R.drawable.starall);
        ban.setMinimumHeight(UiUtil.dip2px(this,18));
        ban.setMinimumWidth(UiUtil.dip2px(this,18));
        LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMarginStart(UiUtil.dip2px(this,8));
        ban.setLayoutParams(params1);
        ll_stratdat.addView(ban);
    }
    public void setKongStar(){
        ImageView ban=new ImageView(this);
        ban.setImageResource(R.drawable.starkong);
        ban.setMinimumHeight(UiUtil.dip2px(this,18));
        ban.setMinimumWidth(UiUtil.dip2px(this,18));
        LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMarginStart(UiUtil.dip2px(this,8));
        ban.setLayoutParams(params1);
        ll_stratdat.addView(ban);
    }
}
