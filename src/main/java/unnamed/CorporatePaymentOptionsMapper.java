/*
 * Turns a raw payment options response into the CorporatePaymentOptions the booking mask reads.
 * map() copies each option field by field, files it as a payment option and possibly as a card,
 * then copies the billing address handling if present and finally derives the card selection
 * switch from the collected cards.
 */
package unnamed;

import com.garnolor.android.common.app.WebserviceWorkerFragment;
import com.garnolor.android.common.corporate.dao.CorporateBillingAddressHandling;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOption;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOptions;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIBillingAddressHandling;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIPaymentOption;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCIPaymentOptionsResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

/**
 * Maps the payment options answer to the booking mask's model. Every option is a payment choice;
 * those naming a credit card, or a personal card the user enters, are also the card choices. The
 * card selection is shown when there are cards; whether the card fields are needed depends on the
 * chosen card (CiBookingMaskPaymentOptionsViewController). The billing address handling is taken
 * over with unsent flags as false.
 */
public class CorporatePaymentOptionsMapper implements WebserviceWorkerFragment.ResponseMapper {

    @Override
    public Object map(HRSResponse response) {
        // A result is always returned: for any other response type it carries no options and no
        // cards, so the card selection switch ends up false.
        CorporatePaymentOptions paymentOptions = new CorporatePaymentOptions();
        if (response instanceof HRSCIPaymentOptionsResponse) {
            for (HRSCIPaymentOption option : ((HRSCIPaymentOptionsResponse) response).getPaymentOptions()) {
                CorporatePaymentOption mapped = new CorporatePaymentOption();
                mapped.setName(option.getName());
                mapped.setDisplayName(option.getDisplayName());
                mapped.setPaymentChoice(option.getPaymentChoice());
                mapped.setPaymentMode(option.getPaymentMode());
                mapped.setPaymentConfigurationType(option.getPaymentConfigurationType());
                mapped.setPaymentConfigurationId(option.getPaymentConfigurationId());
                // Boolean.TRUE.equals turns a missing (null) value into false instead of failing
                // on unboxing.
                mapped.setUsePaymentConfigurationIdInReservation(Boolean.TRUE.equals(option.getUsePaymentConfigurationIdInReservation()));
                mapped.setCreditCardId(option.getCreditCardId());
                paymentOptions.addPaymentOption(mapped);
                // The same mapped object goes into both lists, so a change made through one list
                // shows in the other; an option counts as a card by its card id or by the personal
                // card type alone, e.g. type personalCreditCard with no card id.
                if (option.getCreditCardId() != null || "personalCreditCard".equals(option.getPaymentConfigurationType())) {
                    paymentOptions.addCreditCard(mapped);
                }
            }
            // Without handling in the response the billing address handling is never set here, and
            // the options keep whatever they start with.
            HRSCIBillingAddressHandling handling = ((HRSCIPaymentOptionsResponse) response).getBillingAddressHandling();
            if (handling != null) {
                CorporateBillingAddressHandling billingAddressHandling = new CorporateBillingAddressHandling();
                billingAddressHandling.setHide(Boolean.TRUE.equals(handling.getHide()));
                billingAddressHandling.setReadOnly(Boolean.TRUE.equals(handling.getReadonly()));
                billingAddressHandling.setFillWithCostCenterAddress(Boolean.TRUE.equals(handling.getFillWithCostCenterAddress()));
                billingAddressHandling.setUseCostCenterAddressInReservation(Boolean.TRUE.equals(handling.getUseCostCenterAddressInReservation()));
                billingAddressHandling.setCostCenterId(handling.getCostCenterId());
                paymentOptions.setBillingAddressHandling(billingAddressHandling);
            }
        }
        // Set only after the loop so it sees every card: one option with a card id among three
        // gives a list of one and true.
        paymentOptions.setShowCreditCardSelection(!paymentOptions.getCreditCards().isEmpty());
        return paymentOptions;
    }
}
