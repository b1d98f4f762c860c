/*
 * Recomputes the consumed flag of a nested fling before handing it to the default app bar
 * handling.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ScrollingView;

public class FlingBehavior extends AppBarLayout.Behavior {

  @SuppressWarnings("unused")
  public FlingBehavior() {
  }

  @SuppressWarnings("unused")
  public FlingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
    boolean isStop = consumed;
    if (target instanceof ScrollingView) {
      ScrollingView scrollView = ((ScrollingView) target);
      // For scrolling views, the fling counts as consumed when velocityY is positive or the
      // content is scrolled away from its top. Only a negative-velocity fling from offset 0
      // reaches the default handling as unconsumed. Other targets keep the caller's flag.
      isStop = (velocityY > 0 || scrollView.computeVerticalScrollOffset() > 0);
    }
    return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, isStop);
  }
}
