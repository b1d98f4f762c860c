/*
 * Holds the dialog's input and feedback as plain fields with getters and setters. Only the button
 * and error setters notify the listener, and each assigns first, so a listener that reads the
 * getters sees the new value. Setting the password notifies nobody.
 */
package unnamed;

/**
 * State of the stored-card password dialog: the typed password, the positive button's state and
 * the input error (a string resource id). Each change of button state or error is reported to the
 * listener under its property key.
 */
public class CreditCardPermissionPresentationModel {
    /**
     * Must not be null: both notifying setters call it without a check.
     */
    public final BookingPropertyListener listener;
    public String passwordInput;
    public boolean positiveButtonEnabled;
    /**
     * A string resource id; it stays 0 until setInputError is first called.
     */
    public int inputErrorText;

    public CreditCardPermissionPresentationModel(BookingPropertyListener listener) {
        this.listener = listener;
    }

    public String getPasswordInput() {
        return passwordInput;
    }

    public void setPasswordInput(String passwordInput) {
        this.passwordInput = passwordInput;
    }

    public boolean isPositiveButtonEnabled() {
        return positiveButtonEnabled;
    }

    public void setPositiveButtonEnabled(boolean positiveButtonEnabled) {
        this.positiveButtonEnabled = positiveButtonEnabled;
        listener.onPropertyChanged("property.positive.button.state");
    }

    public int getInputErrorText() {
        return inputErrorText;
    }

    public void setInputError(int inputErrorText) {
        this.inputErrorText = inputErrorText;
        listener.onPropertyChanged("property.input.error.text");
    }
}
