/*
 * Holds the card fields of a reservation profile (number, holder, type and expiry) as bindable
 * properties, and decides from them what must be validated and saved. applyProfile fills the
 * fields and keeps the given profile as a baseline. isCardNumberChanged and isCardChanged compare
 * the current fields with that baseline, and validateInfo, hasProfileChanged and saveToProfile
 * branch on their answers. The listener in model only reports whether the profile name changed,
 * which validateInfo uses to demand that a kept card number be entered again.
 */
package com.garnolor.android.myhrs.myprofiles.editprofiles.payment;

import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.presentationmodel.PresentationBindings.ErrorBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.TextBinding;
import com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfilesPresentationModel;
import com.garnolor.cn.android.R;

import unnamed.CreditCardUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils2;
import unnamed.StringUtils3;
import unnamed.Validator;

public final class PaymentDetailsPresentationModel extends BaseReservationProfilesPresentationModel<PaymentDetailsPresentationModel.ProfileChangeListener>  {

    public interface ProfileChangeListener {
        boolean isProfileNameChanged();
    }

    private String ccNumber;
    private String ccNumberError;

    private String ccOwner;
    private String ccOwnerError;

    private String ccType;
    private String ccTypeError;

    private String ccValidUntil;
    private String ccValidUntilError;

    /**
     * Set by applyProfile; while it is null, each change check compares the fields against null.
     */
    private MyHrsReservationProfile myHrsOriginalReservationProfile = null;

    @Override
    public void applyProfile(MyHrsReservationProfile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        setCcNumber(profile.getCcNumber());
        setCcOwner(profile.getCcHolder());
        setCcType(profile.getCcType());
        setCcValidUntil(profile.getCcValidUntil());

        // Stored after the setters run, so the baseline holds the very values the fields were just
        // read from.
        myHrsOriginalReservationProfile = profile;
    }

    @Override
    public boolean hasProfileChanged(MyHrsReservationProfile myHrsReservationProfile) {
		Intrinsics.checkNotNullParameter(myHrsReservationProfile, "profile");
		// The argument is only null-checked; changes are measured against the baseline kept by
		// applyProfile, not against this profile.
		return isCardNumberChanged()
			|| isCardChanged();
    }

    @Override
    public boolean validateInfo() {
        boolean invalid = false;
        // Validate the card data only if the card number has been changed
        if (isCardNumberChanged()) {
//          Card number
            final String number = this.ccNumber;
            if (!(number == null || StringUtils2.isBlank(number))) {
                // If number is there but is not valid
                if (!Validator.isValidCardNumber(this.ccNumber)) {
                    invalid = true;
                    this.setCcNumberError(this.viewHost.getString(R.string.edit_profile_error_cc_number_invalid));
                }

//              Card type
                final String cardType = this.ccType;
                // A new non-blank number needs a type and an owner as well.
                if (cardType == null || StringUtils2.isBlank(cardType)) {
                    invalid = true;
                    this.setCcTypeError(this.viewHost.getString(R.string.edit_profile_error_cc_type_required));
                }

//              Card owner
                final String cardOwner = this.ccOwner;
                if (cardOwner == null || StringUtils2.isBlank(cardOwner)) {
                    invalid = true;
                    this.setCcOwnerError(this.viewHost.getString(R.string.edit_profile_error_cc_holder_required));
                }

//              Card valid until
                if (!CreditCardUtils.INSTANCE.isValidExpiry(this.ccValidUntil)) {
                    this.setCcValidUntilError(this.viewHost.getString(R.string.CreditCard_InvalidValidityDate));
                    invalid = true;
                }
            }
        }

//      It is no error if the credit card fields are not present at all.
//      But if any of owner, validity or type is present, the card number is required.
        final String cardOwner = this.ccOwner;
        final String cardValidUntil = this.ccValidUntil;
        final String cardType = this.ccType;
        // True when at least one of owner, expiry or type is non-blank; for example, owner "A B"
        // with the others null gives true.
        boolean hasCardDetails = !((cardOwner == null || StringUtils2.isBlank(cardOwner)) && (cardValidUntil == null || StringUtils2.isBlank(cardValidUntil)) && (cardType == null || StringUtils2.isBlank(cardType)));

//      Card number - it is invalid if card number is not present but other card data is.
        final String cardNumb = this.ccNumber;
        // With hasCardDetails true and a blank number, the number is reported as required even
        // when it is unchanged.
        if (cardNumb == null || StringUtils2.isBlank(cardNumb)) {
            if (hasCardDetails) {
                invalid = true;
                this.setCcNumberError(this.viewHost.getString(R.string.edit_profile_error_cc_number_required));
            }
        }

//      If the card details or the profile name changed while the stored card number was kept,
//      the card number has to be entered again.
        if (isCardChanged() && !isCardNumberChanged()) {
            final String cardNumber = this.ccNumber;
            if (!(cardNumber == null || StringUtils2.isBlank(cardNumber))) {
                invalid = true;
                this.setCcNumberError(this.viewHost.getString(R.string.edit_profile_error_reenter_cc_number));
            }
        }

        final ProfileChangeListener listener = this.model;
		// A null listener counts as no change to the profile name.
		if (listener != null ? listener.isProfileNameChanged() : false) {
			if (!isCardNumberChanged()) {
                final String cardNumber = this.ccNumber;
				if (!(cardNumber == null || StringUtils2.isBlank(cardNumber))) {
                    invalid = true;
                    this.setCcNumberError(this.viewHost.getString(R.string.edit_profile_error_reenter_cc_number));
                }
            }
        }
        // True only when none of the checks above set invalid.
        return !invalid;
    }

