/*
 * Lets the booking mask read the SmartPay toggles and availability, and feed in new corporate
 * payment options. It can then fetch the alternative and personal credit card options chosen from
 * them without depending on the section's concrete code.
 */
package unnamed;

import com.garnolor.android.common.corporate.dao.CorporatePaymentOption;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOptions;

/**
 * The booking mask's SmartPay section as the mask uses it: its toggles, the payment options it
 * works with and the credit card options it picks from them.
 */
public interface SmartPayHandler {
    CorporatePaymentOption getAlternativeCreditCardOption();

    CorporatePaymentOption getPersonalCreditCardOption();

    void updatePaymentOptions(CorporatePaymentOptions paymentOptions);

    boolean isSmartPayDigitalInvoiceToggledOn();

    boolean isSmartPayToggledOn();

    boolean isSmartPayEnabled();

    void initPaymentOptionsForSmartPay();
}
