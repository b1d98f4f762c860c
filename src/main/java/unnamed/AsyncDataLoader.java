/*
 * Caching AsyncTaskLoader base: deliverResult stores every result, and each start re-delivers the
 * stored value and loads again only on a content change or when nothing is stored.
 */
package unnamed;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Loads one value in the background (loadInBackground of the subclass) and keeps it, so a started
 * loader hands the kept value out again instead of loading twice.
 */
public abstract class AsyncDataLoader<T> extends AsyncTaskLoader<T> {

    private T data;

    public AsyncDataLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(T data) {
        this.data = data;
        // Stored even while stopped, so the next start can hand it out without loading.
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        // A null result counts as nothing stored, so a loader that yields null loads again on
        // every start.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        data = null;
    }
}
