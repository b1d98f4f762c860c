/*
 * Holds a serializable description of accepted payment: whether electronic cash is accepted and
 * its text, accepted card types mapped to strings, and other method names. The getters hand out
 * the live collections, so callers that change them change this object; copy gives an independent
 * instance.
 */
package com.garnolor.android.common.payment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentMethods implements Serializable {

    private static final long serialVersionUID = -3328623580010848176L;

    private String electronicCashPaymentDescription;
    private boolean supportsElectronicCashPayments;
    private Map<CreditCardManager.CreditCardType, String> supportedCreditCards = new HashMap<>();
    private List<String> otherPaymentMethods = new ArrayList<>();

    public String getElectronicCashPaymentDescription() {
        return electronicCashPaymentDescription;
    }

    public List<String> getOtherPaymentMethods() {
        return otherPaymentMethods;
    }

    public Map<CreditCardManager.CreditCardType, String> getSupportedCreditCards() {
        return supportedCreditCards;
    }

    public boolean isSupportsElectronicCashPayments() {
        return supportsElectronicCashPayments;
    }

    public void setElectronicCashPaymentDescription(final String localizedCardText) {
        electronicCashPaymentDescription = localizedCardText;
    }

    public void setSupportsElectronicCashPayments(final boolean supportsElectronicCashPayments) {
        this.supportsElectronicCashPayments = supportsElectronicCashPayments;
    }

    /**
     * Copies the map and the list into new containers, so adding or removing entries on the copy
     * leaves this instance unchanged. The enum keys and strings inside are shared, which is
     * harmless because they are immutable.
     */
    public PaymentMethods copy() {
        final PaymentMethods newMethods = new PaymentMethods();
        newMethods.supportsElectronicCashPayments = supportsElectronicCashPayments;
        newMethods.electronicCashPaymentDescription = electronicCashPaymentDescription;
        newMethods.supportedCreditCards = new HashMap<>(supportedCreditCards);
        newMethods.otherPaymentMethods = new ArrayList<>(otherPaymentMethods);
        return newMethods;
    }

}
