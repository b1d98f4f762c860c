/*
 * Holds the editable confirmation settings of a reservation profile: an email address, an SMS
 * number, a toggle for each, and an email error text, each exposed as a bound property by calling
 * notifyPropertyChanged with the name used in its annotation. applyProfile loads the address and
 * number from a profile, turning the stored number string into a PhoneModel through the
 * PhoneNumberTransformer set as model, and then derives both toggles from whether those values are
 * empty. Switching a toggle off clears its value, so saveToProfile then writes a null address or
 * the full number of an empty PhoneModel. hasProfileChanged and validateInfo compare and check the
 * current values.
 */
package com.garnolor.android.myhrs.myprofiles.editprofiles.confirmation;

import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.widget.PhoneModel;
import com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfilesPresentationModel;
import com.garnolor.cn.android.R;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StringUtils2;
import unnamed.StringUtils3;
import unnamed.Validator;

public final class BookingConfirmationPresentationModel extends BaseReservationProfilesPresentationModel<BookingConfirmationPresentationModel.PhoneNumberTransformer> {
	private String confirmationEmailAddress;
	private boolean isConfirmationMailEnabled;
	private boolean isConfirmationSmsEnabled;
	private String emailError;
	/**
	 * Never null: it starts as an empty PhoneModel and the setter rejects null, which lets the
	 * methods below call getFullNumber without a check.
	 */
	private PhoneModel confirmationSmsNumber = new PhoneModel();

	/**
	 * Implemented by the host; BookingConfirmationFragment passes the string on to its
	 * phoneNumberHelper.
	 */
	public interface PhoneNumberTransformer {
		PhoneModel transformFullPhoneNumberToModel(String fullPhoneNumber);
	}

	public final PhoneModel getConfirmationSmsNumber() {
		return this.confirmationSmsNumber;
	}

	public final void setConfirmationSmsNumber(PhoneModel value) {
		Intrinsics.checkNotNullParameter(value, "confirmationSmsNumber");
		this.confirmationSmsNumber = value;
		notifyPropertyChanged("confirmationSmsNumber");
	}

	@PresentationBindings.TextBinding(id = R.id.confirmation_email_text, property = "confirmationEmailAddress")
	public final String getConfirmationEmailAddress() {
		return this.confirmationEmailAddress;
	}

	@PresentationBindings.TextBinding(id = R.id.confirmation_email_text, property = "confirmationEmailAddress")
	public final void setConfirmationEmailAddress(String confirmationEmailAddress) {
		this.confirmationEmailAddress = confirmationEmailAddress;
		notifyPropertyChanged("confirmationEmailAddress");
	}

	@PresentationBindings.FlagBinding(id = R.id.confirmation_mail_checkbox, property = "confirmationMailEnabled")
	public final boolean isConfirmationMailEnabled() {
		return this.isConfirmationMailEnabled;
	}

	@PresentationBindings.FlagBinding(id = R.id.confirmation_mail_checkbox, property = "confirmationMailEnabled")
	public final void setConfirmationMailEnabled(boolean enabled) {
		this.isConfirmationMailEnabled = enabled;
		notifyPropertyChanged("confirmationMailEnabled");
		// The visibility property reads the same flag, so it has to be notified as well or the
		// email section would keep its old visibility.
		notifyPropertyChanged("emailFieldVisible");
		// Only switching off clears the address; switching on keeps whatever address the model
		// already holds.
		if (!enabled) {
			setConfirmationEmailAddress(null);
		}
	}

	@PresentationBindings.VisibilityBinding(id = R.id.confirmation_email_layout, property = "emailFieldVisible")
	public final boolean isConfirmationEmailAddressSectionEnabled() {
		// Has no field of its own; it mirrors the mail flag under the separate "emailFieldVisible"
		// binding.
		return this.isConfirmationMailEnabled;
	}

	@PresentationBindings.FlagBinding(id = R.id.confirmation_sms_checkbox, property = "confirmationSmsEnabled")
	public final boolean isConfirmationSmsEnabled() {
		return this.isConfirmationSmsEnabled;
	}

