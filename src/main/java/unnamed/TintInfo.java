/*
 * Holds a tint color list and a blend mode, with flags recording whether each was set. reset
 * returns all four fields to the unset state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class TintInfo {
    public ColorStateList tint;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
    public boolean hasTint;

    public void reset() {
        this.tint = null;
        this.hasTint = false;
        this.tintMode = null;
        this.hasTintMode = false;
    }
}
