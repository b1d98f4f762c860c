/*
 * Shows a date-picker dialog whose starting date and future-date limit come from a fragment
 * arguments bundle. newInstance packs the year, month and day of a Calendar into that bundle
 * through buildArguments, and onCreateDialog reads them back, using today for any key that is
 * absent. When the user confirms, onDateSet passes the chosen date on to the hosting activity and
 * to the target fragment, whichever of them implements the date-set listener.
 */
package com.garnolor.android.common.components.datepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;
import java.util.Date;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener, TraceFieldInterface {

    public static final String DATE_PICKER_FRAGMENT_YEAR = "Year";
    public static final String DATE_PICKER_FRAGMENT_MONTH = "Month";
    public static final String DATE_PICKER_FRAGMENT_DAY_OF_MONTH = "DayOfMonth";
    public static final String DATE_PICKER_FRAGMENT_DISABLE_FUTURE_DATES = "disableFutureDates";
    public static final String TAG = DatePickerFragment.class.getSimpleName();
    public Trace _nr_trace;

    /**
     * Month is stored as Calendar's zero-based value (March is 2), the same form DatePickerDialog
     * takes, so no conversion is needed either way. A null calendar leaves out the three date
     * keys, but the future-date flag is still written as true.
     */
    private static Bundle buildArguments(Calendar calendar) {
        Bundle args = new Bundle();
        if (calendar != null) {
            args.putInt(DATE_PICKER_FRAGMENT_YEAR, calendar.get(Calendar.YEAR));
            args.putInt(DATE_PICKER_FRAGMENT_MONTH, calendar.get(Calendar.MONTH));
            args.putInt(DATE_PICKER_FRAGMENT_DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        }
        args.putBoolean(DATE_PICKER_FRAGMENT_DISABLE_FUTURE_DATES, true);
        return args;
    }

    public static DatePickerFragment newInstance(Calendar calendar) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = buildArguments(calendar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar cal = Calendar.getInstance();
        Bundle bundle = getArguments();
        // Requires arguments to be set, as newInstance does. Each getInt falls back to the current
        // date's field when its key is absent, so a null calendar opens the picker on today.
        int year = bundle.getInt(DATE_PICKER_FRAGMENT_YEAR, cal.get(Calendar.YEAR));
        int month = bundle.getInt(DATE_PICKER_FRAGMENT_MONTH, cal.get(Calendar.MONTH));
        int day = bundle.getInt(DATE_PICKER_FRAGMENT_DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
        boolean disableFutureDates = bundle.getBoolean(DATE_PICKER_FRAGMENT_DISABLE_FUTURE_DATES, false);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this,
                year, month, day);
        if (disableFutureDates) {
            Calendar cal1 = Calendar.getInstance();
            // Example: opened at 18:00, the limit becomes 18:00 on the following day, so tomorrow
            // can still be picked.
            cal1.add(Calendar.DATE, 1);
            Date date = cal1.getTime();
            dialog.getDatePicker().setMaxDate(date.getTime()); // latest selectable date is one day from now
        }
        // getWindow may return null, so the white background is applied only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        FragmentActivity activity = getActivity();
        // The activity and the target fragment both receive the date if both implement the
        // listener. Neither one is required, and if neither implements it the selection goes
        // nowhere.
        if (activity instanceof DatePickerDialog.OnDateSetListener) {
            ((DatePickerDialog.OnDateSetListener) activity).onDateSet(view, year, month, day);
        }
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof DatePickerDialog.OnDateSetListener) {
            ((DatePickerDialog.OnDateSetListener) targetFragment).onDateSet(view, year, month, day);
        }
    }

    @Override
    public void _nr_setTrace(Trace traceContext) {
        // Keeps the tracing context handed in through TraceFieldInterface.
        this._nr_trace = traceContext;
    }
}
