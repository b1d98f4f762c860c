/*
 * Runs the trip-sync row of the booking form: whether sync is offered, the user's sync switch, and
 * an error line beneath it. Account checks go out through
 * ConcurCallbacks.checkConcurAccountExists. The two error flags are set from outside, through
 * their setters or updateErrorState, and each change notifies both the message text and its
 * visibility. Allowing or disallowing sync also sets the switch to the same value, and any real
 * switch change clears both errors. saveTriplinkStateIfAllowed passes the effective switch value
 * to the callbacks only while sync is allowed.
 */
package com.garnolor.android.reservationmask.triplink;

import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelPerson;
import com.garnolor.cn.android.R;

public final class BookingMaskConcurPresentationModel extends PresentationModel<BookingMaskConcurPresentationModel.ConcurCallbacks> {
	private static final long serialVersionUID = -7435047737045795081L;
	public interface ConcurCallbacks {
	
		void checkConcurAccountExists(HRSHotelPerson p);
	
		void saveTriplinkState(boolean isSyncReservationEnabled);
	
	}
	
	/**
	 * The focus flag only takes effect while an error is visible; see isConcurErrorFocused.
	 */
	private boolean isConcurErrorFocused;
	private boolean errorAccountInexistent;
	private boolean errorOrdererNotMatching;
	private boolean isConcurSyncAllowed;
	/**
	 * This starts true, but isSyncReservationEnabled() reports false until sync is allowed.
	 */
	private boolean isSyncReservationEnabled = true;
	
	
	@PresentationBindings.TextBinding(id=R.id.sapConcurMessageText, property="errorMessage")
	public final CharSequence errorMessage() {
		// The mismatch error takes priority: with both flags set, only its text is shown; with
		// neither set, the text is empty.
		return	(this.errorOrdererNotMatching ? this.viewHost.getString(R.string.SAP_Concur_ErrorDifferentPersonalData) :
		
				this.errorAccountInexistent ? this.viewHost.getString(R.string.SAP_Concur_ErrorNoAccount) : "");
	}
	
	public final void checkOrdererAccount(HRSHotelPerson orderer) {
	
	
		// With no callbacks attached, the check is skipped without any error.
		if(this.model != null)
			this.model.checkConcurAccountExists(orderer);
	}
	
	/** Asks the host to check that a Concur account exists for the orderer's email address. */
	public final void fetchConcurAccount(String emailAddress) {
		HRSHotelPerson orderer = new HRSHotelPerson();
		orderer.setEmail(emailAddress);
		checkOrdererAccount(orderer);
	}

	/** Shows the mismatch error when the local check failed; true means an error is shown. */
	public final boolean validate(boolean isValid, boolean hasFocus) {
		// isValid is inverted. Example: validate(false, true) calls updateErrorState(true, true),
		// which sets the mismatch error and focus and returns true.
		return updateErrorState(!isValid, hasFocus);
	}

	/** Clears both errors after a finished booking. */
	public final void reset() {
		// Each setter notifies on its own, so errorVisibility and errorMessage are each notified
		// twice.
		setAccountInexistentError(false);
		setOrdererNotMatchingError(false);
	}

	public final void saveTriplinkStateIfAllowed() {
		if(this.isConcurSyncAllowed && this.model != null)
			this.model.saveTriplinkState(this.isSyncReservationEnabled());
		
	}

@PresentationBindings.BooleanBinding(id=R.id.phoneTableRowConcurEnterprises, property = "concurVisibility")	
	public final boolean isConcurSyncAllowed() {
		return this.isConcurSyncAllowed;
	}
		
@PresentationBindings.SwitchBinding(id=R.id.phoneSwitchConcurSync, property="concurSwitchState")	
	public final boolean isSyncReservationEnabled() {
		// The effective value is the user's choice masked by the permission.
		return this.isConcurSyncAllowed && this.isSyncReservationEnabled;
	}
	
@PresentationBindings.BooleanBinding(id=R.id.sapConcurMessageText, property="errorVisibility")	
	public final boolean isErrorVisible() {
		return this.errorAccountInexistent || this.errorOrdererNotMatching;
	}
	
@PresentationBindings.FocusBinding(id=R.id.concur_divider, property="concurErrorFocus")	
	public final boolean isConcurErrorFocused() {
		return this.isConcurErrorFocused && this.isErrorVisible();
	}
	

	public final void setConcurSyncAllowed(boolean isSyncAllowed) {
		this.isConcurSyncAllowed = isSyncAllowed;
		// The switch is set before concurVisibility is notified; if its value changes, both errors
		// are cleared as well.
		this.setSyncReservationEnabled(isSyncAllowed);
		notifyPropertyChanged("concurVisibility");
	}
	

	public final void setConcurErrorFocused(boolean isFocused) {
		this.isConcurErrorFocused = isFocused;
		notifyPropertyChanged("concurErrorFocus");
	}
	
	public final void setAccountInexistentError(boolean error) {
		this.errorAccountInexistent = error;
		notifyPropertyChanged("errorVisibility");
		notifyPropertyChanged("errorMessage");
	}
	
	public final void setOrdererNotMatchingError(boolean error) {
		this.errorOrdererNotMatching = error;
		notifyPropertyChanged("errorVisibility");
		notifyPropertyChanged("errorMessage");
	}
	
	public final boolean updateErrorState(boolean ordererMatches, boolean hasFocus) {
		// The first argument is stored as the mismatch error flag and is returned unchanged. Focus
		// is requested only when that flag and hasFocus are both true. Example: (false, true)
		// clears the error and focus and returns false.
		this.setOrdererNotMatchingError(ordererMatches);
		this.setConcurErrorFocused(ordererMatches && hasFocus);
		return ordererMatches;
	}
	

	@PresentationBindings.SwitchBinding(id=R.id.phoneSwitchConcurSync, property="concurSwitchState")
	public final void setSyncReservationEnabled(boolean enabled) {
		// Setting the same value leaves the errors and notifications untouched.
		if(this.isSyncReservationEnabled != enabled) {
			this.isSyncReservationEnabled = enabled;
			this.setAccountInexistentError(false);
			this.setOrdererNotMatchingError(false);
			notifyPropertyChanged("concurSwitchState");		
			notifyPropertyChanged("errorVisibility");
		}
	}

}
