/*
 * Shows a web survey in a WebView, either embedded by PollActivity or as a dialog. On attach a
 * CountryDetector is injected, and its isGerman result picks one of two survey URLs, which the
 * WebView loads with JavaScript, DOM storage and zoom enabled. The page can end the survey by
 * calling closeSurvey on the object exposed as Android or by navigating to a URL containing
 * closesurvey. Both paths go through close, which finishes a hosting PollActivity and otherwise
 * dismisses the dialog.
 */
package com.garnolor.android.common.usersurvey;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnolor.android.common.R$dimen;
import com.garnolor.android.common.components.dialogs.CustomDialogFragment;

import unnamed.AppComponent3;
import unnamed.CountryDetector;
import unnamed.DateUtils2;
import unnamed.FragmentInjector;

@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class PollFragment extends CustomDialogFragment {
    public static final String POLL_TARGET_URL_INTERNATIONAL = "https://www.netigate.se/a/s.aspx?s=144225X1956";
    public static final String POLL_TARGET_URL_GERMAN = "https://www.netigate.se/a/s.aspx?s=144224X7510";
    public static final int POLL_MODE_NO_BOOKING = 1;
    public static final String POLL_MODE_EXTRA = "pollMode";
    public WebView webview;

    public CountryDetector languageRecognizer;

    @Override
    public void onAttach(Context context) {
        // Injection precedes super.onAttach, so languageRecognizer is set before
        // onCreateCustomView reads it.
        FragmentInjector.inject(this, AppComponent3.Builder.build());
        super.onAttach(context);
    }

    // When isGerman returns true the German survey URL is returned, and in every other case the
    // international one.
    private String getTargetUrl() {
        return this.languageRecognizer.isGerman() ? "https://www.netigate.se/a/s.aspx?s=144224X7510" : "https://www.netigate.se/a/s.aspx?s=144225X1956";
    }

    public static PollFragment newInstance() {
        PollFragment fragment = new PollFragment();


        return fragment;
    }


    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.webview = new WebView(getActivity());
        // In dialog mode the size comes from the poll_dialog_width and poll_dialog_height
        // dimensions, truncated to whole pixels. Embedded, -1 by -1 is MATCH_PARENT on both axes
        // and fills fragment_wrapper.
        ViewGroup.LayoutParams layoutParams = getShowsDialog() ? new ViewGroup.LayoutParams((int) getResources().getDimension(R$dimen.poll_dialog_width), (int) getResources().getDimension(R$dimen.poll_dialog_height)) : new ViewGroup.LayoutParams(-1, -1);



        this.webview.setLayoutParams(layoutParams);

        this.webview.setWebViewClient(new PollWebViewClient());


        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.getSettings().setDomStorageEnabled(true);
        this.webview.getSettings().setBuiltInZoomControls(true);
        this.webview.getSettings().setSupportZoom(true);
        this.webview.getSettings().setUseWideViewPort(true);
        this.webview.getSettings().setLoadWithOverviewMode(true);
        this.webview.getSettings().setDatabasePath(getActivity().getFilesDir() + "/databases/");
        this.webview.addJavascriptInterface(new PollJsInterface(), "Android");
        // On large tablets the default WebView user agent is replaced by a fixed string.
        if (DateUtils2.isLargeTablet((Context) getActivity())) {
            this.webview.getSettings().setUserAgentString("WebKit/Blink (Linux)");
        }

        webview.loadUrl(getTargetUrl());
        return (View) this.webview;
    }


    @Override
    public void onPostCreateCustomView(View customView) {
        // Resource id 0 removes any background the custom view was given.
        customView.setBackgroundResource(0);
    }

    public void close() {
        if (getActivity() instanceof PollActivity) {
            getActivity().finish();
        } else {

            dismiss();
        }
    }

    public class PollJsInterface {

        @JavascriptInterface
        public void closeSurvey() {
            PollFragment.this.close();
        }
    }

    public class PollWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL keeps navigation in this WebView. Ordinary links are
            // loaded here again, and a URL containing closesurvey in any letter case ends the
            // survey without being loaded.
            if (url.toLowerCase().contains("closesurvey")) {
                PollFragment.this.close();
            } else {
                view.loadUrl(url);
            }
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }
}
