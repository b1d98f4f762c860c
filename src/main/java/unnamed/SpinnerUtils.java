/*
 * Both methods scan any Adapter linearly and return the first matching position. Items that are
 * not OptionValue are skipped, so mixed adapters work, and no match or an empty adapter gives -1.
 */
package unnamed;

import android.widget.Adapter;

import com.garnolor.android.common.corporate.dao.CorporateBookingAttributes.OptionValue;

/**
 * Finds positions of custom booking attribute options in a spinner's adapter.
 */
public final class SpinnerUtils {

    private SpinnerUtils() {
    }

    /**
     * Returns the position of the first option marked as default, or -1 when there is none.
     */
    public static int findDefaultPosition(Adapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof OptionValue && ((OptionValue) item).isDefault()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the position of the option with the given list value key, or -1 when there is none.
     */
    public static int findPositionByKey(Adapter adapter, String listValueKey) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Keys are compared with StringUtils3.equalsNullable; when keys repeat, the lowest
            // position wins.
            if (item instanceof OptionValue && StringUtils3.equalsNullable(((OptionValue) item).getListValueKey(), listValueKey)) {
                return i;
            }
        }
        return -1;
    }
}
