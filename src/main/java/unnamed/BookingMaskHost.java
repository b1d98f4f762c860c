/*
 * Contract between the credit card section and its host. The host receives the corporate payment
 * options and a listener, and answers two yes-or-no card questions.
 */
package unnamed;

import com.garnolor.android.common.corporate.dao.CorporatePaymentOptions;

/**
 * What the booking mask's credit card section asks of the payment choice that hosts it: whether a
 * card is needed or required, and where to report the choice's changes.
 */
public interface BookingMaskHost {
    void bindOptions(CorporatePaymentOptions options);

    void setCallback(BookingPropertyListener callback);

    boolean isCreditCardNeeded();

    boolean isCreditCardRequired();
}
