package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

/**
 * Static helpers that forward to {@link AccessibilityRecord}.
 */
public class AccessibilityRecordCompat {
    /**
     * Compat method for {@link AccessibilityRecord#setMaxScrollX(int)}
     */
    public static void setMaxScrollX(AccessibilityRecord accessibilityRecord, int scrollX) {
        // Sets the largest horizontal scroll offset of the record's source.
        accessibilityRecord.setMaxScrollX(scrollX);
    }

    /**
     * Compat method for {@link AccessibilityRecord#setMaxScrollY(int)}
     */
    public static void setMaxScrollY(AccessibilityRecord accessibilityRecord, int scrollY) {
        // Sets the largest vertical scroll offset of the record's source.
        accessibilityRecord.setMaxScrollY(scrollY);
    }

    /**
     * Compat method for {@link AccessibilityRecord#setSource(View, int)}
     */
    public static void setSource(AccessibilityRecord accessibilityRecord, View view, int virtualDescendantId) {
        // The int selects a virtual descendant of the view as the source.
        accessibilityRecord.setSource(view, virtualDescendantId);
    }
}
