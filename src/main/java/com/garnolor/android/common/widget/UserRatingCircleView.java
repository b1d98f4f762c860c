/*
 * Draws a rating as a full track circle, a coloured arc over it and the value as text in the
 * middle. setRatingValue clamps and stores the value, sets the fraction the arc covers (directly
 * or through an animator) and invalidates. onDraw reads both fields. During an animation the text
 * already shows the new value while the arc is still growing.
 */
package com.garnolor.android.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * Shows a user rating (0 to 10) as a circle whose arc is filled in proportion to the rating, with
 * the value in its centre.
 */
public class UserRatingCircleView extends View {

    /**
     * Ratings are divided by this to get the arc fraction, e.g. 7.5 / 10 = 0.75.
     */
    public static final double MAX_RATING = 10.0;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    /**
     * Kept within 0..MAX_RATING by setRatingValue.
     */
    public double ratingValue;
    /**
     * Part of the circle the arc covers, from 0 to 1; during an animation it moves towards
     * ratingValue / MAX_RATING.
     */
    public float shownFraction;

    public UserRatingCircleView(Context context) {
        this(context, null);
    }

    public UserRatingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(0x33000000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(0xFF2E7D32);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public double getRatingValue() {
        return ratingValue;
    }

    /**
     * Sets the rating; with animate the arc grows from empty to the new value.
     */
    public void setRatingValue(double rating, boolean animate) {
        // Out-of-range input is clamped: 12 becomes 10 (a full circle) and -1 becomes 0.
        ratingValue = Math.max(0, Math.min(MAX_RATING, rating));
        final float target = (float) (ratingValue / MAX_RATING);
        if (animate) {
            // The animation always starts from an empty arc, not from the fraction shown before.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, target);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shownFraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            shownFraction = target;
            invalidate();
        }
        // Uses the same one-decimal text that onDraw shows, e.g. 7.5 as "7.5", so accessibility
        // services get the drawn value; Locale.US keeps the decimal separator a dot.
        setContentDescription(String.format(Locale.US, "%.1f", ratingValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is drawn centred on the oval's edge, so insetting by the stroke width keeps all
        // of it inside the view.
        float inset = trackPaint.getStrokeWidth();
        // bounds is reused on every draw instead of a new RectF being allocated.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // Starts at -90 degrees (the top) and sweeps clockwise; a fraction of 0.75 gives 270
        // degrees.
        canvas.drawArc(bounds, -90, 360 * shownFraction, false, arcPaint);
        // ascent is negative and descent positive, so this centres the text vertically on the
        // circle; with ascent -13 and descent 3 the baseline is centreY + 5.
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.format(Locale.US, "%.1f", ratingValue), bounds.centerX(), y, textPaint);
    }
}
