/*
 * Reserves a leading margin for a paragraph and draws its number followed by a period inside it.
 * The margin width comes from the Paint saved by the last drawLeadingMargin call. Before the first
 * draw, measureNumber returns 0, so the margin is the larger of minMargin and gapWidth.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public class NumberedLeadingMarginSpan implements LeadingMarginSpan {

	public final int minMargin;
	public final int gapWidth;
	public final int number;

	public Paint paint;

	public NumberedLeadingMarginSpan(int minMargin, int gapWidth, int number) {
		this.minMargin = minMargin;
		this.gapWidth = gapWidth;
		this.number = number;
	}

	@Override
	public int getLeadingMargin(boolean first) {
		// Example: if "12." measures 14.3 px and gapWidth is 8, width rounds up to 15 and the
		// margin is max(minMargin, 23).
		int width = (int) Math.ceil(measureNumber());
		return Math.max(minMargin, width + gapWidth);
	}

	public final float measureNumber() {
		if (paint != null) {
			String number = this.number + ".";
			return paint.measureText(number);
		}
		return 0;
	}

	@Override
	public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
		// The Paint is kept here because getLeadingMargin gets no Paint of its own.
		paint = p;
		// Only draw the number where the span starts.
		if (((Spanned) text).getSpanStart(this) == start) {
			c.save();
			String number = this.number + ".";
			c.drawText(number, 0, baseline, p);
			c.restore();
		}
	}
}
