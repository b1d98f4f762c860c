/*
 * View model for booking payment options. It reports whether credit card fields apply and notifies
 * one registered listener when either input to that decision changes.
 */
package unnamed;

import com.garnolor.android.common.corporate.dao.CorporatePaymentOptions;

public class PaymentOptionsViewModel implements BookingMaskHost
{
    public boolean showCreditCardFields;
    public int selectedPaymentType;
    public BookingPropertyListener callback;

    public PaymentOptionsViewModel() {
        showCreditCardFields = false;
    }

    @Override
    public void bindOptions(final CorporatePaymentOptions options) {
    }

    @Override
    public void setCallback(final BookingPropertyListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean isCreditCardNeeded() {
        // True when payment type 1 is selected or the fields were switched on explicitly; for
        // example, type 0 with the flag false gives false. isCreditCardRequired applies the
        // identical rule.
        return selectedPaymentType == 1 || showCreditCardFields;
    }

    @Override
    public boolean isCreditCardRequired() {
        return selectedPaymentType == 1 || showCreditCardFields;
    }

    /**
     * With no callback registered, changes are stored but nobody is notified.
     */
    public final void notifyPropertyChanged(final String property) {
        if (callback != null) {
            callback.onPropertyChanged(property);
        }
    }

    public void setShowCreditCardFields(final boolean showCreditCardFields) {
        this.showCreditCardFields = showCreditCardFields;
        notifyPropertyChanged("showCreditCardFields");
        notifyPropertyChanged("isCreditCardNeeded");
    }

    /**
     * Emits the same two property names as setShowCreditCardFields, since either input can change
     * the result of isCreditCardNeeded.
     */
    public void setPaymentType(final int type) {
        selectedPaymentType = type;
        notifyPropertyChanged("showCreditCardFields");
        notifyPropertyChanged("isCreditCardNeeded");
    }
}
