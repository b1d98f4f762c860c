/*
 * Shows GDPR text by reading the raw HTML resource gdpr_content line by line into one string and
 * loading it into a WebView. onCreate must assign webView before calling loadGdprContent, because
 * that method uses the field.
 */
package com.garnolor.android.settings.gdpr;

import android.os.Bundle;
import android.webkit.WebView;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.onetrust.OneTrustManager;
import com.garnolor.cn.android.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import unnamed.ComponentProvider;

public class GdprDetailsActivity extends HrsBaseFragmentActivity {
    public WebView webView;

    public OneTrustManager oneTrustManager;

    @Override public void onCreate(Bundle savedInstanceState) {
        injectDependencies(ComponentProvider.ActivityInjectorInitializer.alwaysOk());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdpr_details);
        setupToolbar();

        webView = (WebView) findViewById(R.id.gdprContent);

        loadGdprContent();
    }


    @Override public void onResume() {
        super.onResume();
    }

    public final void loadGdprContent() {
        InputStream inputStream = getResources().openRawResource(R.raw.gdpr_content);
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));

        StringBuilder out = new StringBuilder();
        String line;
        try {
            // readLine drops line endings, so the lines are joined directly. If an IOException
            // occurs, reading stops and the text read so far is still loaded.
            while ((line = in.readLine()) != null) {
                out.append(line);
            }
        } catch (IOException e) {
            // Ignore
        } finally {
            try {
                inputStream.close();
                in.close();
            } catch (IOException e) {
                // Ignore
            }
        }
        // The base URL makes relative links in the HTML, such as images or stylesheets, resolve
        // against the app's assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/", out.toString(), "text/html", "UTF-8", null);
    }
}
