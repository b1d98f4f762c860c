/*
 * Supplies two bound grids of payment options. One holds the accepted cards plus an optional
 * electronic-cash cell; the other holds the pay-at-hotel methods, with an optional SmartPay entry
 * first. setPaymentMethods builds a sorted card list, caches whether the device counts as a phone,
 * works out the divider between the grids and notifies the bindings. setSmartPayEnabled can update
 * the second grid later. The per-position getters map a grid index to a card or to the extra cell,
 * so they rely on setPaymentMethods having run first.
 */
package com.garnolor.android.hoteldetail.information;

import com.garnolor.android.common.payment.CreditCardManager;
import com.garnolor.android.common.payment.PaymentMethods;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import unnamed.CursorUtils;

public class HotelInformationAcceptedPaymentInstrumentsPresentationModel extends PresentationModel {

    private static final long serialVersionUID = 7213221473739874578L;

    private boolean verticalDividerVisible;
    public transient ArrayList<CreditCardManager.CreditCardType> creditCards;
    public transient PaymentMethods paymentMethods;
    private boolean isPhone;
    private boolean isSmartPayEnabled;

    public HotelInformationAcceptedPaymentInstrumentsPresentationModel() {
    }

    /**
     * Orders card types by their enum declaration order. Enum ordinals are small, so the
     * subtraction cannot overflow.
     */
    public static int compareCardTypes(CreditCardManager.CreditCardType creditCardType1, CreditCardManager.CreditCardType creditCardType2) {
        return creditCardType1.ordinal() - creditCardType2.ordinal();
    }

    /**
     * The electronic-cash cell sits just past the cards. With three cards and EC support the count
     * is 4: positions 0 to 2 are cards and position 3 is the EC cell.
     */
    @PresentationBindings.CountBinding(id = R.id.hotel_information_payment_grid, property = "creditCardsCount")
    public int getCreditCardsCount() {
        return creditCards.size() + (paymentMethods.isSupportsElectronicCashPayments() ? 1 : 0);
    }

    @PresentationBindings.TextBinding(id = R.id.payment_grid_item_image, property = "creditCardText")
    public String getCreditCardText(int position) {
        // On a phone every cell gets blank text, so only its icon is shown.
        if (isPhone) {
            return "";
        }
        if (position == creditCards.size()) {
            return paymentMethods.getElectronicCashPaymentDescription();
        }
        return paymentMethods.getSupportedCreditCards().get(creditCards.get(position));
    }

    @PresentationBindings.ImageResourceBinding(id = R.id.payment_grid_item_image, property = "creditCardIconRes")
    public int getCreditCardIconRes(int position) {
        if (position == creditCards.size()) {
            return R.drawable.ico_ec;
        }
        switch (creditCards.get(position)) {
            case VISA:
                return R.drawable.ico_visa;
            case MASTER:
                return R.drawable.ico_mastercard;
            case AMEX:
                return R.drawable.ico_american_express;
            case DINERS:
                return R.drawable.ico_diners;
            case JCB:
                return R.drawable.ico_jcb;
            case CUP:
                return R.drawable.ico_unionpay;
            default:
                // Card types that have no icon here get a transparent drawable.
                return R.drawable.transparent_horizontal_divider_small;

        }
    }

    @PresentationBindings.ContentDescriptionBinding(id = R.id.payment_grid_item_image, property = "creditCardContentDescription")
    public String getCreditCardContentDescription(int position) {
        // Descriptions are produced only while accessibility is on. The EC cell then reads "ec",
        // and each card reads its enum name.
        if (!viewHost.isAccessibilityEnabled()) {
            return "";
        }
        if (position == creditCards.size()) {
            return "ec";
        }
        return creditCards.get(position).name();
    }

    @PresentationBindings.CountBinding(id = R.id.hotel_information_pay_at_hotel_grid, property = "otherPaymentsCount")
    public int getOtherPaymentsCount() {
        return paymentMethods.getOtherPaymentMethods().size() + (isSmartPayEnabled ? 1 : 0);
    }

    @PresentationBindings.TextBinding(id = R.id.pay_at_hotel_grid_text, property = "otherPaymentLine")
    public String getOtherPaymentText(int position) {
        // SmartPay takes position 0 and shifts the rest down by one. With SmartPay on and the
        // methods ["Cash", "Invoice"], the count is 3, and positions 1 and 2 map to list indices 0
        // and 1.
        if (isSmartPayEnabled) {
            if (position == 0) {
                return viewHost.getString(R.string.SmartPay_FeatureName);
            }
            position--;
        }
        return paymentMethods.getOtherPaymentMethods().get(position);
    }

    /**
     * Notifies only the card visibility and the other-payments count. The vertical divider is
     * worked out in setPaymentMethods.
     */
    public void setSmartPayEnabled(boolean isSmartPayServiceEnabledForCurrentUser) {
        this.isSmartPayEnabled = isSmartPayServiceEnabledForCurrentUser;
        notifyPropertyChanged("cardVisible");
        notifyPropertyChanged("otherPaymentsCount");
    }

    @PresentationBindings.BooleanBinding(id = R.id.hotel_information_payment_method, property = "cardVisible")
    public boolean isCardVisible() {
        // SmartPay alone keeps the section visible. Otherwise the section is hidden when the
        // payment methods are missing, or when there are no cards, no other methods and no EC
        // support.
        if (isSmartPayEnabled) {
            return true;
        }
        return paymentMethods != null &&
                !(CursorUtils.isMapEmpty(paymentMethods.getSupportedCreditCards()) &&
                        CursorUtils.isNullOrEmpty(paymentMethods.getOtherPaymentMethods()) &&
                        !paymentMethods.isSupportsElectronicCashPayments());
    }

    @PresentationBindings.BooleanBinding(id = R.id.vertical_divider, property = "verticalDividerVisible")
    public boolean isVerticalDividerVisible() {
        return verticalDividerVisible;
    }

    public void setPaymentMethods(PaymentMethods paymentMethods) {
        this.paymentMethods = paymentMethods;

        // A fresh list is built on each call, so earlier cards never carry over. Only the map keys
        // are kept, and getCreditCardText looks each card's text up in the map again by key.
        creditCards = new ArrayList<>();
        for (Map.Entry<CreditCardManager.CreditCardType, String> entry : paymentMethods.getSupportedCreditCards().entrySet()) {
            creditCards.add(entry.getKey());
        }

        Collections.sort(creditCards, HotelInformationAcceptedPaymentInstrumentsPresentationModel::compareCardTypes);

        // isPhone is true only when the device_sw_type integer resource equals 1.
        isPhone = viewHost.getInteger(R.integer.device_sw_type) == 1;
        // The divider needs content on both sides: SmartPay or other methods on one side, and
        // cards or EC on the other. For example, two other methods with no cards and no EC leave
        // it hidden.
        setVerticalDividerVisible((isSmartPayEnabled || paymentMethods.getOtherPaymentMethods().size() > 0)
                && (creditCards.size() > 0 || paymentMethods.isSupportsElectronicCashPayments()));

        notifyPropertyChanged("otherPaymentsCount");
        notifyPropertyChanged("creditCardsCount");
        notifyPropertyChanged("cardVisible");

    }

    public void setVerticalDividerVisible(boolean visible) {
        verticalDividerVisible = visible;
        notifyPropertyChanged("verticalDividerVisible");
    }
}
