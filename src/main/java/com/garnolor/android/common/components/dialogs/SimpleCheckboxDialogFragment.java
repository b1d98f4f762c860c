/*
 * Dialog that adds a single labelled checkbox as its custom view. The label, an initial state and
 * an optional link between the checkbox and the positive button travel in the arguments bundle.
 * The Builder writes those arguments, onCreateCustomView reads them while building the view, and
 * callers read the result afterwards through isChecked.
 */
package com.garnolor.android.common.components.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garnolor.cn.android.R;

import com.newrelic.agent.android.tracing.Trace;

public class SimpleCheckboxDialogFragment extends CustomDialogFragment {

    // statics
    // ////////////////////////////////////////////////////////////////////////////////////////////

    private static final String ARG_CHECKBOX_TEXT = "arg_checkbox_text";
    private static final String ARG_INITIALLY_CHECKED = "arg_checkbox_initial_state";
    private static final String ARG_DISABLE_POSITIVE_BUTTON_WHEN_UNCHECKED = "arg_disable_pos_button_when_unchecked";

    // fields
    // ////////////////////////////////////////////////////////////////////////////////////////////

    private CheckBox checkboxView;

    // dialog-lifecycle
    // ////////////////////////////////////////////////////////////////////////////////////////////

    public boolean isChecked() {
        // Valid only after onCreateCustomView has run, because checkboxView is assigned there.
        return this.checkboxView.isChecked();
    }

    @Override
    public View onCreateCustomView(final LayoutInflater inflater, ViewGroup viewGroup,
		    Bundle savedInstanceState) {
	    // The viewGroup parameter is reused to hold the inflated checkbox layout, and that view is
	    // returned for CustomDialogFragment to place in its custom frame.
	    viewGroup = (ViewGroup) inflater.inflate(R.layout.dont_ask_again_checkbox, viewGroup, false);
	    this.checkboxView = (CheckBox) viewGroup.findViewById(R.id.checkbox);
	    this.checkboxView.setText(getArguments().getString(ARG_CHECKBOX_TEXT));

	    // The stored initial state is applied only while the fragment is being recreated, that is
	    // when savedInstanceState is not null.
	    if (savedInstanceState != null) {
		    this.checkboxView.setChecked(
				    getArguments().getBoolean(ARG_INITIALLY_CHECKED, false));
	    }

		if(getArguments().getBoolean(ARG_DISABLE_POSITIVE_BUTTON_WHEN_UNCHECKED)) {
			final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					positiveButton.setEnabled(!isChecked);
				}
			};
			this.checkboxView.setOnCheckedChangeListener(checkedChangeListener);
			// Calling the listener once by hand applies the button rule to the checkbox's current
			// state. setOnCheckedChangeListener on its own only reacts to later toggles.
			checkedChangeListener.onCheckedChanged(this.checkboxView, this.checkboxView.isChecked());
		}
	    return viewGroup;
    }

	@Override
	public void onPostCreateCustomView(View view) {

	}

    /**
     * Adds the checkbox settings on top of the base builder. createArguments appends them to the
     * bundle the base builder produces.
     */
    public static class Builder extends SimpleDialogFragment.AbstractBuilder<SimpleCheckboxDialogFragment, Builder> {

	    private String checkboxText;
	    private boolean initiallyChecked;
		private boolean disablePositiveButtonWhenUnchecked;

	    public Builder setCheckboxText( String text ) {
		    this.checkboxText = text;
		    return this;
	    }

	    @Override
	    public Bundle createArguments() {
            Bundle args = super.createArguments();
            args.putString( ARG_CHECKBOX_TEXT, this.checkboxText );
            args.putBoolean( ARG_INITIALLY_CHECKED, this.initiallyChecked );
			args.putBoolean(ARG_DISABLE_POSITIVE_BUTTON_WHEN_UNCHECKED, this.disablePositiveButtonWhenUnchecked);
		    return args;
	    }

        public Builder setDisablePositiveButtonWhenUnchecked(boolean disablePositiveButtonWhenUnchecked) {
            this.disablePositiveButtonWhenUnchecked = disablePositiveButtonWhenUnchecked;
            return this;
        }

	    @Override
	    public SimpleCheckboxDialogFragment createFragment() {
		    return new SimpleCheckboxDialogFragment();
	    }
    }

    @Override
    public void _nr_setTrace(Trace traceContext) {
        // no-op tracing hook
    }
}
