package com.bridetor.android.toolkit.widget.traveldatecalendar.gui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetor.android.toolkit.widget.traveldatecalendar.R;

import unnamed.CalendarStyle;

/**
 * The keycap view.
 */
public class KeyCapView extends LinearLayout {

    /**
     * The day text view
     */
    public TextView dayTextView;

    /**
     * {@inheritDoc}
     */
    public KeyCapView(Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public KeyCapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("NewApi")
    public KeyCapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * helper to read and find out if the style for this view has been overwritten
     *
     * @param styleSettings all styles
     * @return true if the style for this view has been overwritten
     */
    public final boolean hasOverlayStyle(final CalendarStyle styleSettings) {
        // Both the overlay style and its key-cap style must be present before either can be read.
        return styleSettings.getAttributes() != null
                && styleSettings.getAttributes().getKeycapStyle() != null;
    }

    /**
     * sets up the text view and creates it if necessary.
     *
     * @param styleSettings the style settings, used to fill the view with color if necessary
     */
    @SuppressLint("NewApi")
    public void setupTextView(final CalendarStyle styleSettings) {
        // The text view is created only once; later calls ignore any new styleSettings.
        if (dayTextView == null) {
            // configure layout
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            // create day-view
            dayTextView = new TextView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dayTextView.setLayoutParams(layoutParams);
            // give it the background from XML folder or overwrite with one
            // from the style
            if (hasOverlayStyle(styleSettings)
                    && styleSettings.getAttributes().getKeycapStyle().getOverlayTopDrawable() != null) {
                // A style background takes precedence over the bundled drawable.
                dayTextView.setBackground(styleSettings.getAttributes().getKeycapStyle().getOverlayTopDrawable());
            }
            else {
                dayTextView.setBackgroundResource(R.drawable.cal_overlay_top);
            }
            // add default settings
            dayTextView.setEms(2);
            dayTextView.setGravity(Gravity.CENTER);

            // use the text appearance of the style or the default one
            if (hasOverlayStyle(styleSettings)
                    && styleSettings.getAttributes().getKeycapStyle().getTextAppearanceStyle() != 1) {
                dayTextView.setTextAppearance(getContext(), styleSettings.getAttributes().getKeycapStyle()
                        .getTextAppearanceStyle());
            }
            else {
                dayTextView.setTextAppearance(getContext(), R.style.Calendar_TextAppearance_XLarge_Fixed_White);
            }
            addView(dayTextView);
        }
    }

    /**
     * Set the dayText
     *
     * @param dayText the day text
     */
    public void setDayText(String dayText) {
        // Throws until setupTextView has created the text view.
        dayTextView.setText(dayText);
    }
}
