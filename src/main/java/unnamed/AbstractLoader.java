package unnamed;

import android.content.Context;

public abstract class AbstractLoader<T> extends AbstractHrsLoader<T> {

    public AbstractLoader(final Context context) {
        super(context);
        // Mark the content as changed so the first start triggers a load
        onContentChanged();
    }

    @Override
    public void onStartLoading() {
        // Loads only when content changed since the last start; otherwise the previous result
        // stays.
        if (takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        // Stopping cancels a load in progress.
        cancelLoad();
    }
}
