/*
 * Shows a titled web page whose address comes from a server request. onCreate reads the title from
 * the intent and builds the views, then asks InfoInteractor for a ShaTextVO. On a successful
 * ResultModel, setData stores the object and loads its inviteHtml5 address into the WebView.
 * Request errors are ignored, so the page stays empty. Only the left title button has a click
 * action, which closes the screen.
 */
package com.renrinia.uclick.activity.oldclass;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.domain.ShaTextVO;
import com.renrinia.uclick.interactor.realize.InfoInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

import okhttp3.Request;

public class FriendActivity extends UClickBaseActivity implements View.OnClickListener {
    private TextView title_text_center;
    private TextView title_iv_left;
    private WebView webView;
    private ShaTextVO data;

    /**
     * Holds the last address loaded into the WebView; it stays empty until a successful response
     * arrives.
     */
    private String url = "";
    private String title = "";
    private String shareTitle = "";
    private String text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        title = getIntent().getStringExtra("SHA_TITLE");
        // The title must be read before initView, because initView copies the title field into the
        // centre text.
        initView();
        title_text_center.setText(title);
        InfoInteractor infoInteractor = new InfoInteractor();
        infoInteractor.requestShaText(new ResultCallback<ShaTextVO>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                ResultModel model = (ResultModel) response;
                if (model.isSuccess()) {
                    ShaTextVO result = (ShaTextVO) model.getObject();
                    setData(result);
                }
            }
        });
    }

    private void setData(ShaTextVO shaTextVO) {
        data = shaTextVO;

        // setData relies on a non-null object, since it reads inviteHtml5 straight from the stored
        // data.
        url = data.inviteHtml5;

        webView.loadUrl(url);
    }

    private void initView() {
        findViewById(R.id.title_iv_left).setOnClickListener(this);
        title_text_center = findViewById(R.id.title_text_center);
        title_text_center.setText(title);
        TextView iv_right = findViewById(R.id.title_iv_right);
        iv_right.setBackgroundResource(R.drawable.share_normal);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(this);

        title_iv_left = findViewById(R.id.title_iv_left);

        webView = findViewById(R.id.webview_customer);
        // JavaScript is turned on so that scripts in the loaded page can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String mUrl) {
                // Returning false lets this WebView load every link itself instead of handing it
                // to another app.
                return false;
            }

        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iv_left:
                finish();
                break;
        }
    }

}
