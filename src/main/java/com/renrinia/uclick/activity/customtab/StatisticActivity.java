/*
 * Shows a statistics web page for the stored user, under a title bar with a back button and a help
 * button that lists metric abbreviations. onCreate reads the mobile number and token from shared
 * preferences, builds the page address from them and loads it into a WebView with caching off and
 * JavaScript on. The IStatisticView callbacks are implemented: setInfo forwards the list to the
 * adapter field, and the progress methods do nothing.
 */
package com.renrinia.uclick.activity.customtab;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrinia.uclick.R;
import com.renrinia.uclick.activity.oldclass.UClickBaseActivity;
import com.renrinia.uclick.activity.view.IStatisticView;
import com.renrinia.uclick.adapter.StatisticAdapter;
import com.renrinia.uclick.domain.StatisticInfo;
import com.renrinia.uclick.presenter.realize.StatisticPresenter;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.renrinia.uclick.util.ToastUtil;

import java.util.List;

public class StatisticActivity extends UClickBaseActivity implements IStatisticView {
    public StatisticAdapter adapter;
    public StatisticPresenter presenter;
    private WebView mWebView;
    private TextView bg_tv ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic);
        bg_tv = findViewById(R.id.bg_tv);
        TextView tv_back = findViewById(R.id.title_iv_left);
        TextView title_text_center =  findViewById(R.id.title_text_center);
        title_text_center.setText("区域经理今日实时数据");
        // The back control just finishes this activity.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title_iv_right = findViewById(R.id.title_iv_right);
        title_iv_right.setText("？");
        title_iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the glossary with one abbreviation per line and shows it as a single long
                // toast.
                String tips_string = "FCST(Forecast：业绩目标)\n";
                        tips_string = tips_string + "N(Net Sales Billing : 净收)\n";
                        tips_string = tips_string + "Fee(Fee: 服务费)\n";
                        tips_string = tips_string + "S(Settlement Income: 结算收入)\n";
                        tips_string = tips_string + "G(Gross Sales: 应收)\n";
                        tips_string = tips_string + "dis(Discount Rate: 折扣率)\n";
                        tips_string = tips_string + "ach(Accomplishment Ratio: 达成率)\n";
                        tips_string = tips_string + "C FCST(Coupon Forecast: 会员卡业绩目标)\n";
                        tips_string = tips_string + "C Sales(Coupon Sales: 会员卡销售额)\n";
                        tips_string = tips_string + "ADT(Average Daily Turnover: 平均每日成交量)\n";
                        tips_string = tips_string + "AT(Average Transaction: 平均单价)\n";
                        tips_string = tips_string + "AN(Average Net Sales Billing：平均净收入)\n";
                        tips_string = tips_string + "AS(Average Settlement Income: 平均结算收入)\n";
                        tips_string = tips_string + "MT(Monthly Target: 月度目标)\n";
                        tips_string = tips_string + "M_ach(Monthly Accomplishment Ratio: 月度达成率)\n";
                        tips_string = tips_string + "RTSR(Rent To Sale Ratio: 租售比)\n";
                        ToastUtil.showLongToast(tips_string);
            }
        });

        //初始化wv
        String mobile = SharedPreferenUtil.getString("MOBILE", "");
        mWebView =  findViewById(R.id.webview_customer);
        WebSettings webSettings = mWebView.getSettings();
        // Fetching from the network on every load keeps the figures current each time the screen
        // opens.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setJavaScriptEnabled(true);
        // The mobile number and token are appended to the query string exactly as stored in
        // preferences, with no encoding.
        String pageUrl = "https://data.example/makeup/mobileData/index.html?" +
                "mobile=" + mobile +"&token="+ SharedPreferenUtil.getString("qulk_token", "");
        mWebView.loadUrl(pageUrl);
    }

    @Override
    public void setInfo(List<StatisticInfo> info) {
        // Passes the list straight to the adapter and does no other processing.
        adapter.updateData(info);

    }

    @Override
    public boolean isProgressShowing() {
        // Always reports no progress shown, consistent with the empty show and hide methods below.
        return false;
    }

    @Override
    public void showProgress(String message) {
    }

    @Override
    public void hideProgress() {
    }
}
