/*
 * Adds only a constructor that passes the context on, so each subclass still implements
 * loadInBackground.
 */
package unnamed;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Base of the app's loaders that fetch their data off the main thread.
 */
public abstract class AbstractHrsLoader<D> extends AsyncTaskLoader<D> {

    public AbstractHrsLoader(Context context) {
        super(context);
    }
}
