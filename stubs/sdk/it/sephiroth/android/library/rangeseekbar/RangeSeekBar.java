/*
 * Stand-in for sephiroth's RangeSeekBar (rangeseekbar, not served by any registry): a working
 * two-thumb range control with only the members this app calls, the listener under the library's
 * names (OnRangeSeekBarChangeListener: onProgressChanged, onStartTrackingTouch,
 * onStopTrackingTouch). Values run from 0 to max; a dragged thumb
 * moves in steps of the step size and cannot pass the other one.
 */
package it.sephiroth.android.library.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    public interface OnRangeSeekBarChangeListener {
        void onProgressChanged(RangeSeekBar bar, int start, int end, boolean fromUser);

        void onStartTrackingTouch(RangeSeekBar bar);

        void onStopTrackingTouch(RangeSeekBar bar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private OnRangeSeekBarChangeListener listener;
    private int max = 100;
    private int stepSize = 1;
    private int start;
    private int end = 100;
    /** The thumb being dragged: 0 none, 1 start, 2 end. */
    private int dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes go only to View; this stub reads none of the library's own XML
        // attributes, so range values can only be set from code.
        thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setStepSize(int stepSize) {
        this.stepSize = Math.max(1, stepSize);
    }

    public int getMax() {
        return max;
    }

    /** Sets the top of the range; progress above it is brought down to it. */
    public void setMax(int max) {
        this.max = Math.max(0, max);
        start = Math.min(start, this.max);
        end = Math.min(end, this.max);
        invalidate();
    }

    public int getProgressStart() {
        return start;
    }

    public int getProgressEnd() {
        return end;
    }

    /** Sets both ends (kept within 0..max, start not above end) and tells the listener. */
    public void setProgress(int start, int end) {
        update(start, end, false);
    }

    private void update(int newStart, int newEnd, boolean fromUser) {
        newEnd = Math.max(0, Math.min(newEnd, max));
        newStart = Math.max(0, Math.min(newStart, newEnd));
        start = newStart;
        end = newEnd;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, start, end, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - left());
    }

    private float xOf(int value) {
        return left() + (max == 0 ? 0 : trackWidth() * value / max);
    }

    private int valueAt(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - left()) / trackWidth()));
        int value = Math.round(fraction * max / stepSize) * stepSize;
        return Math.min(value, max);
    }

    /**
     * This stub draws plain gray lines and filled circles rather than the library's thumb and
     * track drawables, so themes or drawables set for the library have no effect here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, left() + trackWidth(), y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(xOf(start), y, xOf(end), y, paint);
        canvas.drawCircle(xOf(start), y, thumbRadius, paint);
        canvas.drawCircle(xOf(end), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie (thumbs together), the start thumb when touched to its left.
                float toStart = Math.abs(x - xOf(start));
                float toEnd = Math.abs(x - xOf(end));
                dragging = toStart < toEnd || (toStart == toEnd && x < xOf(start)) ? 1 : 2;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                drag(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    drag(x);
                    dragging = 0;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void drag(float x) {
        int value = valueAt(x);
        if (dragging == 1 && value != start) {
            update(Math.min(value, end), end, true);
        } else if (dragging == 2 && value != end) {
            update(start, Math.max(value, start), true);
        }
    }
}