    @Override
    public void saveToProfile(MyHrsReservationProfile myHrsReservationProfile) {
        Intrinsics.checkNotNullParameter(myHrsReservationProfile, "profile");
        // With a new number, all four fields are written, the expiry is normalized, hasCcData
        // becomes true and the token is cleared. Otherwise the number is blanked and hasCcData set
        // to false, while holder, type and expiry on the target are left as they were.
        if (isCardNumberChanged()) {
            myHrsReservationProfile.setCcNumber(this.ccNumber);
            myHrsReservationProfile.setCcHolder(this.ccOwner);
            myHrsReservationProfile.setCcType(this.ccType);
            myHrsReservationProfile.setCcValidUntil(CreditCardUtils.INSTANCE.normalizeExpiry(this.ccValidUntil));
            myHrsReservationProfile.setHasCcData(true);
            myHrsReservationProfile.setCcToken(null);
        } else {
            myHrsReservationProfile.setCcNumber("");
            myHrsReservationProfile.setHasCcData(false);
        }
    }


    /**
     * Compares only the number with the baseline's number, or with null when no profile has been
     * applied.
     */
    public final boolean isCardNumberChanged() {
		return !StringUtils3.equalsNullable(
			this.ccNumber,
			this.myHrsOriginalReservationProfile != null
				? this.myHrsOriginalReservationProfile.getCcNumber()
				: null
		);
	}

	/**
	 * True when the type, expiry or holder differs from the baseline; the card number is not part
	 * of this check.
	 */
	public final boolean isCardChanged() {
		return !StringUtils3.equalsNullable(
			this.ccType,
			this.myHrsOriginalReservationProfile != null ?
				this.myHrsOriginalReservationProfile.getCcType() :
				null
		) || !StringUtils3.equalsNullable(
			this.ccValidUntil,
			this.myHrsOriginalReservationProfile != null ?
				this.myHrsOriginalReservationProfile.getCcValidUntil() :
				null
		) || !StringUtils3.equalsNullable(
			this.ccOwner,
			this.myHrsOriginalReservationProfile != null ?
				this.myHrsOriginalReservationProfile.getCcHolder() :
				null
		);
	}
	public final String getCcType() {
		return this.ccType;
	}

    /**
     * The error setters carry no annotation; the matching getters below are the bound side.
     */
    public final void setCcNumberError(String ccNumberError) {
		this.ccNumberError = ccNumberError;
		this.notifyPropertyChanged("ccNumberError");
	}

	public final void setCcOwnerError(String ccOwnerError) {
		this.ccOwnerError = ccOwnerError;
		this.notifyPropertyChanged("ccOwnerError");
	}

	/**
	 * Only a non-null type clears the type error, so setting null keeps any existing error.
	 */
	public final void setCcType(String ccType) {
		this.ccType = ccType;
		if (ccType != null) {
			this.setCcTypeError(null);
		}

		this.notifyPropertyChanged("ccType");
	}

	public final void setCcTypeError(String ccTypeError) {
		this.ccTypeError = ccTypeError;
		this.notifyPropertyChanged("ccTypeError");
	}

	public final void setCcValidUntilError(String ccValidUntilError) {
		this.ccValidUntilError = ccValidUntilError;
		this.notifyPropertyChanged("ccValidUntilError");
	}

	/**
	 * Every call clears the number error, including the call made by applyProfile.
	 */
	@TextBinding(id = R.id.cc_number, property = "ccNumber")
	public final void setCcNumber(String ccNumber) {
		this.ccNumber = ccNumber;
		// Clear error when number change
		this.setCcNumberError(null);
		notifyPropertyChanged("ccNumber");
	}

	@TextBinding(id = R.id.cc_number, property = "ccNumber")
	public final String getCcNumber() {
		return this.ccNumber;
	}

	@ErrorBinding(id = R.id.number_section, property = "ccNumberError")
	public final String getCcNumberError() {
		return this.ccNumberError;
	}

	@TextBinding(id = R.id.cc_holder, property = "ccOwner")
	public final void setCcOwner(String ccOwner) {
		this.ccOwner = ccOwner;
		// Clear error when name change
		this.setCcOwnerError(null);
		this.notifyPropertyChanged("ccOwner");
	}

	@TextBinding(id = R.id.cc_holder, property = "ccOwner")
	public final String getCcOwner() {
		return this.ccOwner;
	}

	@ErrorBinding(id = R.id.holder_section, property = "ccOwnerError")
	public final String getCcOwnerError() {
		return this.ccOwnerError;
	}

	/**
	 * Unlike the number and owner setters, this one leaves its error in place.
	 */
	@TextBinding(id = R.id.valid_until_edit_text, property = "ccValidUntil")
	public final void setCcValidUntil(String ccValidUntil) {
		this.ccValidUntil = ccValidUntil;
		this.notifyPropertyChanged("ccValidUntil");
    }

	@TextBinding(id = R.id.valid_until_edit_text, property = "ccValidUntil")
	public final String getCcValidUntil() {
		return this.ccValidUntil;
	}

	/**
	 * The error is bound to the text field's own id, while the other errors use section or
	 * error-view ids.
	 */
	@ErrorBinding(id = R.id.valid_until_edit_text, property = "ccValidUntilError")
	public final String getCcValidUntilError() {
		return this.ccValidUntilError;
	}

	@ErrorBinding(id = R.id.cc_type_spinner_error, property = "ccTypeError")
	public final String getCcTypeError() {
		return this.ccTypeError;
	}
}
