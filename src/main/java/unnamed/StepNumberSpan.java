/*
 * Reports the same margin for every line, so the whole paragraph is indented, but draws the circle
 * and number only on the first line.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * Draws the number of a step in a circle before the first line of the text and indents the whole
 * text by the circle and the gap after it.
 */
public final class StepNumberSpan implements LeadingMarginSpan {
    private final float circleSize;
    private final float gap;
    private final int stepNumber;

    public StepNumberSpan(float circleSize, float gap, int stepNumber) {
        this.circleSize = circleSize;
        this.gap = gap;
        this.stepNumber = stepNumber;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Truncates toward zero, e.g. 24.5 + 8 = 32.5 becomes 32.
        return (int) (circleSize + gap);
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
            CharSequence text, int start, int end, boolean first, Layout layout) {
        if (!first) {
            return;
        }
        final Paint.Style style = p.getStyle();
        final float radius = circleSize / 2f;
        // dir is -1 for right-to-left text, so the centre always lies one radius inside the margin
        // from x.
        final float cx = x + dir * radius;
        final float cy = (top + bottom) / 2f;
        p.setStyle(Paint.Style.STROKE);
        // Drawing one pixel inside the radius keeps the stroke within the circle's box.
        c.drawCircle(cx, cy, radius - 1f, p);
        p.setStyle(Paint.Style.FILL);
        final String number = String.valueOf(stepNumber);
        // Centred horizontally by half the measured text width and placed on the line's baseline.
        c.drawText(number, cx - p.measureText(number) / 2f, baseline, p);
        // Restores the original style, so the paint draws the line's own text as before.
        p.setStyle(style);
    }
}
