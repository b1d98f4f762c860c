/*
 * Produces forwarding item click listeners. Each call returns a new wrapper around the given
 * listener, and wrap() is only another name for create().
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Wraps the item click listeners that screens set on their lists; every item click is handed to
 * the given listener.
 */
public final class ItemClickListeners {

    private ItemClickListeners() {
    }

    public static AdapterView.OnItemClickListener create(final AdapterView.OnItemClickListener listener) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parent, view, position and id are passed on unchanged. The wrapped listener
                // is not checked for null until an item is actually clicked.
                listener.onItemClick(parent, view, position, id);
            }
        };
    }

    public static AdapterView.OnItemClickListener wrap(AdapterView.OnItemClickListener listener) {
        return create(listener);
    }
}
