package com.bravalio.susong.newsdetail;

import com.bravalio.susong.main.home.WebViewActivity;

/**
 * A news article: shows the "title" extra and loads the "news_url" extra.
 */
public class DetailActivity extends WebViewActivity {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("news_url");
    }
}
