/*
 * A leading margin of fixed width whose bullet is drawn by hand with the text's own paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * Draws a round bullet before the span's first line. Every line is indented by the bullet width
 * plus gapWidth, so wrapped lines stay aligned with the text of the first.
 */
public class BulletMarginSpan implements LeadingMarginSpan {

    /**
     * In pixels, not scaled by density, so the bullet is 8 px wide on every screen.
     */
    private static final int BULLET_RADIUS = 4;

    public final int gapWidth;

    public BulletMarginSpan(int gapWidth) {
        this.gapWidth = gapWidth;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The same width for first and later lines: with gapWidth 16, every line is indented 24
        // px.
        return 2 * BULLET_RADIUS + gapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint paint, int x, int dir,
            int top, int baseline, int bottom,
            CharSequence text, int start, int end,
            boolean first, Layout layout) {
        // Only the line where the span starts gets the bullet.
        if (text instanceof Spanned && ((Spanned) text).getSpanStart(this) == start) {
            // The paint is shared with the text, so its style is saved here and restored after the
            // circle.
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            // x is the margin edge and dir its direction, so the centre is one radius inward: x+4
            // for left-to-right text, x−4 for right-to-left. Vertically it sits in the middle of
            // the line box.
            c.drawCircle(x + dir * BULLET_RADIUS, (top + bottom) / 2.0f, BULLET_RADIUS, paint);
            paint.setStyle(style);
        }
    }
}
