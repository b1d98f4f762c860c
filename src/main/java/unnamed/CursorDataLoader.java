/*
 * Adds nothing to CursorLoader: the constructor hands every query argument through unchanged, so
 * the query, its threading and the content observation all come from the library class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

/**
 * Loads the rows of a content provider URI into a cursor off the main thread and watches the URI,
 * so a change in the provider loads the rows again.
 */
public class CursorDataLoader extends CursorLoader {

    public CursorDataLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
