/*
 * Shows the calendar dialog fragment in a plain FragmentActivity, finds its CalendarView in the
 * dialog's view tree and gives it a fixed 700 by 1200 layout. It then taps day cells by sending
 * touch events at their centres. Dates come from today(), which truncates to midnight so they can
 * be compared with the view's start and end dates by compareTo. The listener stores what the
 * positive button hands back in two fields that are checked at the end.
 */
package com.garnolor.android.common.components.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bridetor.android.toolkit.widget.traveldatecalendar.gui.CalendarView;
import com.bridetor.android.toolkit.widget.traveldatecalendar.gui.DayView;
import com.garnolor.cn.android.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The calendar dialog, shown in its own activity: two taps pick a range of nights, a day before
 * today is refused, and the positive button hands the range back.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarDialogFragmentTest {

    /**
     * Set only by the listener lambda; both stay null until the positive button hands a range
     * back.
     */
    private Calendar pickedStart;
    private Calendar pickedEnd;

    /**
     * Midnight of the local day, then moved by plusDays. For example, today(-1) is yesterday at
     * 00:00:00.000, a day the view must refuse.
     */
    private static Calendar today(int plusDays) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DATE, plusDays);
        return day;
    }

    /**
     * Walks the grid's direct children and returns the first DayView for the date; children of
     * other types are skipped.
     */
    private static DayView dayView(CalendarView calendarView, Calendar date) {
        for (int i = 0; i < calendarView.gridLayout.getChildCount(); i++) {
            View child = calendarView.gridLayout.getChildAt(i);
            if (child instanceof DayView && ((DayView) child).isSameDate(date)) {
                return (DayView) child;
            }
        }
        // Fails the test with the wanted date in the message when no cell shows it.
        throw new AssertionError("no day " + date.getTime());
    }

    private static void tap(CalendarView calendarView, Calendar date) {
        DayView day = dayView(calendarView, date);
        float x = day.getLeft() + day.getWidth() / 2f;
        // The view's scroll offset is subtracted because child positions are in content
        // coordinates, while touch coordinates are relative to the visible area.
        float y = day.getTop() + day.getHeight() / 2f - calendarView.getScrollY();
        long now = SystemClock.uptimeMillis();
        // The events go straight to onTouchEvent, so only the calendar's own tap handling takes
        // part.
        calendarView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendarView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void picksARangeOfNightsAndRefusesDaysBeforeToday() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarDialogFragment fragment = CalendarDialogFragment.newInstance(activity);
        fragment.setCalendarDialogFragmentListener((start, end) -> {
            pickedStart = start;
            pickedEnd = end;
        });
        fragment.show(activity.getSupportFragmentManager(), "calendar");
        ShadowLooper.idleMainLooper();
        Dialog dialog = fragment.getDialog();
        assertNotNull(dialog);

        CalendarView calendarView = findCalendarView(dialog.getWindow().getDecorView());
        assertNotNull(calendarView);
        // The fixed size gives the day cells real bounds, so the computed tap centres fall on
        // distinct days.
        calendarView.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        calendarView.layout(0, 0, 700, 1200);
        View positive = dialog.findViewById(R.id.dialog_button_positive);

        // the first tap sets the arrival only, which cannot be confirmed yet
        tap(calendarView, today(3));
        // A result of 0 means the same instant, so the view holds the start as midnight of that
        // day, just as today() builds it.
        assertEquals(0, today(3).compareTo(calendarView.getStartDate()));
        assertEquals(null, calendarView.getEndDate());
        assertFalse(positive.isEnabled());

        // a day before today is refused and leaves the selection as it was
        tap(calendarView, today(-1));
        assertEquals(0, today(3).compareTo(calendarView.getStartDate()));
        assertEquals(null, calendarView.getEndDate());

        // the second tap sets the departure: three nights
        tap(calendarView, today(6));
        assertTrue(positive.isEnabled());
        // Arrival on today(3) and departure on today(6) make 6 - 3 = 3 nights.
        assertEquals("3", ((TextView) dialog.findViewById(R.id.selected_nights)).getText().toString());

        positive.performClick();
        ShadowLooper.idleMainLooper();

        // The listener received the same range the view showed.
        assertEquals(0, today(3).compareTo(pickedStart));
        assertEquals(0, today(6).compareTo(pickedEnd));
    }

    /**
     * Depth-first search through the view tree; it returns the first CalendarView found, or null,
     * which the caller asserts against.
     */
    private static CalendarView findCalendarView(View view) {
        if (view instanceof CalendarView) {
            return (CalendarView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CalendarView found = findCalendarView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
