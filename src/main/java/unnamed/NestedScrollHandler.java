package unnamed;

import android.view.View;

/**
 * Receives the start, accept, pre-scroll, scroll and stop steps of a nested scroll.
 */
public interface NestedScrollHandler {
    boolean onStartNestedScroll(View view, View view2, int i, int i2);
    void onNestedScrollAccepted(View view, View view2, int i, int i2);
    void onStopNestedScroll(View view, int i);
    void onNestedPreScroll(View view, int i, int i2, int[] iArr, int i3);
    void onNestedScroll(View view, int i, int i2, int i3, int i4, int i5);
}
