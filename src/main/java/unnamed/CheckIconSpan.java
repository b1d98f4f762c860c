/*
 * Draws an icon vertically centered in a paragraph's leading margin and reserves room for the icon
 * plus an extra indent, like a marked list bullet.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public class CheckIconSpan implements LeadingMarginSpan {
    public final int indentWidth;
    public Drawable icon;

    public CheckIconSpan(int indentWidth, Drawable icon) {
        this.indentWidth = indentWidth;
        this.icon = icon;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Every line of the paragraph, first or not, gets the icon width plus indentWidth, so
        // wrapped lines line up with the text after the icon.
        return icon.getIntrinsicWidth() + indentWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint paint, int x, int dir,
            int top, int baseline, int bottom,
            CharSequence text, int start, int end,
            boolean first, Layout layout) {
        // Only the line where the span starts draws the icon; later lines of the same span keep
        // the margin but stay blank.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = paint.getStyle();
            icon.setBounds(0, 0, icon.getIntrinsicWidth() - 1, icon.getIntrinsicHeight() - 1);
            c.save();
            // Centers the icon on the line: with top 0, bottom 40 and a 20-pixel-high icon, it is
            // moved down to y 10.
            c.translate(x, (top + bottom) / 2.0f - icon.getIntrinsicHeight() / 2.0f);
            icon.draw(c);
            c.restore();
            paint.setStyle(style);
        }
    }
}
