/*
 * Immutable four-sided inset value that converts to and from Android Rect and Insets and combines
 * two values side by side. Every factory goes through of(int, int, int, int), which hands back the
 * shared EMPTY instance when all four sides are zero; equality is by value through equals.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;

public final class EdgeInsets {
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);

    public final int left;

    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes each side's maximum separately, e.g. (4,0,2,8) and (1,5,2,3) give (4,5,2,8).
     */
    public static EdgeInsets max(EdgeInsets first, EdgeInsets second) {
        return of(Math.max(first.left, second.left), Math.max(first.top, second.top), Math.max(first.right, second.right), Math.max(first.bottom, second.bottom));
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        return (left == 0 && top == 0 && right == 0 && bottom == 0) ? EMPTY : new EdgeInsets(left, top, right, bottom);
    }

    /**
     * Copies the Rect's four coordinates directly as the four sides.
     */
    public static EdgeInsets of(Rect rect) {
        return of(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static EdgeInsets of(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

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
        // Folds the sides with multiplier 31 in left, top, right, bottom order, matching the
        // fields equals compares.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }
}
