/*
 * Shows a web page inside the app, taking the address from the ARG_URL extra and the toolbar title
 * from ARG_TITLE. onCreate sets the layout, then builds the toolbar, hides the keyboard and
 * configures the WebView, whose progress callbacks drive a progress bar on the same screen. Links
 * open in the same WebView, the back key walks its history before leaving, and onDestroy wipes the
 * cache, history and form data.
 */
package com.garnolor.android.china.browser;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.garnolor.android.china.R$drawable;
import com.garnolor.android.china.R$id;
import com.garnolor.android.china.R$layout;
import com.garnolor.android.common.app.HrsBaseFragmentActivity;

import unnamed.AppComponent3;
import androidx.core.content.ContextCompat;

public class BrowserActivity extends HrsBaseFragmentActivity {

    public static final String ARG_URL = "arg_url";
    public static final String ARG_TITLE = "arg_title";

    public WebView webView = null;
    public ProgressBar progressBar = null;

    /**
     * Reads the URL, wires up the progress bar and the WebView, and loads the page only when the
     * URL is non-empty, so a missing intent or extra leaves the view blank.
     */
    private void initWebView() {

        Intent intent = getIntent();
        String url = "";
        try {
            url = intent != null ? intent.getStringExtra(BrowserActivity.ARG_URL) : "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The progress bar must be found before the chrome client starts reporting progress into
        // it.
        initProgressBar();

        webView = (WebView) findViewById(R$id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps followed links inside the
                // activity instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadsImagesAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                // Progress runs from 0 to 100, matching the bar's max set in initProgressBar, so a
                // value of 60 shows the bar 60 percent full and 100 hides it.
                if (progress == 100) {
                    getProgressBar(BrowserActivity.this).setVisibility(View.GONE);
                } else {
                    getProgressBar(BrowserActivity.this).setVisibility(View.VISIBLE);
                    getProgressBar(BrowserActivity.this).setProgress(progress);
                }
            }

        });

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        if (!TextUtils.isEmpty(url))
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies(((AppComponent3.Holder) null).getComponent());
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout must be set before the init methods, because each of them looks up its views
        // by id.
        setContentView(R$layout.china_browser_activity);
        initToolbar();
        hideKeyboard();
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the cache, history and form data leaves no data from this browsing session in
        // the WebView.
        if (webView != null) {
        
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the page history, and the default key handling runs only when
        // there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the page only when it carries data and the WebView already exists,
        // but the address is still read from ARG_URL.
        if (intent != null && webView != null && intent.getData() != null) {
            webView.loadUrl(intent.getStringExtra(BrowserActivity.ARG_URL));
        }
    }

    public final void initProgressBar() {
        progressBar = (ProgressBar) findViewById(R$id.progressBar);
        progressBar.setMax(100);
        int progressDrawableId = R$drawable.color_progressbar;
        progressBar.setProgressDrawable(ContextCompat.getDrawable(this, progressDrawableId));
    }

    public final void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R$id.hrs_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Intent intent = getIntent();
        // A missing intent or title extra gives an empty title rather than a default one.
        String title = intent != null ? intent.getStringExtra(ARG_TITLE) : "";
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(TextUtils.isEmpty(title) ? "" : title);
        }
    }

    /**
     * Static accessor the chrome client callback uses to reach the bar of the owning activity.
     */
    public static ProgressBar getProgressBar(BrowserActivity activity) {
        return activity.progressBar;
    }

}
