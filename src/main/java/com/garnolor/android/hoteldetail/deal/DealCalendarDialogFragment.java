/*
 * Builds an alert dialog whose title is the hotel name and whose message is the deal's travel
 * period, "begin - end", with both ends formatted by DateUtils2.formatWeekDay. newInstance works
 * out both strings up front and stores them in the arguments, which onCreateDialog reads back.
 */
package com.garnolor.android.hoteldetail.deal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garnolor.android.common.model.Deal;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.cn.android.R;

import unnamed.DateUtils2;

/**
 * Shows when the deal of a hotel can be booked: the hotel's name and the deal's travel period.
 */
public class DealCalendarDialogFragment extends DialogFragment {
    public static final String TAG = "DealCalendarDialogFragment";
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_PERIOD = "arg_period";

    public static DealCalendarDialogFragment newInstance(Context context, HotelDetailsModel hotelDetails) {
        // Fragment arguments are saved with the fragment, so the strings survive recreation; the
        // context is needed only here, to format the dates.
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, hotelDetails.getHotelName());
        Deal deal = hotelDetails.getDeal();
        // The period is stored only when the deal and both of its dates exist. Otherwise
        // ARG_PERIOD is absent, getString returns null and the dialog has no message.
        if (deal != null && deal.getPeriodBegin() != null && deal.getPeriodEnd() != null) {
            args.putString(ARG_PERIOD, DateUtils2.formatWeekDay(context, deal.getPeriodBegin()) + " - "
                    + DateUtils2.formatWeekDay(context, deal.getPeriodEnd()));
        }
        DealCalendarDialogFragment fragment = new DealCalendarDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The button has no listener, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setMessage(requireArguments().getString(ARG_PERIOD))
                .setPositiveButton(R.string.Deal_Calendar_Positiv_Button, null)
                .create();
    }
}
