/*
 * Filters the shared elements of an enter transition, using a boolean extra of the launching
 * intent and the visibility of each view.
 */
package unnamed;

import android.app.SharedElementCallback;
import android.content.Intent;
import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maps the shared elements of the hotel detail's enter transition: only when the starting screen
 * asked for a shared element transition, and only views that are shown, so a name whose view is
 * missing or hidden does not animate from nothing.
 */
public class SharedElementCallbackImpl extends SharedElementCallback {
    private final Intent intent;

    public SharedElementCallbackImpl(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        // Without the extra, both the name list and the map are emptied, so no shared element is
        // animated at all.
        if (!intent.getBooleanExtra("extra_has_shared_element_transition", false)) {
            names.clear();
            sharedElements.clear();
            return;
        }
        // The explicit iterator allows removal while walking the map without a
        // ConcurrentModificationException, and each removed key is also dropped from the names.
        Iterator<Map.Entry<String, View>> iterator = sharedElements.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, View> entry = iterator.next();
            View view = entry.getValue();
            if (view == null || !view.isShown()) {
                names.remove(entry.getKey());
                iterator.remove();
            }
        }
    }
}
