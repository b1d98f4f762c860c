/*
 * Exposes one fixed key, both as a constant and through an overridable instance getter.
 */
package unnamed;

/**
 * The key under which the smart-hotel whitelist is configured (remote config) and kept in the
 * preferences.
 */
public class WhitelistKeyProvider {
    public static final String KEY = "smarthotel_whitelist";

    public String getKey() {
        return KEY;
    }
}
