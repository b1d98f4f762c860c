package com.garnolor.android.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that implements the teaser with variable line width.
 */
public class TeaserTextView extends AppCompatTextView {

    public int paddingTop;
    public int paddingRight;
    public Rect lineBounds = new Rect();
    public Paint paint;

    public TeaserTextView(Context context) {
        super(context);
        initPaint();
    }

    public TeaserTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TeaserTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Initialize the paint object.
     */
    public final void initPaint() {
        // The background color is taken for the per-line rectangles, then removed so only those
        // are painted.
        Drawable background = getBackground();

        paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        if (background instanceof ColorDrawable) {
            int color = ((ColorDrawable) background).getColor();
            paint.setColor(color);
        }

        // Each later call finds a transparent ColorDrawable and makes the fill transparent.
        setBackgroundColor(0);

        // Remember padding
        paddingTop = getPaddingTop();
        // Saved because onDraw offsets lines by these paddings itself.
        paddingRight = getPaddingRight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Get the layout
        Layout layout = getLayout();
        if (layout != null) {
            // Get the line count
            int lines = layout.getLineCount();
            // Draw only as much lines as we have
            for (int i = 0; i < lines; i++) {
                // get line bounds
                layout.getLineBounds(i, lineBounds);
                lineBounds.left += 0;
                // Walk around view padding to the right
                lineBounds.right = (int) (lineBounds.left + layout.getLineWidth(i)) + paddingRight;
                // Walk around the view padding to top and bottom
                lineBounds.top += paddingTop;
                lineBounds.bottom += paddingTop;
                // Check if we reached the last line
                if (i == lines - 1) {
                    // Use the bottom of the current view
                    lineBounds.bottom = getHeight();
                }
                // Draw the rectangle
                canvas.drawRect(lineBounds, paint);
            }
        }
        canvas.restore();
        // Render the text into the teaser
        super.onDraw(canvas);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // remember the new padding if it is changed
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
    }

}
