package com.bridetor.android.toolkit.widget.traveldatecalendar.gui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bridetor.android.toolkit.widget.traveldatecalendar.R;
import com.bridetor.android.toolkit.widget.traveldatecalendar.gui.CalendarLayout.DayTextAdapter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.CalendarStyle.DayStyle;
import androidx.core.content.ContextCompat;
import unnamed.TextFitter;

/**
 * a view representing a day in a month.
 */
@SuppressLint("ViewConstructor")
public class DayView extends View {
    /**
     * Type Normal. Normal day in month
     */
    public static final int TYPE_NORMAL = 0;

    /**
     * Type adjacent. Overlapping day of last or next month
     */
    public static final int TYPE_ADJACENT = 1;

    /**
     * Grey color.
     */
    public static int greyColor = -1;

    /**
     * Empty state.
     */
    public static final int STATE_EMPTY = 10;

    /**
     * Start state.
     */
    public static final int STATE_START = 11;

    /**
     * Normal state.
     */
    public static final int STATE_NORMAL = 12;

    /**
     * End state.
     */
    public static final int STATE_END = 13;

    /**
     * Background selected state.
     */
    public static final int STATE_SELECTED = 14;

    /**
     * Type non existing (gap day)
     */
    public static final int TYPE_NONEXISTENT = 2;

    /**
     * Type (TYPE_*) and state (STATE_*) values use separate ranges, 0-2 and 10-14, so the two
     * cannot be confused.
     */
    public static final String TAG = DayView.class.getSimpleName();

    /**
     * Text paint.
     */
    public TextPaint textPaint;

    /**
     * Day style.
     */
    public DayStyle dayStyle;

    /**
     * Bitmap for normal
     */
    public Bitmap normalBitmap;

    /**
     * Bitmap for end
     */
    public Bitmap endBitmap;

    /**
     * Bitmap for start
     */
    public Bitmap startBitmap;

    /**
     * Bitmap for selected
     */
    public Bitmap selectedBitmap;

    /**
     * Best:fit text size factor.
     */
    public float bestFitTextSizeFactor = -1;

    /**
     * the text to appear.
     */
    public CharSequence dayText;

    /**
     * the date this view represents.
     */
    public Calendar date;

    /**
     * the bounds representing the entire view.
     */
    public Rect bounds;

    /**
     * the type marks whether this view represents a day of this month
     * or ANY DAY of the neighbour-months that will appear in this month
     * since the calendar you will see will always use complete weeks
     * it will use days of past and coming month. thers represented different
     * through this type-attribute.
     */
    public int type;

    /**
     * the state representing all kinds of different backgrounds.
     */
    public int state;

    /**
     * the optional adapter for manipulating any day-text.
     */
    public DayTextAdapter dayTextAdapter;

    /**
     * creates a new day-view. it ensures, that all data needed is here.
     *
     * @param context the context
     * @param date    the date to show
     * @param style   the common style rules for all day-items
     * @param type    the type of this view (normal or adjacent of previous or next month)
     */
    @SuppressFBWarnings({"ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD"})
    public DayView(final Context context, Calendar date, DayStyle style, int type) {
        // greyColor is static and shared: -1 means unloaded, and the first DayView loads it for
        // all instances.
        super(context);
        if (greyColor == -1) {
            greyColor = ContextCompat.getColor(getContext(), R.color.grey);
        }
        // The style must be set before initTextPaint, which reads its text size and throws on a
        // null style.
        setDayStyle(style);
        this.date = date;
        this.type = type;
        // Starts empty; setState below also builds the first content description.
        state = STATE_EMPTY;

        // prepare all that we need to draw the date-string.
        initTextPaint();
        // For adjacent days only SELECTED or EMPTY are accepted; EMPTY always passes here.
        setState(state);
    }

    /**
     * fills the background with a color and a one we want to draw over it.
     */
    public final void drawBackground(Canvas canvas) {
        // Clears to white first so the optional style color is drawn on a known base; 1 means no
        // style color.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SCREEN);
        if (dayStyle != null && dayStyle.getBackgroundColor() != 1) {
            canvas.drawColor(dayStyle.getBackgroundColor());
        }
    }

    /**
     * updates the text of the view.
     */
    public final void updateDayText() {
        // Without a date the previous dayText is kept.
        if (date != null) {
            if (dayTextAdapter != null) {
                // if there is someone willing to create the text we let him
                dayText = dayTextAdapter.getDayText(date, isAdjacentMonth());
            } else {
                // if there is nobody, we do it ourselves
                dayText = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
            }
        }
        // Refreshed even without a date, but it returns early in that case.
        updateContentDescription();
    }

