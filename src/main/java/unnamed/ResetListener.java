/*
 * A single callback with no arguments; each listener decides what to drop.
 */
package unnamed;

/**
 * Told when a cached value is reset, so that what was derived from it can be dropped.
 */
public interface ResetListener {
    void onReset();
}
