/*
 * Holds a set of corporate payment options and tracks which payment group and which credit card
 * the user has selected. The code groups the options by their payment choice and exposes
 * visibility, loading and validity flags for a view to read. It reports changes to two listeners:
 * a property listener that receives names such as "paymentOptions" and "isVisible", and a
 * selection callback that receives the selected group's first option together with the selected
 * card or null. showLoading, showError and setPaymentOptions each set the loading and error flags
 * together. setPaymentOptions rebuilds the groups and recomputes both indices before it sends any
 * notification.
 */
package unnamed;

import com.garnolor.android.common.corporate.dao.CorporatePaymentOption;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorporatePaymentSelector {

    /**
     * The notify and setter methods call this without a null check, so the constructor must
     * receive a non-null callback.
     */
    public final SelectionCallback selectionCallback;
    /**
     * May stay null; notifyPropertyChanged then does nothing.
     */
    public BookingPropertyListener changeListener;

    public CorporatePaymentOptions paymentOptions;
    /**
     * Null when the options are null; otherwise one holder per distinct payment choice, in the
     * order each choice first appears.
     */
    public List<PaymentOptionHolder> groups;

    public boolean loading;
    public boolean error;

    /**
     * Neither index is range-checked when set; the getters return null for an out-of-range value
     * instead of throwing.
     */
    public int selectedGroupIndex;
    public int selectedOptionIndex;

    public interface SelectionCallback {
        void onSelectionChanged(CorporatePaymentOption group, CorporatePaymentOption option);
    }

    public CorporatePaymentSelector(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    public boolean isGroupsVisible() {
        return !error && groups != null && !groups.isEmpty();
    }

    public boolean isOptionListVisible() {
        // Requires the show-card-selection flag and a non-empty card list; error hides the list
        // even when cards exist.
        return !error && (paymentOptions != null && paymentOptions.isShowCreditCardSelection())
                && (paymentOptions.getCreditCards() != null && !paymentOptions.getCreditCards().isEmpty());
    }

    public boolean isLoading() {
        return loading;
    }

    public List<PaymentOptionHolder> getGroups() {
        return groups;
    }

    public List<CorporatePaymentOption> getOptions() {
        // Returns the card list whatever the show-card-selection flag says, unlike
        // getSelectedOption.
        return paymentOptions != null ? paymentOptions.getCreditCards() : null;
    }

    public int getSelectedGroupIndex() {
        return selectedGroupIndex;
    }

    public CorporatePaymentOption getSelectedGroupOption() {
        // For example, with 2 groups an index of 2 or -1 yields null.
        if (groups != null && selectedGroupIndex >= 0 && selectedGroupIndex < groups.size()) {
            return groups.get(selectedGroupIndex).getFirstOption();
        }
        return null;
    }

    public CorporatePaymentOption getSelectedOption() {
        // With the flag off this returns null even if cards are present.
        if (paymentOptions != null && paymentOptions.isShowCreditCardSelection()) {
            ArrayList<CorporatePaymentOption> options = paymentOptions.getCreditCards();
            if (options != null && selectedOptionIndex >= 0 && selectedOptionIndex < options.size()) {
                return options.get(selectedOptionIndex);
            }
        }
        return null;
    }

    public int getSelectedOptionIndex() {
        return selectedOptionIndex;
    }

    /**
     * For options whose choices are A, B, A this yields [A holding 2 options, B holding 1]; null
     * input yields null, not an empty list.
     */
    public final List<PaymentOptionHolder> buildGroups(CorporatePaymentOptions paymentOptions) {
        List<PaymentOptionHolder> groups = null;
        if (paymentOptions != null) {
            groups = new ArrayList<>();
            Map<String, PaymentOptionHolder> paymentGroups = new HashMap<>();
            for (CorporatePaymentOption paymentOption : paymentOptions.getPaymentOptions()) {
                final String paymentChoice = paymentOption.getPaymentChoice();
                if (!paymentGroups.containsKey(paymentChoice)) {
                    PaymentOptionHolder holder = new PaymentOptionHolder(paymentChoice);
                    paymentGroups.put(paymentChoice, holder);
                    groups.add(holder);
                }
                // The map lookup appends to the holder whether it was just created or found from
                // an earlier option.
                paymentGroups.get(paymentChoice).addOption(paymentOption);
            }
        }
        return groups;
    }

    public final boolean isPaymentAtHotel() {
        // True only when there is exactly one group and its first option's choice is
        // "paymentAtHotel".
        return groups != null && groups.size() == 1 && "paymentAtHotel".equals(groups.get(0).getFirstOption().getPaymentChoice());
    }

    public final boolean isPersonalCreditCard() {
        List<CorporatePaymentOption> options = getOptions();
        return (options != null && options.size() == 1 && "personalCreditCard".equals(options.get(0).getPaymentConfigurationType()));
    }

    /**
     * Matches a group by name against the option's payment choice; no match or null input falls
     * back to 0, the first group.
     */
    public final int indexOfGroup(CorporatePaymentOption option) {
        if (option != null && option.getPaymentChoice() != null && groups != null) {
            for (PaymentOptionHolder group : groups) {
                if (option.getPaymentChoice().equals(group.getName())) {
                    return groups.indexOf(group);
                }
            }
        }
        return 0;
    }

    public final int indexOfOption(CorporatePaymentOption option) {
        // The guard checks the payment choice, but the match is by configuration id; no match
        // falls back to 0.
        if (option != null && option.getPaymentChoice() != null && paymentOptions != null && paymentOptions.getCreditCards() != null) {
            for (CorporatePaymentOption paymentOption : paymentOptions.getCreditCards()) {
                if (option.getPaymentConfigurationId().equals(paymentOption.getPaymentConfigurationId())) {
                    return paymentOptions.getCreditCards().indexOf(paymentOption);
                }
            }
        }
        return 0;
    }

    public boolean isNotLoading() {
        return !loading;
    }

    public boolean isReady() {
        return !loading;
    }

    public boolean isPaymentSelectionValid() {
        // While in the error state the selection counts as valid.
        if (error) {
            return true;
        }
        boolean missingCorporateCreditCard = isPaymentAtHotel() && StringUtils3.isEmpty(getOptions());
        // For example, a single "paymentAtHotel" group with one "personalCreditCard" card makes
        // this true, so the method returns false.
        boolean missingPersonalCreditCard = isPaymentAtHotel() && isPersonalCreditCard();
        return (!missingCorporateCreditCard && !missingPersonalCreditCard);
    }

    public final void notifyPropertyChanged(String propertyName) {
        if (changeListener != null) {
            changeListener.onPropertyChanged(propertyName);
        }
    }

    public void notifyGroupChanged() {
        // A group change sends null as the option, so the callback does not receive a card from
        // the previous group.
        selectionCallback.onSelectionChanged(getSelectedGroupOption(), null);
    }

    public void notifyGroupSelectedIfEmpty() {
        // Fires only when no options are held and neither loading nor error is set; after
        // setPaymentOptions(null) the groups are null too, so both arguments are null.
        if (paymentOptions == null && !loading && !error) {
            selectionCallback.onSelectionChanged(getSelectedGroupOption(), null);
        }
    }

    /**
     * The index is stored as given; the callback fires only when forward is true.
     */
    public void setSelectedGroupIndex(int selectedGroupIndex, boolean forward) {
        this.selectedGroupIndex = selectedGroupIndex;
        if (forward) {
            selectionCallback.onSelectionChanged(getSelectedGroupOption(), null);
        }
    }

    public void setSelectedOptionIndex(int selectedOptionIndex, boolean forward) {
        this.selectedOptionIndex = selectedOptionIndex;
        if (forward) {
            selectionCallback.onSelectionChanged(getSelectedGroupOption(), getSelectedOption());
        }
    }

    public void setPaymentOptions(CorporatePaymentOptions paymentOptions) {
        // Groups must be assigned before indexOfGroup runs, because it reads the field, not the
        // argument.
        groups = buildGroups(paymentOptions);
        // Stored before indexOfOption runs, because that method reads this field.
        this.paymentOptions = paymentOptions;
        this.loading = false;
        this.error = false;
        if (paymentOptions != null) {
            this.selectedGroupIndex = indexOfGroup(paymentOptions.getSelectedPaymentChoice());
            this.selectedOptionIndex = indexOfOption(paymentOptions.getSelectedCreditCard());
        } else {
            this.selectedGroupIndex = 0;
            this.selectedOptionIndex = 0;
        }
        // Listeners are notified only after the options, groups and indices are all updated.
        notifyPropertyChanged("paymentOptions");
        notifyPropertyChanged("isVisible");
    }

    public void showError() {
        this.error = true;
        this.loading = false;
        notifyPropertyChanged("hasError");
        notifyPropertyChanged("isVisible");
    }

    public void showLoading() {
        this.loading = true;
        this.error = false;
        notifyPropertyChanged("isLoading");
    }

    public void notifySelectionRefreshed() {
        selectionCallback.onSelectionChanged(getSelectedGroupOption(), null);
    }

    public void notifyOptionChanged() {
        selectionCallback.onSelectionChanged(getSelectedGroupOption(), getSelectedOption());
    }

    public void setChangeListener(BookingPropertyListener changeListener) {
        this.changeListener = changeListener;
    }

    public boolean hasError() {
        return error;
    }
}
