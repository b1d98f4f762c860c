/*
 * Builds a scrollable grid of month headers and Monday-first day cells, and lets the user pick a
 * start and end date by tapping, long-pressing or dragging. populateCalendar walks forward one day
 * at a time from the first of the start month. It adds headers, padding cells and day cells to one
 * seven-column GridLayout, while dayIndexMap records each day's child index plus one. setDates
 * turns a pair of dates into per-cell states by repainting the previously painted index span and
 * then the new one. The inner TouchHandler receives every touch from onTouchEvent, keeps a touch
 * mode, a drag state and anchor dates between events, and calls back into setDates and the
 * auto-scroll that computeScroll keeps running. readStyledAttributes must run before initialize,
 * because drawable loading and background setup read calendarStyle.
 */
package com.bridetor.android.toolkit.widget.traveldatecalendar.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.gridlayout.widget.GridLayout;

import com.bridetor.android.toolkit.widget.traveldatecalendar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CalendarStyle;
import unnamed.CalendarUtils;

/**
 * A calendar view representing the start and end dates of a duration.
 */
public class CalendarView extends ScrollView {

    /**
     * Receives highlight events for the cell under the finger. onDaySelected fires during a press,
     * long press or drag on a fully visible day. onDayReleased fires when the finger lifts, the
     * gesture is cancelled, the finger leaves all day cells or it crosses an adjacent-month cell.
     */
    public interface DayViewTouchListener {
        void onDaySelected(DayView view);

        void onDayReleased();
    }

    /**
     * Called by every setDates call that gets past its no-op checks, with the start and end
     * already ordered; the end is null when only a start is chosen.
     */
    public interface DatesChangeListener {
        void onDatesChanged(Calendar startDate, Calendar endDate);
    }

    /**
     * onInitialScrollFinished runs after each posted scroll to the start row, once the view has a
     * width and a height. onScrollPositionReached runs whenever the scroll offset lands exactly on
     * scrollTarget.
     */
    public interface PreDateSelectedCallback {
        void onInitialScrollFinished();

        void onScrollPositionReached();
    }

    /**
     * Receives a flag worked out from the released cell's state after a touch; setDates passes
     * false whenever it leaves only a start date selected.
     */
    public interface SingleStartDateListener {
        void onSingleStartDateSelected(boolean singleStartDateSelected);
    }

    /**
     * Scheduled 500 ms after a press by startLongPressTimer. It runs on the Timer's own thread, so
     * it posts the callback to the pressed view instead of touching views directly. cancelTimer
     * stops it once the finger moves past the slop, changes cell, lifts or is cancelled.
     */
    public static class LongPressTask extends TimerTask {

        public final DayView pressedView;
        public final TouchHandler handler;

        public LongPressTask(DayView pressedView, TouchHandler handler) {
            this.pressedView = pressedView;
            this.handler = handler;
        }

