/*
 * Holds the smart-pay state of the booking form, shows it through view bindings and forwards
 * switch changes to the SmartPayCallbacks held in model. The layout becomes visible only after
 * setSmartPayEnabled(true) is followed by an updatePaymentOptions call. That call's credit-card
 * list must hold an option whose choice is paymentWithCreditCard and whose configuration type is
 * personalCreditCard. Options delivered while smart pay is disabled are dropped. The main switch
 * and the expanded digital-invoice section read one flag, so expanding the section also switches
 * smart pay on and fires onSmartPayStatusChanged.
 */
package com.garnolor.android.reservationmask.presentationmodel;

import com.garnolor.android.common.corporate.dao.CorporatePaymentOption;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOptions;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import java.util.List;

import unnamed.SmartPayHandler;

public class BookingMaskSmartPayPresentationModel extends PresentationModel<BookingMaskSmartPayPresentationModel.SmartPayCallbacks> implements SmartPayHandler {

    private boolean smartPayEnabled;
    private boolean smartPayToggledOn;
    private boolean newLabelVisible;
    private boolean smartPayDigitalInvoiceToggledOn;
    private CorporatePaymentOptions paymentOptions;
    /**
     * Set only in updatePaymentOptions and never cleared here, so once a personal card has been
     * found the layout stays visible for as long as smartPayEnabled holds.
     */
    private boolean smartPayAvailableForHotel;


    @Override
    public CorporatePaymentOption getAlternativeCreditCardOption() {
        // This searches getCreditCards(), while getPersonalCreditCardOption searches
        // getPaymentOptions(); both use the same match rule and return null when no options have
        // been stored.
        return paymentOptions != null ? findPersonalCreditCardOption(paymentOptions.getCreditCards()) : null;
    }

    @Override
    public CorporatePaymentOption getPersonalCreditCardOption() {
        return paymentOptions != null ? findPersonalCreditCardOption(paymentOptions.getPaymentOptions()) : null;
    }

    @Override
    public void updatePaymentOptions(CorporatePaymentOptions paymentOptions) {
        // setSmartPayEnabled(true) must come first; otherwise the options are discarded and the
        // previously stored ones remain.
        if (!smartPayEnabled) return;
        // The options are stored even when no personal card matches, so both getters above read
        // from them.
        this.paymentOptions = paymentOptions;
        if (paymentOptions != null && findPersonalCreditCardOption(paymentOptions.getCreditCards()) != null) {
            smartPayAvailableForHotel = true;
            notifyPropertyChanged("smartPayLayoutVisibility");
            // Re-applying the current value sends a smartPayDigitalInvoiceToggle notification, so
            // the switch shows the stored state once the layout appears.
            setDigitalInvoiceToggle(smartPayDigitalInvoiceToggledOn);
        }
    }

    public final CorporatePaymentOption findPersonalCreditCardOption(List<CorporatePaymentOption> paymentOptions) {
        if (paymentOptions != null) {
            for (CorporatePaymentOption option : paymentOptions) {
                // Both strings must match exactly and case-sensitively; the first match in list
                // order wins, and a null list or no match returns null.
                if ("paymentWithCreditCard".equals(option.getPaymentChoice()) &&
                        ("personalCreditCard".equals(option.getPaymentConfigurationType()))) {
                    return option;
                }
            }
        }
        return null;
    }

    public void setSmartPayEnabled(boolean smartPayEnabled) {
        this.smartPayEnabled = smartPayEnabled;
        // Layout visibility is notified, but the layout stays hidden until
        // smartPayAvailableForHotel has also been set.
        notifyPropertyChanged("smartPayLayoutVisibility");
    }

    public interface SmartPayCallbacks {
        void onSmartPayStatusChanged(boolean isEnabled);

        void initPaymentOptionsForSmartPay();
    }

    @PresentationBindings.BooleanBinding(id = R.id.smart_pay_toggle_section, property = "smartPayDigitalInvoiceSection")
    public boolean isSmartPayDigitalInvoiceSectionExpanded() {
        // No separate field exists for the section; it reads the main switch flag.
        return smartPayToggledOn;
    }

    @Override
    @PresentationBindings.SwitchBinding(id = R.id.smart_pay_digital_invoice_toggle, property = "smartPayDigitalInvoiceToggle")
    public boolean isSmartPayDigitalInvoiceToggledOn() {
        return smartPayDigitalInvoiceToggledOn;
    }

    @Override
    @PresentationBindings.SwitchBinding(id = R.id.smart_pay_toggle, property = "smartPayToggle")
    public boolean isSmartPayToggledOn() {
        return smartPayToggledOn;
    }

    @PresentationBindings.BooleanBinding(id = R.id.smart_pay_new_label, property = "smartPayNewLabelVisibility")
    public boolean isSmartPayNewLabelVisible() {
        return newLabelVisible;
    }

    @Override
    @PresentationBindings.BooleanBinding(id = R.id.city_hotel_smart_pay, property = "smartPayLayoutVisibility")
    public boolean isSmartPayEnabled() {
        return smartPayEnabled && smartPayAvailableForHotel;

    }

    public void setNewLabelVisible(boolean visible) {
        this.newLabelVisible = visible;
        notifyPropertyChanged("smartPayNewLabelVisibility");
    }

    @PresentationBindings.SwitchBinding(id = R.id.smart_pay_digital_invoice_toggle, property = "smartPayDigitalInvoiceToggle")
    public void setDigitalInvoiceToggle(boolean toggled) {
        this.smartPayDigitalInvoiceToggledOn = toggled;
        notifyPropertyChanged("smartPayDigitalInvoiceToggle");
    }

    @PresentationBindings.BooleanBinding(id = R.id.smart_pay_toggle_section, property = "smartPayDigitalInvoiceSection", withAnimation = true)
    public void setSmartPayDigitalInvoiceSectionExpanded(boolean expanded) {
        // Writing through setSmartPayToggle fires the status callback, and
        // smartPayDigitalInvoiceSection is then notified a second time here.
        setSmartPayToggle(expanded); // the same toggle status
        notifyPropertyChanged("smartPayDigitalInvoiceSection");
    }

    @PresentationBindings.SwitchBinding(id = R.id.smart_pay_toggle, property = "smartPayToggle")
    public void setSmartPayToggle(boolean smartPayToggledOn) {
        this.smartPayToggledOn = smartPayToggledOn;
        notifyPropertyChanged("smartPayToggle");
        notifyPropertyChanged("smartPayDigitalInvoiceSection");
        // The callback fires on every call, including when the value did not change.
        model.onSmartPayStatusChanged(this.smartPayToggledOn);
    }

    @Override
    public void initPaymentOptionsForSmartPay() {
        model.initPaymentOptionsForSmartPay();
    }
}
