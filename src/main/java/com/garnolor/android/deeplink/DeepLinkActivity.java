/*
 * Receives deep-link intents, blocks rooted devices, completes any Cognito sign-in carried by the
 * link, and forwards the parsed link to a target activity. Both onCreate and onNewIntent run the
 * same steps in order: handleCognitoRedirect on the intent, then parseDeepLink, which reads
 * getIntent(), then openDeepLink, which starts the target and finishes this activity. A tracking
 * code stored under "acc_tracking" in the shared preferences is used by parseDeepLink for one link
 * only and appended to that link's URI.
 */
package com.garnolor.android.deeplink;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.garnolor.android.common.cognito.AWSCognitoAfterLoginHelper;
import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.components.dialogs.TransparentDialogActivity;
import com.garnolor.android.common.dependencyinjection.BaseDiActivity;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;
import com.garnolor.android.home.SideMenuActivity;
import com.garnolor.cn.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.BluetoothHelper;
import unnamed.ComponentProvider;
import unnamed.DeepLinkTracker;
import unnamed.DeepLinkUtils;
import unnamed.Logger;
import unnamed.PreferenceStore3;
import unnamed.RootDetector;
import unnamed.ToastBuilder;

@SuppressLint("ActivityBaseClass")
public class DeepLinkActivity extends BaseDiActivity {

    /**
     * Key under which openDeepLink puts the parsed DeepLink into the forwarded intent.
     */
    public static final String EXTRA_DEEPLINK = "extra_deeplink";
    private static final String TAG = "DeepLinkActivity";

    /**
     * These fields are set by injectDependencies in onCreate. On a rooted device injection is
     * skipped and they stay null, so only the rooted branch may run then.
     */
    public BluetoothHelper deepLinkNavigator;

    public AWSCognitoHelper cognitoHelper;

    public AWSCognitoAfterLoginHelper cognitoAfterLoginHelper;

    public PreferenceStore3 preferencesHelper;

    public NewRelicTracker newRelicTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // isSafe returning false marks the device as rooted.
        boolean isRooted = !RootDetector.create(this).isSafe();

        // Injection runs before super.onCreate, and only when the device is not rooted.
        if (!isRooted) {
            injectDependencies(((ComponentProvider.Holder) getApplication()).getComponent());
        }

        super.onCreate(savedInstanceState);

        // On a rooted device the dialog is started as its own activity and this one finishes, so
        // no link is opened.
        if (isRooted) {
            showRootedDialog();
            finish();
        } else {
            // A Cognito failure is only logged, and the deep link is still parsed and opened.
            try {
                handleCognitoRedirect(getIntent());
            } catch (HRSException exception) {
                Logger.d(TAG, "Exception in handling redirect from Cognito", exception);
            }

            DeepLink data = parseDeepLink();
            openDeepLink(data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is required because parseDeepLink reads getIntent(), not the intent passed in
        // here.
        setIntent(intent);

        try {
            handleCognitoRedirect(intent);
        } catch (HRSException exception) {
            Logger.d(TAG, "Exception in handling redirect from Cognito", exception);
        }

        openDeepLink(parseDeepLink());
    }

    /**
     * Starts the chosen activity with NEW_TASK and CLEAR_TASK, which replaces the current task,
     * then finishes this activity. A null link opens SideMenuActivity with no extra. A campaign id
     * starts campaign tracking before navigation.
     */
    public final void openDeepLink(DeepLink deepLink) {
        Intent intent = new Intent();
        intent.setClass(this, SideMenuActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (deepLink != null) {
            if (deepLink.getCampaignId() != null) {
                DeepLinkTracker.getInstance(this).startCampaign(deepLink.getCampaignId(), deepLink.getCampaignExpiry(), this);
            }
            intent.putExtra(EXTRA_DEEPLINK, deepLink);

            if (deepLink.getAppView() != null) {
                String appView = deepLink.getAppView();

                intent.setClass(this, resolveActivityClass(appView));
            } else {
                intent.setClass(this, SideMenuActivity.class);
            }
        }


        startActivity(intent);
        finish();
    }

    /**
     * Resolves the activity class to be opened for the app view given by the deep link.
     *
     * @param className app view of the deep link
     * @return the activity class to be opened
     */
    public final Class<?> resolveActivityClass(String className) {
        // Returns SideMenuActivity for every app view, so openDeepLink picks the same class
        // whether or not an app view is set.
        return SideMenuActivity.class;

    }

    /**
     * An intent whose boolean extra "app2app" is true is built from its extras and marked as a
     * widget link, and any data URI is ignored. Otherwise the data URI is parsed. The method
     * returns null when there is no URI or when parsing throws.
     */
    public final DeepLink parseDeepLink() {
        Intent intent = getIntent();
        Uri data = intent.getData();

        if (intent.hasExtra("app2app") && intent.getBooleanExtra("app2app", false)) {
            DeepLink deepLink = DeepLinkUtils.fromBundle(intent.getExtras());
            deepLink.setWidgetDeepLink(true);

            return deepLink;
        }

        if (data != null) {
            try {
                String strData = data.toString();

                // The stored code is removed even when it is empty, so it applies to at most one
                // link; only a non-empty code is appended to the query.
                if (preferencesHelper.contains("acc_tracking")) {
                    String trackingCode = preferencesHelper.getString("acc_tracking", "");
                    preferencesHelper.remove("acc_tracking");

                    if(trackingCode.length() > 0) {
                        strData = DeepLinkUtils.appendQuery(data.toString(), trackingCode);
                    }
                }

                return DeepLinkUtils.parse(strData);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Acts only when one URI path segment equals "cognito". The full URI and the customer key are
     * tracked before the query is examined.
     */
    public final void handleCognitoRedirect(Intent intent) throws HRSException {
        Uri data = intent.getData();

        if (data != null && data.getPathSegments().contains("cognito")) {
            String customerKey = cognitoHelper.getCustomerKey();
            newRelicTracker.trackEvent("SSO deeplink", null, null, customerKey, null, null, data.toString(), null);

            String strData;
            try {
                // A missing query is treated as empty. Every Java platform must support UTF-8, so
                // the catch is not reached on a conforming runtime.
                strData = URLDecoder.decode(data.getQuery() != null ? data.getQuery() : "", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            // This is a substring test on the decoded query. For example, "error=access_denied"
            // shows the toast and skips sign-in, while an empty query goes on to
            // handleSignInRedirect.
            if (strData.contains("error")) {
                new ToastBuilder().makeToast(this, R.string.sso_deeplink_error, Toast.LENGTH_LONG).show();
            } else {
                boolean success = cognitoHelper.handleSignInRedirect(intent);
                // After-login handling runs only when the helper reports the redirect as handled.
                if (success) {
                    cognitoAfterLoginHelper.handleAfterAwsLogin();
                }
            }
        }
    }

    public final void showRootedDialog() {
        String title = getString(R.string.Dialog_Error_Device_Rooted_Title);
        String message = getString(R.string.Dialog_Error_Device_Rooted_Message);
        String ok = getString(R.string.ok);

        // The dialog is built from the three strings and shown by TransparentDialogActivity under
        // the blocking tag.
        startActivity(TransparentDialogActivity.buildIntent(this, builder(title, message, ok), "BLOCKING_DIALOG_FRAGMENT_TAG"));
    }

    private SimpleDialogFragment.Builder builder(String title, String message, String ok) {
        return new SimpleDialogFragment.Builder()
                .setTitle(title)
                .setMessage(message)
                .setPositiveButtonText(ok);
    }
}
