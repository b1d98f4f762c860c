package unnamed;

import android.database.Cursor;

/**
 * Holds a {@link Cursor}.
 */
public final class CursorHolder {
    /**
     * Mutable single-field holder; cursor stays null until it is assigned.
     */
    public Cursor cursor;
}
