/*
 * Puts a CalendarView into a layout's content view and keeps the header text in step with the
 * dates chosen on it. The constructor attaches the view and registers this object as its listener,
 * so every later date change arrives in onDatesChanged. The other public methods pass their calls
 * straight to the CalendarView, which keeps the selection itself. The header stays untouched until
 * a header holder is set; setting one draws the current dates at once.
 */
package com.bridetor.android.toolkit.widget.traveldatecalendar.gui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bridetor.android.toolkit.widget.traveldatecalendar.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import unnamed.CalendarHeaderHolder;
import unnamed.DayStyler;

/**
 * Joins the {@link CalendarView} of a {@link CalendarLayout} to its content: places the calendar
 * below the header, passes the layout's calls on to it and shows the chosen dates in the header.
 */
public class CalendarController implements CalendarView.DatesChangeListener {

    public final Context context;
    public final CalendarView calendarView;
    public final View contentView;
    /**
     * Null until setHeaderHelper is called; while it is null, onDatesChanged returns without
     * changing anything.
     */
    public CalendarHeaderHolder headerHelper;
    public DayStyler dayStyler;
    public final DateFormat headerDateFormat;

    public CalendarController(Context context, CalendarView calendarView, View contentView) {
        this.context = context;
        this.calendarView = calendarView;
        this.contentView = contentView;
        // The format takes the default locale as it is at construction, so a later locale change
        // does not reformat the header.
        headerDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        // the calendar goes below the header, into the container the header sits in
        View header = contentView.findViewById(R.id.calendar_header_container);
        // Falls back to the content view itself when no header is found or the header's parent is
        // not a ViewGroup; in that case contentView must be a ViewGroup for the cast to succeed.
        ViewGroup container = header != null && header.getParent() instanceof ViewGroup
                ? (ViewGroup) header.getParent() : (ViewGroup) contentView;
        container.addView(calendarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // From here on, the CalendarView reports each change of start or end date to
        // onDatesChanged.
        calendarView.addDatesChangeListener(this);
    }

    public CalendarView getSearchMask() {
        return calendarView;
    }

    public Calendar getCurrentSelectionDate() {
        return calendarView.getCurrentSelectionDate();
    }

    public Calendar getEndDate() {
        return calendarView.getEndDate();
    }

    public DayView getEndDateDayView() {
        return calendarView.getEndDateDayView();
    }

    public Calendar getStartDate() {
        return calendarView.getStartDate();
    }

    public void setDayStyler(DayStyler dayStyler) {
        this.dayStyler = dayStyler;
    }

    public void setHeaderHelper(CalendarHeaderHolder headerHelper) {
        this.headerHelper = headerHelper;
        // Drawing at once means the header shows dates chosen before the holder was set, instead
        // of staying blank until the next change.
        onDatesChanged(getStartDate(), getEndDate());
    }

    public void setStartDate(Calendar calendar) {
        calendarView.setCalendarStartDate(calendar);
    }

    public void setDates(Calendar arrival, Calendar departure, boolean scrollToDate) {
        calendarView.setDates(arrival, departure, scrollToDate);
    }

    public void setDayTextAdapter(CalendarLayout.DayTextAdapter dayTextAdapter) {
        calendarView.setDayTextAdapter(dayTextAdapter);
    }

    public void setMonthTextAdapter(CalendarLayout.MonthTextAdapter monthTextAdapter) {
        calendarView.setMonthTextAdapter(monthTextAdapter);
    }

    public void setPreDateSelectedCallback(CalendarView.PreDateSelectedCallback callback) {
        calendarView.setPreDateSelectedCalendarInitCallback(callback);
    }

    /**
     * shows arrival, departure and the number of nights in the header; without an end date only
     * the arrival is shown.
     */
    @Override
    public void onDatesChanged(Calendar startDate, Calendar endDate) {
        if (headerHelper == null) {
            return;
        }
        // An empty string clears text left over from an earlier selection.
        headerHelper.setArrivalText(startDate != null ? headerDateFormat.format(startDate.getTime()) : "");
        headerHelper.setDepartureText(endDate != null ? headerDateFormat.format(endDate.getTime()) : "");
        if (startDate != null && endDate != null) {
            // Rounding rather than truncating keeps whole nights across a daylight-saving switch:
            // a 71-hour span is 2.96 days and gives 3, where integer division would give 2.
            long nights = Math.round((endDate.getTimeInMillis() - startDate.getTimeInMillis())
                    / (double) TimeUnit.DAYS.toMillis(1));
            headerHelper.setSelectedNightsText(String.valueOf(nights));
        } else {
            headerHelper.setSelectedNightsText("");
        }
    }
}
