/*
 * Opens a page in a WebView with JavaScript and DOM storage enabled; callers use the navToWebView
 * overloads, which pass null for an omitted title or second url. With no title the title bar is
 * hidden. The back key walks the WebView's history before leaving the activity.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralrelix.womenhouse.R;

/**
 * 网页: shows url in a WebView; without a title the title bar is hidden; url2 (the apply/vote page)
 * opens from the title bar's right button.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    public static void navToWebView(Context context, String url) {
        // Passes null for both title and url2, so the title bar is hidden and no right-button
        // listener is set.
        navToWebView(context, url, null, null);
    }

    public static void navToWebView(Context context, String url, String title) {
        navToWebView(context, url, title, null);
    }

    public static void navToWebView(Context context, String url, String title, String url2) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("url2", url2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        final String url2 = getIntent().getStringExtra("url2");
        // The last argument is 1 only when url2 exists, the same condition under which the
        // right-button listener is attached below.
        setContentViewWithDefaultTitle(R.layout.activity_web_view, 1, url2 == null ? 0 : 1);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        if (title == null) {
            hideTitle(true);
        } else {
            setTitle(title, getString(R.string.web_view_join), 0);
        }
        if (url2 != null) {
            getRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl(url2);
                }
            });
        }
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited in the WebView and finishes the activity only
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
