/*
 * Wraps the OneTrust headless SDK. It starts the SDK in the device language and shows the consent
 * banner when the SDK reports that one is needed. Once the consent flow ends or is skipped, it
 * reports to a single OneTrustHandledListener. Separately, the constructor registers one receiver
 * for three broadcast actions, and each received action string is passed to every
 * CookieStatusListener in listeners. Callbacks read the listener field when they fire, so
 * clearListener or setListener changes who hears about callbacks still pending.
 */
package com.garnolor.android.common.onetrust;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.OTEventListener;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.Locale;
import java.util.Vector;

import unnamed.ConsentInitializer;
import unnamed.FeatureFlags2;
import kotlin.jvm.internal.Intrinsics;

public final class OneTrustManager {
    /**
     * Created once in the constructor; every query and UI call in this class goes through this
     * instance.
     */
    public final OTPublishersHeadlessSDK sdk;
    public OneTrustHandledListener listener;
    /**
     * Only read in this class, never added to here: callers fill it directly, and notifyListeners
     * walks it on each broadcast.
     */
    public final Vector<CookieStatusListener> listeners;
    public final BroadcastReceiver consentChangedReceiver;

    public OneTrustManager(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.listeners = new Vector<CookieStatusListener>();
        this.consentChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // A null intent still reaches the listeners, with a null action.
                final String action = (intent != null) ? intent.getAction() : null;
                notifyListeners(action);
            }
        };
        this.sdk = new OTPublishersHeadlessSDK(context);
        ConsentInitializer.initialize(context);
        // The overload of registerReceiver that takes flags is used only from API 26 on; older
        // devices get the two-argument form. All three filters share the one receiver, and no call
        // here unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(this.consentChangedReceiver, new IntentFilter("C0002"), Context.RECEIVER_EXPORTED);
            context.registerReceiver(this.consentChangedReceiver, new IntentFilter("C0004"), Context.RECEIVER_EXPORTED);
            context.registerReceiver(this.consentChangedReceiver, new IntentFilter("C0003"), Context.RECEIVER_EXPORTED);
        }
        else {
            context.registerReceiver(this.consentChangedReceiver, new IntentFilter("C0002"));
            context.registerReceiver(this.consentChangedReceiver, new IntentFilter("C0004"));
            context.registerReceiver(this.consentChangedReceiver, new IntentFilter("C0003"));
        }
    }

    public final void setListener(final OneTrustHandledListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void startSdk(final AppCompatActivity activity) {
        String language = Locale.getDefault().getLanguage();
        // Falls back to "en" only when the language is null.
        if (language == null) {
            language = "en";
        }
        this.sdk.startSDK("cdn.cookielaw.org", "YOUR_ONETRUST_APP_ID", language, null, new OTCallback() {
            @Override
            public void onSuccess(final OTResponse otSuccessResponse) {
                Intrinsics.checkNotNullParameter(otSuccessResponse, "otSuccessResponse");
                // The flag can stop the banner after a successful start; a failed start shows
                // nothing but still tells the handled listener.
                if (!FeatureFlags2.suppressBanner) {
                    OneTrustManager.this.showBanner(activity);
                }
            }

            @Override
            public void onFailure(final OTResponse otErrorResponse) {
                Intrinsics.checkNotNullParameter(otErrorResponse, "otErrorResponse");
                final OneTrustHandledListener listener = OneTrustManager.this.listener;
                if (listener != null) {
                    listener.onOneTrustHandled();
                }
            }
        });
    }

    public final boolean isConsentGiven(final String sdkId) {
        Intrinsics.checkNotNullParameter(sdkId, "sdkId");
        // Only a status of exactly 1 counts as consent; any other value returns false.
        return this.sdk.getConsentStatusForSDKId(sdkId) == 1;
    }

    public final void notifyListeners(final String action) {
        for (final CookieStatusListener listener : this.listeners) {
            Intrinsics.checkNotNullExpressionValue(listener, "listener");
            // A mask of 2 sets only bit 2, so the action passes through unchanged and b is forced
            // to false. The method-level call therefore always reports false.
            CookieStatusListener.CookieStatusListenerDefaults.onCookieStatusReceived(listener, action, false, 2, null);
        }
    }

    public final void clearListener() {
        this.listener = null;
    }

    public final void showBanner(final AppCompatActivity activity) {
        // If the SDK says no banner is needed, the handled listener is told at once. If a banner
        // is needed but the activity is null or finishing, nothing is shown and no listener is
        // told.
        if (this.sdk.shouldShowBanner()) {
            if (activity != null && !activity.isFinishing()) {
                this.sdk.addEventListener(new OTEventListener() {
                    public void allSDKViewsDismissed(final String s) {
                    }

                    // Seven events end the flow with onOneTrustHandled: banner accept-all and
                    // reject-all, banner hide, preference-center hide, and preference-center
                    // accept-all, confirm and reject-all. Show events, vendor-list events and
                    // per-purpose or per-vendor changes do nothing.
                    public void onBannerClickedAcceptAll() {
                        final OneTrustHandledListener listener = OneTrustManager.this.listener;
                        if (listener != null) {
                            listener.onOneTrustHandled();
                        }
                    }

                    public void onBannerClickedRejectAll() {
                        final OneTrustHandledListener listener = OneTrustManager.this.listener;
                        if (listener != null) {
                            listener.onOneTrustHandled();
                        }
                    }

                    public void onHideBanner() {
                        final OneTrustHandledListener listener = OneTrustManager.this.listener;
                        if (listener != null) {
                            listener.onOneTrustHandled();
                        }
                    }

                    public void onHidePreferenceCenter() {
                        final OneTrustHandledListener listener = OneTrustManager.this.listener;
                        if (listener != null) {
                            listener.onOneTrustHandled();
                        }
                    }

                    public void onHideVendorList() {
                    }

                    public void onPreferenceCenterAcceptAll() {
                        final OneTrustHandledListener listener = OneTrustManager.this.listener;
                        if (listener != null) {
                            listener.onOneTrustHandled();
                        }
                    }

                    public void onPreferenceCenterConfirmChoices() {
                        final OneTrustHandledListener listener = OneTrustManager.this.listener;
                        if (listener != null) {
                            listener.onOneTrustHandled();
                        }
                    }

                    public void onPreferenceCenterPurposeConsentChanged(final String s, final int n) {
                    }

                    public void onPreferenceCenterPurposeLegitimateInterestChanged(final String s, final int n) {
                    }

                    public void onPreferenceCenterRejectAll() {
                        final OneTrustHandledListener listener = OneTrustManager.this.listener;
                        if (listener != null) {
                            listener.onOneTrustHandled();
                        }
                    }

                    public void onShowBanner() {
                    }

                    public void onShowPreferenceCenter() {
                    }

                    public void onShowVendorList() {
                    }

                    public void onVendorConfirmChoices() {
                    }

                    public void onVendorListVendorConsentChanged(final String s, final int n) {
                    }

                    public void onVendorListVendorLegitimateInterestChanged(final String s, final int n) {
                    }
                });
                // The event listener is added before the banner is shown, so the first user action
                // on the banner is already reported.
                this.sdk.showBannerUI(activity);
            }
        }
        else {
            final OneTrustHandledListener listener = this.listener;
            if (listener != null) {
                listener.onOneTrustHandled();
            }
        }
    }

    public final void showPreferenceCenter(final FragmentActivity activity) {
        // Opens the preference center only for a live activity; unlike showBanner it never calls
        // the handled listener itself.
        if (activity != null && !activity.isFinishing()) {
            this.sdk.showPreferenceCenterUI(activity);
        }
    }
    
    /**
     * Receives each consent-change broadcast action; the boolean is false when called through
     * notifyListeners.
     */
    public interface CookieStatusListener {
        void onCookieStatusReceived(final String action, final boolean b);
        
        public static final class CookieStatusListenerDefaults
        {
            /**
             * Default-argument helper: bit 1 of mask replaces action with null, bit 2 replaces b with
             * false; a non-null superCall always throws.
             */
            public static void onCookieStatusReceived(final CookieStatusListener cookieStatusListener, String action, boolean b, final int mask, final Object superCall) {
                if (superCall != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCookieStatusReceived");
                }
                if ((mask & 0x1) != 0x0) {
                    action = null;
                }
                if ((mask & 0x2) != 0x0) {
                    b = false;
                }
                cookieStatusListener.onCookieStatusReceived(action, b);
            }
        }
    }
    
    /**
     * Told when the consent flow is finished or skipped, so the caller can continue.
     */
    public interface OneTrustHandledListener
    {
        void onOneTrustHandled();
    }
}
