/*
 * Dialog whose positive button asks the telephony helper to check whether calls are possible. When
 * they are not, it shows the info fragment the helper hands back, while the negative button only
 * dismisses. Its TelephonyHelper is injected on attach, so it is set before any button can be
 * clicked.
 */
package com.garnolor.android.common.components.dialogs;

import android.content.Context;

import unnamed.AppComponent3;
import unnamed.FragmentInjector;
import unnamed.TelephonyHelper;
import com.newrelic.agent.android.tracing.Trace;

/**
 * This fragment shows the "no-telephony"-dialog, if no telephone-functionality is available,
 * after the positive-button was clicked (dismiss on negative-button-click).
 */
public class CallHotlineOnPositiveButtonClickDialogFragment extends SimpleDialogFragment {

    // statics
    // ////////////////////////////////////////////////////////////////////////////////////////////

    private static final String DIALOG_TAG_TELEPHONY_NOT_POSSIBLE = "frgmt_no_telephony";

    // fields
    // ////////////////////////////////////////////////////////////////////////////////////////////

    public TelephonyHelper telephonyHelper;

    // constructors and builder
    // //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public CallHotlineOnPositiveButtonClickDialogFragment() {
    }

    // dialog-lifecycle
    // ////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that telephonyHelper is populated before any
        // later lifecycle step or click callback uses it.
        FragmentInjector.inject(this, AppComponent3.ComponentBuilder.build());
        super.onAttach(context);

    }

    @Override
    public boolean onNegativeButtonClicked() {
        dismiss();
        return true;
    }

    @Override
    public boolean onPositiveButtonClicked() {
        // The callback receives the fragment to show and shows it through the activity's fragment
        // manager under a fixed tag, so repeated failures reuse the same tag.
        this.telephonyHelper.checkTelephony(this.getActivity(), fragment -> {
            // if telephony is not possible, show an info
            fragment.show(getActivity().getSupportFragmentManager(), DIALOG_TAG_TELEPHONY_NOT_POSSIBLE);
        });
        // This dialog closes right after the check is started, whether or not the info dialog ends
        // up shown.
        this.dismiss();
        return true;
    }

    // helper
    // ////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void _nr_setTrace(Trace traceContext) {
        // no-op tracing hook
    }

    // builder
    // ////////////////////////////////////////////////////////////////////////////////////////////

    public static class Builder extends SimpleDialogFragment.Builder {

        @Override
        public CallHotlineOnPositiveButtonClickDialogFragment createFragment() {
            // Returns a new instance of this subclass, with no arguments, for the inherited
            // builder to use.
            return new CallHotlineOnPositiveButtonClickDialogFragment();
        }



    }

}
