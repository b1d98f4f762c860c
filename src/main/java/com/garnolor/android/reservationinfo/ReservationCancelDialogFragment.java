/*
 * Offers a call to the hotline after a cancellation could not be done. newInstance puts the title,
 * message and button texts into the arguments. The call button starts a phone call through the
 * injected TelephonyHelper, and either button closes the dialog.
 */
package com.garnolor.android.reservationinfo;

import android.content.Context;
import android.os.Bundle;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.cn.android.R;

import unnamed.ComponentProvider;
import unnamed.FragmentInjector;
import unnamed.TelephonyHelper;

/**
 * This dialog should provide the possibility to call hotel/user support in case the cancellation fails.
 */
public class ReservationCancelDialogFragment extends SimpleDialogFragment {

    //<editor-fold desc="Members">
    public TelephonyHelper telephonyHelper;
//</editor-fold desc="Members">

//<editor-fold desc="Init">

    public ReservationCancelDialogFragment() {
        super();
    }

    public static ReservationCancelDialogFragment newInstance(Context context) {
        final ReservationCancelDialogFragment reservationCancelDialogFragment = new ReservationCancelDialogFragment();
        final Bundle args = new Bundle();
        args.putString("arg_title", context.getString(R.string.Reservation_Cancel_Cancellation));
        args.putString("arg_message", context.getString(R.string.Dialog_Error_CancelationNotPossibleTryHotline));
        args.putString("arg_neg_button_text", context.getString(R.string.Menu_Cancel));
        args.putString("arg_pos_button_text", context.getString(R.string.Menu_Call));
        reservationCancelDialogFragment.setArguments(args);
        return reservationCancelDialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so telephonyHelper is set before any button can be
        // pressed.
        FragmentInjector.inject(this, ComponentProvider.getComponent());
        super.onAttach(context);
    }
//</editor-fold desc="Init">

//<editor-fold desc="Overrides">

    @Override
    public boolean onNegativeButtonClicked() {
        dismiss();
        return true;
    }

    @Override
    public boolean onPositiveButtonClicked() {
        // The helper may hand a dialog back through the callback; that dialog is shown on the
        // activity's fragment manager under "call_error", and this dialog dismisses itself either
        // way.
        telephonyHelper.startCall(getActivity(), dialog -> dialog.show(getActivity().getSupportFragmentManager(), "call_error"));
        dismiss();
        return true;
    }
//</editor-fold desc="Overrides">
}
