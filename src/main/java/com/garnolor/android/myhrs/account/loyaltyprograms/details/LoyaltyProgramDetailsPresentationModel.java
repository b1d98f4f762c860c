/*
 * Holds the edit-form state for one bonus card and exposes it to views through annotated bindings:
 * text for the number and both names, error texts, focus flags, and a loading flag that also
 * disables the save button. Setters trim input and clear all errors once the form is empty. A save
 * click either closes without change, saves the built card, or reports a failure after validation
 * has flagged fields. The card given to loadBonusCard is the baseline for isUnchanged.
 * profileToSave is only held for the fragment's retry after relogin.
 */
package com.garnolor.android.myhrs.account.loyaltyprograms.details;

import com.garnolor.android.common.model.MyHrsProfile;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import unnamed.BonusCardValidator;
import unnamed.CursorUtils;
import unnamed.LoyaltyProgramDetailsView;
import unnamed.PriceStringUtils;

public class LoyaltyProgramDetailsPresentationModel extends PresentationModel<LoyaltyProgramDetailsView> {

    /**
     * Set only through the setters, so each value is trimmed or null.
     */
    private String bonusCardNumber;
    private String bonusCardFirstName;
    private String bonusCardLastName;
    private String bonusCardType;

    /**
     * These flags also feed the focus getters, so a field with an error reports focus.
     */
    private boolean hasBonusCardError;
    private boolean hasBonusCardFirstNameError;
    private boolean hasBonusCardLastNameError;

    /**
     * Null until loadBonusCard runs; while null, isUnchanged depends only on the empty check.
     */
    private BonusCard initialBonusCard;

    private boolean isLoadingVisible = false;
    private MyHrsProfile profileToSave;

    @PresentationBindings.ClickBinding(id = R.id.loyalty_card_save_button)
    public void bindSaveButtonClicked() {
        // The keyboard is hidden first. An unchanged form passes null, which the fragment treats
        // as close-without-saving. Otherwise validation decides between saving the built card and
        // reporting failure.
        model.hideKeyboard();

        if (isUnchanged()) {
            model.saveBonusCard(null);
        } else if (validateFields()) {
            model.saveBonusCard(buildBonusCard());
        } else {
            model.onSaveBonusCardFailed();
        }
    }

    @PresentationBindings.TextBinding(id = R.id.bonus_card_number_value, property = "loyaltyCardNumber")
    public String getBonusCardNumber() {
        return bonusCardNumber;
    }

    @PresentationBindings.FocusBinding(id = R.id.bonus_card_number_value, property = "loyaltyCardNumberFocus")
    public boolean hasCardNumberFocus() {
        return hasBonusCardError;
    }

    @PresentationBindings.TextBinding(id = R.id.bonus_card_name_value, property = "loyaltyCardFirstName")
    public String getBonusCardFirstName() {
        return bonusCardFirstName;
    }

    @PresentationBindings.FocusBinding(id = R.id.bonus_card_name_value, property = "loyaltyCardFirstNameFocus")
    public boolean hasCardFirstNameFocus() {
        return hasBonusCardFirstNameError;
    }

    @PresentationBindings.TextBinding(id = R.id.bonus_card_surname_value, property = "loyaltyCardLastName")
    public String getBonusCardLastName() {
        return bonusCardLastName;
    }

    @PresentationBindings.FocusBinding(id = R.id.bonus_card_surname_value, property = "loyaltyCardLastNameFocus")
    public boolean hasCardLastNameFocus() {
        return hasBonusCardLastNameError;
    }

    @PresentationBindings.ErrorTextBinding(id = R.id.input_layout_card_number, property = "hasBonusCardError")
    public String getBonusCardError() {
        return getErrorMessage(hasBonusCardError, R.string.LoyaltyProgram_CardNumber_Error);
    }

    @PresentationBindings.BooleanBinding(id = R.id.loading_group, property = "loadingVisible")
    public boolean isLoadingVisible() {
        return isLoadingVisible;
    }

    @PresentationBindings.EnabledBinding(id = R.id.loyalty_card_save_button, property = "saveButtonEnabled")
    public boolean isSaveButtonEnabled() {
        // Disabled while loading, so a second save cannot start while one is running.
        return !isLoadingVisible;
    }

    @PresentationBindings.ErrorTextBinding(id = R.id.input_layout_first_name, property = "hasBonusCardFirstNameError")
    public String getBonusCardFirstNameError() {
        return getErrorMessage(hasBonusCardFirstNameError, R.string.General_Error_FirstName);
    }

    @PresentationBindings.ErrorTextBinding(id = R.id.input_layout_last_name, property = "getBonusCardLastNameError")
    public String getBonusCardLastNameError() {
        return getErrorMessage(hasBonusCardLastNameError, R.string.General_Error_LastName);
    }

    public final String getErrorMessage(boolean hasError, int errorResource) {
        // Null when there is no error, which leaves the layout without error text; the text comes
        // from viewHost.
        return hasError ? viewHost.getString(errorResource) : null;
    }

    /**
     * Values go through the setters, so they are trimmed, and an empty card clears the error
     * flags.
     */
    public void loadBonusCard(BonusCard bonusCard) {
        initialBonusCard = bonusCard;

        bonusCardType = bonusCard.getCardType();
        setBonusCardNumber(bonusCard.getCardNumber());
        setBonusCardFirstName(bonusCard.getFirstName());
        setBonusCardLastName(bonusCard.getLastName());
    }

