/*
 * Loader base that reloads on content changes: initLoader registers the observer on the provider
 * authority, including descendant URIs, and flags an initial change; onReset unregisters the
 * observer again.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Background loader of MyHRS content: initLoader() watches the provider's content and marks the
 * content changed, so the first start loads and every later change of the content loads again.
 */
public abstract class BaseContentLoader<T> extends AsyncTaskLoader<T> {

    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();

    public BaseContentLoader(Context context) {
        super(context);
    }

    public void initLoader() {
        getContext().getContentResolver().registerContentObserver(Uri.parse("content://" + FeatureFlags2.AUTHORITY), true, observer);
        // onContentChanged loads at once when the loader is started; otherwise it only flags the
        // change for the next takeContentChanged.
        onContentChanged();
    }

    @Override
    protected void onReset() {
        super.onReset();
        getContext().getContentResolver().unregisterContentObserver(observer);
    }
}
