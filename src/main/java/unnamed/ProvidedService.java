/*
 * The history is one Base64 string of a serialized list, newest first. add reads the whole list
 * through getEntries, edits it and writes it back. A history that fails to decode reads as empty,
 * and the next add overwrites it.
 */
package unnamed;

import android.util.Base64;

import com.garnolor.android.common.model.autocompletion.DestinationItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The search history, kept in AppPreferences.searchHistory as the serialized list of picked
 * destinations. A destination picked again moves to the top instead of being listed twice.
 */
public class ProvidedService implements ISearchhistoryService {
    private final AppPreferences appPreferences;

    public ProvidedService(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    /**
     * Null is ignored, as the search mask passes its last picked destination, which may be none.
     */
    @Override
    public void add(DestinationItem destinationItem) {
        if (destinationItem == null) {
            return;
        }
        // getEntries returns a new list, so it can be edited freely.
        List<DestinationItem> entries = getEntries();
        // Going backwards keeps indices valid while entries are removed.
        for (int i = entries.size() - 1; i >= 0; i--) {
            DestinationItem entry = entries.get(i);
            // A duplicate has the same class and an equal display name. Entries with a null
            // display name are never removed.
            if (entry.getClass() == destinationItem.getClass() && entry.getDisplayName() != null && entry.getDisplayName().equals(destinationItem.getDisplayName())) {
                entries.remove(i);
            }
        }
        // Example: history [B, A] and picking A gives [A, B].
        entries.add(0, destinationItem);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Every entry must be serializable. Otherwise writeObject throws
            // NotSerializableException, an IOException, and the stored history stays as it was.
            out.writeObject(new ArrayList<>(entries));
            out.close();
            // NO_WRAP keeps the text on one line, matching the flag used for decoding.
            appPreferences.searchHistory = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            // Only save writes the history to storage.
            appPreferences.save();
        } catch (IOException e) {
            Logger.e("ProvidedService", "search history not saved", e);
        }
    }

    /**
     * A stored history that cannot be read any more counts as empty.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<DestinationItem> getEntries() {
        List<DestinationItem> entries = new ArrayList<>();
        if (appPreferences.searchHistory == null || appPreferences.searchHistory.isEmpty()) {
            return entries;
        }
        try {
            // Base64.decode throws IllegalArgumentException on text that is not Base64, which the
            // catch covers.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(appPreferences.searchHistory, Base64.NO_WRAP)));
            // The cast checks only that the object is a List; elements are not checked.
            entries.addAll((List<DestinationItem>) in.readObject());
            in.close();
        } catch (IOException | ClassNotFoundException | ClassCastException | IllegalArgumentException e) {
            Logger.e("ProvidedService", "search history not readable", e);
        }
        // addAll runs only after a full read, so a failure returns the list empty, never partly
        // filled.
        return entries;
    }
}
