/*
 * Holds compile-time switches as static constants; the class cannot be instantiated.
 */
package unnamed;

/**
 * Switches of features that the app turns on or off as a whole.
 */
public final class FeatureFlags {

    /** The password fields show the toggle that makes the typed password visible. */
    public static final boolean passwordToggleEnabled = true;

    private FeatureFlags() {
    }
}
