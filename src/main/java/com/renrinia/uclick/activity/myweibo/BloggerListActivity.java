/*
 * Shows a RecyclerView list titled "我的喜欢" and acts as its own item-click listener. A tap on any
 * row opens BloggerMessageActivity.
 */
package com.renrinia.uclick.activity.myweibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.adapter.myweibo.BloggerListAdapter;

public class BloggerListActivity extends UClickBaseActivity implements BloggerListAdapter.OnClickItemListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogger_list);
        setTitle("我的喜欢");
        RecyclerView rv_blogger = (RecyclerView) findViewById(R.id.rv_blogger);
        rv_blogger.setLayoutManager(new LinearLayoutManager(this));
        BloggerListAdapter bloggerListAdapter = new BloggerListAdapter(this,null);
        rv_blogger.setAdapter(bloggerListAdapter);
        bloggerListAdapter.setOnClickItemListener(this);
    }

    @Override
    public void onItemClick() {
        // The intent carries no extras, so BloggerMessageActivity reads null for its id and name.
        startActivity(new Intent(this,BloggerMessageActivity.class));
    }
}
