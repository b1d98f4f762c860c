/*
 * Holds the find-booking form state (process key and password, their error texts and focus flags)
 * and exposes it to the layout through annotated bindings. The error and focus setters call
 * notifyPropertyChanged with the bound property name so the view updates, and typing into a field
 * clears that field's error. Submitting validates both fields and then asks the FindBookingView
 * model to search. onReservationLoaded chooses between opening the result and falling back to a
 * webservice request with the same credentials.
 */
package com.garnolor.android.reservationinfo.findbooking;

import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import unnamed.FindBookingView;
import unnamed.StringUtils3;

public class FindBookingPresentationModel extends PresentationModel<FindBookingView> {

    /**
     * Lets handleArguments submit only once per model instance, so recreating the view with the
     * same arguments does not search again.
     */
    public boolean hasFindBookingBeenHandled = false;

    private String processKey;
    private String processKeyError;
    private boolean processKeyFocus;
    private String processPassword;
    private String processPasswordError;
    private boolean processPasswordFocus;

    @PresentationBindings.TextBinding(id = R.id.booking_manual_cancellation_process_key, property = "PROPERTY_PROCESS_KEY")
    public String getPropertyProcessKey() {
        return processKey;
    }

    @PresentationBindings.ErrorBinding(id = R.id.booking_manual_cancellation_process_key_layout, property = "PROPERTY_PROCESS_KEY_ERROR")
    public String getPropertyProcessKeyError() {
        return processKeyError;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_manual_cancellation_process_password, property = "PROPERTY_PROCESS_PASSWORD")
    public String getPropertyProcessPassword() {
        return processPassword;
    }

    @PresentationBindings.ErrorBinding(id = R.id.booking_manual_cancellation_process_password_layout, property = "PROPERTY_PROCESS_PASSWORD_ERROR")
    public String getPropertyProcessPasswordError() {
        return processPasswordError;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_manual_cancellation_process_key, property = "PROPERTY_PROCESS_KEY")
    public void setPropertyProcessKey(final String processKey) {
        this.processKey = processKey;
        setProcessKeyError(null);
    }

    @PresentationBindings.FocusBinding(
            id = R.id.booking_manual_cancellation_process_key,
            property = "PROPERTY_PROCESS_KEY_FOCUS")
    public boolean isProcessKeyFocused() {
        return processKeyFocus;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_manual_cancellation_process_password, property = "PROPERTY_PROCESS_PASSWORD")
    public void setPropertyProcessPassword(final String processPassword) {
        this.processPassword = processPassword;
        setProcessPasswordError(null);
    }

    @PresentationBindings.FocusBinding(
            id = R.id.booking_manual_cancellation_process_password,
            property = "PROPERTY_PROCESS_PASSWORD_FOCUS")
    public boolean isProcessPasswordFocused() {
        return processPasswordFocus;
    }

    public final void clearErrors() {
        setProcessKeyError(null);
        setProcessPasswordError(null);
    }

    public final void clearFocus() {
        setProcessKeyFocus(false);
        setProcessPasswordFocus(false);
    }

    /**
     * Marks each empty field with an error and focuses only the first invalid one. If both are
     * empty, both get errors, the key is focused, and it returns false. If only the key is empty,
     * the key gets an error and focus and the result is !true, which is false. If only the
     * password is empty, the password gets an error and focus and it returns false. If both are
     * filled, it returns true.
     */
    public final boolean validateInputs() {
        boolean firstFieldIsInvalid = false;

        if (StringUtils3.isNullOrEmpty(processKey)) {
            setProcessKeyError(viewHost.getString(R.string.Dialog_Error_ReservationKeyInvalid));
            setProcessKeyFocus(true);
            firstFieldIsInvalid = true;
        }
        if (StringUtils3.isNullOrEmpty(processPassword)) {
            setProcessPasswordError(viewHost.getString(R.string.Dialog_Error_ReservationPasswordInvalid));
            if (!firstFieldIsInvalid) {
                setProcessPasswordFocus(true);
            }
            return false;
        }
        return !firstFieldIsInvalid;
    }

    public void resetOnHide() {
        clearErrors();
        clearFocus();
        model.hideKeyboard();
    }

    /**
     * The fields are filled before submitting, so validation checks the passed credentials.
     */
    public void handleArguments(boolean showFindBooking, String processKey, String processPassword) {
        if (showFindBooking && !hasFindBookingBeenHandled) {
            hasFindBookingBeenHandled = true;
            setPropertyProcessKey(processKey);
            setPropertyProcessPassword(processPassword);
            submitFindBooking();
        }
    }

    public final void setProcessKeyError(final String processKeyError) {
        this.processKeyError = processKeyError;
        notifyPropertyChanged("PROPERTY_PROCESS_KEY_ERROR");
    }

    public void setProcessKeyFocus(final boolean processKeyRequestFocus) {
        this.processKeyFocus = processKeyRequestFocus;
        notifyPropertyChanged("PROPERTY_PROCESS_KEY_FOCUS");
    }

    public final void setProcessPasswordError(final String processPasswordError) {
        this.processPasswordError = processPasswordError;
        notifyPropertyChanged("PROPERTY_PROCESS_PASSWORD_ERROR");
    }

    @PresentationBindings.ClickBinding(id = R.id.booking_manual_cancellation_find_booking_button, singleClickOnly = true)
    public void onFindBookingsButtonClick() {
        submitFindBooking();
    }

    public void setProcessPasswordFocus(final boolean processPasswordRequestFocus) {
        this.processPasswordFocus = processPasswordRequestFocus;
        notifyPropertyChanged("PROPERTY_PROCESS_PASSWORD_FOCUS");
    }

    /**
     * A loaded item with reservation information opens directly. A null item, or one without
     * information, leads to a webservice request with the stored key and password.
     */
    public void onReservationLoaded(ReservationItem reservationItem) {
        if (null != reservationItem && null != reservationItem.getReservationInformation()) {
            model.openReservationInformation(reservationItem);
        }
        else {
            model.requestReservationInformation(processKey, processPassword);
        }
    }

    /**
     * Focus flags are cleared on success, so a field focused by an earlier failed validation is
     * released before the search starts.
     */
    public final void submitFindBooking() {
        if (validateInputs()) {
            clearFocus();
            model.findBooking(processKey, processPassword);
        }
    }
}
