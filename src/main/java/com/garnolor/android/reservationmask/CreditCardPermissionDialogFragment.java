/*
 * Asks for a password in a dialog that cannot be cancelled and routes the input through a
 * presentation model. Typing stores the text in the model and enables the positive button only
 * while the field is non-empty; property names that come back through onPropertyChanged update the
 * button state and the field error. The model is created fresh in onCreate and views are bound in
 * onPostCreateCustomView, so property changes that arrive before binding are ignored.
 */
package com.garnolor.android.reservationmask;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.widget.ClearableEditText;
import com.garnolor.cn.android.R;

import unnamed.BookingPropertyListener;
import unnamed.CreditCardPermissionPresentationModel;

public class CreditCardPermissionDialogFragment extends CustomDialogFragment implements BookingPropertyListener, TextWatcher {

    private CreditCardPermissionPresentationModel creditCardPermissionPresentationModel;

    private ClearableEditText simpleEditText;
    private Button positiveButton;

    @Override
    public void afterTextChanged(final Editable s) {
        // Stores the full current text; getPwdInput reads this stored value back.
        creditCardPermissionPresentationModel.setPasswordInput(s.toString());
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    public String getPwdInput() {
        return creditCardPermissionPresentationModel.getPasswordInput();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model receives this fragment as its listener; it is not restored from saved state,
        // so input typed before recreation is not kept in it.
        creditCardPermissionPresentationModel = new CreditCardPermissionPresentationModel(this);
        // Back press and outside touches cannot dismiss the dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateCustomView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.dialog_simple_password, container, false);

        return view;
    }

    @Override
    public void onPostCreateCustomView(final View customView) {
        simpleEditText = (ClearableEditText) customView.findViewById(R.id.simple_edit);
        simpleEditText.addTextChangedListener(this);
        positiveButton = (Button) customView.findViewById(R.id.dialog_button_positive);
        // Runs after positiveButton is bound, so any notification it triggers finds the button;
        // the button starts disabled.
        creditCardPermissionPresentationModel.setPositiveButtonEnabled(false);
    }

    @Override
    public void onPropertyChanged(final String propertyName) {
        // Notifications before the views are bound are dropped.
        if (positiveButton == null) {
            return;
        }
        if ("property.positive.button.state".equals(propertyName)) {
            positiveButton.setEnabled(creditCardPermissionPresentationModel.isPositiveButtonEnabled());
        } else if ("property.input.error.text".equals(propertyName)) {
            // The error text is a string resource id resolved here; this needs an attached
            // context.
            simpleEditText.setError(getContext().getString(creditCardPermissionPresentationModel.getInputErrorText()));
        }
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Example: an empty field disables the button and one typed character enables it.
        if (!TextUtils.isEmpty(s)) {
            creditCardPermissionPresentationModel.setPositiveButtonEnabled(true);
        } else {
            creditCardPermissionPresentationModel.setPositiveButtonEnabled(false);
        }
    }

    /**
     * Expects a string resource id, since onPropertyChanged resolves it with getString.
     */
    public void setInputError(int errorText) {
        creditCardPermissionPresentationModel.setInputError(errorText);
    }

    /**
     * Supplies the concrete fragment type to the shared abstract dialog builder.
     */
    public static class Builder extends SimpleDialogFragment.AbstractBuilder<CreditCardPermissionDialogFragment, CreditCardPermissionDialogFragment.Builder> {

        @Override
        public CreditCardPermissionDialogFragment createFragment() {
            return new CreditCardPermissionDialogFragment();
        }
    }
}
