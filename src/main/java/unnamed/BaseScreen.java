/*
 * Base for screens that build their own start Intent from a Context and carry a request code fixed
 * at construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * A screen started as an activity; a non-zero request code starts it for a result.
 */
public abstract class BaseScreen implements ResultItem {

    public final int requestCode;

    public BaseScreen(int requestCode) {
        this.requestCode = requestCode;
    }

    public abstract Intent createIntent(Context context);
}
