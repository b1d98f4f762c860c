/*
 * Abstract PopupCallback that adds hooks for state changes and for position changes with new
 * bounds.
 */
package unnamed;

import android.graphics.Rect;

public abstract class AnchoredPopupCallback implements PopupCallback {
    public abstract void onStateChanged(int state);

    public abstract void onPositionChanged(AnchoredPopup popup, boolean flag, Rect bounds);

}
