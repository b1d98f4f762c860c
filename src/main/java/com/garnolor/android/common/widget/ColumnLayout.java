/*
 * Arranges children in a grid of equal-width columns, filling each row left to right and starting
 * a new row after every columns children. onMeasure needs an exact width and measures each child
 * at most one column wide, with no height limit. Unless the height is fixed, it adds up the
 * tallest child of each row. onLayout repeats the same row walk to place each child at the full
 * column width and its measured height.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.cn.android.R;

/**
 * A ViewGroup which divides the available width by its child views.
 */
public class ColumnLayout extends ViewGroup {

    /**
     * Columns per row, read from the columns attribute. Both onMeasure and onLayout divide by it,
     * so 0 throws ArithmeticException.
     */
    public int columns = 1;

    public ColumnLayout(Context context) {
        super(context);
        readAttributes(context, null, 0, 0);
    }

    public ColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
    }

    public ColumnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }

    public void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColumnLayout, defStyleAttr, defStyleRes);
            // Keeps 1 when the attribute is absent.
            columns = typedArray.getInt(R.styleable.ColumnLayout_columns, columns);
            typedArray.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int childLeft;
        int childTop;
        int childSize;
        int rowHeight;
        int usedRowHeight = 0;

        // Integer division drops the remainder: 400 px of content over 3 columns gives 133 px
        // each, leaving 1 px unused on the right.
        childSize = ((r - l) - getPaddingLeft() - getPaddingRight()) / columns;

        childTop = getPaddingTop();
        int col = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            rowHeight = child.getMeasuredHeight();

            childLeft = getPaddingLeft() + col * childSize;

            // The child spans the whole column even if it measured narrower.
            child.layout(childLeft, childTop, childLeft + childSize, childTop + rowHeight);

            usedRowHeight = Math.max(usedRowHeight, rowHeight);

            // Moves down by the tallest child in the finished row; a partial last row needs no
            // reset.
            if (++col == columns) {
                childTop += usedRowHeight;
                usedRowHeight = 0;
                col = 0;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an exact width (match_parent or a fixed size) is accepted; anything else throws.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY)
            throw new RuntimeException("Width MUST be MATCH_PARENT");

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize;

        int childSize = (widthSize - getPaddingLeft() - getPaddingRight()) / columns;
        // Children are capped at the column width and have unrestricted height. measureChildren
        // subtracts the horizontal padding again, so it is added back here.
        measureChildren(MeasureSpec.makeMeasureSpec(childSize + getPaddingLeft() + getPaddingRight(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(widthSize, heightSize);
        } else {
            int childCount = getChildCount();
            int childTop = getPaddingTop();

            int col = 0;
            int usedRowHeight = 0;
            int lastRowHeight = 0;

            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                usedRowHeight = Math.max(usedRowHeight, child.getMeasuredHeight());
                // Skipping the reset on the last child keeps a full final row in usedRowHeight so
                // it is counted once. Example: 4 children, 2 columns, heights 10, 20, 30, 5: after
                // i = 1, childTop is padding + 20; at i = 3 there is no reset, so the height is
                // padding + 20 + 30.
                if (++col == columns && i != childCount - 1) {
                    childTop += usedRowHeight;
                    lastRowHeight = usedRowHeight;
                    usedRowHeight = 0;
                    col = 0;
                }
            }

            // lastRowHeight is used only when usedRowHeight is 0. With no children the height is
            // just the top padding.
            heightSize = childTop + (usedRowHeight <= 0 ? lastRowHeight : usedRowHeight);
            setMeasuredDimension(widthSize, heightSize);
        }
    }
}
