/*
 * Declares the callbacks of a nested scroll: start and accept, pre-scroll filling a consumed
 * array, scroll with consumed and unconsumed deltas, and stop.
 */
package unnamed;

import android.view.View;

public interface NestedScrollHandler {
    boolean onStartNestedScroll(View child, View target, int axes, int type);
    void onNestedScrollAccepted(View child, View target, int axes, int type);
    void onStopNestedScroll(View target, int type);
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);
}
