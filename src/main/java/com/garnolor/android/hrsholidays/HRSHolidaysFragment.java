/*
 * Shows a holiday website in a WebView on a side-menu screen. onCreateView inflates a layout
 * holding the WebView and a progress bar. onViewCreated then installs a client that shows the bar
 * while a page loads and hides it when loading ends, turns on JavaScript and loads the start page.
 * Back presses step through the WebView's history first, and only reach the base class when there
 * is nothing left to go back to.
 */
package com.garnolor.android.hrsholidays;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.garnolor.android.common.app.BaseSideMenuFragment;
import com.garnolor.cn.android.R;

import com.newrelic.agent.android.tracing.Trace;

import kotlin.jvm.internal.Intrinsics;

public final class HRSHolidaysFragment extends BaseSideMenuFragment {

    public HRSHolidaysFragment() {
    }

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    @Override
    public void onClearAddedFragments() {

    }

    @Override
    public int getActionBarTitle() {
        return R.string.Menu_HRS_Holidays;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected members are set before the base
        // class's onCreate runs.
        inject();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.hrs_holidays_webview_fragment, container, false);
    }

    @Override
    public boolean onHandleBackPressed() {
        // Returning true reports the press as handled, so the screen stays open while the WebView
        // goes back one page.
        if (((WebView)getView().findViewById(R.id.hrsHolidaysWebView)).canGoBack()) {
            ((WebView)getView().findViewById(R.id.hrsHolidaysWebView)).goBack();
            return true;
        }

        return super.onHandleBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((WebView)getView().findViewById(R.id.hrsHolidaysWebView)).setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                // getView() is checked because load callbacks can arrive after the fragment's view
                // is gone; in that case the bar is simply left alone.
                final ProgressBar progressBar = getView() != null ? (ProgressBar)getView().findViewById(R.id.progressBar) : null;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                final ProgressBar progressBar = getView() != null ? (ProgressBar)getView().findViewById(R.id.progressBar) : null;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }
        });
        ((WebView)getView().findViewById(R.id.hrsHolidaysWebView)).getSettings().setJavaScriptEnabled(true);
        ((WebView)getView().findViewById(R.id.hrsHolidaysWebView)).loadUrl("https://vacations.example");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
