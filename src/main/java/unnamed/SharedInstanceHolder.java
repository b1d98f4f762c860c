/*
 * Holds a single eagerly created instance in INSTANCE; no other members.
 */
package unnamed;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
