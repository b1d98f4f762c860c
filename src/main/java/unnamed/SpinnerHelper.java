/*
 * Scans the adapter from position 0 and returns the first option flagged as default. Null items
 * are skipped, and an empty adapter or no default gives -1.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.garnolor.android.common.corporate.dao.CorporateBookingAttributes.OptionValue;

/**
 * Spinner helpers for the custom booking attribute selections.
 */
public final class SpinnerHelper {
    private SpinnerHelper() {
    }

    /**
     * Returns the position of the first option marked as default, or -1 when there is none.
     */
    public static int findSelectedPosition(ArrayAdapter<OptionValue> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            OptionValue option = adapter.getItem(i);
            if (option != null && option.isDefault()) {
                return i;
            }
        }
        return -1;
    }
}
