package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;

public final class EdgeInsets {
    /**
     * Shared zero instance; of() returns it for all-zero input instead of allocating.
     */
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);

    public final int left;

    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    /**
     * Component-wise maximum, e.g. (1,5,0,0) and (3,2,0,0) give (3,5,0,0).
     */
    public static EdgeInsets max(EdgeInsets edgeInsets, EdgeInsets edgeInsets2) {
        return of(Math.max(edgeInsets.left, edgeInsets2.left), Math.max(edgeInsets.top, edgeInsets2.top), Math.max(edgeInsets.right, edgeInsets2.right), Math.max(edgeInsets.bottom, edgeInsets2.bottom));
    }

    public static EdgeInsets of(int i, int i2, int i3, int i4) {
        return (i == 0 && i2 == 0 && i3 == 0 && i4 == 0) ? EMPTY : new EdgeInsets(i, i2, i3, i4);
    }

    /**
     * Rect fields are copied as-is, so right and bottom are used as inset sizes, not coordinates.
     */
    public static EdgeInsets of(Rect rect) {
        return of(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static EdgeInsets of(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * android.graphics.Insets is available from API level 29.
     */
    public Insets toInsets() {
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EdgeInsets.class != obj.getClass()) {
            return false;
        }
        EdgeInsets edgeInsets = (EdgeInsets) obj;
        if (this.bottom != edgeInsets.bottom || this.left != edgeInsets.left || this.right != edgeInsets.right) {
            return false;
        }
        return this.top == edgeInsets.top;
    }

    @Override
    public int hashCode() {
        // Order-sensitive hash: swapping left and top changes the result.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }
}
