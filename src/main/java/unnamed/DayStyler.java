/*
 * Finds the headline once, in the constructor, and styles it through getDayViews. getDayViews
 * yields the headline itself if it is a text view, or else its direct text-view children; text
 * views nested deeper are not reached.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Styles the days headline (the weekday names above the calendar). The headline is the view
 * tagged "cal_days_headline" in the calendar content; without one every call does nothing.
 */
public class DayStyler {
    public static final String HEADLINE_TAG = "cal_days_headline";

    public final Context context;
    public final View headline;
    /**
     * Starts at -1 until setBestFitTextSize stores a factor.
     */
    public float bestFitTextSizeFactor = -1;

    public DayStyler(Context context, View contentView) {
        this.context = context;
        this.headline = contentView.findViewWithTag(HEADLINE_TAG);
    }

    /**
     * sets the factor that sizes the weekday names from the headline width.
     */
    public void setBestFitTextSize(float bestFitTextSizeFactor) {
        this.bestFitTextSizeFactor = bestFitTextSizeFactor;
        if (headline == null) {
            return;
        }
        // Uses the measured width, which is 0 until the headline has been measured, so the call
        // belongs after layout. A result of -1 from the fitter leaves the text sizes unchanged.
        int textSize = TextFitter.getBestFitTextSize(context.getResources(), headline.getMeasuredWidth(),
                bestFitTextSizeFactor);
        if (textSize != -1) {
            for (TextView textView : getDayViews()) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    /**
     * applies background, appearance and text size; values of 1 are left unset.
     */
    public void setDayStyle(CalendarStyle.DayStyle dayStyle) {
        if (headline == null || dayStyle == null) {
            return;
        }
        // The background goes on the headline itself, while the appearance and the size go on each
        // day view.
        if (dayStyle.getBackgroundColor() != 1) {
            headline.setBackgroundColor(dayStyle.getBackgroundColor());
        }
        for (TextView textView : getDayViews()) {
            if (dayStyle.getAppearanceResource() != 1) {
                textView.setTextAppearance(context, dayStyle.getAppearanceResource());
            }
            // The size is set after the appearance, so an explicit size overrides any size the
            // appearance brings. getDimension already returns pixels, hence COMPLEX_UNIT_PX.
            if (dayStyle.getTextSizeResource() != 1) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(dayStyle.getTextSizeResource()));
            }
        }
    }

    public final java.util.List<TextView> getDayViews() {
        java.util.List<TextView> views = new java.util.ArrayList<>();
        if (headline instanceof TextView) {
            views.add((TextView) headline);
        } else if (headline instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) headline;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    views.add((TextView) group.getChildAt(i));
                }
            }
        }
        return views;
    }
}
