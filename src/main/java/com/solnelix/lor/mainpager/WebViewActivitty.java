package com.solnelix.lor.mainpager;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solnelix.lor.BaseActivity;
import com.solnelix.lor.R;
import com.solnelix.lor.upload.LinkJumper;

/**
 * Shows a web page: the "url" extra, or for an "id" extra (an activity pushed to the user) the
 * activity's own screen. App links (solnelix://) in the page go through LinkJumper.
 */
public class WebViewActivitty extends BaseActivity implements View.OnClickListener {

    WebView webView;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        findViewById(R.id.back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new AppLinkClient(this));
        webView.setWebChromeClient(new TitleClient(this));

        String url = getIntent().getStringExtra("url");
        String id = getIntent().getStringExtra("id");
        if (url != null) {
            webView.loadUrl(url);
        } else if (id != null) {
            LinkJumper.openActivityDetail(id, this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Keeps http pages in this view; app links open the screen they name.
     */
    static class AppLinkClient extends WebViewClient {
        final WebViewActivitty activity;

        AppLinkClient(WebViewActivitty activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("solnelix://")) {
                LinkJumper.handleUrl(view, url, activity);
                return true;
            }
            return false;
        }
    }

    /**
     * Shows the page title in the title bar.
     */
    static class TitleClient extends WebChromeClient {
        final WebViewActivitty activity;

        TitleClient(WebViewActivitty activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            activity.titleView.setText(title);
        }
    }
}