    /**
     * draws this day with all its background-details.
     *
     * @param canvas the canvas to draw this view on
     */
    public final void drawDay(Canvas canvas) {

        // bounds is rebuilt every draw, so it follows size changes.
        drawBackground(canvas);
        // we use the view's width and height.
        bounds = new Rect(0, 0, this.getWidth(), this.getHeight());

        // Normal days draw state backgrounds, adjacent days draw only the selection background,
        // nonexistent days only grey text.
        if (type == TYPE_NORMAL) {
            switch (state) {

                case STATE_EMPTY:
                    // An empty state with no text draws nothing beyond the background.
                    if (!TextUtils.isEmpty(dayText)) {
                        // 1 is the style's "unset" marker, falling back to black.
                        if (dayStyle.getTextColor() != 1) {
                            textPaint.setColor(dayStyle.getTextColor());
                        } else {
                            textPaint.setColor(getResources().getColor(android.R.color.black));
                        }
                        drawText(canvas, dayText, textPaint);
                    }

                    break;

                // The state bitmaps must have been set through setDayViewBackground first, or
                // drawBitmap throws.
                default:
                    // draw the background image belonging to the state
                    if (state == STATE_NORMAL) {
                        canvas.drawBitmap(normalBitmap, null, bounds, null);
                    } else if (state == STATE_END) {
                        canvas.drawBitmap(endBitmap, null, bounds, null);
                    } else if (state == STATE_START) {
                        canvas.drawBitmap(startBitmap, null, bounds, null);
                    } else if (state == STATE_SELECTED) {
                        canvas.drawBitmap(selectedBitmap, null, bounds, null);
                    }

                    // draw the text
                    if (!TextUtils.isEmpty(dayText)) {
                        // white text
                        textPaint.setColor(Color.WHITE);
                        // remove any foreground color span
                        SpannableString ss = new SpannableString(dayText);
                        // Color spans are stripped so the adapter's colors cannot override the
                        // white text over the selection bitmap.
                        ForegroundColorSpan spans[] = ss.getSpans(0, ss.length(), ForegroundColorSpan.class);
                        if (spans != null) {
                            for (ForegroundColorSpan span : spans) {
                                ss.removeSpan(span);
                            }
                        }
                        drawText(canvas, ss, textPaint);
                    }
            }
        } else if (type == TYPE_ADJACENT) {
            // Selected or nothing
            if (state == STATE_SELECTED) {
                // Adjacent days never draw text.
                canvas.drawBitmap(selectedBitmap, null, bounds, null);
            }
        } else if (type == TYPE_NONEXISTENT) {
            // just draw the text
            if (!TextUtils.isEmpty(dayText)) {
                // grey color
                if (dayStyle.getGreyTextColor() != 1) {
                    // Falls back to btn_grey when the style leaves the color unset (1).
                    textPaint.setColor(dayStyle.getGreyTextColor());
                }
                else {
                    textPaint.setColor(getResources().getColor(R.color.btn_grey));
                }
                drawText(canvas, dayText, textPaint);
            }

        }
    }

    /**
     * draws a text for the day.
     */
    public final void drawText(Canvas canvas, CharSequence text, TextPaint paint) {
        // Wraps at the view width and centers each line horizontally.
        StaticLayout sl = new StaticLayout(text, paint, this.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f,
                true);

        // the height of all lines of the text
        int textHeight = sl.getLineBottom(0) * sl.getLineCount();

        /*
         * translate to center it vertically.
         */
        canvas.save();
        // Integer halves: for height 40 and text 15 the shift is 20 - 7 = 13.
        canvas.translate(0, (this.getHeight() / 2) - (textHeight / 2));
        sl.draw(canvas);
        canvas.restore();
    }

    /**
     * sets the paint object.
     */
    public final void initTextPaint() {
        // the text
        updateDayText();

        // Text is set before the paint exists, so updateDayText must not touch textPaint.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.grey));
        // The dimension is already scaled to pixels, so a 16sp dimension at scaledDensity 2
        // becomes 32 px.
        float textSize = 0;
        if (dayStyle.getTextSizeResource() != 1) {
            textSize = getResources().getDimension(dayStyle.getTextSizeResource());
        } else {
            textSize = getResources().getDimension(R.dimen.cal_day_text_big);
        }

        // this is in pixels, here we set the final textSize
        textPaint.setTextSize(textSize);
        // onMeasure may replace this size once the view width is known.
        textPaint.setLinearText(true);
    }

    /**
     * writes the style rules to this view.
     *
     * @param dayStyle a complete style-rules object
     */
    public final void setDayStyle(final DayStyle dayStyle) {
        this.dayStyle = dayStyle;
    }

    /**
     * checks weather this day is an day of the month or any day not in the month but in the current calendarview.
     */
    public boolean isAdjacentMonth() {
        // Both adjacent and nonexistent days count as outside the month for the adapter.
        return type == TYPE_NONEXISTENT || type == TYPE_ADJACENT;
    }

    /**
     * the date a user should be able to select is known by this property.
     */
    public Calendar getDate() {
        return date;
    }

    /**
     * gets the day text (not the date)
     *
     * @return the day as {@link CharSequence}.
     */
    public CharSequence getDay() {
        return dayText;
    }

