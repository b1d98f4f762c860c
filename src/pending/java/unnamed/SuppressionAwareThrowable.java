package unnamed;

/**
 * Stores suppressed exceptions in a SuppressedExceptionCache keyed by the given exception,
 * rejecting self-suppression and null in the same way Throwable.addSuppressed does.
 */
public final class SuppressionAwareThrowable extends SuppressibleThrowable {
    public final SuppressedExceptionCache suppressionMap = new SuppressedExceptionCache();

    @Override
    public final void addSuppressed(Throwable exception, Throwable suppressed) {
        // The self check runs first, so passing null for both arguments throws
        // IllegalArgumentException rather than NullPointerException.
        if (suppressed == exception) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        if (suppressed != null) {
            this.suppressionMap.getSuppressed(exception, true).add(suppressed);
            return;
        }
        throw new NullPointerException("The suppressed exception cannot be null.");
    }
}
