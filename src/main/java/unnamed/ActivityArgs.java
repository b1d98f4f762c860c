/*
 * Subclasses build the Intent for their target activity from a context; the base class holds no
 * state of its own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The arguments of an activity, written into the intent that starts it.
 */
public abstract class ActivityArgs {

    public abstract Intent createIntent(Context context);
}
