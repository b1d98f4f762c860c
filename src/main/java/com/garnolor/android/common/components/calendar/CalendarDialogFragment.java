/*
 * Shows a date-range picker inside the shared custom dialog and hands the chosen start and end
 * dates to a listener. Dates begin as today and tomorrow, can be replaced through setDates before
 * or after the calendar view exists, and are pushed into the CalendarLayout once it is inflated.
 * From then on the layout, not the fields, holds the user's selection: saving state reads from it,
 * and the positive button reads from it before calling onDateSelected. The positive button is
 * enabled only while the calendar reports two distinct dates.
 */
package com.garnolor.android.common.components.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.bridetor.android.toolkit.widget.traveldatecalendar.gui.CalendarLayout;
import com.bridetor.android.toolkit.widget.traveldatecalendar.gui.CalendarView;

import java.util.Calendar;

import unnamed.DateUtils2;

public class CalendarDialogFragment extends CustomDialogFragment {

	/**
	 * Bundle keys for the selected dates as epoch milliseconds; -1 is stored when a date is
	 * absent.
	 */
	private static final String STATE_CALENDAR_DIALOG_SELECTION_START_DATE = "state_calendar_start_date";
	private static final String STATE_CALENDAR_DIALOG_SELECTION_END_DATE = "state_calendar_end_date";

	// dialog width weights for tablets
	private static final float WEIGHT_10_INCH = 0.666f;

	private static final float WEIGHT_7_INCH = 0.75f;

	/**
	 * Null until onCreateCustomView runs; every use checks for that.
	 */
	private CalendarLayout calendarLayout;

	public CalendarDialogFragmentListener mCalendarDialogFragmentListener = null;

	// calendar dates
	public Calendar mStartDate;
	public Calendar mEndDate;



	public interface CalendarDialogFragmentListener {
		void onDateSelected(Calendar startDate, Calendar endDate);
	}

	/**
	 * Constructor sets the default dates (today and tomorrow).
	 */
	public CalendarDialogFragment() {
		// Both dates come from Calendar.getInstance at construction time, so the end is exactly
		// one day after the start at the same time of day.
		setDefaultDates();
	}

	public static CalendarDialogFragment newInstance(Context context) {
		CalendarDialogFragment dialog = new CalendarDialogFragment();

		Bundle args = new Bundle();

		// set positive button text
		args.putString("arg_pos_button_text", context.getString(R.string.Deal_Calendar_Positiv_Button));

		// set negative button text
		args.putString("arg_neg_button_text", context.getString(R.string.Menu_Cancel));

		// The large-tablet check comes first, so a device matching both checks gets the 10-inch
		// weight. A handset gets full screen instead, and any other device gets no size argument.
		if (DateUtils2.isLargeTablet(context)) {

			args.putFloat("arg_weight", WEIGHT_10_INCH);

		} else if (DateUtils2.isTablet(context)) {

			args.putFloat("arg_weight", WEIGHT_7_INCH);

		} else if (!DateUtils2.isNotHandset(context)) {

			args.putBoolean("arg_is_full_screen", true);
		}

		dialog.setArguments(args);

		return dialog;
	}


	public void removeCalendarDialogFragmentListener() {
		mCalendarDialogFragmentListener = null;
	}

	public void setCalendarDialogFragmentListener(CalendarDialogFragmentListener calendarDialogFragmentListener) {
		this.mCalendarDialogFragmentListener = calendarDialogFragmentListener;
	}


	/**
	 * Sets default dates: today and tomorrow.
	 */
	private void setDefaultDates() {
		Calendar endDate = Calendar.getInstance();
		endDate.add(Calendar.DATE, 1);

		setDates(Calendar.getInstance(), endDate);
	}

	/**
	 * Before the view exists the dates are only stored; onCreateCustomView applies them later.
	 */
	public void setDates(Calendar startCal, Calendar endCal) {
		mStartDate = startCal;
		mEndDate = endCal;

		if (calendarLayout != null) {
			calendarLayout.setDates(mStartDate, mEndDate);
		}
	}


	@Override
	public int getLayout() {
		return R.layout.dialog_custom_fill_height;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// restore date state
		if (savedInstanceState != null) {
			long startInMillis = savedInstanceState.getLong(STATE_CALENDAR_DIALOG_SELECTION_START_DATE);
			long endInMillis = savedInstanceState.getLong(STATE_CALENDAR_DIALOG_SELECTION_END_DATE);

			// Both -1 means nothing was selected when state was saved, so the defaults are
			// rebuilt.
			if (startInMillis == -1 && endInMillis == -1) {
				setDefaultDates();

			} else {
				// Writes into the Calendar objects made by the constructor during recreation,
				// rather than replacing them.
				mStartDate.setTimeInMillis(startInMillis);

				// A missing end date is kept as null, so the layout later receives a start date
				// with no end.
				if (endInMillis == -1) {
					mEndDate = null;

				} else {
					mEndDate.setTimeInMillis(endInMillis);
				}
			}
		}
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		long startDateInMillis = -1;
		long endDateInMillis = -1;

		// the calendar layout holds the dates selected by the user
		if (calendarLayout != null) {
			if (calendarLayout.getStartDate() != null) {
				startDateInMillis = calendarLayout.getStartDate().getTimeInMillis();
			}

			if (calendarLayout.getEndDate() != null) {
				endDateInMillis = calendarLayout.getEndDate().getTimeInMillis();
			}
		}

		// save date state
		outState.putLong(STATE_CALENDAR_DIALOG_SELECTION_START_DATE, startDateInMillis);
		outState.putLong(STATE_CALENDAR_DIALOG_SELECTION_END_DATE, endDateInMillis);
	}


	@Override
	public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		calendarLayout = (CalendarLayout) inflater.inflate(R.layout.hrs_calendar, container, false);

		if (calendarLayout != null && calendarLayout.getCalendarViewSearchMask() != null) {

			// callback when date was changed in calendar widget
			calendarLayout.getCalendarViewSearchMask().addDatesChangeListener(new CalendarView.DatesChangeListener() {

				@Override
				public void onDatesChanged(final Calendar startDate, final Calendar endDate) {
					// Example: tapping the same day as start and end gives equal millis and leaves
					// the button disabled; it is enabled only for two different instants.
					boolean enabled = false;

					if (startDate != null && endDate != null) {
						if (startDate.getTimeInMillis() != endDate.getTimeInMillis()) {
							enabled = true;
						}
					}

					setPositiveButtonEnabled(enabled);
				}
			});

			// Applies dates set before inflation or restored in onCreate.
			calendarLayout.setDates(mStartDate, mEndDate);

			// Posted so the re-layout runs after the current layout pass.
			calendarLayout.post(() -> {
				calendarLayout.getCalendarViewSearchMask().requestLayout();
			});
		}

		return calendarLayout;
	}


	@Override
	public void onPostCreateCustomView(View view) {
		// do nothing
	}


	@Override
	public boolean onPositiveButtonClicked() {
		// The dialog is dismissed only when a listener is attached. The listener is called only if
		// the layout exists and both dates are present.
		if (mCalendarDialogFragmentListener != null) {
			if (calendarLayout != null) {
				if (calendarLayout.getStartDate() != null && calendarLayout.getEndDate() != null) {
					mCalendarDialogFragmentListener.onDateSelected(calendarLayout.getStartDate(), calendarLayout.getEndDate());
				}
			}

			dismiss();
		}

		return true;
	}


	@Override
	public boolean onNegativeButtonClicked() {
		dismiss();
		return true;
	}


}
