/*
 * Binds a CorporatePaymentSelector to two spinners and to progress, error and retry views. User
 * picks, the retry button, and changes of cost center or reservation type all go into the
 * selector, which calls the PaymentOptionsListener passed in. Answers come back through
 * setPaymentOptions, showLoading and showError. Whenever the selector reports a property change,
 * refreshViews redraws everything from its state, and save and restore move that state through a
 * Bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.garnolor.android.common.corporate.dao.CorporateCostCenters;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOption;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOptions;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The corporate payment options section of the booking mask: a spinner of payment choices and one
 * of credit cards, with loading and error states. Its state lives in a CorporatePaymentSelector;
 * every change of choice, card, cost center or reservation type asks the listener for new options.
 */
public class CiBookingMaskPaymentOptionsViewController implements BookingPropertyListener {
    /**
     * These Bundle keys are shared by saveInstanceState and restoreInstanceState; renaming one
     * loses the saved state on restore.
     */
    public static final String STATE_PAYMENT_OPTIONS = "ciPaymentOptions";
    public static final String STATE_GROUP_INDEX = "ciPaymentOptionsGroupIndex";
    public static final String STATE_OPTION_INDEX = "ciPaymentOptionsOptionIndex";
    public static final String STATE_COST_CENTER_CHANGED = "ciPaymentOptionsCostCenterChanged";

    public final Context context;
    public final CorporatePaymentSelector selector;
    public View layout;
    public Spinner paymentChoiceSpinner;
    public Spinner paymentOptionsSpinner;
    public View paymentOptionsLabel;
    public View progress;
    public View errorMessage;
    public View retryButton;
    /**
     * Set by onCostCenterChanged and cleared by setPaymentOptions, so it is true only while a
     * request caused by a cost center change is unanswered. It survives recreation through the
     * saved state.
     */
    public boolean costCenterChanged;

    public interface PaymentOptionsListener {
        void onPaymentOptionsChanged(CorporatePaymentOption paymentOption, CorporatePaymentOption creditCard);
    }

    /**
     * The current choice and card, and whether the cost center changed since the last answer.
     */
    public static final class PaymentSelection {
        public final CorporatePaymentOption paymentOption;
        public final CorporatePaymentOption creditCard;
        public final boolean costCenterChanged;

        public PaymentSelection(CorporatePaymentOption paymentOption, CorporatePaymentOption creditCard,
                boolean costCenterChanged) {
            this.paymentOption = paymentOption;
            this.creditCard = creditCard;
            this.costCenterChanged = costCenterChanged;
        }
    }

    public CiBookingMaskPaymentOptionsViewController(Context context, View rootView, PaymentOptionsListener listener) {
        this.context = context;
        // The selector must exist before the listeners and refreshViews below, because they all
        // read it. Its request callback forwards to the listener given here, and setChangeListener
        // routes its property changes to onPropertyChanged.
        this.selector = new CorporatePaymentSelector(listener::onPaymentOptionsChanged);
        selector.setChangeListener(this);
        layout = rootView.findViewById(R.id.ci_booking_mask_payment_options_layout);
        paymentChoiceSpinner = rootView.findViewById(R.id.payment_choice);
        paymentOptionsSpinner = rootView.findViewById(R.id.payment_options);
        paymentOptionsLabel = rootView.findViewById(R.id.payment_options_label);
        progress = rootView.findViewById(R.id.ci_payment_options_sync_progress);
        errorMessage = rootView.findViewById(R.id.ci_payment_options_error_message);
        retryButton = rootView.findViewById(R.id.ci_payment_options_retry_button);
        // Retry goes through the same call as a cost center change, notifySelectionRefreshed.
        retryButton.setOnClickListener(v -> selector.notifySelectionRefreshed());
        paymentChoiceSpinner.setOnItemSelectedListener(new SelectionListener(true));
        paymentOptionsSpinner.setOnItemSelectedListener(new SelectionListener(false));
        layout.setVisibility(View.VISIBLE);
        // Draws the views once from the selector's initial state, before any options arrive.
        refreshViews();
    }

    /**
     * Requests the options once, when none are loaded, loading or failed.
     */
    public void onStart() {
        selector.notifyGroupSelectedIfEmpty();
    }

    public void showLoading() {
        selector.showLoading();
    }

    public void showError() {
        selector.showError();
    }

    /**
     * A new answer also settles a cost center change; one that names no choice keeps the choice and
     * card it was asked for, and asks for the card fields only when that card is a personal one.
     * The card list is for choices paid or guaranteed by card.
     */
    public void setPaymentOptions(CorporatePaymentOptions paymentOptions) {
        costCenterChanged = false;
        // The choice and card are read from the selector before setPaymentOptions replaces its
        // state; reading them afterwards would take them from the new answer. A null answer skips
        // this block.
        if (paymentOptions != null && paymentOptions.getSelectedPaymentChoice() == null) {
            CorporatePaymentOption card = selector.getSelectedOption();
            paymentOptions.setSelectedPaymentChoice(selector.getSelectedGroupOption());
            paymentOptions.setSelectedCreditCard(card);
            paymentOptions.setShowCreditCardFields(card != null && "personalCreditCard".equals(card.getPaymentConfigurationType()));
        }
        selector.setPaymentOptions(paymentOptions);
        // an account pays with its own configuration: no card to pick for it
        CorporatePaymentOption choice = selector.getSelectedGroupOption();
        if (choice != null && (CorporatePaymentOption.PAYMENT_CHOICE_PAYMENT_ON_COMPANY_ACCOUNT.equals(choice.getPaymentChoice())
                || CorporatePaymentOption.PAYMENT_CHOICE_PAYMENT_ON_EXTERNAL_COMPANY_ACCOUNT.equals(choice.getPaymentChoice()))) {
            // The flag is changed after the answer has gone to the selector, so this branch
            // redraws through refreshViews itself.
            paymentOptions.setShowCreditCardSelection(false);
            refreshViews();
        }
    }

