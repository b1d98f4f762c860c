/*
 * Every public call method ends in dial, with either a given number or the stored hotline number.
 * dial checks the telephony feature through the PackageManager and launches the system dialer.
 * When dialing is not possible, it builds a SimpleDialogFragment and passes it to the callback
 * instead of showing it.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;

/**
 * Starts phone calls (the hotline or a given number) through the dialer. When the device cannot
 * call, the callback gets a dialog that tells the user so; the caller shows it.
 */
public class TelephonyHelper {

    /** Receives the "calling not possible" dialog. */
    public interface DialogCallback {
        void onDialogReady(SimpleDialogFragment dialog);
    }

    public static final String CALL_NOT_POSSIBLE_TITLE = "Calling not possible";
    public static final String CALL_NOT_POSSIBLE_MESSAGE = "This device cannot make phone calls. Please call %s from another phone.";

    public final PackageManager packageManager;
    public final String hotlineNumber;

    public TelephonyHelper(PackageManager packageManager, String hotlineNumber) {
        this.packageManager = packageManager;
        this.hotlineNumber = hotlineNumber;
    }

    public boolean canCall() {
        // A null PackageManager counts as no telephony, so dial takes the dialog path.
        return packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /** Opens the dialer with the number, or hands the "not possible" dialog to the callback. */
    public void dial(Activity activity, String phoneNumber, DialogCallback callback) {
        // A missing activity or an empty number ends the call silently: no dialer opens and no
        // dialog is built.
        if (activity == null || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (canCall()) {
            try {
                // Spaces are removed, so "+49 221 123" becomes "tel:+49221123". ACTION_DIAL only
                // opens the dialer with the number filled in; the user still starts the call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.replace(" ", ""))));
                return;
            } catch (ActivityNotFoundException e) {
                Logger.warn("TelephonyHelper", "No dialer for " + phoneNumber);
            }
        }
        // Without a callback, a failed attempt ends here with no dialog.
        if (callback != null) {
            callback.onDialogReady(new SimpleDialogFragment.Builder()
                    .setTitle(CALL_NOT_POSSIBLE_TITLE)
                    .setMessage(String.format(CALL_NOT_POSSIBLE_MESSAGE, phoneNumber))
                    .setPositiveButtonText("OK")
                    .build());
        }
    }

    public void callNumber(Activity activity, String phoneNumber, DialogCallback callback) {
        dial(activity, phoneNumber, callback);
    }

    public void callHotline(Activity activity, DialogCallback callback) {
        dial(activity, hotlineNumber, callback);
    }

    /**
     * callHotline and these four entry points all dial the hotline number and differ only by name.
     */
    public void checkTelephony(Activity activity, DialogCallback callback) {
        callHotline(activity, callback);
    }

    public void checkCall(Activity activity, DialogCallback callback) {
        callHotline(activity, callback);
    }

    public void checkCallAvailability(Activity activity, DialogCallback callback) {
        callHotline(activity, callback);
    }

    public void startCall(Activity activity, DialogCallback callback) {
        callHotline(activity, callback);
    }
}
