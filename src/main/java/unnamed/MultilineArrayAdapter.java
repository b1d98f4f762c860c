/*
 * Adds nothing to ArrayAdapter; the multiline behaviour comes from the layout passed in.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * An ArrayAdapter for spinners whose item layout lets a long entry take several lines.
 */
public class MultilineArrayAdapter<T> extends ArrayAdapter<T> {

    /**
     * textViewResourceId names the TextView inside that layout which receives each item's text.
     */
    public MultilineArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
