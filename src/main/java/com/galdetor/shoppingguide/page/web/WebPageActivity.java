/*
 * Shows a URL in a WebView under a top bar whose visibility comes from an intent extra. newIntent
 * sets the three extras, and initViews reads them. The given title is used when there is one, and
 * otherwise the loaded page's own title.
 */
package com.galdetor.shoppingguide.page.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.galdetor.shoppingguide.base.BaseActivity;

/**
 * @desc 网页: 标题栏显示标题, 返回关闭.
 */
public class WebPageActivity extends BaseActivity {

    private static final String EXTRA_URL = "intent_url";
    private static final String EXTRA_TITLE = "intent_title";
    /**
     * Leaving this extra out of the intent shows the bar, because initViews reads it with a
     * default of true.
     */
    private static final String EXTRA_SHOW_TITLE_BAR = "intent_show_title_bar";

    public static Intent newIntent(Context context, String url, String title, boolean showTitleBar) {
        return new Intent(context, WebPageActivity.class).putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SHOW_TITLE_BAR, showTitleBar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.web_top_bar);
        topBar.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_TITLE_BAR, true) ? View.VISIBLE : View.GONE);
        topBar.addBackButton().setOnClickListener(v -> finish());
        String title = intent.getStringExtra(EXTRA_TITLE);
        topBar.setTitle(title);
        WebView webView = (WebView) findViewById(R.id.web_view);
        // Having a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The lambda captures the title from the intent, so page titles replace it only
                // when that extra was null or empty.
                if (TextUtils.isEmpty(title)) {
                    topBar.setTitle(pageTitle);
                }
            }
        });
        // The URL is loaded last, after both clients are set, so the first page's title callback
        // is not missed.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL));
    }
}
