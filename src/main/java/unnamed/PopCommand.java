package unnamed;

/**
 * Leaves the current screen.
 */
public final class PopCommand implements ResultItem {
}
