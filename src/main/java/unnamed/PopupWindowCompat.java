package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Static helpers for {@link android.widget.PopupWindow}.
 */
public final class PopupWindowCompat {

  /**
   * These wrap PopupWindow methods added in API level 23, so they may only be called on that level
   * or newer.
   */
  public static class Api23Impl {
    public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
      popupWindow.setWindowLayoutType(layoutType);
    }

    public static boolean getOverlapAnchor(PopupWindow popupWindow) {
      return popupWindow.getOverlapAnchor();
    }

    public static int getWindowLayoutType(PopupWindow popupWindow) {
      return popupWindow.getWindowLayoutType();
    }

    public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor) {
      popupWindow.setOverlapAnchor(overlapAnchor);
    }
  }

  /**
   * showAsDropDown with a gravity argument exists from API level 19.
   */
  public static class Api19Impl {
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff,
                               int gravity) {
      popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }
  }

  /**
   * Set the window layout type for this window.  Should be one of the TYPE constants defined in
   * {@link android.view.WindowManager.LayoutParams}.
   */
  public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
    // No version check is made here, so the caller must ensure API level 23 or newer.
    Api23Impl.setWindowLayoutType(popupWindow, layoutType);
  }

  /**
   * Indicate whether this popup window overlaps its anchor view when it is laid out.
   */
  public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor) {
    // Same API level 23 requirement as setWindowLayoutType.
    Api23Impl.setOverlapAnchor(popupWindow, overlapAnchor);
  }

  /**
   * Show the popup window anchored to the given view with the given offsets and gravity.
   */
  public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff,
                                    int gravity) {
    // Requires API level 19 or newer.
    Api19Impl.showAsDropDown(popupWindow, anchor, xoff, yoff, gravity);
  }
}
