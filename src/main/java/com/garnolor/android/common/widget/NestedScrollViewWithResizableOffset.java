/*
 * Nested scroll view whose scroll to bring a child rectangle on screen, as when a child gains
 * focus, aims at that rectangle extended downward by bottomOffset.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * <p>A {@link androidx.core.widget.NestedScrollView} with the possibility to add an extra bottomOffset.</p>
 */
public class NestedScrollViewWithResizableOffset extends androidx.core.widget.NestedScrollView {

    public int bottomOffset;

    public NestedScrollViewWithResizableOffset(Context context) {
        super(context);
    }

    public NestedScrollViewWithResizableOffset(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewWithResizableOffset(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // The passed rectangle is enlarged in place before the base computation; with bottomOffset
        // 200, a child ending at 900 is scrolled as if it ended at 1100, leaving room below it.
        // Zero keeps the plain behavior.
        rect.bottom += bottomOffset;
        return super.computeScrollDeltaToGetChildRectOnScreen(rect);
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }
}
