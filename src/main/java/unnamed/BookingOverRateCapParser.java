/*
 * Turns the corporate client configuration into one of three display states for a rate-cap reason:
 * none, a list of reasons, or free text. needsPriceLimit builds on the same decision, so the two
 * always agree. The configuration is read again on every call and nothing is cached.
 */
package unnamed;

import com.garnolor.android.common.corporate.CorporateBookingClientConfigWrapper;
import com.garnolor.android.common.soapcore.baseclasses.HRSReasons;

/**
 * Reads from the corporate booking configuration how a booking over the rate cap is handled.
 */
public final class BookingOverRateCapParser {
    public final CorporateBookingClientConfigWrapper clientConfig;

    public BookingOverRateCapParser(CorporateBookingClientConfigWrapper clientConfig) {
        this.clientConfig = clientConfig;
    }

    /**
     * No reason when no price limit is active; the configured reasons when there are any; else a
     * free text reason when the configuration names a price limit policy.
     */
    public RateCapDisplayState createDisplayState() {
        if (!clientConfig.isPriceLimitActive()) {
            return RateCapDisplayState.None.INSTANCE;
        }
        HRSReasons reasons = clientConfig.getPriceLimitExceptionReasons();
        // A null or empty reason list falls through to the policy check below.
        if (reasons.getReason() != null && !reasons.getReason().isEmpty()) {
            return new RateCapDisplayState.SpinnerReasons(reasons);
        }
        // An active limit with no reasons and non-empty policy handling gives FreeText; an empty
        // policy gives None.
        return StringUtils3.isEmpty(clientConfig.getPriceLimitPolicyHandling())
                ? RateCapDisplayState.None.INSTANCE : RateCapDisplayState.FreeText.INSTANCE;
    }

    /**
     * HRS deals are never corporate-capped.
     */
    public boolean needsPriceLimit(boolean isHrsDeal) {
        // A flagged deal returns false before the configuration is read. Otherwise SpinnerReasons
        // and FreeText both give true.
        return !isHrsDeal && !(createDisplayState() instanceof RateCapDisplayState.None);
    }
}
