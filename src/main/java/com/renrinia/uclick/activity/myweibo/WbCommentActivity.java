/*
 * Shows an all-comments list in a vertical RecyclerView. It makes no request and builds
 * WbCommentAdapter with null data, so what appears depends only on how that adapter handles null.
 */
package com.renrinia.uclick.activity.myweibo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.adapter.myweibo.WbCommentAdapter;

public class WbCommentActivity extends UClickBaseActivity {
    private RecyclerView mRc_comment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb_comment);
        setTitle("全部评论");
        mRc_comment = (RecyclerView) findViewById(R.id.Rc_comment);
        mRc_comment.setLayoutManager(new LinearLayoutManager(this));
        WbCommentAdapter wbCommentAdapter = new WbCommentAdapter(this, null);
        mRc_comment.setAdapter(wbCommentAdapter);
    }
}
