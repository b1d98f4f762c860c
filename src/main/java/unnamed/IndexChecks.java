package unnamed;

public class IndexChecks {
    /**
     * Throws only when toIndex exceeds size; equal values pass, as for an exclusive end.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
}
