/*
 * Image target whose width and height are fixed at construction and reported to the size callback
 * at once, with no measuring.
 */
package unnamed;

@Deprecated
public abstract class SizedTarget<Z> extends yc<Z> {
    public final int width;
    public final int height;

    public SizedTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void a(m73 sizeReadyCallback) {
        // When the check on width and height fails, an IllegalArgumentException names both values.
        if (op3.s(this.width, this.height)) {
            sizeReadyCallback.d(this.width, this.height);
            return;
        }
        throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.width + " and height: " + this.height + ", either provide dimensions in the constructor or call override()");
    }

    /**
     * Does nothing here, because a never keeps the callback it is given.
     */
    @Override
    public void d(m73 sizeReadyCallback) {
    }
}