    /**
     * Trimming makes whitespace-only edits count as no change. Example: loaded number "123", user
     * types "123 ", the setter stores "123", and isEqual still holds.
     */
    public boolean isUnchanged() {
        boolean cardUnchanged = (initialBonusCard != null) &&
                CursorUtils.isEqual(initialBonusCard.getCardNumber(), bonusCardNumber)
                && CursorUtils.isEqual(initialBonusCard.getFirstName(), bonusCardFirstName)
                && CursorUtils.isEqual(initialBonusCard.getLastName(), bonusCardLastName);

        return PriceStringUtils.isEmpty(buildBonusCard()) || cardUnchanged;
    }

    /**
     * Validates all fields and flags the invalid ones.
     * @return true if all fields are valid
     */
    public final boolean validateFields() {
        // All three checks run, with no short-circuit, so every invalid field is flagged in one
        // pass. The flags are then passed through the setters so their error texts are notified.
        hasBonusCardError = !BonusCardValidator.isValid(bonusCardNumber, bonusCardType);
        hasBonusCardFirstNameError = !PriceStringUtils.isValidName(bonusCardFirstName);
        hasBonusCardLastNameError = !PriceStringUtils.isValidName(bonusCardLastName);

        setHasBonusCardError(hasBonusCardError);
        setHasBonusCardLastNameError(hasBonusCardLastNameError);
        setHasBonusCardFirstNameError(hasBonusCardFirstNameError);
        // Focus properties are notified after the error flags, so the focus getters read the new
        // flags.
        notifyPropertyChanged("loyaltyCardNumberFocus");
        notifyPropertyChanged("loyaltyCardLastNameFocus");
        notifyPropertyChanged("loyaltyCardFirstNameFocus");

        return !hasBonusCardError && !hasBonusCardFirstNameError && !hasBonusCardLastNameError;
    }

    public final void clearErrorsForEmptyCard() {
        // Clears only when the built card counts as empty; a partly filled form keeps its existing
        // errors.
        if (PriceStringUtils.isEmpty(buildBonusCard())) {
            setHasBonusCardError(false);
            setHasBonusCardFirstNameError(false);
            setHasBonusCardLastNameError(false);
        }
    }

    public final BonusCard buildBonusCard() {
        // Builds a new instance from the current fields on each call, so callers get a snapshot
        // that later edits do not change.
        BonusCard bonusCard = new BonusCard(bonusCardType);
        bonusCard.setCardNumber(bonusCardNumber);
        bonusCard.setFirstName(bonusCardFirstName);
        bonusCard.setLastName(bonusCardLastName);
        return bonusCard;
    }

    public final String trimOrNull(String value) {
        // Example: " 12 " becomes "12", and null stays null.
        return value != null ? value.trim() : null;
    }

    @PresentationBindings.TextBinding(id = R.id.bonus_card_number_value, property = "loyaltyCardNumber")
    public void setBonusCardNumber(String bonusCard) {
        this.bonusCardNumber = trimOrNull(bonusCard);
        clearErrorsForEmptyCard();
    }

    public void setBonusCardType(String bonusCardType) {
        this.bonusCardType = bonusCardType;
    }

    public void setHasBonusCardError(boolean hasBonusCardError) {
        this.hasBonusCardError = hasBonusCardError;
        notifyPropertyChanged("hasBonusCardError");
    }

    @PresentationBindings.TextBinding(id = R.id.bonus_card_name_value, property = "loyaltyCardFirstName")
    public void setBonusCardFirstName(String bonusCardFirstName) {
        this.bonusCardFirstName = trimOrNull(bonusCardFirstName);
        clearErrorsForEmptyCard();
    }

    public void setHasBonusCardFirstNameError(boolean hasBonusCardFirstNameError) {
        this.hasBonusCardFirstNameError = hasBonusCardFirstNameError;
        notifyPropertyChanged("hasBonusCardFirstNameError");
    }

    @PresentationBindings.TextBinding(id = R.id.bonus_card_surname_value, property = "loyaltyCardLastName")
    public void setBonusCardLastName(String bonusCardLastName) {
        this.bonusCardLastName = trimOrNull(bonusCardLastName);
        clearErrorsForEmptyCard();
    }

    public void setHasBonusCardLastNameError(boolean hasBonusCardLastNameError) {
        this.hasBonusCardLastNameError = hasBonusCardLastNameError;
        notifyPropertyChanged("getBonusCardLastNameError");
    }

    public void setLoadingVisible(boolean loadingVisible) {
        // Both properties are notified because the save button's enabled state is the inverse of
        // this flag.
        isLoadingVisible = loadingVisible;
        notifyPropertyChanged("loadingVisible");
        notifyPropertyChanged("saveButtonEnabled");
    }

    /**
     * Set by the fragment when a save starts, and cleared on success or on any failure that does
     * not lead to relogin.
     */
    public MyHrsProfile getProfileToSave() {
        return profileToSave;
    }

    public void setProfileToSave(MyHrsProfile profileToSave) {
        this.profileToSave = profileToSave;
    }
}
