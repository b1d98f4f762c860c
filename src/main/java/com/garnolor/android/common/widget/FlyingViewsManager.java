/*
 * Tracks, in one field, the single Listener currently on screen, and tells listeners to show or
 * hide as they expand or fly out. Each call compares listeners by identity with the one held.
 */
package com.garnolor.android.common.widget;

/**
 * Keeps at most one of several flying views (e.g. the login and the registration card) shown:
 * when one expands, the one shown before is asked to hide.
 */
public class FlyingViewsManager {

    public interface Listener {
        void hide();

        void show();
    }

    private Listener shown;

    public FlyingViewsManager() {
    }

    /**
     * The view expands: it is shown, and a different view shown before is asked to hide.
     */
    public void onExpanded(Listener listener) {
        Listener previous = shown;
        shown = listener;
        // The new view is shown before the old one is hidden; expanding the view that is already
        // held calls neither method.
        if (previous != listener) {
            listener.show();
        }
        if (previous != null && previous != listener) {
            previous.hide();
        }
    }

    /**
     * The shown view asks to fly out: it is asked to hide and true is returned. For a view that
     * is not the shown one nothing happens and false is returned.
     */
    public boolean requestFlyOut(Listener listener) {
        if (shown != listener) {
            return false;
        }
        shown = null;
        listener.hide();
        return true;
    }

    public void onFlewOut(Listener listener) {
        // Clears only when the same listener is held, so a late fly-out from a replaced view
        // leaves the newer one recorded.
        if (shown == listener) {
            shown = null;
        }
    }

    /**
     * A view that was shown when its state was saved is shown again.
     */
    public void restoreShown(Listener listener) {
        // Overwrites the held listener without hiding it.
        shown = listener;
        listener.show();
    }
}
