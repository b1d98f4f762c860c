/*
 * Ties the card fields' visibility directly to the SmartPay flag: true shows them, false hides
 * them.
 */
package unnamed;

/**
 * The credit card section of a booking without corporate payment. SmartPay charges a credit card,
 * so the card fields are shown while it is on.
 */
public class DefaultCreditCardPresentationModel extends PaymentOptionsViewModel {

    public void setSmartPayActive(boolean smartPayActive) {
        setShowCreditCardFields(smartPayActive);
    }
}
