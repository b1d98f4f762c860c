package unnamed;

public class IndexChecks {
    /**
     * Throws only when toIndex i exceeds size i2; equal values pass, as for an exclusive end.
     */
    public static final void checkToIndex(int i, int i2) {
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }
}
