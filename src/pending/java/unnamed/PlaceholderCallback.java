/*
 * Empty final implementation of Callback2 that declares no members of its own.
 */
package unnamed;

public final class PlaceholderCallback implements Callback2 {
}
