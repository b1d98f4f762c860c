package unnamed;

import com.garnolor.android.common.corporate.dao.CorporatePaymentOptions;

/**
 * The credit card section of a corporate booking: the loaded payment options decide whether card
 * fields are shown. They stay hidden while the options load; when loading fails the fields are
 * shown, so a card can still be given.
 */
public class CorporateCreditCardPresentationModel extends PaymentOptionsViewModel {

    @Override
    public void bindOptions(CorporatePaymentOptions options) {
        setShowCreditCardFields(options != null && options.isShowCreditCardFields());
    }

    public void onPaymentOptionsLoading() {
        setShowCreditCardFields(false);
    }

    public void onPaymentOptionsError() {
        setShowCreditCardFields(true);
    }
}
