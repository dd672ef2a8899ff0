/*
 * Shows a web page: it takes the "url" extra, puts it raw in the toolbar title and loads it into
 * the WebView. The toolbar's back arrow calls the inherited finishActivity.
 */
package com.cg.cutmirchi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import module.base.ActivityBase;

/**
 * Shows the page given in the "url" extra.
 */
public class ReadMoreLinkData extends ActivityBase {

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_more_link_data);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // The extra is read only once in onCreate. The same string serves as the title and as the
        // address, with no check or formatting.
        String url = getIntent().getStringExtra("url");
        getSupportActionBar().setTitle(url);
        mWebView = (WebView) findViewById(R.id.mWebView);
        mWebView.loadUrl(url);
    }
}
