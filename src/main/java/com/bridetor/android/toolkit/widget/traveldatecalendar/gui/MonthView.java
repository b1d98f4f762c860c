package com.bridetor.android.toolkit.widget.traveldatecalendar.gui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bridetor.android.toolkit.widget.traveldatecalendar.R;

import unnamed.CalendarUtils;
import unnamed.MonthViewStyler;
import unnamed.TextFitter;

/**
 * Month header row whose text size can follow the measured width.
 */
public class MonthView extends FrameLayout implements MonthViewStyler {

    /**
     * text view to show the month / year
     */
    public TextView textView;

    /**
     * the best fit text size factor
     */
    public float bestFitTextSizeFactor = -1;

    /**
     * current height of the view
     */
    public int height;

    /**
     * {@inheritDoc}
     */
    public MonthView(final Context context) {
        this(context, null);
    }

    /**
     * {@inheritDoc}
     */
    public MonthView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * {@inheritDoc}
     */
    public MonthView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Adds 14 (converted by CalendarUtils.toPixels) to a size; used for both initial and fitted
     * heights.
     */
    public final int addDefaultPadding(final int size) {
        final int increasePx = CalendarUtils.toPixels(getContext(), 14);
        return size + increasePx;
    }

    /**
     * initialize the view
     */
    @SuppressLint("NewApi")
    public final void initView(final Context context) {
        setBackgroundColor(getResources().getColor(R.color.cal_header));
        // For density 2 this gives 24 px of horizontal padding.
        final int xPadding = CalendarUtils.roundToInt(getResources().getDisplayMetrics().density * 12);
        textView = new TextView(getContext());
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setTextAppearance(getContext(), R.style.Calendar_TextAppearance_Medium_Fixed_Grey);
        // The dimension is already in pixels, so it is applied as a pixel size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cal_day_text_big));
        // The initial height is converted through toPixels then padded; onMeasure overwrites it
        // once a fit is found.
        height = (int) getResources().getDimension(R.dimen.cal_day_text_big);
        height = CalendarUtils.toPixels(context, height);
        height = addDefaultPadding(height);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // add padding to check consistency to day header
        textView.setPadding(xPadding, 0, xPadding, 0);
        addView(textView, layoutParams);
    }

    /**
     * @return the internal {@link TextView}.
     */
    public TextView getText() {
        return textView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST lets the header shrink to its content instead of filling the parent height.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

        int textSize = TextFitter.getBestFitTextSize(getResources(), getMeasuredWidth(), bestFitTextSizeFactor);
        if (textSize != -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Measured again because changing the text size changes the child size.
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

            // the height of the header view is the same as the textView.
            height = addDefaultPadding(textSize);
            // Layout params are changed during measure and only take effect on the next layout
            // pass; they must not be null here.
            this.getLayoutParams().height = height;
            textView.getLayoutParams().height = height;
        }

    }

    /**
     * @param bestFitTextSizeFactor the bestFitTextSizeFactor to set
     */
    public void setBestFitTextSizeFactor(float bestFitTextSizeFactor) {
        this.bestFitTextSizeFactor = bestFitTextSizeFactor;
    }

    /**
     * updates the text shown.
     *
     * @param monthText the new text to show
     * @param allCaps   if that text should be all caps
     */
    @SuppressLint({"DefaultLocale", "NewApi"})
    public void setMonthText(final CharSequence monthText, final boolean allCaps) {
        // Null is checked only here; the other setters assume initView has run.
        if (textView != null) {
            textView.setAllCaps(allCaps);
            textView.setText(monthText);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMonthViewAppearance(int appearance) {
        // 1 is the "unset" value, leaving the default appearance.
        if (appearance != 1) {
            textView.setTextAppearance(getContext(), appearance);
            invalidate();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMonthViewBackground(int background) {
        if (background != 1) {
            setBackgroundColor(background);
            invalidate();
        }
    }

}
