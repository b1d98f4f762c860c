/*
 * Every credit card decision follows the one inherited flag showCreditCardFields. bindOptions,
 * onPaymentOptionsLoading and onPaymentOptionsError set it through setShowCreditCardFields, and
 * isCreditCardNeeded and isCreditCardRequired both read it back, so the two answers always agree.
 */
package unnamed;

import com.garnolor.android.common.corporate.dao.CorporatePaymentOptions;

/**
 * The credit card section of a corporate booking: the loaded payment options decide whether card
 * fields are shown. They stay hidden while the options load; when loading fails the fields are
 * shown, so a card can still be given. They decide in guaranteed mode too: a company account that
 * the options offer guarantees the booking itself.
 */
public class CorporateCreditCardPresentationModel extends PaymentOptionsViewModel {

    @Override
    public void bindOptions(CorporatePaymentOptions options) {
        // Null options count as fields hidden.
        setShowCreditCardFields(options != null && options.isShowCreditCardFields());
    }

    @Override
    public boolean isCreditCardNeeded() {
        return showCreditCardFields;
    }

    @Override
    public boolean isCreditCardRequired() {
        return showCreditCardFields;
    }

    public void onPaymentOptionsLoading() {
        setShowCreditCardFields(false);
    }

    public void onPaymentOptionsError() {
        setShowCreditCardFields(true);
    }
}
