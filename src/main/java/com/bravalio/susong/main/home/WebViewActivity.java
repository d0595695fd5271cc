/*
 * Opens a web page in a WebView: initView sets the title text and back button, and initEvent
 * enables JavaScript and loads whatever getUrl returns, which a subclass such as DetailActivity
 * overrides to read a different extra.
 */
package com.bravalio.susong.main.home;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bravalio.susong.R;
import com.bravalio.susong.base.BaseActivity;

/**
 * Shows the page at the "url" extra under the "title" extra; links open inside the same WebView.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.title_back).setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a client set, a clicked link would be handed to an external browser instead.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getUrl());
    }

    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }
}
