/*
 * A ContextWrapper whose base is swapped for the application context.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the location client is built on: the application context, so a pending location
 * lookup does not hold on to a screen.
 */
public class LocationContextWrapper extends ContextWrapper {

    public LocationContextWrapper(Context base) {
        // The given context is kept as the base only when it has no application context.
        super(base.getApplicationContext() != null ? base.getApplicationContext() : base);
    }
}