	@PresentationBindings.FlagBinding(id = R.id.confirmation_sms_checkbox, property = "confirmationSmsEnabled")
	public final void setConfirmationSmsEnabled(boolean enabled) {
		this.isConfirmationSmsEnabled = enabled;
		notifyPropertyChanged("confirmationSmsEnabled");
		// Like the mail toggle, the section visibility is derived from this flag and must be
		// notified with it.
		notifyPropertyChanged("phoneFieldVisible");
		if (!enabled) {
			// Clears with an empty PhoneModel rather than null, because setConfirmationSmsNumber
			// rejects null.
			setConfirmationSmsNumber(new PhoneModel());
		}
	}

	@PresentationBindings.VisibilityBinding(id = R.id.confirmation_sms_layout, property = "phoneFieldVisible")
	public final boolean isConfirmationPhoneSectionEnabled() {
		return this.isConfirmationSmsEnabled;
	}

	@PresentationBindings.ErrorBinding(id = R.id.confirmation_email_layout, property = "confirmationEmailAddressError")
	public final String getEmailError() {
		return this.emailError;
	}

	@PresentationBindings.ErrorBinding(id = R.id.confirmation_email_layout, property = "confirmationEmailAddressError")
	public final void setEmailError(String emailError) {
		this.emailError = emailError;
		notifyPropertyChanged("confirmationEmailAddressError");
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfilesPresentationModel
	public boolean hasProfileChanged(MyHrsReservationProfile profile) {
		Intrinsics.checkNotNullParameter(profile, "profile");
		// Only the address and the full SMS number are compared; the toggles are not compared on
		// their own, but switching one off clears its value, which then counts as a change when
		// the profile held one.
		return !StringUtils3.equalsOrBothEmpty(this.confirmationEmailAddress, profile.getConfirmationEmailAddress()) || !StringUtils3.equalsOrBothEmpty(this.confirmationSmsNumber.getFullNumber(), profile.getConfirmationSmsNumber());
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfilesPresentationModel
	public boolean validateInfo() {
		// A blank address is accepted; only a filled-in address has to be valid.
		CharSequence charSequence = this.confirmationEmailAddress;
		// The address is checked even when the mail toggle is off, but switching it off sets the
		// address to null, which passes at the first test.
		if (charSequence == null || StringUtils2.isBlank(charSequence) || Validator.isValidEmail(this.confirmationEmailAddress)) {
			return true;
		}
		// Shows the error on the email layout and reports failure; the address itself is left as
		// entered.
		setEmailError(this.viewHost.getString(R.string.edit_profile_error_email_invalid));
		return false;
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfilesPresentationModel
	public void applyProfile(MyHrsReservationProfile profile) {
		PhoneModel phoneModel;
		Intrinsics.checkNotNullParameter(profile, "profile");
		setConfirmationEmailAddress(profile.getConfirmationEmailAddress());
		String confirmationSmsNumber = profile.getConfirmationSmsNumber();
		// A profile without a stored number gets an empty PhoneModel, so the field never holds
		// null.
		if (confirmationSmsNumber == null) {
			phoneModel = new PhoneModel();
		} else {
			PhoneNumberTransformer phoneNumberTransformer = this.model;
			// With no transformer set yet, or one that returns null, the number falls back to an
			// empty PhoneModel below and the SMS toggle is then derived as off.
			PhoneModel transformFullPhoneNumberToModel = phoneNumberTransformer != null ? phoneNumberTransformer.transformFullPhoneNumberToModel(confirmationSmsNumber) : null;
			phoneModel = transformFullPhoneNumberToModel != null ? transformFullPhoneNumberToModel : new PhoneModel();
		}
		setConfirmationSmsNumber(phoneModel);
		// The toggles are set after the values so they reflect what was just loaded: an address of
		// "" gives false here, and switching off then replaces "" with null.
		setConfirmationMailEnabled(!StringUtils3.isNullOrEmpty(this.confirmationEmailAddress));
		// Read from the field just set above, so the toggle is on only when the transformed number
		// has a non-empty full form.
		setConfirmationSmsEnabled(!StringUtils3.isNullOrEmpty(this.confirmationSmsNumber.getFullNumber()));
	}

	@Override // com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfilesPresentationModel
	public void saveToProfile(MyHrsReservationProfile profile) {
		Intrinsics.checkNotNullParameter(profile, "profile");
		// When SMS is off this writes the full number of the empty PhoneModel that
		// setConfirmationSmsEnabled(false) put in place.
		profile.setConfirmationSmsNumber(this.confirmationSmsNumber.getFullNumber());
		profile.setConfirmationEmailAddress(this.confirmationEmailAddress);
	}
}
