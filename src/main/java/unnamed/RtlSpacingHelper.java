/*
 * Resolves left/right spacing from absolute values, start/end values and the layout direction;
 * Integer.MIN_VALUE means unset.
 */
package unnamed;

public class RtlSpacingHelper {
    public int left = 0;
    public int right = 0;
    public int start = Integer.MIN_VALUE;
    public int end = Integer.MIN_VALUE;
    public int explicitLeft = 0;
    public int explicitRight = 0;
    public boolean isRtl = false;
    public boolean hasRelativeValues = false;

    public int getLeft() {
        return left;
    }

    public int getRawLeft() {
        return left;
    }

    public int getRawRight() {
        return right;
    }

    public int getRight() {
        return right;
    }

    /**
     * Skips MIN_VALUE arguments and turns off relative mode, so a later direction change uses
     * explicitLeft/Right only.
     */
    public void setAbsolute(int left, int right) {
        hasRelativeValues = false;
        if (left != Integer.MIN_VALUE) {
            explicitLeft = left;
            this.left = left;
        }
        if (right != Integer.MIN_VALUE) {
            explicitRight = right;
            this.right = right;
        }
    }

    /**
     * Recomputes only when the direction changes, and in relative mode a set start/end wins. After
     * setAbsolute(4, 8) and setRelative(10, MIN_VALUE), switching to RTL gives left 4 (end is
     * unset) and right 10 (start).
     */
    public void setDirection(boolean isRtl) {

        if (isRtl == this.isRtl) {
            return;
        }

        this.isRtl = isRtl;

        if (hasRelativeValues) {
            if (isRtl) {
                left = end == Integer.MIN_VALUE ? explicitLeft : end;
                right = start == Integer.MIN_VALUE ? explicitRight : start;
            } else {
                left = start == Integer.MIN_VALUE ? explicitLeft : start;
                right = end == Integer.MIN_VALUE ? explicitRight : end;
            }
        } else {
            left = explicitLeft;
            right = explicitRight;
        }
    }

    /**
     * Stores both values even when they are unset, but copies only the set ones into left/right,
     * so an unset end keeps the previous right.
     */
    public void setRelative(int start, int end) {
        this.start = start;
        this.end = end;
        hasRelativeValues = true;
        if (isRtl) {
            if (end != Integer.MIN_VALUE) {
                left = end;
            }
            if (start != Integer.MIN_VALUE) {
                right = start;
            }
        } else {
            if (start != Integer.MIN_VALUE) {
                left = start;
            }
            if (end != Integer.MIN_VALUE) {
                right = end;
            }
        }
    }
}
