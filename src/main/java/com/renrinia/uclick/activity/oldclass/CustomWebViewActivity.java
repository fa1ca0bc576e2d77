package com.renrinia.uclick.activity.oldclass;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrinia.uclick.R;
import com.renrinia.uclick.util.TextUtil;

/**
 * Shows the page of the "pass_url" extra under the title "SHA_TITLE". Links open in the same
 * view, Back goes back in the page history first, and the right title button shares the page.
 */
public class CustomWebViewActivity extends UClickBaseActivity implements View.OnClickListener {

    protected WebView mWebView;
    private String mUrl;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_webview);
        mUrl = getIntent().getStringExtra("pass_url");
        mTitle = getIntent().getStringExtra("SHA_TITLE");
        setTitle(mTitle);
        findViewById(R.id.title_iv_right).setOnClickListener(this);
        mWebView = (WebView) findViewById(R.id.wv_custom_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onClick(View v) {
        TextUtil.sha(this, "", mUrl, mTitle);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
