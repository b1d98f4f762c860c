/*
 * Stand-in for the OneTrust headless SDK's OTPublishersHeadlessSDK, under its real package
 * (not served by any registry): only the members this app calls. No data is
 * downloaded. Consent is kept per SDK id in the SharedPreferences "com.onetrust.otpublisherssdk.consent"
 * (int: 1 given, 0 refused, -1 or absent unknown). The banner is due when the last data download
 * (FileDownloadWorker) set APP_SHOULD_SHOW_BANNER to 1 and it has not been shown yet; banner and
 * preference centre are no UI here: showing one tells the listeners it was shown and hidden.
 */
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;

public class OTPublishersHeadlessSDK {

    static final String INTERNAL_PREFERENCES = "com.onetrust.otpublisherssdk.Internal.preference";
    static final String CONSENT_PREFERENCES = "com.onetrust.otpublisherssdk.consent";

    private final SharedPreferences internal;
    private final SharedPreferences consent;
    private final List<OTEventListener> listeners = new ArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
        internal = context.getSharedPreferences(INTERNAL_PREFERENCES, Context.MODE_PRIVATE);
        consent = context.getSharedPreferences(CONSENT_PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The params argument (OTSdkParams in the SDK) is always null in this app and is not read. */
    public void startSDK(String domainUrl, String domainId, String languageCode, Object params, OTCallback callback) {
        if (domainUrl == null || domainUrl.isEmpty() || domainId == null || domainId.isEmpty()) {
            callback.onFailure(new OTResponse("OneTrust", 400, "domain URL and domain id are required"));
            return;
        }
        internal.edit()
                .putString("OT_DOMAIN_URL", domainUrl)
                .putString("OT_DOMAIN_ID", domainId)
                .putString("OT_LANGUAGE", languageCode)
                .apply();
        callback.onSuccess(new OTResponse("OneTrust", 200, "started without download (stand-in)"));
    }

    public int getConsentStatusForSDKId(String sdkId) {
        return consent.getInt(sdkId, -1);
    }

    public boolean shouldShowBanner() {
        return internal.getInt("APP_SHOULD_SHOW_BANNER", 0) == 1
                && internal.getInt("OT_BANNER_SHOWN_TO_USER", -1) != 1;
    }

    public void addEventListener(OTEventListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void showBannerUI(AppCompatActivity activity) {
        internal.edit().putInt("OT_BANNER_SHOWN_TO_USER", 1).apply();
        for (OTEventListener listener : listeners()) {
            listener.onShowBanner();
        }
        for (OTEventListener listener : listeners()) {
            listener.onHideBanner();
        }
    }

    public void showPreferenceCenterUI(FragmentActivity activity) {
        for (OTEventListener listener : listeners()) {
            listener.onShowPreferenceCenter();
        }
        for (OTEventListener listener : listeners()) {
            listener.onHidePreferenceCenter();
        }
    }

    private List<OTEventListener> listeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }
}
