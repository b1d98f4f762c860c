/*
 * Dialog with one text field whose hint, default text, input type and empty-text behaviour come
 * from an arguments bundle written by its Builder. onCreateCustomView inflates the field and
 * applies each argument. If asked, it keeps the positive button enabled only while the field holds
 * text. Callers read the entry with getEditedText and can mark the field with setError, and both
 * need the view to have been created first.
 */
package com.garnolor.android.common.components.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.garnolor.cn.android.R;
import com.garnolor.android.common.widget.PasswordTextInputLayout;

import com.newrelic.agent.android.tracing.Trace;

public class SimpleEditDialogFragment extends CustomDialogFragment {

    /**
     * Values for ARG_INPUT_CONSTRAINT. CONSTRAINT_NONE and any unknown value keep the input type
     * and end icon the layout defines.
     */
    public static final int CONSTRAINT_NONE = 0;
    public static final int CONSTRAINT_PASSWORD = 1;
    public static final int CONSTRAINT_EMAIL = 2;
    public static final int CONSTRAINT_NUMBER = 3;

    public static final String ARG_HINT = "hint";
    public static final String ARG_DEFAULT_TEXT = "default_text";
    public static final String ARG_DISABLE_POSITIVE_BUTTON_ON_EMPTY_TEXT = "disable_pos_button_on_empty";
    public static final String ARG_INPUT_CONSTRAINT = "input_constraints";

    private EditText editText;
    private PasswordTextInputLayout textInputLayout;

    public Editable getEditedText() {
        return this.editText.getText();
    }

    @Override
    public View onCreateCustomView(final LayoutInflater inflater, ViewGroup viewGroup,
                                      Bundle savedInstanceState) {
        viewGroup = (ViewGroup) inflater.inflate(R.layout.dialog_edit, viewGroup, false);
        // The same view is looked up twice. It is kept in the field as a PasswordTextInputLayout
        // and read locally as a TextInputLayout, and the local one is what the hint and the switch
        // below configure.
        textInputLayout = (PasswordTextInputLayout) viewGroup.findViewById(R.id.dialog_flotaing_label);
        this.editText = (EditText) viewGroup.findViewById(R.id.edit);
        this.editText.setText(getArguments().getString(ARG_DEFAULT_TEXT, null));
        final TextInputLayout textInputLayout = (TextInputLayout) viewGroup.findViewById(R.id.dialog_flotaing_label);
        textInputLayout.setHint(getArguments().getString(ARG_HINT, null));

        // The watcher fires only on later edits, so the button is set disabled once right after it
        // is added. From then on the button follows the length: typing one character enables it,
        // and deleting it disables it again.
        if (getArguments().getBoolean(ARG_DISABLE_POSITIVE_BUTTON_ON_EMPTY_TEXT, false)) {
            this.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (positiveButton != null) {
                        positiveButton.setEnabled(s.length() > 0);
                    }
                }
            });
            positiveButton.setEnabled(false);
        }

	    // Example: CONSTRAINT_PASSWORD masks the text and shows the password visibility toggle.
	    // The email and number cases set their input class and remove any end icon.
	    switch (getArguments().getInt(ARG_INPUT_CONSTRAINT, CONSTRAINT_NONE)) {
		    case CONSTRAINT_PASSWORD:
			    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                textInputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
			    break;
		    case CONSTRAINT_EMAIL:
			    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                textInputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
			    break;
		    case CONSTRAINT_NUMBER:
			    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                textInputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
			    break;
		    default:
			    break;
	    }
        return viewGroup;
    }

    public void setError(String error) {
        this.editText.setError(error);
    }


	@Override
	public void onPostCreateCustomView(View view) {

	}

    @Override
    public void _nr_setTrace(Trace traceContext) {
        // no-op tracing hook
    }

    /**
     * Always returns true here, so any input passes unless a subclass overrides this.
     */
    public boolean validateInput() {
       return true;
    }

    /**
     * Collects the settings as fields and copies them into the bundle in createArguments, on top
     * of what the base builder writes. Values never set go in as null, false or CONSTRAINT_NONE.
     */
    public static class Builder extends SimpleDialogFragment.AbstractBuilder<SimpleEditDialogFragment, Builder> {

        private String hint;
        private String defaultText;
        private boolean disablePositiveButtonOnEmptyText;
	    @SuppressWarnings ("InspectionResource")
	    private int inputConstraints;

        public Builder setHint2(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setDefaultText(String defaultText) {
            this.defaultText = defaultText;
            return this;
        }

        public Builder setDisablePositiveButtonOnEmptyText(final boolean enabled) {
            this.disablePositiveButtonOnEmptyText = enabled;
            return this;
        }

	    /**
	     * Expects one of the CONSTRAINT_ values declared above.
	     */
	    public Builder setInputConstraints(@SuppressWarnings ("InspectionResource") int inputConstraints) {
		    this.inputConstraints = inputConstraints;
		    return this;
	    }

	    @Override
	    public Bundle createArguments() {
            Bundle args = super.createArguments();
            args.putString(ARG_HINT, this.hint);
            args.putString(ARG_DEFAULT_TEXT, this.defaultText);
        args.putBoolean(ARG_DISABLE_POSITIVE_BUTTON_ON_EMPTY_TEXT, this.disablePositiveButtonOnEmptyText);
	        args.putInt(ARG_INPUT_CONSTRAINT, this.inputConstraints);
		    return args;
	    }

	    @Override
	    public SimpleEditDialogFragment createFragment() {
		    return new SimpleEditDialogFragment();
	    }

    }
}