        @Override
        public void run() {
            if (handler != null && pressedView != null) {
                pressedView.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onLongPress(pressedView);
                    }
                });
            }

        }
    }

    /**
     * Turns raw MotionEvents into selection changes. touchMode says which end of the range follows
     * the finger. cancelLongPress, set through setDragState, decides whether the next tap starts
     * or finishes a range. anchorDate, otherDate and lastDate carry dates from one event to the
     * next. It is an inner class because it reads the outer view's scroll position, dates and
     * listeners and calls setDates with scrolling turned off.
     */
    public class TouchHandler {

        /**
         * Holds a value only while a long-press countdown may be pending. Each press gets a new
         * Timer because a cancelled java.util.Timer cannot schedule further tasks.
         */
        public Timer longPressTimer;

        /**
         * Drag state: setDragState sets it to 2 whenever setDates leaves only a start date, and
         * completing a range sets it back to 1. classifyDayView and the IDLE branch of
         * continueDrag act only in state 1. handleDayDrag uses it to decide whether a tap starts a
         * new range or closes the current one.
         */
        public int cancelLongPress = 1;
        /**
         * View-relative coordinates of the press, without the scroll offset; later events compare
         * against them to measure movement against touchSlop.
         */
        public float downY;
        public float downX;
        /**
         * Cell under the first press. onTouchMove replaces it when it is null, or when it has no
         * date and the finger reaches a dated cell.
         */
        public DayView pressedView;

        /**
         * Fixed start while the end follows the finger in MOVING mode.
         */
        public Calendar anchorDate;
        /**
         * Fixed end while the start follows the finger in DRAGGING mode; setDates reorders the
         * pair if the finger crosses over it.
         */
        public Calendar otherDate;
        /**
         * Date of the last cell handled, so that moving within the same cell does not call
         * setDates again.
         */
        public Calendar lastDate;
        static final int DRAGGING = 1;
        static final int IDLE = 0;
        static final int MOVING = 2;
        /**
         * Holds IDLE, DRAGGING or MOVING; every touch up and cancel resets it to IDLE.
         */
        public int touchMode = 0;
        /**
         * Device-scaled distance in pixels that a finger may drift before a press stops counting
         * as a tap or long press.
         */
        public int touchSlop;

        public TouchHandler() {
            ViewConfiguration conf = ViewConfiguration.get(getContext());
            touchSlop = conf.getScaledTouchSlop();
        }

        /**
         * Does nothing when no countdown is pending, so any touch path can call it.
         */
        public final void cancelTimer() {
            if (longPressTimer != null) {
                longPressTimer.cancel();
                longPressTimer = null;
            }
        }

        /**
         * Screens a release in IDLE mode. It only answers 0 to 3 when the drag state is 1, the
         * released cell lies inside the range (state 14) and the press had a date. It answers 3 or
         * 0 for a dateless released cell, depending on whether the pressed cell was also in the
         * range. It answers 2 when a different in-range cell was pressed, 1 when the two dates
         * differ otherwise, and -1 when they match. onTouchUp stops on 0 to 3, so only a release
         * on the pressed day reaches handleDayDrag.
         */
        public int classifyDayView(DayView view) {
            if (cancelLongPress == 1 && view.getState() == 14 && pressedView != null && pressedView.getDate() != null) {
                if (view.getDate() == null) {
                    return pressedView.getState() == 14 ? 3 : 0;
                }
                if (pressedView.getState() == 14 && pressedView.getDate().compareTo(view.getDate()) != 0) {
                    return 2;
                }
                if (pressedView.getDate().compareTo(view.getDate()) != 0) {
                    return 1;
                }
                return -1;
            }
            return -1;
        }

        /**
         * Applies one move event and returns whether it is consumed; false lets the move fall
         * through to ScrollView scrolling. From IDLE with drag state 1, a finger on the start cell
         * (12) enters DRAGGING and one on the end cell (13) enters MOVING. Example: range 5 to 10,
         * finger starts on 10 and reaches 12, so MOVING calls setDates(5, 12).
         */
        public final boolean continueDrag(DayView view, boolean singleStartDateListenerActive) {
            switch (touchMode) {
                case IDLE:
                    if (cancelLongPress == 1 && view.getState() == 12) {
                        touchMode = DRAGGING;
                        setDates(view.getDate(), getEndDate(), false);
                        anchorDate = view.getDate();
                        notifyDaySelected(view, true);
                        return true;
                    }
                    if (cancelLongPress == 1 && view.getState() == 13) {
                        touchMode = MOVING;
                        setDates(getStartDate(), view.getDate(), false);
                        lastDate = view.getDate();
                        notifyDaySelected(view, true);
                        return true;
                    }
                    break;
                case DRAGGING:
                    // Adjacent-month cells and the cell already handled leave the dates unchanged
                    // but still reach the notify and auto-scroll steps below.
                    if (!view.isAdjacentMonth()) {
                        if (lastDate != null && !lastDate.equals(view.getDate())) {
                            setDates(view.getDate(), otherDate, false);
                            lastDate = view.getDate();
                            // A real date change forces the highlight callback even though
                            // onTouchMove passes false.
                            singleStartDateListenerActive = true;
                        }
                    }
                    notifyDaySelected(view, singleStartDateListenerActive);
                    // Keeps the list moving while the dragged cell sits near the top or bottom of
                    // the viewport.
                    autoScrollNearEdge(view.getTop(), view.getHeight());
                    return true;
                case MOVING:
                    if (!view.isAdjacentMonth()) {
                        if (lastDate != null && !lastDate.equals(view.getDate())) {
                            setDates(anchorDate, view.getDate(), false);
                            lastDate = view.getDate();
                            singleStartDateListenerActive = true;
                        }
                    }
                    notifyDaySelected(view, singleStartDateListenerActive);
                    autoScrollNearEdge(view.getTop(), view.getHeight());
                    return true;
                default:
                    break;
            }
            return false;
        }

        /**
         * Turns an IDLE release into a selection change and returns whether a full range was just
         * completed. A release on an in-range cell restarts the selection there as a lone start,
         * unless the pressed date lies before the current start. A tap that stayed within
         * touchSlop on one dated cell sets a lone start when it lies before the start or the drag
         * state is 1; in state 2 it closes the range instead. Example: start 3 alone, tap 7,
         * giving range 3 to 7, state 1, true.
         */
        public final boolean handleDayDrag(boolean useSingleStartDate, DayView view, int touchMoveY) {
            if (view.getState() == 14 && pressedView.getDate() != null) {
                if (pressedView.getDate().before(getStartDate())) {
                    return useSingleStartDate;
                }
                pressedView.setState(12);
                setDates(view.getDate(), null, false);
                cancelLongPress = 2;
                return false;
            } else if (touchMoveY < touchSlop && view.getDate() != null && view.equals(pressedView)) {
                Calendar calendar = (Calendar) view.getDate().clone();
                calendar.add(Calendar.DATE, 1);
                if (view.getDate().before(getStartDate())) {
                    pressedView.setState(12);
                    setDates(view.getDate(), null, false);
                    cancelLongPress = 2;
                    return false;
                } else if (cancelLongPress == 1) {
                    setDates(view.getDate(), null, false);
                    cancelLongPress = 2;
                    return false;
                } else if (cancelLongPress == 2) {
                    setDates(getStartDate(), view.getDate(), false);
                    cancelLongPress = 1;
                    // Reads the stored ends back so that a later drag of either end starts from
                    // the range now shown.
                    anchorDate = getStartDate();
                    otherDate = getEndDate();
                    return true;
                } else {
                    return useSingleStartDate;
                }
            } else {
                return useSingleStartDate;
            }
        }

        /**
         * Starts or stops the continuous scroll that computeScroll drives. A viewport edge counts
         * as near the cell when it lies between one cell height above the cell's top and two
         * heights below it. The bottom edge is tested first and scrolls down, then the top edge
         * (scrollY) scrolls up, and anything else stops. Example: top 2000, height 154, scrollY
         * 500, viewport 1600 gives bottom 2100, inside 1846 to 2308, so it scrolls down.
         */
        public final void autoScrollNearEdge(int viewTop, int viewHeight) {
            int viewBottom = getScrollY();
            int screenBottom = getScrollY() + getMeasuredHeight();
            if (screenBottom < viewTop - viewHeight || screenBottom > (viewHeight * 2) + viewTop) {
                if (viewBottom + viewHeight < viewTop || viewBottom > viewTop + (viewHeight * 2)) {
                    autoScrolling = false;
                    return;
                }
                autoScrolling = true;
                scrollDown = false;
                smoothScrollBy(0, -scrollStep);
                return;
            }
            autoScrolling = true;
            scrollDown = true;
            smoothScrollBy(0, scrollStep);
        }

        /**
         * Adjacent-month cells always release the highlight. Other cells are reported only when
         * notify is true and the cell lies entirely inside the viewport, as isViewVisible checks.
         */
        public final void notifyDaySelected(DayView view, boolean notify) {
            if (dayViewTouchListener != null) {
                if (view.isAdjacentMonth()) {
                    dayViewTouchListener.onDayReleased();
                } else if (notify && isViewVisible(view)) {
                    dayViewTouchListener.onDaySelected(view);
                }
            }
        }

        /**
         * Runs on release after a DRAGGING gesture. Landing on the end cell (13) reports a
         * finished range and resets the drag state to 1; any other cell reports false and leaves
         * the drag state as it is.
         */
        public final void notifyEndSelection(DayView view) {
            if (view.getState() != 13) {
                if (singleStartDateListener != null) {
                    singleStartDateListener.onSingleStartDateSelected(false);
                }
            } else {
                if (singleStartDateListener != null) {
                    singleStartDateListener.onSingleStartDateSelected(true);
                }
                cancelLongPress = 1;
            }
        }

        /**
         * Runs on the UI thread from LongPressTask. A held dated cell becomes a lone start date,
         * and DRAGGING begins with both anchors on that day, so later moves stretch a range out
         * from it. Dateless cells are ignored.
         */
        public void onLongPress(DayView pressedView) {
            if (pressedView.getDate() != null) {
                setDates((Calendar) pressedView.getDate().clone(), null, false);
                anchorDate = (Calendar) pressedView.getDate().clone();
                otherDate = (Calendar) pressedView.getDate().clone();
                touchMode = DRAGGING;
                if (dayViewTouchListener != null) {
                    dayViewTouchListener.onDaySelected(pressedView);
                }
            }
        }

        /* Callbacks */
        public boolean onTouchCancel(MotionEvent event) {
            // A cancelled gesture drops the timer, highlight, auto-scroll and touch mode, but
            // keeps any selection setDates already made. Returning false leaves the event to
            // ScrollView as well.
            logTouch("onCancel", null);
            cancelTimer();
            if (dayViewTouchListener != null) {
                dayViewTouchListener.onDayReleased();
            }
            autoScrolling = false;
            touchMode = 0;
            return false;
        }

        /**
         * Returns false so ScrollView also sees the down event and can begin scrolling. The y
         * coordinate gets scrollY added because cells are placed in content coordinates. Cells of
         * type 2 (days before today) and points outside every cell start no long press and record
         * no press, but lastDate is still taken from any cell found.
         */
        public boolean onTouchDown(MotionEvent event) {
            DayView pressedView = findDayViewAt((int) event.getX(), (int) (event.getY() + getScrollY()));
            logTouch("onDown", pressedView);
            if (!(pressedView == null || pressedView.getType() == 2)) {
                startLongPressTimer(pressedView);
                // States 10 and 14 only remember the press for tap and long-press handling. A
                // press on the start (12) or end (13) cell arms a drag at once. State 11 records
                // nothing here.
                switch (pressedView.getState()) {
                    case 10:
                    case 14:
                        this.pressedView = pressedView;
                        this.downY = event.getY();
                        this.downX = event.getX();
                        break;
                    case 12:
                        touchMode = DRAGGING;
                        otherDate = getEndDate();
                        autoScrolling = false;
                        pressedView.setState(12);
                        this.pressedView = pressedView;
                        this.downY = event.getY();
                        this.downX = event.getX();
                        break;
                    case 13:
                        touchMode = MOVING;
                        anchorDate = getStartDate();
                        autoScrolling = false;
                        pressedView.setState(13);
                        this.pressedView = pressedView;
                        this.downY = event.getY();
                        this.downX = event.getX();
                        break;
                    default:
                        break;
                }
            }
            if (pressedView != null) {
                this.lastDate = pressedView.getDate();
            }
            return false;
        }

        /**
         * With no day cell under the finger, for example over a month header, the highlight is
         * released and the edge check uses whatever grid child is there. The move is consumed, so
         * ScrollView does not scroll.
         */
        public boolean onTouchMove(MotionEvent event) {
            DayView view = findDayViewAt((int) event.getX(), (int) (event.getY() + getScrollY()));
            logTouch("onMove", view);
            if (view == null) {
                if (dayViewTouchListener != null) {
                    dayViewTouchListener.onDayReleased();
                }
                View monthView = findChildViewAt((int) event.getX(), (int) (event.getY() + getScrollY()));
                if (monthView != null) {
                    autoScrollNearEdge(monthView.getTop(), monthView.getHeight());
                }
                return true;
            }
            // A press that began off the cells, or on a dateless padding cell, is moved to the
            // first dated cell the finger reaches, and the movement baseline restarts there.
            if (pressedView == null || (pressedView.getDate() == null && view.getDate() != null)) {
                this.pressedView = view;
                this.downY = event.getY();
                this.downX = event.getX();
            }
            int moveX = (int) Math.abs(this.downY - event.getY());
            int dyY = (int) Math.abs(this.downX - event.getX());
            // Movement past touchSlop on either axis, or onto another cell, cancels the long
            // press; the drag itself still goes ahead in continueDrag.
            if (moveX > touchSlop || dyY > touchSlop || !view.equals(pressedView)) {
                cancelTimer();
            }
            return continueDrag(view, false);
        }

        /**
         * Ends the gesture: the long press and the highlight always stop. On a selectable cell the
         * touch mode picks the outcome: IDLE treats the release as a tap through classifyDayView
         * and handleDayDrag, DRAGGING reports through notifyEndSelection, and MOVING copies the
         * new range into the anchors. The single-start listener is then told from the released
         * cell's state, and auto-scroll and touch mode are reset.
         */
        public boolean onTouchUp(MotionEvent event) {
            cancelTimer();
            DayView upDay = findDayViewAt((int) event.getX(), (int) (event.getY() + getScrollY()));
            logTouch("onUp start", upDay);
            boolean pressedDateSelected = false;
            if (dayViewTouchListener != null) {
                dayViewTouchListener.onDayReleased();
            }
            if (!(upDay == null || upDay.getType() == 2)) {
                int moveX = (int) Math.abs(this.downY - event.getY());
                currentSelectionDate = upDay.getDate();
                switch (touchMode) {
                    case IDLE:
                        int dragCheck = classifyDayView(upDay);
                        if (dragCheck == 0 || dragCheck == 1 || dragCheck == 2 || dragCheck == 3) {
                            // Returning here skips the listener call and reset below; touchMode is
                            // already IDLE on this path.
                            return false;
                        }
                        pressedDateSelected = handleDayDrag(false, upDay, moveX);
                        break;
                    case DRAGGING:
                        notifyEndSelection(upDay);
                        break;
                    case MOVING:
                        anchorDate = getStartDate();
                        otherDate = getEndDate();
                        pressedDateSelected = true;
                        break;
                }
                logTouch("onUp end", upDay);
            }
            // Reads upDay's state after the switch above has run setDates, so it reflects the new
            // selection.
            if (singleStartDateListener != null && upDay != null) {
                switch (upDay.getState()) {
                    case 11:
                        singleStartDateListener.onSingleStartDateSelected(pressedDateSelected);
                        break;
                    case 12:
                        if (anchorDate != null) {
                            singleStartDateListener.onSingleStartDateSelected(true);
                            break;
                        }
                        break;
                    case 13:
                        singleStartDateListener.onSingleStartDateSelected(true);
                        break;
                }
            }
            autoScrolling = false;
            touchMode = 0;
            return false;
        }

        public final void logTouch(String name, DayView view) {
        }

        /* Public */

        public void setDragState(int state) {
            cancelLongPress = state;
        }

        /**
         * Cancels any earlier countdown first, so each handler has at most one LongPressTask
         * pending.
         */
        public final void startLongPressTimer(DayView pressedView) {
            cancelTimer();
            longPressTimer = new Timer();
            longPressTimer.schedule(new LongPressTask(pressedView, this), 500);
        }
    }

    public static final String TAG = CalendarView.class.getSimpleName();
    /**
     * Start, end, single-start and between backgrounds are built by loadDayDrawables on each
     * initialize and handed to every day cell.
     */
    public Bitmap betweenBitmap;

    /**
     * Filled by readStyledAttributes in the constructor, before initialize dereferences it.
     */
    public CalendarStyle calendarStyle;
    /**
     * Month shown first; null means the current month, as getMonthStart shows.
     */
    public Calendar calendarStartDate;

    public Calendar currentSelectionDate;
    public CalendarLayout.DayTextAdapter dayTextAdapter;
    public DayViewTouchListener dayViewTouchListener;
    /**
     * Maps a day's getTimeInMillis to its child index plus one. A lookup matches only a Calendar
     * at exactly the same instant, and getDayIndex turns a miss into 0.
     */
    public HashMap<Long, Integer> dayIndexMap = new HashMap<>();
    public ArrayList<DatesChangeListener> datesChangeListeners;
    public Bitmap endBitmap;
    public Calendar endDate;
    /**
     * Unregisters itself on the first global layout and records the width; from then on onMeasure
     * can call scrollToStartRow.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            CalendarUtils.removeOnGlobalLayoutListener(CalendarView.this.getViewTreeObserver(), this);
            viewWidth = CalendarView.this.getWidth();
        }
    };
    public CalendarLayout.MonthTextAdapter monthTextAdapter;

    public SingleStartDateListener singleStartDateListener;

    public PreDateSelectedCallback preDateSelectedCallback;

    /**
     * rangeStart and rangeEnd are the inclusive child-index span last painted by updateDayStates.
     * The next setDates repaints this span first, so old states are cleared.
     */
    public int rangeEnd = 0;
    public int rangeStart = 0;
    public boolean scrollDown = false;
    public Calendar startDate;
    public Bitmap startBitmap;
    /**
     * Row estimate for the start date, found in onMeasure; -1 until then, which stops
     * scrollToStartRow from doing anything.
     */
    public int startRow = -1;
    public TouchHandler touchHandler;
    /**
     * While true, computeScroll keeps issuing smoothScrollBy steps in the scrollDown direction;
     * touch up, cancel and autoScrollNearEdge clear it.
     */
    public boolean autoScrolling = false;

    public FrameLayout container;
    public GridLayout gridLayout;
    public Bitmap singleBitmap;

    public Calendar today;

    public Context context;

    /**
     * Most recently added month header, whose height scrollToStartRow uses.
     */
    public MonthView monthView;
    public SimpleDateFormat monthFormat;
    public int monthHeight = 0;
    /**
     * Copied from setDates' scroll flag. While it is true, onMeasure looks for the start row, and
     * scrollToStartRow scrolls once and clears it.
     */
    public boolean needsInitialScroll = true;
    /**
     * Zero until the first global layout reports the width.
     */
    public int viewWidth = 0;
    public int scrollStep;
    /**
     * Offset of the last one-time scroll; onScrollChanged compares scrollY against it.
     */
    public int scrollTarget = 0;
    /**
     * Running grid row used by addDayOfMonth. It is not reset by resetCalendar.
     */
    public int monthIndex;
    public int monthsBeforeStart = 0;
    /**
     * Starts at 1 so that stored indices are child index plus one, leaving 0 free to mean a miss.
     */
    public int viewIndex = 1;

    /**
     * True until the first month's header has been added.
     */
    public boolean firstMonthPending = true;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * Attributes must be read first, because initialize reaches calendarStyle through
     * loadDayDrawables and the background setup.
     */
    public CalendarView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        readStyledAttributes(attr);
        initialize(context);
    }

    /**
     * Created on first use with its time cleared and then cached, so the day it names stays fixed
     * for the life of the view; days before it are built as type 2.
     */
    private Calendar getCalendarToday() {
        if (today == null) {
            today = Calendar.getInstance();
            CalendarUtils.clearTime(today);
        }
        return today;
    }

    /**
     * Linear scan in content coordinates, so callers add scrollY. The bounds are strict, so a
     * point exactly on a cell border matches no cell. Padding cells are DayViews too and can be
     * returned.
     */
    public final DayView findDayViewAt(int touchX, int touchY) {
        int viewCount = gridLayout.getChildCount();
        for (int i = 0; i < viewCount; i++) {
            if (gridLayout.getChildAt(i) instanceof DayView) {
                DayView view = (DayView) gridLayout.getChildAt(i);
                if (touchX > view.getLeft() && touchX < view.getRight() && touchY < view.getBottom() && touchY > view.getTop()) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Same strict hit test as findDayViewAt, but any child matches, month headers included.
     */
    public final View findChildViewAt(int touchX, int touchY) {
        int viewCount = gridLayout.getChildCount();
        for (int i = 0; i < viewCount; i++) {
            View view = gridLayout.getChildAt(i);
            if (touchX > view.getLeft() && touchX < view.getRight() && touchY < view.getBottom() && touchY > view.getTop()) {
                return view;
            }
        }
        return null;
    }

    /**
     * Returns 0 for a date with no entry. setDates turns that 0 into -1, or into the whole grid
     * for an end date.
     */
    public final int getDayIndex(Calendar date) {
        if (dayIndexMap != null && dayIndexMap.containsKey(date.getTimeInMillis())) {
            return dayIndexMap.get(date.getTimeInMillis()).intValue();
        }
        return 0;
    }

    /**
     * Builds the view tree from scratch: bitmaps, month format, scroll step, the grid inside a
     * FrameLayout, then the cells through populateCalendar. It is called from the constructor and
     * from resetCalendar. A background colour of 1 is the default that readStyledAttributes stores
     * for a missing attribute, and here it means white.
     */
    public final void initialize(Context context) {
        this.context = context;
        touchHandler = new TouchHandler();
        loadDayDrawables();
        if (CalendarUtils.useUsLocale(getContext())) {
            monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.US);
        } else {
            monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        }
        // Four density-independent pixels per auto-scroll step; density 3.0 gives 12 px.
        scrollStep = CalendarUtils.roundToInt(getResources().getDisplayMetrics().density * 4.0f);
        container = new FrameLayout(getContext());
        gridLayout = new GridLayout(getContext());
        gridLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // One column per weekday; onMeasure divides the width by this count to size cells.
        gridLayout.setColumnCount(7);
        if (calendarStyle.getAttributes() == null || calendarStyle.getAttributes().getBackgroundColor() == 1) {
            gridLayout.setBackgroundColor(Color.WHITE);
            container.setBackgroundColor(Color.WHITE);
        } else {
            gridLayout.setBackgroundColor(calendarStyle.getAttributes().getBackgroundColor());
            container.setBackgroundColor(calendarStyle.getAttributes().getBackgroundColor());
        }
        container.addView(gridLayout);
        // Wrapping height lets the grid grow taller than the ScrollView, which is what makes it
        // scrollable.
        addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(calendarStyle.getAttributes().getBackgroundColor());
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        populateCalendar();
    }

    /**
     * Repaints cells in the inclusive child-index span and skips past (type 2) cells. Walking
     * forward, a cell is 10 by default, 12 on the start date, 14 between start and end, 13 on the
     * end date, and 11 on a start with no end. startDate and endDate are set only when their cell
     * lies in the span. Example: start 5, end 8 gives 5=12, 6=14, 7=14, 8=13, 9=10.
     */
    public final void updateDayStates(Calendar calendarStartDate, Calendar calendarEndDate, int rangeStart, int rangeEnd) {
        boolean rangeDateReached = false;
        for (int i = rangeStart; i <= rangeEnd; i++) {
            if (gridLayout.getChildAt(i) instanceof DayView) {
                DayView view = (DayView) gridLayout.getChildAt(i);
                if (view.getType() != 2) {
                    if (rangeDateReached) {
                        view.setState(14);
                    } else {
                        view.setState(10);
                    }
                    if (view.isSameDate(calendarStartDate)) {
                        rangeDateReached = true;
                        view.setState(12);
                        startDate = calendarStartDate;
                        if (calendarEndDate == null) {
                            rangeDateReached = false;
                            view.setState(11);
                        }
                    }
                    if (calendarEndDate != null && view.isSameDate(calendarEndDate)) {
                        view.setState(13);
                        endDate = calendarEndDate;
                        rangeDateReached = false;
                    }
                }
            }
        }
    }

    /**
     * Called as part of drawing. Each call while autoScrolling starts another scrollStep smooth
     * scroll, which draws again and calls this again, until the flag is cleared.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (autoScrolling) {
            if (scrollDown) {
                smoothScrollBy(0, scrollStep);
            } else {
                smoothScrollBy(0, -scrollStep);
            }
        }
    }

    /**
     * Works on a copy, so calendarStartDate itself is never moved; a null start date falls back to
     * the current month.
     */
    public final Calendar getMonthStart() {
        Calendar start = calendarStartDate != null ? (Calendar) calendarStartDate.clone() : null;
        if (start == null) {
            start = Calendar.getInstance();
        }
        // Field 5 is DAY_OF_MONTH; this moves a copy of calendarStartDate to the first of its month.
        start.set(5, 1);
        return start;
    }

    /**
     * True only when the whole view, top to bottom, lies inside the visible scroll window.
     */
    public final boolean isViewVisible(View view) {
        return view.getTop() >= getScrollY() && view.getTop() + view.getMeasuredHeight() <= getScrollY() + getMeasuredHeight();
    }

    /**
     * Two nulls count as the same day and one null does not; otherwise it compares DAY_OF_MONTH,
     * MONTH and YEAR (fields 5, 2 and 1), so the time of day is ignored.
     */
    public final boolean isSameDay(Calendar date1, Calendar date2) {
        if (date1 == null || date2 == null) {
            return date1 == null && date2 == null;
        } else {
            return date1.get(5) == date2.get(5) && date1.get(2) == date2.get(2) && date1.get(1) == date2.get(1);
        }
    }

    /**
     * Discards the whole grid and rebuilds it through initialize. That repopulates the cells and
     * selects today and tomorrow again, so any earlier selection is replaced. The map and counters
     * are reset first so that indices start from 1 again.
     */
    public final void resetCalendar() {
        if (container != null) {
            removeView(container);
        }
        dayIndexMap.clear();
        firstMonthPending = true;
        rangeStart = 0;
        rangeEnd = 0;
        viewIndex = 1;
        initialize(getContext());
    }

    public void removeDatesChangeListener(DatesChangeListener listener) {
        if (datesChangeListeners != null) {
            datesChangeListeners.remove(listener);
        }
    }

    /**
     * Aims to leave two cell heights above the start row. Cell height is width / 7, or viewWidth /
     * 7 when CalendarUtils.useLayoutWidth allows it. Header height falls back to a cell height
     * when no header has a height yet. Example: startRow 10, cell 154, two headers of 154 give
     * 1540 + 308 − 308 = 1540.
     */
    public void scrollToStartRow(int measuredWidth, int monthsBeforeStart) {
        int childHeight = measuredWidth / gridLayout.getColumnCount();
        if (CalendarUtils.useLayoutWidth(context) && viewWidth != 0) {
            childHeight = viewWidth / gridLayout.getColumnCount();
        }
        if (needsInitialScroll && startRow != -1) {
            if (monthView != null) {
                monthHeight = monthView.getHeight();
            }
            if (monthHeight == 0) {
                monthHeight = childHeight;
            }
            scrollTarget = (startRow * childHeight) + (monthsBeforeStart * monthHeight) - (childHeight * 2);
            // Posted so that the scroll runs after the current measure and layout pass rather than
            // inside onMeasure.
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, scrollTarget);
                }
            });
            needsInitialScroll = false;
            // Posted after the scroll, so it runs once the scroll has been applied, and only when
            // the view has a real size.
            post(new Runnable() {
                @Override
                public void run() {
                    if (preDateSelectedCallback != null && viewWidth != 0 && getHeight() != 0) {
                        preDateSelectedCallback.onInitialScrollFinished();
                    }
                }
            });
        }
    }

    /**
     * Each custom drawable from the styled attributes is rasterised at its own intrinsic size;
     * without one, a bundled resource is used at the single-start resource's size.
     */
    public final void loadDayDrawables() {
        if (calendarStyle.getAttributes().getDayViewStyle().getStartDrawable() != null) {
            startBitmap = drawableToBitmap(calendarStyle.getAttributes().getDayViewStyle().getStartDrawable(), calendarStyle.getAttributes().getDayViewStyle().getStartDrawable().getIntrinsicWidth(), calendarStyle.getAttributes().getDayViewStyle().getStartDrawable().getIntrinsicHeight());
        } else {
            startBitmap = resourceToBitmap(R.drawable.cal_dayview_start);
        }
        if (calendarStyle.getAttributes().getDayViewStyle().getEndDrawable() != null) {
            endBitmap = drawableToBitmap(calendarStyle.getAttributes().getDayViewStyle().getEndDrawable(), calendarStyle.getAttributes().getDayViewStyle().getEndDrawable().getIntrinsicWidth(), calendarStyle.getAttributes().getDayViewStyle().getEndDrawable().getIntrinsicHeight());
        } else {
            endBitmap = resourceToBitmap(R.drawable.cal_dayview_end);
        }
        if (calendarStyle.getAttributes().getDayViewStyle().getStartSingleDrawable() != null) {
            singleBitmap = drawableToBitmap(calendarStyle.getAttributes().getDayViewStyle().getStartSingleDrawable(), calendarStyle.getAttributes().getDayViewStyle().getStartSingleDrawable().getIntrinsicWidth(), calendarStyle.getAttributes().getDayViewStyle().getStartSingleDrawable().getIntrinsicHeight());
        } else {
            singleBitmap = resourceToBitmap(R.drawable.cal_dayview_start_single);
        }
        if (calendarStyle.getAttributes().getDayViewStyle().getBetweenDrawable() != null) {
            // The between background takes its size from the single-start resource rather than
            // from the custom drawable.
            Drawable d = getResources().getDrawable(R.drawable.cal_dayview_start_single);
            betweenBitmap = drawableToBitmap(calendarStyle.getAttributes().getDayViewStyle().getBetweenDrawable(), d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return;
        }
        betweenBitmap = resourceToBitmap(R.drawable.cal_dayview_between);
    }

    /**
     * Forces square cells of width / 7; for example 1080 px gives 154 px cells and header text of
     * 1078 by 154. While needsInitialScroll is set, it also finds the first cell on startDate. It
     * takes that cell's child index / 7 as startRow and counts the headers before it as
     * monthsBeforeStart. The scroll waits until viewWidth is set.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int currentIndex;
        int columnWidth = MeasureSpec.getSize(widthMeasureSpec) / gridLayout.getColumnCount();
        int childCount = gridLayout.getChildCount();
        int newViewIndex = -1, monthCount = 0;
        for (currentIndex = 0; currentIndex < childCount; currentIndex++) {
            View tmp = gridLayout.getChildAt(currentIndex);
            if (tmp instanceof MonthView) {
                ((MonthView) tmp).getText().getLayoutParams().width = 7 * columnWidth;
                ((MonthView) tmp).getText().getLayoutParams().height = columnWidth;
                monthCount++;
            } else if (tmp instanceof DayView) {
                ((DayView) tmp).getLayoutParams().width = columnWidth;
                ((DayView) tmp).getLayoutParams().height = columnWidth;
                if (((DayView) tmp).getDate() != null && needsInitialScroll && newViewIndex == -1 && isSameDay(((DayView) tmp).getDate(), startDate)) {
                    newViewIndex = currentIndex / 7;
                    startRow = newViewIndex;
                    monthsBeforeStart = monthCount;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewWidth != 0) {
            scrollToStartRow(viewWidth, monthsBeforeStart);
        }
    }

    /**
     * Needs an exact match; while scrollTarget still holds its initial 0, reaching the top also
     * fires the callback.
     */
    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (scrollTarget == scrollY && preDateSelectedCallback != null) {
            preDateSelectedCallback.onScrollPositionReached();
        }
    }

    /**
     * Action codes 0, 1, 2 and 3 are MotionEvent's down, up, move and cancel. Other actions, such
     * as extra pointers, go straight to ScrollView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean outerEventHandled;
        if (event == null || touchHandler == null) {
            outerEventHandled = false;
        } else {
            switch (event.getAction()) {
                case 0:
                    outerEventHandled = touchHandler.onTouchDown(event);
                    break;
                case 1:
                    outerEventHandled = touchHandler.onTouchUp(event);
                    break;
                case 2:
                    outerEventHandled = touchHandler.onTouchMove(event);
                    break;
                case 3:
                    outerEventHandled = touchHandler.onTouchCancel(event);
                    break;
                default:
                    outerEventHandled = false;
                    break;
            }
        }
        // ScrollView still handles the event whenever the handler returns false, which happens for
        // down, up, cancel and moves that continueDrag does not consume.
        return (outerEventHandled || super.onTouchEvent(event)) ? true : false;
    }

    /**
     * Stores the current viewIndex for the day and then advances it; the stored value equals the
     * child index the view receives plus one.
     */
    public final void addDayView(DayView view, GridLayout.Spec rowSpec, GridLayout.Spec colSpec) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
        Calendar cal = view.getDate();
        dayIndexMap.put(cal.getTimeInMillis(), viewIndex);
        gridLayout.addView(view, params);
        viewIndex++;
    }

    /**
     * Builds a dateless type-1 cell for padding. It gets no dayIndexMap entry, and addPaddingDays
     * advances viewIndex for it.
     */
    public final void addEmptyDayView(int column, GridLayout.Spec rowSpec) {
        DayView dayView = new DayView(getContext(), null, calendarStyle.getAttributes().getDayViewStyle(), 1);
        dayView.setDayViewBackground(startBitmap, endBitmap, singleBitmap, betweenBitmap);
        GridLayout.Spec colSpec = GridLayout.spec(column);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
        dayView.setDayTextAdapter(dayTextAdapter);
        gridLayout.addView(dayView, params);
    }

    /**
     * Adds one day cell and returns true when that day ends its month, which is what lets
     * populateCalendar advance the month offset. The row is monthIndex + monthOffset. monthIndex
     * grows with the first header, after every Sunday column and at each month end. The offset
     * adds one more row per finished month, so each header gets its own row.
     */
    public final boolean addDayOfMonth(Calendar day, int monthOffset, int offsetMax) {
        int date = day.get(Calendar.DAY_OF_MONTH);
        if (firstMonthPending && monthOffset == 0) {
            firstMonthPending = false;
            addMonthHeader(day, 0);
            monthIndex++;
            viewIndex++;
        }
        int monthRow = monthIndex + monthOffset;
        GridLayout.Spec monthSpec = GridLayout.spec(monthRow);
        if (monthOffset > 0 && date == day.getActualMinimum(Calendar.DAY_OF_MONTH)) {
            addPaddingDays(false, monthSpec, day);
        }
        // Makes Monday column 0: DAY_OF_WEEK Monday (2) gives 0, Saturday (7) gives 5, and Sunday
        // (1) gives -1, which is wrapped to 6.
        int weekDayOffset = day.get(Calendar.DAY_OF_WEEK) - 2;
        if (weekDayOffset == -1) {
            weekDayOffset = 6;
        }
        GridLayout.Spec colSpec = GridLayout.spec(weekDayOffset);
        GridLayout.Spec dateSpec = GridLayout.spec(monthRow);
        DayView dayView;
        if (day.before(getCalendarToday())) {
            dayView = new DayView(getContext(), day, calendarStyle.getAttributes().getDayViewStyle(), 2);
        } else {
            dayView = new DayView(getContext(), day, calendarStyle.getAttributes().getDayViewStyle(), 0);
        }
        dayView.setDayTextAdapter(dayTextAdapter);
        if (betweenBitmap == null) {
            betweenBitmap = drawableToBitmap(calendarStyle.getAttributes().getDayViewStyle().getBetweenDrawable(), dayView.getMeasuredWidth(), dayView.getMeasuredHeight());
        }
        dayView.setDayViewBackground(startBitmap, endBitmap, singleBitmap, betweenBitmap);
        addDayView(dayView, dateSpec, colSpec);
        boolean firstPendingMonthAdded = false;
        // At month end the last row is padded to Sunday. Unless this is the final month, the next
        // month's header goes on the row just above that month's first week.
        if (date == day.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            addPaddingDays(true, dateSpec, day);
            monthIndex++;
            if (monthOffset < offsetMax - 1) {
                Calendar tmp = (Calendar) day.clone();
                tmp.add(Calendar.DAY_OF_MONTH, 1);
                addMonthHeader(tmp, monthIndex + monthOffset);
                viewIndex++;
            }
            firstPendingMonthAdded = true;
        }
        if (weekDayOffset == 6) {
            monthIndex++;
        }
        return firstPendingMonthAdded;
    }

    /**
     * Header spans all seven columns, centred, on the given row. It is labelled with monthFormat
     * ("MMMM yyyy"), and monthTextAdapter may replace the text and choose the bold flag.
     */
    public final void addMonthHeader(Calendar day, int row) {
        GridLayout.Spec rowSpec = GridLayout.spec(row);
        GridLayout.Spec colSpec = GridLayout.spec(0, 7, GridLayout.CENTER);
        MonthView monthView = new MonthView(getContext());
        if (dayTextAdapter != null) {
            monthView.setBestFitTextSizeFactor(dayTextAdapter.getBestFitTextSizeFactor());
        }
        CharSequence month = monthFormat.format(day.getTime());
        boolean boldFont = true;
        if (monthTextAdapter != null) {
            month = monthTextAdapter.getMonthText(day.get(Calendar.MONTH), month);
            boldFont = monthTextAdapter.isAllCaps();
        }
        monthView.setMonthText(month, boldFont);
        this.monthView = monthView;
        monthView.setMonthViewAppearance(calendarStyle.getAttributes().getMonthViewStyle().getAppearanceStyle());
        monthView.setMonthViewBackground(calendarStyle.getAttributes().getMonthViewStyle().getBackgroundColor());
        gridLayout.addView(monthView, new GridLayout.LayoutParams(rowSpec, colSpec));
    }

    public CalendarStyle getCalendarStyledAttributes() {
        return calendarStyle;
    }

    public Calendar getCurrentSelectionDate() {
        return currentSelectionDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    /**
     * Returns the first cell in state 13, or null when there is no end.
     */
    public DayView getEndDateDayView() {
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            if (gridLayout.getChildAt(i) instanceof DayView) {
                DayView view = (DayView) gridLayout.getChildAt(i);
                if (view.getState() == 13) {
                    return view;
                }
            }
        }
        return null;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    /**
     * Returns the first cell in state 12 or 11, so a lone start is found too.
     */
    public DayView getStartDateDayView() {
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            if (gridLayout.getChildAt(i) instanceof DayView) {
                DayView view = (DayView) gridLayout.getChildAt(i);
                if (view.getState() == 12 || view.getState() == 11) {
                    return view;
                }
            }
        }
        return null;
    }

    public void setOnSingleStartDateListener(SingleStartDateListener singleStartDateListener) {
        this.singleStartDateListener = singleStartDateListener;
    }

    /**
     * Rebuilds the grid from the new month and resets the selection to today and tomorrow.
     */
    public void setCalendarStartDate(Calendar calendarStartDate) {
        this.calendarStartDate = calendarStartDate;
        resetCalendar();
    }

    /**
     * Scrolls to the new start on the next measure.
     */
    public void setDates(Calendar fromDate, Calendar toDate) {
        setDates(fromDate, toDate, true);
    }

    /**
     * Normalises the pair, repaints cell states and notifies listeners; scrollToDate decides
     * whether onMeasure scrolls to the new start. Example: setDates(10th, 5th) paints clones as
     * start 5th and end 10th. A null end selects a lone start, sets the drag state to 2 and
     * reports false to the single-start listener.
     */
    public void setDates(Calendar fromDate, Calendar toDate, boolean scrollToDate) {
        int childCount = gridLayout.getChildCount();
        if (needsInitialScroll != scrollToDate) {
            needsInitialScroll = scrollToDate;
        }
        // A null start, or an end that CalendarUtils reports as the same day as the start, changes
        // nothing beyond the scroll flag.
        if (fromDate != null && (toDate == null || !CalendarUtils.isSameDay(fromDate, toDate))) {
            Calendar tempStartDate;
            Calendar tempEndDate;
            if (toDate != null && toDate.before(fromDate)) {
                tempStartDate = (Calendar) toDate.clone();
                tempEndDate = (Calendar) fromDate.clone();
            } else {
                tempStartDate = fromDate;
                tempEndDate = toDate;
            }
            if (tempEndDate == null) {
                if (touchHandler != null) {
                    touchHandler.setDragState(2);
                }
                if (singleStartDateListener != null) {
                    singleStartDateListener.onSingleStartDateSelected(false);
                }
            }
            startDate = null;
            endDate = null;
            int endIndex = 0;
            int lastRow;
            if (tempEndDate != null) {
                // endIndex briefly holds the start's index; the branch below moves it into
                // startIndex.
                endIndex = getDayIndex(tempStartDate);
                lastRow = getDayIndex(tempEndDate);
                // an end date outside the grid updates up to the last child
                if (lastRow == 0) {
                    lastRow = childCount;
                }
            } else {
                lastRow = 0;
            }
            int startIndex;
            if (tempStartDate == null || tempEndDate != null) {
                startIndex = endIndex;
                endIndex = lastRow;
            } else {
                startIndex = getDayIndex(tempStartDate);
                endIndex = startIndex;
            }
            // Map values are child index plus one, so subtracting one gives child indices; a start
            // missing from the map becomes -1.
            int startIndex2 = startIndex - 1;
            int endIndex2 = endIndex - 1;
            // The old span is repainted first so that states outside the new span are cleared,
            // then the new span is painted.
            updateDayStates(tempStartDate, tempEndDate, rangeStart, rangeEnd);
            updateDayStates(tempStartDate, tempEndDate, startIndex2, endIndex2);
            rangeStart = startIndex2;
            rangeEnd = endIndex2;
            // When the start's cell was not in either span, startDate falls back to today with its
            // time cleared, so getStartDate does not return null after this point.
            if (startDate == null) {
                startDate = Calendar.getInstance();
                CalendarUtils.clearTime(startDate);
            }
            if (datesChangeListeners != null) {
                for (DatesChangeListener listener : datesChangeListeners) {
                    listener.onDatesChanged(tempStartDate, tempEndDate);
                }
            }
        }
    }

    /**
     * Replacing an adapter rebuilds the whole grid and resets the selection.
     */
    public void setDayTextAdapter(CalendarLayout.DayTextAdapter adapter) {
        dayTextAdapter = adapter;
        resetCalendar();
    }

    public void setMonthTextAdapter(CalendarLayout.MonthTextAdapter adapter) {
        monthTextAdapter = adapter;
        resetCalendar();
    }

    public void setOnCalendarDayViewTouchListener(DayViewTouchListener dayViewTouchListener) {
        this.dayViewTouchListener = dayViewTouchListener;
    }

    /**
     * Padding goes on the inner container, so the extra space scrolls with the content.
     */
    public void setPaddingBottom(int pixels) {
        container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), pixels);
    }

    public void setPreDateSelectedCalendarInitCallback(PreDateSelectedCallback callback) {
        this.preDateSelectedCallback = callback;
    }

    /**
     * Creates the list on first use; the same listener can be added more than once and is then
     * called once per entry.
     */
    public void addDatesChangeListener(DatesChangeListener listener) {
        if (datesChangeListeners == null) {
            datesChangeListeners = new ArrayList<>();
        }
        datesChangeListeners.add(listener);
    }

    /**
     * Lays out monthCount months (13 unless monthTextAdapter supplies a count), then selects today
     * and tomorrow with scrolling on.
     */
    public final void populateCalendar() {
        Calendar monthStartCalendar = getMonthStart();
        int monthCount = 13;
        if (monthTextAdapter != null) {
            monthCount = monthTextAdapter.getMonthCount();
        }
        // walks day by day; the month offset only grows when a month has been completed
        int i = 0;
        while (i < monthCount) {
            CalendarUtils.clearTime(monthStartCalendar);
            Calendar loopCalendar = (Calendar) monthStartCalendar.clone();
            if (addDayOfMonth(loopCalendar, i, monthCount)) {
                i++;
            }
            monthStartCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = (Calendar) startDate.clone();
        endDate.add(Calendar.DAY_OF_MONTH, 1);
        setDates(startDate, endDate);
        // Widening rangeEnd to the child count makes the next setDates clear states from
        // rangeStart to the end of the grid.
        rangeEnd = gridLayout.getChildCount();
    }

    /**
     * Width and height must be positive, because Bitmap.createBitmap rejects zero or negative
     * sizes.
     */
    public final Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The bitmap is always sized from the single-start resource, and res must be a layer-list
     * drawable, because it is cast to LayerDrawable.
     */
    public final Bitmap resourceToBitmap(int res) {
        Drawable bounds = getResources().getDrawable(R.drawable.cal_dayview_start_single);
        Bitmap bitmap = Bitmap.createBitmap(bounds.getIntrinsicWidth(), bounds.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Drawable resourceDrawable = (LayerDrawable) getResources().getDrawable(res);
        resourceDrawable.setBounds(0, 0, bounds.getIntrinsicWidth(), bounds.getIntrinsicHeight());
        resourceDrawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Copies XML attributes into a new CalendarStyle. Missing colours and resource ids come back
     * as 1, which initialize reads as "use white" for the background. The day style's background
     * follows the calendar background. The TypedArray is recycled once everything has been read.
     */
    public final void readStyledAttributes(AttributeSet attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CalendarStyledAttr);
            calendarStyle = new CalendarStyle();
            calendarStyle.getAttributes().setBackgroundColor(a.getColor(R.styleable.CalendarStyledAttr_cal_background_color, 1));
            calendarStyle.getAttributes().getDayViewStyle().setBackgroundColor(calendarStyle.getAttributes().getBackgroundColor());
            calendarStyle.getAttributes().getDayViewStyle().setTextColor(a.getColor(R.styleable.CalendarStyledAttr_cal_dayview_text_primary_color, 1));
            calendarStyle.getAttributes().getDayViewStyle().setGreyTextColor(a.getColor(R.styleable.CalendarStyledAttr_cal_dayview_text_secondary_color, 1));
            calendarStyle.getAttributes().getDayViewStyle().setTextSizeResource(a.getResourceId(R.styleable.CalendarStyledAttr_cal_dayview_text_size, 1));
            calendarStyle.getAttributes().getDayViewStyle().setStartDrawable(a.getDrawable(R.styleable.CalendarStyledAttr_cal_dayview_start_bitmap));
            calendarStyle.getAttributes().getDayViewStyle().setEndDrawable(a.getDrawable(R.styleable.CalendarStyledAttr_cal_dayview_end_bitmap));
            calendarStyle.getAttributes().getDayViewStyle().setBetweenDrawable(a.getDrawable(R.styleable.CalendarStyledAttr_cal_dayview_between_bitmap));
            calendarStyle.getAttributes().getDayViewStyle().setStartSingleDrawable(a.getDrawable(R.styleable.CalendarStyledAttr_cal_dayview_start_single_bitmap));
            calendarStyle.getAttributes().getMonthViewStyle().setBackgroundColor(a.getColor(R.styleable.CalendarStyledAttr_cal_monthview_background_color, 1));
            calendarStyle.getAttributes().getMonthViewStyle().setAppearanceStyle(a.getResourceId(R.styleable.CalendarStyledAttr_cal_monthview_appearance_style, 1));
            calendarStyle.getAttributes().getKeycapStyle().setTextAppearanceStyle(a.getResourceId(R.styleable.CalendarStyledAttr_cal_keycap_text_appearance_style, 1));
            calendarStyle.getAttributes().getKeycapStyle().setOverlayTopDrawable(a.getDrawable(R.styleable.CalendarStyledAttr_cal_keycap_overlay_top_bitmap));
            a.recycle();
    }

    public final boolean isSameDayPlaceholderUnused() {
        return false;
    }

    /**
     * Fills the empty columns of a month's first or last row. Before the first day: a Wednesday
     * (column 2) fills columns 0 and 1. After the last day: a Friday (column 4) gives remaining 2,
     * so columns 5 and 6 are filled. A Sunday end fills nothing.
     */
    public final void addPaddingDays(boolean afterLastDay, GridLayout.Spec rowSpec, Calendar day) {
        int column = day.get(Calendar.DAY_OF_WEEK) - 2;
        if (column == -1) {
            column = 6;
        }
        int endColumn;
        if (afterLastDay) {
            int remaining = 7 - column - 1;
            column++;
            endColumn = remaining + column;
        } else {
            endColumn = column;
            column = 0;
        }
        for (; column < endColumn; column++) {
            addEmptyDayView(column, rowSpec);
            viewIndex++;
        }
    }
}
