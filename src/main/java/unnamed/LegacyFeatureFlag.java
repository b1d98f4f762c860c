package unnamed;

/**
 * Holds a static flag.
 */
@Deprecated
public class LegacyFeatureFlag {
    /**
     * Mutable global with no synchronisation; writes from one thread may not be seen by another.
     */
    public static boolean enabled = false;

    /**
     * Returns whether the flag is set
     *
     * @return The enabled state
     */
    public static boolean isEnabled() {
        return LegacyFeatureFlag.enabled;
    }
}
