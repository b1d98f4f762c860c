/*
 * Static slot for one application context, assigned from outside and read by code that is given no
 * context; null until assigned.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the application context for code that has none of its own (the Accengage tag provider,
 * push handling, accessibility checks): set by the Application when it is created, null before that.
 */
public final class ApplicationContextHolder {

    public static Context applicationContext;

    private ApplicationContextHolder() {
    }
}
