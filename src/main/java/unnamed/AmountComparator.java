/*
 * One null-tolerant comparison: (5.0, null) and (5.0, 5.0) are true, while (null, 5.0) and (null,
 * null) are false.
 */
package unnamed;

/**
 * Compares amounts that may be missing: a missing amount is never less or equal to another, and
 * any amount is less or equal to a missing one.
 */
public final class AmountComparator {

    private AmountComparator() {
    }

    public static boolean isLessOrEqual(Double amount, Double other) {
        if (amount == null) {
            return false;
        }
        return other == null || amount <= other;
    }
}
