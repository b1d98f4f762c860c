package com.bridetor.android.toolkit.widget.traveldatecalendar.gui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bridetor.android.toolkit.widget.traveldatecalendar.R;

import java.util.Calendar;

import unnamed.CalendarHeaderHolder;
import unnamed.CalendarStyle;
import unnamed.DayStyler;

/**
 * a view that can contain a CalendarView.
 *
 */
@SuppressLint("NewApi")
public class CalendarLayout extends RelativeLayout implements CalendarView.DatesChangeListener {

    /**
     * just the logging tag
     */
    public static final String TAG = CalendarLayout.class.getSimpleName();

    /**
     * the view container that will hold our content
     */
    public View contentView;

    /**
     * helps to handle the header view
     */
    public CalendarHeaderHolder headerHelper;

    /**
     * Receives the start and end dates forwarded from onDatesChanged; may stay null, in which case
     * date changes are dropped.
     */
    public OnDateChangedListener onDateChangedListener;

    /**
     * Created in initLayout before readAttributes runs, so applyHeaderAttributes can always write
     * into it during construction.
     */
    public CalendarStyle styleSettings;

    /**
     * Stays null until onFinishInflate finds a CalendarView child; several setters below
     * dereference it without a check.
     */
    public CalendarController calendarController;

    /**
     * Built in setupControllers from contentView, so it is null before onFinishInflate has run.
     */
    public DayStyler dayStyler;

    /**
     * Remembered so setupControllers can apply its best-fit factor if the adapter was set before
     * the controllers existed.
     */
    public DayTextAdapter dayTextAdapter;

    /**
     * {@inheritDoc}
     */
    public CalendarLayout(Context context) {
        this(context, null);
    }

    /**
     * {@inheritDoc}
     */
    public CalendarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * {@inheritDoc}
     */
    public CalendarLayout(Context context, AttributeSet attrs, int defStyle) {
        // initLayout runs after super so getContext() and inflation into this layout are
        // available.
        super(context, attrs, defStyle);
        initLayout(attrs);
    }

    /**
     * sets the view that will contain our content
     *
     * @param layoutResID the identifier for the layout to use
     */
    private void setContentView(int layoutResID) {
        // Inflating with this as root attaches the layout as a child, and the returned view is
        // this layout itself, not the inflated root.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResID, this);
    }

    /**
     * @see CalendarView.DatesChangeListener#onDatesChanged(Calendar, Calendar)
     */
    @Override
    public void onDatesChanged(Calendar startCalendar, Calendar endCalendar) {
        // A missing listener is allowed; the event is then ignored.
        if (null != onDateChangedListener) {
            onDateChangedListener.onDatesChanged(startCalendar, endCalendar);
        }
    }

    /**
     * Copies header and day-headline attributes into styleSettings. With null attrs nothing is
     * read and the style keeps its defaults. The value 1 is used throughout as the "not set"
     * marker that the views check before applying a color or resource.
     */
    public final void applyHeaderAttributes(final AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // Recycled at the end of this method; no typed value may be read after that.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CalendarStyledAttr);

        // The boolean flags are read straight from the res-auto namespace rather than the typed
        // array, defaulting to enabled when absent.
        styleSettings.getHeaderStyle().setHeaderEnabled(
                attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "cal_header_enable", true));