    public void onCostCenterChanged(CorporateCostCenters costCenters) {
        // The flag is set before the request, so a getPaymentSelection call made while the request
        // is pending already reports the change.
        costCenterChanged = true;
        selector.notifySelectionRefreshed();
    }

    public void onReservationTypeChanged() {
        // A reservation type change asks again through notifyOptionChanged, not through the
        // refresh call used for cost centers and retry.
        selector.notifyOptionChanged();
    }

    public CorporatePaymentOption getSelectedPaymentOption() {
        return selector.getSelectedGroupOption();
    }

    public CorporatePaymentOption getSelectedPaymentDetails() {
        return selector.getSelectedOption();
    }

    public PaymentSelection getPaymentSelection() {
        // Takes a snapshot: later selector changes do not alter the references held by an instance
        // already returned.
        return new PaymentSelection(selector.getSelectedGroupOption(), selector.getSelectedOption(), costCenterChanged);
    }

    public void saveInstanceState(Bundle outState) {
        // putSerializable relies on CorporatePaymentOptions being Serializable, and restore casts
        // it back. The indices point into this option list, so they are saved together with it.
        outState.putSerializable(STATE_PAYMENT_OPTIONS, selector.paymentOptions);
        outState.putInt(STATE_GROUP_INDEX, selector.getSelectedGroupIndex());
        outState.putInt(STATE_OPTION_INDEX, selector.getSelectedOptionIndex());
        outState.putBoolean(STATE_COST_CENTER_CHANGED, costCenterChanged);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        // Without saved options nothing is restored; the indices are never read on their own.
        if (savedInstanceState != null && savedInstanceState.getSerializable(STATE_PAYMENT_OPTIONS) != null) {
            selector.setPaymentOptions((CorporatePaymentOptions) savedInstanceState.getSerializable(STATE_PAYMENT_OPTIONS));
            // Options are restored before the indices, which point into them. false is passed
            // here, where a user pick passes true.
            selector.setSelectedGroupIndex(savedInstanceState.getInt(STATE_GROUP_INDEX), false);
            selector.setSelectedOptionIndex(savedInstanceState.getInt(STATE_OPTION_INDEX), false);
            costCenterChanged = savedInstanceState.getBoolean(STATE_COST_CENTER_CHANGED);
            refreshViews();
        }
    }

    @Override
    public void onPropertyChanged(String property) {
        refreshViews();
    }

    public final void refreshViews() {
        // Every call rebuilds both adapters and recomputes every visibility from the selector, so
        // it can follow any change without tracking what changed.
        progress.setVisibility(selector.isLoading() ? View.VISIBLE : View.GONE);
        errorMessage.setVisibility(selector.hasError() ? View.VISIBLE : View.GONE);
        retryButton.setVisibility(selector.hasError() ? View.VISIBLE : View.GONE);
        paymentChoiceSpinner.setVisibility(selector.isGroupsVisible() ? View.VISIBLE : View.GONE);
        // The card label shows and hides together with the card spinner.
        boolean optionsVisible = selector.isOptionListVisible();
        paymentOptionsSpinner.setVisibility(optionsVisible ? View.VISIBLE : View.GONE);
        paymentOptionsLabel.setVisibility(optionsVisible ? View.VISIBLE : View.GONE);
        List<CorporatePaymentOption> choices = new ArrayList<>();
        if (selector.getGroups() != null) {
            for (PaymentOptionHolder group : selector.getGroups()) {
                // The choice spinner lists one entry per group, the group's first option, so a
                // group index and its spinner position are the same.
                choices.add(group.getFirstOption());
            }
        }
        bind(paymentChoiceSpinner, choices, selector.getSelectedGroupIndex());
        bind(paymentOptionsSpinner, selector.getOptions(), selector.getSelectedOptionIndex());
    }

    public final void bind(Spinner spinner, List<CorporatePaymentOption> options, int selection) {
        // A null list binds as empty, so the spinner is cleared rather than keeping stale items.
        List<CorporatePaymentOption> items = options != null ? options : new ArrayList<>();
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items));
        // An index outside the list is not applied; for example, index 2 with two items is
        // skipped. The false argument makes the jump unanimated.
        if (selection < items.size()) {
            spinner.setSelection(selection, false);
        }
    }

    /**
     * Only a pick that differs from the stored index is a change; setting the adapter again
     * reports the stored one.
     */
    public final class SelectionListener implements AdapterView.OnItemSelectedListener {
        /**
         * true for the payment choice spinner and false for the card spinner; it picks which
         * selector index is compared and set.
         */
        public final boolean group;

        public SelectionListener(boolean group) {
            this.group = group;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (group && position != selector.getSelectedGroupIndex()) {
                // A real pick is stored with true, unlike restoreInstanceState, which passes
                // false. For example, with stored index 1, a user pick of 0 runs
                // setSelectedGroupIndex(0, true).
                selector.setSelectedGroupIndex(position, true);
            } else if (!group && position != selector.getSelectedOptionIndex()) {
                selector.setSelectedOptionIndex(position, true);
            }
        }

        /**
         * Clearing the spinner keeps the stored index.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
