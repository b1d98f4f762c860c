/*
 * Lays out children two per row, all the same width, with the pair of columns centred
 * horizontally. onMeasure and onLayout both call columnWidth, so the widths they use agree.
 * Measuring sums the tallest child of each row, and layout walks the same rows to place the
 * children top-aligned.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewGroup which puts its child views in two columns, row by row. A column is at most
 * maxColumnWidth wide; the columns are centered in the available width.
 */
public class TwoColumnMaxWidthCenteredLayout extends ViewGroup {

    public static final int COLUMNS = 2;
    public static final int DEFAULT_MAX_COLUMN_WIDTH_DP = 320;

    public int maxColumnWidth;

    public TwoColumnMaxWidthCenteredLayout(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public TwoColumnMaxWidthCenteredLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public TwoColumnMaxWidthCenteredLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Converts 320 dp to pixels once, so density 2.5 gives 800; a later change to the field
        // takes effect on the next measure.
        maxColumnWidth = Math.round(DEFAULT_MAX_COLUMN_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }

    public int columnWidth(int width) {
        // Takes half the padded width and caps it: 2000 px with no padding and a 640 px cap gives
        // min(1000, 640) = 640, and the integer division drops an odd pixel.
        return Math.min((width - getPaddingLeft() - getPaddingRight()) / COLUMNS, maxColumnWidth);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = columnWidth(widthSize);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row ends after its second child or at the last child, so a lone child in the final
            // row still adds its height.
            if (i % COLUMNS == COLUMNS - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // The width always takes the spec's size; only the height is reconciled with the parent's
        // spec.
        setMeasuredDimension(widthSize, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childWidth = columnWidth(r - l);
        // In the 2000 px example the columns need 1280 px, leaving 360 px on each side.
        int left = getPaddingLeft() + ((r - l) - getPaddingLeft() - getPaddingRight() - COLUMNS * childWidth) / 2;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childLeft = left + (i % COLUMNS) * childWidth;
            // The coordinates are relative to this view, so only r - l matters; each child keeps
            // its measured height.
            child.layout(childLeft, top, childLeft + childWidth, top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % COLUMNS == COLUMNS - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
