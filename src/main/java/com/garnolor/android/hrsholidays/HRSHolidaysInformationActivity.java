/*
 * Opens a WebView screen showing one of three information pages, chosen by an Intent extra, with
 * an optional toolbar title taken from another extra. Back steps through the page history before
 * leaving the activity.
 */
package com.garnolor.android.hrsholidays;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;

public final class HRSHolidaysInformationActivity extends HrsBaseFragmentActivity {

    public HRSHolidaysInformationActivity() {
    }

    @Override
    public void onBackPressed() {
        if (((WebView)findViewById(R.id.hrsHolidaysWebView)).canGoBack()) {
            ((WebView)findViewById(R.id.hrsHolidaysWebView)).goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        injectDependencies(ComponentProvider.getComponent());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hrs_holidays_information_activity);
        setupToolbar();
        // The extra holds a string resource id; without it the title is not changed here.
        if (getIntent().hasExtra("extraNameTitleId")) {
            setActionBarTitle2(getString(getIntent().getIntExtra("extraNameTitleId", 0)));
        }
        ((WebView)findViewById(R.id.hrsHolidaysWebView)).setWebViewClient(new WebViewClient());
        // A missing type extra defaults to 0, which loads the terms-of-use page.
        loadInfoPage(getIntent().getIntExtra("extraNameViewType", 0));
    }

    public final void loadInfoPage(final int type) {
        // A type other than 0, 1 or 2 matches no case, so nothing is loaded and the WebView stays
        // empty.
        switch (type) {
            case 0:
                ((WebView)findViewById(R.id.hrsHolidaysWebView)).loadUrl("https://vacations.example/info/legal/terms-of-use");
                break;
            case 1:
                ((WebView)findViewById(R.id.hrsHolidaysWebView)).loadUrl("https://vacations.example/info/dataprotection/dataprotection");
                break;
            case 2:
                ((WebView)findViewById(R.id.hrsHolidaysWebView)).loadUrl("https://vacations.example/info/legal/imprint");
                break;
        }
    }
}