        styleSettings.getHeaderStyle().setSelectedNightsEnabled(
                attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                        "cal_header_enable_selected_nights", true));

        styleSettings.getHeaderStyle().setSeparatorEnabled(
                attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto",
                        "cal_header_enable_seperator", true));

        // The default 1 flows to HeaderView and DayView, which skip applying any value equal to 1.
        styleSettings.getHeaderStyle().setBackgroundColor(typedArray.getColor(
                R.styleable.CalendarStyledAttr_cal_header_background_color, 1));

        styleSettings.getHeaderStyle().setSeparatorBackgroundColor(typedArray.getColor(
                R.styleable.CalendarStyledAttr_cal_header_seperator_background_color, 1));

        styleSettings.getHeaderStyle().setArrivalAppearanceResource(typedArray.getResourceId(
                R.styleable.CalendarStyledAttr_cal_header_arrival_appearance_style, 1));

        styleSettings.getHeaderStyle().setDepartureAppearanceResource(typedArray.getResourceId(
                R.styleable.CalendarStyledAttr_cal_header_departure_appearance_style, 1));

        styleSettings.getHeaderStyle().setSelectedNightsAppearanceResource(typedArray.getResourceId(
                R.styleable.CalendarStyledAttr_cal_header_selected_nights_appearance_style, 1));

        styleSettings.getDayStyle().setBackgroundColor(typedArray.getColor(
                R.styleable.CalendarStyledAttr_cal_daysHeadline_background_color, 1));

        styleSettings.getDayStyle().setAppearanceResource(typedArray.getResourceId(
                R.styleable.CalendarStyledAttr_cal_daysHeadline_appearance_style, 1));

        styleSettings.getDayStyle().setTextSizeResource(typedArray.getResourceId(
                R.styleable.CalendarStyledAttr_cal_daysHeadline_text_size, 1));

        typedArray.recycle();

    }

    /**
     * Order matters: content is inflated first, then styleSettings is created, then attributes are
     * read into it.
     */
    public final void initLayout(final AttributeSet attrs) {

        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CalendarStyledAttr);
        // read the layout variant
        int layoutId = typedArray.getInt(R.styleable.CalendarStyledAttr_cal_layout_variant, 0);

        // and recycling the attributes.
        typedArray.recycle();
        // Layout variant 0 selects the full header; every other value falls back to the
        // short-header layout.
        switch (layoutId) {
            case 0:
                setContentView(R.layout.cal_container);
                break;
            default:
                setContentView(R.layout.cal_container_short_header);
                break;
        }

        // Must exist before readAttributes, which writes into it.
        styleSettings = new CalendarStyle();
        readAttributes(attrs);
    }

    /**
     * reads all attributes to make them avaliable to the components inside this view.
     *
     * @param attrs the set of attributes to look up
     */
    public final void readAttributes(AttributeSet attrs) {
        applyHeaderAttributes(attrs);
    }

    /**
     * sets up all controllers
     */
    public final void setupControllers() {
        // Needs contentView, so this only works after initLayout has inflated the layout.
        headerHelper = new CalendarHeaderHolder(contentView);
        headerHelper.applyStyle(styleSettings.getHeaderStyle());
        dayStyler = new DayStyler(getContext(), contentView);
        // Applies an adapter's text-size factor that was set before the styler was created.
        if (dayTextAdapter != null) {
            dayStyler.setBestFitTextSize(dayTextAdapter.getBestFitTextSizeFactor());
        }
        dayStyler.setDayStyle(styleSettings.getDayStyle());
    }

    /**
     * @return the {@link CalendarView} holding the calendar-days of the search mask
     */
    public CalendarView getCalendarViewSearchMask() {
        // These getters return null until onFinishInflate has built the controller.
        return calendarController != null ? calendarController.getSearchMask() : null;
    }

    /**
     * gets the extracted currentSelectionDate
     *
     * @return the date.
     */
    public Calendar getCurrentSelectionDate() {
        return calendarController != null ? calendarController.getCurrentSelectionDate() : null;
    }

    /**
     * gets the extracted end date
     *
     * @return the end date.
     */
    public Calendar getEndDate() {
        return calendarController != null ? calendarController.getEndDate() : null;
    }

    /**
     * gets the end DayView.
     *
     * @return the end DayView.
     */
    public DayView getEndDateDayView() {
        return calendarController != null ? calendarController.getEndDateDayView() : null;
    }

    /**
     * gets the extracted start date
     *
     * @return the start date, NULL if not set
     */
    public Calendar getStartDate() {
        return calendarController != null ? calendarController.getStartDate() : null;
    }

    /**
     * sets up the {@link CalendarController} and registers itself at the {@link CalendarView} for the dates change event
     *
     * @see android.view.ViewGroup#onFinishInflate()
     */
    @Override
    public void onFinishInflate() {
        // Controllers are set up first so dayStyler exists when passed to a CalendarController
        // below.
        super.onFinishInflate();
        // setup the controllers.
        setupControllers();
        // getChildCount() is re-read each pass because removeView shrinks the list, so the child
        // after a removed one is skipped. With several CalendarView children the last one built
        // wins.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof CalendarView) {
                CalendarView calendarView = (CalendarView) child;
                // The CalendarView is detached from this layout and handed to the controller
                // together with contentView.
                removeView(child);
                calendarController = new CalendarController(getContext(), calendarView, contentView);
                calendarController.setDayStyler(dayStyler);
                calendarView.addDatesChangeListener(this);
            }
        }

        // Without a CalendarView child no controller exists and the header helper is not linked.
        if (calendarController != null) {
            calendarController.setHeaderHelper(headerHelper);
        }
    }

    /**
     * sets the start date of the calendar to jump to.
     *
     * @param calendar a valid date
     */
    public void setCalendarStartDate(final Calendar calendar) {
        // Throws if called before onFinishInflate created the controller, unlike setDates.
        calendarController.setStartDate(calendar);
    }

    /**
     * directly jump to the given dates
     *
     * @param arrival   a valid date above this depature-one
     * @param departure a valid date below the arrival one
     */
    public void setDates(Calendar arrival, Calendar departure) {
        // Silently ignored when no controller exists. The final true argument is passed to the
        // controller as is.
        if (calendarController != null) {
            calendarController.setDates(arrival, departure, true);
        }
    }

    /**
     * sets a {@link DayTextAdapter}.
     *
     * @param dayTextAdapter a {@link DayTextAdapter} to modify the calendar-days text.
     */
    public void setDayTextAdapter(DayTextAdapter dayTextAdapter) {
        // Requires the controller and dayStyler from onFinishInflate; a null adapter is passed on
        // but leaves the text size unchanged.
        calendarController.setDayTextAdapter(dayTextAdapter);
        this.dayTextAdapter = dayTextAdapter;
        if (dayTextAdapter != null) {
            dayStyler.setBestFitTextSize(dayTextAdapter.getBestFitTextSizeFactor());
        }
    }

    /**
     * sets a {@link MonthTextAdapter}.
     *
     * @param monthTextAdapter a {@link MonthTextAdapter} to modify the month header text.
     */
    public void setMonthTextAdapter(MonthTextAdapter monthTextAdapter) {
        // Throws NullPointerException when no controller exists.
        calendarController.setMonthTextAdapter(monthTextAdapter);
    }

    /**
     * sets a listener that listens on date changes.
     *
     * @param onDateChangedListener any listener that can listen on to date changes.
     */
    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        // Null is accepted and turns date forwarding off.
        this.onDateChangedListener = onDateChangedListener;
    }

    /**
     * Called only when it is possible to select second date.
     * <p/>
     * It allows a user to select a preselected 'end date'.
     *
     * @param callback the callback for the preselected date
     */
    public void setPreDateSelectedCalendarInit(final CalendarView.PreDateSelectedCallback callback) {
        // Ignored when no controller exists.
        if (calendarController != null) {
            calendarController.setPreDateSelectedCallback(callback);
        }
    }

    /**
     * This interface defines a listener for the case dates changed.
     */
    public interface OnDateChangedListener {
        /**
         * @param startCalendar - start
         * @param endCalendar- end
         * @see CalendarView.DatesChangeListener#onDatesChanged(java.util.Calendar, java.util.Calendar)
         */
        void onDatesChanged(Calendar startCalendar, Calendar endCalendar);
    }

    /**
     * Defines a Interface which allows to modify the content of the day-items.
     */
    public interface DayTextAdapter {
        /**
         * requests the text to appear in a day.
         *
         * @param calendar the calendar representing the date.
         * @param isAdjacentMonth true if the day is adjacent to desired month, false otherwise
         * @return a {@link CharSequence}.
         */
        CharSequence getDayText(Calendar calendar, boolean isAdjacentMonth);

        /**
         * requests the best fit text size of day labels
         *
         * @return a float factor
         */
        float getBestFitTextSizeFactor();
    }

    /**
     * Defines a Interface which allows to modify the month text.
     */
    public interface MonthTextAdapter {
        /**
         * requests the monthText to appear in month header.
         */
        CharSequence getMonthText(int monthAndYear, CharSequence monthText);

        /**
         * requests if the monthText is all-caps.
         */
        boolean isAllCaps();

        /**
         * requests the number of months shown.
         */
        int getMonthCount();

        /**
         * @return modify the month text view apperarance.
         */
        int getMonthTextAppearance();
    }
}
