package unnamed;

import com.garnolor.android.common.app.WebserviceWorkerFragment;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOption;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOptions;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIPaymentOption;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCIPaymentOptionsResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

/**
 * Maps the payment options answer to the booking mask's model. Every option is a payment choice;
 * those naming a credit card, or a personal card the user enters, are also the card choices. The
 * card selection is shown when there are cards; whether the card fields are needed depends on the
 * chosen card (CiBookingMaskPaymentOptionsViewController).
 */
public class CorporatePaymentOptionsMapper implements WebserviceWorkerFragment.ResponseMapper {

    @Override
    public Object map(HRSResponse response) {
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
                mapped.setUsePaymentConfigurationIdInReservation(Boolean.TRUE.equals(option.getUsePaymentConfigurationIdInReservation()));
                mapped.setCreditCardId(option.getCreditCardId());
                paymentOptions.addPaymentOption(mapped);
                if (option.getCreditCardId() != null || "personalCreditCard".equals(option.getPaymentConfigurationType())) {
                    paymentOptions.addCreditCard(mapped);
                }
            }
        }
        paymentOptions.setShowCreditCardSelection(!paymentOptions.getCreditCards().isEmpty());
        return paymentOptions;
    }
}
