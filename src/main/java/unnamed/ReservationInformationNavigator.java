/*
 * Collects the extras for the reservation information screen on a single intent, then starts it or
 * hands it out. The constructor builds the base intent with key, password and view mode. Each
 * setter adds one extra to that same intent and returns the navigator for chaining, so setters
 * must run before build or startForResult to take effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garnolor.android.common.model.myhrs.ReservationItem;

/**
 * Opens the reservation information screen for a reservation's process key and password in the
 * given view mode ("extra_view_mode_manual" and the others JoloReservationInformationActivity
 * maps); a reservation item already at hand goes along, so the screen needs no request.
 */
public final class ReservationInformationNavigator {

    /**
     * Created once; build returns this same instance, so setters called after build still change
     * an intent already handed out.
     */
    public final Intent intent;

    public ReservationInformationNavigator(Context context, String processKey, String processPassword, String viewMode) {
        intent = new ReservationIntentBuilder(context, processKey, processPassword, viewMode).build();
    }

    public ReservationInformationNavigator setReservationItem(ReservationItem reservationItem) {
        // The item is stored through BundleUtils under its own key rather than with a plain
        // putExtra.
        BundleUtils.putExtra(intent, reservationItem, "extra_reservation_item");
        return this;
    }

    public ReservationInformationNavigator setHrsDeal(boolean hrsDeal) {
        intent.putExtra("extra_hrs_deal", hrsDeal);
        return this;
    }

    public ReservationInformationNavigator setConcurSyncEnabled(boolean concurSyncEnabled) {
        intent.putExtra("extra_is_concur_booking", concurSyncEnabled);
        return this;
    }

    /** Whether the confirmation is shown inside the booking mask rather than as its own screen. */
    public ReservationInformationNavigator setShownInline(boolean shownInline) {
        intent.putExtra("extra_shown_inline", shownInline);
        return this;
    }

    public ReservationInformationNavigator setResultCode(int resultCode) {
        intent.putExtra("extra_result_code", resultCode);
        return this;
    }

    public Intent build() {
        return intent;
    }

    /** Starts the screen for a result; with animation it slides in as the app's screens do. */
    public void startForResult(Activity activity, boolean animated, int requestCode) {
        // Both branches pass the requestCode, so the result reaches the activity either way.
        if (animated) {
            DateUtils2.startActivityForResultWithAnimation(activity, intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
