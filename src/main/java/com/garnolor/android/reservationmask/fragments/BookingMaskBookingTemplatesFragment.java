/*
 * Booking mask section backed by BookingMaskBookingTemplatesPresentationModel, with this fragment
 * acting as the model's callback target. After the base binding in onViewCreated, it hands itself
 * to the model. When the model asks, it shows an information dialog about saving a profile. The
 * dialog is first looked up by a fixed tag, so one that already exists in the fragment manager is
 * reused rather than built again.
 */
package com.garnolor.android.reservationmask.fragments;

import android.os.Bundle;
import android.view.View;

import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.reservationmask.presentationmodel.BookingMaskBookingTemplatesPresentationModel;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

public class BookingMaskBookingTemplatesFragment extends BookingMaskBaseFragment<BookingMaskBookingTemplatesPresentationModel> implements BookingMaskBookingTemplatesPresentationModel.Callbacks {

    // -------------------------------------------------------------------------
    // constants
    // -------------------------------------------------------------------------

    private static final String SAVE_PROFILE_INFO_DIALOG_INFO_TAG = "saveProfileInfoDialogFragmentTag";


    // -------------------------------------------------------------------------
    // initialization
    // -------------------------------------------------------------------------

    public static BookingMaskBookingTemplatesFragment newInstance() {
        // Takes no arguments, so the fragment gets no argument bundle.
        return new BookingMaskBookingTemplatesFragment();
    }


    @Override
    public void onViewCreated(final View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);


        // Runs after super.onViewCreated, so the model receives its callback target only after the
        // views are bound to it.
        this.presentationModel.setModel(this);
    }


    // -------------------------------------------------------------------------
    // other
    // -------------------------------------------------------------------------

    @Override
    public void _nr_setTrace(Trace trace) {
        // no-op tracing hook
    }

    @Override
    public BookingMaskBookingTemplatesPresentationModel createPresentationModel() {
        return new BookingMaskBookingTemplatesPresentationModel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.jolo_view_booking_mask_save_new_myhrs_profile;
    }

    @Override
    public void showSaveProfileInfoDialog () {
        // The lookup and the show below use the same manager and tag, so they find the same
        // dialog.
        SimpleDialogFragment saveProfileDialogFragment = (SimpleDialogFragment) getFragmentManager().findFragmentByTag(SAVE_PROFILE_INFO_DIALOG_INFO_TAG);

        if (saveProfileDialogFragment == null) {
            saveProfileDialogFragment = new SimpleDialogFragment.Builder()
                    .setTitle(getString(R.string.Save_MyHrs_Booking_Profile_Info_Title))
                    .setMessage(getString(R.string.dialog_profile_info_about_profile_saving))
                    .setPositiveButtonText(getActivity().getResources().getString(R.string.Dialog_okButton))
                    .build();

            // Only a newly built dialog gets this fragment as its target; a dialog found by tag
            // keeps its existing target.
            saveProfileDialogFragment.setTargetFragment(this, 0);
        }

        // Skips showing a dialog that is already added, so a repeated request does not show it
        // twice.
        if (!saveProfileDialogFragment.isAdded()) {
            saveProfileDialogFragment.show(getFragmentManager(), SAVE_PROFILE_INFO_DIALOG_INFO_TAG);
        }
    }
}
