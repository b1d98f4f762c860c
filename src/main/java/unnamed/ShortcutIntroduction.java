/*
 * Holds only the callback a screen implements to show the shortcut introduction; the private
 * constructor keeps the holder itself from being instantiated.
 */
package unnamed;

import android.view.View;

/**
 * The introduction of the home-screen shortcut, shown once on a list's shortcut button.
 */
public final class ShortcutIntroduction {

    private ShortcutIntroduction() {
    }

    public interface Listener {
        void showShortcutIntroductionIfNeeded(View shortcutButton);
    }
}
