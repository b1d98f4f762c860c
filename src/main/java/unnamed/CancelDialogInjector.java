/*
 * Lets code outside ReservationCancelDialogFragment set the fragment's telephony helper field
 * directly.
 */
package unnamed;

import com.garnolor.android.reservationinfo.ReservationCancelDialogFragment;

public final class CancelDialogInjector {

    public static void injectTelephonyHelper(ReservationCancelDialogFragment fragment, TelephonyHelper telephonyHelper) {
        fragment.telephonyHelper = telephonyHelper;
    }
}
