/*
 * Implements the child side of Android nested scrolling for one view: it finds an ancestor willing
 * to take part, remembers it per scroll type, and forwards scroll, pre-scroll and fling events to
 * it through ViewParentCompat. Touch and non-touch scrolls keep separate parents, so both can be
 * active at once. Callers start a nested scroll before dispatching and stop it afterwards;
 * dispatches return false while no parent is stored for the type or while nested scrolling is
 * disabled. A reusable two-element array stands in as the consumed buffer when callers pass none.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewParentCompat;

import android.view.View;
import android.view.ViewParent;

public class NestedScrollingChildHelper {
  /**
   * Ancestor that accepted the current touch scroll, or null when none is running.
   */
  public ViewParent parentTouch;
  /**
   * Ancestor that accepted the current non-touch scroll, or null when none is running.
   */
  public ViewParent parentNonTouch;
  public boolean nestedScrollingEnabled;
  public final View view;
  /**
   * Scratch array created on first need and reused by dispatches given no consumed array, so its
   * contents hold only until the next such dispatch.
   */
  public int[] tempNestedScrollConsumed;

  public NestedScrollingChildHelper(View view) {
    this.view = view;
  }

  public boolean isNestedScrollingEnabled() {
    return nestedScrollingEnabled;
  }

  public void setNestedScrollingEnabled(boolean enabled) {
    // Uses the old flag: if scrolling was enabled, the view's nested scroll is stopped before the
    // new value is stored, even when enabled is true again.
    if (nestedScrollingEnabled) {
      ViewCompat.stopNestedScroll(view);
    }

    nestedScrollingEnabled = enabled;
  }

  public boolean hasNestedScrollingParent() {
    return hasNestedScrollingParentForType(ViewCompat.TYPE_TOUCH);
  }

  public boolean hasNestedScrollingParentForType(int type) {
    return getParentForType(type) != null;
  }

  public boolean startNestedScroll(int axes) {
    return startNestedScrollForType(axes, ViewCompat.TYPE_TOUCH);
  }

  public boolean startNestedScrollForType(int axes, int type) {
    // A parent already stored for this type returns true at once, so a repeated start neither
    // searches again nor notifies the parent twice.
    if (hasNestedScrollingParentForType(type)) {
      // Already in progress
      return true;
    }

    if (isNestedScrollingEnabled()) {
      ViewParent p = view.getParent();
      View child = view;
      // Walks up the ancestors; child tracks the direct child of p that contains the view, and
      // ancestors that are not Views are passed over without changing child.
      while (p != null) {
        // The first ancestor that accepts is stored before onNestedScrollAccepted is called, and
        // the search stops there, so farther ancestors are not asked.
        if (ViewParentCompat.onStartNestedScroll(p, child, view, axes, type)) {
          setParentForType(type, p);
          ViewParentCompat.onNestedScrollAccepted(p, child, view, axes, type);
          return true;
        }

        if (p instanceof View) {
          child = (View) p;
        }
        p = p.getParent();
      }
    }
    // False when nested scrolling is disabled or no ancestor accepts.
    return false;
  }

  public void stopNestedScroll() {
    stopNestedScrollForType(ViewCompat.TYPE_TOUCH);
  }

  public void stopNestedScrollForType(int type) {
    ViewParent parent = getParentForType(type);
    if (parent != null) {
      ViewParentCompat.onStopNestedScroll(parent, view, type);
      // Clearing after notifying lets the next start search afresh; with no stored parent, no stop
      // is sent.
      setParentForType(type, null);
    }
  }

  public final void setParentForType(int type, ViewParent p) {
    // Type values other than touch and non-touch are dropped, so getParentForType keeps returning
    // null for them.
    switch (type) {
      case ViewCompat.TYPE_TOUCH:
        parentTouch = p;
        break;
      case ViewCompat.TYPE_NON_TOUCH:
        parentNonTouch = p;
        break;
      default:
        break;
    }
  }

  // Type 0 is the touch parent, type 1 the non-touch parent.
  public final ViewParent getParentForType(int type) {
    switch (type) {
      case ViewCompat.TYPE_TOUCH:
        return parentTouch;
      case ViewCompat.TYPE_NON_TOUCH:
        return parentNonTouch;
      default:
        return null;
    }
  }

  /**
   * Touch-only variant that passes no consumed array, so the parent's consumption goes into the
   * scratch buffer.
   */
  public boolean dispatchNestedScrollWithOffset(int dxConsumed, int dyConsumed,
      int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
    return dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
        offsetInWindow, ViewCompat.TYPE_TOUCH, null);
  }

  /**
   * The result is discarded, and a caller's consumed array reaches the parent as given, without
   * being zeroed.
   */
  public void dispatchNestedScroll(int dxConsumed, int dyConsumed,
      int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
    dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
        offsetInWindow, type, consumed);
  }

  public final boolean dispatchNestedScrollInternal(int dxConsumed, int dyConsumed,
      int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
    if (isNestedScrollingEnabled()) {
      final ViewParent parent = getParentForType(type);
      if (parent == null) {
        return false;
      }

      // A dispatch happens only if some distance is nonzero; with all four at zero the parent is
      // skipped and only offsetInWindow is reset.
      if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
        int startX = 0;
        int startY = 0;
        // offsetInWindow is filled with the view's window position before the parent runs, then
        // refilled and reduced by that start, leaving how far the view moved: from y 300 to y 260
        // gives offsetInWindow[1] = -40.
        if (offsetInWindow != null) {
          view.getLocationInWindow(offsetInWindow);
          startX = offsetInWindow[0];
          startY = offsetInWindow[1];
        }

        // The scratch array is zeroed because it may still hold counts from an earlier dispatch.
        if (consumed == null) {
          consumed = ensureTempConsumed();
          consumed[0] = 0;
          consumed[1] = 0;
        }

        ViewParentCompat.onNestedScroll(parent, view, dxConsumed, dyConsumed,
            dxUnconsumed, dyUnconsumed, type, consumed);

        if (offsetInWindow != null) {
          view.getLocationInWindow(offsetInWindow);
          offsetInWindow[0] -= startX;
          offsetInWindow[1] -= startY;
        }
        // True means the event reached a parent, not that the parent consumed any of it.
        return true;
      } else if (offsetInWindow != null) {
        // No motion, no dispatch. Keep offsetInWindow up to date.
        offsetInWindow[0] = 0;
        offsetInWindow[1] = 0;
      }
    }
    return false;
  }

  public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
    return dispatchNestedPreScrollForType(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
  }

  public boolean dispatchNestedPreScrollForType(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
    boolean result = false;
    if (isNestedScrollingEnabled()) {
      final ViewParent parent = getParentForType(type);
      if (parent == null) {
        return false;
      }

      if (dx != 0 || dy != 0) {
        int startX = 0;
        int startY = 0;
        if (offsetInWindow != null) {
          view.getLocationInWindow(offsetInWindow);
          startX = offsetInWindow[0];
          startY = offsetInWindow[1];
        }

        if (consumed == null) {
          consumed = ensureTempConsumed();
        }
        // Unlike the scroll dispatch, the caller's array is zeroed too, so consumed reports only
        // this pre-scroll.
        consumed[0] = 0;
        consumed[1] = 0;
        ViewParentCompat.onNestedPreScroll(parent, view, dx, dy, consumed, type);

        if (offsetInWindow != null) {
          view.getLocationInWindow(offsetInWindow);
          offsetInWindow[0] -= startX;
          offsetInWindow[1] -= startY;
        }

        // True if the parent took any distance: dx 10 with consumed {4, 0} returns true, leaving
        // 10 - 4 = 6 for the child.
        result = consumed[0] != 0 || consumed[1] != 0;
      } else if (offsetInWindow != null) {
        offsetInWindow[0] = 0;
        offsetInWindow[1] = 0;
      }
    }
    return result;
  }

  public boolean dispatchNestedFling(float velocityX, float velocityY,
      boolean consumed) {
    if (isNestedScrollingEnabled()) {
      // Flings always go to the touch parent; the non-touch parent is never asked.
      final ViewParent parent = getParentForType(ViewCompat.TYPE_TOUCH);
      if (parent != null) {
        return ViewParentCompat.onNestedFling(parent, view, velocityX, velocityY, consumed);
      }
    }
    return false;
  }

  public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
    if (isNestedScrollingEnabled()) {
      final ViewParent parent = getParentForType(ViewCompat.TYPE_TOUCH);
      if (parent != null) {
        return ViewParentCompat.onNestedPreFling(parent, view, velocityX, velocityY);
      }
    }
    return false;
  }

  /**
   * Creates the buffer on first use and returns the same array on every later call.
   */
  public final int[] ensureTempConsumed() {
    if (tempNestedScrollConsumed == null) {
      tempNestedScrollConsumed = new int[2];
    }
    return tempNestedScrollConsumed;
  }
}
