/*
 * Extends the app bar's nested-scroll behaviour so that a fling is halted once the bar is fully
 * expanded or fully collapsed. Both callbacks run the default handling first and then pass a
 * vertical delta to handleFlingEdge. That method compares the bar's current offset with its limits
 * and stops the target's non-touch nested scroll.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;

/**
 * Stops the nested fling of the scrolling target once the AppBarLayout
 * has reached its top or bottom edge.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

  public FixAppBarLayoutBehavior() {
  }

  @SuppressWarnings("unused")
  public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

    // Before the target scrolls, the full requested dy is the delta that is checked.
    handleFlingEdge(dy, child, target, type);
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

    // After the target has scrolled, only the part it could not consume is checked.
    handleFlingEdge(dyUnconsumed, child, target, type);
  }

  public final void handleFlingEdge(int dyUnconsumed, AppBarLayout child, View target, int type) {
    // type 1 is a non-touch (fling) scroll
    if (type == 1) {
      int offset = getTopAndBottomOffset();
      // Offset 0 is fully expanded and -totalScrollRange is fully collapsed; e.g. with a range of
      // 300, offset -300 and dy 12, the fling stops.
      if ((dyUnconsumed < 0 && offset == 0) || (dyUnconsumed > 0 && offset == -child.getTotalScrollRange()))
        ViewCompat.stopNestedScroll(target, 1);
    }
  }
}
