/*
 * A dialog for editing the stored custom SOAP endpoint URL. onCreateCustomView loads the saved
 * value into a text field and attaches a watcher. Each edit is checked with URLUtil.isValidUrl,
 * and the result goes through handleUrlStatus to isUrlValid, the field's error text and the
 * enabled state of Apply. onPositiveButtonClicked writes the field text back to
 * DevOptionsPreferences.
 */
package com.garnolor.android.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.cn.android.R;

import unnamed.DevOptionsPreferences;

public class CustomEndPointUrlDialog extends CustomDialogFragment {

    private TextInputLayout customUrlLayout;
    private TextInputEditText customUrlEditText;

    /**
     * Initialized in onCreateCustomView, once the fragment is attached and getContext() is
     * available.
     */
    private DevOptionsPreferences devOptionsPreferences;
    /**
     * Starts as true, to match the saved value shown before any edit. It changes only through
     * handleUrlStatus.
     */
    private boolean isUrlValid = true;

    private void handleUrlStatus(boolean isUrlValid) {
        this.isUrlValid = isUrlValid;
        handleViewError(customUrlLayout, isUrlValid, "Incorrect URL");
    }

    /**
     * updatePositiveButtonState reads the isUrlValid field, so callers must set that field first,
     * as handleUrlStatus does. The Apply button and the error text then change together.
     */
    private void handleViewError(TextInputLayout container, boolean isValid, String errorMessage) {
        updatePositiveButtonState();
        if (isValid) {
            container.setErrorEnabled(false);
        } else {
            container.setErrorEnabled(true);
            container.setError(errorMessage);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static CustomEndPointUrlDialog newInstance() {
        final Bundle args = new Bundle();
        // Title, button text and width are passed as fragment arguments, so they survive
        // re-creation of the dialog.
        args.putString("arg_title", "Set custom endpoint URL");
        args.putString("arg_pos_button_text", "Apply");
        args.putBoolean("arg_is_full_width", true);
        final CustomEndPointUrlDialog dialog = new CustomEndPointUrlDialog();
        dialog.setArguments(args);
        return dialog;
    }

    private void updatePositiveButtonState() {
        setPositiveButtonEnabled(isUrlValid);
    }

    @Override public void onPostCreateCustomView(View view) {
        // Do nothing
    }

    @Override public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dev_options_custom_endpoint_url_dialog, container, false);
        devOptionsPreferences = DevOptionsPreferences.init(getContext());

        customUrlLayout = (TextInputLayout) view.findViewById(R.id.dev_options_custom_url_layout);
        customUrlEditText = (TextInputEditText) view.findViewById(R.id.dev_options_custom_url);
        // The text is set before the watcher is attached, so the loaded value is not validated.
        // isUrlValid stays true until the first edit.
        customUrlEditText.setText(String.valueOf(devOptionsPreferences.getSoapCustomEndpoint()));
        customUrlEditText.addTextChangedListener(new UrlValidatingTextWatcher((valid) -> CustomEndPointUrlDialog.this.handleUrlStatus(valid),
                URLUtil::isValidUrl));

        return view;
    }

    @Override public boolean onPositiveButtonClicked() {
        // Apply is disabled while the text fails validation, so this saves either a URL that
        // passed isValidUrl or the unchanged loaded text.
        devOptionsPreferences.setSoapCustomEndpoint(customUrlEditText.getText().toString());
        return false;
    }

    /**
     * After each change, runs the validator on the whole current text and reports the result, even
     * when it is the same as the last report.
     */
    public static class UrlValidatingTextWatcher implements TextWatcher {
        @SuppressWarnings("WeakerAccess")
        public interface ValidityListener {
            void onValidityChanged(boolean isValid);
        }

        public interface UrlValidator {
            boolean isValid(String url);
        }

        public final ValidityListener listener;
        public final UrlValidator validator;

        public UrlValidatingTextWatcher(ValidityListener listener, UrlValidator validator) {
            this.listener = listener;
            this.validator = validator;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                boolean isValid = validator.isValid(s.toString());
                listener.onValidityChanged(isValid);
            } catch (final NumberFormatException e) {
                listener.onValidityChanged(false);
            }
        }

        @Override public void afterTextChanged(Editable s) {
            // Do nothing
        }
    }
}