    /**
     * gets the state
     *
     * @return the state
     */
    public int getState() {
        return state;
    }

    /**
     * the type of this day-view. the possible values refer to:
     * <ul>
     * <li>current month (type = TYPE_NORMAL).</li>
     * <li>past and sometimes lined up days of month (type = TYPE_NONEXISTENT).</li>
     * <li>days of the last and next month (type= TYPE_ADJACENT).</li>
     * </ul>
     *
     * @return the type.
     */
    public int getType() {
        return type;
    }

    /**
     * check the date.
     *
     * @return true if the same stamp.
     */
    public boolean isSameDate(final Calendar theCalendar) {
        // Compares day, month and year only; time of day and time zone are ignored. theCalendar
        // must not be null.
        return date != null && date.get(Calendar.DAY_OF_MONTH) == theCalendar.get(Calendar.DAY_OF_MONTH)
                && (date.get(Calendar.MONTH) == theCalendar.get(Calendar.MONTH)) && (date.get(Calendar.YEAR) == theCalendar.get(Calendar.YEAR));
    }

    /**
     * updates the content description
     */
    public final void updateContentDescription() {
        if (date == null) {
            // no date available, no content description necessary
            return;
        }
        // Formats in the date's own time zone so the described day matches the shown day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(date.getTimeZone());
        String contentDescription = dateFormat.format(date.getTime());

        // different content descriptions depending on the state
        switch (state) {
            // Deliberate fall-through into default. NORMAL gets "_start" like START, since only
            // END maps to "end".
            case STATE_START:
            case STATE_END:
            case STATE_NORMAL:
                contentDescription += "_" + (state == STATE_END ? "end" : "start");
                // continue with default

            default:
                // add a "*" if the day text has a color other than the default grey
                if (dayTextAdapter != null) {
                    // The cast requires the adapter to return a SpannableString whenever it is
                    // set; other CharSequence types throw.
                    SpannableString textSpan = (SpannableString) dayTextAdapter.getDayText(date, isAdjacentMonth());
                    ForegroundColorSpan[] colorSpans =
                            textSpan.getSpans(0, textSpan.length(), ForegroundColorSpan.class);

                    // check the color of the first foreground span against the 'grey' color
                    if (colorSpans.length > 0 &&
                            colorSpans[0].getForegroundColor() != greyColor) {
                        // Only the first color span is checked; for example "2024-05-03_end*".
                        contentDescription += "*";
                    }
                }
        }
        // The description doubles as a test hook built from date, state and color.
        setContentDescription(contentDescription);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw the whole look.
        drawDay(canvas);
    }

    /**
     * Fits text against seven day widths, meaning one week row.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // -1 means no fit was found, and the current size is kept.
        int textSize = TextFitter.getBestFitTextSize(getResources(), getMeasuredWidth() * 7, bestFitTextSizeFactor);
        if (textSize != -1) {
            textPaint.setTextSize(textSize);
        }

    }

    /**
     * sets the text for this day
     *
     * @param dayText the text to be drawn over this day-field
     */
    public void setDay(final String dayText) {
        this.dayText = dayText;
    }

    /**
     * sets a {@link DayTextAdapter} to modify the calendar-days text.
     *
     * @param dayTextAdapter a {@link DayTextAdapter}.
     */
    public void setDayTextAdapter(final DayTextAdapter dayTextAdapter) {
        // The factor is read once here; a null adapter keeps the previous factor.
        this.dayTextAdapter = dayTextAdapter;
        if (dayTextAdapter != null) {
            bestFitTextSizeFactor = dayTextAdapter.getBestFitTextSizeFactor();
        }
        updateDayText();

    }

    /**
     * enforce a value.
     *
     * @param normalBitmap   the normal-day-background state
     * @param endBitmap      the end-day-background state
     * @param startBitmap    the start-day-background state
     * @param selectedBitmap the selected-day-background state
     */
    public void setDayViewBackground(Bitmap normalBitmap, Bitmap endBitmap, Bitmap startBitmap, Bitmap selectedBitmap) {
        // All four are drawn without a null check in drawDay for the matching state.
        this.normalBitmap = normalBitmap;
        this.endBitmap = endBitmap;
        this.startBitmap = startBitmap;
        this.selectedBitmap = selectedBitmap;
    }

    /**
     * sets the state of the day (that will influence the background)
     *
     * @param state the new state
     */
    public void setState(final int state) {
        // Adjacent days silently ignore START, END and NORMAL, keeping their previous state.
        if (type == TYPE_ADJACENT) {
            if (state == STATE_SELECTED || state == STATE_EMPTY) {
                this.state = state;
            }
        } else {
            this.state = state;
        }
        // The description is refreshed before the redraw so both match the new state.
        updateContentDescription();
        invalidate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Shows "<null>" before any text is set.
        return dayText != null ? dayText.toString() : "<null>";
    }
}
