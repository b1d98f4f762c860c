package unnamed;

import android.content.Context;

/**
 * Shrunk name of the holder of the application context, as the Accengage tag provider reads it:
 * a is set by the Application when it is created and stays null before that.
 */
public final class xh4 {

    public static Context a;

    private xh4() {
    }
}
